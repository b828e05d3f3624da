/*
 * Shows system notices in a paged list that supports pull-to-refresh and loads the next page when
 * the last row becomes visible. getContactList sets the once flag and sends a "SYS_MSG_LIST"
 * request carrying the user id, notice count and page. onReceive handles only the first reply
 * after each request, replacing the list on a refresh or appending to it otherwise. Replies arrive
 * both through the base class's broadcast filter and through a LocalBroadcastManager receiver for
 * "SYSTEM_MESSAGE_ACTION", which forwards to the same onReceive; onDestroy unregisters that
 * receiver. mPage and mIsRefresh are shared by the refresh listener, the paging callback and
 * onReceive.
 */
package com.mivator.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.mivator.adapter.MySysMsgListViewAdapter;
import com.mivator.application.XYApplication;
import android.support.v4.content.LocalBroadcastManager;
import com.mivator.main.R;
import com.mivator.service.cache.model.SystemMessageModel;
import com.mivator.service.manager.SettingManager;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.common.utils.ToastUtil;
import com.mivator.utils.BroadcastHelper;
import com.mivator.utils.UserCacheUtil;
import com.mivator.widget.LastItemVisibleListView;
import com.mivator.widget.OnLastItemVisibleListener;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class MySysMsgListActivity extends BaseActivity implements OnLastItemVisibleListener {

    private static final String TAG = "MySysMsgListActivity";

    private View loadingView;

    private View noDataView;

    private LastItemVisibleListView mListView;

    private MySysMsgListViewAdapter mAdapter;

    private LocalBroadcastManager broadcastManager;

    private SysMsgReceive sysMsgReceive;

    /**
     * The last page requested. Refresh resets it to 1 and onLastItemVisible increments it.
     */
    private int mPage = 1;

    /**
     * Tells onReceive whether to replace the adapter's rows (true) or append to them (false).
     */
    private boolean mIsRefresh = true;

    private PullToRefreshLayout mPullToRefreshLayout;

    /**
     * Set true by each request and cleared by the first reply, so any further reply before the
     * next request is only logged.
     */
    boolean once = false;

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {

        @Override
        public void onRefreshStarted(View view) {

            // Refresh resets paging, so the reply replaces the list starting again from page 1.
            mIsRefresh = true;
            mPage = 1;
            getContactList(1);
        }
    };

    @Override
    protected void findViewById() {

        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.ptr_layout);
        mListView = (LastItemVisibleListView) findViewById(R.id.ptr_listview);
        loadingView = findViewById(R.id.progressbar_id);
        noDataView = findViewById(R.id.nodata_id);
        mListView.setOnLastItemVisibleListener(this);
        ActionBarPullToRefresh.from(this).allChildrenArePullable().listener(onRefreshListener)
                .setup(mPullToRefreshLayout);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_my_system_msg_list;
    }

    @Override
    protected void init() {

        setActionBarTitleId(R.string.system_string);
        mAdapter = new MySysMsgListViewAdapter(this);
        mListView.setAdapter(mAdapter);
        getContactList(1);
        registerSysMsgBroadcast();
    }

    private void registerSysMsgBroadcast() {

        IntentFilter filter = new IntentFilter();
        filter.addAction("SYSTEM_MESSAGE_ACTION");
        sysMsgReceive = new SysMsgReceive();
        broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.registerReceiver(sysMsgReceive, filter);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Skips unregistering if onDestroy runs before registerSysMsgBroadcast has created the
        // receiver.
        if (sysMsgReceive != null) {
            broadcastManager.unregisterReceiver(sysMsgReceive);
        }
    }

    @Override
    protected boolean isRegisterBroadcast() {

        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {

        filter.addAction("SYS_MSG_LIST");
    }

    @Override
    public void onReceive(String action, int type, Bundle bundle) {

        Logger.e(TAG, "received from core");
        // The refresh spinner is stopped for every reply, including replies that are then ignored.
        mPullToRefreshLayout.setRefreshComplete();
        // Only the first answer to each request is handled
        if (once) {
            once = false;
            loadingView.setVisibility(View.GONE);
            if (type == 0) {
                if (action.equals("SYS_MSG_LIST")) {
                    ArrayList<SystemMessageModel> lst = bundle.getParcelableArrayList("VALUE");
                    if (mIsRefresh) {
                        mAdapter.refresh(lst);
                    } else {
                        mAdapter.addData(lst);
                    }
                    if (mAdapter.getCount() == 0) {
                        noDataView.setVisibility(View.VISIBLE);
                    } else {
                        noDataView.setVisibility(View.GONE);
                    }
                    // A page with fewer than 20 items is treated as the last one, so paging stops;
                    // a page with 20 or more keeps it on. For example, page 3 returning 12 items
                    // disables the last-item callback until a refresh returns a full page.
                    if (lst.size() < 20) {
                        mListView.enableLastItemVisible(false);
                    } else {
                        mListView.enableLastItemVisible(true);
                    }
                    // After a successful load, broadcasts a request to clear the unread
                    // system-message count, passing type, which is 0 on this path.
                    BroadcastHelper.sendNativeBroadcast("CLEAR_UNREAD_SYS_MESSAGE_NUMBER", type);
                }
            } else {
                String content = bundle.getString("VALUE");
                if (LocalStringUtils.isEmpty(content)) {
                    content = getString(R.string.common_failed);
                }
                ToastUtil.showShortToastMessage(this, content);
            }
        } else {
            Logger.d(TAG, "多次接收系统消息广播，不在处理");
        }
    }

    private void getContactList(int index) {

        // Set before sending, so that the matching reply is accepted in onReceive.
        this.once = true;
        Logger.d(TAG, "请求系统通知");
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", SettingManager.TAG);
        bundle.putString("VALUE", UserCacheUtil.getUserId());
        bundle.putInt("VALUE_1", UserCacheUtil.getUserConfig().noticecount);
        bundle.putInt("PAGE", index);
        XYApplication.sendMessageToCore("SYS_MSG_LIST", bundle);
    }

    @Override
    public void onLastItemVisible() {

        mPage++;
        getContactList(mPage);
        // Cleared after the request is sent; onReceive reads it when the reply arrives and appends
        // the page.
        mIsRefresh = false;
    }

    private class SysMsgReceive extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Reads ACTION and TYPE from the extras and forwards the whole bundle, so a broadcast
            // sent by hand must carry the list under "VALUE" just like a core reply. An intent
            // with no extras is ignored.
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                Logger.e(TAG, "收到手动发来的系统通知广播...");
                String action = bundle.getString("ACTION");
                int type = bundle.getInt("TYPE");
                MySysMsgListActivity.this.onReceive(action, type, bundle);
            }
        }
    }
}
