/*
 * Shows a paged list of experience items under an ad banner header, with pull-to-refresh and
 * loading more as the list end is reached. Every load goes through getExperienceHomeData, which
 * posts an asynchronous request to the core with this fragment's TAG. The reply comes back as an
 * "EXPERIENCE_HOME_DATA" broadcast, and onReceive hands it to showData. The fields pageIndex,
 * isRefresh and pushLastItem together decide which page is requested, whether the reply replaces
 * or appends, and whether another page may be asked for. A location fix arriving after start
 * triggers a single page-1 reload.
 */
package com.mivator.fragment;

import android.content.Intent;
import com.common.utils.SessionManager;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.activitys.ExperienceDetailActivity;
import com.mivator.activitys.dialog.LoadFailView;
import com.mivator.adapter.ExperienceHomeAdapter;
import com.mivator.adapter.MyPagerAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.main_nearby.location.LocationInfo;
import com.mivator.service.cache.model.AdModel;
import com.mivator.service.cache.model.ExperienceHomeDataModel;
import com.mivator.service.cache.model.ExperienceModel;
import com.mivator.service.cache.model.PostRecommendModel;
import com.mivator.service.manager.ExperienceManager;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.mivator.ui.util.DensityUtility;
import com.common.utils.ToastUtil;
import com.mivator.main_nearby.location.provider.LocationProvider;
import com.mivator.widget.LastItemVisibleListView;
import com.mivator.widget.MyBannerLayout;
import com.mivator.widget.OnLastItemVisibleListener;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * 星云－－star体验馆热门list
 */
public class ExperienceHotFragment extends BaseFragment  implements OnLastItemVisibleListener {

    /**
     * Sent in each request bundle and compared in onReceive, so replies to other senders of the
     * same action are ignored.
     */
    public static final String TAG = "ExperienceHotFragment";

    /**
     * Set by showLocationFailView and cleared on any successful reply; convertLocationListener
     * only re-requests while it is true.
     */
    private boolean reloadCityData = false;
    /** 布局填充器 **/
    protected LayoutInflater mLayoutInflater;
    /** 显示body内容的listview **/
    protected LastItemVisibleListView mListView;
    /**
     * Attached when a page returns fewer than 20 items, and removed before any page-1 request.
     */
    protected View mFooterView;
    /** 广告头部view，它显示在listview里面 **/
    protected View mHeaderView;
    /** 下拉刷新布局 **/
    protected PullToRefreshLayout mPullToRefreshLayout;

    /**
     * 1-based page number. Every refresh path resets it to 1, onLastItemVisible increments it, and
     * showLoadFail steps it back when an append request fails.
     */
    private int pageIndex = 1;

    protected ExperienceHomeAdapter mAdapter;

    /**
     * Replaced by the region list of each successful reply and returned as-is by getChannels.
     */
    private ArrayList<PostRecommendModel> filterList = new ArrayList<PostRecommendModel>();

    /**
     * True makes the next reply replace the adapter content and false makes it append;
     * showLoadFail also uses it to decide whether to roll pageIndex back.
     */
    private boolean isRefresh = true;

    protected LinearLayout loadingBar;
    protected LinearLayout noDataView;
    protected LoadFailView loadFailView;

    private LocationCallBack callBack = new LocationCallBack();

    protected MyPagerAdapter mPagerAdapter;
    protected MyBannerLayout mBannerView;

    protected LinearLayout pointContainer;
    protected LinearLayout mBottomBackground;

