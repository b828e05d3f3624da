/*
 * Shows a paged ranking list of users and lets the user follow entries from it. List requests go
 * to the core as XING_XING messages carrying list id, catalog, period, page and city. Replies come
 * back through onReceive, and showData replaces or appends adapter rows depending on isRefresh.
 * The first successful reply also supplies the period filters, list ids, cities and catalogs that
 * later requests read through getLid and setRefresh. Follow taps update the row at once and send
 * FOLLOW to the contact manager; the reply tagged with this page confirms the row or resets it by
 * followPosition.
 */
package com.mivator.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.activitys.FaceRankingFragmentActivity;
import com.mivator.activitys.LoginActivity;
import com.mivator.adapter.XingXingAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.model.XingXingPosition;
import com.mivator.service.cache.model.CityModel;
import com.mivator.service.cache.model.ContactCounterModel;
import com.mivator.service.cache.model.PostRecommendModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.cache.model.XingXingModel;
import com.mivator.service.manager.ContactManager;
import com.mivator.service.manager.XingXingManager;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.common.utils.ToastUtil;
import com.mivator.utils.BroadcastHelper;
import com.mivator.utils.UserCacheUtil;
import com.mivator.utils.XyStringHelper;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;

public class StarFamousFragment extends XingXingStarBaseFragment{
	public static final String TAG = StarFamousFragment.class.getSimpleName();
	
	/**
	 * Passed to the XingXingAdapter constructor as its type argument.
	 */
	private static final int NEWTYPE = 1; //明星
	private ArrayList<PostRecommendModel> lids;
	private ArrayList<CityModel> mCitys;
	
	private ArrayList<PostRecommendModel> periods;
	/**
	 * True when the next list reply should replace the adapter rows; false when it should append a
	 * further page.
	 */
	private boolean isRefresh = true;
	/**
	 * Set when a page returns fewer than 20 users, which stops onLastItemVisible from asking for
	 * more.
	 */
	private boolean isLoadComplete = false;
	
	private StarContactModel data;
	
	/**
	 * Index into the adapter data of the row whose follow state is changing; follow(boolean) and
	 * cancelFollow read it.
	 */
	private int followPosition;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	boolean isCreated = false;
	@Override
	public void createView(LayoutInflater inflater, ViewGroup container,	View parentView, Bundle savedInstanceState) {
		super.createView(inflater, container, parentView, savedInstanceState);
		// The first request uses list id 3, the same default getLid returns before any list ids
		// have arrived.
		lid=3;
		mAdapter = new XingXingAdapter(getActivity(), NEWTYPE);
		mListView.setAdapter(mAdapter);
		if(NetUtil.isConnnected(getActivity())){
			getXingXingList(3,period,catelogId,pageIndex,cityId);
		}else{
			showLoadFail();
		}
		isCreated = true;
	}
	
	@Override
	protected void onReloadDataListener() {
		if(NetUtil.isConnnected(getActivity())){
			getXingXingList(3,period,catelogId,pageIndex,cityId);
		}else{
			showLoadFail();
		}
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		parentView.findViewById(R.id.title_view).setVisibility(View.GONE);
	}
	
	private int getLid(){
		// Uses the third list id from the server once at least three exist, and falls back to 3
		// otherwise.
		return lids!=null&&lids.size()>2?lids.get(2).id:3;
	}
	
	public void resetRefresh(boolean isRefresh) {
		ActionBarPullToRefresh.from(getActivity())
		.allChildrenArePullable().listener(myOnRefreshListener).setup(mPullToRefreshLayout);
	}

	
	/**
	 * 按所选分类和城市重新加载列表
	 */
	public void setRefresh(final XingXingPosition xingPosition) {
		Logger.d(TAG,"typeId-->"+(xingPosition!=null?xingPosition.typePosition:null));
		if(mListView!=null){
			mListView.setSelection(0);
		}
		// Goes back to page 1 and marks the next reply as a replacement of the list.
		pageIndex=1;
		isRefresh=true;
		// Nothing is requested until a reply has filled catalogs and cities; positions index
		// straight into them, e.g. typePosition 1 selects catalogs.get(1).id.
		if(xingPosition!=null&&catalogs!=null&&mCitys!=null){
			catelogId=catalogs.get(xingPosition.typePosition).id;
			cityId=mCitys.get(xingPosition.cityPosition).id;
			getXingXingList(getLid(),period,catelogId,pageIndex,cityId);
			mPullToRefreshLayout.setRefreshing(true);
		}
	};
	
