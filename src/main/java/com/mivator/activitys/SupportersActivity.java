/*
 * Lists, page by page, the supporters of the user whose ID arrives in the intent, and lets a
 * logged-in viewer follow them from each row. Pages are requested from the core with SUPPORTERS
 * and a page number. Pull-to-refresh resets to page 1 and replaces the list, while scrolling to
 * the last item asks for the next page and appends it. A follow tap updates the row at once and
 * sends FOLLOW; the reply in onReceive either confirms the change or rolls it back. data and
 * followPosition hold the row being followed between the tap and the reply.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.mivator.adapter.ZansListViewAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.ContactCounterModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.manager.ContactManager;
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
 * 类描述: 
 * 我的支持者
 */
public class SupportersActivity extends BaseActivity implements View.OnClickListener, OnLastItemVisibleListener {

    private static final String TAG = SupportersActivity.class.getSimpleName();

    private LastItemVisibleListView mListView;

    private ZansListViewAdapter mAdapter;

    /**
     * Index into the adapter data of the row whose follow state is changing. followSuccess,
     * follow(boolean) and cancelFollow all read it and return early only when the adapter is
     * empty.
     */
    private int followPosition;

    private String userId;

    private PullToRefreshLayout mPullToRefreshLayout;

    private LinearLayout loadingBar;

    /**
     * The row tapped for following. It is cleared after this screen's FOLLOW reply so that a later
     * reply cannot undo the change twice.
     */
    private StarContactModel data;

    /**
     * One-based page number for the next SUPPORTERS request.
     */
    private int pageIndex = 1;

    /**
     * When true, the next SUPPORTERS reply replaces the list; when false, it is appended.
     */
    private boolean isRefresh = true;

