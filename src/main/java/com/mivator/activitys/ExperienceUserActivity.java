/*
 * Lists the users who ordered one experience class, identified by the ID extra, in pages, and lets
 * the viewer follow them from the list. Requests for the EXPERIENCE_USER_LIST action go out
 * through XYApplication.sendMessageToCore, and replies come back as broadcasts that onReceive
 * routes by action and by the TAG placed in the request. pageIndex and isRefresh are shared by
 * pull-to-refresh, scroll-to-end loading, the reload view and showData, which replaces or appends
 * rows based on isRefresh. Follow actions change the row model in place and refresh the adapter,
 * and followPosition names the row that the follow callbacks act on.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.mivator.activitys.dialog.LoadFailView;
import com.mivator.adapter.FansListViewAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.manager.ContactManager;
import com.mivator.service.manager.ExperienceManager;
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

/**
 * 体验课的下单用户
 *
 */
public class ExperienceUserActivity extends BaseActivity implements View.OnClickListener, OnLastItemVisibleListener, AdapterView.OnItemClickListener {
	public static final String TAG = "ExperienceUserActivity";
	protected LoadFailView loadFailView;
	/**
	 * 1-based page number; pull-to-refresh sets it back to 1 and each scroll-to-end load adds one.
	 */
	private int pageIndex = 1;
	private String userId;
	private int bizid;
	/**
	 * Chooses replace (true) or append (false) for the next successful page; it starts true so
	 * that the reply to init's request fills the empty list.
	 */
	private boolean isRefresh = true;
	/**
	 * Index of the row that addFollow or cancelFollow last named; follow replies act on that row,
	 * so it has to remain a valid index until they arrive.
	 */
	private int followPosition;
	/**
	 * The model from the follow button's tag in onClick, which notifyDataSetChanged then updates.
	 */
	private StarContactModel data;
	private int experienceCount;
	
	protected PullToRefreshLayout mPullToRefreshLayout;
	protected LastItemVisibleListView mListView;
	protected LinearLayout loadingBar;
	protected LinearLayout noDataView;
	
