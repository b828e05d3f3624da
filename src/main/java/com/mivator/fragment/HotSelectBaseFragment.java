/*
 * Base fragment for a pull-to-refresh list with a banner header: it holds the category, period and
 * paging values that subclasses use, and turns dynamic records into typed list rows. createView
 * runs findViews, inflates the header, sets up the banner and dots, and only then attaches the
 * header, because each step needs a view that the step before it found or inflated. init creates
 * the progress bar that processDialog and cancelLoadingDialog use, so those two calls are valid
 * only after init.
 */
package com.mivator.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.adapter.DynamicAdapter;
import com.mivator.adapter.MyPagerAdapter;
import com.mivator.main.R;
import com.mivator.model.CommonModel;
import com.mivator.service.cache.model.DynamicDataModel;
import com.mivator.service.cache.model.PostRecommendModel;
import com.mivator.ui.util.DisplayUtil;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.widget.MyBannerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: HotSelectBaseFragment
 * @Description: 主要用来显示、推荐分类、推荐周期相关页面信息
 */

public abstract class HotSelectBaseFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener, PullToRefreshBase.OnLastItemVisibleListener{

	protected Integer catelogId = -1;
	protected Integer period = -1;
	private static List<CommonModel> list;


	protected PullToRefreshListView mPullToRefreshListView;
	protected ListView mListView;
	protected View mHeaderView;
	protected LinearLayout categorysFilterLayout,periodsFilterLayout;
	protected LinearLayout filterLayout,pointContainer;
	protected LinearLayout loadingBar,noDataView,mBottomBackground;
	protected ImageView [] pointImageViews;
	protected MyBannerLayout mBannerView;
	protected MyPagerAdapter mPagerAdapter;
	protected ArrayList<PostRecommendModel> catalogs;
	protected int deleteDynamicIdPosition;
	/**
	 * Page counter for subclasses; it starts at 1.
	 */
	protected Integer pageIndex  = 1;

	protected LayoutInflater mLayoutInflater;
	protected Integer lid;


	private XyProgressBar xyProgressBar;
	
    @Override
	public int getLayoutId() {
		return R.layout.layout_hot_select_page_item;
	}

	@Override
	public void createView(LayoutInflater inflater, ViewGroup container,
			View parentView, Bundle savedInstanceState) {
		mLayoutInflater = LayoutInflater.from(getActivity());
		findViews(parentView);
		// The header is inflated with no parent, so the root's own layout params are not applied;
		// the banner's size is set in code in initAdsGallery instead.
		mHeaderView = mLayoutInflater.inflate(R.layout.layout_star_show_ads_2, null);
      	initAdsGallery();
      	initPointContainer();
      	// The header becomes the list's first row, so positions passed to onItemClick count it as
      	// item 0.
      	mListView.addHeaderView(mHeaderView);

		
	}
	
