/*
 * Shows the transaction history in pages of PAGESIZE rows, loaded over HTTP with pull-to-refresh
 * and load-on-scroll. Each reqMsgList call records the returned sequence number in mReqMap as
 * REFRESH or LOADMORE. onResponse looks that number up to decide whether to replace or extend
 * mList. start tracks the current page: refresh resets it to 1, reaching the last row raises it,
 * and a failed load-more lowers it again. isFirst is set by each request and cleared by the first
 * response, so only one response is handled per request.
 */
package com.mivator.activitys;

import android.view.View;

import com.mivator.adapter.adapter.TradeDetailAdapter;
import com.mivator.entity.PTransactionDetailEntity;
import com.mivator.http.ProtocalManager;
import com.mivator.http.rsp.RspTransactionDetailEntity;
import com.mivator.main.R;
import com.mivator.service.util.Logger;
import com.common.utils.ToastUtil;
import com.mivator.widget.LastItemVisibleListView;
import com.mivator.widget.OnLastItemVisibleListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class TransactionDetaiActivity extends BaseActivity implements OnLastItemVisibleListener{
    private LastItemVisibleListView detailListView;
    private TradeDetailAdapter mAdapetr;
    private PullToRefreshLayout mPullToRefreshLayout;
    private final static Integer TYPE_RSP_TRANSACTION_DETAIL = 102;
    /**
     * Keyed by the sequence number from reqTransactionDetail; entries are added for every request
     * and none are removed.
     */
    private Map<Integer, PageAction> mReqMap = new HashMap<Integer, PageAction>();
    /**
     * A page shorter than this is taken as the end of the data, and the last-item trigger is
     * switched off.
     */
    private static final int PAGESIZE = 20;
    private final String TAG = "TransactionDetaiActivity";
    /**
     * One-based index of the page most recently requested.
     */
    private int start = 1;
    private ArrayList<PTransactionDetailEntity> mList = new ArrayList<PTransactionDetailEntity>();
    /**
     * Set by reqMsgList and cleared by the first response after it; any further responses are
     * skipped until the next request.
     */
    private boolean isFirst = true;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_detail;
    }

    @Override
    protected void findViewById() {
        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.ptr_layout);
        detailListView = (LastItemVisibleListView) findViewById(R.id.detail_listview);
        detailListView.setOnLastItemVisibleListener(this);
        ActionBarPullToRefresh.from(this)
                // Mark All Children as pullable
                .allChildrenArePullable()
                        // Set the OnRefreshListener
                .listener(onRefreshListener)
                        // Finally commit the setup to our PullToRefreshLayout
                .setup(mPullToRefreshLayout);
    }

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {

        @Override
        public void onRefreshStarted(View view) {
            // Resetting here means the next load-more asks for page 2.
            start = 1;
            reqMsgList(1, true, true);
        }
    };

    @Override
    protected void init() {
        showActionBar();
        reqMsgList(1, true, true);
    }
    @Override
    protected void initTitle() {
        super.initTitle();
        setActionBarTitle(getResources().getString(R.string.trade_detail));
    }
    @Override
    protected void onResponse(Object rsp, boolean isSucc, int errorCode,
                              int seqNo) {
        // The loading bar and refresh spinner are cleared for every response, including ones that
        // isFirst causes to be skipped.
        dismissLoadingBar();
        mPullToRefreshLayout.setRefreshComplete();
        Logger.d(TAG, "isSucc" + isSucc);
        if (isFirst) {
            isFirst = false;
            if (isSucc) {

                // A seqNo that is not in the map only hides the progress indicators.
                if (mReqMap.containsKey(seqNo)) {

                    PageAction pageAction = mReqMap.get(seqNo);

                    if (pageAction == PageAction.REFRESH) {
                        //刷新的事后
                        start = 1;
                        mList.clear();
                        RspTransactionDetailEntity entity = (RspTransactionDetailEntity) rsp;
                        // A nonzero code leaves mList cleared, the adapter untouched and no
                        // message shown.
                        if (entity.code == 0) {
                            if (entity.mList != null) {
                                if (mAdapetr == null) {
                                    mAdapetr = new TradeDetailAdapter(entity.mList);
                                    detailListView.setAdapter(mAdapetr);
                                }else{
                                    // The adapter gets the response list itself, while mList
                                    // collects a separate copy of the rows for later pages to
                                    // extend.
                                    mAdapetr.setList(entity.mList);
                                }
                                mList.addAll(entity.mList);
                                // Example: a first page of 20 rows keeps paging on, while 7 rows
                                // turn it off.
                                if (entity.mList != null && entity.mList.size() < PAGESIZE) {
                                    detailListView.enableLastItemVisible(false);
                                } else {
                                    detailListView.enableLastItemVisible(true);
                                }
                            } else {
                                ToastUtil.showShortToastMessage(this, "没有交易数据");
                            }
                        }
                    } else if (pageAction == PageAction.LOADMORE) {
                        RspTransactionDetailEntity entity = (RspTransactionDetailEntity) rsp;
                        if (entity.code == 0) {
                            if (entity.mList != null) {

                                // Appending to mList and then giving the whole list to the adapter
                                // keeps earlier pages on screen.
                                mList.addAll(entity.mList);
                                if (mAdapetr == null) {
                                    mAdapetr = new TradeDetailAdapter(mList);
                                    detailListView.setAdapter(mAdapetr);
                                }else{
                                    mAdapetr.setList(mList);
                                }
                                if (entity.mList != null && entity.mList.size() < PAGESIZE) {
                                    detailListView.enableLastItemVisible(false);
                                }else{
                                    detailListView.enableLastItemVisible(true);
                                }
                            } else {
                                ToastUtil.showShortToastMessage(this, "没有更多交易数据");
                            }
                        }

                    }
                }
            } else {
                // Undoes the increment made in onLastItemVisible so the next scroll retries the
                // same page. Example: if page 3 fails, start drops back to 2. A start of 1 is
                // never lowered.
                if (mReqMap.get(seqNo) == PageAction.LOADMORE && start > 1) {
                    start = start - 1;
                }
                ToastUtil.showShortToastMessage(this,
                        getResources().getString(R.string.net_error_1));
            }
        }
    }

    /**
     * Sends one page request. A first-page request always asks for page 1 whatever start is
     * passed, and records REFRESH. Otherwise the given start is requested and LOADMORE is
     * recorded.
     */
    private void reqMsgList(int start, boolean isFristPage, boolean isShowLoading) {
        isFirst = true;
        if (isShowLoading) {
            showLoadingBar();
        }
        if (isFristPage) {
            int seqNo = ProtocalManager
                    .getInstance()
                    .reqTransactionDetail(1, PAGESIZE, getCallBack());
            mReqMap.put(seqNo, PageAction.REFRESH);
        } else {
            int seqNo = ProtocalManager
                    .getInstance()
                    .reqTransactionDetail(start,  PAGESIZE, getCallBack());
            mReqMap.put(seqNo, PageAction.LOADMORE);
        }
    }

    public enum PageAction {
        REFRESH, LOADMORE
    }

    @Override
    public void onLastItemVisible() {
        // The increment comes before the request, so from start 1 the request is for page 2.
        start = start + 1;
        reqMsgList(start, false, true);
    }
}