	private FansListViewAdapter mAdapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_common_list_layout;
	}

	
	@Override
	protected void findViewById() {
		mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.ptr_layout);
		mListView = (LastItemVisibleListView) findViewById(R.id.ptr_listview);
		loadingBar = (LinearLayout) findViewById(R.id.loading_data_tips);
		noDataView = (LinearLayout) findViewById(R.id.nodata_id);
		
		//加载刷新数据
		loadFailView = new LoadFailView(this, loadingBar);			
		loadFailView.setOnReloadDataListener(onReloadDataListener);
		
		mListView.showNoMoreText(false);
		mListView.setOnItemClickListener(this);
		mListView.setOnLastItemVisibleListener(this);
		
		ActionBarPullToRefresh.from(this).allChildrenArePullable().listener(this.onRefreshListener).setup(mPullToRefreshLayout);
	}

	@Override
	protected void init() {
		mAdapter = new FansListViewAdapter(this);
		mListView.setAdapter(mAdapter);
		
		// A missing extra gives -1, which then appears in the title built from experienceCount.
		bizid = getIntent().getIntExtra("ID", -1);
		experienceCount = getIntent().getIntExtra("COUNT", -1);
		
		String title = getString(R.string.experience_detail_numbers, experienceCount);
		setActionBarTitle(title);
		getExperience(bizid, pageIndex);
	}
	
	@Override
	protected void initTitle() {
		super.initTitle();
		mActionBarRightLayout.setVisibility(View.GONE);
	}

	/** 刷新监听 */
	private OnRefreshListener onRefreshListener = new OnRefreshListener() {
		@Override
		public void onRefreshStarted(View view) {
			isRefresh = true;
			pageIndex = 1;
			getExperience(bizid,pageIndex);
		}
	};
	
	/**
	 * This screen's TAG travels with the request so that onReceive can keep its reply apart from
	 * others on the same action.
	 */
	private void getExperience(int bizid,int pageIndex) {
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", ExperienceManager.TAG);
		bundle.putInt("ID", bizid);
		bundle.putInt("PAGE", pageIndex);
		bundle.putString("TAG", TAG);
		XYApplication.sendMessageToCore("EXPERIENCE_USER_LIST", bundle);

	}

	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}
	
	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		filter.addAction("EXPERIENCE_USER_LIST");
		filter.addAction("FOLLOW");
	}
	
	@Override
	public void onReceive(String action, int type, Bundle bundle) {
		// Every broadcast received hides the loading bar and ends the refresh spinner, whether or
		// not it is meant for this screen.
		this.loadingBar.setVisibility(View.GONE);
		this.mPullToRefreshLayout.setRefreshComplete();
		Logger.d(TAG, "action:" + action + ",type:" + type);
		// A reply without a TAG gives null from bundle.get, and TAG.equals(null) is false, so the
		// reply is skipped.
		if (action.equals("EXPERIENCE_USER_LIST") && TAG.equals(bundle.get("TAG"))) {
			showData(type,bundle);
		} else if(action.equals("FOLLOW") && TAG.equals(bundle.get("TAG"))) {
			follow(type,bundle);
		}
	}
	
	private void showData(int type,Bundle bundle) {
		if(type == 0){
			ArrayList<StarContactModel> modList=bundle.getParcelableArrayList("VALUE");
			Integer allCount = bundle.getInt("COUNT");
			if(isRefresh) {
				mAdapter.refresh(modList);
			} else {
				mAdapter.addData(modList);
			}
			if(mAdapter.getCount() == 0) {
				noDataView.setVisibility(View.VISIBLE);
			}else{
				noDataView.setVisibility(View.GONE);
			}
			
			// Fewer than 20 rows marks the last page: 20 rows leave auto-loading on, 12 rows
			// switch it off. A null list is not treated as short, so auto-loading stays on.
			if(modList != null && modList.size() < 20) {
				mListView.enableLastItemVisible(false);// 关闭自动加载
			}else {
				mListView.enableLastItemVisible(true);// 打开自动加载
			}
		}else{
			String content=bundle.getString("VALUE");
			// The generic failure text replaces an empty or missing server message.
			if(LocalStringUtils.isEmpty(content)){
				content = getString(R.string.common_failed);
			}
			ToastUtil.showShortToastMessage(this, content);
			// Only a failed load-more rolls the page back: a failure on page 4 leaves pageIndex at
			// 3, so the next scroll to the end requests page 4 again. After a failed refresh it
			// stays at 1.
			if(!isRefresh) {
				pageIndex--;
			}
		}
	}

	@Override
	public void onLastItemVisible() {
		// pageIndex is incremented before the request is sent, so a reload from the failure view
		// asks again for the current pageIndex, not page 1.
		pageIndex++;
		isRefresh = false;
		getExperience(bizid,pageIndex);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ArrayList<StarContactModel> data = mAdapter.getData();
		StarContactModel model = data.get(position);
		Intent intent = new Intent(this, PersonalHomePage.class);
		intent.putExtra("ID", model.userid);
		startActivity(intent);
	}

	/** 加载数据失败提示 */
	private void showLoadFail() {
		loadingBar.setVisibility(View.GONE);
		noDataView.setVisibility(View.GONE);
		// The failure layout is shown only over an empty list; when rows are loaded it is hidden
		// so that they stay visible.
		if (mAdapter.getCount() <= 0) {
			loadFailView.showLoadFailLayoutDelay(loadingBar);
		} else {
			loadFailView.hideLoadFailLayout();
		}
	}
	
	private LoadFailView.OnReloadDataListener onReloadDataListener = new LoadFailView.OnReloadDataListener() {
		@Override
		public void onReload() {
			try {
				// With no connection no request is made and the failure state returns; exceptions
				// are logged here, not thrown.
				if (NetUtil.isConnnected(context)) {
					loadingBar.setVisibility(View.VISIBLE);
					loadFailView.hideLoadFailLayout();
					// isRefresh is untouched, so the reply is handled as the failed request's
					// would have been.
					getExperience(bizid,pageIndex);
				} else {
					showLoadFail();
				}
			} catch (Exception e) {
				Logger.e(TAG, "onReloadDataListener", e);
			}
		}
	};
	
	//发送关注通知
	private void follow(String userid) {
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", ContactManager.TAG);
		bundle.putString("ID", userid);
		// The reply is accepted in follow(int, Bundle) only if it carries this PAGE value, and
		// onReceive also checks its TAG.
		bundle.putString("PAGE", TAG);//用来区分广播的response
		XYApplication.sendMessageToCore("FOLLOW", bundle);
	}
	
	/** 加关注 */
	public void addFollow(String userId, int position) {				
		followPosition = position;
		BroadcastHelper.addFollow(userId, TAG);
		// Passing null makes followSuccess mark the row as followed immediately, without waiting
		// for a reply.
		followSuccess(null);
	}

	/** 取消关注 */
	public void cancelFollow(String userId, int position) {		
		followPosition = position;
		BroadcastHelper.cancelFollow(userId, TAG);
		// The row's follow flags are cleared locally as soon as the request is handed on.
		cancelFollow();
	}	
	
	private void followSuccess(Bundle bundle) {
		if(bundle != null) {
			// A missing VALUE reads as false through Bundle.getBoolean, which leaves the row
			// marked as not followed.
			boolean followResult = bundle.getBoolean("VALUE");
			follow(followResult);
			Logger.d(TAG, "关注："+followResult);
		} else {
			follow(true);
		}
		if (mAdapter.getCount() > 0) {
			ArrayList<StarContactModel> data = mAdapter.getData();
			StarContactModel starContactModel = data.get(followPosition);
			UserModel userModel = new UserModel(starContactModel);
			mAdapter.refresh();
		}
	}
	
	private void follow(boolean isSuccess) {
		// Only the row model in the adapter's list changes here; followSuccess refreshes the
		// adapter afterwards.
		if (mAdapter.getCount() > 0) {
			ArrayList<StarContactModel> data = mAdapter.getData();
			StarContactModel starContactModel = data.get(followPosition);
			UserModel userModel = new UserModel(starContactModel);
			if (isSuccess) {
				userModel.isFollower = 1;
				starContactModel.isFollower = 1;
			} else {
				userModel.isFollower = 0;
				starContactModel.isFollower = 0;
			}
		}
	}
	
	//收到关注通知回复
	private void follow(int type, Bundle bundle) {
		String page = bundle.getString("PAGE");
		// Replies meant for another screen, or with no PAGE, are ignored.
		if(!TextUtils.isEmpty(page) && page.equals(TAG)) {
			if (type == 0) {
				//关注返回成功
				followSuccess(bundle);
			} else {
				//关注返回失败
				cancelFollow();
				// cancelFollow has just reset the row at followPosition; the bundle's error is
				// shown after that.
				XyStringHelper.showErrorTips(context, bundle);
			}
		}
	}
	
	private void cancelFollow() {
		// Both isDouble and isFollower go to 0, which also removes a mutual follow.
		if (mAdapter.getCount() > 0) {
			ArrayList<StarContactModel> data = mAdapter.getData();
			StarContactModel starContactModel = data.get(followPosition);
			UserModel userModel = new UserModel(starContactModel);
			userModel.isDouble = 0;
			userModel.isFollower = 0;
			starContactModel.isDouble = 0;
			starContactModel.isFollower = 0;
			mAdapter.refresh();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.follow_btn_layout: {
			// With no stored token the user is sent to log in and nothing is followed.
			if(TextUtils.isEmpty(UserCacheUtil.getToken())){
				Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
				startActivity(intent);
				return;
			}
			// The tapped button's tag must be the row's StarContactModel; that row changes on
			// screen before the FOLLOW request is sent.
			data = (StarContactModel) v.getTag();
			data.isFollowing = true;
			notifyDataSetChanged();
            follow(data.userid);
			break;
		}
		}
		
	}
	
	private void notifyDataSetChanged() {
		data.isFollower = 1;
		data.isFollowing = false;
		// One is added to the shown fan count per call, e.g. 9 becomes 10.
		data.counter.fanscount = data.counter.fanscount + 1;
		mAdapter.notifyDataSetChanged();
	}
}
