/*
 * Shows a paged list of nearby experiences under an ad banner header, asking a core service for
 * data and taking the reply back as a broadcast. init asks SessionManager for a location, attaches
 * the header and adapter, and requests page 1 only when the network is up and the last location
 * succeeded. getExperienceHomeData packs page, size 20, an optional region and coordinates into a
 * Bundle and sends it as "EXPERIENCE_HOME_DATA". onReceive keeps only replies carrying this
 * fragment's TAG and hands them to showData, which replaces or appends rows. pageIndex, isRefresh
 * and pushLastItem are shared by pull-to-refresh, reload, region change and load-more, and decide
 * which page is asked for and how the reply is merged.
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
import android.widget.Adapter;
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
 * 附近体验列表
 */
public class ExperienceNearbyFragment extends BaseFragment implements OnLastItemVisibleListener{

    public static final String TAG="ExperienceNearbyFragment";
	//位置获取成功后，再刷新一遍
    private boolean reloadCityData = false;
    
    protected LastItemVisibleListView mListView;
    protected ExperienceHomeAdapter mAdapter;

    protected LinearLayout pointContainer;
    protected MyBannerLayout mBannerView;
    
    protected LinearLayout mBottomBackground;
	
    /**
     * One-based page number sent as PAGE. Refresh paths reset it to 1 and onLastItemVisible raises
     * it by one per load-more request.
     */
    private int pageIndex = 1;
    /**
     * Picks how showData merges a reply: true replaces the adapter's rows, false appends them.
     */
    private boolean isRefresh = true;
    private LocationCallBack callBack  = new LocationCallBack();

    protected PullToRefreshLayout mPullToRefreshLayout;
    protected LayoutInflater mLayoutInflater;
    protected View mHeaderView;
    protected View mFooterView;
    
    protected MyPagerAdapter mPagerAdapter;
    
    protected LinearLayout loadingBar;
    protected LoadFailView loadFailView;
    
    protected LinearLayout noDataView;
    
    private View noLocationView;
    private View noLocationLayout;
    
