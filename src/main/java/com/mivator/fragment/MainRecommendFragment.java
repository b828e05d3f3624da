/*
 * Shows recommended items in a staggered grid under a banner header, talking to the core layer
 * through message bundles instead of direct calls. Requests go out through
 * XYApplication.sendMessageToCore, and replies come back through onReceive for the actions
 * registered in setBroadcaseFilter. MAIN_RECOMMEND replies go to showData, which uses
 * analyzeDynamic to turn items into typed CommonModel entries for the adapter; MAIN_ADVERT replies
 * fill the banner. The shared pageIndex drives paging: refreshes set it to 1, which clears the
 * list and builds a new adapter, and reaching the last item increments it so results are appended.
 * init uses loadingBar and list, which createView sets up, so createView has to run first.
 */
package com.mivator.fragment;

import android.annotation.SuppressLint;
import com.common.utils.SessionManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.activitys.CommentDetailFragmentActivityNew;
import com.mivator.activitys.MainActivity;
import com.mivator.activitys.MyCommentListActivity;
import com.mivator.activitys.PersonalHomePage;
import com.mivator.activitys.dialog.LoadFailView;
import com.mivator.adapter.GridViewAdapter;
import com.mivator.adapter.MyPagerAdapter;
import com.mivator.application.XYApplication;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.model.CommonModel;
import com.mivator.model.XingXingPosition;
import com.mivator.main_nearby.location.LocationInfo;
import com.mivator.service.cache.model.AdModel;
import com.mivator.service.cache.model.CommentModel;
import com.mivator.service.cache.model.DynamicDataModel;
import com.mivator.service.cache.model.HomeChannelModel;
import com.mivator.service.cache.model.HomeItemModel;
import com.mivator.service.cache.model.HotWaterfallItemModel;
import com.mivator.service.cache.model.TimeLineModel;
import com.mivator.service.cache.model.ZanDataModel;
import com.mivator.service.manager.StarShowManager;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.ui.util.DensityUtility;
import com.common.utils.ToastUtil;
import com.mivator.utils.BroadcastHelper;
import com.mivator.main_nearby.location.provider.LocationProvider;
import com.mivator.utils.SPUtil;
import com.mivator.utils.UserCacheUtil;
import com.mivator.widget.MyBannerLayout;
import com.mivator.widget.OnLastItemVisibleListener;
import com.mivator.widget.gridview.StaggeredGridView;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class  MainRecommendFragment extends BaseFragment implements View.OnClickListener,OnLastItemVisibleListener{
	/**
	 * Besides logging, TAG is sent as the "TAG" and "PAGE" values of requests, and showData only
	 * handles replies whose "TAG" equals it.
	 */
	private static final String  TAG = MainRecommendFragment.class.getSimpleName();

	/**
	 * Holds items from all pages loaded so far; the item click handler indexes into it with the
	 * position that the adapter's getItem returns.
	 */
	private List<CommonModel> list;
	private GridViewAdapter adapter;
	private StaggeredGridView mGridView;
	private PullToRefreshLayout pullToRefreshListViewLayout;
	private View headerView;
	private AlertDialog alertDialog;

	/**
	 * Static, so it is shared by every instance of this fragment; it is written on each grid item
	 * click.
	 */
	private static int mCurrentItemPositon;
	protected MyBannerLayout mBannerView;
	
	
	protected ImageView[] pointImageViews ;
	ArrayList<AdModel> adList;
	protected MyPagerAdapter mPagerAdapter;
	protected int deleteDynamicIdPosition ;
	protected ArrayList<HomeItemModel> catalogs;
	protected LinearLayout periodsFilterLayout;
	protected LinearLayout categorysFilterLayout;

	/**
	 * One-based page number. When it is 1, the next recommend reply clears list and analyzeDynamic
	 * creates a fresh adapter.
	 */
	protected int pageIndex = 1 ;
	

	/**
	 * Static channel id, default 1. getRecommendData maps 0 to 1 before storing it, and a
	 * successful reply on channel 1 clears the main unread push count.
	 */
	private static int mChannelid = 1;
	private ArrayList<HomeChannelModel> channelList;

	private HotWaterfallItemModel data;
	private LoadFailView loadFailView;
	private LinearLayout loadingBar;

	private  LocationCallBack callBack = new LocationCallBack();
	String myCommentLogoUrl = null;
	/**
	 * -1 together with a null myCommentLogoUrl means there are no new comments to show in the
	 * header.
	 */
	int newCommentCount = -1;
	public static  boolean isClickZan = false;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_hot_rank_main;
	}

	@Override
	public void init(Bundle savedInstanceState) {
		Logger.d(TAG, "init");
		SPUtil.putInt("FILTER_TAG", 0);
		// LocationCallBack asks for page 1 again once a usable fix arrives, so the first request
		// below may go out without coordinates and be repeated with them.
		SessionManager.getInstance().requestLocation(callBack);
		if (NetUtil.isConnnected(getActivity())) {
			pageIndex = 1;
			// Stays visible until onReceive or showLoadFail hides it.
			loadingBar.setVisibility(View.VISIBLE);
			getRecommendData(mChannelid, 1);
			getAdvertData();
		} else {
			showLoadFail();
		}

	}



	private void getAdvertData() {
		Bundle bundle = new Bundle ();
		bundle.putString("manager_tag", StarShowManager.TAG);
		XYApplication.sendMessageToCore("MAIN_ADVERT", bundle);
	}


	@Override
	public void createView(LayoutInflater inflater, ViewGroup container,
			View view, Bundle savedInstanceState) {

		// handler comes from BaseFragment; it is created only if it is still null.
		if (handler == null) {
			handler = new Handler();
		}

		findViews(view);

		// Inflated without a parent and then added as the grid header; it holds the banner and the
		// new-comment button that initCommend updates.
		headerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.layout_star_show_ads_2, null);

		initAdsGallery();

		list = new ArrayList<CommonModel>();
		mGridView.addHeaderView(headerView);
	}

	/**
	 * Stores the avatar URL and count, then redraws the header entry through initCommend.
	 */
	public void showNewComment(String myCommentLogo,int newCommentCount){
		this.myCommentLogoUrl = myCommentLogo;
		this.newCommentCount = newCommentCount;
		initCommend();
	}

	/**
	 * A null URL makes initCommend hide the new-comment button.
	 */
	public void hideNewComment(){
		Logger.d(TAG, "hideNewComment");
		this.myCommentLogoUrl = null;
		this.newCommentCount = -1;
		initCommend();
	}

	@SuppressLint("ResourceAsColor")
	private void findViews(View view) {
		pullToRefreshListViewLayout = (PullToRefreshLayout) view
				.findViewById(R.id.ptr_listview_layout);
		loadingBar = (LinearLayout) view.findViewById(R.id.loading_data_tips);
		loadFailView = new LoadFailView(getActivity(), view, loadingBar);
		loadFailView.setOnReloadDataListener(onReloadDataListener);
		mGridView = (StaggeredGridView) view
				.findViewById(R.id.staggeredGridView1);
		mGridView.setOnItemClickListener(mItemClick);
		mGridView.setOnLastItemVisibleListener(this);
		// A pull on any child view starts onListViewRefreshListener.
		ActionBarPullToRefresh.from(getActivity())
		.allChildrenArePullable()
		.listener(onListViewRefreshListener)
		.setup(pullToRefreshListViewLayout);
	}



	public ArrayList<HomeChannelModel> getChannels() {
		return channelList;
	}
	private void initAdsGallery() {
		mBannerView = (MyBannerLayout) headerView
				.findViewById(R.id.ads_gallery_id);

		ViewGroup.LayoutParams param = mBannerView.getLayoutParams();
		// 160 dp converted to pixels for the current density; the width fills the parent.
		param.height = DensityUtility.dip2px(getActivity(), 160);
		param.width = ViewGroup.LayoutParams.FILL_PARENT;
		mBannerView.setLayoutParams(param);

		mPagerAdapter = new MyPagerAdapter(getActivity());
		mPagerAdapter.setShowCornerImage(true);
		mBannerView.setAdapter(mPagerAdapter);
		// Hands the pager adapter's own listener back to it as its item click handler.
		mPagerAdapter.setOnItemClickListener(mPagerAdapter.getListener());
	}

	/**
	 * Does nothing until createView has inflated headerView. A null URL hides the button. A
	 * non-null URL shows it and makes it clickable, but the avatar and "N条新评论" text are only set
	 * when the URL is non-empty. In that case the URL is replaced by its size-150 form.
	 */
	private void initCommend(){
		if(headerView != null){
			View newCommentView = headerView.findViewById(R.id.comment_btn);
			ImageView  commentAvatar = (ImageView) headerView.findViewById(R.id.iv_new_comment_avatar);
			TextView  commentText = (TextView) headerView.findViewById(R.id.tv_new_comment);
			if(null ==  myCommentLogoUrl){
				newCommentView.setVisibility(View.GONE); 
			}else {
				newCommentView.setVisibility(View.VISIBLE); 
				newCommentView.setOnClickListener(this);
				if(!LocalStringUtils.isEmpty(myCommentLogoUrl)){
					myCommentLogoUrl = XyImage.getImageSizeUrl(myCommentLogoUrl,"150");
					imageLoader.displayImage(commentAvatar, myCommentLogoUrl);
					commentText.setText(newCommentCount + "条新评论");
				}
			}
		}
	}

	/**
	 * Builds the MAIN_RECOMMEND request: channel as "VALUE", the page, TAG, a page size of 20,
	 * coordinates if a successful fix exists, and a REFRESH flag of 1 or 0. For example, calling
	 * it with channel 0 and page 3 sends VALUE 1 and PAGE 3, and stores 1 in mChannelid.
	 */
	public void getRecommendData(Integer channelid,Integer page) {
		channelid = channelid == 0 ? 1 : channelid;
		mChannelid = channelid;
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", StarShowManager.TAG);
		bundle.putInt("VALUE", 
				channelid == null ? 0:channelid);
		bundle.putInt("PAGE", page);
		bundle.putString("TAG", TAG);
		// analyzeDynamic compares the reply size with this 20 to decide whether to show the
		// no-more-data tip.
		bundle.putInt("SIZE", 20);
		//定位
		LocationInfo xyLoaction =LocationProvider.getLastLocation();
		if(xyLoaction != null){
			// Coordinates are only added when the last location exists and is marked successful;
			// otherwise the request has no position.
			if(xyLoaction.success == true){
				Logger.d(TAG, "定位成功");
				bundle.putDouble("LATITUDE", xyLoaction.getLatitude());
				bundle.putDouble("LONGITUDE", xyLoaction.getLongitude());
			}
		}
		
		
		// The REFRESH flag comes from the tab-2 StarFriendsMainFragment of the host MainActivity;
		// it stays 0 when either is absent.
		MainActivity ac = (MainActivity ) getActivity();
		boolean hotRefresh = false;
		if(ac != null){
			StarFriendsMainFragment fragment = (StarFriendsMainFragment) ac.getTab2Fragment();
			if(fragment != null){
				hotRefresh = fragment.getMainRecommendRefresh();
			}
		}

		Logger.d(TAG, "hotRefresh--->"+hotRefresh);
		bundle.putInt("REFRESH", hotRefresh ==true ?1:0);
		XYApplication.sendMessageToCore("MAIN_RECOMMEND", bundle);
	}

	/**
	 * Items with a null id are skipped. A null topictype counts as 0 (comment) and becomes type 5,
	 * topictype 1 (picture) becomes type 2, and any other topictype is dropped. Types 5 and 2 are
	 * the ones mItemClick handles. Any exception in this method is only logged.
	 */
	private void analyzeDynamic(List<HotWaterfallItemModel> status) {
		try {
			if (status != null && status.size() > 0) {
				for (HotWaterfallItemModel data : status) {
					if (data.id == null) {
						continue;
					}

					CommonModel<HotWaterfallItemModel> dynamic = new CommonModel<HotWaterfallItemModel>();

					Integer type = data.topictype == null ? 0 : data.topictype;

					switch (type) {
					case 0:// 评论
						dynamic.setType(5);
						dynamic.setData(data);
						list.add(dynamic);
						break;
					case 1:// 图片
						dynamic.setType(2);
						dynamic.setData(data);
						list.add(dynamic);
						break;
					default:
						break;
					}
				}
			}

			// A new adapter is made only for page 1; later pages reuse the existing one, which
			// must already exist from an earlier page-1 reply.
			if (pageIndex == 1) {
				adapter = new GridViewAdapter(getActivity());
			}

			adapter.updateData(list);

			mGridView.setAdapter(adapter);
			// Hides the loading bar, and shows the fail layout only if the adapter is still empty.
			showLoadFail();


			// A reply shorter than the requested 20 means no more pages. For example, 7 items
			// shows the tip, 20 hides it, and a null reply also hides it.
			if(status !=null && status.size()<20){
				Logger.w(TAG, "没有更多数据了，显示拉到底部提示 status.size() : "+status.size());
				mGridView.showNoMoreDataTips();
			}else{
				mGridView.hideNoMoreDataTips();
			}


		} catch (Exception e) {
			Logger.e(TAG, "analyzeDynamic", e);
		}
	}





	@Override
	public void onResume() {
		super.onResume();
		// The banner is started and stopped together with the fragment's resume and pause.
		if(mBannerView != null){
			mBannerView.onStart();
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		if(mBannerView != null){
			mBannerView.onStop();
		}
	}


	/**
	 * Reloads page 1 for the channel in xx.typePosition with the spinner shown; nothing is
	 * requested before the grid exists.
	 */
	public void setRefresh(boolean isRefresh,XingXingPosition xx) {
		pageIndex = 1;
		if (mGridView != null) {
			pullToRefreshListViewLayout.setRefreshing(true);
			getRecommendData(xx.typePosition, pageIndex);
		}
		Logger.d(TAG, "即将进行刷新操作");
	}
	
	/**
	 * Requests the current channel and page again without touching the refresh spinner.
	 */
	public void setRefreshNoUI(){
		getRecommendData(mChannelid, pageIndex);
	}

	/**
	 * Switches channel and reloads from page 1; pullToRefreshListViewLayout must already be set by
	 * createView.
	 */
	public void setRefresh(int channel) {
		Logger.d(TAG, "new channel : " +channel+" , old channel : "+mChannelid);
		mChannelid = channel;
		pullToRefreshListViewLayout.setRefreshing(true);
		pageIndex = 1;
		getRecommendData(mChannelid, pageIndex);
	}



	/**
	 * 跳转到评论详情
	 * 
	 * @param commentModel
	 */
	private void toCommentDetails(HotWaterfallItemModel commentModel) {
		Intent intent = new Intent(getActivity(),
				CommentDetailFragmentActivityNew.class);
		// The detail screen gets the item id and the fixed tag "HotRankFragment" as extras.
		intent.putExtra("ID", commentModel.id);
		intent.putExtra("TAG", "HotRankFragment");
		startActivity(intent);
	}

	@Override
	protected boolean isRegisterBroadcast() {

		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		// Every listed action reaches onReceive, but only MAIN_RECOMMEND and MAIN_ADVERT lead to
		// data handling there.
		filter.addAction("STAR_ADD_ZAN_COMMENT");
		filter.addAction("STAR_CANCEL_ZAN_COMMENT");
		filter.addAction("STAR_HOT_RANK");
		filter.addAction("STAR_HOT_NEW");
		filter.addAction("MAIN_RECOMMEND");
		filter.addAction("MAIN_ADVERT");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.time_line_background_id:
			alertDialog.show();
			break;
		case R.id.time_line_portrait_id:
			Intent intent = new Intent(getActivity(), PersonalHomePage.class);
			intent.putExtra("ID", UserCacheUtil.getUserId());
			startActivity(intent);
			break;
		// Opens the comment list with the count last given to showNewComment.
		case R.id.comment_btn:
			Bundle bundle = new Bundle();
			bundle.putInt("COUNT", newCommentCount);
			ActivityUtil.toActivity(getActivity(), MyCommentListActivity.class,bundle);
			break;
		default:
			break;
		}

	}

	@Override
	public void onReceive(String action, int type, Bundle bundle) {
		// Done for every received action, so any reply ends the loading bar and the
		// pull-to-refresh spinner.
		loadingBar.setVisibility(View.GONE);
		Logger.d(TAG, "action：" + action + "，type：" + type);
		pullToRefreshListViewLayout.setRefreshComplete();
		if (action.equals("MAIN_RECOMMEND")) {
			showData(type,bundle);
		}
		else if(action.equals("MAIN_ADVERT")){
			showAdvert(type,bundle);
		}
	}

	private void showAdvert(int type, Bundle bundle) {
		// Type 0 means success; a null or empty list leaves the banner as it was.
		if(type == 0){
			adList = bundle.getParcelableArrayList("VALUE");
			if(adList !=null && adList.size()>0){
				mPagerAdapter.update(adList);
			}
		}
	}

	private void showData(int type, Bundle bundle) {
		// Type 0 is success. Replies whose "TAG" differs from this fragment's TAG are ignored,
		// apart from the unread-count clear. On failure, "VALUE" holds the message, which is
		// replaced by the network error string when it is empty and the device is offline.
		if (type == 0) {
			if(mChannelid ==1 ){
				BroadcastHelper.cleanUnreadPushCount("CLEAR_UNREAD_MAIN_RECOMMEND_NUMBER");
			}
			String page = bundle.getString("TAG");
			// On page 1 the accumulated list is emptied before this fragment's reply is parsed; on
			// later pages new items are appended to it.
			if(pageIndex == 1 && list !=null && TAG.equals(page)){
				list.clear();
			}
			if(TAG.equals(page)){
				// The reply carries an Object array in "ARGS" whose first element is the
				// TimeLineModel with the channels and the waterfall items.
				Object[]result = (Object[]) bundle.getSerializable("ARGS");
				TimeLineModel model = (TimeLineModel)result[0];
				if(model !=null){
					channelList	= model.homeChannels;
					ArrayList<HotWaterfallItemModel> dList = model.waterlist;
					if(channelList !=null && channelList.size()>0){
						String channelNameStr = "";
						String channelIdStr   = "";
						for(int i = 0; i < channelList.size() ; i++){
							channelNameStr = channelNameStr + channelList.get(i).name +",";
							channelIdStr   = channelIdStr   + channelList.get(i).name +",";
						}

					}

					analyzeDynamic(dList);
					if (context instanceof MainActivity) {

					}
				}
				showLoadFail();
			}
		} else {
			String content = bundle.getString("VALUE");
			if (LocalStringUtils.isEmpty(content)) {
				if (!NetUtil.isConnnected(getActivity()))
					content = getString(R.string.net_error_1);
			}
			showLoadFail();
			ToastUtil.showShortToastMessage(getActivity(), content);
		}
	}

	private void showLoadFail() {
		loadingBar.setVisibility(View.GONE);
		// The fail layout is shown only when there is nothing to display, so a failed later page
		// keeps the items already loaded.
		if (adapter != null && adapter.getCount() > 0) {
			loadFailView.hideLoadFailLayout();
		} else {
			// 为空的时候tips
			loadFailView.showLoadFailLayoutDelay(loadingBar);
		}
	}


	/**
	 * Sends the like request and updates the counts locally at once, without waiting for the
	 * reply; data keeps the model that notifyZansListChanged changes.
	 */
	public void zan(HotWaterfallItemModel model, Integer type ,int position) {
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", StarShowManager.TAG);
		bundle.putInt("TOPIC_ID", model.id);
		bundle.putInt("TYPE", type);
		bundle.putString("PAGE", TAG);
		XYApplication.sendMessageToCore("STAR_ADD_ZAN_COMMENT", bundle);

		this.data = model;
		notifyZansListChanged(null, false,position);
	}


	/**
	 * Sends the unlike request and lowers the local counts right away, the same way zan does.
	 */
	public void cancelZan(HotWaterfallItemModel model, Integer type,int position) {
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", StarShowManager.TAG);
		bundle.putInt("TOPIC_ID", model.id);
		bundle.putInt("TYPE", type);
		bundle.putString("PAGE", TAG);
		XYApplication.sendMessageToCore("STAR_CANCEL_ZAN_COMMENT",
				bundle);
		this.data = model;
		notifyZansListChanged(null, true,position);

	}

	/**
	 * 更新点赞或者取消赞后的本地数据
	 * 
	 * @param zanList
	 *            点赞头像列表
	 * @param isCancel
	 *            是否是取消赞的操作
	 */
	private void notifyZansListChanged(
			ArrayList<Parcelable> zanList, boolean isCancel,int position) {

		// A like sets isLike to 1 and adds 1 to both commentCount and zanCount. An unlike sets it
		// to 0 and lowers each count only while it is above 0, so a zanCount of 0 stays 0. Both
		// shown callers pass a null zanList, so model stays null.
		ZanDataModel model = null;
		if (!isCancel) {
			data.isLike = 1;
			if (zanList != null) {
				model = (ZanDataModel) zanList.get(0);
			}
			// 更新评论
			data.commentCount += 1;// 更新评论的个数
			// 更新赞
			data.zanCount += 1;// 更新赞的个数
		} else {
			data.isLike = 0;
			// 更新评论
			if (data.commentCount > 0) {
				data.commentCount -= 1;// 更新评论的个数
			}

			// 更新赞
			if (data.zanCount > 0) {
				data.zanCount -= 1;// 更新赞的个数
			}
		}
		// Redraws the grid from the adapter's current data after the counts change.
		adapter.updateData();
	}
	
	/**
	 * Replaces the data at position with dataModel, after putting commentModel first in its
	 * comment list and adding 1 to commentcount. The entry at that position is cast to a
	 * DynamicDataModel entry.
	 */
	public void notifyCommentCountChanged(DynamicDataModel dataModel,CommentModel commentModel ,int position){
		CommonModel<DynamicDataModel> model = ((CommonModel<DynamicDataModel>)adapter.getData().get(position));
		DynamicDataModel oldData = model.getData();
		DynamicDataModel targetData = dataModel;
		targetData.comments.add(0, commentModel);
		targetData.commentcount = targetData.commentcount+1;
		model.setData(targetData);
		adapter.updateData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.w(TAG, "onDestroy");

	}

	/**
	 * Online, this reloads page 1 of the current channel. Offline, it shows the network error and
	 * closes the spinner after 1000 ms, because no reply will arrive to close it.
	 */
	private OnRefreshListener onListViewRefreshListener = new OnRefreshListener() {
		@Override
		public void onRefreshStarted(View view) {
			Logger.d(TAG, "onListViewRefreshListener");
			if (NetUtil.isConnnected(getActivity())) {
				pageIndex = 1;
				getRecommendData(mChannelid, pageIndex);
			} else {
				ToastUtil.showLongToast(getActivity(), R.string.net_error_1);
				if(handler == null){
					handler = new Handler();
				}
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						pullToRefreshListViewLayout.setRefreshComplete();
					}
				}, 1000);
			}
		}
	};

	/**
	 * Retries the current pageIndex rather than page 1; offline, it only refreshes the fail
	 * layout.
	 */
	private LoadFailView.OnReloadDataListener onReloadDataListener = new LoadFailView.OnReloadDataListener() {

		@Override
		public void onReload() {
			try {
				if (NetUtil.isConnnected(getActivity())) {
					loadingBar.setVisibility(View.VISIBLE);
					loadFailView.hideLoadFailLayout();
					getRecommendData(mChannelid, pageIndex);
				} else {
					showLoadFail();
				}
			} catch (Exception e) {
				Logger.e(TAG, "onReloadDataListener", e);
			}
		}
	};


	/**
	 * Hands off to the detail screen that matches the clicked item's type; any exception is only
	 * logged.
	 */
	private android.widget.AdapterView.OnItemClickListener mItemClick = new android.widget.AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			mCurrentItemPositon = position;
			try {
				// The adapter's getItem returns an Integer index into list, which is not the same
				// as the grid position that includes the header.
				int realPosition = (Integer) ((Adapter) parent
						.getAdapter()).getItem(position);

				deleteDynamicIdPosition = realPosition;
				Logger.d(TAG, "ToCommentDetailsClick");
				CommonModel model = (CommonModel) list.get(realPosition);
				int type = model.getType();
				HotWaterfallItemModel data = null;
				// A type 9 entry holds an Object array whose second element is the new-comment
				// count passed to the comment list; data stays null, so the switch below does
				// nothing.
				if(type == 9){
					Object [] obj = (Object[]) model.getData();
					int count = (Integer)obj[1];
					Bundle bundle = new Bundle();
					bundle.putInt("COUNT", count);
					ActivityUtil.toActivity(getActivity(), MyCommentListActivity.class,bundle);
				}else{
					data = (HotWaterfallItemModel) model.getData();
				}


				if (data != null) {
					// Type 5 opens comment details and type 2 opens the show details, matching the
					// types set in analyzeDynamic.
					switch (model.getType()) {
					case 5:
						toCommentDetails(data);
						break;
					case 2:
						ActivityUtil.toShowDetails(context, data.id, true);
						break;
					default:
						break;
					}

				}

			} catch (Exception e) {
				Logger.e(TAG, "OnItemClickListener", e);
			}

		}
	};

	public interface OnClearRedPoint {
		void OnClear();


	}

	/**
	 * Reloads page 1 once per fragment instance after the first fix with a non-zero latitude and
	 * either a non-zero longitude or no network. For example, a fix with latitude 0.0 is ignored.
	 */
	class LocationCallBack implements LocationProvider.LocationCallback{
		@Override
		public void onLocation(LocationInfo xyLoaction) {
			Logger.d(TAG, "lat-->" +xyLoaction.getLatitude()+"lon-->"+xyLoaction.getLongitude() );
			if( xyLoaction.getLatitude() != 0.0 && ( xyLoaction.getLongitude() != 0.0 || !NetUtil.isConnnected(getActivity())) ){
				Logger.d(TAG, "定位成功 关闭定位");
				if(!oneLocationRefrsh){
					getRecommendData(mChannelid, 1);
					oneLocationRefrsh = true;
				}

			}
		}


	}
	/**
	 * Set after the first location-driven reload so later fixes do not trigger it again.
	 */
	private boolean oneLocationRefrsh = false;

	/**
	 * Advances the page and requests it; because pageIndex is no longer 1, the reply is appended
	 * to list.
	 */
	@Override
	public void onLastItemVisible() {
		Logger.d(TAG, "onLastItemVisible");
		pageIndex += 1;
		getRecommendData(mChannelid, pageIndex);
		
	}
}
