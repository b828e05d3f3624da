/*
 * Shows a paged list of popular users that can be filtered by tag, and lets the signed-in user
 * follow them from the list. Requests go to a core service through XYApplication.sendMessageToCore
 * with a manager tag, and results come back asynchronously through onReceive for the registered
 * broadcast actions. The fields tradeId, pageIndex and isRefresh are shared between the request
 * side and onReceive. Pull-to-refresh and tag taps reload page 1, and reaching the last row
 * appends the next page. Leaving the screen returns result code 2 with a flag saying whether any
 * list load succeeded.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mivator.activitys.dialog.LoadFailView;
import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.adapter.FamousStarsAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.ContactCounterModel;
import com.mivator.service.cache.model.PostRecommendModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.cache.model.TalentDataModel;
import com.mivator.service.manager.ContactManager;
import com.mivator.service.manager.DiscoveryManager;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.common.utils.ToastUtil;
import com.mivator.utils.BroadcastHelper;
import com.mivator.utils.UserCacheUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：热门达人<br>
 */
public class FamousStarsActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener {

    private static final String TAG = FamousStarsActivity.class.getSimpleName();

    /*加载进度框*/
    private XyProgressBar loadingBar;

    /*标签筛选*/
    private LinearLayout mFilterLayout, mOrderLayout;

    /*数据载入失败界面*/
    private LoadFailView loadFailView;

    /*布局加载*/
    private LayoutInflater mInflater;

    /*视图-ListView*/
    private PullToRefreshListView mPullListView;

    /*无数据视图*/
    private LinearLayout noDataView;
    private LinearLayout loadingView;

    /*数据处理*/
    private ListView mListView;
    private FamousStarsAdapter mAdapter;

    /**
     * The star most recently tapped for follow, set in onClick and then changed in place by
     * notifyDataSetChanged("FOLLOW").
     */
    private StarContactModel data;
    /**
     * Filter id sent with every list request; it starts at -1 until a tag is tapped, after which
     * it holds that tag's model id.
     */
    private Integer tradeId = -1;
    /**
     * One-based page number; onLastItemVisible increments it, and a failed load-more decrements it
     * again.
     */
    private Integer pageIndex = 1;
    /**
     * Makes the filter tags get built only from the first successful refresh response, so later
     * refreshes leave the chosen tag highlighted.
     */
    private boolean hasShownFilter = false;
    /**
     * Set by onRefresh and onLastItemVisible and read in onReceive to decide between replacing the
     * adapter data and appending to it.
     */
    private boolean isRefresh = true;
    /**
     * True once a page came back with fewer than 20 rows; it stops further page requests.
     */
    private boolean isLoadComplete = false;
    /**
     * Becomes true after any successful list response and is handed back to the caller in
     * processBackEvent.
     */
    private boolean clearStarCount = false;
    private ImageView dividerLine;

    @Override
    protected void findViewById() {
        mPullListView = (PullToRefreshListView) findViewById(R.id.famous_stars_listview_id);
        mFilterLayout = (LinearLayout) findViewById(R.id.famous_stars_filter_layout);
        mOrderLayout = (LinearLayout) findViewById(R.id.famous_stars_order_list);
        dividerLine = (ImageView) findViewById(R.id.famous_stars_divider_line);
        noDataView = (LinearLayout) findViewById(R.id.nodata_id);
        // The inner ListView owned by the pull-to-refresh wrapper; the adapter is set on it, not
        // on the wrapper.
        mListView = mPullListView.getRefreshableView();
        loadingView = (LinearLayout) findViewById(R.id.loading_data_tips);
        // The failure view shares loadingView, and its reload button calls onReloadDataListener.
        loadFailView = new LoadFailView(this, loadingView);
        loadFailView.setOnReloadDataListener(onReloadDataListener);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_famous_stars;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
    }

    @Override
    protected void init() {
        // 设置标题栏
        setActionBarTitleId(R.string.famous_star_title);
        loadingBar = new XyProgressBar(context);
        mInflater = LayoutInflater.from(context);
        mAdapter = new FamousStarsAdapter(context);

        mListView.setAdapter(mAdapter);

        mAdapter.setOnClickListener(this);
        mPullListView.setOnItemClickListener(mItemClick);
        mPullListView.setOnRefreshListener(this);
        mPullListView.setOnLastItemVisibleListener(this);
        // Pulling and the load-more footer stay off and the list stays hidden until the first
        // response arrives, and then the first page is requested without a dialog.
        mPullListView.setLoadMoreVisibility(false);
        mPullListView.setLoadMoreBackgroundColor(getResources().getColor(R.color.white));
        mPullListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setVisibility(View.GONE);
        getFamousStars(tradeId, pageIndex, false);

    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("FAMOUS_STARS");
        filter.addAction("FOLLOW");
        filter.addAction("FOLLOW_ALL");
    }

