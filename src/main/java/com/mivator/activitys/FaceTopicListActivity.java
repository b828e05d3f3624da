/*
 * Shows a paged list of face topics loaded asynchronously. getFaceTopic sends a request with the
 * page number and a page size of 20 to the core, and the reply comes back as a "FACE_TOPIC_ACTION"
 * broadcast handled in onReceive. The fields pageIndex and isRefresh are shared by both sides:
 * pull-to-refresh resets to page 1 and replaces the adapter's rows, while reaching the last item
 * moves to the next page and appends. On failure the load-fail view appears only while the list is
 * empty, and its reload listener retries. Tapping a row opens one of two screens, chosen by the
 * topic's type.
 */
package com.mivator.activitys;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.mivator.activitys.dialog.LoadFailView;
import com.mivator.adapter.FaceTopicListAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.manager.DiscoveryManager;
import com.mivator.service.model.vo.topic.YanzhiTopic;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.utils.BroadcastHelper;
import com.mivator.widget.LastItemVisibleListView;
import com.mivator.widget.OnLastItemVisibleListener;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * Title: FaceTopicListActivity<br/>
 * Description: 颜值话题列表页面<br/>
 */
public class FaceTopicListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        OnLastItemVisibleListener {

    private static final String TAG = FaceTopicListActivity.class.getSimpleName();

    private PullToRefreshLayout mPullToRefreshLayout;
    private LastItemVisibleListView mListView;
    private LinearLayout loadingBar;
    private LinearLayout noDataView;

    /**
     * The page to request, starting at 1; a failed load-more steps it back so the next scroll asks
     * for the same page again.
     */
    private int pageIndex = 1;
    /**
     * When true the next reply replaces the adapter's rows, and when false it is appended;
     * starting true makes the first load a replace.
     */
    private boolean isRefresh = true;
    private FaceTopicListAdapter adapter;
    private LoadFailView loadFailView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_face_topic_list_layout;
    }

    @Override
    protected void findViewById() {
        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.ptr_layout);
        mListView = (LastItemVisibleListView) findViewById(R.id.ptr_listview);
        loadingBar = (LinearLayout) findViewById(R.id.loading_data_tips);
        noDataView = (LinearLayout) findViewById(R.id.nodata_id);

        mListView.showNoMoreText(false);
        mListView.setOnItemClickListener(this);
        mListView.setOnLastItemVisibleListener(this);
        loadFailView = new LoadFailView(this, loadingBar);
        loadFailView.setOnReloadDataListener(onReloadDataListener);

        // Any child can start a pull, which runs onRefreshListener.
        ActionBarPullToRefresh.from(this).allChildrenArePullable().listener(onRefreshListener).setup(mPullToRefreshLayout);
    }

    @Override
    protected void init() {
        setActionBarTitle(R.string.face_topic);

        adapter = new FaceTopicListAdapter();
        mListView.setAdapter(adapter);

        // The first request uses page 1 with isRefresh true.
        getFaceTopic();
    }

    /**
     * 获取颜值话题
     */
    private void getFaceTopic() {
        if (NetUtil.isConnnected(FaceTopicListActivity.this)) {
            Bundle data = new Bundle();
            data.putString("manager_tag", DiscoveryManager.TAG);
            data.putInt("PAGE", pageIndex);
            // Page size 20 must match the check in onReceive that decides whether more pages may
            // exist.
            data.putInt("SIZE", 20);
            data.putString("TAG", TAG);
            XYApplication.sendMessageToCore("FACE_TOPIC_ACTION", data);
        } else {
            // Only a load-more past page 1 undoes the increment from onLastItemVisible, e.g. page
            // 3 requested offline leaves pageIndex at 2, so the next scroll asks for page 3 again.
            if (!isRefresh && pageIndex > 1) {
                pageIndex--;
            }
            showLoadFail();
        }
    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter mFilter) {
        mFilter.addAction("FACE_TOPIC_ACTION");
    }

    @Override
    public void onReceive(String action, int state, Bundle data) {
        super.onReceive(action, state, data);
        if (action.equals("FACE_TOPIC_ACTION")) {
            // The refresh spinner and loading bar stop whatever the outcome.
            mPullToRefreshLayout.setRefreshComplete();
            loadingBar.setVisibility(View.GONE);

            // A state of 0 is handled as success, and any other state goes to the failure path.
            if (state == 0) {
                ArrayList<YanzhiTopic> yanzhiList = (ArrayList<YanzhiTopic>) data.getSerializable("VALUE");
                if (yanzhiList != null && yanzhiList.size() > 0) {
                    // The unread count is cleared only when at least one topic arrives.
                    BroadcastHelper.cleanUnreadPushCount("CLEAR_UNREAD_FACE_TOPIC_NUMBER");
                    noDataView.setVisibility(View.GONE);
                    if (isRefresh) {
                        adapter.update(this, yanzhiList);
                    } else {
                        adapter.addData(yanzhiList);
                    }
                    // A full page means more may follow. For example, 45 topics arrive as 20, 20
                    // and 5, and the third reply turns paging off.
                    if (yanzhiList.size() < 20) {
                        mListView.enableLastItemVisible(false);
                    } else {
                        mListView.enableLastItemVisible(true);
                    }
                } else {
                    // An empty reply stops paging. The empty view shows only on page 1, so an
                    // empty later page keeps the rows already loaded.
                    mListView.enableLastItemVisible(false);
                    if (pageIndex == 1) {
                        noDataView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Same page rollback as the offline branch in getFaceTopic.
                if (!isRefresh && pageIndex > 1) {
                    pageIndex--;
                }
                showLoadFail();
            }
        }
    }

    @Override
    public void onLastItemVisible() {
        // The page is raised before the request, and both failure paths lower it again.
        pageIndex++;
        isRefresh = false;
        getFaceTopic();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        YanzhiTopic data = (YanzhiTopic) adapterView.getAdapter().getItem(position);
        Integer type = data.getType();
        // Type 1 opens the waterfall screen, and every other type opens the user screen.
        if (type == 1) {
            ActivityUtil.toActivity(context, FaceTopicWaterfallActivity.class, "VALUE", data);
        } else {
            ActivityUtil.toActivity(context, FaceTopicUserActivity.class, "VALUE", data);
        }
    }

    /**
     * 显示请求失败的页面
     */
    private void showLoadFail() {
        loadingBar.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        // The failure layout replaces the list only when it has no rows; otherwise the rows stay
        // and the layout is hidden.
        if (adapter.getCount() <= 0) {
            loadFailView.showLoadFailLayoutDelay(loadingBar);
        } else {
            loadFailView.hideLoadFailLayout();
        }
    }

    private LoadFailView.OnReloadDataListener onReloadDataListener = new LoadFailView.OnReloadDataListener() {

        @Override
        public void onReload() {
            try {
                // Connectivity is checked first, so a tap while offline goes straight back to the
                // failure view without showing the loading bar.
                if (NetUtil.isConnnected(context)) {
                    loadingBar.setVisibility(View.VISIBLE);
                    loadFailView.hideLoadFailLayout();
                    getFaceTopic();
                } else {
                    showLoadFail();
                }
            } catch (Exception e) {
                // Any exception during reload is logged and swallowed.
                Logger.e(TAG, "onReloadDataListener", e);
            }
        }
    };

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefreshStarted(View view) {
            // Both fields are reset so the reply replaces the whole list starting from page 1.
            isRefresh = true;
            pageIndex = 1;
            getFaceTopic();
        }
    };
}