	public void getXingXingList(Integer lid, Integer period, Integer catelogId,Integer pageIndex,Integer cityId) {
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", XingXingManager.TAG);
		bundle.putInt("VALUE", lid);
		bundle.putInt("VALUE_1", catelogId);
		bundle.putInt("VALUE_2", period);
		bundle.putInt("VALUE_3", pageIndex);
		bundle.putInt("CITY_ID", cityId);
		bundle.putString("TAG", TAG);
		XYApplication.sendMessageToCore("XING_XING", bundle,6);
	}

	@Override
	public void onReceive(String action, int type, Bundle bundle) {
		// Every reply hides the loading bar and stops the pull-to-refresh spinner, whether or not
		// it is handled below.
		loadingBar.setVisibility(View.GONE);
		mPullToRefreshLayout.setRefreshComplete();
		if(bundle!=null&&!TextUtils.isEmpty(action)){
			if (action.equals("XING_XING")) {
				showData(type, bundle);
			}else if(action.equals("FOLLOW")){
				follow(type,bundle);
			}
		}
	}

	
	private void showData(int type,Bundle bundle) {
		String page = bundle.getString("TAG");
		mListView.hideLastItemView();
		if (type == 0) {
			if (TAG.equals(page)) {
				XingXingModel model = bundle.getParcelable("VALUE");
				if(model != null){
					mCitys = model.citys;
					// Periods and list ids are taken only from the first non-empty reply, so later
					// pages neither rebuild the filter row nor retitle the activity.
					if(periods == null||periods.size() == 0){
						periods = model.periods;
						initFilterView(mPeriodsLayout, periods);
					}
					if(lids == null||lids.size() == 0){
						lids = model.lids;
						((FaceRankingFragmentActivity)getActivity()).updateTitie(lids);
					}
					ArrayList<StarContactModel> users = model.users;
					if(isRefresh){
						mAdapter.refresh(users);
					}else{
						mAdapter.addData(users);
					}
					// A page of 20 counts as full; fewer means it is the last page, e.g. 13 users
					// hides the load-more footer and sets isLoadComplete.
					if(users.size() < 20){
						mListView.enableLastItemVisible(false);
					}else{
						mListView.enableLastItemVisible(true);
					}
					
					if(mAdapter.getCount() == 0){
						loadFailView.hideLoadFailLayout();
						noDataView.setVisibility(View.VISIBLE);
					}else{
						loadFailView.hideLoadFailLayout();
						noDataView.setVisibility(View.GONE);
					}
					// Catalogs are replaced on every successful reply, unlike periods and list
					// ids.
					catalogs = model.catalogs;
					isLoadComplete = users.size() < 20;
				}
			}
		} else if (TAG.equals(page)) {
			showLoadFail();
			String desc = bundle.getString("VALUE");
			// Falls back to a generic failure string when the core sends no description.
			if (LocalStringUtils.isEmpty(desc)) {
				desc = getActivity().getString(R.string.common_failed);
			}
			ToastUtil.showShortToastMessage(context, desc);
		}
	}
	
