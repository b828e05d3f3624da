/*
 * Provides the shared screen for face-score ranking lists: a pull-to-refresh list with a banner
 * header above the rows, a load-failure view and a no-data view. createView wires these in a fixed
 * order, and loading is left to the empty hooks toRefresh, onReloadDataListener and
 * onLastItemVisible, called by the pull gesture, the failure view's reload tap and the list's
 * last-item callback. Row taps open a user's home page, and setRefreshing scrolls to the top
 * before asking for new data.
 */
package com.mivator.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.activitys.PersonalHomePage;
import com.mivator.activitys.dialog.LoadFailView;
import com.mivator.adapter.BaseFaceRankAdapter;
import com.mivator.adapter.MyPagerAdapter;
import com.mivator.main.R;
import com.mivator.service.cache.model.PostRecommendModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.ui.util.DisplayUtil;
import com.mivator.widget.LastItemVisibleListView;
import com.mivator.widget.MyBannerLayout;
import com.mivator.widget.OnLastItemVisibleListener;
import com.mivator.widget.XyTabIndicator;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class FaceScoreBaseFragment extends BaseFragment implements OnLastItemVisibleListener
{
    public static final String TAG = FaceScoreBaseFragment.class.getSimpleName();
    protected Integer lid = 0;
    protected Integer catelogId = 1;
    protected Integer period = 0;
    protected Integer pageIndex = 1;
    protected Integer firstIndex;
    protected Integer dataEnd;
    protected Integer weekEnd;
    protected LinearLayout pointContainer;
    protected PullToRefreshLayout mPullToRefreshLayout;
    protected MyBannerLayout mBannerView;
    protected BaseFaceRankAdapter mAdapter;
    protected LastItemVisibleListView mListView;
    protected Integer weekno = 0;
    protected MyPagerAdapter mPagerAdapter;
    protected LoadFailView loadFailView;
    protected LinearLayout loadingBar;
    protected LinearLayout noDataView;
    protected ArrayList<PostRecommendModel> periods;

    protected XyTabIndicator mCatalogsLayout;
    protected ArrayList<PostRecommendModel> lids;

    protected LinearLayout mBottomBackground;
    protected View mHeaderView;
    /**
     * Routes the failure view's reload tap to the overridable onReloadDataListener method.
     */
    private LoadFailView.OnReloadDataListener onReloadDataListener = new LoadFailView.OnReloadDataListener()
    {
        @Override
        public void onReload() {
            onReloadDataListener();
        }
    };
    protected View mHeaderView2;
    protected View mFooterView;
    protected LayoutInflater mLayoutInflater;
    protected TextView tvScoreBtn;
    protected TextView tvRank;
    private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // The header counts as row 0, so it is skipped and data rows map to adapter index
            // position - 1; tapping the first data row gives position 1 and reads item 0.
            if (position < 1) {
                return;
            }
            StarContactModel data = (StarContactModel) mAdapter.getItem(position - 1);
            // Only items of home type 0 or 3 open a profile; taps on other types do nothing.
            if (data.itemHomeType == 0
                    || data.itemHomeType == 3) {
                Intent intent = new Intent(getActivity(), PersonalHomePage.class);
                intent.putExtra("ID", data.userid);
                startActivity(intent);

            }
        }
    };
    /**
     * The pull gesture reaches toRefresh through this listener, which createView passes to
     * ActionBarPullToRefresh.
     */
    public OnRefreshListener myOnRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefreshStarted(View view) {
            toRefresh();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_facescore_base;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, View parentView,
            Bundle savedInstanceState) {
        mLayoutInflater = LayoutInflater.from(getActivity());
        // findViews must run first, since the pull-to-refresh setup and the header, adapter and
        // listener steps below use the views it looks up.
        findViews(parentView);
        ActionBarPullToRefresh.from(getActivity()).allChildrenArePullable()
                .listener(myOnRefreshListener).setup(mPullToRefreshLayout);
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_star_show_ads_2,
                null);
        mHeaderView2 = LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_line, null);
        // Both init methods look up views inside mHeaderView, so it has to be inflated first.
        initAdsGallery();
        initPointContainer();
        // The header is added before setAdapter, the order ListView requires on older platform
        // versions; this header is why mItemClick shifts positions by one.
        mListView.addHeaderView(mHeaderView);
        mListView.setVerticalScrollBarEnabled(true);
        mAdapter = new BaseFaceRankAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mItemClick);
        // Reaching the last row calls onLastItemVisible, which is empty here for subclasses to
        // fill in.
        mListView.setOnLastItemVisibleListener(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on the result code, not the request code, so any activity that returns 123
        // triggers the redraw.
        switch (resultCode) {
            case 123:
                int index = data.getIntExtra("VALUE", 1);
                // Refreshes the list so the changed row is redrawn.
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void findViews(View parentView) {

        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_last_item, null);
        mCatalogsLayout = (XyTabIndicator) parentView.findViewById(R.id.baseface_filter_layout);
        mPullToRefreshLayout = (PullToRefreshLayout) parentView
                .findViewById(R.id.baseface_result_listview_famous_id);
        mListView = (LastItemVisibleListView) parentView.findViewById(R.id.ptr_baseface_listview);
        loadingBar = (LinearLayout) parentView.findViewById(R.id.loading_data_tips);
        noDataView = (LinearLayout) parentView.findViewById(R.id.nodata_id);
        loadFailView = new LoadFailView(getActivity(), parentView, loadingBar);
        loadFailView.setOnReloadDataListener(onReloadDataListener);
        tvRank = (TextView) mListView.findViewById(R.id.face_user_rank_id);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        lid = 0;
        // Sets period to 1, replacing the field default of 0, before any load.
        period = 1;
    }
    /**
     * 初始化广告轮播
     */
    private void initAdsGallery() {

        mBannerView = (MyBannerLayout) mHeaderView.findViewById(R.id.ads_gallery_id);
        ViewGroup.LayoutParams param = mBannerView.getLayoutParams();
        // Keeps the banner at a 750:176 width-to-height ratio of the screen width; on a
        // 1080-pixel-wide screen, 1080 * 176 / 750 gives 253 after integer division.
        int adsHight = DisplayUtil.getScreenWidth(getActivity()) * 176 / 750;
        param.height = adsHight;
        param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mBannerView.setLayoutParams(param);
        mPagerAdapter = new MyPagerAdapter(getActivity());
        mBannerView.setAdapter(mPagerAdapter);
        // Banner taps are handled by the adapter's own listener.
        mPagerAdapter.setOnItemClickListener(mPagerAdapter.getListener());
        mPagerAdapter.setShowCornerImage(true);

    }
    
    private void initPointContainer() {
        pointContainer = (LinearLayout) mHeaderView.findViewById(R.id.point_container);
        mBottomBackground = (LinearLayout) mHeaderView.findViewById(R.id.indicator);
    }
    protected void onReloadDataListener() {
    }

    /**
     * Shows the failure layout only when the list has no rows, so rows already loaded stay visible
     * after a failed reload; the no-data view is hidden so it does not appear alongside the
     * failure layout.
     */
    protected void showLoadFail() {
        loadingBar.setVisibility(View.GONE);
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            loadFailView.showLoadFailLayoutDelay(loadingBar);
            noDataView.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("FOLLOW");
        filter.addAction("XY_HOME_RANK");
        filter.addAction("XY_HOME_RANK_ADVERT");
        filter.addAction("XY_ONEKEY_FOLLOW");
        filter.addAction("FOLLOW_ALL");
        filter.addAction("XY_HOME_RANK_WEEK_ADVERT");
    }

    @Override
    public void onReceive(String action, int what, Bundle data) {
        super.onReceive(action, what, data);
    }

    @Override
    public void onLastItemVisible() {
    }

    protected void toRefresh() {
    }

    public void setRefreshing() {
        // Does nothing until createView has set mPullToRefreshLayout; after that it scrolls to the
        // first row and runs toRefresh.
        if (mPullToRefreshLayout != null) {

            mListView.setSelection(0);

            toRefresh();
        }
    }
}