	private void findViews(View parentView){

		loadingBar = (LinearLayout) parentView.findViewById(R.id.loading_data_tips);
		filterLayout = (LinearLayout) parentView.findViewById(R.id.hot_select_filter_layout); //分类、周期选择布局
		categorysFilterLayout =(LinearLayout) parentView.findViewById(R.id.catelogs_list);
		periodsFilterLayout = (LinearLayout) parentView.findViewById(R.id.periods_list);
		
		mPullToRefreshListView = (PullToRefreshListView) parentView.findViewById(R.id.hot_select_listview_id);
		BitmapUtils bitmapUtils = XyImageLoader.getInstance().getBitmapUtils();
		// With both flags true, xUtils pauses bitmap loading while the list scrolls or flings and
		// resumes it when scrolling stops.
		mPullToRefreshListView.setOnScrollListener(new PauseOnScrollListener(bitmapUtils,true,true));
		mPullToRefreshListView.setOnRefreshListener(this);
		mPullToRefreshListView.setOnLastItemVisibleListener(this);
		mPullToRefreshListView.setLoadMoreVisibility(false);
		mPullToRefreshListView.setOnItemClickListener(this);//添加dynamic数据cell监听
		mPullToRefreshListView.setLoadMoreBackgroundColor(getResources().getColor(R.color.white));
		// DISABLED turns off pull gestures, and setLoadMoreVisibility(false) above hides the
		// load-more footer.
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		// The inner ListView that the header is added to.
		mListView = mPullToRefreshListView.getRefreshableView();
		
			
	}
	
	
	private void initAdsGallery()
	{
		mBannerView =(MyBannerLayout)  mHeaderView.findViewById(R.id.ads_gallery_id);
		mPagerAdapter = new MyPagerAdapter(getActivity());
		int width = DisplayUtil.getScreenWidth(getActivity());
		// Keeps a 640:272 banner ratio; at 1080 px the height is 1080*272/640 = 459 (integer
		// division truncates). Multiplying first avoids losing precision to an early division.
		int height = (width * 272) / 640;
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(width,height);
        mBannerView.setLayoutParams(params);
		mBannerView.setAdapter(mPagerAdapter);
		// The adapter is given its own listener, so banner clicks are handled inside
		// MyPagerAdapter.
		mPagerAdapter.setOnItemClickListener(mPagerAdapter.getListener());
		
    }

	/**
	 * 初始化banner点
	 */
    private void initPointContainer() {
		pointContainer = (LinearLayout) mHeaderView.findViewById(R.id.point_container);
		mBottomBackground = (LinearLayout) mHeaderView.findViewById(R.id.indicator);	
	}
    
	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	/**
	 * Five actions go into the filter that the base class receives; the STAR_ADD_ZAN_COMMENT and
	 * STAR_CANCEL_ZAN_COMMENT strings are kept exactly as they are.
	 */
	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		filter.addAction("STAR_SHOW");
		filter.addAction("FOLLOW");
		filter.addAction("STAR_ADD_ZAN_COMMENT");
		filter.addAction("STAR_CANCEL_ZAN_COMMENT");
		filter.addAction("DELETE_TIMELINE_DYNAMIC_DATA");
		
	}

	@Override
	public void init(Bundle savedInstanceState) {
		// processDialog and cancelLoadingDialog use this field, so calling them before init throws
		// a NullPointerException.
		xyProgressBar = new XyProgressBar(getActivity());
		
	}
	
	protected void processDialog(){
		xyProgressBar.show();
	}

	protected void cancelLoadingDialog(){
		xyProgressBar.hide();
	}
	
	/**
	 * Appends one row per record to the caller's list and then pushes the whole list to the
	 * adapter. Record types map to row types as 0→2, 1→4, 2→3, 3→5 and 7→6; any other type is
	 * skipped. For example, records typed [0, 7, 5] add rows of type 2 and 6.
	 */
	protected void analyzeDynamic(List<DynamicDataModel> status,List<CommonModel> list,DynamicAdapter adapter )
	{
		if(status != null && status.size() > 0)
		{

			int size = status.size();
			
			for(DynamicDataModel data : status)
			{
					CommonModel dynamic = new CommonModel();
					// The Integer is unboxed by the switch, so a record with a null type throws a
					// NullPointerException.
					Integer type = data.type;
					switch (type) {
						
					case 0:
						
						dynamic.setType(2);
						dynamic.setData(data);
						list.add(dynamic);
						break;
						
					case 1:
						
						dynamic.setType(4);
						dynamic.setData(data);
						list.add(dynamic);
						break;
						
					case 2:
						dynamic.setType(3);
						dynamic.setData(data);
						list.add(dynamic);
						break;
						
					case 3:
						dynamic.setType(5);
						dynamic.setData(data);
						list.add(dynamic);
						break;
						
					case 7:
						
						dynamic.setType(6);
						dynamic.setData(data);
						list.add(dynamic);
						break;
						
					default:
						break;
					}
					
				}
			}
			
		// This runs even when status is null or empty, so the adapter is refreshed with the list
		// unchanged.
		adapter.updateData(list);
		}
	

	

}
