/*
 * Shows a paged list of recommended apps with pull-to-refresh, scroll-to-load-more, a no-data
 * view, a reload-on-failure view, and a download dialog when a row is tapped. Each page is
 * requested by passing an "APP_RECOMMEND" message to XYApplication.sendMessageToCore. The reply
 * comes back as a broadcast to onReceive, which is registered by BaseActivity.onCreate using the
 * filter built here. The isRefresh flag is shared between the request triggers and onReceive. It
 * decides whether the arriving list replaces or extends the adapter contents. BaseActivity calls
 * findViewById before init, so the list view exists when init attaches the adapter and asks for
 * the first page.
 */
package com.mivator.activitys;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.activitys.dialog.LoadFailView;
import com.mivator.adapter.AppRecommendAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.AppRecommendModel;
import com.mivator.service.manager.UserManager;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.common.utils.ToastUtil;
import com.mivator.widget.LastItemVisibleListView;
import com.mivator.widget.OnLastItemVisibleListener;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * App推荐商店
 */

public class AppRecommendActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnLastItemVisibleListener {

    private static final String TAG = AppRecommendActivity.class.getSimpleName();
    private PullToRefreshLayout mPullToRefreshLayout;
    private LastItemVisibleListView mListView;
    private AppRecommendAdapter mAdapter;
    /**
     * Read in onReceive when a page arrives: true replaces the adapter contents, false appends. It
     * starts true so the first page from init replaces the empty list. onLastItemVisible clears it
     * and pull-to-refresh sets it again.
     */
    private boolean isRefresh = true;
    private View noDataView;
    private LinearLayout loadingBar;
    private LoadFailView loadFailView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_recommend;
    }

    @Override
    protected void findViewById() {
        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.ptr_layout);
        mListView = (LastItemVisibleListView) findViewById(R.id.ptr_listview);
        mListView.setOnLastItemVisibleListener(this);
        mListView.showNoMoreText(false);
        noDataView = findViewById(R.id.nodata_id);
        loadingBar = (LinearLayout) findViewById(R.id.loading_data_tips);
        // The fail view is tied to loadingBar here, and showLoadFail passes the same bar again
        // when it shows the failure layout.
        loadFailView = new LoadFailView(this, loadingBar);
        loadFailView.setOnReloadDataListener(onReloadDataListener);
        mListView.setOnItemClickListener(this);
        mListView.setOnLastItemVisibleListener(this);
        // A pull on any child starts onRefreshListener, and the gesture's indicator is stopped
        // again in onReceive.
        ActionBarPullToRefresh.from(this)
                .allChildrenArePullable()
                .listener(onRefreshListener)
                .setup(mPullToRefreshLayout);

    }

    @Override
    protected void init() {
        setActionBarTitleId(R.string.app_recommend_string);
        mAdapter = new AppRecommendAdapter(this);
        mListView.setAdapter(mAdapter);
        // Start offset 0 asks for page 1.
        getAppRecommentList(0, true);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        mActionBarRightLayout.setVisibility(View.GONE);
    }

    @Override
    public void onLastItemVisible() {
        // The number of loaded items is the next start offset. With 40 items loaded, start is 40
        // and the request asks for page 40 / 20 + 1 = 3.
        int nextIndex = mAdapter.getCount();
        getAppRecommentList(nextIndex, false);
        // Cleared after the request is sent. It is only read in onReceive, so the page answering
        // this request is appended.
        isRefresh = false;
    }

    /**
     * The manager tag and the page holding start (20 items to a page) go into the request bundle.
     * The isFirstLoad argument is not put into it.
     */
    private void getAppRecommentList(int start, boolean isFirstLoad) {
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", UserManager.TAG);
        // Integer division maps any offset inside a page to that page: start 0 gives 1, 20 gives
        // 2, and 45 gives 3.
        bundle.putInt("PAGE", start / 20 + 1);
        XYApplication.sendMessageToCore("APP_RECOMMEND", bundle);
    }

    private void setRefresh() {
        mListView.setSelection(0);
        mPullToRefreshLayout.setRefreshing(true);
    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    /**
     * The failure layout appears only while the list is empty. A failed next-page load leaves the
     * rows already shown in place and only shows the toast.
     */
    private void showLoadFail() {
        if (mAdapter.getCount() <= 0) {
            loadFailView.showLoadFailLayoutDelay(loadingBar);
        }
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        // Does not call super, so the base class's "GLOBAL_LEVEL" action is not added and only
        // "APP_RECOMMEND" reaches onReceive.
        filter.addAction("APP_RECOMMEND");
    }

    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        // The loading bar is hidden and the pull indicator stopped for every reply, whether it
        // succeeds or fails.
        loadingBar.setVisibility(View.GONE);
        mPullToRefreshLayout.setRefreshComplete();
        // Type 0 is the success path carrying a model list under "VALUE". Any other type is
        // treated as failure, and "VALUE" then holds a message string.
        if (type == 0) {
            if (action.equals("APP_RECOMMEND")) {
                ArrayList<AppRecommendModel> lst = bundle.getParcelableArrayList("VALUE");
                if (isRefresh)
                    mAdapter.refresh(lst);
                else
                    mAdapter.addData(lst);

                // Checked after the merge, so an empty refresh shows the no-data view, while an
                // empty appended page under existing rows hides it.
                if (mAdapter.getCount() == 0)
                    noDataView.setVisibility(View.VISIBLE);
                else
                    noDataView.setVisibility(View.GONE);
                // A short page marks the end. With 7 items the no-more tips are shown; with
                // exactly 20 items, or a null list, they are hidden.
                if (lst != null && lst.size() < 20)
                    mListView.showNoMoreDataTips();
                else
                    mListView.hideNoMoreDataTips();
            }
        } else {
            showLoadFail();
            String content = bundle.getString("VALUE");
            // An empty or missing server message falls back to the generic failure string.
            if (LocalStringUtils.isEmpty(content))
                content = getString(R.string.common_failed);
            ToastUtil.showShortToastMessage(this, content);
        }

    }

    /**
     * 下拉刷新监听
     */
    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefreshStarted(View view) {
            // Set before the request so the answering page replaces the list instead of being
            // appended.
            isRefresh = true;
            getAppRecommentList(0, false);
        }
    };

    /**
     * 失败重新加载
     */
    private LoadFailView.OnReloadDataListener onReloadDataListener = new LoadFailView.OnReloadDataListener() {
        @Override
        public void onReload() {
            try {
                // Requests page 1 only while the network is connected; otherwise the failure
                // layout is shown again. Any exception is logged and not rethrown.
                if (NetUtil.isConnnected(context)) {
                    getAppRecommentList(0, false);
                } else {
                    showLoadFail();
                }
            } catch (Exception e) {
                Logger.e(TAG, "onReloadDataListener", e);
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position indexes the adapter directly, and the row's model is handed to the
        // download dialog.
        AppRecommendModel data = (AppRecommendModel) mAdapter.getItem(position);
        DialogFactory.showDownloadAppDialog(context, data);
    }
}
