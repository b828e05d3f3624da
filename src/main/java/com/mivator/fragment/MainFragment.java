/*
 * Hosts the home screen: createView finds the header views, makes this fragment their click
 * handler, and fills a ViewPager with one child fragment through a pager adapter. Header clicks go
 * to the page currently shown, cast as RecommendFragment. The logo resets it to channel 0 with the
 * recommend title, the channel button opens a popup built from its channel list, and refresh asks
 * it to reload. Picking a popup item closes the popup, shows the channel name and switches the
 * page to that channel's id. Clicks rely on the views and adapter set up in createView.
 */
package com.mivator.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.adapter.ChannelPopAdapter;
import com.mivator.adapter.XyFragmentPagerAdapter;
import com.mivator.main.R;
import com.mivator.service.cache.model.HomeChannelModel;
import com.mivator.widget.ChannelPopupWindow;

import java.util.ArrayList;

public class MainFragment extends BaseFragment implements View.OnClickListener{

	private RelativeLayout xyLogo;
	private RelativeLayout mChannelButton;   // 显示当前频道
	private RelativeLayout mRefreshButton;   // 刷新按钮

	private ViewPager mViewPager;            // 显示我们星秀首页界面主体区域
	/**
	 * Pages handed to the pager adapter; a page's index here is the pager position that
	 * getCurrentFragment resolves.
	 */
	private ArrayList<Fragment> fragmentsList = new ArrayList<Fragment>();
	private XyFragmentPagerAdapter mPagerAdapter;

	private TextView tvChannelName; // 显示当前频道的名称

	/**
	 * Stays null until the channel button first finds a channel list; each such click builds a new
	 * popup.
	 */
	private ChannelPopupWindow mPopWindow;  // 频道选择框


	@Override
	public int getLayoutId() {
		return R.layout.fragment_main;
	}


	@Override
	public void init(Bundle savedInstanceState) {

	}

	@Override
	public void createView(LayoutInflater inflater, ViewGroup container,
			View parentView, Bundle savedInstanceState) {
		// Must come first: initViewPagerContent calls setAdapter on the mViewPager assigned here.
		findViews(parentView);
		initViewPagerContent();
	}


    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    /**
     * Together with isRegisterBroadcast returning true, the base class delivers only the "NUMBER"
     * action to onReceive.
     */
    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("NUMBER");
    }
    
	@Override
	public void onReceive(String action, int receiverType, Bundle bundle) {
		super.onReceive(action, receiverType, bundle);
		if (receiverType == 0) {
            if (action.equals("NUMBER")) {
            }
		}
	}


	
	
	/**
	 * 找到图层上的组件
	 */
	private void findViews(View parentView) {
			xyLogo = (RelativeLayout) parentView.findViewById(R.id.xy_logo_layout);
			mViewPager = (ViewPager) parentView.findViewById(R.id.starshow_viewpager);
			mChannelButton = (RelativeLayout) parentView.findViewById(R.id.channel_layout);
			mRefreshButton = (RelativeLayout) parentView.findViewById(R.id.refresh_layout);
			tvChannelName = (TextView) parentView.findViewById(R.id.tv_channel_name);
			xyLogo.setOnClickListener(this);
			mChannelButton.setOnClickListener(this);
			mRefreshButton.setOnClickListener(this);
	}
	
	

	/**
	 * 向星秀主界面上填充主Fragment
	 */
	private void initViewPagerContent(){
		Fragment recomendFragment = new WeMeetFragment();
		fragmentsList.add(recomendFragment);  
		// The child fragment manager nests the pages under this fragment's lifecycle.
		mPagerAdapter = new XyFragmentPagerAdapter(getChildFragmentManager(), fragmentsList);
		mViewPager.setAdapter(mPagerAdapter);
	}

 

	
	/**
	 * One listener serves every popup; the clicked list's adapter is cast to ChannelPopAdapter to
	 * read the HomeChannelModel at the tapped position.
	 */
	private AdapterView.OnItemClickListener onChannelItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			 // mPopWindow is the popup that delivered this click, so it is closed before the
			 // channel switch.
			 mPopWindow.dismiss();
			 ChannelPopAdapter adapter = (ChannelPopAdapter) parent.getAdapter();
			 HomeChannelModel model = (HomeChannelModel) adapter.getItem(position);

			 tvChannelName.setText(model.name);
			 ((RecommendFragment) getCurrentFragment()).switchChannel(model.id);
		}
	};
	@Override
			/**
			 * 处理Fragment的点击事件
			 */
			public void onClick(View v) {
				 switch (v.getId()) {
	             case R.id.xy_logo_layout:
	            	 RecommendFragment curFram = (RecommendFragment)getCurrentFragment();
	            	 // The logo always pairs the recommend title with channel id 0.
	            	 setChannelText(R.string.title_recommend);
	            	 curFram.switchChannel(0);
	            	 break;
	             case R.id.channel_layout:
	            	 ArrayList<HomeChannelModel> list = ((RecommendFragment)getCurrentFragment()).getChannelList();
	            	 // With no channel list yet, the click does nothing.
	            	 if(list!=null){
	            	     // The current channel id goes to the popup along with the list.
	            	     int channelId = ((RecommendFragment)getCurrentFragment()).getChannelId();
	                	 mPopWindow = new ChannelPopupWindow(getActivity(), list, onChannelItemClickListener, channelId);
	                     mPopWindow.show(mChannelButton);
	            	 }
	            	 
	                 break;
	             case R.id.refresh_layout:
	            	 ((RecommendFragment)getCurrentFragment()).setRefresh();
	                 break;
	             }
			}
			
	         
    /**
     * 得到当前显示的fragment
     * @return 当前的Fragment
     */
    public Fragment getCurrentFragment() {
        // The pager's position indexes the adapter, so with one page this is position 0.
        int curPosition = mViewPager.getCurrentItem();
        Fragment curFragment = mPagerAdapter.getItem(curPosition);
        return curFragment;
    }

    
    /**
     * Takes a string resource id, not literal text.
     */
    public void setChannelText(int resid){
    	tvChannelName.setText(resid);
    }

 }
