/*
 * Lists the StarContactModel entries returned for one item id, page by page, with pull-down
 * refresh and loading more at the end of the list. init reads the id, show-work flag and count
 * from the intent. Each request goes through getZansList to the core service and comes back to
 * onReceive as a STAR_ZANS_LIST broadcast. pageIndex, isRefresh and isLoadComplete are shared by
 * the scroll callbacks and onReceive: isRefresh decides whether a reply replaces or extends the
 * list, and isLoadComplete stops further page requests. Follow buttons in the rows update their
 * row locally and send a FOLLOW request.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mivator.adapter.ZansListViewAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.manager.ContactManager;
import com.mivator.service.manager.StarShowManager;
import com.mivator.service.util.LocalStringUtils;
import com.common.utils.ToastUtil;

import java.util.ArrayList;

public class ZansActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener {
    private static final String TAG = ZansActivity.class.getSimpleName();

    private PullToRefreshListView mPullListView;
    private ListView mListView;
    private ZansListViewAdapter mAdapter;
    private int dynamicId;
    private int showWork;
    /**
     * The last page requested. onRefresh resets it to 1, onLastItemVisible increments it, and a
     * failed load-more rolls it back.
     */
    private int pageIndex = 1;
    /**
     * True for page-1 requests, in which case onReceive replaces the adapter's data instead of
     * appending to it.
     */
    private boolean isRefresh = true;
    /**
     * The row whose follow button was clicked last. onClick sets it before notifyDataSetChanged
     * reads it.
     */
    private StarContactModel data;
    /**
     * Set when a reply holds fewer than 20 entries, after which onLastItemVisible stops asking for
     * more.
     */
    private boolean isLoadComplete = false;

    @Override
    protected void findViewById() {
        mPullListView = (PullToRefreshListView) this
                .findViewById(R.id.zans_list_id);
        mListView = mPullListView.getRefreshableView();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zans;
    }

    @Override
    protected boolean isShowRightImage() {
        return false;
    }

    /**
     * Expects a Bundle extra named VALUE that holds COUNT, ID and SHOW_WORK. Without it,
     * getBundleExtra returns null and the getInt calls fail. The count is placed into the title
     * through a format string.
     */
    @Override
    protected void init() {
        Bundle bundle = getIntent().getBundleExtra("VALUE");
        int zanCount = bundle.getInt("COUNT");
        setActionBarTitle(getString(R.string.zans_title, zanCount + ""));
        dynamicId = bundle.getInt("ID");
        showWork = bundle.getInt("SHOW_WORK");
        mAdapter = new ZansListViewAdapter(this);

        mListView.setAdapter(mAdapter);

        mAdapter.setOnClickListener(this);

        mPullListView.setOnItemClickListener(mItemClick);

        mPullListView.setOnRefreshListener(this);
        mPullListView.setOnLastItemVisibleListener(this);
        mPullListView.setLoadMoreVisibility(false);
        mPullListView.setLoadMoreBackgroundColor(getResources().getColor(R.color.white));
        mPullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        getZansList(pageIndex, dynamicId, showWork);

    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("STAR_ZANS_LIST");
        filter.addAction("FOLLOW");
    }

    /**
     * The loading tip is hidden on every broadcast, success or failure. FOLLOW replies need no
     * handling, because onClick already updated the row.
     */
    @Override
    public void onReceive(String broadcastAction, int requestTag, Bundle bundle) {
        findViewById(R.id.loading_data_tips).setVisibility(View.GONE);
        if (requestTag == 0) {
            if (broadcastAction.equals("STAR_ZANS_LIST")) {
                mPullListView.setLoadMoreVisibility(false);
                ArrayList<StarContactModel> modList = bundle
                        .getParcelableArrayList("VALUE");
                if (isRefresh){
                    mAdapter.refresh(modList);
                } else {
                    mAdapter.addData(modList);
                }
                // For example, a reply with 20 entries keeps paging open, while one with 13 marks
                // the end.
                isLoadComplete = modList.size()<20?true:false;
            } else if (broadcastAction.equals("FOLLOW")) {
            }
        } else {
            // Only a failed load-more page rolls pageIndex back. For example, a failed page 3
            // leaves it at 2, so the next scroll to the end asks for page 3 again.
            if (broadcastAction.equals("STAR_ZANS_LIST") && !isRefresh && pageIndex > 1) {
                pageIndex--;
            }
            String content = bundle.getString("VALUE");
            if (LocalStringUtils.isEmpty(content)) {
                content = getString(R.string.common_failed);
            }
            ToastUtil.showShortToast(this,
                    R.string.common_failed);
        }
        // Stops the pull indicator after every reply, including failures.
        mPullListView.onRefreshComplete();
    }

    /**
     * For this request PAGE carries the class's TAG string, not a page number.
     */
    private void follow(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", ContactManager.TAG);
        bundle.putString("ID", id);
        bundle.putString("PAGE", TAG);

        XYApplication.sendMessageToCore("FOLLOW", bundle);
    }

    private void getZansList(int page, int id, int showWork) {
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", StarShowManager.TAG);
        bundle.putInt("PAGE", page);
        bundle.putInt("ID", id);
        bundle.putInt("SHOW_WORK", showWork);

        XYApplication.sendMessageToCore("STAR_ZANS_LIST",
                bundle, 6);
    }

    /**
     * Marks the clicked row as followed and adds one to its fan count before the FOLLOW request is
     * sent, then redraws the list.
     */
    private void notifyDataSetChanged() {

        data.isFollower = 1;
        data.isFollowing = false;
        data.counter.fanscount++;
        mAdapter.notifyDataSetChanged();
    }

    private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The adapter's getItem returns an Integer that is used as an index into getData().
            // That user's userid opens PersonalHomePage.
            int realPosition = (Integer) parent.getAdapter().getItem(position);

            ArrayList<StarContactModel> _data = mAdapter
                    .getData();
            StarContactModel user = _data.get(realPosition);
            Intent intent = new Intent(ZansActivity.this,
                    PersonalHomePage.class);
            intent.putExtra("ID", user.userid);
            startActivity(intent);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The row's StarContactModel is carried in the button's tag.
            case R.id.follow_btn_layout:
                data = (StarContactModel) v.getTag();
                data.isFollowing = true;
                notifyDataSetChanged();
                follow(data.userid);
                break;
        }
    }


    /**
     * When more pages may exist, this asks for the next one and shows the load-more footer.
     * isRefresh is cleared in both cases, so the next reply is appended.
     */
    @Override
    public void onLastItemVisible() {
        if(!isLoadComplete){
            pageIndex++;
            getZansList(pageIndex, dynamicId, showWork);
            mPullListView.setLoadMoreVisibility(true);
        }else{
            mPullListView.setLoadMoreVisibility(false);
        }
        isRefresh = false;
    }

    /**
     * Pulling down restarts at page 1 and sets isRefresh, so the reply replaces the whole list and
     * recomputes isLoadComplete.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        pageIndex = 1;
        getZansList(pageIndex, dynamicId, showWork);
        isRefresh = true;
    }
}
