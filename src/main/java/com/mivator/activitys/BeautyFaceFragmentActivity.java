/*
 * Hosts a BeautyFaceFragment in a container and shows a custom action bar with a fixed title and a
 * hidden right button. Leaving through the left button or the back key first sets result code 4
 * with a boolean "VALUE" extra that reports whether setXYChannelCountClear was called, then
 * finishes.
 */
package com.mivator.activitys;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.fragment.BeautyFaceFragment;
import com.mivator.main.R;

public class BeautyFaceFragmentActivity extends BaseFragmentActivity implements View.OnClickListener {
	private BeautyFaceFragment fragment;
	private boolean clearXYChannelCount = false;

	/**
	 * Assumes getActionBar is non-null; the right layout is hidden, so only the left button reacts
	 * to clicks.
	 */
	@Override
	protected void initTitle() {
		ActionBar bar = getActionBar();
		bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		bar.setCustomView(R.layout.actionbar_title);
		TextView title = (TextView) findViewById(R.id.actionbar_title_text_id);
		title.setText(R.string.beauty_face_recommend);

		RelativeLayout leftLayout = (RelativeLayout) findViewById(R.id.actionbar_left_layout_id);
		RelativeLayout rightImage = (RelativeLayout) findViewById(R.id.actionbar_right_layout_id);
		leftLayout.setOnClickListener(this);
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
		// The fragment is kept in a field so addFollow can forward calls to it; addFollow is only
		// usable after init has run.
		fragment = new BeautyFaceFragment();
		addFragment(R.id.realtabcontent, fragment);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_left_layout_id:
			saveClearBadgeBundle();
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
	protected void initWindowFeature() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// finish is called and the key event is still passed on to super.
			saveClearBadgeBundle();
			finish();
			break;

		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void saveClearBadgeBundle() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("VALUE", clearXYChannelCount);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		// Must run before finish so the caller receives code 4 and the flag in onActivityResult.
		setResult(4, intent);
	}

	public void addFollow(String userId, int position) {
		fragment.addFollow(userId, position);
	}
}
