/*
 * Shows the user's own comments in a pull-to-refresh list that loads further pages when the last
 * row becomes visible. Each load goes out as a COMMENT_LIST message to the core through
 * XYApplication. The answer comes back into onReceive, either through the base class broadcast
 * filter or through the local SYSTEM_MESSAGE_ACTION receiver. The once flag lets one answer
 * through per request, so every path that starts a load sets it to true, while mPage and
 * mIsRefresh decide whether the answer replaces or extends the adapter's rows.
 */
package com.mivator.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.mivator.activitys.AllCommentsActivityNew;
import com.mivator.activitys.dialog.LoadFailView;
import com.mivator.adapter.MyCommentListViewAdapter;
import com.mivator.application.XYApplication;
import android.support.v4.content.LocalBroadcastManager;
import com.mivator.main.R;
import com.mivator.service.cache.model.MyCommentModel;
import com.mivator.service.manager.SettingManager;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.common.utils.ToastUtil;
import com.mivator.utils.BroadcastHelper;
import com.mivator.widget.LastItemVisibleListView;
import com.mivator.widget.OnLastItemVisibleListener;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * 我的评论列表
 */
public class MySendCommentFragment extends BaseFragment implements
		OnLastItemVisibleListener {

	/**
	 * Sent with each request and compared in onReceive, so only answers meant for this fragment
	 * are handled.
	 */
	private static final String TAG = MySendCommentFragment.class
			.getSimpleName();
	private PullToRefreshLayout mPullToRefreshLayout;
	private LastItemVisibleListView mListView;
	public static final int REQUEST_CODE_FILTER_TYPE = 1;
	private MyCommentListViewAdapter mAdapter;
	private int mfilterType = 0;// 筛选评论类型
	/**
	 * 1-based page counter, set back to 1 on refresh and raised by one each time the last row
	 * shows.
	 */
	private int mPage = 1;
	private View loadingLayout, noDataView;
	private LoadFailView loadFailView;
	/**
	 * True when the next accepted answer replaces the list, false when it is appended after a page
	 * load.
	 */
	private boolean mIsRefresh = true;
	/**
	 * When positive, an answer is cut to this many rows plus a "more" row; refreshData and
	 * onLastItemVisible set it back to 0.
	 */
	private int showCommentCount = 0;
	private LocalBroadcastManager broadcastManager;
	private SysMsgReceive sysMsgReceive;
	/**
	 * Copied from showCommentCount in init and sent with every request as VALUE_1.
	 */
	private int newCommentCount;
	/**
	 * commentDataList holds the last full answer; newCommentList holds the cut copy shown with the
	 * "more" row.
	 */
	private ArrayList<MyCommentModel> commentDataList, newCommentList;

	@Override
	public int getLayoutId() {
		return R.layout.activity_my_comment_list;
	}

	public void findViewById(View view) {

		mPullToRefreshLayout = (PullToRefreshLayout) view
				.findViewById(R.id.ptr_layout);
		mListView = (LastItemVisibleListView) view
				.findViewById(R.id.ptr_listview);
		noDataView = view.findViewById(R.id.nodata_id);
		loadingLayout = view.findViewById(R.id.progressbar_id);
		mListView.setOnLastItemVisibleListener(this);
		// Now find the PullToRefreshLayout and set it up
		ActionBarPullToRefresh.from(getActivity()).allChildrenArePullable()
				.listener(onRefreshListener).setup(mPullToRefreshLayout);
	}

	@Override
	public void createView(final LayoutInflater inflater, ViewGroup container,
			View view, Bundle savedInstanceState) {

		findViewById(view);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		// Needs mListView, so the views must already be found; loadFailView must exist before
		// getContactList, which uses it when offline.
		mAdapter = new MyCommentListViewAdapter(context);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(itemClick);
		loadFailView = new LoadFailView(getActivity());
		loadFailView.setOnReloadDataListener(onReloadDataListener);
		if (showCommentCount != newCommentCount) {
			newCommentCount = showCommentCount;
		}
		// First load of page 1; once is already true from its initializer.
		getContactList(1, true);
		registerSysMsgBroadcast();
		// Load-more footer stays hidden until an answer brings a full page.
		mListView.hideLastItemView();
	}

	private LoadFailView.OnReloadDataListener onReloadDataListener = new LoadFailView.OnReloadDataListener() {

		@Override
		public void onReload() {

			// Reopens the gate so the reloaded answer is not dropped as a repeat.
			once = true;
			getContactList(1, true);
		}

	};

	/**
	 * 下拉刷新数据
	 */
	private OnRefreshListener onRefreshListener = new OnRefreshListener() {

		@Override
		public void onRefreshStarted(View view) {

			refreshData();
		}
	};

	/**
	 * 刷新数据
	 */
	private void refreshData() {
		// Resets paging and the row cut so the answer replaces the list from page 1.
		once = true;
		mPage = 1;
		mIsRefresh = true;
		showCommentCount = 0;
		getContactList(1, false);

	}

	private void getContactList(int page, boolean isLoadCache) {
		// Offline: no request is sent and the failure layout takes the loading view's place.
		if (!NetUtil.isConnnected(getActivity())) {
			loadFailView.showLoadFailLayoutDelay(loadingLayout);
			return;
		}

		// onReceive accepts only answers whose TAG equals this fragment's TAG and whose QTYPE is
		// 1.
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", SettingManager.TAG);
		bundle.putInt("VALUE_1", newCommentCount);
		bundle.putInt("TYPE", mfilterType);
		bundle.putInt("PAGE", page);
		bundle.putInt("QTYPE", 1);
		bundle.putString("TAG", TAG);
		XYApplication.sendMessageToCore("COMMENT_LIST",
				bundle);
	}

	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter intentFilter) {
		intentFilter.addAction("COMMENT_LIST");

	}

	/**
	 * Request gate: the first matching answer sets it to false, and later answers are logged and
	 * ignored until a new load sets it again.
	 */
	boolean once = true;

	@Override
	public void onReceive(String action, int type, Bundle bundle) {
		Logger.d(TAG, "action:" + action + ",type:" + type);
		// The indicators are cleared for every broadcast, before the tag check.
		mPullToRefreshLayout.setRefreshComplete();
		loadingLayout.setVisibility(View.GONE);
		String tag = bundle.getString("TAG");
		int qtype = bundle.getInt("QTYPE");
		if (action.equals("COMMENT_LIST")
				&& !TextUtils.isEmpty(tag) && tag.equals(TAG) && qtype == 1) {
			if (once) {
				once = false;
				Logger.d(TAG, "onReceive ConstCode.ActionCode.COMMENT_LIST");
				Logger.e(TAG, type + "+++++++++++++++");
				// Type 0 carries the rows in VALUE; any other type carries an error text there.
				if (type == 0) {
					commentDataList = bundle
							.getParcelableArrayList("VALUE");
					// Example: showCommentCount 3 with 10 rows gives rows 0 to 2 plus a "more" row
					// of itemType 1; with 2 rows, the i < size check keeps both, then adds "more".
					if (showCommentCount > 0 && commentDataList != null
							&& commentDataList.size() > 0) {
						newCommentList = new ArrayList<MyCommentModel>();
						for (int i = 0; i < showCommentCount; i++) {
							if (i < commentDataList.size()) {
								newCommentList.add(commentDataList.get(i));
							}
						}
						MyCommentModel moreModel = new MyCommentModel();
						moreModel.itemType = 1;
						newCommentList.add(moreModel);
						mAdapter.refresh(newCommentList);
					} else if (mIsRefresh) {
						mAdapter.refresh(commentDataList);
					} else {
						mAdapter.addData(commentDataList);
					}
					if (mAdapter.getCount() == 0) {
						noDataView.setVisibility(View.VISIBLE);
					} else {
						noDataView.setVisibility(View.GONE);
					}
					// 20 counts as a full page. With 15 rows, paging is turned off because no next
					// page is expected; with 20, it is turned back on.
					if (newCommentList != null && newCommentList.size() > 0) {
						if (newCommentList.size() < 20) {
							mListView.enableLastItemVisible(false);
						} else {
							mListView.enableLastItemVisible(true);
						}
					} else {
						if (commentDataList.size() < 20) {
							mListView.enableLastItemVisible(false);
						} else {
							mListView.enableLastItemVisible(true);
						}
					}
					// 删除已读数
					BroadcastHelper.sendNativeBroadcast(
							"CLEAR_UNREAD_COMMENT_NUMBER",
							type);
					// Besides the broadcast, the stored unread push count is cleared under the
					// same action name.
					BroadcastHelper
							.cleanUnreadPushCount("CLEAR_UNREAD_COMMENT_NUMBER");
				} else {
					String content = bundle
							.getString("VALUE");
					if (LocalStringUtils.isEmpty(content)) {
						// Falls back to a generic failure text when no message came back.
						content = getString(R.string.common_failed);
					}
					ToastUtil.showShortToastMessage(context, content);
					loadFailView.showLoadFailLayoutDelay(loadingLayout);
				}
			} else {
				Logger.w(TAG, "多次结果，不接收");
			}

		}
	}

	private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// itemType 0 is a real comment; any other value is the "more" row added in onReceive.
			MyCommentModel data = (MyCommentModel) mAdapter.getItem(position);
			if (data.itemType == 0) {
				// type 1 opens the screen with TYPE 1 and any other type with TYPE 5; both pass
				// the comment and its topicid.
				if (data.type == 1) {
					Intent intent = new Intent(context,
							AllCommentsActivityNew.class);
					intent.putExtra("COMMENT_DATA", data);
					intent.putExtra("ID", data.topicid);
					intent.putExtra("TYPE", 1);
					intent.putExtra("IS_MORE_COMMENT", false);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,
							AllCommentsActivityNew.class);
					intent.putExtra("COMMENT_DATA", data);
					intent.putExtra("ID", data.topicid);
					intent.putExtra("TYPE", 5);
					intent.putExtra("IS_MORE_COMMENT", false);
					context.startActivity(intent);
				}
			} else {
				// 显示全部评论
				if (commentDataList != null && commentDataList.size() > 0) {
					Logger.d(TAG, "onItemClick");
					// Clearing the cut copy makes later size checks use the full list; all rows
					// are shown and paging is allowed again.
					newCommentList.clear();
					mAdapter.refresh(commentDataList);
					mListView.enableLastItemVisible(true);
					// After 500 ms, the first itemType 1 row is removed from the full list and the
					// adapter is redrawn.
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							for (MyCommentModel model : commentDataList) {
								if (model.itemType == 1) {
									// Breaking right after the removal ends the for-each; going on
									// iterating the changed ArrayList could throw
									// ConcurrentModificationException.
									commentDataList.remove(model);
									Logger.d(TAG, "删除更多项");
									break;
								}
							}
							mAdapter.refresh(commentDataList);
						}
					}, 500);
				}
			}
		}
	};

	/**
	 * 广播监听
	 */
	private class SysMsgReceive extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			// Intents without extras are ignored; otherwise ACTION and TYPE from the extras go
			// through the same onReceive path.
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				String action = bundle.getString("ACTION");
				int type = bundle.getInt("TYPE");
				MySendCommentFragment.this.onReceive(action, type, bundle);
			}

		}

	}

	// 注册广播
	private void registerSysMsgBroadcast() {
		IntentFilter intent = new IntentFilter();
		intent.addAction("SYSTEM_MESSAGE_ACTION");
		sysMsgReceive = new SysMsgReceive();
		// Registered in init and removed again in onDestroyView.
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		broadcastManager.registerReceiver(sysMsgReceive, intent);
	}

	@Override
	public void onDestroyView() {
		if (broadcastManager != null && sysMsgReceive != null) {
			broadcastManager.unregisterReceiver(sysMsgReceive);
			// Setting it to null keeps a second onDestroyView from unregistering twice.
			sysMsgReceive = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onLastItemVisible() {
		if (!NetUtil.isConnnected(getActivity())) {
			loadFailView.showLoadFailLayoutDelay(loadingLayout);
			return;
		}
		// Example: after page 1, the first last-row event requests page 2. mIsRefresh false makes
		// that answer append, and once reopens the gate.
		mPage++;
		getContactList(mPage, false);
		mIsRefresh = false;
		once = true;
		showCommentCount = 0;
	}

	/**
	 * 下拉刷新
	 */
	private OnRefreshListener myOnRefreshListener = new OnRefreshListener() {

		@Override
		public void onRefreshStarted(View view) {

			setRefresh(true);
		}
	};

	/**
	 * 设置自动下拉刷新
	 * 
	 * @param isRefresh
	 */
	public void setRefresh(boolean isRefresh) {
		// Unlike the other load paths, offline here shows a toast instead of the failure layout.
		if (!NetUtil.isConnnected(context)) {
			ToastUtil.showLongToast(context, R.string.net_error_1);
			return;
		}
		// Returns quietly if the views have not been found yet.
		if (mListView == null || mPullToRefreshLayout == null) {
			return;
		}
		// Jumps to the top and shows the indicator, then reloads page 1 in replace mode.
		mListView.setSelection(0);
		mPullToRefreshLayout.setRefreshing(isRefresh);
		once = true;
		mPage = 1;
		mIsRefresh = true;
		getContactList(1, true);

	}

	/**
	 * 重置下拉刷新
	 */
	public void resetRefresh(boolean isRefresh) {
		// Rebinds the pull gesture to myOnRefreshListener, so later pulls go through setRefresh,
		// with its network toast, instead of refreshData.
		ActionBarPullToRefresh.from(getActivity()).allChildrenArePullable()
				.listener(myOnRefreshListener).setup(mPullToRefreshLayout);
		if (isRefresh) {
			setRefresh(isRefresh);
		}
	}
}
