/*
 * Shows the user's mutual-follow contacts in a paged list with pull-to-refresh, a search header
 * and a sort choice. Each request goes to the core through XYApplication.sendMessageToCore with
 * the user id, the page number and the sort order, and the answer arrives later as a
 * "FRIENDS_CONTACT" broadcast in onReceive. isRefreshing decides whether a reply replaces the list
 * or is appended to it. pageIndex and isLoadMoreFailed decide which page the next scroll-to-end
 * asks for. Choosing a sort in ContactFilterActivity stores the new order and reloads from page 1.
 */
package com.mivator.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.activitys.ContactFilterActivity;
import com.mivator.activitys.EachOtherSearchActivity;
import com.mivator.activitys.PersonalHomePage;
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
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.common.utils.ToastUtil;
import com.mivator.utils.UserCacheUtil;
import com.mivator.widget.LastItemVisibleListView;
import com.mivator.widget.OnLastItemVisibleListener;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * 互相关注的好友
 */
public class FriendsFragment extends BaseFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, OnLastItemVisibleListener {

	private static final String TAG = FriendsFragment.class.getSimpleName();
	
	private String imagePath;
	private User user;
	
	private TextView tvSort;//排序视图
	private View headerView;//ListView的头视图
	private LayoutInflater mInflater;
	private LastItemVisibleListView mListView;
	private DoubleFollowContactAdapter mAdapter;
	private PullToRefreshLayout mPullToRefreshLayout;
	private View loadingBar;
	/** true:刷新数据，false:正在加载更多数据 */
	private boolean isRefreshing = true;
	private boolean isLoadComplete = false;
	/**
	 * Pages are numbered from 1. A pull or sort change resets it to 1, and each successful
	 * scroll-to-end advances it.
	 */
	private int pageIndex = 1;
	/** true: the last load-more request failed, so pageIndex still points at the page to retry */
	private boolean isLoadMoreFailed = false;
	
	private TextView mSearchBarTv;//searchBar控件
	private LoadFailView loadFailView;
	private LinearLayout noDataView;
	/**
	 * Read from the cached user's counter. It decides whether the search header is built and what
	 * count the search bar shows.
	 */
	private int friendsCount = 0;
	private ArrayList<PostRecommendModel> filterList; //排序集
	/**
	 * Sort type sent as "TYPE". Zero is the default order, and any other value makes setSortState
	 * show the sorted label.
	 */
	private int mOrder = 0;
	public static final int REQUEST_CODE_FILTER_TYPE = 1;

	/**
	 * This constructor leaves tvSort null, so setSortState can only be used on instances built
	 * with the TextView constructor.
	 */
	public FriendsFragment() {
	}
	
	public FriendsFragment(TextView tvSort) {
		this.tvSort = tvSort;
	}

