/*
 * Shows the list of users the current user follows, loaded a page at a time by a message sent to
 * the app core and answered by a "FOLLOW_CONTACT" broadcast that onReceive handles. Every load
 * (first load, pull-to-refresh, manual refresh, filter result and reaching the last item) goes
 * through getFollowList. The shared isRefreshing flag tells onReceive whether the returned page
 * replaces the list or is appended to it. A header with a search box is added only when the cached
 * follow count is above zero at init. Filter options arrive with each reply and go to a filter
 * screen, whose chosen order drives the next reload.
 */
package com.mivator.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.activitys.CareSearchActivity;
import com.mivator.activitys.ContactFilterActivity;
import com.mivator.activitys.PersonalHomePage;
import com.mivator.adapter.FollowListViewAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.PostRecommendModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.manager.ContactManager;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.entity.UserCounter;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.common.utils.ToastUtil;
import com.mivator.utils.UserCacheUtil;
import com.mivator.widget.LastItemVisibleListView;
import com.mivator.widget.OnLastItemVisibleListener;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * @TODO: 好友关注（我关注的）
 */
public class CareFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, OnLastItemVisibleListener {
    // 排序类型
    public static final int REQUEST_CODE_FILTER_TYPE = 1;
    private static final String TAG = CareFragment.class.getSimpleName();
    private LastItemVisibleListView mListView;// 列表控件
    private FollowListViewAdapter mAdapter;
    private PullToRefreshLayout mPullToRefreshLayout;
    private LinearLayout loadingBar, noDataView;
    private User user;
    /**
     * Sort type sent as TYPE with every request; the filter screen's result replaces it, and any
     * nonzero value marks the sort label as sorted.
     */
    private int mOrder = 0;// 0默认
    /**
     * Read by onReceive: true replaces the adapter's data and false appends to it. It starts true
     * so the first reply fills the empty list.
     */
    private boolean isRefreshing = true;// 第一次加载时下拉刷新
    /**
     * Copy of the cached follow count, refreshed only in init and initSearchBar; updateFollowCount
     * writes the cache but not this field.
     */
    private int careCount = 0; // 关注人数。
    /**
     * Filter options from the latest successful reply; sortClickListener does nothing while this
     * is still null.
     */
    private ArrayList<PostRecommendModel> filterList; // 过滤条件
    private LayoutInflater mInflater;
    private TextView mSearchBarTv; // 搜索框内容
    private TextView tvSort; // 排序文本框
    private View headerView;

