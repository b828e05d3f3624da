/*
 * Shows a paged, pull-to-refresh list of suggested contacts. Page requests and follow requests are
 * sent as messages to the core with a manager tag, and the answers come back as "MAY_KNOW_CONTACT"
 * and "FOLLOW" broadcasts handled in onReceive. isRefresh is set by pull-to-refresh or by reaching
 * the last row, and it decides whether a page replaces or extends the adapter data. A follow click
 * changes the row model at once, and the reply, matched by its PAGE value, then confirms or
 * reverts that change.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.mivator.adapter.MayKnowListViewAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.ContactCounterModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.manager.ContactManager;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.common.utils.ToastUtil;
import com.mivator.utils.BroadcastHelper;
import com.mivator.utils.XyStringHelper;
import com.mivator.widget.LastItemVisibleListView;
import com.mivator.widget.OnLastItemVisibleListener;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * @comment 可能认识的人
 */
public class MayBeKnowContactActivity extends BaseActivity implements
		View.OnClickListener, OnLastItemVisibleListener {

	/**
	 * Also sent as the "PAGE" value of follow requests, so that follow(int, Bundle) ignores follow
	 * replies meant for other screens.
	 */
	private static final String TAG = MayBeKnowContactActivity.class
			.getSimpleName();

	private PullToRefreshLayout mPullToRefreshLayout; // 下拉刷新组件
	private LastItemVisibleListView mListView; // ListView控件
	private MayKnowListViewAdapter mAdapter; // 可能认识的人列表
	private LinearLayout loadingBar; // 数据加载提示

	/**
	 * True for the first load and for pull-to-refresh, false after the last row becomes visible;
	 * showData reads it to replace or append.
	 */
	private boolean isRefresh = true; // 是否下拉刷新

	private View noDataView;

	/**
	 * Index into the adapter data used by followSuccess, follow(boolean) and cancelFollow(); only
	 * addFollow and cancelFollow(String, int) set it.
	 */
	private int followPosition; // 关注的位置
	/**
	 * The row model taken from the clicked follow button's tag; notifyDataSetChanged edits it in
	 * place.
	 */
	private StarContactModel data; // 关注的对象
	@Override
	protected void findViewById() {
		mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.ptr_layout);
		mListView = (LastItemVisibleListView) findViewById(R.id.ptr_listview);
		loadingBar = (LinearLayout) findViewById(R.id.loading_data_tips);
		noDataView = findViewById(R.id.nodata_id);
		// Any child of the layout can start a pull, which calls onRefreshListener.
		ActionBarPullToRefresh.from(this).allChildrenArePullable()
				.listener(onRefreshListener).setup(mPullToRefreshLayout);
	}
	@Override
	protected void initTitle() {
		super.initTitle();
		mActionBarRightLayout.setVisibility(View.GONE);
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_maybe_know_contact;
	}

	@Override
	protected void init() {
		setActionBarTitleId(R.string.may_know_people_string);
		
		mAdapter = new MayKnowListViewAdapter(this);
		mListView.setAdapter(mAdapter);
		
		mAdapter.setOnFollowButtonClickListener(this);
		mListView.setOnItemClickListener(mItemClick);
		getMayKnowList(0, true); // 首次加载
	}

	/**
	 * Click
	 **/
	private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			ArrayList<StarContactModel> data = mAdapter.getData();
			// The click position indexes the adapter data directly, and the user ID goes to
			// PersonalHomePage under "ID".
			StarContactModel model = data.get(position);
			Intent intent = new Intent(MayBeKnowContactActivity.this,
					PersonalHomePage.class);
			intent.putExtra("ID", model.userid);
			startActivity(intent);
		}
	};

	/**
	 * 获取联系人
	 * 
	 * @param pageIndex
	 * @param full
	 */
	private void getMayKnowList(int pageIndex, boolean full) {
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag",
				ContactManager.TAG);
		// "PAGE" carries whatever index the caller passes; onLastItemVisible passes the current
		// row count, so with 20 rows shown the next request asks for index 20.
		bundle.putInt("PAGE", pageIndex);
		XYApplication.sendMessageToCore("MAY_KNOW_CONTACT",
				bundle);
	}

	/** 下拉刷新监听 */
	private OnRefreshListener onRefreshListener = new OnRefreshListener() {

		@Override
		public void onRefreshStarted(View view) {
			isRefresh = true;
			getMayKnowList(0, false);

		}
	};

	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		filter.addAction("MAY_KNOW_CONTACT");
		filter.addAction("FOLLOW");
	}

	@Override
	public void onReceive(String action, int type, Bundle bundle) {
		// The loading bar and the refresh spinner are cleared for any broadcast, before the null
		// checks, so an empty or failed reply still ends the loading state.
		loadingBar.setVisibility(View.GONE);
		mPullToRefreshLayout.setRefreshComplete();
		if (bundle == null || TextUtils.isEmpty(action)) {
			return;
		}
		if (action.equals("MAY_KNOW_CONTACT")) {
			showData(type, bundle);
		} else if (action.equals("FOLLOW")) {
			follow(type, bundle);
		}
	}

	/**
	 * Type 0 means "VALUE" holds the contact list, and after showing it an unread-clear broadcast
	 * is sent with that type. Any other type carries an error text that is shown as a toast, or
	 * common_failed when the text is empty.
	 */
	private void showData(int type, Bundle bundle) {
		// 联系人
		if (type == 0) {
			ArrayList<StarContactModel> lst = bundle
					.getParcelableArrayList("VALUE");
			if (isRefresh) {
				mAdapter.refresh(lst);
			} else {
				mAdapter.addData(lst);
			}
			//无数据显示
			if (mAdapter.getCount() == 0) {
				noDataView.setVisibility(View.VISIBLE);
			} else {
				noDataView.setVisibility(View.GONE);
			}
			// A page shorter than 20 counts as the last one: 12 rows show the no-more-data tip,
			// while exactly 20 hide it so that scrolling to the end asks for another page; a null
			// list also hides it.
			if (lst != null && lst.size()< 20) {
				mListView.showNoMoreDataTips();
			} else {
				mListView.hideNoMoreDataTips();
			}
			// 清除未读冒泡
			BroadcastHelper.sendNativeBroadcast(
					"CLEAR_UNREAD_MAY_KNOW_NUMBER",
					type);
		} else {
			String content = bundle.getString("VALUE");
			if (LocalStringUtils.isEmpty(content)) {
				content = getString(R.string.common_failed);
			}
			ToastUtil.showShortToastMessage(this, content);
		}
	}

	private void notifyDataSetChanged() {
		// Marks the row as followed locally before the server answers, clears its in-progress flag
		// and adds one to its fan count; counter must be non-null here.
		data.isFollower = 1;
		data.isFollowing = false;
		ContactCounterModel counter = data.counter;
		counter.fanscount=counter.fanscount+1;
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.follow_btn_layout) {
			// The follow button's tag must hold the StarContactModel of its row.
			data = (StarContactModel) v.getTag();
			data.isFollowing = true;
			notifyDataSetChanged();
			follow(data.userid);
		}
	
	}

	private void follow(String userId) {
		Bundle b = new Bundle();
		b.putString("manager_tag", ContactManager.TAG);
		b.putString("ID", userId);
		b.putString("PAGE", TAG);
		XYApplication.sendMessageToCore("FOLLOW", b);
	}

	@Override
	public void onLastItemVisible() {
		isRefresh = false;
		// The next request starts at the current row count, so pages are addressed by item offset
		// rather than by page number.
		int nextIndex = mAdapter.getCount();
		getMayKnowList(nextIndex, false);

	}
	

	/**
	 * 关注用户
	 * 
	 * @param userId
	 * @param position
	 */
	public void addFollow(String userId, int position) {
		followPosition = position;
		BroadcastHelper.addFollow(userId, TAG);
		// No reply bundle is passed, so followSuccess treats the follow as having succeeded.
		followSuccess(null);
	}

	/**
	 * 取消关注
	 * 
	 * @param userId
	 * @param position
	 */
	public void cancelFollow(String userId, int position) {
		followPosition = position;
		BroadcastHelper.cancelFollow(userId, TAG);
		cancelFollow();
	}

	/**
	 * 关注是否成功
	 * 
	 * @param bundle
	 */
	private void followSuccess(Bundle bundle) {
		// A reply bundle carries the outcome in "VALUE"; without a bundle, success is assumed.
		if (bundle != null) {
			boolean success = bundle.getBoolean("VALUE");
			follow(success);
			Logger.d(TAG, "关注：" + success);
		} else {
			follow(true);
		}

		if (mAdapter.getCount() > 0) {
			ArrayList<StarContactModel> data = mAdapter.getData();
			StarContactModel starContactModel = data.get(followPosition);
			UserModel user = new UserModel(starContactModel);
			mAdapter.refresh();
		}

	}

	/**
	 * 直接刷新
	 * 
	 * @param success
	 */
	private void follow(boolean success) {
		// Sets isFollower to 1 or 0 on the row at followPosition; with an empty adapter nothing
		// changes.
		if (mAdapter.getCount() > 0) {
			ArrayList<StarContactModel> data = mAdapter.getData();
			StarContactModel starContactModel = data.get(followPosition);
			UserModel user = new UserModel(starContactModel);

			if (success) {
				user.isFollower = 1;
				starContactModel.isFollower=1;
			} else {
				user.isFollower = 0;
				starContactModel.isFollower=0;
			}
		}

	}

	private void follow(int type, Bundle bundle) {
		// 关注相关的接口
		String page = bundle.getString("PAGE");
		// 是否是当前页面
		if (TextUtils.isEmpty(page) || !page.equals(TAG)) {
			// A reply whose "PAGE" is missing or differs from TAG came from another screen and is
			// dropped.
			return;
		}
		// Type 0 confirms the follow; any other type reverts the row through cancelFollow() and
		// then shows the error carried in the bundle.
		if (type == 0) {
			// 关注
			followSuccess(bundle);
		} else {
			// 其它操作
			cancelFollow();
			XyStringHelper.showErrorTips(context, bundle);
		}

	}

	/**
	 * 取消关注
	 */
	private void cancelFollow() {
		// Clears both the mutual-follow flag and the follower flag on the row at followPosition,
		// then refreshes the adapter; an empty adapter is left as it is.
		if (mAdapter.getCount() > 0) {
			ArrayList<StarContactModel> data = mAdapter.getData();
			StarContactModel starContactModel = data.get(followPosition);
			UserModel user = new UserModel(starContactModel);
			user.isDouble = 0;
			user.isFollower = 0;
			starContactModel.isDouble=0;
			starContactModel.isFollower=0;
			mAdapter.refresh();
		}
	}

}
