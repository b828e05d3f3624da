/*
 * Abstract base for a pull-to-refresh list of user entries on the page laid out by
 * layout_xingxing_page_item. createView looks up the views, attaches pull-to-refresh to the list
 * and the empty view, and binds a XingXingAdapter with item-click and last-item listeners. Pulls,
 * setRefreshing and the load-fail view's reload button all call the hooks toRefresh and
 * onReloadDataListener. Both hooks are empty here and are meant to be overridden. The filter and
 * paging fields get their defaults here and are kept for subclasses.
 */
package com.mivator.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivator.activitys.PersonalHomePage;
import com.mivator.activitys.dialog.LoadFailView;
import com.mivator.adapter.XingXingAdapter;
import com.mivator.main.R;
import com.mivator.service.cache.model.PostRecommendModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.util.Logger;
import com.mivator.widget.LastItemVisibleListView;
import com.mivator.widget.OnLastItemVisibleListener;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

abstract public class XingXingBaseFragment extends BaseFragment implements View.OnClickListener, OnLastItemVisibleListener {
    private final static String TAG = "XingXingBaseFragment";
    protected LoadFailView loadFailView;
    protected LastItemVisibleListView mListView;
    protected LinearLayout mFilterLayout;
    protected LinearLayout mPeriodsLayout;
    protected View leftBtnView;
    protected ImageView leftNumBadge;
    protected LinearLayout loadingBar;
    protected LinearLayout noDataView;

    protected LayoutInflater mLayoutInflater;
    protected XingXingAdapter mAdapter;
    public PullToRefreshLayout mPullToRefreshLayout;

    /**
     * The defaults are -1 for the catalog and period, page 1 and city 0; this class never reads or
     * changes them.
     */
    protected Integer catelogId = -1;
    protected Integer period = -1;
    protected Integer pageIndex = 1;
    protected Integer cityId = 0;
    /**
     * Returned by getCatalogs; stays null until a subclass assigns it.
     */
    protected ArrayList<PostRecommendModel> catalogs;
    protected ArrayList<PostRecommendModel> lids;
    protected Integer lid;

    @Override
    public int getLayoutId() {
        return R.layout.layout_xingxing_page_item;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, View parentView, Bundle savedInstanceState) {
        // The inflater is built from the hosting activity rather than taken from the inflater
        // argument.
        mLayoutInflater = LayoutInflater.from(getActivity());
        // Must run first: the pull-to-refresh setup and the adapter wiring below use
        // mPullToRefreshLayout and mListView, which findViews assigns.
        findViews(parentView);

        // Only the list and the framework empty view can start a pull; either one ends in
        // myOnRefreshListener and so in toRefresh.
        ActionBarPullToRefresh.from(getActivity())
                .theseChildrenArePullable(new int[]{android.R.id.empty, R.id.ptr_listview})
                .listener(myOnRefreshListener)
                .setup(mPullToRefreshLayout);

        // A new adapter is bound on each createView call. The click handler assumes its items are
        // StarContactModel.
        mAdapter = new XingXingAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mItemClick);
        mListView.setOnLastItemVisibleListener(this);
    }

    /**
     * Sets up the layout again so that every child, not just the two ids from createView, can
     * start a pull. It uses the same listener.
     */
    protected void setup() {

        ActionBarPullToRefresh.from(getActivity())
                .allChildrenArePullable()
                .listener(myOnRefreshListener)
                .setup(mPullToRefreshLayout);
    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter intent) {
        intent.addAction("XING_XING");
        intent.addAction("FOLLOW");
        intent.addAction("XY_RECOMMENDS");
    }

    private void findViews(View parentView) {
        mFilterLayout = (LinearLayout) parentView.findViewById(R.id.xingxing_filter_layout);

        mPeriodsLayout = (LinearLayout) parentView.findViewById(R.id.xingxing_period_list);
        leftBtnView = parentView.findViewById(R.id.left_layout_id);
        leftNumBadge = (ImageView) parentView.findViewById(R.id.iv_discovery_item_badge);
        mPullToRefreshLayout = (PullToRefreshLayout) parentView.findViewById(R.id.xingxing_result_listview_id);

        mListView = (LastItemVisibleListView) parentView.findViewById(R.id.ptr_listview);
        loadingBar = (LinearLayout) parentView.findViewById(R.id.loading_data_tips);
        noDataView = (LinearLayout) parentView.findViewById(R.id.nodata_id);
        // The fail view gets the loading bar so it can handle it while showing the fail layout;
        // its reload button leads to onReloadDataListener.
        loadFailView = new LoadFailView(getActivity(), parentView, loadingBar);
        loadFailView.setOnReloadDataListener(onReloadDataListener);
    }

    /**
     * A fixed wrapper forwards to the overridable method, so subclasses override a method instead
     * of replacing the listener.
     */
    private LoadFailView.OnReloadDataListener onReloadDataListener
            = new LoadFailView.OnReloadDataListener() {
        @Override
        public void onReload() {
            onReloadDataListener();
        }
    };

    protected void onReloadDataListener() {

    }

    protected void showLoadFail() {
        // The fail layout appears only when the list is empty. With 0 rows it is shown and the
        // no-data view is hidden, so the two never overlap. With 5 rows nothing changes and the
        // old rows stay.
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            loadFailView.showLoadFailLayoutDelay(loadingBar);
            noDataView.setVisibility(View.GONE);
        }
    }

    private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The clicked row's userid is passed as the "ID" extra to the personal home page.
            StarContactModel data = (StarContactModel) mAdapter.getItem(position);
            Intent intent = new Intent(getActivity(), PersonalHomePage.class);
            intent.putExtra("ID", data.userid);
            startActivity(intent);
        }
    };

    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        super.onReceive(action, type, bundle);
    }

    public void setRefreshing() {
        // The null check keeps calls made before createView from touching views that do not exist
        // yet. Scrolling to the top comes before the reload hook.
        if (mPullToRefreshLayout != null) {
            mListView.setSelection(0);
            toRefresh();
        }
    }

    public OnRefreshListener myOnRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefreshStarted(View view) {
            Logger.d(TAG, "onRefreshStarted");
            toRefresh();
        }
    };

    /**
     * Empty by default; subclasses put the reload request here.
     */
    protected void toRefresh() {

    }

    protected ArrayList<PostRecommendModel> getCatalogs() {
        return catalogs;
    }
}
