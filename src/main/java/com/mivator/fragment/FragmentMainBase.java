/*
 * Abstract base for list screens that show a banner header above a list with pull-to-refresh, a
 * load-failure view and a progress dialog. init creates the progress bar and handler, and
 * createView finds the views, inflates the banner header into the list and attaches the pull
 * listener. A pull checks the network and then calls setRefresh, which scrolls to the top and
 * calls the onRefresh hook. Subclasses fill in onRefresh, onReloadData and onReceive for the
 * broadcast actions this class subscribes to, and the banner is started and stopped with the
 * fragment's resume and pause.
 */
package com.mivator.fragment;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivator.activitys.dialog.LoadFailView;
import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.adapter.MyPagerAdapter;
import com.mivator.main.R;
import com.mivator.service.cache.model.HomeItemModel;
import com.mivator.service.util.NetUtil;
import com.mivator.ui.util.DisplayUtil;
import com.common.utils.ToastUtil;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.widget.LastItemVisibleListView;
import com.mivator.widget.MyBannerLayout;
import com.mivator.widget.OnLastItemVisibleListener;

import java.lang.reflect.Field;
import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public abstract class FragmentMainBase extends BaseFragment implements AdapterView.OnItemClickListener, OnLastItemVisibleListener {
	protected int position;
	protected int deleteDynamicIdPosition;
	protected Integer channelid = 0;//频道ID
	protected Integer catalogid = -1;//目录ID
	protected Integer filterId = -1;//精华分类ID
	protected LastItemVisibleListView mListView;
	protected ArrayList<HomeItemModel> catalogs; 
	protected ArrayList<HomeItemModel> eliteTypes; 
	protected LoadFailView loadFailView;
	protected PullToRefreshLayout mPullToRefreshListView;
	protected MyPagerAdapter mPagerAdapter;	
	protected MyBannerLayout mBannerView;
	protected LinearLayout loadingBar;
	protected LinearLayout mBottomBackground;
	protected LinearLayout categorysFilterLayout;
	protected LinearLayout periodsFilterLayout;	
	protected LinearLayout pointContainer;	
	protected View mHeaderView;
	protected View noDataView;
	protected ImageView[] pointImageViews;
	protected int pageIndex = 1;
	private XyProgressBar xyProgressBar;
	protected LinearLayout filterLayout;
	
	/**
	 * When online, a pull is handed to setRefresh. When offline, a toast is shown and the spinner
	 * is closed one second later instead of waiting for a load that is never requested.
	 */
	private OnRefreshListener myOnRefreshListener = new OnRefreshListener() {
		@Override
		public void onRefreshStarted(View view) {
			if (NetUtil.isConnnected(getActivity())) {
				setRefresh();
			} else {
				ToastUtil.showLongToast(getActivity(),
						R.string.net_error_1);
				// handler is inherited and may still be null here, so it is created on demand
				// before the delayed close is posted.
				if (handler == null) {
					handler = new Handler();
				}
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mPullToRefreshListView.setRefreshComplete();
					}
				}, 1000);
			}
		}
	};
	/**
	 * The failure view's reload button goes only to the onReloadData hook, which does nothing
	 * unless a subclass overrides it.
	 */
	private LoadFailView.OnReloadDataListener onReloadDataListener = new LoadFailView.OnReloadDataListener() {
		@Override
		public void onReload() {
			onReloadData();
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.layout_starshow_page_item;
	}

	@Override
	public void init(Bundle savedInstanceState) {
		xyProgressBar = new XyProgressBar(getActivity());
		if (handler == null) {
			handler = new Handler();
		}
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public  void createView(LayoutInflater inflater, ViewGroup container, View parentView, Bundle savedInstanceState) {
		findViews(parentView);
		// The header must exist before initAdsGallery and initPointContainer run, because both
		// look up their views inside mHeaderView.
		mHeaderView = LayoutInflater.from(getActivity()).inflate(
				R.layout.layout_star_show_ads_2, null);
		initAdsGallery();
		initPointContainer();
		mListView.addHeaderView(mHeaderView);
		XyImageLoader.getInstance().getImageLoader();
		XyImageLoader.getInstance().getBitmapUtils();

		mListView.setOnItemClickListener(this);
		mListView.setOnLastItemVisibleListener(this);
		// allChildrenArePullable lets a pull begin from any child of the layout, not only the
		// list.
		ActionBarPullToRefresh.from(getActivity()).allChildrenArePullable()
				.listener(myOnRefreshListener).setup(mPullToRefreshListView);
		
		
	}

	private void findViews(View parentView) {
		mPullToRefreshListView = (PullToRefreshLayout) parentView
				.findViewById(R.id.starshow_listview_id);
		mListView = (LastItemVisibleListView) parentView
				.findViewById(R.id.ptr_listview);
		
		loadingBar = (LinearLayout) parentView
				.findViewById(R.id.loading_data_tips);
		filterLayout=(LinearLayout)parentView.findViewById(R.id.hot_select_filter_layout);
		categorysFilterLayout=(LinearLayout)parentView.findViewById(R.id.catelogs_list);
		periodsFilterLayout=(LinearLayout)parentView.findViewById(R.id.periods_list);		
		noDataView = (View) parentView.findViewById(R.id.nodata_id);
		// The failure view is given loadingBar so it can work together with the loading indicator.
		loadFailView = new LoadFailView(getActivity(), parentView, loadingBar);
		loadFailView.setOnReloadDataListener(onReloadDataListener);
	}
	
	protected void onReloadData() {
		
	}

	/**
	 * Jumps to the row stored in position, which this class never sets, so subclasses decide it.
	 */
	public void scroll2Position(){
		mListView.setSelection(position);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// mBannerView is null until createView has run, hence the checks here and in onPause.
		if (mBannerView != null) {
			mBannerView.onStart();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mBannerView != null) {
			mBannerView.onStop();
		}
	}
	
	private void initAdsGallery() {
		mBannerView = (MyBannerLayout) mHeaderView
				.findViewById(R.id.ads_gallery_id);
		mPagerAdapter = new MyPagerAdapter(getActivity());
		int screenWidth = DisplayUtil.getScreenWidth(getActivity());
		// Banner height keeps a 640:272 ratio to the screen width, e.g. width 1080 gives 1080 *
		// 272 / 640 = 459 pixels.
		int screenHeight = screenWidth * 272 / 640;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth,
				screenHeight);
		mBannerView.setLayoutParams(params);
		mBannerView.setAdapter(mPagerAdapter);
		// The adapter is handed its own listener, so banner clicks are handled inside
		// MyPagerAdapter.
		mPagerAdapter.setOnItemClickListener(mPagerAdapter.getListener());
	}
	
	private void initPointContainer() {
		pointContainer = (LinearLayout) mHeaderView.findViewById(R.id.point_container);
		mBottomBackground = (LinearLayout) mHeaderView
				.findViewById(R.id.indicator);
		// The page-indicator dots and their background strip start hidden.
		pointContainer.setVisibility(View.GONE);
		mBottomBackground.setVisibility(View.GONE);
	}

	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}
	/**
	 * 广播
	 */
	@Override
	protected void setBroadcaseFilter(IntentFilter instance) {
		// All eight actions reach onReceive, which ignores them here, so subclasses must override
		// it to react.
		instance.addAction("STAR_SHOW");
		instance.addAction("STAR_HOT");
		instance.addAction("INIT_CACHE");
		instance.addAction("STAR_ADD_ZAN_COMMENT");
		instance.addAction("STAR_CANCEL_ZAN_COMMENT");
		instance.addAction("DELETE_TIMELINE_DYNAMIC_DATA");		
		instance.addAction("FOLLOW");
		instance.addAction("WE_MEET_ACTION");
	}

	@Override
	public void onReceive(String action, int type, Bundle bundle) {
	}

	/**
	 * 自定义刷新控件 设置刷新
	 */
	public void setRefresh() {
		// The layout is null before createView, so calling this earlier does nothing. mListView is
		// found at the same time and is assumed set with it.
		if (mPullToRefreshListView != null) {
			mListView.setSelection(0);
			mPullToRefreshListView.setRefreshing(true);
			onRefresh();
		}
	}
	/**
	 * 刷新
	 */
	protected void onRefresh(){
		
	}
	
	/**
	 * 显示Progress
	 */
	protected void processDialog() {
		// xyProgressBar is created in init, so this and cancelLoadingDialog require init to have
		// run.
		xyProgressBar.show();
	}
	
	/**
	 * 取消Progress
	 */
	protected void cancelLoadingDialog() {
		xyProgressBar.hide();
	}

	/**
	 * 通过反射清空 mChildFragmentManager
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		try {
			// Clears the private child fragment manager field of the support Fragment after the
			// normal detach. If the field is missing or not writable, the failure is rethrown
			// unchecked and detaching crashes.
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
