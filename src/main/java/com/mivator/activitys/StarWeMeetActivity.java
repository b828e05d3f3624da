/*
 * Full-screen host for a single WeMeetFragment shown in a ViewPager, with a custom title bar. The
 * left button closes the screen. The right button opens WeMeetManagerActivity, or LoginActivity
 * when no login token is cached. Closing by the left button or the back key goes through
 * processBackEvent, which returns result code 3 with a VALUE flag telling the caller whether
 * setWemeetCountClear was called.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mivator.adapter.XyFragmentPagerAdapter;
import com.mivator.fragment.RecommendFragment;
import com.mivator.fragment.WeMeetFragment;
import com.mivator.main.R;
import com.mivator.utils.UserCacheUtil;

import java.util.ArrayList;

public class StarWeMeetActivity extends BaseFragmentActivity implements View.OnClickListener {

	private ViewPager mViewPager;

	private XyFragmentPagerAdapter mPagerAdapter;

	private ArrayList<Fragment> fragmentsList = new ArrayList<Fragment>();

	private TextView tvChannelName;

	/**
	 * Set by setWemeetCountClear and handed back to the caller as VALUE when the screen closes.
	 */
	private boolean clearWemeetCount = false;

	@Override
	protected void findViewById() {
		mViewPager = (ViewPager) findViewById(R.id.wemeet_viewpager);
		findViewById(R.id.actionbar_right_layout_id).setOnClickListener(this);
		findViewById(R.id.actionbar_left_layout_id).setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		// requestWindowFeature only works before the content view is added, so this call has to
		// run before the layout is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		return R.layout.fragment_wemeet_layout;
	}

	@Override
	protected void init() {
		initViewPagerContent();
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		findViewById(R.id.wemeet_fragment_title).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.tv_wemeet_title))
				.setText(R.string.wemeet_meet_star);
	}

	/**
	 * Empty override; FEATURE_NO_TITLE is requested in getLayoutId instead.
	 */
	@Override
	protected void initWindowFeature() {

	}

	private void initViewPagerContent() {
		// This is the only page, so the pager's current position is always 0.
		WeMeetFragment recommendFragment = new WeMeetFragment();
		fragmentsList.add(recommendFragment);

		mPagerAdapter = new XyFragmentPagerAdapter(getSupportFragmentManager(),
				fragmentsList);
		mViewPager.setAdapter(mPagerAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_left_layout_id:
			processBackEvent();
			break;
		case R.id.actionbar_right_layout_id:
			// An empty cached token means no one is logged in.
			if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
                // 没有登录的情况下跳到登录界面
                Intent intent = new Intent(StarWeMeetActivity.this, LoginActivity.class);
                startActivity(intent);
            } else {
            	Intent intent = new Intent(this, WeMeetManagerActivity.class);
    			startActivity(intent);
            }
			break;
		case R.id.refresh_layout:
			RecommendFragment recommendFragment = (RecommendFragment) getCurrentFragment();
			recommendFragment.setRefresh();
			break;
		default:
			break;
		}

	}

	public void setWemeetCountClear() {
		this.clearWemeetCount = true;
	}

	/**
	 * Looks up the page at the pager's current position through the adapter's getItem.
	 */
	public Fragment getCurrentFragment() {
		int curPosition = mViewPager.getCurrentItem();
		Fragment curFragment = mPagerAdapter.getItem(curPosition);
		return curFragment;
	}

	public void setChannelText(int resid) {
		tvChannelName.setText(resid);
	}

	public void refresh() {
		Fragment fragment = getCurrentFragment();
		// The instanceof check makes refresh do nothing when the current page is not a
		// WeMeetFragment.
		if (fragment instanceof WeMeetFragment) {
			WeMeetFragment subFragment = (WeMeetFragment) fragment;
			subFragment.setRefresh();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key closes the screen with a result through processBackEvent; super.onKeyDown
		// still runs afterwards.
		if (KeyEvent.KEYCODE_BACK == keyCode) {   
			processBackEvent();
        }
		return super.onKeyDown(keyCode, event);
	}
	
	private void processBackEvent() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("VALUE", clearWemeetCount);
		Intent data = new Intent();
		data.putExtras(bundle);
		// Result code 3 carries VALUE so that the caller can tell whether to clear its meet count.
		setResult(3, data);
		finish();
	}
}
