/*
 * Hosts one HotFragmentNew in a fragment container under a custom action bar whose left area
 * closes the screen and whose right area is hidden. The base activity drives setup through the
 * overridden hooks: initTitle wires the title bar and init adds the fragment. A clear-badge flag
 * can be raised from outside through setXYChannelCountClear, and saveClearBadgeBundle packs it
 * into a result Intent.
 */
package com.mivator.activitys;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.fragment.HotFragmentNew;
import com.mivator.main.R;

public class MivaTorUGCFragmentActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Starts false and is only ever set to true, by setXYChannelCountClear; saveClearBadgeBundle
     * reports it under "VALUE".
     */
    private boolean clearXYChannelCount = false;

    @Override
    protected void initTitle() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar_title);
        TextView mActionBarTitle = (TextView) findViewById(R.id.actionbar_title_text_id);
        mActionBarTitle.setText(R.string.created_by_mivator);

        RelativeLayout leftLayout = (RelativeLayout) findViewById(R.id.actionbar_left_layout_id);
        RelativeLayout rightImage = (RelativeLayout) findViewById(R.id.actionbar_right_layout_id);
        leftLayout.setOnClickListener(this);
        // The right area is removed from layout, so only the left area takes clicks.
        rightImage.setVisibility(View.GONE);
    }

    @Override
    protected void findViewById() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    protected void init() {
        HotFragmentNew fragment = new HotFragmentNew();
        addFragment(R.id.realtabcontent, fragment);
    }

    @Override
    protected void initWindowFeature() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.actionbar_left_layout_id:
            finish();
            break;
        default:
            break;
        }
    }

    public void setXYChannelCountClear() {
        clearXYChannelCount = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity here, and the event is still passed on to the base handler
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void saveClearBadgeBundle() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("VALUE", clearXYChannelCount);
        Intent data = new Intent();
        data.putExtras(bundle);
        // Result code 4 carries the flag in the extras under "VALUE".
        setResult(4, data);
    }

}
