/*
 * Fragment that shows a paged list of newly joined users, with tabs that filter by gender,
 * pull-to-refresh and load-more when the last row scrolls into view. Requests go out through
 * XYApplication.sendMessageToCore under "NEW_JOIN_ACTION". Replies come back as broadcasts to
 * onReceive, which passes list results to showData and follow results to follow(int, Bundle). The
 * fields tradeId, gender, pageIndex, isRefresh and isLoadComplete set the request parameters and
 * decide whether a reply replaces or extends the list. addFollow and cancelFollow update the
 * tapped row at once, and a later FOLLOW reply may confirm or undo that change.
 */
package com.mivator.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.activitys.PersonalHomePage;
import com.mivator.activitys.dialog.LoadFailView;
import com.mivator.adapter.NewJoinListViewAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.IdValueModel;
import com.mivator.service.cache.model.NewJoinDataModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.manager.DiscoveryManager;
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
 * 新入明星列表
 */
public class NewFaceFragment extends BaseFragment implements View.OnClickListener, OnLastItemVisibleListener {
    /**
     * Sent as "TAG" with every list request and as the page tag with follow requests; FOLLOW
     * replies are handled only when their "PAGE" value equals it.
     */
    private static final String TAG = NewFaceFragment.class.getSimpleName();

    /**
     * tradeId is never reassigned here, so every request sends -1; gender is -1 for the all tab, 0
     * after tv_star_woman and 1 after tv_star_man.
     */
    private Integer tradeId = -1;
    private Integer gender = -1;
    /**
     * One-based page number: reset to 1 by every refresh path and raised by one on each load-more
     * request.
     */
    private Integer pageIndex = 1;
    /**
     * When true, the next list reply replaces the adapter contents; when false, it is appended.
     */
    private boolean isRefresh = true;
    /**
     * Makes sure badgeFilter runs on the first refresh-type reply only.
     */
    private boolean hasShownFilter = false;
    /**
     * Set by showData when a page held fewer than 20 users; while true, reaching the last row
     * sends no request.
     */
    private boolean isLoadComplete = false;

