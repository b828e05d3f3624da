/*
 * Hosts a ViewPager with a single WeMeetFragment page, plus an action button that opens
 * WeMeetManagerActivity, or the login screen when no user token is cached. Header clicks go
 * through onClick, which dispatches by view id. getCurrentFragment returns the pager adapter's
 * page at the current index, and refresh uses it to restart a WeMeetFragment. The fragment also
 * registers for the "NUMBER" broadcast, which onReceive hands to the base class.
 */
package com.mivator.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.activitys.LoginActivity;
import com.mivator.activitys.WeMeetManagerActivity;
import com.mivator.adapter.ChannelPopAdapter;
import com.mivator.adapter.XyFragmentPagerAdapter;
import com.mivator.main.R;
import com.mivator.service.cache.model.HomeChannelModel;
import com.mivator.utils.UserCacheUtil;
import com.mivator.widget.ChannelPopupWindow;

import java.util.ArrayList;

public class WeMeetMainFragment extends BaseFragment implements View.OnClickListener {
	private ViewPager mViewPager; // 页面容器
	private ArrayList<Fragment> fragmentsList = new ArrayList<Fragment>(); // ViewPager中的Fragment页面
	private XyFragmentPagerAdapter mPagerAdapter; // Fragment适配器
	/**
	 * A new popup is created on each channel tap, and onChannelItemClickListener dismisses it.
	 */
	private ChannelPopupWindow mPopWindow;
	
	private RelativeLayout mChannelButton;
	
	private TextView tvChannelName;
	
	/**
	 * The layout inflated for this screen.
	 */
	public int getLayoutId() {
		return R.layout.fragment_wemeet_layout;
	}

	@Override
	public void init(Bundle savedInstanceState) {		
	}

	@Override
	public void createView(LayoutInflater inflater, ViewGroup container,
			View parentView, Bundle savedInstanceState) {
		// findViews must run first, because initViewPagerContent needs mViewPager.
		findViews(parentView);
		initViewPagerContent();		
	}


	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		filter.addAction("NUMBER");

	}
	
		@Override
	public void onReceive(String action,int type, Bundle bundle) {
		// The base class handles the broadcast first; the "NUMBER" branch adds nothing here.
		super.onReceive(action, type, bundle);
		if (type == 0) {
			if (action.equals("NUMBER")) {
			}
		}
	}

	private void findViews(View parentView) {
		mViewPager = (ViewPager) parentView.findViewById(R.id.wemeet_viewpager);
		// findViews wires only the right action button to onClick.
		parentView.findViewById(R.id.actionbar_right_layout_id).setOnClickListener(this);
	}

	/**
	 * 初始化各个页面
	 */
	private void initViewPagerContent() {
		// The pager has a single page, at index 0.
		WeMeetFragment recommendFragment = new WeMeetFragment();
		fragmentsList.add(recommendFragment);

		// The pages belong to this fragment's child fragment manager.
		mPagerAdapter = new XyFragmentPagerAdapter(getChildFragmentManager(),
				fragmentsList);
		mViewPager.setAdapter(mPagerAdapter);
	}


	/**
	 * Dismisses the popup, shows the chosen channel's name and switches the current page to that
	 * channel id.
	 */
	private AdapterView.OnItemClickListener onChannelItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(android.widget.AdapterView<?> parent,
				View view, int position, long id) {
			mPopWindow.dismiss();
			ChannelPopAdapter adapter = (ChannelPopAdapter) parent.getAdapter();
			HomeChannelModel model = (HomeChannelModel) adapter.getItem(position);
			tvChannelName.setText(model.name);			
			((RecommendFragment)getCurrentFragment()).switchChannel(model.id);
		}
	};

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.actionbar_right_layout_id:
			// Without a cached token the login screen opens instead of the manager.
			if(TextUtils.isEmpty(UserCacheUtil.getToken())){
				intent = new Intent(getActivity(),LoginActivity.class);
				getActivity().startActivity(intent);	
			}else{
			startActivity(new Intent(getActivity(), WeMeetManagerActivity.class));
			}
			break;
		case R.id.xy_logo_layout:
			RecommendFragment fragment = ((RecommendFragment)getCurrentFragment());
			setChannelText(R.string.title_recommend);
			fragment.switchChannel(0);
			break;
		case R.id.channel_layout:
			ArrayList<HomeChannelModel> channelList = ((RecommendFragment)getCurrentFragment()).getChannelList();
			// The popup opens only when a channel list exists, and it receives the current channel
			// id.
			if (channelList != null) {
				int channelId = ((RecommendFragment)getCurrentFragment()).getChannelId();
				mPopWindow = new ChannelPopupWindow(getActivity(), channelList,
						onChannelItemClickListener, channelId);
				mPopWindow.show(mChannelButton);
			}
			break;
		case R.id.refresh_layout:
			((RecommendFragment)getCurrentFragment()).setRefresh();
			break;
		default:
			break;
		}
	}
	
	public Fragment getCurrentFragment() {
		// Reads the page straight from the pager adapter at the current index.
		int curPosition = mViewPager.getCurrentItem();
		Fragment curFragment = mPagerAdapter.getItem(curPosition);
		return curFragment;
	}
	
	public void setChannelText(int resid){
		tvChannelName.setText(resid);
	}
	
	/**
	 * Acts only when the current page is a WeMeetFragment; any other page is left as it is.
	 */
	public void refresh(){
		Fragment fragment = getCurrentFragment();
		if(fragment instanceof WeMeetFragment){
			WeMeetFragment subFragment = (WeMeetFragment)fragment;
			subFragment.setRefresh();
		}
	}
	
}