    private LinearLayout noDataView;
    

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supporters;
    }

    @Override
    protected void findViewById() {

        boolean isSupportersActivity = context instanceof SupportersActivity;
        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.ptr_layout);

        mListView = (LastItemVisibleListView) findViewById(R.id.ptr_listview);
        loadingBar = (LinearLayout) findViewById(R.id.loading_data_tips);
        mListView.showNoMoreText(false);
        // 设置最后一条的监听
        mListView.setOnLastItemVisibleListener(this);
        mListView.setOnItemClickListener(mItemClick);
        noDataView = (LinearLayout) findViewById(R.id.nodata_id);
        // Now find the PullToRefreshLayout and set it up
        ActionBarPullToRefresh.from(this).allChildrenArePullable().listener(onRefreshListener)
                .setup(mPullToRefreshLayout);
    }

    @Override
    protected boolean isShowRightImage() {
        return false;
    };

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {

        @Override
        public void onRefreshStarted(View view) {
            // 下拉刷新.将 page 置1
            pageIndex = 1;
            // Resetting pageIndex to 1 and setting isRefresh to true make the reply replace the
            // whole list.
            getSupporters(pageIndex, userId);
            isRefresh = true;
        }
    };

    @Override
    protected void init() {
        setActionBarTitleId(R.string.supporters_string_title);
        mAdapter = new ZansListViewAdapter(SupportersActivity.this);
        mListView.setAdapter(mAdapter);
        mAdapter.setOnClickListener(this);
        // ID of the profile whose supporters are listed, used for every page request.
        userId = getIntent().getStringExtra("ID");
        getSupporters(pageIndex, userId);
    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    ;

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("SUPPORTERS");
        filter.addAction("FOLLOW");
    }

    private void getSupporters(int pageIndex, String userid) {

        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", ContactManager.TAG);
        bundle.putInt("PAGE", pageIndex);
        bundle.putString("ID", userid);
        XYApplication.sendMessageToCore("SUPPORTERS", bundle, 1);

    }

    private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {
        
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //进入他人空间
            
            int realPosition = (Integer) parent.getAdapter().getItem(position);
            
            ArrayList<StarContactModel> data = mAdapter.getData();
            StarContactModel user = data.get(realPosition);

            Intent intent = new Intent(SupportersActivity.this, PersonalHomePage.class);
            intent.putExtra("ID", user.userid);
            startActivity(intent);
        }
    };

    @Override
    public void onReceive(String action, int type, Bundle bundle) {

        // Every reply hides the loading bar and ends the pull animation, including FOLLOW replies
        // and failed ones.
        loadingBar.setVisibility(View.GONE);
        mPullToRefreshLayout.setRefreshComplete();
        // A reply with a null bundle or an empty action is ignored beyond the two steps above.
        if (null != bundle && !TextUtils.isEmpty(action)) {
            if (action.equals("SUPPORTERS")) {
                showData(type, bundle);
            } else if (action.equals("FOLLOW")) {
                follow(type, bundle);
            }
        }

    }

    /**
     * 功能简述: 显示数据
     */
    @SuppressWarnings("unchecked")
    private void showData(int type, Bundle bundle) {

        if (type == 0) {
            ArrayList<StarContactModel> modList = bundle.getParcelableArrayList("VALUE");
            if (isRefresh) {
                mAdapter.refresh(modList);
            } else {
                mAdapter.addData(modList);
            }
            if (mAdapter.getCount() == 0) {
                // 显示没有数据
                noDataView.setVisibility(View.VISIBLE);
            } else {
                noDataView.setVisibility(View.GONE);
            }
            // For example, a page of 12 shows the no-more tip, while a full page of 20 hides it. A
            // null list also hides it.
            if (null != modList && modList.size() < 20) {
                mListView.showNoMoreDataTips();
            } else {
                mListView.hideNoMoreDataTips();
            }
        } else {
            // On failure, VALUE carries a message; an empty message falls back to the generic
            // failure string.
            String content = bundle.getString("VALUE");
            if (LocalStringUtils.isEmpty(content)) {
                content = getString(R.string.common_failed);
            }
            ToastUtil.showShortToastMessage(this, content);
        }
    }

    /**
     * 功能简述:更新关注按钮状态
     * <br>
     * 功能详细描述: 关注/互相关注显示状态根据对方是否为粉丝而定
     */
    private void notifyDataSetChanged() {

        // A followed user who is already a fan becomes a mutual follow; otherwise only isFollower
        // is set and isFollowing is cleared.
        if (data.isFans == 1) {
            data.isFollower = 1;// 已经关注
            data.isDouble = 1;// 互相关注
        } else {
            data.isFollower = 1;
            data.isFollowing = false;
        }
        ContactCounterModel counter = data.counter;
        // Bumps the count before the reply arrives; follow(int, Bundle) subtracts it again on
        // failure.
        counter.fanscount += 1;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.follow_btn_layout) {
            // 关注用户
            if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
                // 没有登录的情况下跳到登录界面
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(intent);
            } else {
                // The follow button's tag holds the row's model, and indexOf finds its position in
                // the adapter data.
                data = (StarContactModel) v.getTag();
                followPosition = mAdapter.getData().indexOf(data);
                data.isFollowing = true;
                notifyDataSetChanged();
                // 发送关注请求
                follow(data.userid);
            }

        }
    }

    private void follow(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", ContactManager.TAG);
        bundle.putString("ID", userId);
        // Setting PAGE to TAG lets follow(int, Bundle) handle only replies to this screen's
        // requests.
        bundle.putString("PAGE", TAG);
        XYApplication.sendMessageToCore("FOLLOW", bundle);
    }

    @Override
    public void onLastItemVisible() {
        // Moves to the next page; isRefresh false makes the reply append to the list.
        pageIndex++;
        getSupporters(pageIndex, userId);
        isRefresh = false;
    }

    /**
     * 关注
     * 
     * @param userId
     *            关注的用户ID
     * @param position
     *            点击关注位置
     */
    public void addFollow(String userId, int position) {
        // Marks the row as followed at once without waiting for a reply; BroadcastHelper sends the
        // request tagged with TAG.
        followPosition = position;
        BroadcastHelper.addFollow(userId, TAG);
        followSuccess(null);
    }

    /**
     * 取消关注
     * 
     * @param userId
     *            关注的用户ID
     * @param position
     *            点击关注位置
     */
    public void cancelFollow(String userId, int position) {
        // Clears the row's follow state at once; BroadcastHelper sends the cancel request tagged
        // with TAG.
        followPosition = position;
        BroadcastHelper.cancelFollow(userId, TAG);
        cancelFollow();

    }

    /**
     * 功能简述:关注成功
     */
    private void followSuccess(Bundle bundle) {
        // With a reply bundle, VALUE decides the outcome. Without one, as when called from
        // addFollow, the follow counts as a success.
        if (bundle != null) {
            boolean success = bundle.getBoolean("VALUE");
            follow(success);
            Logger.d(TAG, "关注：" + success);
        } else {
            follow(true);
        }

        if (mAdapter.getCount() > 0) {
            ArrayList<StarContactModel> data = mAdapter.getData();
            StarContactModel starContactModel = data.get(followPosition);
            UserModel userInfo = new UserModel(starContactModel);
            mAdapter.refresh();
        }
    }

    /**
     * 功能简述:关注
     */
    private void follow(boolean success) {

        if (mAdapter.getCount() > 0) {
            ArrayList<StarContactModel> data = mAdapter.getData();
            StarContactModel starContactModel = data.get(followPosition);
            UserModel userInfo = new UserModel(starContactModel);
            // Writes 1 or 0 into isFollower on the list model at followPosition, together with the
            // UserModel built from it.
            if (success) {
                userInfo.isFollower = 1;
                starContactModel.isFollower = 1;
            } else {
                userInfo.isFollower = 0;
                starContactModel.isFollower = 0;
            }

        }
    }

    private void follow(int type, Bundle bundle) {
        String page = bundle.getString("PAGE");
        // Only replies whose PAGE equals this screen's TAG are handled; all others are left alone.
        if (!TextUtils.isEmpty(page) && page.equals(TAG)) {
            if (type == 0) {
                followSuccess(bundle);
            } else {
                // On failure, the row at followPosition is reset, and the optimistic changes on
                // data are undone: isFollowing is cleared and the fan count drops by 1.
                cancelFollow();
                if (data != null) {
                    data.isFollowing = false;
                    data.counter.fanscount -= 1;
                    mAdapter.notifyDataSetChanged();
                }
                XyStringHelper.showErrorTips(context, bundle);
            }
            data = null;
        }
    }

    /**
     * 取消关注
     */
    private void cancelFollow() {
        // Zeros isDouble and isFollower on the row at followPosition, then refreshes the adapter.
        if (mAdapter.getCount() > 0) {
            ArrayList<StarContactModel> data = mAdapter.getData();
            StarContactModel starContactModel = data.get(followPosition);
            UserModel userInfo = new UserModel(starContactModel);
            userInfo.isDouble = 0;
            userInfo.isFollower = 0;

            // 重置关注状态
            starContactModel.isDouble = 0;
            starContactModel.isFollower = 0;
            mAdapter.refresh();
        }
    }
}
