/*
 * Shows a paged list of nearby users, optionally filtered by gender, and lets the user follow or
 * unfollow them. Each request is sent to the app core as a "CITY_USER_DATA" message built from the
 * last known location, the current page and the static gender filter. Results come back as
 * broadcasts to onReceive, which passes them to showData (replace or append rows) or to the follow
 * handlers. Pull-to-refresh, the failure view's reload and the gender dialog all go through
 * setRefresh, which restarts at page 1; reaching the last item requests the next page. Without a
 * location fix, a location request is started, and its callback loads data only while
 * reloadCityData is set.
 */
package com.mivator.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.activitys.CityNearbyFragmentActivity;
import com.mivator.activitys.MyCommentListActivity;
import com.mivator.activitys.PersonalHomePage;
import com.mivator.activitys.dialog.LoadFailView;
import com.mivator.adapter.NewJoinListViewAdapter;
import com.mivator.application.XYApplication;
import com.mivator.image.XyImage;
import com.mivator.listener.ICityListener;
import com.mivator.main.R;
import com.mivator.main_nearby.location.LocationInfo;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.manager.StarShowManager;
import com.mivator.service.model.vo.nearby.NearbyUserData;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.mivator.ui.util.ActivityUtil;
import com.common.utils.ToastUtil;
import com.mivator.utils.BroadcastHelper;
import com.mivator.main_nearby.location.provider.LocationProvider;
import com.common.utils.SessionManager;
import com.mivator.utils.UserCacheUtil;
import com.mivator.utils.XyStringHelper;
import com.mivator.widget.HeaderNearBy;
import com.mivator.widget.LastItemVisibleListView;
import com.mivator.widget.MyBannerLayout;
import com.mivator.widget.OnLastItemVisibleListener;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class CityStarFragmentNew extends BaseFragment
		implements View.OnClickListener, OnLastItemVisibleListener {
	private static final String TAG = CityStarFragmentNew.class.getSimpleName();
	/**
	 * requestType values: RECOMMENT is the starting mode and NEARBY is set once the gender dialog
	 * is opened; the mode decides which flag showData uses to choose between replacing and
	 * appending.
	 */
	private static final int RECOMMENT = 0;
	private static final int NEARBY = 1;
	/**
	 * Gender codes sent as "GENDER" in the request and matched by getTitleTxt: 0 is woman, 1 is
	 * man, 2 is all.
	 */
	private static final int GENDER_WOMAN = 0;
	private static final int GENDER_MAN = 1; // 男
	private static final int GENDER_ALL = 2;
	private static final int GENDER_CANCEL = 3;

	// 城市相关的标题变化由此接口回调
	private ICityListener mCityListener; 
	protected int deleteDynamicIdPosition;
	protected LinearLayout loadingBar;
	private LinearLayout noDataView;
	private NewJoinListViewAdapter mAdapter;
	private MyBannerLayout mBannerView;
	private AlertDialog alertDialog;
	/**
	 * Adapter row index saved by addFollow/cancelFollow and read when the follow result arrives;
	 * it indexes adapter data directly, not list positions.
	 */
	private int followPosition;
	private AlertDialog genderDialog;
	/**
	 * Static, so the chosen filter outlives this fragment and is shared by every instance;
	 * getNearbyUser sends this value, and init reads it to label the activity's filter button.
	 */
	private static int NEARBY_GENDER = GENDER_ALL; // 默认为全部
	private LoadFailView loadFailView;

	/*
	 * 同城用户刷新
	 */
	private PullToRefreshLayout mPullToRefreshListView;
	/**
	 * True when the next result should replace the list (refresh) and false when it should be
	 * appended (paging); in RECOMMENT mode showData reads it.
	 */
	private boolean isRefresh = true;
	private LastItemVisibleListView mListView;

	private View noLocationView; // 定位失败的view
	private View noLocationLayout; // 定位失败提示的背景layout

	private int gender = GENDER_ALL;
	/**
	 * 1-based page number; reset to 1 on each refresh and incremented for each paging request.
	 */
	private int pageIndex = 1; // 下载数据时页面的序号
	private int requestType = RECOMMENT; // 0:热门，1:同城
	/**
	 * Set while location has failed; only while it is true does the location callback load data.
	 */
	private boolean reloadCityData = false;
	/** 是否显示 header */
	private boolean isShowHeader = true;
	private HeaderNearBy mHeader;
	/**
	 * List position that scroll2Position jumps to.
	 */
	private int operationPosition;

	// 定位结果回调，定位失败后需要重新加载时获取同城用户
	private LocationProvider.LocationCallback convertLocationListener = new LocationProvider.LocationCallback() {
		@Override
		public void onLocation(LocationInfo location) {
			Logger.w(TAG, "自动定位 ： " + location);
			// Once data has loaded, showData and hideLocationFailView clear reloadCityData, so a
			// later location fix does not trigger another request.
			if (location.success && reloadCityData) {
				getNearbyUser(location.longitude, location.latitude);
			}
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.fragment_hot_main;
	}

	@Override
	public void createView(LayoutInflater inflater, ViewGroup container,
			View parentView, Bundle savedInstanceState) {
		// handler is created on demand, both here and in the pull-to-refresh offline branch.
		if (handler == null) {
			handler = new Handler();
		}

		findViews(parentView);

		// The inflated header takes list position 0, so the item click listener subtracts one
		// header from each position.
		headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_city_star_msg_tip, null);
		mListView.addHeaderView(headerView);
		headerView.setOnClickListener(this);
		// setShowHeader only takes effect if it is called before createView runs.
		if (isShowHeader) {
			mHeader.setVisibility(View.VISIBLE);
		} else {
			mHeader.setVisibility(View.GONE);
		}
		
		// Clears any comment info and hides the new-comment bar until showNewComment supplies a
		// logo URL.
		hideNewComment();
	}

	@SuppressLint("ResourceAsColor")
	private void findViews(View parentView) {
		mHeader = (HeaderNearBy) parentView.findViewById(R.id.header);

		mPullToRefreshListView = (PullToRefreshLayout) parentView
				.findViewById(R.id.time_line_listview_id);
		mListView = (LastItemVisibleListView) parentView.findViewById(R.id.ptr_listview);

		noLocationView = parentView.findViewById(R.id.city_tips);
		// Only the background layout of the location tip is shown on failure; its image and text
		// stay hidden.
		View noLocationImg = parentView.findViewById(R.id.city_tips_img);
		noLocationImg.setVisibility(View.GONE);
		TextView noLocationTextTips = (TextView) parentView.findViewById(R.id.city_tips_content_txt);
		noLocationTextTips.setVisibility(View.GONE);
		noLocationLayout = parentView.findViewById(R.id.city_tips_layout);

		loadingBar = (LinearLayout) parentView.findViewById(R.id.loading_data_tips);
		noDataView = (LinearLayout) parentView.findViewById(R.id.nodata_id);

		mListView.setOnLastItemVisibleListener(this);
		// The failure view toggles loadingBar itself, and its reload action goes to
		// onReloadDataListener.
		loadFailView = new LoadFailView(getActivity(), parentView, loadingBar);
		loadFailView.setOnReloadDataListener(onReloadDataListener);

		// 为 PullToRefreshLayout 绑定 OnRefreshListener 监听
		ActionBarPullToRefresh.from(getActivity()).allChildrenArePullable()
				.listener(myOnRefreshListener).setup(mPullToRefreshListView);
		mHeader.setHeaderListener(new HeaderNearBy.IHeaderListener() {
			@Override
			public void onBtnLeftClick() {
				showGenderDialog();
			}
		});
	}

	@Override
	public void init(Bundle savedInstanceState) {
		Logger.d(TAG, "init");
		
		// The gender dialog is built once here and reused by every showGenderDialog call.
		initGenderDialog();
		mAdapter = new NewJoinListViewAdapter(context);
		mAdapter.setType(NewJoinListViewAdapter.LOCATION);// 设置adapter的使用类型
		mListView.setAdapter(mAdapter);

		mListView.setOnItemClickListener(mItemClick);
		mListView.setOnLastItemVisibleListener(this);

		// The first load uses the cached location at pageIndex 1; without a successful fix, the
		// failure tip is shown and a new location request is started.
		LocationInfo location = LocationProvider.getLastLocation();
		if (location != null && location.success) {
			reloadCityData = false;
			getNearbyUser(location.longitude, location.latitude);
		} else {
			showLocationFailView();
		}

		// The label reflects the static NEARBY_GENDER, which may still hold a choice made in an
		// earlier instance of this fragment.
		if (NEARBY_GENDER == GENDER_ALL) // 根据性别设置筛选文字
		{
			setActivityRightFilterText(getString(R.string.filter));
		} else if (NEARBY_GENDER == GENDER_MAN) {
			setActivityRightFilterText(getString(
					R.string.filter_args, getString(R.string.popup_man)));
		} else if (NEARBY_GENDER == GENDER_WOMAN) {
			setActivityRightFilterText(getString(
					R.string.filter_args, getString(R.string.popup_girl)));
		}

		String strTitle = getResources().getString(R.string.nearby_face);
		mHeader.setTitle(strTitle);
	}

	public void setShowHeader(boolean isShow) {
		isShowHeader = isShow;
	}

	/** 
	 * 定位失败时显示
	 */
	private void showLocationFailView() {
		// Set before requesting location so that convertLocationListener loads data when a fix
		// arrives.
		reloadCityData = true;
		loadingBar.setVisibility(View.GONE);
		noLocationView.setVisibility(View.VISIBLE);
		noLocationLayout.setVisibility(View.VISIBLE);
		SessionManager.getInstance().requestLocation(convertLocationListener);
	}

	/** 
	 * 定位成功后隐藏
	 */
	private void hideLocationFailView() {
		reloadCityData = false;
		noLocationView.setVisibility(View.GONE);
	}

	/*
	 * 从网络获取同城用户
	 */
	private void getNearbyUser(double longitude, double latitude) {
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", StarShowManager.TAG);
		bundle.putInt("TYPE", 1);
		bundle.putInt("GENDER", NEARBY_GENDER);
		bundle.putInt("PAGE", pageIndex);
		bundle.putDouble("LONGITUDE", longitude);
		bundle.putDouble("LATITUDE", latitude);
		bundle.putInt("SIZE", 20);
		XYApplication.sendMessageToCore("CITY_USER_DATA", bundle);
	}

	@Override
	public void onLastItemVisible() {
		// Switches to append mode, e.g. pageIndex goes from 1 to 2 after the first page; without a
		// successful location no request is sent, and the next refresh resets pageIndex to 1.
		isRefresh = false;
		pageIndex++;

		LocationInfo xyLoaction = LocationProvider.getLastLocation();
		if (xyLoaction != null && xyLoaction.success) {
			getNearbyUser(xyLoaction.longitude, xyLoaction.latitude);
		}
	}

	// 滚动到指定位置
	public void scroll2Position() {
		mListView.setSelection(operationPosition);
	}

	@Override
	public void onResume() {

		super.onResume();
		if (mBannerView != null) {
			mBannerView.onStart();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mBannerView != null) {
			mBannerView.onStop();
		}
	}

	/**
	 * 重新初始化刷新
	 */
	public void resetRefresh(boolean isRefresh) {
		if (getActivity() != null && myOnRefreshListener != null && mPullToRefreshListView != null) {
			// 为 PullToRefreshLayout 绑定 OnRefreshListener 监听
			ActionBarPullToRefresh.from(getActivity()).allChildrenArePullable()
					.listener(myOnRefreshListener).setup(mPullToRefreshListView);
			if(isRefresh){
				setRefresh(isRefresh);
			}
		}
	}

	/**
	 * Restarts from page 1 with isRefresh set, so showData replaces the rows. With a location fix
	 * it shows the spinner and sends the request; without one it stops the spinner and shows the
	 * location failure. Offline, it only shows a toast.
	 */
	public void setRefresh(boolean refresh) {
		if (NetUtil.isConnnected(context)) {
			pageIndex = 1;
			isRefresh = true;
			mListView.setSelection(0);
			
			LocationInfo location = LocationProvider.getLastLocation();
			if (location != null && location.success) {
				mPullToRefreshListView.setRefreshing(true);
				hideLocationFailView();
				getNearbyUser(location.longitude, location.latitude);
			} else {
				mPullToRefreshListView.setRefreshComplete();
				showLocationFailView();
			}
		} else {
			ToastUtil.showLongToast(context, R.string.net_error_1);
		}
	}

	/**
	 * Same reload as setRefresh, but it leaves the pull-to-refresh indicator and the isRefresh
	 * field unchanged.
	 */
	public void setRefreshNoUI(boolean refresh) {
		if (NetUtil.isConnnected(context)) {
			pageIndex = 1;
			mListView.setSelection(0);

			LocationInfo location = LocationProvider.getLastLocation();
			if (location != null && location.success) {
				hideLocationFailView();
				getNearbyUser(location.longitude, location.latitude);
			} else {
				showLocationFailView();
			}
		} else {
			ToastUtil.showLongToast(context, R.string.net_error_1);
		}
	}

	/**
	 * 注册广播
	 */
	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	/**
	 * 注册广播参数
	 */
	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		// Only these two actions reach onReceive.
		filter.addAction("CITY_USER_DATA");
		filter.addAction("FOLLOW");// 关注
	}
	
	private OnRefreshListener myOnRefreshListener = new OnRefreshListener() {
		@Override
		public void onRefreshStarted(View view) {
			// setRefresh repeats the connectivity check and the page reset.
			if (NetUtil.isConnnected(getActivity())) {
				pageIndex = 1;
				isRefresh = true;
				setRefresh(true);
			} else {
				ToastUtil.showLongToast(getActivity(), R.string.net_error_1);
				if (handler == null) {
					handler = new Handler();
				}
				// Offline, the spinner is stopped after one second rather than at once.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						mPullToRefreshListView.setRefreshComplete();
					}
				}, 1000);
			}
		}
	};

	@Override
	public void onClick(View v) {
		// A tap on the header row opens the comment list with newCommentCount, which is -1 when no
		// comment info has been set.
		if (v == headerView) {
			Logger.d(TAG, "[onClick] city star fragment...");
			Bundle bundle = new Bundle();
			bundle.putInt("COUNT", newCommentCount);
			ActivityUtil.toActivity(getActivity(), MyCommentListActivity.class, bundle);
		} else {
			switch (v.getId()) {
			case R.id.time_line_background_id:
				alertDialog.show();
				break;
			case R.id.time_line_portrait_id:
				Intent intent = new Intent(getActivity(), PersonalHomePage.class);
				intent.putExtra("ID", UserCacheUtil.getUserId());
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	}

	private LoadFailView.OnReloadDataListener onReloadDataListener = new LoadFailView.OnReloadDataListener() {

		@Override
		public void onReload() {
			// The loading bar is shown and the failure layout hidden before reloading; offline,
			// the failure state is shown again.
			try {
				if (NetUtil.isConnnected(getActivity())) {
					loadingBar.setVisibility(View.VISIBLE);
					loadFailView.hideLoadFailLayout();
					setRefresh(true);
				} else {
					showLoadFail();
				}

			} catch (Exception e) {
				Logger.e(TAG, "onReloadDataListener", e);
			}
		}
	};

	@Override
	public void onReceive(String action, int type, Bundle bundle) {
		
		// Every broadcast, including FOLLOW, ends the loading bar and the pull-to-refresh spinner.
		loadingBar.setVisibility(View.GONE);
		mPullToRefreshListView.setRefreshComplete();

		if (action.equals("CITY_USER_DATA")) {
			showData(action, type, bundle);
		}else if (action.equals("FOLLOW")
				&& !TextUtils.isEmpty(bundle.getString("PAGE")) 
				&& bundle.getString("PAGE").equals(TAG)) {// 关注
			follow(type, bundle);
		}
	}
	private void showData(String action, int type, Bundle bundle) {
		// type 0 is success with rows in "LIST"; any other type is a failure whose message may be
		// in "VALUE".
		if (type == 0) {
			// 定位成功,停止自动重新获取位置
			reloadCityData =  false;
			hideLocationFailView();

			BroadcastHelper.cleanUnreadPushCount("CLEAR_UNREAD_CITY_USER_NUMBER");
			NearbyUserData request = (NearbyUserData) bundle.getSerializable("VALUE");
			ArrayList<StarContactModel> list = bundle.getParcelableArrayList("LIST");
			Logger.d(TAG, "list size : " + (list == null ? 0 : list.size()));
			if (list != null && list.size() > 0) {

				// RECOMMENT mode chooses by isRefresh, and NEARBY mode by pageIndex. In NEARBY, a
				// refresh sets pageIndex to 1 so the rows are replaced, while scrolling sets it to
				// 2 or more so the rows are appended.
				if (requestType == RECOMMENT) {

					if (isRefresh) {
						mAdapter.refresh(list);
						mListView.setSelection(0);
					} else {
						mAdapter.addData(list);
					}
				} else {
					if (pageIndex == 1) {
						mAdapter.refresh(list);
						mListView.setSelection(0);
					} else {
						mAdapter.addData(list);
					}
				}
				
			} else {
				Logger.d(TAG, "获取同城用户为 null");
				// An empty result clears the list only when it answers a first-page or refresh
				// request; an empty later page keeps the existing rows.
				if (requestType == RECOMMENT ? isRefresh : pageIndex == 1) {
					mAdapter.refresh(new ArrayList<StarContactModel>());
				}
			}

			// A page with fewer than 20 rows means no more pages: 13 rows disables paging, while
			// exactly 20 keeps it on, so one more (possibly empty) page can still be requested.
			if (list == null || list.size() < 20) {
				mListView.enableLastItemVisible(false);
			} else {
				mListView.enableLastItemVisible(true);
			}

			if (mAdapter.getCount() <= 0) {
				showNoDataView();
			} else {
				hideNoDataView();
				// On success this is called only when the adapter holds rows, so it hides the
				// failure layout.
				showLoadFail();
			}
		} else {
			// On failure, existing rows stay; the failure layout appears only if the adapter is
			// empty. The toast shows the server text, or common_failed when that text is empty.
			showLoadFail();

			String content = bundle.getString("VALUE");
			if (LocalStringUtils.isEmpty(content)) {
				content = getString(R.string.common_failed);
			}
			ToastUtil.showShortToastMessage(context, content);
			Logger.d(TAG, "request error action : " + action);
		}
	}

	private void showNoDataView() {
		loadingBar.setVisibility(View.GONE);
		loadFailView.hideLoadFailLayout();
		noDataView.setVisibility(View.VISIBLE);
	}

	private void hideNoDataView() {
		noDataView.setVisibility(View.GONE);
	}

	/**
	 * Hides loading and no-data views; the failure layout is shown, after a delay, only when the
	 * list has no rows, and is hidden otherwise.
	 */
	private void showLoadFail() {
		loadingBar.setVisibility(View.GONE);
		noDataView.setVisibility(View.GONE);
		if(mAdapter.getCount() <= 0){
			loadFailView.showLoadFailLayoutDelay(loadingBar);
		}else{
			loadFailView.hideLoadFailLayout();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		Logger.w(TAG, "onDestroy");
	}
	
	private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Positions include the header row, so list position 3 maps to adapter item 2.
			if ((mAdapter.getData() != null) && (mAdapter.getData().size() > 0)) {
				int index;
				int headerCount = 1;
				if (position - headerCount < 0) {
					index = 0;
				} else {
					index = position;
				}
				StarContactModel userInfo = (StarContactModel) mAdapter.getItem(index - headerCount);
				// 跳转个人主页
				Intent intent = new Intent(context, PersonalHomePage.class);
				intent.putExtra("ID", userInfo.userid);
				startActivity(intent);
				
			}
			
		}
	};

	/*
	 * 关注相关
	 */

	public void addFollow(String id, int position) {
		// Marks the row as followed at once; when the FOLLOW broadcast returns, it either applies
		// the server's "VALUE" or reverts the row on failure.
		this.followPosition = position;
		BroadcastHelper.addFollow(id, TAG);
		followSuccess(null);
	}

	/**
	 * Clears the follow and mutual flags on the row at once, without waiting for the broadcast
	 * result.
	 */
	public void cancelFollow(String id, int position) {
		this.followPosition = position;
		BroadcastHelper.cancelFollow(id, TAG);
		cancelFollow();
	}

	/**
	 * A null bundle comes from the local call in addFollow and is treated as success.
	 */
	private void followSuccess(Bundle bundle) {
		if (bundle != null) {
			boolean isFollow = bundle.getBoolean("VALUE");
			follow(isFollow);
			Logger.d(TAG, "关注：" + isFollow);
		} else {
			follow(true);
		}

		if (mAdapter.getCount() > 0) {
			ArrayList<StarContactModel> list = mAdapter.getData();
			// followPosition must be below the adapter's data size, or get throws.
			StarContactModel model = list.get(followPosition);
			UserModel user = new UserModel(model);
			
			// Redraws the rows so the changed follow flag becomes visible.
			mAdapter.refresh();
		}
	}

	/**
	 * Writes the flag to the adapter's model, which is what the list displays, and to a UserModel
	 * built from it.
	 */
	private void follow(boolean isFollow) {
		if (mAdapter.getCount() > 0) {
			ArrayList<StarContactModel> list = mAdapter.getData();
			StarContactModel model = list.get(followPosition);
			UserModel user = new UserModel(model);
			if (isFollow) {
				user.isFollower = 1;
				model.isFollower = 1;
			} else {
				user.isFollower = 0;
				model.isFollower = 0;
			}
		}
	}

	/**
	 * type 0 applies the server result; any other type reverts the row to not followed and shows
	 * the error from the bundle.
	 */
	private void follow(int type, Bundle bundle) {
		String page = bundle.getString("PAGE");
		if (!TextUtils.isEmpty(page) && page.equals(TAG)) {
			if (type == 0) {
				followSuccess(bundle);
			} else {
				cancelFollow();
				XyStringHelper.showErrorTips(context, bundle);
			}
		}
	}

	/**
	 * Clears both isFollower and isDouble, then redraws the rows.
	 */
	private void cancelFollow() {
		if (mAdapter.getCount() > 0) {
			ArrayList<StarContactModel> list = mAdapter.getData();
			StarContactModel model = (StarContactModel) list.get(followPosition);
			UserModel user = new UserModel(model);
			user.isDouble = 0;
			user.isFollower = 0;
			model.isDouble = 0;
			model.isFollower = 0;
			mAdapter.refresh();
		}
	}

	/*
	 * 同城男女筛选
	 */
	
	private void initGenderDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
		builder.setTitle(getString(R.string.filter));
		builder.setCancelable(true);
		int resId = R.array.dialog_genders_2;
		builder.setItems(resId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String[] sexs = getResources().getStringArray(R.array.dialog_genders_2);
                String selectedSex = sexs[which];
                Logger.d(TAG, "选择的性别是：" + selectedSex);
                
                // showGenderDialog sets NEARBY before showing the dialog, so a choice made through
                // it always applies.
                if (requestType == NEARBY) {

					// Dialog order is 0 all, 1 man, 2 woman, which differs from the gender codes;
					// choosing item 2, for example, stores GENDER_WOMAN (0).
					if (which == 0) {
						NEARBY_GENDER = GENDER_ALL;
						gender = NEARBY_GENDER;
						setRefresh(true);

						String str = getString(R.string.all);
						setFragmentLeftFilterText(str);
						if(mCityListener != null){
							mCityListener.onTitleChange(str);
						}

					} else if (which == 1) {
						NEARBY_GENDER = GENDER_MAN;
						gender = NEARBY_GENDER;

						String str = getString(R.string.popup_man);
						setFragmentLeftFilterText(str);
						if(mCityListener != null){
							str = getString(R.string.man_face);
							mCityListener.onTitleChange(str);
						}
						setRefresh(true);

					} else if (which == 2) {
						NEARBY_GENDER = GENDER_WOMAN;
						gender = NEARBY_GENDER;

						String str = getString(R.string.popup_girl);
						setFragmentLeftFilterText(str);
						if(mCityListener != null){
							str = getString(R.string.woman_face);
							mCityListener.onTitleChange(str);
						}
						setRefresh(true);
					}
                }
            }
        });

		this.genderDialog = builder.create();
	}

	private void setFragmentLeftFilterText(String str) {
		mHeader.setLeftTitle(str);
	}

	
	/**
	 * Does nothing unless the host is CityNearbyFragmentActivity.
	 */
	public void setActivityRightFilterText(String str) {
		if(getActivity() instanceof CityNearbyFragmentActivity){
			CityNearbyFragmentActivity ac = (CityNearbyFragmentActivity) getActivity();
			ac.setRightFilterText(str);
		}
	}
	
	/**
	 * Switches to NEARBY so that the dialog choice applies and later results are placed by
	 * pageIndex.
	 */
	public void showGenderDialog() {
		requestType = NEARBY;
		this.genderDialog.show();
	}

	public void hideGenderDialog() {
		this.genderDialog.dismiss();
	}

	/**
	 * A null myCommentLogoUrl hides the new-comment bar; a newCommentCount of -1 means no count.
	 */
	String myCommentLogoUrl = null;
	int newCommentCount = -1;
	private View headerView;
	public void showNewComment(String myCommentLogo, int newCommentCount) {
		this.myCommentLogoUrl = myCommentLogo;
		this.newCommentCount = newCommentCount;
		
		initCommend();
	}

	public void hideNewComment() {
		Logger.d(TAG, "hideNewComment");
		this.myCommentLogoUrl = null;
		this.newCommentCount = -1;
		
		initCommend();
	}

	/**
	 * Does nothing before createView inflates headerView; values stored by an earlier
	 * showNewComment are then cleared by the hideNewComment call in createView.
	 */
	private void initCommend() {
		if(headerView != null){
			View newCommentView = headerView.findViewById(R.id.comment_btn);
			ImageView commentAvatar = (ImageView) headerView
					.findViewById(R.id.iv_new_comment_avatar);
			TextView commentText = (TextView) headerView.findViewById(R.id.tv_new_comment);
			
			if (this.myCommentLogoUrl == null) {
				newCommentView.setVisibility(View.GONE);
			} else {
				newCommentView.setVisibility(View.VISIBLE);
				newCommentView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						bundle.putInt("COUNT", newCommentCount);
						ActivityUtil.toActivity(getActivity(), MyCommentListActivity.class, bundle);
					}
				});

				// With an empty URL the bar is visible, but the avatar and text are left
				// unchanged.
				if (!LocalStringUtils.isEmpty(myCommentLogoUrl)) {
					// The URL is rewritten for size "150" and stored back into the field before
					// being loaded.
					this.myCommentLogoUrl = XyImage.getImageSizeUrl(
							this.myCommentLogoUrl, "150");
					imageLoader.displayImage(commentAvatar, myCommentLogoUrl);
					// A count of 5, for example, displays as "5条新评论".
					commentText.setText(newCommentCount + "条新评论");
				}
			}
		}
	}

	/**
	 * Maps the gender field, which is updated on each dialog choice, to a title string; an unknown
	 * value returns "".
	 */
	public String getTitleTxt() {
		String strTitle = "";
		switch (gender) 
		{
		case 0: //女
			strTitle = getResources().getString(R.string.woman_face);
			break;
		case 1: //男
			strTitle = getResources().getString(R.string.man_face);
			break;
		case 2: //全部
			strTitle = getResources().getString(R.string.all);
			break;
		default:
			break;
		}
		return strTitle;
	};

	/**
	 * This listener receives the new title whenever a gender is chosen in the dialog.
	 */
	public void setICityListener(ICityListener mListener) {
		this.mCityListener = mListener;
	}
}
