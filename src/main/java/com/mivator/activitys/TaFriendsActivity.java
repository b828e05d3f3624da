/*
 * Shows another user's friends: init reads the user ID from the launching intent's "ID" extra,
 * attaches an empty adapter and sends a "TA_FRIENDS" request to the core layer tagged with the
 * discovery manager. The answer comes back as a broadcast with the same action, which this screen
 * subscribes to through isRegisterBroadcast and setBroadcaseFilter, and onReceive appends the
 * returned contacts to the adapter.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mivator.adapter.TaFriendListViewAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.manager.DiscoveryManager;

import java.util.ArrayList;

/**
 * 他的朋友
 */
public class TaFriendsActivity extends BaseActivity {

	private PullToRefreshListView mPullListView;
	private TaFriendListViewAdapter mAdapter;
	private String mID;

	@Override
	protected void findViewById() {
		mPullListView = (PullToRefreshListView) findViewById(R.id.ta_friend_listview_id);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_ta_friends;
	}

	@Override
	protected void init() {
		setActionBarTitleId(R.string.ta_friend_string);

		Intent intent = getIntent();
		// A missing "ID" extra yields null, which is forwarded unchanged in the request bundle.
		mID = intent.getStringExtra("ID");

		mAdapter = new TaFriendListViewAdapter(TaFriendsActivity.this);
		mPullListView.setAdapter(mAdapter);
		Bundle bundle = new Bundle();
		bundle.putString("ID", mID);
		bundle.putString("manager_tag", DiscoveryManager.TAG);
		XYApplication.sendMessageToCore("TA_FRIENDS", bundle);
	}

	@Override
	protected void initTitle() {
		super.initTitle();
	}

	@Override
	protected void onActionBarRightTextClick() {

	}

	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		filter.addAction("TA_FRIENDS");
	}

	@Override
	public void onReceive(String action, int type, Bundle bundle) {
		// Only type 0 is handled; any other type for this action leaves the list as it is.
		if (action.equals("TA_FRIENDS") && type == 0) {
			ArrayList<StarContactModel> dataList = bundle
					.getParcelableArrayList("VALUE");
			// Data is appended rather than replaced, so each answer adds to what is already shown.
			mAdapter.addData(dataList);
		}
	}

}