    /**
     * Routes the request to DiscoveryManager with the filter id under VALUE and the page under
     * PAGE, and the reply arrives later in onReceive.
     */
    private void getFamousStars(Integer tradeId, Integer pageIndex, boolean isShowDialog) {
        if (isShowDialog) {
            processDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", DiscoveryManager.TAG);
        bundle.putInt("VALUE", tradeId);
        bundle.putInt("PAGE", pageIndex);
        XYApplication.sendMessageToCore("FAMOUS_STARS",
                bundle);
    }

    /**
     * 描述：启动加载数据异常
     */
    private void showLoadFail() {
        // The failure layout only replaces an empty list, so rows that are already loaded stay
        // visible after a failed load-more.
        if (mAdapter.getCount() <= 0) {
            loadFailView.showLoadFailLayoutDelay(loadingView);
            mPullListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        // Every response, success or failure, dismisses the progress bar and hides the loading
        // view first.
        cancelLoadingDialog();
        loadingView.setVisibility(View.GONE);
        // PAGE is read as a string because follow() stores this class's TAG there, and this lets
        // FOLLOW_ALL be handled only for requests sent from this screen.
        String tag = bundle.getString("PAGE");
        // Type 0 means success, and any other value takes the failure branch.
        if (type == 0) {
            if (action.equals("FAMOUS_STARS")) {
                mPullListView.setLoadMoreVisibility(false);
                clearStarCount = true;
                TalentDataModel model = bundle.getParcelable("VALUE");
                ArrayList<StarContactModel> dList = model.users;
                ArrayList<PostRecommendModel> trades = model.trades;
                // A refresh replaces the rows, building the filter tags once, while a load-more
                // appends the new rows.
                if (isRefresh) {
                    if (!hasShownFilter) {
                        badgeFilter(trades);
                        hasShownFilter = true;
                    }
                    mAdapter.refresh(dList);
                } else {
                    mAdapter.addData(dList);
                }
                // Pull-to-refresh is enabled only when the list has at least one row.
                if (mAdapter.getCount() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                } else {
                    noDataView.setVisibility(View.GONE);
                    mPullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }

                // 不足一页说明已加载完毕
                isLoadComplete = dList.size() < 20;
                // 清空关注数量
                BroadcastHelper.sendNativeBroadcast("CLEAR_UNREAD_FANS_NUMBER", type);
                //加载后显示 Listview
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListView.setVisibility(View.VISIBLE);
                    }
                }, 50);
            } else if (action.equals("FOLLOW_ALL") && TAG.equals(tag)) {
                // 仅处理当前页面发起的请求
                notifyDataSetChanged("FOLLOW_ALL");
            }
        } else {
            showLoadFail();
            // Rolls a failed load-more back so the next attempt asks for the same page; for
            // example, if page 3 fails, pageIndex returns to 2, and the next last-item event
            // requests 3 again.
            if (action.equals("FAMOUS_STARS") && !isRefresh && pageIndex > 1) {
                pageIndex--;
            }
            String content = bundle.getString("VALUE");
            if (LocalStringUtils.isEmpty(content)) {
                content = getString(R.string.common_failed);
            }
            ToastUtil.showShortToast(FamousStarsActivity.this, R.string.common_failed);
        }
        // Ends the refresh indicator for both success and failure responses.
        mPullListView.onRefreshComplete();
    }

    /**
     * 描述：标签过滤视图显示
     */
    private void badgeFilter(ArrayList<PostRecommendModel> trades) {
        initFilterView(mOrderLayout, trades);
        dividerLine.setVisibility(View.VISIBLE);
    }

    /**
     * 描述：加载标签
     */
    private void initFilterView(LinearLayout parentView, ArrayList<PostRecommendModel> trades) {
        // Clears the old tag views so that building the filter again does not duplicate them.
        parentView.removeAllViews();
        final List<TextView> selectedFilters = new ArrayList<TextView>();
        for (int i = 0; i < trades.size(); i++) {
            final View layout = mInflater.inflate(R.layout.layout_filter_listview_item, null);
            final TextView tvFilter = (TextView) layout.findViewById(R.id.tv_filter_item);
            final PostRecommendModel model = trades.get(i);
            tvFilter.setText(model.name);
            tvFilter.setTag(model);
            parentView.addView(tvFilter);
            // The first tag starts out highlighted as the selected one.
            if (i == 0) {
                tvFilter.setTextColor(getResources().getColor(R.color.xy_blue_l));
            }
            selectedFilters.add(tvFilter);
            tvFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap grays every tag, highlights the tapped one, and stores its id. It then
                    // scrolls to the top and starts the pull-to-refresh, whose onRefresh reloads
                    // page 1 with the new tradeId.
                    for (int i = 0; i < selectedFilters.size(); i++) {
                        selectedFilters.get(i).setTextColor(getResources().getColor(R.color.xy_gray_m));
                    }
                    tvFilter.setTextColor(getResources().getColor(R.color.xy_blue_l));
                    tradeId = model.id;
                    mListView.setSelection(0);
                    mPullListView.setRefreshing(false);
                }
            });
        }
    }

    /**
     * 描述：关注达人后，修改关注状态[已关注按钮]
     */
    private void notifyDataSetChanged(String action) {
        // Changes the tapped row and its fan count before the server confirms, so the button
        // changes at once and the count rises by one.
        if (action.equals("FOLLOW")) {
            data.isFollower = 1;
            data.isFollowing = false;
            ContactCounterModel counter = data.counter;
            counter.fanscount++;
            mAdapter.notifyDataSetChanged();
        } else if (action.equals("FOLLOW_ALL")) {
            mAdapter.notifyFollowAll();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.follow_btn_layout:
                // Following needs a login token; with an empty token the login screen opens and
                // nothing is sent.
                String token = UserCacheUtil.getToken();
                if (TextUtils.isEmpty(token)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // Each follow button carries its row's StarContactModel as its view tag.
                data = (StarContactModel) v.getTag();
                data.isFollowing = true;
                notifyDataSetChanged("FOLLOW");
                follow(data.userid);
                break;

            default:
                break;
        }
    }

    /**
     * 描述：关注用户
     */
    private void follow(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", ContactManager.TAG);
        bundle.putString("ID", userId);
        // Tags the request with this screen's TAG so the matching reply can be recognized in
        // onReceive.
        bundle.putString("PAGE", TAG);
        XYApplication.sendMessageToCore("FOLLOW",
                bundle);
    }

    /**
     * 描述：处理显示 dialog
     */
    private void processDialog() {
        loadingBar.show();
    }

    /**
     * 取消dialog
     */
    private void cancelLoadingDialog() {
        loadingBar.dismiss();

    }

    @Override
    protected void onActionBarLeftClick() {
        processBackEvent();
    }

    /**
     * Both the action-bar back button and the hardware back key end here, passing clearStarCount
     * under VALUE with result code 2.
     */
    private void processBackEvent() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("VALUE", clearStarCount);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(2, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result is set before the superclass handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            processBackEvent();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A refresh always restarts from page 1 with the current tradeId.
        pageIndex = 1;
        getFamousStars(tradeId, pageIndex, false);
        isRefresh = true;
    }

    @Override
    public void onLastItemVisible() {
        // Once the last page has arrived, this only hides the footer, but isRefresh still becomes
        // false so the next response is appended.
        if (!isLoadComplete) {
            pageIndex++;
            getFamousStars(tradeId, pageIndex, false);
            mPullListView.setLoadMoreVisibility(true);
        } else {
            mPullListView.setLoadMoreVisibility(false);
        }
        isRefresh = false;
    }

    private LoadFailView.OnReloadDataListener onReloadDataListener = new LoadFailView.OnReloadDataListener() {

        @Override
        public void onReload() {
            try {
                // Retries with the current filter and page only when a network is connected;
                // otherwise the failure view is shown again. Any exception is logged, not thrown.
                if (NetUtil.isConnnected(context)) {
                    getFamousStars(tradeId, pageIndex, false);
                } else {
                    showLoadFail();
                }
            } catch (Exception e) {
                Logger.e(TAG, "onReloadDataListener", e);
            }
        }
    };

    /**
     * ListView 点击事件处理
     */
    private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Subtracts one from the clicked position to reach the adapter index, so position 1
            // opens adapter item 0, and the user id is passed to the profile screen under ID.
            StarContactModel data = (StarContactModel) mAdapter.getItem(position - 1);
            Intent intent = new Intent(FamousStarsActivity.this, PersonalHomePage.class);
            intent.putExtra("ID", data.userid);
            startActivity(intent);
        }
    };

}