	/**
	 * Retry asks again for the current pageIndex and order, so a failed load-more retries the same
	 * page.
	 */
	private LoadFailView.OnReloadDataListener onReloadDataListener = new LoadFailView.OnReloadDataListener() {
		@Override
		public void onReload() {
			getDoubleFollowContacts(pageIndex, mOrder);
		}
	};
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_each_other;
	}
	@Override
	public void createView(LayoutInflater inflater, ViewGroup container,
			View parentView, Bundle savedInstanceState) {
		findView(parentView);
	}
	@Override
	public void init(Bundle savedInstanceState) {
		// init uses mListView, so it relies on createView having already found the views.
		user = UserCacheUtil.getUser(XYApplication.getInstance());
		friendsCount = user.getCounter().getBifollowcount(); //获取相互关注好友数
		mInflater = LayoutInflater.from(context);
		// With no mutual follows, no header is added and mSearchBarTv stays null, which is why
		// later calls to initSearchBar check it first.
		if (friendsCount > 0) {
			initHeaderView();
			initSearchBar();
		}
		mListView.setOnItemClickListener(this);
		mListView.setOnLastItemVisibleListener(this);
		// The first page is requested here. The reply only arrives through onReceive, after
		// loadFailView below has been created.
		getDoubleFollowContacts(pageIndex, mOrder);
		loadFailView = new LoadFailView(getActivity(), loadingBar);
		loadFailView.setOnReloadDataListener(onReloadDataListener);
		
	}
	
	private void initSearchBar() {
		user = UserCacheUtil.getUser(XYApplication.getInstance());
		friendsCount = user.getCounter().getBifollowcount(); //获取相互关注的好友数
		if (friendsCount > 0) {
			String msg1 = getResources().getString(R.string.common_zai);
			String msg2 = getResources().getString(R.string.common_zai_friends);
			// The search hint is the first string, then the count, then the second string.
			String searchMsg = msg1 + friendsCount +msg2;
			mSearchBarTv.setText(searchMsg);
		}
	}


	public void findView(View parentView) {
		mPullToRefreshLayout = (PullToRefreshLayout) parentView.findViewById(R.id.ptr_layout);
		mListView = (LastItemVisibleListView) parentView.findViewById(R.id.ptr_listview);
		noDataView = (LinearLayout) parentView.findViewById(R.id.nodata_id);
		loadingBar = parentView.findViewById(R.id.loading_data_tips);
		// Pulls go to onRefreshListener, which resets to page 1, until resetRefresh swaps in
		// myOnRefreshListener.
		ActionBarPullToRefresh.from(getActivity()).allChildrenArePullable().listener(onRefreshListener).setup(mPullToRefreshLayout);
	}
	
	private void initHeaderView() {
		headerView = mInflater.inflate(R.layout.each_other_radiogroup_layout,null);
		mListView.addHeaderView(headerView);
		RelativeLayout searchLayout = (RelativeLayout) headerView.findViewById(R.id.rl_each_other_search_layout);
		mSearchBarTv = (TextView) searchLayout.findViewById(R.id.search_contact_textview);
		searchLayout.setOnClickListener(this);
	}

	/**
	 * The bundle keys must match what the core's contact handler reads. The order travels under
	 * "TYPE".
	 */
	private void getDoubleFollowContacts(int pageIndex, int order) {
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", ContactManager.TAG);
		bundle.putString("ID", UserCacheUtil.getUserId());
		bundle.putInt("PAGE", pageIndex);
		bundle.putInt("TYPE", order);
		XYApplication.sendMessageToCore(
				"FRIENDS_CONTACT", bundle);
	}
	
	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter instance) {
		instance.addAction("FRIENDS_CONTACT");
	}

	@Override
	public void onReceive(String action, int type, Bundle bundle) {
		// Success and failure both hide the loading bar and end any pull spinner.
		loadingBar.setVisibility(View.GONE);
		mPullToRefreshLayout.setRefreshComplete();
		if (type == 0) { //请求数据成功
			if (action.equals("FRIENDS_CONTACT")) {
				ArrayList<StarContactModel> ls = bundle.getParcelableArrayList("VALUE");
				isLoadMoreFailed = false;
				filterList = bundle.getParcelableArrayList("VALUE_1");//排序列表
				if (friendsCount > 0 && mSearchBarTv != null) {
					initSearchBar();
				}
				// Bundle.getInt gives 0 when "COUNT" is missing, so the cached count then becomes
				// 0.
				Integer count = bundle.getInt("COUNT");
				updataFriendsCount(count);
				Logger.e(TAG, "friends广播执行了" + friendsCount +"  "+count);
				if (mAdapter == null) {
					mAdapter = new DoubleFollowContactAdapter(getActivity());
					mListView.setAdapter(mAdapter);
				}
				// A refresh replaces the adapter's rows, and a load-more appends to them.
				if (isRefreshing) {
					mAdapter.refresh(ls);
				} else {
					mAdapter.addList(ls);
				}
				if (mAdapter.getCount() == 0) {
					noDataView.setVisibility(View.VISIBLE);
				} else {
					noDataView.setVisibility(View.GONE);
				}
				// A page shorter than 20 rows is taken as the last one. For example, 12 rows show
				// the no-more tip and stop load-more, while exactly 20 keep load-more on. A null
				// list hides the tip and keeps load-more enabled.
				if (ls != null && ls.size() < 20) {
					mListView.showNoMoreDataTips();
				} else {
					mListView.hideNoMoreDataTips();
				}
				if (ls != null && ls.size() < 20) {
					mListView.enableLastItemVisible(false);
				} else {
					mListView.enableLastItemVisible(true);
				}
				
			}
		} else { // 请求数据失败
			// The core's error text is shown, with a generic failure string when it is empty.
			String content = bundle.getString("VALUE");
			if (LocalStringUtils.isEmpty(content)) {
				content = getString(R.string.common_failed);
			}
			ToastUtil.showShortToastMessage(getActivity(), content);
			// Only a failed load-more is flagged, so the next scroll-to-end requests the same page
			// again instead of skipping it.
			if (!isRefreshing) {
				isLoadMoreFailed = true;
			}
			loadFailView.showLoadFailLayoutDelay();
		}
	}
	//更新缓存用户的相互关注好友数
	private void updataFriendsCount(Integer friendscount){
		User user = UserCacheUtil.getUser(XYApplication.getInstance());
		if(user!=null){
			if(user.getCounter() != null){
				UserCounter count = user.getCounter();
				count.setBifollowcount(friendscount);
			}
		}
	}

	@Override
	public void onLastItemVisible() {
		// For example, after page 2 has loaded, the next scroll asks for page 3. If that fails,
		// pageIndex stays 3 and the next scroll retries it.
		if (!isLoadMoreFailed) {
			pageIndex++;
		}
		getDoubleFollowContacts(pageIndex, mOrder);
		// The flag is set after the request is sent. This is still in time because the reply is
		// handled later in onReceive.
		isRefreshing = false;
		Logger.e(TAG, "执行了吗。。。。。2222222");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions are shifted by the number of header views to index the adapter.
		int realPosition = position - mListView.getHeaderViewsCount();
		// Clicking the header gives a negative index, which is ignored.
		if (realPosition < 0) {
			Logger.d(TAG, "realPosition error : "+realPosition);
			return;
		}
		StarContactModel model = (StarContactModel) mAdapter.getItem(realPosition);
		Intent intent = new Intent(context, PersonalHomePage.class);
		intent.putExtra("ID", model.userid);
		startActivity(intent);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_each_other_search_layout:
			startActivity(new Intent(getActivity(), EachOtherSearchActivity.class));
			break;
		default:
			break;
		}
	}
	
	/**
	 * 点击排序图标
	 */
	public void sortClickListener() {
		// filterList arrives with the first successful reply, so until then tapping sort does
		// nothing.
		if (filterList != null) {
			Intent intent = new Intent(getActivity(), ContactFilterActivity.class);
			intent.putExtra("VALUE", filterList);
			intent.putExtra("VALUE_1", mOrder);
			// The filter screen is launched through the parent fragment with
			// REQUEST_CODE_FILTER_TYPE. It gets the sort options and the current order.
			getParentFragment().startActivityForResult(intent,REQUEST_CODE_FILTER_TYPE);
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_CODE_FILTER_TYPE) {
				// The chosen order is read from the "TYPE" extra as text. A value that is not a
				// number makes Integer.valueOf throw.
				mOrder = Integer.valueOf(data.getExtras().get("TYPE").toString());
				setRefreshing();
			}
		}
	}
	/**
	 * 切换文字
	 */
	public void setSortState() {
		if(mOrder!=0){
			tvSort.setText(getResources().getString(R.string.common_sorted));
		}else{
			tvSort.setText(getResources().getString(R.string.common_sort));
		}
	}
	
	/**
	 * A pull goes back to page 1 in refresh mode, so the reply replaces the list.
	 */
	private OnRefreshListener onRefreshListener = new OnRefreshListener() {

		@Override
		public void onRefreshStarted(View view) {
			pageIndex = 1;
			isRefreshing = true;
			Logger.e(TAG, "执行了吗。。。。。1111111");
			getDoubleFollowContacts(pageIndex, mOrder);
		}
	};
	
	/**
	 * Reloads page 1 under the current order with the spinner shown, as after a sort change.
	 */
	private void setRefreshing() {
		isRefreshing = true;
		mListView.setSelection(0);
		mPullToRefreshLayout.setRefreshing(true);
		pageIndex = 1;
		getDoubleFollowContacts(pageIndex, mOrder);
		Logger.e(TAG, "执行了吗。。。。。3333333");
	}
	
	/**
	 * Installs myOnRefreshListener in place of onRefreshListener, so later pulls go through
	 * setRefresh and its network check.
	 */
	public void resetRefresh(boolean isRefresh) {
		ActionBarPullToRefresh.from(getActivity()).allChildrenArePullable()
				.listener(myOnRefreshListener).setup(mPullToRefreshLayout);
		if (isRefresh) {
			setRefresh(isRefresh);
		}
	}

	/**
	 * 下拉刷新方法
	 */
	public void setRefresh(boolean isRefresh) {
		// isRefreshing is set even when offline, so the next reply replaces the list instead of
		// appending.
		isRefreshing = true;
		if (NetUtil.isConnnected(context)) {// 网络连接
			// The views are null before createView, and in that case only the flag above is
			// changed.
			if (mListView != null && mPullToRefreshLayout != null) {
				mListView.setSelection(0);
				mPullToRefreshLayout.setRefreshing(isRefresh);
				pageIndex = 1;
				getDoubleFollowContacts(pageIndex, mOrder);
				if (friendsCount > 0 && mSearchBarTv != null) {
					initSearchBar();
				}
				Logger.e(TAG, "执行了吗。。。。。4444444");
			}
		} else {
			ToastUtil.showLongToast(context, R.string.net_error_1);
		}
	}

	/**
	 * Sends pulls to setRefresh(true), which checks the network and refreshes the search bar count
	 * as well.
	 */
	private OnRefreshListener myOnRefreshListener = new OnRefreshListener() {

		@Override
		public void onRefreshStarted(View view) {
			setRefresh(true);
		}
	};
}
