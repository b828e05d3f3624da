/*
 * Loads and pages the hot comments for one item, whose ID and TYPE come from the launching intent.
 * Each request goes to the core layer as a STAR_COMMENT_MORE message, and the answer returns as a
 * broadcast of the same action handled in onReceive. The page field ties the steps together:
 * pull-down resets it to 1, reaching the last row increments it, and analyzeMoreComment clears the
 * shared list only when it is 1. Pull-to-refresh stays disabled until the first successful answer.
 * A failure shows the reload view, which repeats the request for the same page.
 */
package com.mivator.activitys;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivator.activitys.dialog.LoadFailView;
import com.mivator.adapter.DynamicAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.model.CommonModel;
import com.mivator.service.cache.model.CommentModel;
import com.mivator.service.manager.StarShowManager;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.common.utils.ToastUtil;
import com.mivator.utils.CommentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 热评
 */
public class HotCommentActivity extends BaseActivity {
    private static final String TAG = "HotCommentActivity";

    private PullToRefreshListView mPullRefreshListView;
    private DynamicAdapter adapter;
    private ListView listView;
    /**
     * Set after each successful page; true only when that page held at least 20 comments, so
     * scrolling to the end requests another page only then.
     */
    private boolean allowLoadMore;
    private LoadFailView loadFailView;

    @ViewInject(R.id.loading_data_tips)
    private View viewTips;

    /**
     * Accumulates every loaded page and is handed whole to the adapter after each answer.
     */
    protected List<CommonModel> list;

    /**
     * One-based page number sent as COMMENT_PAGE; the answer handler reads it to decide between
     * replacing and appending.
     */
    private int page = 1;

    /**
     * Taken from the intent once in init and reused by every later request, including refresh and
     * reload.
     */
    private int id;

    private int type;