    /**
     * Defaults to 0 and is always passed as a non-null Integer, so every request except the first
     * one in init carries REGIONID.
     */
    private int regionId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_experience_layout;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container,
                           View mainView, Bundle savedInstanceState) {
        mLayoutInflater = LayoutInflater.from(getActivity());
        // Must run before the pull-to-refresh setup and list configuration below, since it assigns
        // mPullToRefreshLayout and mListView.
        findViews(mainView);


        ActionBarPullToRefresh.from(getActivity()).allChildrenArePullable()
                .listener(myOnRefreshListener).setup(mPullToRefreshLayout);

        // The header must exist before initAdsGallery and initPointContainer, which look their
        // views up inside it.
        mHeaderView = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_star_show_ads_2, null);

        initAdsGallery();

        initPointContainer();

        // The header is added before setAdapter, which keeps this working on platform versions
        // that reject headers added after an adapter is set.
        mListView.addHeaderView(mHeaderView);
        mListView.setVerticalScrollBarEnabled(true);
        mAdapter = new ExperienceHomeAdapter(getActivity(), 0);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mItemClick);
        mListView.setOnLastItemVisibleListener(this);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The first request passes null, so it carries no REGIONID. When offline, no request is
        // sent and the fail layout is shown instead.
        SessionManager.getInstance().requestLocation(callBack);
        if (NetUtil.isConnnected(getActivity())){
            pageIndex = 1;
            this.loadingBar.setVisibility(View.VISIBLE);
            getExperienceHomeData(null,pageIndex);
        }else{
            showLoadFail();
        }
    }

    private void findViews(View mainView) {
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_last_item, null);
        mPullToRefreshLayout = (PullToRefreshLayout)mainView.findViewById(R.id.experience_result_listview_famous_id);
        mListView = (LastItemVisibleListView) mainView.findViewById(R.id.ptr_experience_listview);
        this.loadingBar = (LinearLayout) mainView.findViewById(R.id.loading_data_tips);
        this.noDataView = (LinearLayout) mainView.findViewById(R.id.nodata_id);
        // The fail view hides the loading bar it is given, and its reload button calls
        // onReloadDataListener.
        this.loadFailView = new LoadFailView(getActivity(), mainView, loadingBar);
        loadFailView.setOnReloadDataListener(onReloadDataListener);

        noLocationView = mainView.findViewById(R.id.city_tips);

        mainView.findViewById(R.id.city_tips_img).setVisibility(View.GONE);
        TextView noLocationTextTips = (TextView)mainView.findViewById(R.id.city_tips_content_txt);
        noLocationTextTips.setVisibility(View.GONE);

        noLocationLayout =  mainView.findViewById(R.id.city_tips_layout);
    }

    private View noLocationView;
    /**
     * 初始化广告
     */
    private void initAdsGallery() {
        // The banner starts at a fixed 160 dp converted to pixels; showData shrinks it to
        // WRAP_CONTENT when a reply has no ads.
        mBannerView = (MyBannerLayout) mHeaderView.findViewById(R.id.ads_gallery_id);
        ViewGroup.LayoutParams param = mBannerView.getLayoutParams();
        param.height = DensityUtility.dip2px(getActivity(),160);
        param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mBannerView.setLayoutParams(param);
        mPagerAdapter = new MyPagerAdapter(getActivity());
        mBannerView.setAdapter(mPagerAdapter);
        mPagerAdapter.setOnItemClickListener(mPagerAdapter.getListener());
    }

    /**
     * 这里初始化刷新控件底部栏的几个控件，轮播图小圆点，推荐热门字
     */
    private void initPointContainer() {
        pointContainer = (LinearLayout) mHeaderView.findViewById(R.id.point_container);
        mBottomBackground = (LinearLayout) mHeaderView.findViewById(R.id.indicator);
    }

    public ArrayList<PostRecommendModel> getChannels()
    {
       return filterList;
    }


    /**
     * Request size is fixed at 20, which matches the threshold showData uses to decide that a page
     * is the last one.
     */
    protected void getExperienceHomeData(Integer regionId,Integer pageIndex) {
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", ExperienceManager.TAG);
        bundle.putInt("TYPE",0);
        if(regionId != null){
            bundle.putInt("REGIONID", regionId);
        }
        bundle.putInt("PAGE", pageIndex);
        LocationInfo xyLoaction = LocationProvider.getLastLocation();
        // Coordinates are added only when the last fix exists and succeeded; otherwise the request
        // goes out without them.
        if (xyLoaction != null && xyLoaction.success) {
            hideLocationFailView();
            Logger.d(TAG, "定位成功");
            bundle.putDouble("LATITUDE", xyLoaction.getLatitude());
            bundle.putDouble("LONGITUDE", xyLoaction.getLongitude());
        }
        bundle.putInt("SIZE", 20);
        bundle.putString("TAG", TAG);
        XYApplication.sendMessageToCore("EXPERIENCE_HOME_DATA", bundle);
    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("EXPERIENCE_HOME_DATA");
    }

    @Override
    public void onReceive(String action, int type, Bundle bundle) {
       // Whether the reply succeeded or failed, the loading bar is hidden and the pull spinner
       // ended before showData runs.
       if(action.equals("EXPERIENCE_HOME_DATA")
                && TAG.equals(bundle.getString("TAG"))){
           this.loadingBar.setVisibility(View.GONE);
           Logger.d(TAG, "action：" + action + "，type：" + type);
           bundle.getString("TAG");
           mPullToRefreshLayout.setRefreshComplete();
           showData(action, type, bundle);
       }
    }

    private void showData(String action, int type, Bundle bundle) {

        /** 返回成功 **/
        if(type == 0){
            reloadCityData = false;
            hideLocationFailView();
            // VALUE carries the parcelled model holding the ads, the region list and the
            // experience list.
            ExperienceHomeDataModel dataModel = bundle.getParcelable("VALUE");
            ArrayList<AdModel> adList = dataModel.ads;

            filterList = dataModel.regionidList;
            ArrayList<ExperienceModel> dataList = dataModel.experienceModels;

            if (null != adList && adList.size() > 0) {
                mPagerAdapter.update(adList);
            }else{
                ViewGroup.LayoutParams param = mBannerView.getLayoutParams();
                param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mBannerView.setLayoutParams(param);
                mBannerView.setAdapter(mPagerAdapter);
            }

            // A success reply without an experience list is handled the same way as a failed
            // request.
            if(dataList != null) {
                if(isRefresh){
                    mAdapter.refresh(dataList);
                }else{
                    mAdapter.addData(dataList);
                }
                // Re-arms paging so the next time the list end becomes visible, one more page can
                // be requested.
                pushLastItem = true;
                if (dataList.size() > 0){
                    noDataView.setVisibility(View.GONE);
                    // Example: a full page of 20 enables the last-item listener and drops the
                    // footer, while 7 items attach the footer and disable the listener, so paging
                    // stops.
                    if(dataList.size() < 20){
                        // The footer is removed before it is added, so a short page never attaches
                        // it twice; the refresh paths also remove it before page 1 is requested.
                        this.mListView.removeFooterView(mFooterView);
                        this.mListView.addFooterView(mFooterView);
                        this.mListView.enableLastItemVisible(false);
                    }else{
                        this.mListView.enableLastItemVisible(true);
                        this.mListView.removeFooterView(mFooterView);
                    }
                }else{
                    // Only an empty first page shows the no-data view; an empty later page leaves
                    // the list and footer unchanged.
                    if(pageIndex < 2){
                        noDataView.setVisibility(View.VISIBLE);
                    }
                }
            }else{
                showLoadFail();
            }
        }
        /** 返回失败或取消 **/
        else{
            // showLoadFail also restores the paging state. The toast shows DESC, falling back to
            // the network error text only when DESC is empty and the device is offline.
            showLoadFail();
            String msg = bundle
                    .getString("DESC");
            if (LocalStringUtils.isEmpty(msg) && !NetUtil.isConnnected(getActivity())) {
                msg = getString(R.string.net_error_1);
            }
            ToastUtil.showShortToastMessage(context, msg);
            Logger.d(TAG, "request error action : " + action);
        }
    }

    /**
     * Reloads only when the channel differs. For example, with regionId still 0, setRefresh(0)
     * does nothing, while setRefresh(5) scrolls to the top, shows the spinner and requests page 1
     * of region 5.
     */
    public void setRefresh(int channel){
        Logger.d(TAG,"new channel : " + channel + " , old channel : " + regionId);
        if( channel != regionId ) {
            mListView.removeFooterView(mFooterView);
            regionId = channel;
            mListView.setSelection(0);
            isRefresh = true;
            mPullToRefreshLayout.setRefreshing(true);
            pageIndex = 1;
            getExperienceHomeData(regionId, pageIndex);
        }

    }

    /**
     * Unconditionally reloads page 1 of the current region.
     */
    public void setRefresh() {
        mListView.removeFooterView(mFooterView);
        mPullToRefreshLayout.setRefreshing(true);
        mListView.setSelection(0);
        isRefresh = true;
        pageIndex = 1;
        getExperienceHomeData(regionId, pageIndex);
    }

    /**
     * Cleared while a next-page request is pending, so repeated list-end events send only one
     * request. A reply with a list, or a failure, sets it back.
     */
    private boolean pushLastItem = true;

    @Override
    public void onLastItemVisible() {
        // Example: with pageIndex at 1, reaching the list end requests page 2 with isRefresh
        // false, so the reply is appended.
        if (pushLastItem) {
            pushLastItem = false;
            // pageIndex is advanced before the reply arrives; a failed next-page reply steps it
            // back, so the next attempt asks for this same page again.
            pageIndex++;
            isRefresh = false;
            getExperienceHomeData(regionId, pageIndex);
        }
    }

    private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The ListView's adapter wraps the header, and a header added without data returns
            // null from getItem. The null check therefore skips header and footer clicks.
            ExperienceModel exModel = (ExperienceModel) parent.getAdapter().getItem(position);
            if (exModel != null) {
                Intent intent = new Intent(ExperienceHotFragment.this.getActivity(), ExperienceDetailActivity.class);
                intent.putExtra("ID", exModel.bizid);
                startActivity(intent);
            }
        }
    };

    private View noLocationLayout;
    private void showLocationFailView() {
        reloadCityData = true;
        loadingBar.setVisibility(View.GONE);
        noLocationView.setVisibility(View.VISIBLE);
        noLocationLayout.setVisibility(View.VISIBLE);
    }

    private void hideLocationFailView() {
        reloadCityData = false;
        noLocationView.setVisibility(View.GONE);
    }
    /**
     * With an empty list, the full fail layout is shown after a delay; otherwise the existing
     * items stay visible. Example: a pending append of page 3 fails, pushLastItem becomes true
     * again and pageIndex returns to 2.
     */
    private void showLoadFail() {
        this.loadingBar.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        if(mAdapter.getCount() <=0){
            this.loadFailView.showLoadFailLayoutDelay(loadingBar);
        }else{
            this.loadFailView.hideLoadFailLayout();
            if (!pushLastItem) {
                pushLastItem = true;
                if (!isRefresh) {
                    pageIndex--;
                }
            }
        }
    }

    private LoadFailView.OnReloadDataListener onReloadDataListener = new LoadFailView.OnReloadDataListener() {
        @Override
        public void onReload() {
            // Retries the current regionId and pageIndex, which after a rolled-back failure is the
            // same page that failed. Any exception is logged and ignored.
            try {
                if (NetUtil.isConnnected(context)) {
                    loadingBar.setVisibility(View.VISIBLE);
                    loadFailView.hideLoadFailLayout();
                    getExperienceHomeData(regionId, pageIndex);
                } else {
                    showLoadFail();
                }
            } catch (Exception e) {
                Logger.e(TAG, "onReloadDataListener", e);
            }
        }
    };

    /**
     * When online, a page-1 reload is sent and onReceive ends the spinner. When offline, a toast
     * is shown and the spinner is ended after 1000 ms through a handler that is created once and
     * reused.
     */
    public OnRefreshListener myOnRefreshListener =  new OnRefreshListener(){
        @Override
        public void onRefreshStarted(View view) {

            if (NetUtil.isConnnected(context)) {
                mListView.removeFooterView(mFooterView);
                isRefresh = true;
                pageIndex = 1;
                getExperienceHomeData(regionId, pageIndex);
            } else {
                ToastUtil.showLongToast(getActivity(), R.string.net_error_1);
                if (handler == null) {
                    handler = new Handler();
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullToRefreshLayout.setRefreshComplete();
                    }
                }, 1000);
            }
        }
    };


    /**
     * Reloads page 1 on the first fix with a nonzero latitude and either a nonzero longitude or no
     * network. Example: a latitude of 0 is ignored, while latitude 30 with longitude 0 reloads
     * only when offline.
     */
    class LocationCallBack implements LocationProvider.LocationCallback {

        public LocationCallBack() {
        }

        @Override
        public void onLocation(LocationInfo data) {
            Logger.d(TAG, "lat-->" + data.getLatitude() + "lon-->" + data.getLongitude());
            if(data.getLatitude() != 0 && (data.getLongitude() != 0 || !NetUtil.isConnnected(getActivity()))){
                Logger.d(TAG, "定位成功 关闭定位");
                if (!oneLocationRefrsh) {
                    mListView.removeFooterView(mFooterView);
                    isRefresh = true;
                    pageIndex = 1;
                    getExperienceHomeData(regionId,pageIndex);
                    oneLocationRefrsh = true;
                }
            }
        }
    }

    /**
     * Re-requests the current page only when the fix succeeded and reloadCityData is set.
     */
    private LocationProvider.LocationCallback convertLocationListener = new LocationProvider.LocationCallback() {
        @Override
        public void onLocation(LocationInfo data) {
            Logger.w(TAG, "自动定位 ： " + data);
            if (data.success && reloadCityData) {
                getExperienceHomeData(regionId,pageIndex);
            }
        }
    };

    /**
     * Set after the first location-triggered reload, so LocationCallBack reloads at most once per
     * fragment instance.
     */
    private boolean oneLocationRefrsh = false;
}
