/*
 * Lists the users hidden from the timeline, twenty per page, and lets the user open one's home
 * page. init asks the core for page 1 through a "TIMELINE_BLACK_LIST" message. Replies, and
 * notices that a user was released ("TIMELINE_BLACK_RELIEVE"), come back through onReceive. The
 * isRefresh flag, set by pull-to-refresh or by reaching the last row, decides whether a reply
 * replaces the adapter's data or is appended. isLoadComplete stops further page requests once a
 * short page arrives.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mivator.adapter.BlackListTimelineViewAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.manager.SettingManager;
import com.mivator.service.util.LocalStringUtils;
import com.common.utils.ToastUtil;

import java.util.ArrayList;

public class SettingTimelineBlackListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener {

	private PullToRefreshListView mPullListView;
	private BlackListTimelineViewAdapter mAdapter;
	/**
	 * True means the next TIMELINE_BLACK_LIST reply replaces the list; onLastItemVisible clears it
	 * so that later replies append.
	 */
	private boolean isRefresh = true;
	/**
	 * Set when a page holds fewer than 20 users, the page size this screen assumes throughout.
	 */
	private boolean isLoadComplete = false;
	
	@Override
	protected void findViewById() {
		mPullListView = (PullToRefreshListView) findViewById(R.id.timeline_blacklist_id);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_system_timeline_blacklist;
	}

	@Override
	protected void init() {
		setActionBarTitleId(R.string.system_setting_timeline_blacklist_string);
		
		mAdapter = new BlackListTimelineViewAdapter(this);
		mPullListView.setAdapter(mAdapter);
		mPullListView.setOnRefreshListener(this);
		mPullListView.setOnLastItemVisibleListener(this);
		mPullListView.setOnItemClickListener(itemClick);
		// Pulling stays off until a non-empty page arrives in onReceive.
		mPullListView.setMode(PullToRefreshBase.Mode.DISABLED);
		mPullListView.setLoadMoreBackgroundColor(getResources().getColor(R.color.white));
		
		getContactList(1);
	}
 
	private void getContactList(int page) {
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", SettingManager.TAG);
		bundle.putInt("PAGE", page);
		
		XYApplication.sendMessageToCore("TIMELINE_BLACK_LIST", bundle);
	}
	
	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter intent) {
		intent.addAction("TIMELINE_BLACK_LIST");
		intent.addAction("TIMELINE_BLACK_RELIEVE");
	}

	@Override
	public void onReceive(String action, int code, Bundle bundle) {
		// Any reply, success or failure, hides the initial loading spinner.
		findViewById(R.id.progressbar_id).setVisibility(View.GONE);
		if (code == 0) {
			if (action.equals("TIMELINE_BLACK_LIST")) {
				ArrayList<StarContactModel> lst = bundle.getParcelableArrayList("VALUE");
				// Worked example for appending: with 38 users shown, onLastItemVisible asks for
				// page 38/20+1 = 2, and the first 38%20 = 18 entries of that page are dropped
				// here. Math.min keeps subList in range when the page is shorter than that.
				if (isRefresh) {
					mAdapter.refresh(lst);
				} else {
					// The page asked for holds the first user not listed yet; its first
					// getCount() % 20 users, listed already when one was released, are skipped.
					mAdapter.addData(new ArrayList<StarContactModel>(lst.subList(Math.min(lst.size(), mAdapter.getCount() % 20), lst.size())));
				}
				
				// An empty reply shows the no-data view, while a non-empty one enables
				// pull-to-refresh from the top.
				if (lst.size() == 0) { 
					findViewById(R.id.nodata_id).setVisibility(View.VISIBLE);
				} else {
					mPullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
				// A last page of exactly 20 leaves loading open, so one more request is made and
				// its empty reply ends paging.
				isLoadComplete = (lst.size() < 20);
				mPullListView.setLoadMoreVisibility(false);
			} else if (action.equals("TIMELINE_BLACK_RELIEVE")) {
				// Passes the released user's ID to the adapter, whose changed count then shifts
				// the page arithmetic in onLastItemVisible.
				mAdapter.relieveData(bundle.getString("ID"));
			}
		} else {
			// On failure VALUE holds an error text, and an empty text falls back to the generic
			// failure string.
			String message = bundle.getString("VALUE");
			
			if (LocalStringUtils.isEmpty(message)) {
				message = getString(R.string.common_failed);
			}
			
			ToastUtil.showShortToastMessage(this, message);
		}
		// Called on every reply so the pull indicator stops even after an error.
		mPullListView.onRefreshComplete();
	}
	
	private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// position counts one row before the first user, so position 1 maps to adapter item 0.
			StarContactModel data = (StarContactModel) mAdapter.getItem(position - 1);
			
			Intent intent = new Intent(SettingTimelineBlackListActivity.this, PersonalHomePage.class);
			intent.putExtra("ID", data.userid);
			startActivity(intent);
		}
	};

	@Override
	public void onLastItemVisible() {
		if (!isLoadComplete) {
			// For example, 40 users shown requests page 3; the load-more footer stays visible
			// until the reply hides it.
			getContactList(mAdapter.getCount() / 20 + 1);
			
			mPullListView.setLoadMoreVisibility(true);
		} else {
			mPullListView.setLoadMoreVisibility(false);
		}
		// Cleared even when nothing is requested, so the next list reply appends unless a
		// pull-to-refresh sets it back.
		isRefresh = false;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Page 1 restarts the list, so its reply must replace rather than append.
		isRefresh = true;
		getContactList(1);
	}
}
