/*
 * Shows the user's blacklist in a pull-to-refresh list, requested page by page through
 * XYApplication.sendMessageToCore and answered via onReceive. Each page is assumed to hold 20
 * entries. A pull from the start reloads page 1 and replaces the list, while reaching the last row
 * asks for the next page and appends it. A BLACK_RELIEVE result passes the released user's ID to
 * the adapter's relieveData, and tapping a row opens that user's PersonalHomePage.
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
import com.mivator.adapter.BlackListViewAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.manager.SettingManager;
import com.mivator.service.util.LocalStringUtils;
import com.common.utils.ToastUtil;

import java.util.ArrayList;

/**
 * @desp 设置黑名单页面
 * 
 */
public class SettingBlackListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>,PullToRefreshBase.OnLastItemVisibleListener {
    
    private PullToRefreshListView mPullListView;
    
    private BlackListViewAdapter mAdapter;
    
    /**
     * Chooses replace versus append in onReceive; onRefresh sets it true and onLastItemVisible
     * sets it false.
     */
    private boolean isRefresh = true;
    
    /**
     * Set when a page returns fewer than 20 entries, which stops further page requests.
     */
    private boolean isLoadComplete = false;

    @Override
    protected void findViewById()
    {
        mPullListView = (PullToRefreshListView)findViewById(R.id.blacklist_id);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_system_setting_blacklist;
    }

    @Override
    protected void init()
    {
        setActionBarTitleId(R.string.system_setting_blacklist_string);
        mAdapter = new BlackListViewAdapter(this);
        mPullListView.setAdapter(mAdapter);
        mPullListView.setOnRefreshListener(this);
        mPullListView.setOnLastItemVisibleListener(this);
        mPullListView.setOnItemClickListener(itemClick);
        // Pulling is disabled until the first non-empty page arrives.
        mPullListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mPullListView.setLoadMoreBackgroundColor(getResources().getColor(R.color.white));
        getContactList(1);
    }
    
    /**
     * Pages start at 1; the manager tag routes the request to SettingManager.
     */
    private void getContactList(int page){
        Bundle data = new Bundle();
        data.putString("manager_tag", SettingManager.TAG);
        data.putInt("PAGE", page);
        XYApplication.sendMessageToCore("BLACK_LIST", data);
    }

    @Override
    protected boolean isRegisterBroadcast()
    {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter)
    {
        filter.addAction("BLACK_LIST");
        filter.addAction("BLACK_RELIEVE");
    }

    @Override
    public void onReceive(String action, int resultCode, Bundle data)
    {
        // Hides the initial loading indicator on any result, success or failure.
        findViewById(R.id.progressbar_id).setVisibility(View.GONE);
        if(resultCode == 0){
            if(action.equals("BLACK_LIST")){
                ArrayList<StarContactModel> contactList = data.getParcelableArrayList("VALUE");
                if(isRefresh){
                    mAdapter.refresh(contactList);
                }else{
                    // The page asked for holds the first user not listed yet; its first
                    // getCount() % 20 users, listed already when one was released, are skipped.
                    mAdapter.addData(new ArrayList<StarContactModel>(contactList.subList(Math.min(contactList.size(), mAdapter.getCount() % 20), contactList.size())));
                }
                // An empty page shows the no-data view; otherwise pull-from-start is enabled.
                if(contactList.size() == 0){
                    findViewById(R.id.nodata_id).setVisibility(View.VISIBLE);
                }else{
                    mPullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // With 45 blocked users the pages hold 20, 20 and 5, and the 5 marks the end.
                isLoadComplete = contactList.size()<20;
                mPullListView.setLoadMoreVisibility(false);
            }else if(action.equals("BLACK_RELIEVE")){
                String id = data.getString("ID");
                mAdapter.relieveData(id);
            }
        }else{
            // On failure, the VALUE string is shown, or a generic failure text when it is empty.
            String tipsString = data.getString("VALUE");
            if(LocalStringUtils.isEmpty(tipsString)){
                tipsString = getString(R.string.common_failed);
            }
            ToastUtil.showShortToastMessage(this, tipsString);
        }
        mPullListView.onRefreshComplete();
    }

	@Override
	public void onLastItemVisible() {
		if(isLoadComplete == false){	//判断不是加载完成，则加载更多
			// Next page is count / 20 + 1: 40 rows asks for page 3, and 39 rows after one release
			// asks for page 2, whose first 19 entries onReceive skips.
			getContactList(mAdapter.getCount() / 20 + 1);
			mPullListView.setLoadMoreVisibility(true);
		}else{
			mPullListView.setLoadMoreVisibility(false);
		}
		// Set even when nothing is requested, so a later result is still appended.
		isRefresh = false;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		isRefresh = true;
		getContactList(1);
	}
	
	private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener()
    {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // The position is offset by one for the list's header row.
            StarContactModel contactModel = (StarContactModel)mAdapter.getItem(position - 1);
            Intent intent = new Intent(SettingBlackListActivity.this, PersonalHomePage.class);
            intent.putExtra("ID", contactModel.userid);
            startActivity(intent);
        }
    };
}
