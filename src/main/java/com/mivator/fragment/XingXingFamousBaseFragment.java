/*
 * Abstract base for the pull-to-refresh user list laid out by layout_xingxing_page_item_famous,
 * with the famous-specific list and layout ids. createView looks up the views, limits pulling to
 * the list and the empty view, and binds a XingXingAdapter with item-click and last-item
 * listeners. Pull gestures, setRefreshing and the load-fail view's reload button lead to the empty
 * hooks toRefresh and onReloadDataListener, which subclasses override. The catalog, period, page,
 * city and lid fields hold defaults only and are left for subclasses to use.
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
import com.mivator.widget.LastItemVisibleListView;
import com.mivator.widget.OnLastItemVisibleListener;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

abstract public class XingXingFamousBaseFragment extends BaseFragment implements View.OnClickListener, OnLastItemVisibleListener {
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
     * The defaults are -1 for the catalog and period, page 1 and city 0; none are read here.
     */
    protected Integer catelogId = -1;
    protected Integer period = -1;
    protected Integer pageIndex = 1;
    protected Integer cityId = 0;
    /**
     * getCatalogs returns this list; it is null until a subclass sets it.
     */
    protected ArrayList<PostRecommendModel> catalogs;
    protected ArrayList<PostRecommendModel> lids;
    protected Integer lid;

    @Override
    public int getLayoutId() {
        return R.layout.layout_xingxing_page_item_famous;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, View parentView, Bundle savedInstanceState) {
        // The inflater comes from the activity, not from the inflater argument.
        mLayoutInflater = LayoutInflater.from(getActivity());
        // findViews has to run before the setup below, which dereferences mPullToRefreshLayout and
        // mListView.
        findViews(parentView);

        // Only the famous list and the framework empty view start a pull. Both end in toRefresh
        // through myOnRefreshListener.
        ActionBarPullToRefresh.from(getActivity())
                .theseChildrenArePullable(new int[]{android.R.id.empty, R.id.ptr_famous_listview})
                .listener(myOnRefreshListener)
                .setup(mPullToRefreshLayout);

        // The click handler casts items from this adapter to StarContactModel.
        mAdapter = new XingXingAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mItemClick);
        mListView.setOnLastItemVisibleListener(this);
    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter intent) {
        // onReceive only forwards these actions to the superclass.
        intent.addAction("XING_XING");
        intent.addAction("FOLLOW");
        intent.addAction("XY_RECOMMENDS");
    }

    private void findViews(View parentView) {
        mFilterLayout = (LinearLayout) parentView.findViewById(R.id.xingxing_filter_layout);

        mPeriodsLayout = (LinearLayout) parentView.findViewById(R.id.xingxing_period_list);
        leftBtnView = parentView.findViewById(R.id.left_layout_id);
        leftNumBadge = (ImageView) parentView.findViewById(R.id.iv_discovery_item_badge);
        mPullToRefreshLayout = (PullToRefreshLayout) parentView.findViewById(R.id.xingxing_result_listview_famous_id);

        mListView = (LastItemVisibleListView) parentView.findViewById(R.id.ptr_famous_listview);
        loadingBar = (LinearLayout) parentView.findViewById(R.id.loading_data_tips);
        noDataView = (LinearLayout) parentView.findViewById(R.id.nodata_id);
        // The fail view is tied to the loading bar, and its reload button is routed to
        // onReloadDataListener.
        loadFailView = new LoadFailView(getActivity(), parentView, loadingBar);
        loadFailView.setOnReloadDataListener(onReloadDataListener);
    }

    /**
     * Wrapping the call lets subclasses override onReloadDataListener() rather than swap the
     * listener object.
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
        // Unlike the other list bases, this one always hides the loading bar first, even when rows
        // already exist.
        loadingBar.setVisibility(View.GONE);
        // With 0 rows the fail layout is shown and the no-data view hidden. With any rows only the
        // loading bar is hidden and the list stays as it was.
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            loadFailView.showLoadFailLayoutDelay(loadingBar);
            noDataView.setVisibility(View.GONE);
        }
    }

    private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Opens the personal home page with the clicked row's userid as "ID".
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
        // Skipped before createView has assigned the layout. Otherwise the list jumps to the first
        // row and the reload hook runs.
        if (mPullToRefreshLayout != null) {
            mListView.setSelection(0);
            toRefresh();
        }
    }

    public OnRefreshListener myOnRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefreshStarted(View view) {
            toRefresh();
        }
    };

    /**
     * No-op unless overridden; every refresh path ends here.
     */
    protected void toRefresh() {

    }

    protected ArrayList<PostRecommendModel> getCatalogs() {
        return catalogs;
    }
}
