/*
 * Shows the fans list of the user whose id arrives in the ID extra, 20 rows at a time. It sends
 * FANS_CONTACTACT requests to the core through XYApplication and gets each reply as a broadcast in
 * onReceive. Pull-to-refresh and a new sort order from ContactFilterActivity restart at offset 0
 * and replace the adapter data, while reaching the last row requests the next offset and appends.
 * The isRefresh flag, read when the reply arrives, decides between replacing and appending. Follow
 * taps send a FOLLOW request tagged with this activity's TAG, and its reply, addFollow or
 * cancelFollow then update the row at followPosition.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.adapter.FansListViewAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.PostRecommendModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.manager.ContactManager;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.entity.UserCounter;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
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
 * 我的粉丝
 */
public class FansActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnLastItemVisibleListener {
    public static final String TAG = FansActivity.class.getSimpleName();
    /**
     * Matched in onActivityResult to pick out the sort result that ContactFilterActivity returns.
     */
    public static final int REQUEST_CODE_FILTER_TYPE = 1;
    private PullToRefreshLayout mPullToRefreshLayout;
    private LastItemVisibleListView mListView;
    private LayoutInflater mInflater;
    private FansListViewAdapter mAdapter;
    private View headerView;
    /**
     * Sort type sent as TYPE with every list request; 0 is the default order, and a positive value
     * switches the right-hand label to the sorted text.
     */
    private int mOrder = 0;
    private String userId;
    private UserCounter userCounter;
    /**
     * Filter options from the last successful reply; while it is null, onActionBarRightClick does
     * nothing, so sorting is only possible after the first load.
     */
    private ArrayList<PostRecommendModel> filterList;
    /**
     * Read in showData when a reply arrives: true replaces the adapter data, false appends to it.
     */
    private boolean isRefresh = true;
    /**
     * Start offset for reloads; both reload paths reset it to 0, so the first block is always
     * requested from 0.
     */
    private int pageIndex = 0;
    /**
     * Number of 20-row blocks already requested, used to build the next load-more offset as
     * mPostion * 20.
     */
    private int mPostion = 1;
    /**
     * The row whose follow button was tapped last; onClick sets it before notifyDataSetChanged
     * reads it.
     */
    private StarContactModel data;// 关注数据
    private TextView mSearchBarTv;
    private LinearLayout loadingBar;
    private int fansCount;
    /**
     * Taken from the TAG extra; it decides in inittitle where the fan count comes from.
     */
    private String pageTag;
    private LinearLayout noDataView;

    @Override
    protected void findViewById() {
        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.ptr_layout);
        mListView = (LastItemVisibleListView) findViewById(R.id.ptr_listview);
        loadingBar = (LinearLayout) findViewById(R.id.loading_data_tips);
        noDataView = (LinearLayout) findViewById(R.id.nodata_id);
        mListView.showNoMoreText(false);
        mListView.setOnItemClickListener(this);
        mListView.setOnLastItemVisibleListener(this);
        // Now find the PullToRefreshLayout and set it up
        ActionBarPullToRefresh.from(this).allChildrenArePullable().listener(onRefreshListener).setup(mPullToRefreshLayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list_layout;
    }

    @Override
    protected void init() {
        mInflater = LayoutInflater.from(context);
        mAdapter = new FansListViewAdapter(this);
        // The launching intent must carry extras, because getExtras returns null otherwise; ID,
        // VALUE (a UserCounter) and TAG are read from them.
        Bundle bundle = getIntent().getExtras();
        userId = bundle.getString("ID");
        userCounter = (UserCounter) bundle.getSerializable("VALUE");
        pageTag = bundle.getString("TAG");
        inittitle();
        // The search header is added only when the list belongs to the cached logged-in user. It
        // is added before setAdapter below, an order older ListView versions require.
        if (UserCacheUtil.getUserId() != null && UserCacheUtil.getUserId().equals(userId)) {
            initHeaderView();
        }
        mListView.setAdapter(mAdapter);
        // The image action is hidden and replaced by a text sort label in the right-hand slot.
        actionBarRightImage.setVisibility(View.GONE);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(R.string.common_sort);
        getFansList(userId, pageIndex, mOrder);
    }

