/*
 * Hosts a CityStarFragmentNew under a custom action bar that has a back area and a filter button.
 * The button starts hidden, and public methods let other code set its text, show it or hide it.
 * Tapping it asks the fragment for its gender dialog, and addFollow is forwarded to the fragment
 * as well. setXYChannelCountClear raises a flag, which saveClearBadgeBundle packs under "VALUE"
 * with result code 4.
 */
package com.mivator.activitys;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.fragment.CityStarFragmentNew;
import com.mivator.main.R;

public class CityNearbyFragmentActivity extends BaseFragmentActivity implements View.OnClickListener {
	private CityStarFragmentNew fragment;
	private Button btnRight;
	/**
	 * Stays false unless setXYChannelCountClear has been called.
	 */
	private boolean clearXYChannelCount = false;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_fragment_container;
	}

	@Override
	protected void initWindowFeature() {
	}

	@Override
	protected void initTitle() {
		ActionBar actionBar = getActionBar();
		// 显示自定义标题
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.actionbar_title);

		// These views come from the custom layout set just above, so the lookups must follow
		// setCustomView.
		TextView title = (TextView) findViewById(R.id.actionbar_title_text_id);
		title.setText(R.string.city_nearby);
		RelativeLayout leftLayout = (RelativeLayout) findViewById(R.id.actionbar_left_layout_id);
		leftLayout.setOnClickListener(this);

		findViewById(R.id.actionbar_right_image_id).setVisibility(View.GONE);
		{
			btnRight = (Button)findViewById(R.id.actionbar_button_id);
			btnRight.setBackgroundColor(getResources().getColor(R.color.transparent));
			btnRight.setText(R.string.filter);
			btnRight.setTextColor(getResources().getColor(R.color.xy_blue));
			// Hidden at first; showRightFilterText makes it visible.
			btnRight.setVisibility(View.GONE);
			btnRight.setOnClickListener(this);
		}

	}

	@Override
	protected void findViewById() {
	}

	@Override
	protected void init() {
		// The click handler and addFollow both dereference this fragment, so they rely on init
		// having run.
		fragment = new CityStarFragmentNew();
		addFragment(R.id.realtabcontent, fragment);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_left_layout_id:
			finish();
			break;
		case R.id.actionbar_button_id:
			fragment.showGenderDialog();
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * btnRight is assigned in initTitle; these setters assume that has already run.
	 */
	public void setRightFilterText(String text){
		btnRight.setText(text);
	}
	public void showRightFilterText() {
		btnRight.setVisibility(View.VISIBLE);
	}
	public void hideRightFilterText(){
		btnRight.setVisibility(View.GONE);		
	}
	public void setXYChannelCountClear(){
		clearXYChannelCount = true;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void saveClearBadgeBundle(){
		Bundle bundle = new Bundle();
		bundle.putBoolean("VALUE", clearXYChannelCount);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		// The flag travels under "VALUE" with code 4; the caller receives it only if this runs
		// before the screen finishes.
		setResult(4, intent);

	}
	public void addFollow(String userId,int position){
		fragment.addFollow(userId, position);
	}


}
