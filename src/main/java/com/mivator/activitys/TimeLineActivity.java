/*
 * Hosts the timeline in a ViewPager with a single TimeLineFragment. The action bar is hidden, and
 * the layout's left and right areas act as back and publish buttons. Publishing registers this
 * activity with the application under TAG, then opens the send-news screen with PAGE 100 and TYPE
 * 1. Results for request code 1 carry a position, a comment and a dynamic item, and these are
 * passed to the current page if it is a TimeLineFragment.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivator.adapter.XyFragmentPagerAdapter;
import com.mivator.application.XYApplication;
import com.mivator.fragment.TimeLineFragment;
import com.mivator.main.R;
import com.mivator.service.cache.model.CommentModel;
import com.mivator.service.cache.model.DynamicDataModel;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.ActivityUtil;

import java.util.ArrayList;

public class TimeLineActivity extends BaseFragmentActivity implements View.OnClickListener {

	public static final String TAG = TimeLineActivity.class.getSimpleName();

	private ViewPager mViewPager; 
	private RelativeLayout backBtn;
	private RelativeLayout publishBtn;
	private XyFragmentPagerAdapter mPagerAdapter;
	/**
	 * Pages in pager order; only one fragment is ever added, so index 0 is the timeline.
	 */
	private ArrayList<Fragment> fragmentsList = new ArrayList<Fragment>();


	@Override
	protected void findViewById() {
		backBtn = (RelativeLayout) this.findViewById(R.id.timeline_left_layout_id);
		publishBtn = (RelativeLayout) this.findViewById(R.id.timeline_right_layout_id);
		mViewPager = (ViewPager) this.findViewById(R.id.hot_select_viewpager);
		
		backBtn.setOnClickListener(this);
		publishBtn.setOnClickListener(this);

	}


	
	/**
	 * The empty body replaces the base implementation entirely, since super is not called.
	 */
	@Override
	protected void initWindowFeature() {
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_timeline;
	}

	@Override
	protected void init() {
		getActionBar().hide();

		initViewPagerContent();
	}
	
	private void initViewPagerContent() {
		TimeLineFragment timelineFragment = new TimeLineFragment();
		fragmentsList.add(timelineFragment);
		
		mPagerAdapter = new XyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList);
		mViewPager.setAdapter(mPagerAdapter);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(requestCode == 1 && data != null) {
			Fragment curFragment = getCurrentFragment();
			// A missing "POSITION" extra gives -1, which is passed to the fragment unchanged.
			int position = data.getIntExtra("POSITION", -1);
			CommentModel commentModel = data.getParcelableExtra("VALUE");
			DynamicDataModel dataModel = data.getParcelableExtra("VALUE_1");
			
			if(curFragment instanceof TimeLineFragment && requestCode == 1) {
				((TimeLineFragment) curFragment).notifyCommentCountChanged(dataModel, commentModel, position);
			}
		}
	}
	
	public Fragment getCurrentFragment() {
		int curPosition = mViewPager.getCurrentItem();
		// Looks the page up in the adapter's fragment list by the pager's current index.
		Fragment curFragment = mPagerAdapter.getItem(curPosition);
		return curFragment;
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.timeline_left_layout_id:
			
			finish();
			
			break;
			
		case R.id.timeline_right_layout_id:
			
			toSendNewsActivity();
			
			break;

		default:
			break;
		}
		
	}

	
	private void toSendNewsActivity() {
		Bundle bundle = new Bundle();
		bundle.putInt("PAGE", 100);
		bundle.putInt("TYPE", 1);
		
		// The application holds this instance under TAG while the send-news screen is open.
		XYApplication.getInstance().addTempActivity(TAG, this);
		ActivityUtil.toActivity(TimeLineActivity.this, SendNewsActivity.class, bundle);
		Logger.d(TAG, "星友圈去发布状态");
		
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Logger.e(TAG, "onConfigurationChanged");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.e(TAG, "onDestroy");
	}

}