    private void initHeaderView() {
        headerView = mInflater.inflate(R.layout.each_other_radiogroup_layout, null);
        mListView.addHeaderView(headerView);
        RelativeLayout searchLayout = (RelativeLayout) headerView.findViewById(R.id.rl_each_other_search_layout);
        mSearchBarTv = (TextView) searchLayout.findViewById(R.id.search_contact_textview);
        mSearchBarTv.setText(R.string.search_fans);
        searchLayout.setOnClickListener(this);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
    }

    public void inittitle() {
        // pageTag must be non-null here. From these two fragments the count comes from the cached
        // user, otherwise from the UserCounter passed in VALUE; for example, 5 fans yields
        // fans_string + "5人".
        if (pageTag.equals("StarMessageFragment") || pageTag.equals("MySelfFragment")) {
            User user = UserCacheUtil.getUser(XYApplication.getInstance());
            fansCount = user.getCounter().getFanscount();
        } else {
            fansCount = userCounter.getFanscount();
        }
        String title;
        // A zero or negative count is shown as "0人" rather than the raw number.
        if (fansCount > 0) {
            title = getResources().getString(R.string.fans_string) + fansCount + "人";
        } else {
            title = getResources().getString(R.string.fans_string) + "0人";
        }

        setActionBarTitle(title);
        mActionBarRightLayout.setVisibility(View.GONE);
    }