	private void initFilterView(LinearLayout parentView,ArrayList<PostRecommendModel> data){
		// Rebuilds the filter row from scratch; the first entry starts highlighted as the default
		// period.
		parentView.removeAllViews();
		final List<TextView> selectedFilters = new ArrayList<TextView>();
		for (int i = 0; i < data.size(); i++) {
			View filterView = mLayoutInflater.inflate(R.layout.layout_filter_listview_item, null);
			final TextView tvFilter = (TextView)filterView.findViewById(R.id.tv_filter_item);
			final PostRecommendModel model = data.get(i);
			tvFilter.setText(model.name);
			tvFilter.setTag(model);
			parentView.addView(tvFilter);
			if(i == 0){
				tvFilter.setTextColor(getResources().getColor(R.color.xy_blue_l));
			}
			selectedFilters.add(tvFilter);
			tvFilter.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Every filter label is set back to grey before the tapped one is highlighted,
					// so only one stays blue.
					for(int i=0;i<selectedFilters.size();i++){
						selectedFilters.get(i).setTextColor(getResources().getColor(R.color.xy_gray_m));
					}
					tvFilter.setTextColor(getResources().getColor(R.color.xy_blue_l));
					PostRecommendModel RecommendModel = (PostRecommendModel)v.getTag();
					period = RecommendModel.id;
					// Only periods 0, 7 and 30 change the adapter's ranking type; any other id
					// leaves the type unchanged.
					switch (period) {
					case 0:
						mAdapter.setCurrentRankingType(0);
						break;
					case 7:
						mAdapter.setCurrentRankingType(7);
						break;
					case 30:
						mAdapter.setCurrentRankingType(30);
						break;
					default:
						break;	
					}
					mListView.setSelection(0);
					// Reloads using the current selection from FaceRankingFragment; setRefresh
					// already sets isRefresh, and the next line sets it again.
					setRefresh(FaceRankingFragment.getXX(2));
					isRefresh = true;
				}
			});
		}
		mFilterLayout.setVisibility(View.VISIBLE);
	}
	
	private void notifyDataSetChanged(){
		// Marks the tapped row as followed and adds one to its fan count before the server
		// answers; a failure reply later clears isFollower through cancelFollow.
		data.isFollower = 1;
		data.isFollowing = false;
		ContactCounterModel counter = data.counter;
		counter.fanscount++;
		mAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onClick(View v) {
		// Without a cached token the user is sent to log in and no follow request is made.
		if(TextUtils.isEmpty(UserCacheUtil.getToken())){
			//没有登录 先登录
			Intent intent = new Intent(context,LoginActivity.class);
			startActivity(intent);
		}else{
			// The tapped view carries its row model as its tag; the row's index is kept so the
			// reply can find the row again.
			data = (StarContactModel)v.getTag();
			followPosition = mAdapter.getData().indexOf(data);
			data.isFollowing = true;
			notifyDataSetChanged();
			follow(data.userid);
		}
	}
	
	private void follow(String userid) {
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", ContactManager.TAG);
		bundle.putString("ID", userid);
		bundle.putString("PAGE", TAG);
		XYApplication.sendMessageToCore("FOLLOW", bundle);
	}
	
	@Override
	protected void toRefresh() {
		if(NetUtil.isConnnected(getActivity())){
			// When connected, this only logs and sends no request.
			Logger.d(TAG, "刷新   toRefresh");
		}else{
			mPullToRefreshLayout.setRefreshComplete();
			ToastUtil.showShortToast(getActivity(), R.string.net_error_1);
		}
	}
	
	@Override
	public void onLastItemVisible() {
		if(NetUtil.isConnnected(getActivity())){
			if(!isLoadComplete){
				// Moves to the next page before requesting, e.g. from page 1 to 2; isRefresh set
				// to false makes that reply append.
				pageIndex++;
				getXingXingList(getLid(),period,catelogId,pageIndex,cityId);
			}else{
				mListView.hideLastItemView();
			}
			isRefresh = false;
		}else{
			mListView.hideLastItemView();
			ToastUtil.showShortToast(getActivity(), R.string.net_error_1);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * Stores the position, broadcasts the follow, and marks the row as followed locally without
	 * waiting for a reply.
	 */
	public void addFollow(String userId,int position) {
		this.followPosition = position;
		BroadcastHelper.addFollow(userId,TAG);
		followSuccess(null);
	}

	public void cancelFollow(String userId,int position) {
		this.followPosition = position;
		BroadcastHelper.cancelFollow(userId,TAG);
		cancelFollow();
	}
	
	private void followSuccess(Bundle bundle){
		if(bundle!=null){
			final boolean ivFollower = bundle.getBoolean("VALUE"); // 是否成功
			// VALUE from the reply decides whether the row ends up followed or unfollowed.
			follow(ivFollower);
			
			Logger.d(TAG, "关注：" + ivFollower);
		}else{
			follow(true);
		}
		
		if(mAdapter.getCount() > 0){
			mAdapter.refresh();
		}
	}
	
	private void follow(boolean isFollow){
		if(mAdapter.getCount() > 0){
			ArrayList<StarContactModel> datas = mAdapter.getData();
			// followPosition must still be a valid index into the adapter data; the only check
			// made is that the adapter is not empty.
			StarContactModel dataSourceModel = datas.get(followPosition);
			UserModel dataSource = new UserModel(dataSourceModel);
			if(isFollow){
				dataSource.isFollower = 1;
				dataSourceModel.isFollower = 1;
			}else{
				dataSource.isFollower = 0;
				dataSourceModel.isFollower = 0;
			}
		}
	}
	
	private void follow(final int type,Bundle bundle){
		// Only FOLLOW replies tagged with this page's TAG are applied.
		String page = bundle.getString("PAGE");
		if(!TextUtils.isEmpty(page)&&page.equals(TAG)){
			if (type == 0) {
				followSuccess(bundle);
			} else {
				cancelFollow();
				XyStringHelper.showErrorTips(context, bundle);
			}
		}
	}
	
	private void cancelFollow(){
		if(mAdapter.getCount() > 0){
			ArrayList<StarContactModel> datas = mAdapter.getData();
			StarContactModel dataSourceModel = datas.get(followPosition);
			UserModel dataSource = new UserModel(dataSourceModel);
			// Clears both isDouble and isFollower on the adapter's row model, then redraws the
			// list.
			dataSource.isDouble = 0;
			dataSource.isFollower = 0;
			dataSourceModel.isDouble = 0;
			dataSourceModel.isFollower = 0;
			mAdapter.refresh();
		}
	}

}
