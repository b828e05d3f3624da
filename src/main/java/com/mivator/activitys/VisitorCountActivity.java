/*
 * Lists the visitors of the item given by "ID" and "SHOW_WORK" in the launching bundle, one page
 * at a time. Pages are requested through the core layer's "STAR_VISITOR_LIST" action, and the user
 * can follow a visitor or open their home page. Requests go out through sendMessageToCore and
 * answers arrive as broadcasts in onReceive. isRefresh decides whether an answer replaces or
 * extends the adapter data, and a page of fewer than 20 entries sets isLoadComplete, which stops
 * further paging. A follow updates the tapped row locally before the "FOLLOW" request is sent.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mivator.adapter.VisitorAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.ContactCounterModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.manager.ContactManager;
import com.mivator.service.manager.StarShowManager;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.ui.util.ActivityUtil;
import com.common.utils.ToastUtil;
import com.mivator.utils.UserCacheUtil;

import java.util.ArrayList;

/**
 * 我的访客界面
 * */
public class VisitorCountActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener {

    private ListView listView;
    private PullToRefreshListView mPullListView;
    private VisitorAdapter mAdapter;
    /**
     * One-based page number of the most recent request.
     */
    private int pageIndex = 1;
    /**
     * Starts true so the first answer replaces the adapter data. onRefresh sets it true and
     * onLastItemVisible sets it false.
     */
    private boolean isRefresh = true;
    private boolean isLoadComplete = false;
    private int dynamicId;
    private int showWork;
    private View viewTips;
    /**
     * The visitor whose follow button was tapped last; notifyDataSetChanged edits this model.
     */
    private StarContactModel data;

    @Override
    protected void init() {
        setActionBarTitleId(R.string.visitor_people);
        // The launching intent must carry a bundle under "VALUE". Its "ID" and "SHOW_WORK" ints
        // default to 0 when absent.
        Bundle bundle = getIntent().getBundleExtra("VALUE");
        dynamicId = bundle.getInt("ID");
        showWork = bundle.getInt("SHOW_WORK");
        mAdapter = new VisitorAdapter(context);
        listView.setAdapter(mAdapter);
        mAdapter.setOnClickListener(this);
        mPullListView.setOnItemClickListener(itemClickListener);
        mPullListView.setOnRefreshListener(this);
        mPullListView.setOnLastItemVisibleListener(this);
        mPullListView.setLoadMoreVisibility(false);
        mPullListView.setLoadMoreBackgroundColor(getResources().getColor(R.color.white));
        // Only pulling from the top is enabled; later pages load through onLastItemVisible.
        mPullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        getVisitor(pageIndex, dynamicId, showWork);
    }

    @Override
    protected void findViewById() {
        mPullListView = (PullToRefreshListView) findViewById(R.id.lv_visitor_listview);
        listView = mPullListView.getRefreshableView();
        viewTips = findViewById(R.id.loading_data_tips);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visitor;
    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("STAR_VISITOR_LIST");
        filter.addAction("FOLLOW");
    }

    private void getVisitor(int page, int dynamicId, int showWork) {
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", StarShowManager.TAG);
        bundle.putInt("PAGE", page);
        bundle.putInt("ID", dynamicId);
        bundle.putInt("SHOW_WORK", showWork);
        XYApplication.sendMessageToCore("STAR_VISITOR_LIST", bundle);
    }

    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        // The loading tip is hidden on any received action, whether it succeeded or failed.
        viewTips.setVisibility(View.GONE);
        if (type == 0) {
            if (action.equals("STAR_VISITOR_LIST")) {
                mPullListView.setLoadMoreVisibility(false);
                ArrayList<StarContactModel> users = bundle.getParcelableArrayList("VALUE");

                if (isRefresh) {
                    mAdapter.refresh(users);
                } else {
                    mAdapter.addData(users);
                }
                // Example: a page of 20 leaves paging on, while 12 marks the list complete.
                isLoadComplete = users.size() < 20;
            } else if (action.equals("FOLLOW")) {
                // the follow state was already updated on click
            }
        } else {
            // Any nonzero type shows the same failure toast, whether or not the bundle holds a
            // message.
            String content = bundle.getString("VALUE");
            if(LocalStringUtils.isEmpty(content)){
                getString(R.string.common_failed);
                ToastUtil.showShortToast(VisitorCountActivity.this, R.string.common_failed);
            }else{
                ToastUtil.showShortToast(VisitorCountActivity.this, R.string.common_failed);
            }
        }
        // The refresh indicator is stopped after every broadcast, including "FOLLOW" answers.
        mPullListView.onRefreshComplete();
    }

    /**
     * Sets data as followed, raises its counter's fan count by one and redraws the list. data and
     * its counter must already be set, which onClick does before calling this.
     */
    private void notifyDataSetChanged() {
        data.isFollower = 1;
        data.isFollowing = false;
        ContactCounterModel counter = data.counter;
        counter.fanscount = counter.fanscount + 1;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.follow_btn_layout:

                String token = UserCacheUtil.getToken();
                // Without a token the login screen opens and no follow is sent.
                if (TextUtils.isEmpty(token)) {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // The follow button's tag carries its row's model.
                    data = (StarContactModel) v.getTag();
                    data.isFollowing = true;
                    notifyDataSetChanged();
                    follow(data.userid);
                }
                break;
        }
    }

    private void follow(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", ContactManager.TAG);
        bundle.putString("ID", userId);
        XYApplication.sendMessageToCore("FOLLOW", bundle);

    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (mAdapter.getData() == null)
                return;
            int size = mAdapter.getData().size();
            // Shifts the row position down by one. A tap past the last item is pulled back onto
            // it, and a negative result is clamped to 0. Example: with 5 items, position 6 becomes
            // 5 and then 4.
            position = position - 1;
            if (size == position) {
                position = position - 1;
            }
            if (position < 0) {
                position = 0;
            }

            StarContactModel model = (StarContactModel) mAdapter.getItem(position);
            String userId = model.userid;
            if (userId != null) {
                ActivityUtil.toActivity(context, PersonalHomePage.class,
                        "ID", userId);
            }
        }
    };

    @Override
    public void onLastItemVisible() {
        // Once a short page has arrived, no more requests are sent and the load-more footer stays
        // hidden.
        if (!isLoadComplete) {
            pageIndex = pageIndex + 1;
            getVisitor(pageIndex, dynamicId, showWork);
            mPullListView.setLoadMoreVisibility(true);
        } else {
            mPullListView.setLoadMoreVisibility(false);
        }
        // Cleared on every end-of-list event, so the answer to the request sent above is appended.
        isRefresh = false;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Restarts from page one; with isRefresh set true, the answer replaces the list rather
        // than being appended.
        pageIndex = 1;
        getVisitor(pageIndex, dynamicId, showWork);
        isRefresh = true;
    }
}
