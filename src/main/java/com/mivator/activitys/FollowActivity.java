/*
 * Lists the users the current user follows, 20 per request, with pull-to-refresh, load-more at the
 * list end, a search header, and a sort option. Requests go out through
 * XYApplication.sendMessageToCore as "FOLLOW_CONTACT", and replies arrive in onReceive because the
 * broadcast filter registers that action. isRefresh decides whether a reply replaces or extends
 * the adapter's list, and mPostion counts the pages already requested. The sort order chosen in
 * ContactFilterActivity comes back as "TYPE" and restarts loading from offset 0.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.activitys.dialog.LoadFailView;
import com.mivator.adapter.DoubleFollowContactAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.PostRecommendModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.manager.ContactManager;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.entity.UserCounter;
import com.mivator.service.util.LocalStringUtils;
import com.common.utils.ToastUtil;
import com.mivator.utils.UserCacheUtil;
import com.mivator.widget.LastItemVisibleListView;
import com.mivator.widget.OnLastItemVisibleListener;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class FollowActivity extends BaseActivity implements OnLastItemVisibleListener,View.OnClickListener{

	/**
	 * Sort type sent as "TYPE". 0 shows the default sort label, and a value above 0 shows "已排序".
	 */
	private int mOrder = 0;
	private boolean isRefresh = true;
	/**
	 * Only ever set to 0, so each request that uses it fetches the first page.
	 */
	private int pageIndex = 0;
	/**
	 * The next page to load. Load-more requests offset mPostion * 20, e.g. 20, then 40.
	 */
	private int mPostion = 1;

	public static final int REQUEST_CODE_FILTER_TYPE = 1;
	
	private LayoutInflater mInflater;
	
	private PullToRefreshLayout mPullToRefreshLayout; // 下拉刷新
	private LastItemVisibleListView mListView;
	private LinearLayout noDataView;
	private View loadingBar;
	private LoadFailView loadFailView;
	
	private ArrayList<PostRecommendModel> filterList;
	
	private DoubleFollowContactAdapter mAdapter;
	
	private View headerView;
	private TextView mSearchBarTv; //模拟搜索框


	@Override
	protected int getLayoutId() {
		return R.layout.activity_follow;
	}

	@Override
	protected void findViewById() {
		mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.ptr_layout);
		mListView = (LastItemVisibleListView) findViewById(R.id.ptr_listview);

		loadingBar = findViewById(R.id.loading_data_tips);
		noDataView = (LinearLayout) findViewById(R.id.nodata_id);
		
		// A pull on any child view starts onRefreshListener.
		ActionBarPullToRefresh.from(this).allChildrenArePullable()
				.listener(onRefreshListener).setup(mPullToRefreshLayout);
	}

	@Override
	protected void init() {
		mInflater=LayoutInflater.from(context);
		//初始化headerView
		initHeaderView();

		mAdapter = new DoubleFollowContactAdapter(this);
		mListView.setAdapter(mAdapter);
	
		actionBarRightImage.setVisibility(View.GONE);
		rightText.setVisibility(View.VISIBLE);
		rightText.setText(R.string.common_sort);
		mListView.setOnLastItemVisibleListener(this);
		mListView.setOnItemClickListener(mItemClick);
		// The first request starts at offset 0. isRefresh starts true, so the reply replaces the
		// adapter's list.
		getFollowList(pageIndex, mOrder);
		loadFailView = new LoadFailView(FollowActivity.this, loadingBar);
		loadFailView.setOnReloadDataListener(onReloadDataListener);
	}
	
	//初始化headerView
	private void initHeaderView() {
		headerView = mInflater.inflate(R.layout.each_other_radiogroup_layout, null);
		mListView.addHeaderView(headerView);
		RelativeLayout mSearchBar = (RelativeLayout)headerView.findViewById(R.id.rl_each_other_search_layout);
		mSearchBarTv = (TextView)mSearchBar.findViewById(R.id.search_contact_textview);
		mSearchBarTv.setText(R.string.search_follow);
		mSearchBar.setOnClickListener(this);
	}
	
	@Override
	protected void initTitle() {
		super.initTitle();

		User user = UserCacheUtil.getUser(XYApplication.getInstance());
		// An empty or negative count shows as "0人".
		int followCount = user.getCounter().getFollowcount();
		String title;
		if (followCount > 0) {
			 title = getResources().getString(R.string.follow_string)+followCount+ "人";
		}else{
			title = getResources().getString(R.string.follow_string)+"0"+ "人";
		}
		setActionBarTitle(title);
		mActionBarRightLayout.setVisibility(View.GONE);
	}
	
	/**
	 * 列表项
	 * 
	 */
	private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long arg3) {

			// parent.getAdapter() returns the header-wrapping adapter, which maps positions past
			// the header. The header row yields null, so the null check skips it.
			Adapter adapter = (Adapter) parent.getAdapter();
			StarContactModel irodsModel = (StarContactModel) adapter
					.getItem(position);
			if (irodsModel != null) {
				Intent intent = new Intent(FollowActivity.this, PersonalHomePage.class);
				intent.putExtra("ID", irodsModel.userid);
				startActivity(intent);
			}

		}
	};

	/**
	 * Scrolls to the top and shows the refresh indicator, then resets paging so the next reply
	 * replaces the list.
	 */
	private void setRefreshing() {
		isRefresh = true;
		mListView.setSelection(0);
		mPullToRefreshLayout.setRefreshing(true);
		pageIndex = 0;
		mPostion = 1;
		getFollowList(pageIndex, mOrder);
	}

	/**
	 * 上拉加载
	 */
	@Override
	public void onLastItemVisible() {
		// Requests the next offset, then advances the page. isRefresh false makes the reply
		// append.
		getFollowList(mPostion * 20, mOrder);
		mPostion++;
		isRefresh = false;
	}

	private void getFollowList(int pageIndex, int order) {
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", ContactManager.TAG);
		bundle.putString("ID", UserCacheUtil.getUserId());
		bundle.putInt("PAGE", pageIndex);
		bundle.putInt("TYPE", order);
		XYApplication.sendMessageToCore("FOLLOW_CONTACT", bundle);

	}

	/**下拉刷新*/
	private OnRefreshListener onRefreshListener = new OnRefreshListener() {

		@Override
		public void onRefreshStarted(View view) {
			isRefresh = true;
			pageIndex = 0;
			mPostion = 1;
			getFollowList(pageIndex, mOrder);
		}
	};
	
	@Override
	protected void onActionBarRightClick() {
		super.onActionBarRightClick();
		if(filterList != null){
			Intent intent = new Intent(FollowActivity.this, ContactFilterActivity.class);
			intent.putExtra("VALUE", filterList);
			intent.putExtra("VALUE_1", mOrder);
			startActivityForResult(intent, REQUEST_CODE_FILTER_TYPE);
		}
	}

	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		filter.addAction("FOLLOW_CONTACT");
	}

	@Override
	public void onReceive(String action, int errorCode, Bundle dataBundle) {
		// Both indicators are cleared for every reply, including errors.
		loadingBar.setVisibility(View.GONE);
		mPullToRefreshLayout.setRefreshComplete();
		if (errorCode == 0) {
			if (action.equals("FOLLOW_CONTACT")) {
				ArrayList<StarContactModel> list = dataBundle.getParcelableArrayList("VALUE");
				// 分类model
				filterList = dataBundle.getParcelableArrayList("VALUE_1");
				// Bundle.getInt gives 0 when "COUNT" is absent, so the cached counter is then set
				// to 0.
				Integer followCount = dataBundle.getInt("COUNT");
				//更新关注数量
				updateFollowCount(followCount);
				if (isRefresh) {
					mAdapter.refresh(list);
				} else {
					mAdapter.addList(list);
				}
				if(mAdapter.getCount() == 0){
					noDataView.setVisibility(View.VISIBLE);
				}else{
					noDataView.setVisibility(View.GONE);
				}
				/** 小于20时不需要滚动加载 */
				if (list != null && list.size() < 20) {
					mListView.enableLastItemVisible(false);
				} else {
					mListView.enableLastItemVisible(true);
				}
			}
		} else {

			// Falls back to the generic failure text when the reply carries no message.
			String string = dataBundle.getString("VALUE");
			if(LocalStringUtils.isEmpty(string)){
				string = getString(R.string.common_failed);
			}
			ToastUtil.showShortToastMessage(FollowActivity.this,string);
		}

	}
	
	private void updateFollowCount(Integer followCount) {
		
		// Updates only the cached user's counter; the title shown by initTitle is not redrawn
		// here.
		User user = UserCacheUtil.getUser(XYApplication.getInstance());
		if (user == null || user.getCounter() == null) {
			return;
		}
		UserCounter userCount = user.getCounter();
		userCount.setFollowcount(followCount);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_FILTER_TYPE){
			// toString lets "TYPE" be parsed whether it was stored as a number or as text.
			mOrder = Integer.valueOf(data.getExtras().get("TYPE").toString());
			if(mOrder>0){
				actionBarRightImage.setVisibility(View.GONE);
				rightText.setText("已排序");
			}else{
				rightText.setText(R.string.common_sort);
			}
			// A new order invalidates the loaded pages, so loading restarts from the top.
			setRefreshing();
		}
	}

	/**
	 * 重新加载数据监听
	 */
	private LoadFailView.OnReloadDataListener onReloadDataListener=new LoadFailView.OnReloadDataListener() {
		
		@Override
		public void onReload() {
			// Requests offset 0 with the current sort order.
			getFollowList(pageIndex, mOrder);
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_each_other_search_layout:
			Intent intent1 = new Intent(FollowActivity.this, CareSearchActivity.class);
			startActivity(intent1);
			break;

		default:
			break;
		}
	}
}
