/*
 * Shows the signed-in user's fans in a pull-to-refresh list and lets them open a fan's page,
 * search, filter the sort order or follow a fan back. Fan pages are requested by sending a
 * "FANS_CONTACTACT" message to the core; replies come back through onReceive into showData. The
 * isRefreshing flag, set just before a request, tells showData whether to replace or append the
 * list. A new-fans count can shrink the first page to a short preview ending in a "more" row. The
 * follow helpers share followPosition, which must be set before they run.
 */
package com.mivator.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.activitys.ContactFilterActivity;
import com.mivator.activitys.FansSearchActivity;
import com.mivator.activitys.LoginActivity;
import com.mivator.activitys.PersonalHomePage;
import com.mivator.adapter.FansListViewAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.NumberModel;
import com.mivator.service.cache.model.PostRecommendModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.manager.ContactManager;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.entity.UserCounter;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.common.utils.ToastUtil;
import com.mivator.utils.BroadcastHelper;
import com.mivator.utils.UserCacheUtil;
import com.mivator.utils.XyStringHelper;
import com.mivator.widget.LastItemVisibleListView;
import com.mivator.widget.OnLastItemVisibleListener;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class FansFragment extends BaseFragment implements View.OnClickListener, OnItemClickListener,
		OnLastItemVisibleListener {

	private static final String TAG = FansFragment.class.getSimpleName();
	private LinearLayout loadingBar, noDataView;
	// 筛选条件如果变动，就重新刷新列表
	private int mOrder = 0;
	public static final int REQUEST_CODE_FILTER_TYPE = 1;

	/**
	 * allFansList holds the last page received, not the running total. newFansList is the new-fans
	 * preview and is null when no preview is shown.
	 */
	private ArrayList<StarContactModel> allFansList, fansDataList, newFansList;

	private LastItemVisibleListView mListView;
	private PullToRefreshLayout mPullToRefreshLayout;

	private FansListViewAdapter mAdapter;
	private LayoutInflater mInflater;
	private View headerView;
	private TextView mSearchBarTv;
	/**
	 * True means the next reply starts the list from scratch; false means the reply is appended as
	 * a further page.
	 */
	private boolean isRefreshing = true;
	private RelativeLayout mFollowLayout;
	/**
	 * The contact whose follow button was last tapped, read by notifyDataSetChanged.
	 */
	private StarContactModel data;
	/**
	 * Index into the adapter's data list used by the follow helpers, so callers pass a data index,
	 * not a ListView position.
	 */
	private int followPosition;
	private User user;
	private int fansCount = 0;// 获得粉丝的总数
	private String userId;
	private int newFansCount;

	/** 筛选的数据 */
	private ArrayList<PostRecommendModel> filterList;

	private int showFansCount;
	private int currentTabIndex;
	private TextView tvSort;

	/**
	 * tvSort is only set by this constructor; setSortState needs it and is meant only for
	 * instances built this way.
	 */
	public FansFragment(TextView tvSort) {
		this.tvSort = tvSort;
	}

	public FansFragment() {

	}

	/**
	 * Default pull-to-refresh handler installed by findView; it reloads from offset 0 without
	 * checking the network.
	 */
	private OnRefreshListener onRefreshListener = new OnRefreshListener() {
		@Override
		public void onRefreshStarted(View view) {
			isRefreshing = true;
			getFansList(userId, 0, mOrder);
		}
	};

	/**
	 * Installed by resetRefresh in place of the default one, so pulls go through setRefresh(true)
	 * and its network check.
	 */
	private OnRefreshListener myOnRefreshListener = new OnRefreshListener() {
		@Override
		public void onRefreshStarted(View view) {
			setRefresh(true);
			Logger.e(TAG, "执行了。。。。。444444");
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.activity_common_list_layout;
	}

	@Override
	public void createView(LayoutInflater inflater, ViewGroup container, View parentView, Bundle savedInstanceState) {
		findView(parentView);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		// Assumes a cached user with a counter exists. The cached fan count decides whether the
		// search header is built at all.
		user = UserCacheUtil.getUser(XYApplication.getInstance());

		fansCount = user.getCounter().getFanscount();

		mInflater = LayoutInflater.from(context);
		// 设置搜索块
		if (fansCount > 0) {
			initHeaderView();
			initSearchBar();
		}

		mAdapter = new FansListViewAdapter(getActivity());
		mListView.setAdapter(mAdapter);

		userId = UserCacheUtil.getUserId().toString();

		// The first request, for offset 0 in the current order, is sent with isRefreshing still at
		// its initial true, so the reply replaces the list.
		getFansList(userId, 0, mOrder);
		mListView.hideLastItemView();
	}

	public void findView(View parentView) {
		mPullToRefreshLayout = (PullToRefreshLayout) parentView.findViewById(R.id.ptr_layout);
		mListView = (LastItemVisibleListView) parentView.findViewById(R.id.ptr_listview);
		loadingBar = (LinearLayout) parentView.findViewById(R.id.loading_data_tips);
		noDataView = (LinearLayout) parentView.findViewById(R.id.nodata_id);
		mListView.showNoMoreText(false);
		mListView.setOnItemClickListener(this);
		mListView.setOnLastItemVisibleListener(this);
		ActionBarPullToRefresh.from(getActivity()).allChildrenArePullable().listener(onRefreshListener)
				.setup(mPullToRefreshLayout);
	}

	/**
	 * 搜索块
	 */
	private void initSearchBar() {
		fansCount = user.getCounter().getFanscount();
		if (fansCount > 0) {
			String msg1 = getResources().getString(R.string.common_zai);
			String msg2 = getResources().getString(R.string.common_zai_fans);
			// The hint is two resource strings with the count between them; for 12 fans it reads
			// msg1 + "12" + msg2.
			String searchMsg = new StringBuilder(msg1).append(fansCount).append(msg2).toString();
			mSearchBarTv.setText(searchMsg);
		}
	}

	/**
	 * 初始化头部
	 */
	private void initHeaderView() {
		headerView = mInflater.inflate(R.layout.each_other_radiogroup_layout, null);
		mListView.addHeaderView(headerView);

		RelativeLayout searchLayout = (RelativeLayout) headerView.findViewById(R.id.rl_each_other_search_layout);

		mSearchBarTv = (TextView) searchLayout.findViewById(R.id.search_contact_textview);
		searchLayout.setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		ArrayList<StarContactModel> data = mAdapter.getData();
		// 跳过列表头部
		int index = position - mListView.getHeaderViewsCount();
		if (index < 0 || index >= data.size()) {
			return;
		}
		StarContactModel model = data.get(index);

		// itemType 0 is an ordinary fan. The only other type built here is the "more" row
		// (itemType 1) added by showData.
		if (model.itemType == 0) {
			Intent intent = new Intent(getActivity(), PersonalHomePage.class);
			intent.putExtra("ID", model.userid);
			startActivity(intent);
			Logger.e(TAG, TAG + "click");
		} else {
			// 点击了更多下面的几条新增的
			newFansList.clear();
			if (allFansList != null && allFansList.size() > 0) {
				mAdapter.refresh(allFansList);
				mListView.enableLastItemVisible(allFansList.size() >= 20);
				if (fansCount > 0 && mSearchBarTv != null) {
					initSearchBar();
				}
			}
		}
	}

	@Override
	public void onLastItemVisible() {
		// The offset is the number of rows already shown; with 20 fans loaded the next request
		// asks for PAGE 20. isRefreshing is cleared so showData appends the reply.
		getFansList(userId, mAdapter.getCount(), mOrder);
		isRefreshing = false;
		newFansCount = 0;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_each_other_search_layout:
			startActivity(new Intent(getActivity(), FansSearchActivity.class));
			break;
		case R.id.follow_btn_layout:
			// Following needs a login token; without one the user is sent to log in and nothing is
			// changed.
			if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);
				break;
			}
			data = (StarContactModel) v.getTag();
			// The row is updated locally before the FOLLOW request is sent; the reply is handled
			// later in onReceive.
			data.isFollowing = true;
			notifyDataSetChanged();
			follow(data.userid);
			break;
		}
	}

	public void sortClickListener() {
		// filterList is only set by a successful first-page reply, so until then tapping sort does
		// nothing.
		if (filterList != null) {
			Intent intent = new Intent(getActivity(), ContactFilterActivity.class);
			intent.putExtra("VALUE", filterList);
			intent.putExtra("VALUE_1", mOrder);
			// Started from the parent fragment with REQUEST_CODE_FILTER_TYPE, which
			// onActivityResult checks for.
			getParentFragment().startActivityForResult(intent, REQUEST_CODE_FILTER_TYPE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Activity activity = getActivity();
		if (resultCode == activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_FILTER_TYPE:
				// The TYPE extra is turned to text and parsed, so both an int 2 and a string "2"
				// give order 2.
				mOrder = Integer.valueOf(data.getExtras().get("TYPE").toString());
				// A new order invalidates the shown list, so it scrolls to the top and reloads
				// from offset 0.
				setRefreshing();
				break;
			}
		}
	}

	public void setSortState() {
		if (mOrder != 0) {
			tvSort.setText(getResources().getString(R.string.common_sorted));
		} else {
			tvSort.setText(getResources().getString(R.string.common_sort));
		}
	}

	/**
	 * 设定刷新
	 */
	private void setRefreshing() {
		isRefreshing = true;
		mListView.setSelection(0);
		mPullToRefreshLayout.setRefreshing(true);
		getFansList(userId, 0, mOrder);
		Logger.e(TAG, "执行了。。。。。222222");
	}

	/** 获取粉丝列表 */
	private void getFansList(String userId, int index, int order) {
		// The bundle keys are what the core's ContactManager reads: ID for the user, PAGE for the
		// row offset, TYPE for the sort order.
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", ContactManager.TAG);
		bundle.putString("ID", userId);
		bundle.putInt("PAGE", index);
		bundle.putInt("TYPE", order);
		XYApplication.sendMessageToCore("FANS_CONTACTACT", bundle);
	}

	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	@Override
	public void onReceive(String action, int type, Bundle bundle) {
		// Every broadcast, including FOLLOW replies, hides the loading bar and ends the
		// pull-to-refresh spinner.
		loadingBar.setVisibility(View.GONE);
		mPullToRefreshLayout.setRefreshComplete();
		Logger.d(TAG, "action:" + action + ",type:" + type);
		if (bundle != null) {
			if (!TextUtils.isEmpty(action)) {
				if (action.equals("FANS_CONTACTACT")) {
					showData(type, bundle);
				} else if (action.equals("FOLLOW")) {
					// Only FOLLOW replies tagged with this fragment's TAG are handled;
					// follow(String) sets that tag on its requests.
					if (!TextUtils.isEmpty(bundle.getString("PAGE")) && bundle.getString("PAGE").equals(TAG)) {
						follow(type, bundle);
					}
				} else if (action.equals("NUMBER")) {
					// 新粉丝数
					NumberModel numberModel = (NumberModel) bundle.getParcelable("VALUE");
					// Stored here and reset by onLastItemVisible. showData overwrites it from the
					// page reply's NEWCOUNT.
					newFansCount = numberModel.fanscount;
				}
			}
		}
	}

	/**
	 * 下拉刷新的样式
	 * 
	 * @param isRefresh
	 */
	public void resetRefresh(boolean isRefresh) {
		// Reinstalling the pull-to-refresh setup replaces onRefreshListener with
		// myOnRefreshListener for later pulls.
		ActionBarPullToRefresh.from(getActivity()).allChildrenArePullable().listener(myOnRefreshListener)
				.setup(mPullToRefreshLayout);
		if (isRefresh) {
			setRefresh(isRefresh);
		}
		Logger.e(TAG, "执行了。。。。。333333");
	}

	/**
	 * 开始刷新
	 * 
	 * @param isRefresh
	 *            是否显示刷新状态
	 */
	public void setRefresh(boolean isRefresh) {
		isRefreshing = true;
		// Offline, only a toast is shown; isRefreshing is still set, so the next reply replaces
		// the list.
		if (NetUtil.isConnnected(context)) {
			if (mListView != null && mPullToRefreshLayout != null) {
				mListView.setSelection(0);
				mPullToRefreshLayout.setRefreshing(isRefresh);
				getFansList(userId, 0, mOrder);
				Logger.e(TAG, "执行了。。。。。5555555");
			}
		} else {
			ToastUtil.showLongToast(context, R.string.net_error_1);
		}
	}

	/**
	 * 开始刷新
	 * 
	 */
	public void setRefresh() {
		// Only scrolls to the top and shows the spinner; unlike setRefresh(boolean) it sends no
		// request.
		if (NetUtil.isConnnected(context)) {
			if (mListView != null && mPullToRefreshLayout != null) {
				mListView.setSelection(0);
				mPullToRefreshLayout.setRefreshing(true);
			}
		} else {
			ToastUtil.showLongToast(context, R.string.net_error_1);
		}
	}

	private void showData(int type, Bundle bundle) {
		// type 0 is a successful reply; any other value carries an error message in VALUE.
		if (type == 0) {
			// 加载所有的联系人数据
			allFansList = bundle.getParcelableArrayList("VALUE");
			// 加载筛选的数据
			filterList = bundle.getParcelableArrayList("VALUE_1");
			fansCount = allFansList.size();
			if (fansCount > 0 && mSearchBarTv != null) {
				initSearchBar();
			}

			// Bundle.getInt gives 0 when COUNT is missing, and that 0 would be written into the
			// cached user's counter.
			Integer count = bundle.getInt("COUNT");
			updateFansCount(count);
			newFansCount = bundle.getInt("NEWCOUNT");
			// Example: NEWCOUNT 3 with 25 fans gives the first 3 fans plus a "more" row, 4 rows in
			// all. The i < size check caps the preview when NEWCOUNT is larger than the page.
			if (newFansCount > 0 && allFansList != null && allFansList.size() > 0) {
				// 新粉丝数大于0 则显示新粉丝的一列
				newFansList = new ArrayList<StarContactModel>();
				for (int i = 0; i < newFansCount; i++) {
					if (i < allFansList.size()) {
						newFansList.add(allFansList.get(i));
					}
				}
				StarContactModel moreModel = new StarContactModel();
				moreModel.itemType = 1;
				newFansList.add(moreModel);
				mAdapter.refresh(newFansList);
				Logger.e(TAG, "执行了吗。。。。。");
			} else if (isRefreshing) {
				newFansList = null;
				mAdapter.refresh(allFansList);
			} else {
				mAdapter.addData(allFansList);
			}

			if (mAdapter.getCount() == 0) {
				noDataView.setVisibility(View.VISIBLE);
			} else {
				noDataView.setVisibility(View.GONE);
			}

			// Pages hold up to 20 rows, so a page of fewer than 20 is treated as the last one.
			if (allFansList != null && allFansList.size() < 20) {
				// 显示没有更多数据的提示
				mListView.showNoMoreDataTips();
			} else {
				mListView.hideNoMoreDataTips();
			}

			// The preview has at most the new fans plus one row. In the 4-row example paging stays
			// off until "more" is tapped.
			if (newFansList != null && newFansList.size() > 0) {
				if (newFansList.size() < 20) {
					mListView.enableLastItemVisible(false);
				} else {
					mListView.enableLastItemVisible(true);
				}
			} else {
				if (allFansList.size() < 20) {
					mListView.enableLastItemVisible(false);
				} else {
					mListView.enableLastItemVisible(true);
				}
			}

			// Tells other screens to clear the unread-fans badge once a page has loaded.
			BroadcastHelper.sendNativeBroadcast("CLEAR_UNREAD_FANS_NUMBER", type);

		} else {
			String content = bundle.getString("VALUE");
			if (LocalStringUtils.isEmpty(content)) {
				content = getString(R.string.common_failed);
			}
			ToastUtil.showShortToastMessage(getActivity(), content);
		}
	}

	/**
	 * 点击关注按钮之后的操作
	 */
	private void notifyDataSetChanged() {
		// Optimistic update for the tapped contact. Their fan count goes up by one, so 5 becomes
		// 6, before the server confirms.
		data.isFollower = 1;
		data.isFollowing = false;
		data.counter.fanscount = data.counter.fanscount + 1;
		mAdapter.notifyDataSetChanged();
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		// Only these two actions are registered, so onReceive sees FANS_CONTACTACT and FOLLOW
		// replies through this filter.
		filter.addAction("FANS_CONTACTACT");
		filter.addAction("FOLLOW");
	}

	/**
	 * 更新fans的总数
	 * 
	 * @param fansCount
	 */
	private void updateFansCount(Integer fansCount) {
		// The server's total is written into the cached user's counter, which init and
		// initSearchBar read.
		User user = UserCacheUtil.getUser(XYApplication.getInstance());
		if (user != null && user.getCounter() != null) {
			UserCounter count = user.getCounter();
			count.setFanscount(fansCount);
		}
	}

	/**
	 * 关注
	 * 
	 * @param userId
	 */
	private void follow(String userId) {
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", ContactManager.TAG);
		bundle.putString("ID", userId);
		bundle.putString("PAGE", TAG);
		XYApplication.sendMessageToCore("FOLLOW", bundle);
	}

	/** 添加关注 */
	public void addFollow(String userId, int position) {
		followPosition = position;
		// The broadcast is sent and the row is marked followed at once; a null bundle makes
		// followSuccess treat it as a success.
		BroadcastHelper.addFollow(userId, TAG);
		followSuccess(null);
	}

	/** 取消关注 */
	public void cancelFollow(String userId, int position) {
		followPosition = position;
		// Like addFollow, the row's flags are cleared locally right after the broadcast, without
		// waiting for a reply.
		BroadcastHelper.cancelFollow(userId, TAG);
		cancelFollow();
	}

	private void follow(int type, Bundle bundle) {
		String page = bundle.getString("PAGE");
		if (TextUtils.isEmpty(page) || !page.equals(TAG)) {
			return;
		}
		if (type == 0) {
			followSuccess(bundle);
		} else {
			// A failed FOLLOW reply rolls the row at followPosition back to not followed and shows
			// the server's error.
			cancelFollow();
			XyStringHelper.showErrorTips(context, bundle);
		}
	}

	/**
	 * 更新关注状态
	 * 
	 * @param success
	 */
	private void follow(boolean success) {
		if (mAdapter.getCount() > 0) {
			ArrayList<StarContactModel> data = mAdapter.getData();
			// Sets the flag both on a UserModel built from the contact and on the contact itself;
			// the list is redrawn by the caller, followSuccess.
			StarContactModel starContactModel = data.get(followPosition);
			UserModel user = new UserModel(starContactModel);
			if (success) {
				user.isFollower = 1;
				starContactModel.isFollower = 1;
			} else {
				user.isFollower = 0;
				starContactModel.isFollower = 0;
			}
		}
	}

	/**
	 * 取消关注
	 */
	private void cancelFollow() {
		if (mAdapter.getCount() > 0) {
			ArrayList<StarContactModel> data = mAdapter.getData();
			StarContactModel starContactModel = data.get(followPosition);
			UserModel user = new UserModel(starContactModel);
			// Clears both the mutual flag (isDouble) and the following flag, then redraws the
			// list.
			user.isDouble = 0;
			user.isFollower = 0;
			starContactModel.isDouble = 0;
			starContactModel.isFollower = 0;
			mAdapter.refresh();
		}
	}

	private void followSuccess(Bundle bundle) {
		// 更新关注状态
		if (bundle != null) {
			// VALUE holds the server's verdict; false marks the row as not followed.
			boolean success = bundle.getBoolean("VALUE");
			follow(success);
			Logger.d(TAG, "关注：" + success);
		} else {
			follow(true);
		}

		// 刷新列表
		if (mAdapter.getCount() > 0) {
			ArrayList<StarContactModel> data = mAdapter.getData();
			StarContactModel starContactModel = data.get(followPosition);
			new UserModel(starContactModel);
			mAdapter.refresh();
		}
	}

}