    private PullToRefreshLayout mPullToRefresh;
    private LinearLayout filterLayout;
    private LinearLayout noDataView;
    private LastItemVisibleListView mListView;
    private NewJoinListViewAdapter mAdapter;
    private LinearLayout loadingBar;
    private LoadFailView loadFailView;
    private TextView tvStarAll;
    private TextView tvStarWoman;
    private TextView tvStarMan;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_join_star;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, View rootView, Bundle savedInstanceState) {
        // Created only if it does not exist yet; showData and the offline refresh path post
        // delayed work on it.
        if (handler == null) {
            handler = new Handler();
        }
        findViews(rootView);
    }

    /**
     * 初始化控件
     */
    @SuppressLint("ResourceAsColor")
    private void findViews(View rootView) {
        mPullToRefresh = (PullToRefreshLayout) rootView.findViewById(R.id.new_join_listview_id);
        filterLayout = (LinearLayout) rootView.findViewById(R.id.new_join_filter_layout);
        noDataView = (LinearLayout) rootView.findViewById(R.id.nodata_id);
        mListView = (LastItemVisibleListView) rootView.findViewById(R.id.ptr_listview);
        loadingBar = (LinearLayout) rootView.findViewById(R.id.loading_data_tips);

        loadFailView = new LoadFailView(getActivity(), rootView, loadingBar);
        loadFailView.setOnReloadDataListener(onReloadDataListener);

        tvStarAll = (TextView) rootView.findViewById(R.id.tv_star_all);
        tvStarWoman = (TextView) rootView.findViewById(R.id.tv_star_woman);
        tvStarMan = (TextView) rootView.findViewById(R.id.tv_star_man);

        tvStarAll.setOnClickListener(this);
        tvStarWoman.setOnClickListener(this);
        tvStarMan.setOnClickListener(this);

        // Makes every child pullable and routes pulls to myOnRefreshListener.
        ActionBarPullToRefresh.from(getActivity()).allChildrenArePullable().listener(myOnRefreshListener).setup(
                mPullToRefresh);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        Logger.d(TAG, "init");
        mAdapter = new NewJoinListViewAdapter(context);
        mAdapter.setType(NewJoinListViewAdapter.AREA);

        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mItemClick);
        mListView.setOnLastItemVisibleListener(this);
        // The list and filter bar stay hidden until showData reveals them after the first
        // successful reply.
        mListView.setVisibility(View.GONE);
        filterLayout.setVisibility(View.GONE);

        // Offline at start: no request is sent, and because the adapter is still empty,
        // showLoadFail shows the retry layout.
        if (NetUtil.isConnnected(getActivity())) {
            getNewJoin(tradeId, gender, pageIndex, false);
        } else {
            showLoadFail();
        }
        Logger.d(TAG, "init");
    }

    /*
     * 获取新入明星的数据
     */
    private void getNewJoin(Integer tradeId, Integer gender, Integer pageIndex, boolean isShowDialog) {
        // Keys read by the core side: manager_tag selects DiscoveryManager, VALUE is the trade id,
        // VALUE_1 the gender and PAGE the page. The reply is expected under the same action, which
        // setBroadcaseFilter registers.
        Bundle data = new Bundle();
        data.putString("manager_tag", DiscoveryManager.TAG);
        data.putInt("VALUE", tradeId);
        data.putInt("VALUE_1", gender);
        data.putInt("PAGE", pageIndex);
        data.putString("TAG", TAG);
        XYApplication.sendMessageToCore("NEW_JOIN_ACTION", data);
    }

    /*
     * ActionBarPullToRefresh拽操作的监听
     */
    private OnRefreshListener myOnRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefreshStarted(View view) {
            // Online: setRefresh sends a page-1 request, and isRefresh is set so that the reply
            // replaces the list.
            if (NetUtil.isConnnected(context)) {
                pageIndex = 1;
                setRefresh();
                isRefresh = true;
            } else {
                ToastUtil.showLongToast(context, R.string.net_error_1);
                // Offline: no request is sent, so no onReceive will arrive to stop the spinner; it
                // is cleared after 1000 ms instead.
                if (handler == null) {
                    handler = new Handler();
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullToRefresh.setRefreshComplete();
                    }
                }, 1000);
            }
        }
    };

    public void resetRefresh(boolean isSet) {
        // Returns early if the fragment is detached or createView has not yet set mPullToRefresh.
        if (getActivity() == null || myOnRefreshListener == null || mPullToRefresh == null) {
            return;
        }
        ActionBarPullToRefresh.from(getActivity()).allChildrenArePullable().listener(myOnRefreshListener).setup(
                mPullToRefresh);
        // With isSet, page 1 is also reloaded and the spinner is shown.
        if (isSet) {
            setRefresh(isSet);
        }
    }

    /*
    * ActionBarPullToRefresh 加载中
    */
    public void setRefresh() {
        // Scrolls to the top, shows the spinner and requests page 1 with the current filters.
        // isRefresh is left unchanged, so the caller decides whether the reply replaces or
        // appends.
        if (com.mivator.service.util.NetUtil.isConnnected(context)) {
            pageIndex = 1;
            mListView.setSelection(0);
            mPullToRefresh.setRefreshing(true);
            /** ActionBarPullToRefresh自带刷新和更多数据的加载样式,则不显示底部加载条 */
            getNewJoin(tradeId, gender, pageIndex, false);
        } else {
            ToastUtil.showLongToast(context, R.string.net_error_1);
        }

    }

    /*
     * ActionBarPullToRefresh 加载中
     */
    public void setRefresh(boolean isSet) {
        // Same as setRefresh(), except that the spinner is shown or hidden according to isSet.
        if (com.mivator.service.util.NetUtil.isConnnected(context)) {
            pageIndex = 1;
            mListView.setSelection(0);
            mPullToRefresh.setRefreshing(isSet);
            /** ActionBarPullToRefresh自带刷新和更多数据的加载样式,则不显示底部加载条 */
            getNewJoin(tradeId, gender, pageIndex, false);
        } else {
            ToastUtil.showLongToast(context, R.string.net_error_1);
        }

    }

    /**
     * 列表项点击事件的监听
     */
    private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Ignores clicks while the adapter has no data, then opens the tapped user's
            // PersonalHomePage with that user's id as "ID".
            if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                StarContactModel model = (StarContactModel) mAdapter.getItem(position);
                Intent mIntent = new Intent(context, PersonalHomePage.class);
                mIntent.putExtra("ID", model.userid);
                startActivity(mIntent);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onLastItemVisible() {
        // Example: page 1 returns 20 users, so reaching the end requests page 2; if page 2 returns
        // 7, isLoadComplete becomes true and further scrolling sends nothing until a refresh reply
        // resets it.
        if (!isLoadComplete) {
            pageIndex++;
            getNewJoin(tradeId, gender, pageIndex, false);
        }
        // Cleared even when no request is sent, so any later list reply is appended rather than
        // replacing the list.
        isRefresh = false;
    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        // The two actions that onReceive handles; other actions reaching it do nothing beyond
        // stopping the spinner.
        filter.addAction("NEW_JOIN_ACTION");
        filter.addAction("FOLLOW");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // 点击事件处理
            case R.id.tv_star_all:
                tvStarAll.setTextColor(getResources().getColor(R.color.xy_blue));
                tvStarWoman.setTextColor(getResources().getColor(R.color.black));
                tvStarMan.setTextColor(getResources().getColor(R.color.black));
                gender = -1;
                isRefresh = true;
                setRefresh();
                break;
            case R.id.tv_star_woman:
                tvStarAll.setTextColor(getResources().getColor(R.color.black));
                tvStarWoman.setTextColor(getResources().getColor(R.color.xy_blue));
                tvStarMan.setTextColor(getResources().getColor(R.color.black));
                gender = 0;
                isRefresh = true;
                setRefresh();
                break;
            case R.id.tv_star_man:
                tvStarAll.setTextColor(getResources().getColor(R.color.black));
                tvStarWoman.setTextColor(getResources().getColor(R.color.black));
                tvStarMan.setTextColor(getResources().getColor(R.color.xy_blue));
                gender = 1;
                isRefresh = true;
                setRefresh();
                break;
            case R.id.time_line_portrait_id:
                // Opens the profile page of the logged-in user from UserCacheUtil.
                Intent mIntent = new Intent(getActivity(), PersonalHomePage.class);
                mIntent.putExtra("ID", UserCacheUtil.getUserId());
                startActivity(mIntent);
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onReceive(String action, int status, Bundle data) {
        // Runs for every broadcast, including FOLLOW replies and null data, so any reply stops the
        // pull spinner and hides the loading bar.
        mPullToRefresh.setRefreshComplete();
        loadingBar.setVisibility(View.GONE);
        if (data != null && !TextUtils.isEmpty(action)) {
            if (action.equals("NEW_JOIN_ACTION")) {
                showData(status, data);
            } else if (action.equals("FOLLOW")) {
                // Drops FOLLOW replies that were not tagged with this fragment's TAG.
                if (TextUtils.isEmpty(data.getString("PAGE")) || !data.getString("PAGE").equals(TAG)) {
                    return;
                }
                follow(status, data);
            }
        }
    }

    private void showData(int status, Bundle data) {
        // Status 0 means success; the parcelable under "VALUE" then carries users and trades. On
        // failure, "VALUE" holds a message string instead.
        if (status == 0) {
            // A successful list load clears the unread new-join counter.
            BroadcastHelper.cleanUnreadPushCount("CLEAR_UNREAD_NEW_JOIN_NUMBER");
            NewJoinDataModel _model = data.getParcelable("VALUE");
            ArrayList<StarContactModel> models = _model.users;
            ArrayList<IdValueModel> tradeModels = _model.trades;

            // A refresh or first load replaces the rows and scrolls to the top; a load-more reply
            // only appends.
            if (isRefresh) {// 刷新数据,或第一次加载数据
                if (hasShownFilter == false) {// 只显示一次筛选条件
                    badgeFilter((ArrayList<IdValueModel>) tradeModels);
                    hasShownFilter = true;
                }
                mAdapter.refresh((ArrayList<StarContactModel>) models);
                mListView.setSelection(0);
            } else {
                mAdapter.addData((ArrayList<StarContactModel>) models);
            }
            // The no-data view depends on the adapter's total count after the merge, not on this
            // page alone.
            if (mAdapter.getCount() == 0) {
                noDataView.setVisibility(View.VISIBLE);
            } else {
                noDataView.setVisibility(View.GONE);
            }
            // 20 is treated as the page size: a reply of 20 users may have more pages after it,
            // while 19 or fewer marks the end.
            isLoadComplete = models.size() < 20 ? true : false;
            // Shows the filter bar and list 50 ms later on the shared handler.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    filterLayout.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.VISIBLE);
                }
            }, 50);

            // On success this hides the fail layout when rows exist, and shows it when the adapter
            // is still empty.
            showLoadFail();
        } else {
            showLoadFail();

            String message = data.getString("VALUE");
            // Falls back to the common failure string when the reply carries no message.
            if (LocalStringUtils.isEmpty(message)) {
                message = getString(R.string.common_failed);
            }
            ToastUtil.showShortToastMessage(context, message);
        }
    }

    /**
     * 显示筛选条件
     *
     * @param tradeModels
     */
    private void badgeFilter(ArrayList<IdValueModel> tradeModels) {
        // The trade list is not read; the only effect is to show the filter bar.
        filterLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 加载数据失败后展示
     */
    private LoadFailView.OnReloadDataListener onReloadDataListener = new LoadFailView.OnReloadDataListener() {

        @Override
        public void onReload() {
            try {
                // Retries the current pageIndex with the current filters; exceptions are logged,
                // not rethrown.
                if (NetUtil.isConnnected(context)) {
                    getNewJoin(tradeId, gender, pageIndex, false);
                } else {
                    showLoadFail();
                }
            } catch (Exception e) {
                Logger.e(TAG, "onReloadDataListener", e);
            }
        }
    };

    private void showLoadFail() {
        loadingBar.setVisibility(View.GONE);
        // The retry layout is shown only when there are no rows; existing rows stay on screen and
        // the layout is hidden.
        if (mAdapter.getCount() <= 0) {
            loadFailView.showLoadFailLayoutDelay(loadingBar);
        } else {
            loadFailView.hideLoadFailLayout();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.w(TAG, "onDestroy");
    }

    /**
     * Adapter index of the row touched by the latest addFollow or cancelFollow. Only one index is
     * kept, and every later FOLLOW reply applies to that row.
     */
    private int followPosition;

    /**
     * 加关注
     *
     * @param userId
     *            关注的用户ID
     * @param position
     */
    public void addFollow(String userId, int position) {
        // The row is marked as followed and redrawn at once through followSuccess(null), before
        // any reply arrives.
        followPosition = position;
        BroadcastHelper.addFollow(userId, TAG);
        followSuccess(null);
    }

    /**
     * 取关
     *
     * @param userId
     *            取关的用户ID
     * @param position
     */
    public void cancelFollow(String userId, int position) {
        // The row is cleared at once; a later FOLLOW reply can still change it through follow(int,
        // Bundle).
        followPosition = position;
        BroadcastHelper.cancelFollow(userId, TAG);
        cancelFollow();
    }

    /**
     * 关注成功
     *
     * @param data
     */
    @SuppressWarnings("unchecked")
    private void followSuccess(Bundle data) {
        // With reply data, the boolean under "VALUE" decides the state; with null, as addFollow
        // passes, the row is treated as followed.
        if (null != data) {
            boolean result = data.getBoolean("VALUE");
            follow(result);
            Logger.d(TAG, "关注：" + result);
        } else {
            follow(true);
        }
        // Redraws the list so that the changed isFollower value shows.
        if (mAdapter.getCount() > 0) {
            ArrayList<StarContactModel> models = (ArrayList<StarContactModel>) mAdapter.getData();
            StarContactModel model = models.get(followPosition);
            new UserModel(model);
            mAdapter.refresh();
        }
    }

    /**
     * 修改数据中
     * 
     * @param isFollow
     */
    private void follow(boolean isFollow) {
        // Sets isFollower on the stored row to 1 or 0, but does not redraw; followSuccess
        // refreshes the adapter afterwards.
        if (mAdapter.getCount() > 0) {
            ArrayList<StarContactModel> models = (ArrayList<StarContactModel>) mAdapter.getData();
            StarContactModel model = models.get(followPosition);
            UserModel userModel = new UserModel(model);
            if (isFollow) {
                userModel.isFollower = 1;// 关注
                model.isFollower = 1;// 关注

            } else {
                userModel.isFollower = 0;// 未关注
                model.isFollower = 0;// 未关注

            }
        }
    }

    /**
     * 关注或取关
     *
     * @param status
     * @param data
     */
    @SuppressWarnings("unchecked")
    private void follow(int status, Bundle data) {
        String tag = data.getString("PAGE");
        if (TextUtils.isEmpty(tag) || !tag.equals(TAG)) {
            return;
        }
        // Success goes to followSuccess; any failure, whether the request was a follow or a
        // cancel, leaves the row unfollowed and shows the server's error tips.
        if (status == 0) {
            followSuccess(data);
        } else {
            cancelFollow();
            XyStringHelper.showErrorTips(context, data);
        }
    }

    /**
     * 取关
     */
    @SuppressWarnings("unchecked")
    private void cancelFollow() {
        // Clears both isDouble and isFollower on the stored row and redraws; it is skipped when
        // the list is empty, and otherwise it assumes followPosition is still a valid index.
        if (mAdapter.getCount() > 0) {
            ArrayList<StarContactModel> models = (ArrayList<StarContactModel>) mAdapter.getData();
            StarContactModel model = models.get(followPosition);
            UserModel userModel = new UserModel(model);

            userModel.isDouble = 0;
            userModel.isFollower = 0;

            model.isDouble = 0;
            model.isFollower = 0;

            mAdapter.refresh();
        }
    }
}