    protected OnRefreshListener<ListView> onRefreshListener = new OnRefreshListener<ListView>() {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            Logger.e(TAG, "onPullDownToRefresh");

            // Offline refreshes must still call onRefreshComplete, or the pull header would keep
            // spinning.
            if (NetUtil.isConnnected(getApplicationContext())) {
                // Going back to page 1 makes the answer clear the list instead of appending to it.
                page = 1;
                getHotComment(id,type);
            } else {
                ToastUtil.showLongToast(getApplicationContext(),
                        R.string.net_error_1);
                mPullRefreshListView.onRefreshComplete();
            }
        }

    };

    @Override
    protected void initTitle() {
        super.initTitle();
        setActionBarTitleId(R.string.comment_hot);
    }

    @Override
    protected void findViewById() {
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_listview_id);
        // Pull-down stays off until the first page arrives; onReceive switches it to
        // PULL_FROM_START on success.
        mPullRefreshListView.setMode(Mode.DISABLED);
        mPullRefreshListView.setOnRefreshListener(onRefreshListener);
        mPullRefreshListView.setOnLastItemVisibleListener(lastItemVisibleListener);
        listView = mPullRefreshListView.getRefreshableView();
        loadFailView = new LoadFailView(this);
        loadFailView.setOnReloadDataListener(onReloadDataListener);

    }

    // 滑动到底部
    protected OnLastItemVisibleListener lastItemVisibleListener = new OnLastItemVisibleListener() {

        @Override
        public void onLastItemVisible() {
            Logger.d(TAG, "lastItemVisibleListener");
            // The page is bumped before the request, so the answer handler sees the new page
            // number and appends.
            if (allowLoadMore) {
                page++;
                getHotComment(id,type);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_listview;
    }

    @Override
    protected void init() {
        Logger.v(TAG, "init");
        ViewUtils.inject(this);

        list = new ArrayList<CommonModel>();
        adapter = new DynamicAdapter(this, false);
        listView.setAdapter(adapter);

        Bundle bundle = getIntent().getExtras();
        // Without extras no request is sent and the loading tips stay on screen.
        if(bundle != null){
            id = bundle.getInt("ID");
            type = bundle.getInt("TYPE");
            getHotComment(id,type);
        }
      
    }

    void getHotComment(int id,int type) {
        Bundle bundle = new Bundle();
        // manager_tag picks which core manager handles the message; the other keys are that
        // manager's parameters.
        bundle.putString("manager_tag", StarShowManager.TAG);
        bundle.putInt("ID", id);
        bundle.putInt("TYPE", type);
        bundle.putString("PAGE", "ActivityUtil.ToMoreHotZanCommentListener");
        bundle.putInt("IS_HOT_ZAN_COMMENT", 1);
        bundle.putInt("COMMENT_PAGE", page);
        XYApplication.sendMessageToCore("STAR_COMMENT_MORE", bundle);
    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        super.setBroadcaseFilter(filter);
        // The answer arrives under the same action name the request was sent with, so this filter
        // must match it.
        filter.addAction("STAR_COMMENT_MORE");

    }

    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        super.onReceive(action, type, bundle);
        if (action.equals("STAR_COMMENT_MORE")) {
            // A type of 0 means success; any other type carries CODE and DESC describing the
            // failure.
            if (type == 0) {
                viewTips.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                mPullRefreshListView.setMode(Mode.PULL_FROM_START);
                mPullRefreshListView.onRefreshComplete();
                boolean isMore = bundle.getBoolean("IS_MORE_COMMENT");
                analyzeMoreComment(type, bundle);
            } else {
                Logger.e(TAG, "加载动态失败，显示重试view");
                int code = bundle.getInt("CODE");
                String target = bundle.getString("DESC");

                // An empty or missing DESC falls back to the generic failure text.
                if (TextUtils.isEmpty(target)) {
                    target = getString(R.string.common_failed);
                }

                ToastUtil.showLongToastMessage(this, target);

                showLoadFailLayout();

            }
        }
    }

    /**
     * 解析更多评论，并显示
     * 
     * @param type
     * @param bundle
     */
    private void analyzeMoreComment(int type, Bundle bundle) {
        // The first page replaces the whole list; a later page is appended to it.
        if (type == 0) {
            // Only the first page replaces the contents; for example, page 3 adds its comments
            // after those already held.
            if (page == 1) {
                list.clear();
            }
            mPullRefreshListView.setLoadMoreVisibility(false);
            ArrayList<CommentModel> commentList = bundle
                    .getParcelableArrayList("VALUE");
            for (CommentModel comment : commentList) {
                CommonModel<CommentModel> dynamic = new CommonModel<CommentModel>();
                // Every comment is wrapped with type 1 and marked to show its header line before
                // CommentUtil adds it to the list.
                dynamic.setType(1);
                comment.headerLineStatus = CommentModel.SHOW;
                CommentUtil.addComment(list, dynamic, comment);
            }
            adapter.updateData(list);
            // Twenty is taken as a full page: 20 comments allow another request, 19 stop further
            // paging.
            allowLoadMore = commentList.size() >= 20 ? true : false;

        } else {
            Toast.makeText(context, getString(R.string.net_error_1),
                    Toast.LENGTH_SHORT).show();
        }
    }
    
    private void showLoadFailLayout() {
        // Pull-down is switched off while the failure layout is shown, leaving retry to the reload
        // view.
        mPullRefreshListView.setMode(Mode.DISABLED);
        loadFailView.showLoadFailLayoutDelay(viewTips);
    }

  
    private LoadFailView.OnReloadDataListener onReloadDataListener = new LoadFailView.OnReloadDataListener() {

        @Override
        public void onReload() {
            Logger.d(TAG, "刷新数据");
            boolean netWorkIsAvailable = NetUtil.isConnnected(context);
            // The failure layout is hidden first; if the network is still down it is shown again
            // at once.
            loadFailView.hideLoadFailLayout();
            if (netWorkIsAvailable) {
                getHotComment(id,type);
            } else {
                showLoadFailLayout();
            }
        }
    };
}
