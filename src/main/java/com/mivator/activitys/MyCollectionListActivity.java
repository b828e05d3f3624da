/*
 * Shows the current user's collection list with pull-down refresh and pull-up paging.
 * getContactList posts a "COLLECTION_LIST" message to the core with the cached user id and a page
 * number. onReceive then replaces or appends the returned posts, depending on mIsRefresh. Pulling
 * stays disabled until the first reply, after which enablePullList turns on both directions.
 */
package com.mivator.activitys;

import android.app.Dialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.adapter.MyCollectionListViewAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.PostModel;
import com.mivator.service.manager.SettingManager;
import com.mivator.service.util.LocalStringUtils;
import com.common.utils.ToastUtil;
import com.mivator.utils.UserCacheUtil;

import java.util.ArrayList;

public class MyCollectionListActivity extends BaseActivity {
	private PullToRefreshListView mPullGridView;
	private MyCollectionListViewAdapter mAdapter;
	private Dialog mLoadingDialog = null;
	/**
	 * True makes the next reply replace the list; false makes it append.
	 */
	private boolean mIsRefresh = true;
	/**
	 * Page last requested by a pull-up; a pull-down resets it to 0, so the next pull-up after a
	 * refresh asks for page 1.
	 */
	private int mPage = 0;
	@Override
	protected void findViewById() {
		mPullGridView = (PullToRefreshListView) findViewById(R.id.my_collection_id);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_collection_list;
	}

	@Override
	protected void init() {
		setActionBarTitleId(R.string.my_collection);
		mPullGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				mIsRefresh = true;
				getContactList(0, false);
				mPage = 0;
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				mIsRefresh = false;
				mPage += 1;
				getContactList(mPage, false);
			}
		});
		mAdapter = new MyCollectionListViewAdapter(MyCollectionListActivity.this);
		mPullGridView.setMode(PullToRefreshBase.Mode.DISABLED);
		mPullGridView.setAdapter(mAdapter);

		// Only this first load shows the progress dialog; later pulls rely on the pull indicator.
		getContactList(0, true);
	}
	
	private void getContactList(int index, boolean showprogress) {

		if (showprogress) {
			processLoading();
		}

		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", SettingManager.TAG);
		bundle.putString("VALUE", UserCacheUtil.getUserId());
		bundle.putInt("PAGE", index);
		XYApplication.sendMessageToCore("COLLECTION_LIST", bundle);
	}

	private void processLoading() {
		// The dialog is created once and reused on later calls.
		if (null == mLoadingDialog) {
			mLoadingDialog = DialogFactory.createIndeterminateProgressDialog(this, null, null, true, true);
		}
		mLoadingDialog.show();
	}

	private void cancelLoadingDialog() {
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.cancel();
		}
	}
	private void enablePullList() {
		if (mPullGridView.getMode() == PullToRefreshBase.Mode.DISABLED) {
			mPullGridView.setMode(PullToRefreshBase.Mode.BOTH);
		}
	}
	
	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		filter.addAction("COLLECTION_LIST");
	}
	@Override
	public void onReceive(String action, int type, Bundle bundle) {

		// The dialog is closed before the action check, so any reply ends the spinner.
		cancelLoadingDialog();

		if (action.equals("COLLECTION_LIST")) {

			if (type == 0) {
				ArrayList<PostModel> modList = bundle.getParcelableArrayList("VALUE");

				if (mIsRefresh) {
					// Posts go to the nested mAdapter of MyCollectionListViewAdapter: refresh on
					// the first load or a pull-down, addData on a pull-up.
					mAdapter.mAdapter.refresh(modList);
				} else {
					mAdapter.mAdapter.addData(modList);
				}
			} else {
				String content = bundle.getString("VALUE");
				if (LocalStringUtils.isEmpty(content)) {
					content = this.getString(R.string.common_failed);
				}
				ToastUtil.showShortToastMessage(this, content);
			}
			mPullGridView.onRefreshComplete();
			// Because pulls are turned on only after a reply, no pull can start before the first
			// page is handled; later calls leave the mode unchanged.
			enablePullList();

		}
	}
	
}
