/*
 * Lists the mutual contacts of the user whose id comes in the "ID" extra, with paging,
 * pull-to-refresh, a sort option and a search header. Every load goes through getMutualsList,
 * which posts a "MUTUALS_CONTACT" message to the core with the id, a start index and the sort
 * order. Replies are handled in onReceive, which replaces the list when isRefresh is true and
 * appends to it otherwise. The first load in init, pull-to-refresh and setRefreshing all request
 * from index 0, while reaching the last row requests from the current adapter count. Choosing a
 * sort on ContactFilterActivity stores the new order and reloads from the top.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.adapter.FollowListViewAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.PostRecommendModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.manager.ContactManager;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.entity.UserCounter;
import com.mivator.service.util.LocalStringUtils;
import com.common.utils.ToastUtil;
import com.mivator.utils.UserCacheUtil;
import com.mivator.widget.LastItemVisibleListView;
import com.mivator.widget.OnLastItemVisibleListener;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class MutualsActivity extends BaseActivity implements OnLastItemVisibleListener, View.OnClickListener {
    public static final String TAG = MutualsActivity.class.getSimpleName();
    /**
     * Request code for ContactFilterActivity, checked again in onActivityResult.
     */
    public static final int REQUEST_CODE_FILTER_TYPE = 1;

    private LastItemVisibleListView mListView;
    private FollowListViewAdapter mAdapter;
    private PullToRefreshLayout mPullToRefreshLayout;

    private LinearLayout loadingBar;
    private String userId;
    private LinearLayout noDataView;
    /**
     * listview 头部搜索部分
     */

    private LayoutInflater mInflater;
    private View headerView;
    private TextView mSearchBarTv; // 头部搜索条

    /**
     * Filter choices from the latest accepted reply; this stays null until one arrives, and
     * onActionBarRightClick does nothing while it is null.
     */
    private ArrayList<PostRecommendModel> filterList;

    /**
     * Sort order sent as "TYPE"; 0 is the default, and any value above 0 marks the list as sorted
     * in the action bar.
     */
    private int mOrder = 0;

    /**
     * Decides how onReceive applies the next result: true replaces the adapter contents, false
     * appends to them.
     */
    private boolean isRefresh = true;// 是否为刷新

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {

        @Override
        public void onRefreshStarted(View view) {
            isRefresh = true;
            getMutualsList(userId, 0, mOrder);
        }
    };

    /**
     * listview item点中事件 根据不同点击位置做出不同响应
     */
    private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // A header added with addHeaderView(View) has no data item, so clicking the search
            // header yields null here and is ignored.
            Object item = parent.getAdapter().getItem(position);
            if (item == null) {
                return;
            }
            // The cast relies on FollowListViewAdapter.getItem returning the row's index into
            // getData(), not the contact itself.
            int realPosition = (Integer) item;
            ArrayList<StarContactModel> data = mAdapter.getData();

            StarContactModel user = data.get(realPosition);
            Intent intent = new Intent(MutualsActivity.this, PersonalHomePage.class);
            intent.putExtra("ID", user.userid);
            startActivity(intent);

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow;
    }

    @Override
    protected void findViewById() {
        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.ptr_layout);
        mListView = (LastItemVisibleListView) findViewById(R.id.ptr_listview);
        loadingBar = (LinearLayout) findViewById(R.id.loading_data_tips);
        noDataView = (LinearLayout) findViewById(R.id.nodata_id);

        mListView.showNoMoreText(false);
        mListView.setOnLastItemVisibleListener(this);
        mListView.setOnItemClickListener(mItemClick);
        // A pull on any child of the layout calls onRefreshListener, which reloads from index 0.
        ActionBarPullToRefresh.from(this).allChildrenArePullable().listener(onRefreshListener).setup(mPullToRefreshLayout);
    }

    @Override
    protected void init() {

        mInflater = LayoutInflater.from(context);
        initHeaderView();
        mAdapter = new FollowListViewAdapter(this);
        mListView.setAdapter(mAdapter);

        // The launching intent must carry extras with an "ID" string; onReceive also checks each
        // reply against this id.
        userId = getIntent().getExtras().getString("ID");
        // 数据已经排序 需要修改为数据为排序的样式，然后点击进入排序界面
        actionBarRightImage.setVisibility(View.GONE);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(R.string.common_sort);

        getMutualsList(userId, 0, mOrder);

    }

    private void initHeaderView() {
        headerView = mInflater.inflate(R.layout.each_other_radiogroup_layout, null);
        mListView.addHeaderView(headerView);
        RelativeLayout searchLayout = (RelativeLayout) headerView.findViewById(R.id.rl_each_other_search_layout);
        mSearchBarTv = (TextView) searchLayout.findViewById(R.id.search_contact_textview);
        mSearchBarTv.setText(R.string.search_mutuals);
        searchLayout.setOnClickListener(this);

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        mActionBarRightLayout.setVisibility(View.GONE);
    }

    private void setRefreshing() {
        isRefresh = true;
        // Jumps to the top and shows the refresh indicator before requesting from index 0, so a
        // sort change looks the same as a manual pull.
        mListView.setSelection(0);
        mPullToRefreshLayout.setRefreshing(true);
        getMutualsList(userId, 0, mOrder);

    }

    @Override
    public void onLastItemVisible() {
        // The current adapter count is the start index of the next page; for example, with 40 rows
        // loaded the request asks from 40. Clearing isRefresh makes the reply append.
        getMutualsList(userId, mAdapter.getCount(), mOrder);
        isRefresh = false;
    }

    private void getMutualsList(String userId, int index, int order) {
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", ContactManager.TAG);
        bundle.putString("ID", userId);
        bundle.putInt("PAGE", index);
        bundle.putInt("TYPE", order);
        bundle.putString("TAG", TAG);
        // onReceive only accepts replies whose "TAG" equals this class's TAG and whose "ID" equals
        // userId.
        XYApplication.sendMessageToCore("MUTUALS_CONTACT", bundle);
    }

    @Override
    protected void onActionBarRightClick() {
        super.onActionBarRightClick();
        if (filterList != null) {
            Intent intent = new Intent(this, ContactFilterActivity.class);
            intent.putExtra("VALUE", filterList);
            intent.putExtra("VALUE_1", mOrder);
            startActivityForResult(intent, REQUEST_CODE_FILTER_TYPE);
        }
    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("MUTUALS_CONTACT");
    }

    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        // The loading and refresh indicators are cleared for every reply, including failures and
        // replies meant for other users.
        loadingBar.setVisibility(View.GONE);
        mPullToRefreshLayout.setRefreshComplete();
        if (type == 0) {
            ArrayList<StarContactModel> list;
            String title;
            // Replies for another screen or another user come with the same action and are skipped
            // entirely.
            if (action.equals("MUTUALS_CONTACT") && TAG.equals(bundle.get("TAG")) && userId.equals(bundle.get("ID"))) {
                list = bundle.getParcelableArrayList("VALUE");
                filterList = bundle.getParcelableArrayList("VALUE_1");
                // Bundle.getInt yields 0 when "COUNT" is missing, so the title then reads the
                // mutuals label plus "0人".
                Integer count = bundle.getInt("COUNT");

                updateMutualsCount(count);
                // A count above 0 is appended as it is; for example, 12 gives the label followed
                // by "12人". A count of 0 or below shows "0人".
                if (count > 0) {
                    title = getResources().getString(R.string.mutuals_string) + count + "人";
                }
                else {
                    title = getResources().getString(R.string.mutuals_string) + "0人";
                }
                this.setActionBarTitle(title);
                if (isRefresh) {
                    mAdapter.refresh(list);
                }
                else {
                    mAdapter.addList(list);
                }

                if (mAdapter.getCount() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                }
                else {
                    noDataView.setVisibility(View.GONE);
                }

                // A page shorter than 20 rows is taken as the last one and shows the no-more tip;
                // a null list or a full page of 20 hides it.
                if (list != null && list.size() < 20) {
                    mListView.showNoMoreDataTips();
                }
                else {
                    mListView.hideNoMoreDataTips();

                }
            }
        }
        else {
            // On failure the message in "VALUE" is shown, or the generic failure string when it is
            // empty.
            String content = bundle.getString("VALUE");
            if (LocalStringUtils.isEmpty(content)) {
                content = this.getString(R.string.common_failed);
            }
            ToastUtil.showShortToastMessage(this, content);
        }

    }

    /**
     * 更新互关人数
     * 
     * @param mutualsCount
     */
    private void updateMutualsCount(Integer mutualsCount) {

        // Writes the new total into the counter of the cached user; nothing happens when no user
        // or counter is cached.
        User user = UserCacheUtil.getUser(XYApplication.getInstance());
        if (user != null && user.getCounter() != null) {
            UserCounter count = user.getCounter();
            count.setMutualsCount(mutualsCount);

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_FILTER_TYPE) {
                // The "TYPE" extra is read through toString and parsed, so it may hold a number or
                // a numeric string.
                mOrder = Integer.valueOf(data.getExtras().get("TYPE").toString());
                if (mOrder > 0) {
                    actionBarRightImage.setVisibility(View.GONE);
                    rightText.setText("已排序");
                }
                else {
                    rightText.setText(R.string.common_sort);
                }
                // Reloads from index 0, so the whole list comes back in the new order.
                setRefreshing();
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Only the header's search bar is handled; it opens MutualsSearchActivity for the same
        // user id.
        switch (v.getId()) {
            case R.id.rl_each_other_search_layout:
                intent = new Intent(this, MutualsSearchActivity.class);
                intent.putExtra("ID", userId);
                startActivity(intent);
                break;
        }

    }

}