    /**
     * Reload for code paths outside the gesture: it scrolls to the top and shows the refresh
     * indicator, then resets paging like the pull listener does.
     */
    private void setRefreshing() {
        isRefresh = true;
        mListView.setSelection(0);
        mPullToRefreshLayout.setRefreshing(true);
        pageIndex = 0;
        mPostion = 1;
        getFansList(userId, pageIndex, mOrder);
    }

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefreshStarted(View view) {
            isRefresh = true;
            pageIndex = 0;
            mPostion = 1;
            getFansList(userId, pageIndex, mOrder);
        }
    };

    /**
     * The first load used offset 0 with mPostion 1, so successive calls request offsets 20, 40, 60
     * and so on. isRefresh is cleared so the reply is appended.
     */
    @Override
    public void onLastItemVisible() {
        getFansList(userId, mPostion * 20, mOrder);
        mPostion++;
        isRefresh = false;
    }

    /**
     * right 筛选
     */
    @Override
    protected void onActionBarRightClick() {
        super.onActionBarRightClick();
        // filterList is only set after a successful reply, so the sort screen opens only once data
        // has loaded; the current mOrder is passed so that screen can show it.
        if (filterList != null) {
            Intent intent = new Intent(this, ContactFilterActivity.class);
            intent.putExtra("VALUE", filterList);
            intent.putExtra("VALUE_1", mOrder);
            startActivityForResult(intent, REQUEST_CODE_FILTER_TYPE);
        }
    }

    // 获得粉丝列表
    private void getFansList(String userId, int pageIndex, int orderType) {
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", ContactManager.TAG);
        bundle.putString("ID", userId);
        bundle.putInt("PAGE", pageIndex);
        bundle.putInt("TYPE", orderType);
        // The reply comes back as a broadcast with the same action name, which setBroadcaseFilter
        // registers for this activity.
        XYApplication.sendMessageToCore("FANS_CONTACTACT", bundle);
    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    public void onReceive(String action, int resultCode, Bundle data) {
        // The loading bar and the pull indicator are cleared for every broadcast, including ones
        // ignored below, so a failed or foreign reply does not leave them spinning.
        loadingBar.setVisibility(View.GONE);
        mPullToRefreshLayout.setRefreshComplete();
        Logger.d(TAG, "action:" + action + ",type:" + resultCode);
        if (data == null || TextUtils.isEmpty(action)) {
            return;
        }
        if (action.equals("FANS_CONTACTACT")) {
            showData(resultCode, data);
        } else if (action.equals("FOLLOW") && !TextUtils.isEmpty(data.getString("PAGE")) && data.getString("PAGE").equals(TAG)) {
            follow(resultCode, data);
        }
    }

    @SuppressWarnings("unchecked")
    private void showData(int resultCode, Bundle data) {
        String id = data.getString("ID");
        if (resultCode == 0) {
            // 1.取消小红点
            // 2.拿数据，刷新数据
            if (userId.equals(id)) {
                BroadcastHelper.sendNativeBroadcast("CLEAR_UNREAD_FANS_NUMBER", resultCode);
                // 取得数据
                ArrayList<StarContactModel> modList = data.getParcelableArrayList("VALUE");
                // Stored for the sort button; it is replaced by every successful reply.
                filterList = data.getParcelableArrayList("VALUE_1");
                // COUNT from the reply is written into the cached user by updateFansCount.
                Integer fansCount = data.getInt("COUNT");
                this.updateFansCount(fansCount);
                if (isRefresh) {
                    mAdapter.refresh(modList);
                } else {
                    mAdapter.addData(modList);
                }
                if (mAdapter.getCount() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                } else {
                    noDataView.setVisibility(View.GONE);
                }
                // Fewer than 20 rows means the last block was reached, so further last-row loads
                // stop; a null list leaves loading enabled.
                if (modList != null && modList.size() < 20) {
                    mListView.enableLastItemVisible(false);
                } else {
                    mListView.enableLastItemVisible(true);
                }
            }

        } else {
            // On failure the reply's VALUE text is shown, or common_failed when it is empty.
            String failedTips = data.getString("VALUE");
            if (LocalStringUtils.isEmpty(failedTips)) {
                failedTips = getString(R.string.common_failed);
            }
            ToastUtil.showShortToastMessage(this, failedTips);
        }
    }

    /**
     * Only changes the cached user's counter object when this list belongs to that user and a
     * counter exists.
     */
    private void updateFansCount(Integer fansCount) {
        User user = UserCacheUtil.getUser(XYApplication.getInstance());
        if (user != null && user.getUserid().equals(this.userId) && user.getCounter() != null) {
            UserCounter count = user.getCounter();
            count.setFanscount(fansCount);
        }
    }

    /**
     * Precondition: data must already hold the tapped row. The row is marked as followed, its fan
     * count is raised by one and the list is redrawn.
     */
    private void notifyDataSetChanged() {
        data.isFollower = 1;
        data.isFollowing = false;
        data.counter.fanscount += 1;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter intentFilter) {
        intentFilter.addAction("FANS_CONTACTACT");
        intentFilter.addAction("FOLLOW");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The parent's adapter is used, which includes the header row, so a header tap gives null
        // and is skipped.
        StarContactModel model = (StarContactModel) parent.getAdapter().getItem(position);
        if (model != null) {
            Intent intent = new Intent(this, PersonalHomePage.class);
            intent.putExtra("ID", model.userid);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
        case R.id.rl_each_other_search_layout:
            intent = new Intent(this, FansSearchActivity.class);
            startActivity(intent);
            break;
        case R.id.follow_btn_layout:
            // Without a login token, following opens the login screen instead.
            if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
                intent = new Intent(this.getApplicationContext(), LoginActivity.class);
                this.startActivity(intent);
            } else {
                // The clicked view's tag must hold its StarContactModel. The row is updated at
                // once, before the FOLLOW request is sent.
                data = (StarContactModel) v.getTag();
                data.isFollowing = true;
                notifyDataSetChanged();
                follow(data.userid);
            }
            break;
        default:
            break;
        }
    }

    private void follow(String targetId) {
        // 关注
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", ContactManager.TAG);
        bundle.putString("ID", targetId);
        // PAGE carries this TAG so onReceive and follow(int, Bundle) can match the reply to this
        // screen.
        bundle.putString("PAGE", TAG);
        XYApplication.sendMessageToCore("FOLLOW", bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_FILTER_TYPE) {
            // TYPE is read as an Object and parsed from its string form, so a stored "2" or 2 both
            // give mOrder 2; intent must not be null here.
            Object obj = intent.getExtras().get("TYPE");
            mOrder = Integer.valueOf(obj.toString());
            if (mOrder > 0) {
                actionBarRightImage.setVisibility(View.GONE);
                rightText.setText("已排序");
            } else {
                rightText.setText(R.string.common_sort);
            }
            // Changing the sort reloads from offset 0 so the new order replaces the old rows.
            setRefreshing();
        }
    }

    /**
     * Index into the adapter's data list of the row being followed or unfollowed; followSuccess,
     * follow(boolean) and cancelFollow all read it.
     */
    private int followPosition;

    /**
     * Records the row, broadcasts the follow with this TAG, then marks the row as followed locally
     * by treating a null bundle as success.
     */
    public void addFollow(String targetId, int position) {
        followPosition = position;
        BroadcastHelper.addFollow(targetId, TAG);
        followSuccess(null);
    }

    /**
     * Records the row, broadcasts the unfollow, then clears the row's follow flags locally without
     * waiting for a reply.
     */
    public void cancelFollow(String targetId, int position) {
        followPosition = position;
        BroadcastHelper.cancelFollow(targetId, TAG);
        cancelFollow();
    }

    /**
     * A null bundle comes from addFollow and counts as success; a reply bundle carries the result
     * as a boolean under VALUE.
     */
    private void followSuccess(Bundle bundle) {
        boolean isSuccess;
        if (bundle != null) {
            isSuccess = bundle.getBoolean("VALUE");
            // 更新 关注按钮
            follow(isSuccess);
            Logger.d(TAG, "关注：" + isSuccess);
        } else {
            isSuccess = true;
            follow(isSuccess);
        }
        if (mAdapter.getCount() > 0) {
            ArrayList<StarContactModel> data = mAdapter.getData();
            StarContactModel starContactModel = data.get(followPosition);
            new UserModel(starContactModel);
            // Redraws the list so the changed flags on the row show.
            mAdapter.refresh();
        }
    }

    private void follow(boolean isSuccess) {
        if (mAdapter.getCount() > 0) {
            ArrayList<StarContactModel> data = mAdapter.getData();
            StarContactModel starContactModel = data.get(followPosition);
            // The UserModel built from the row gets the same flag as the row; the row object
            // itself is what the adapter draws.
            UserModel userModel = new UserModel(starContactModel);
            if (isSuccess) {
                userModel.isFollower = 1;
                starContactModel.isFollower = 1;
            } else {
                userModel.isFollower = 0;
                starContactModel.isFollower = 0;

            }
        }
    }

    /**
     * On failure the row is reverted through cancelFollow and the reply's error text is shown.
     */
    private void follow(int resultCode, Bundle data) {
        String page = data.getString("PAGE");
        if (TextUtils.isEmpty(page) || !page.equals(TAG)) {
            return;
        }
        if (resultCode == 0) {
            followSuccess(data);
        } else {
            // 取消 关注
            cancelFollow();
            XyStringHelper.showErrorTips(context, data);

        }
    }

    /**
     * Clears both the mutual flag isDouble and isFollower on the row at followPosition, then
     * redraws the list.
     */
    private void cancelFollow() {
        if (mAdapter.getCount() > 0) {
            ArrayList<StarContactModel> data = mAdapter.getData();
            StarContactModel starContactModel = data.get(followPosition);
            UserModel userModel = new UserModel(starContactModel);
            userModel.isDouble = 0;
            userModel.isFollower = 0;
            starContactModel.isDouble = 0;
            starContactModel.isFollower = 0;
            mAdapter.refresh();
        }
    }
}