    // 列表项点击监听器
    private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            int realPosition = (Integer) parent.getAdapter().getItem(position);
            ArrayList<StarContactModel> data = mAdapter.getData();
            StarContactModel user = data.get(realPosition);
            Intent intent = new Intent(getActivity(), PersonalHomePage.class);
            intent.putExtra("ID", user.userid);
            startActivity(intent);
        }
    };

    public CareFragment() {
    }

    public CareFragment(TextView tvSort) {
        this.tvSort = tvSort;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container,
            View parentView, Bundle extral) {
        findView(parentView);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mInflater = LayoutInflater.from(context);
        user = UserCacheUtil.getUser(com.mivator.application.XYApplication
                .getInstance());
        // The cached user and its counter are used without a null check, so both must be present
        // when init runs.
        careCount = user.getCounter().getFollowcount();
        // The header, and with it mSearchBarTv, exists only if the count is positive now; if it is
        // zero here, the later calls guarded by mSearchBarTv != null never update any search text.
        if (careCount > 0) { // 默认头布局只显示关注大于0的。
            initHeaderView();
            initSearchBar();
        }
        mAdapter = new FollowListViewAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        // First load uses offset 0 and the current order; isRefreshing is still true, so the reply
        // replaces the list.
        getFollowList(0, mOrder);
    }

    // 事件绑定并初始化数据
    public void findView(View parentView) {
        mPullToRefreshLayout = (PullToRefreshLayout) parentView
                .findViewById(R.id.ptr_layout);
        mListView = (LastItemVisibleListView) parentView
                .findViewById(R.id.ptr_listview);
        loadingBar = (LinearLayout) parentView.findViewById(R.id.loading_data_tips);
        noDataView = (LinearLayout) parentView.findViewById(R.id.nodata_id);
        // 不显示没有更多的文字
        mListView.showNoMoreText(false);
        // 异步加载更多
        mListView.setOnLastItemVisibleListener(this);
        // 列表点击事件
        mListView.setOnItemClickListener(this);
        // 下拉刷新使用第三方插件
        ActionBarPullToRefresh.from(getActivity())
                .allChildrenArePullable()
                .listener(onRefreshListener)
                .setup(mPullToRefreshLayout);
    }

    /**
     * 初始化搜索框
     */
    private void initSearchBar() {
        user = UserCacheUtil.getUser(XYApplication.getInstance());
        careCount = user.getCounter().getFollowcount();
        if (careCount > 0) { // 默认头布局只显示关注大于0的。
            String msg1 = getResources().getString(R.string.common_zai);
            String msg2 = getResources().getString(R.string.common_zai_care);
            // Builds the label as prefix, count, suffix, with the prefix and suffix taken from two
            // string resources; a count of 12 sits between the two texts.
            String searchMsg = new StringBuilder(msg1).append(careCount).append(msg2).toString();
            mSearchBarTv.setText(searchMsg);
        }
    }

    /**
     * 初始化头布局.只有当关注大于0时才显示
     */
    private void initHeaderView() {
        headerView = mInflater.inflate(R.layout.each_other_radiogroup_layout, null);
        // Adding a header makes the ListView wrap the adapter, so a click on the header yields a
        // non-Integer item that onItemClick ignores.
        mListView.addHeaderView(headerView); // 加如头布局.
        RelativeLayout searchLayout = (RelativeLayout) headerView.findViewById(R.id.rl_each_other_search_layout);// 搜索框点击事件
        mSearchBarTv = (TextView) searchLayout.findViewById(R.id.search_contact_textview); // 搜索框的内容的id
        searchLayout.setOnClickListener(this);
    }

    /**
     * 请求数据
     *
     * @param index
     * @param order 0默认
     */
    private void getFollowList(int index, int order) {
        // index is sent as PAGE: 0 for a reload, or the number of rows already in the adapter when
        // loading more, e.g. 20 after one full page.
        Bundle paramsb = new Bundle();
        paramsb.putString("manager_tag", ContactManager.TAG);
        paramsb.putString("ID", UserCacheUtil.getUserId());
        paramsb.putInt("PAGE", index);
        paramsb.putInt("TYPE", order);
        XYApplication.sendMessageToCore("FOLLOW_CONTACT",
                paramsb);
    }

    // 注册广播
    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    // 设置广播事件类型
    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("FOLLOW_CONTACT");
    }

    // 广播接收器
    @Override
    public void onReceive(String action, int tag, Bundle value) {
        // Hides the loading indicator and ends the pull animation for every reply, whether it
        // succeeded or failed.
        loadingBar.setVisibility(View.GONE);
        mPullToRefreshLayout.setRefreshComplete();
        // A tag of 0 is handled as success. Any other tag shows the reply's VALUE string as a
        // toast, or a generic failure text when that string is empty.
        if (tag == 0) {
            if (action.equals("FOLLOW_CONTACT")) {
                ArrayList<StarContactModel> list = value
                        .getParcelableArrayList("VALUE");
                filterList = value
                        .getParcelableArrayList("VALUE_1"); // 获取过滤条件列表数据
                // Runs before updateFollowCount, so the search text uses the count cached before
                // this reply's COUNT is stored.
                if (careCount > 0 && mSearchBarTv != null)
                        initSearchBar();
                // Bundle.getInt returns 0 when COUNT is absent, so a reply without it stores 0 in
                // the cached counter.
                Integer count = value
                        .getInt("COUNT");
                updateFollowCount(count);
                Logger.e(TAG, "care" + careCount + "  " + count);
                if (isRefreshing) {
                    mAdapter.refresh(list);
                } else {
                    mAdapter.addList(list);
                }
                // Checked after the merge, so an empty appended page keeps the placeholder hidden
                // while earlier rows remain.
                if (mAdapter.getCount() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                } else {
                    noDataView.setVisibility(View.GONE);
                }
                // A page shorter than 20 rows, e.g. 13, is treated as the last one and shows the
                // no-more tip; a null list hides the tip.
                if (list != null && list.size() < 20) {
                    mListView.showNoMoreDataTips();
                } else {
                    mListView.hideNoMoreDataTips();
                }
            }
        } else {
            String msg = value.getString("VALUE");
            if (LocalStringUtils.isEmpty(msg))
                msg = getString(R.string.common_failed);
            ToastUtil.showShortToastMessage(getActivity(), msg);
        }
    }

    // 下拉刷新监听器
    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefreshStarted(View view) {
            isRefreshing = true;
            getFollowList(0, mOrder);
        }
    };

    /**
     * 重置下拉刷新状态
     *
     * @param isRefresh
     */
    public void resetRefresh(boolean isRefresh) {
        // Swaps in myOnRefreshListener, so later pulls go through setRefresh and its network check
        // instead of calling getFollowList directly.
        ActionBarPullToRefresh.from(getActivity())
                .allChildrenArePullable()
                .listener(myOnRefreshListener)
                .setup(mPullToRefreshLayout);
        if (isRefresh)
            setRefresh(isRefresh);
    }

    private OnRefreshListener myOnRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefreshStarted(View view) {
            setRefresh(true);
        }
    };

    /**
     * 设置手动刷新
     *
     * @param isRefresh
     */
    public void setRefresh(boolean isRefresh) {
        // Set before the network check, so the flag stays true even when no request is sent.
        isRefreshing = true;
        if (false == NetUtil.isConnnected(context)) {
            ToastUtil.showLongToast(context, R.string.net_error_1);
            return;
        }
        // These checks let this public method run before the views are bound without throwing.
        if (mListView != null && mPullToRefreshLayout != null) {
            mListView.setSelection(0);
            mPullToRefreshLayout.setRefreshing(isRefresh);
            getFollowList(0, mOrder);
            if (careCount > 0 && mSearchBarTv != null)
                initSearchBar();
        }
    }

    // 更新关注数
    private void updateFollowCount(Integer followCount) {
        // Writes the new count into the cached user's counter and does nothing when there is no
        // cached user or counter.
        User user = UserCacheUtil.getUser(XYApplication.getInstance());
        if (user != null && user.getCounter() != null) {
            UserCounter count = user.getCounter();
            count.setFollowcount(followCount);
        }
    }

    // 异步加载
    @Override
    public void onLastItemVisible() {
        // Requests the rows after those already shown, then clears isRefreshing so the reply is
        // appended; the refresh paths set it back to true.
        getFollowList(mAdapter.getCount(), mOrder);
        isRefreshing = false;
    }

    // 列表项点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The wrapping adapter maps positions past the header, and its getItem gives an Integer
        // index into getData() for each row; any other item, such as the header's, is ignored.
        Object item = parent.getAdapter().getItem(position);
        if (!(item instanceof Integer))
            return;
        int realPosition = (Integer) item;
        ArrayList<StarContactModel> data = mAdapter.getData();
        StarContactModel user = data.get(realPosition);
        Intent intent = new Intent(getActivity(), PersonalHomePage.class);
        intent.putExtra("ID", user.userid);
        startActivity(intent);
    }

    // 点击事件监听器
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_each_other_search_layout: // 搜索框
                startActivity(new Intent(getActivity(), CareSearchActivity.class));
                break;
            default:
                break;
        }

    }

    /**
     * 排序与过滤方法
     */
    public void sortClickListener() {
        // The current order goes along as VALUE_1 so the filter screen can show it.
        if (filterList != null) {
            Intent intent = new Intent(getActivity(), ContactFilterActivity.class);
            intent.putExtra("VALUE", filterList);
            intent.putExtra("VALUE_1", mOrder);
            // Started from the parent fragment, so Android delivers the result to the parent's
            // onActivityResult with this request code.
            getParentFragment().startActivityForResult(intent, REQUEST_CODE_FILTER_TYPE);
            Logger.e(TAG, TAG + "3333333");

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.e(TAG, TAG + "执行了--------2222222");
        if (resultCode == Activity.RESULT_OK) { // 返回码为-1时说明从过滤条件回来才执行
            switch (requestCode) {
                case REQUEST_CODE_FILTER_TYPE:
                    // TYPE is read as a plain object and parsed from its string form.
                    mOrder = Integer.valueOf(data.getExtras().get("TYPE").toString());
                    setRefreshing();
                    break;
            }
        }
    }

    /**
     * 设置排序文字状态
     */
    public void setSortState() {
        // Uses the tvSort passed to the one-argument constructor; only order 0 shows the plain
        // sort label.
        if (mOrder != 0) { // 如果选择了排序,则值不为0.
            tvSort.setText(getResources().getString(R.string.common_sorted));
        } else {
            tvSort.setText(getResources().getString(R.string.common_sort));
        }
    }

    /** 过滤条件选择完成后，设置刷新网络数据，取出新的内容 */
    private void setRefreshing() {
        // Same reload as setRefresh, but without the network check or the search-text update.
        isRefreshing = true;
        mListView.setSelection(0);
        mPullToRefreshLayout.setRefreshing(true);
        getFollowList(0, mOrder);
    }
}
