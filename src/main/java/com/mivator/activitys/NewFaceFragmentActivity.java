/*
 * Hosts a NewFaceFragment under a custom action bar and reports back to the caller, as result code
 * 4 with a boolean "VALUE" extra, whether the channel count should be cleared. The fragment sets
 * that flag through setXYChannelCountClear. Both the action-bar back area and the hardware back
 * key store the result before finishing. addFollow forwards to the fragment, so it relies on init
 * having run.
 */
package com.mivator.activitys;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.fragment.NewFaceFragment;
import com.mivator.main.R;

/**
 * 新面孔容器
 */
public class NewFaceFragmentActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	/**
	 * Starts false and can only be set to true, through setXYChannelCountClear.
	 */
	private boolean clearXYChannelCount = false;
	private NewFaceFragment fragment;
	@Override
	protected void initWindowFeature() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_fragment_container;
	}

	@Override
	protected void initTitle() {
		android.app.ActionBar actionbar = getActionBar();
		actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM); // 显示自定义actionbar
		actionbar.setCustomView(R.layout.actionbar_title);
		((TextView) findViewById(R.id.actionbar_title_text_id))
				.setText(R.string.new_face_recommend);
		RelativeLayout leftLayout = (RelativeLayout) findViewById(R.id.actionbar_left_layout_id);
		RelativeLayout rightImage = (RelativeLayout) findViewById(R.id.actionbar_right_layout_id);
		leftLayout.setOnClickListener(this);
		// Only the left action-bar area gets a click handler; the right one is hidden.
		rightImage.setVisibility(View.GONE);
	}
	@Override
	protected void findViewById() {
	}

	@Override
	protected void init() {
		fragment = new NewFaceFragment();
		addFragment(R.id.realtabcontent, fragment);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_left_layout_id:
			saveClearBadgeBundle();
			finish();
			break;
		}
	}

	public void setXYChannelCountClear() {
		clearXYChannelCount = true;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			saveClearBadgeBundle();
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void saveClearBadgeBundle() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("VALUE", clearXYChannelCount);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		// The result must be set before finish for the caller to receive it, which is why both
		// exit paths call this method first.
		setResult(4, intent);
	}
	public void addFollow(String uid, int position){
		// fragment is null until init runs, so calling this earlier would throw.
		fragment.addFollow(uid, position);
	}
}