    private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The list holds a header, so parent.getAdapter() is ListView's header-wrapping
            // adapter, which maps the position itself. A header added with addHeaderView(view) has
            // null data, so a header tap gives null and opens nothing.
            ExperienceModel data = (ExperienceModel)((Adapter)parent.getAdapter()).getItem(position);
            if(data != null){
                Intent intent = new Intent(getActivity(), ExperienceDetailActivity.class);
                intent.putExtra("ID",data.bizid);
                startActivity(intent);
            }
        }
    };
    /**
     * Gate against repeated load-more calls. It is cleared when a next page is requested and set
     * back to true only when showData receives a non-null list.
     */
    private boolean pushLastItem = true;
    
    /**
     * Region last chosen through setRefresh(int). It starts at 0, so setRefresh(0) on a fresh
     * fragment matches it and sends nothing.
     */
    private int regionId;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_experience_layout;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, View parentView, Bundle savedInstanceState) {
    	mLayoutInflater= LayoutInflater.from(getActivity());

        findViews(parentView);
        
        ActionBarPullToRefresh.from(getActivity())
        .allChildrenArePullable()
        .listener(myOnRefreshListener).setup(mPullToRefreshLayout);

        // 头部ImageView控件，上下拉刷新可见则显示层的照片,广告位
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_star_show_ads_2, null);
        
        // Both helpers look up views inside mHeaderView, so they must run after the header is
        // inflated.
        initAdsGallery();
        
        initPointContainer();

		mListView.setVerticalScrollBarEnabled(true);
        mAdapter = new ExperienceHomeAdapter(getActivity(), 1);
        
        mListView.setOnItemClickListener(mItemClick);
        
        mListView.setOnLastItemVisibleListener(this);
        
    }
    
    @Override
    public void init(Bundle savedInstanceState) {
        //获取定位数据
        
        SessionManager.getInstance().requestLocation(callBack);
        
        // The header and adapter are attached whatever the network or location state, so a
        // later refresh fills an adapter the list shows.
        // The header is added before setAdapter, which older ListView versions require.
        mListView.addHeaderView(mHeaderView);
        mListView.setAdapter(mAdapter);
        // Offline gives the load-fail view. Online without a successful last location gives the
        // no-location tip. Only the remaining case shows the loading bar and requests page 1 with
        // no region.
        if(NetUtil.isConnnected(getActivity())){
            LocationInfo location = LocationProvider.getLastLocation();
            if(location != null && location.success){
                pageIndex = 1;
                loadingBar.setVisibility(View.VISIBLE);
                getExperienceHomeData(null, pageIndex);
            }else{
            	showLocationFailView();
            }
        }else{
            showLoadFail();
        }
    }

	// 初始化控件的位置
	private void findViews(View parentView) {
		// Footer is inflated once and reused. showData adds it after a short page and removes it
		// after a full one.
		mFooterView = LayoutInflater.from(getActivity()).inflate(
				R.layout.layout_last_item, null);
		mPullToRefreshLayout = (PullToRefreshLayout) parentView
				.findViewById(R.id.experience_result_listview_famous_id);
		mListView = (LastItemVisibleListView) parentView
				.findViewById(R.id.ptr_experience_listview);
		loadingBar = (LinearLayout) parentView
				.findViewById(R.id.loading_data_tips);
		noDataView = (LinearLayout) parentView.findViewById(R.id.nodata_id);
		loadFailView = new LoadFailView(getActivity(), parentView, loadingBar);
		loadFailView.setOnReloadDataListener(onReloadDataListener);

        noLocationView = parentView.findViewById(R.id.city_tips);
        // Only the layout parts of the city tip stay in use. Its image and text are hidden here,
        // and showLocationFailView shows the container and layout.
        parentView.findViewById(R.id.city_tips_img).setVisibility(View.GONE);
        TextView noLocationTextTips = ((TextView) parentView.findViewById(R.id.city_tips_content_txt));
        noLocationTextTips.setVisibility(View.GONE);
        noLocationLayout = parentView.findViewById(R.id.city_tips_layout);
	}
    
    private void initAdsGallery(){
        
        mBannerView = (MyBannerLayout)mHeaderView.findViewById(R.id.ads_gallery_id);
        
        ViewGroup.LayoutParams param = mBannerView.getLayoutParams();
        // Banner height is 160 dp converted to pixels for this screen. showData switches it to
        // WRAP_CONTENT when a reply has no ads.
        param.height = DensityUtility.dip2px(getActivity(),160);
        param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mBannerView.setLayoutParams(param);
        mPagerAdapter = new MyPagerAdapter(getActivity());
        mBannerView.setAdapter(mPagerAdapter);
        
        mPagerAdapter.setOnItemClickListener(mPagerAdapter.getListener());  
    }
    
    private void initPointContainer(){
        pointContainer = (LinearLayout)mHeaderView.findViewById(R.id.point_container);
        mBottomBackground = (LinearLayout)mHeaderView.findViewById(R.id.indicator);
    }
	
	/**
	 * 获取体验首页数据（广告和体验列表）
	 * @param regionId 区域id，可为null
	 * @param pageIndex 页码
	 */
	protected void getExperienceHomeData(Integer regionId,Integer pageIndex){
	    
        Bundle bundle = new Bundle();
        
        bundle.putString("manager_tag", ExperienceManager.TAG);
        
        bundle.putInt("TYPE", 1);
        
        // A null region leaves REGIONID out of the request. init passes null. Every other caller
        // passes the int field regionId, so 0 is sent before any channel is chosen.
        if(regionId != null){
            bundle.putInt("REGIONID", regionId);
        }
        
        bundle.putInt("PAGE", pageIndex);

        LocationInfo location = LocationProvider.getLastLocation();
        // Coordinates go out only when the last location succeeded. The no-location tip is also
        // hidden here, before any reply arrives.
        if(location != null && location.success){
        	hideLocationFailView();
            Logger.d(TAG,"定位成功");
            bundle.putDouble("LATITUDE",location.getLatitude());
            bundle.putDouble("LONGITUDE",location.getLongitude());
        }
        // Page size 20 matches the threshold showData uses to tell a full page from the last one.
        bundle.putInt("SIZE", 20); // 获取数据条数
        bundle.putString("TAG",TAG);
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
        if (action.equals("EXPERIENCE_HOME_DATA")) {
            // Other senders may reply with the same action, so only replies tagged with this
            // fragment's TAG are handled.
            if (TAG.equals(bundle.getString("TAG"))) {
                loadingBar.setVisibility(View.GONE);
                
                Logger.d(TAG, "action："+action+"，type："+type);
                // The pull-to-refresh spinner is closed for every reply, success or error, before
                // the data is applied.
                mPullToRefreshLayout.setRefreshComplete();
                showData(action, type, bundle);
            }
        }
	}
    
    private void showData(String action, int type, Bundle bundle) {
        // Type 0 means success and reads the ExperienceHomeDataModel under VALUE. Any other type
        // shows the fail state and a toast built from DESC.
        if(type==0){
            reloadCityData = false;
            hideLocationFailView();
            ExperienceHomeDataModel data = bundle.getParcelable("VALUE");
            ArrayList<AdModel> ads = data.ads;
            ArrayList<ExperienceModel> model = data.experienceModels;
            if(ads != null && ads.size() > 0){
                mPagerAdapter.update(ads);
            }else{
                // With no ads the banner loses its fixed 160 dp height and the adapter is set
                // again, so the old pages are not kept.
                ViewGroup.LayoutParams param = mBannerView.getLayoutParams();
                param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mBannerView.setLayoutParams(param);
                
                mBannerView.setAdapter(mPagerAdapter);
            }
            if(model != null){
                // isRefresh true replaces the rows with this page. False appends it after the rows
                // already shown.
                if(isRefresh){
                    mAdapter.refresh(model);
                }else{
                    mAdapter.addData(model);
                }
                // Re-arms load-more for the next last-item event. Whether the list still reports
                // that event is set just below.
                pushLastItem = true;
                if(model.size()>0){
                    noDataView.setVisibility(View.GONE);
                    // A short page ends the list. With 12 of 20 rows returned, the footer is shown
                    // and last-item events stop. With exactly 20, more pages may exist, so events
                    // are re-enabled and the footer removed.
                    if(model.size() < 20){
                        // When several short pages arrive in a row, the footer is taken off first
                        // so the same view is attached only once.
                        mListView.removeFooterView(mFooterView);
                        mListView.addFooterView(mFooterView);
                        mListView.enableLastItemVisible(false);
                        
                    }else{
                        mListView.enableLastItemVisible(true);
                        mListView.removeFooterView(mFooterView);
                    }
                }else{
                    mListView.enableLastItemVisible(false);
                    // An empty reply shows the no-data view only on page 1. An empty later page
                    // just stops load-more and keeps the earlier rows.
                    if(pageIndex<2){
                        noDataView.setVisibility(View.VISIBLE);
                    }
                }
            }else{
                showLoadFail();
            }
        }else{
            showLoadFail();
            String content = bundle.getString("DESC");
            // An empty DESC while offline is replaced by the network error string. An empty DESC
            // while online is passed to the toast as it is.
            if(LocalStringUtils.isEmpty(content) && !NetUtil.isConnnected(getActivity())){
                content = getString(R.string.net_error_1);
            }
            ToastUtil.showShortToastMessage(context, content);

            Logger.d(TAG,"request error action : "+action);
        }
    }
	
	/**
	 * 定位成功后 ， 根据区域ID请求数据
	 * @param channel
	 */
	public void setRefresh(final int channel){
	    
		Logger.d(TAG,"new channel : "+channel+" , old channel : "+regionId);
		
        LocationInfo location = LocationProvider.getLastLocation();
        if(location != null && location.success){
        	
	        // The request goes out only when the channel differs from the stored region. It then
	        // resets to page 1 in replace mode and scrolls to the top.
	        if(channel != regionId){
	        	this.regionId = channel;
	        	
	            mPullToRefreshLayout.setRefreshing(true);
	            pageIndex = 1;
	            isRefresh = true;
	            // The refresh reply replaces the adapter content from page 1, so the list is
	            // scrolled back to the top.
	            mListView.setSelection(0);
	            getExperienceHomeData(regionId, pageIndex);
	        }
        }else{
        	showLocationFailView();
        }
	}
	
	/**
	 * 顶部刷新
	 */
	public void setRefresh() {
		
        LocationInfo location = LocationProvider.getLastLocation();
        if(location != null && location.success){
            // The footer is taken off before a full refresh. showData adds it back only if the new
            // first page is short.
            mListView.removeFooterView(mFooterView);
            mPullToRefreshLayout.setRefreshing(true);
            pageIndex = 1;
            isRefresh = true;
            mListView.setSelection(0);
            
            getExperienceHomeData(regionId, pageIndex);
            
        }else{
        	// Without a good location no request is sent, so no reply will close the spinner. It
        	// is closed here instead.
        	mPullToRefreshLayout.setRefreshComplete();
        	showLocationFailView();
        }
	}
	
	public OnRefreshListener myOnRefreshListener = new OnRefreshListener() {
		@Override
		public void onRefreshStarted(View view) {
		    
		    if(NetUtil.isConnnected(context)){
		        isRefresh = true;
		        setRefresh();
		    }else{
		        ToastUtil.showLongToast(getActivity(), R.string.net_error_1);
		        // The shared handler is created on first use. The spinner then closes after 1000
		        // ms so the offline toast can show first.
		        if(handler == null){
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
	
    private LoadFailView.OnReloadDataListener onReloadDataListener = new LoadFailView.OnReloadDataListener() {

        @Override
        public void onReload() {
            try {
                // Reload runs only when online: it shows the loading bar, hides the fail layout
                // and runs a full top refresh. Offline, showLoadFail runs again.
                if(NetUtil.isConnnected(context)){
                    loadingBar.setVisibility(View.VISIBLE);
                    loadFailView.hideLoadFailLayout();
                    setRefresh();
                }else{
                    showLoadFail();
                }
            } catch (Exception e) {
                Logger.e(TAG,"onReloadDataListener" , e);
            }
        }
    };
	
    /**
     * 上拉加载
     */
    @Override
    public void onLastItemVisible() {
        // pageIndex is raised even when no request is sent because the location failed.
        // pushLastItem then stays false, since no reply arrives to set it back.
        if (pushLastItem) {
            pushLastItem = false;
            ++pageIndex;
            isRefresh = false;
            
            LocationInfo location = LocationProvider.getLastLocation();
            if(location != null && location.success){
                getExperienceHomeData(regionId, pageIndex);
            }
        }
    }
    
    /**
     * 定位失败显示无定位服务
     */
    private void showLocationFailView() {
    	reloadCityData = true;
    	loadingBar.setVisibility(View.GONE);
        noLocationView.setVisibility(View.VISIBLE);
        noLocationLayout.setVisibility(View.VISIBLE);
    }
    
    /**
     * 定位成功隐藏无定位服务view
     */
    private void hideLocationFailView() {
    	reloadCityData = false;
        noLocationView.setVisibility(View.GONE);
    }
    
    private void showLoadFail(){
        loadingBar.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        // The fail layout covers the list only when the adapter has no rows. Its count leaves out
        // the header and footer. When rows exist they stay visible and the fail layout is hidden.
        if(mAdapter.getCount() <= 0 ){
            loadFailView.showLoadFailLayoutDelay(loadingBar);
        }else{
            loadFailView.hideLoadFailLayout();
        }
    }
    
    
	private boolean oneLocationRefrsh = false;
    private LocationProvider.LocationCallback convertLocationListener = new LocationProvider.LocationCallback() {
        @Override
        public void onLocation(LocationInfo location) {
            Logger.w(TAG, "自动定位 ： " + location);
            if(location.success && reloadCityData) {
            	getExperienceHomeData(regionId, pageIndex);
            }
        }
    };
    
    /**
     * Registered with SessionManager.requestLocation in init. Its first usable fix triggers one
     * request for page 1.
     */
    class LocationCallBack implements LocationProvider.LocationCallback {

        @Override
        public void onLocation(LocationInfo location) {
            Logger.d(TAG,"lat-->"+location.getLatitude()+"lon-->"+location.getLongitude());
        	//如果获取经纬度成功，只请求一次数据
            if(location.getLatitude() != 0 && (location.getLongitude() != 0 || !NetUtil.isConnnected(getActivity()))){
            	Logger.d(TAG,"定位成功 关闭定位");
            	
                // oneLocationRefrsh is set after the first request, so later fixes do not reload
                // the list.
                if(!oneLocationRefrsh){
                    getExperienceHomeData(regionId,1);//定位成功 刷新下数据
                	oneLocationRefrsh = true;
                }

            } else {
                showLocationFailView();
            }
        }
    }
	
}
