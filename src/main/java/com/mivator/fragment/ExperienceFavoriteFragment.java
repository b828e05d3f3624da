/*
 * Shows the user's experience list in two modes, followed (showType 1) and signed up (showType 2),
 * with a region filter and paging. Requests go to the core as EXPERIENCE_LIST_COLLECT_SIGN through
 * getExperienceFavorite, and replies come back through onReceive into showData. showData either
 * replaces the list or appends a page, depending on isRefresh. showType, regionId, pageIndex and
 * isRefresh are shared state: setRefresh resets to page 1, onLastItemVisible moves ahead one page,
 * and a failed load-more steps pageIndex back. The region is chosen in ContactFilterActivity from
 * the filterList of the last successful reply and applied in onActivityResult.
 */
package com.mivator.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.activitys.ContactFilterActivity;
import com.mivator.activitys.ExperienceDetailActivity;
import com.mivator.activitys.dialog.LoadFailView;
import com.mivator.adapter.ExperienceHomeAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.main_nearby.location.LocationInfo;
import com.mivator.service.cache.model.ExperienceHomeDataModel;
import com.mivator.service.cache.model.ExperienceModel;
import com.mivator.service.cache.model.PostRecommendModel;
import com.mivator.service.manager.ExperienceManager;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.common.utils.ToastUtil;
import com.mivator.main_nearby.location.provider.LocationProvider;
import com.mivator.widget.LastItemVisibleListView;
import com.mivator.widget.OnLastItemVisibleListener;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class ExperienceFavoriteFragment extends BaseFragment implements View.OnClickListener, OnLastItemVisibleListener {

	public static final String TAG = "ExperienceFavoriteFragment";
	private LinearLayout loadingBar;
	private LoadFailView loadFailView;

	private ExperienceHomeAdapter mAdapter;
	private Integer showType = 1;// 展示样式1为关注，2为报名
	/**
	 * Region sent with each request; it starts at 0 and is replaced by the filter result. A value
	 * of 1 switches the adapter to type 1 in showData.
	 */
	private Integer regionId = 0;
	/**
	 * 1-based page number of the last page requested.
	 */
	private Integer pageIndex = 1;
	/**
	 * true means the next reply replaces the list; false means it is appended.
	 */
	private boolean isRefresh = true;
	/**
	 * Region options from the last successful reply; they are passed to the filter screen and
	 * indexed by the POSITION it returns.
	 */
	private ArrayList<PostRecommendModel> filterList = new ArrayList<PostRecommendModel>();

	private PullToRefreshLayout mPullToRefresh;
	private LastItemVisibleListView mListView;
	private LinearLayout filterLayout;
	private TextView tvCollected, tvSigned;
	private LinearLayout noDataView;
	private TextView rightText;
	public static final int REQUEST_CODE_FILTER_TYPE = 1;

	private View filterLL;

	/**
	 * Takes views owned by the host, by the ids in its arguments ("FILTER_ID", "RIGHT_TEXT_ID"):
	 * rightText opens the region filter and gets the chosen region's name.
	 */
	public ExperienceFavoriteFragment() {
	}

	/**
	 * Opens the detail screen only when the adapter holds data, passing the item's bizid as ID.
	 */
	private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
				ExperienceModel data = (ExperienceModel) mAdapter.getItem(position);
				Intent detailIntent = new Intent(context, ExperienceDetailActivity.class);
				detailIntent.putExtra("ID", data.bizid);
				startActivity(detailIntent);
			}
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.fragment_favorite;
	}

	@Override
	public void createView(LayoutInflater inflater, ViewGroup container, View parentView, Bundle savedInstanceState) {
		findViews(parentView);
	}

	private void findViews(View parentView) {
		// Both views are found in the host activity, not in this fragment's layout. The arguments
		// must carry both ids, or rightText is null when its listener is set below.
		filterLL = getActivity().findViewById(getArguments().getInt("FILTER_ID"));
		rightText = (TextView) getActivity().findViewById(getArguments().getInt("RIGHT_TEXT_ID"));
		mPullToRefresh = (PullToRefreshLayout) parentView.findViewById(R.id.experience_favorite_listview_id);

		filterLayout = (LinearLayout) parentView.findViewById(R.id.experience_favorite_filter_layout);

		noDataView = (LinearLayout) parentView.findViewById(R.id.nodata_id);
		mListView = (LastItemVisibleListView) parentView.findViewById(R.id.experience_favorite_ptr_listview);
		loadingBar = (LinearLayout) parentView.findViewById(R.id.loading_data_tips);

		loadFailView = new LoadFailView(getActivity(), parentView, loadingBar);
		loadFailView.setOnReloadDataListener(onReloadDataListener);

		tvCollected = (TextView) parentView.findViewById(R.id.tv_experience_collect);
		tvSigned = (TextView) parentView.findViewById(R.id.tv_experience_sign);
		tvCollected.setOnClickListener(this);
		tvSigned.setOnClickListener(this);
		filterLayout.setOnClickListener(this);

		// Sends the current options and region to the filter screen; the choice comes back in
		// onActivityResult.
		rightText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (filterList != null) {
					Intent intent = new Intent(getActivity(), ContactFilterActivity.class);
					intent.putExtra("VALUE", filterList);
					intent.putExtra("VALUE_1", regionId);
					startActivityForResult(intent, REQUEST_CODE_FILTER_TYPE);
				}

			}
		});

		// A pull on any child starts myOnRefreshListener; the spinner is stopped in onReceive or
		// by the offline delay.
		ActionBarPullToRefresh.from(getActivity()).allChildrenArePullable().listener(myOnRefreshListener)
				.setup(mPullToRefresh);

	}

	@Override
	public void init(Bundle arg0) {
		// When online, the first request is page 1 of the followed list for region 0; when
		// offline, the fail view is shown.
		mAdapter = new ExperienceHomeAdapter(context);
		mListView.setOnItemClickListener(mItemClick);
		mListView.setOnLastItemVisibleListener(this);
		mListView.setAdapter(mAdapter);
		if (NetUtil.isConnnected(getActivity())) {
			getExperienceFavorite(showType, regionId, pageIndex);
		} else {
			showLoadFail();
		}
	}

	/**
	 * 获取体验的“关注”或“报名”数据
	 * 
	 * @param showType
	 * @param regionId
	 * @param page
	 */
	private void getExperienceFavorite(int showType, int regionId, int page) {
		// Latitude and longitude are added only when a last location exists and is marked
		// successful. TAG lets onReceive drop replies meant for other screens.
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", ExperienceManager.TAG);
		bundle.putInt("TYPE", showType);
		bundle.putInt("REGIONID", regionId);
		bundle.putInt("PAGE", page);
		LocationInfo location = LocationProvider.getLastLocation();
		if (location != null && location.success) {
			Logger.d(TAG, "定位成功");
			bundle.putDouble("LATITUDE", location.getLatitude());
			bundle.putDouble("LONGITUDE", location.getLongitude());
		}
		bundle.putString("TAG", TAG);
		XYApplication.sendMessageToCore("EXPERIENCE_LIST_COLLECT_SIGN", bundle);
	}

	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		// Registers the reply action so that onReceive is called for it.
		filter.addAction("EXPERIENCE_LIST_COLLECT_SIGN");
	}

	@Override
	public void onReceive(String action, int type, Bundle data) {
		// The loading bar and the pull spinner are cleared for every broadcast, before the action
		// and TAG are checked, so a reply with another TAG also stops them. Calling equals on TAG
		// accepts a missing tag in data.
		loadingBar.setVisibility(View.GONE);
		Logger.d(TAG, "action：" + action + "，type：" + type);
		mPullToRefresh.setRefreshComplete();
		if (action.equals("EXPERIENCE_LIST_COLLECT_SIGN") && TAG.equals(data.get("TAG"))) {
			showData(type, data);
		}
	}

	private void showData(int type, Bundle data) {
		if (type == 0) {
			// A success reply is expected to carry a non-null model in VALUE.
			ExperienceHomeDataModel dataModel = data.getParcelable("VALUE");
			ArrayList<ExperienceModel> model = dataModel.experienceModels;
			filterList = dataModel.regionidList;
			if (regionId == 1) {
				mAdapter.setType(1);
			} else {
				mAdapter.setType(0);
			}
			// A refresh replaces the rows and scrolls to the top; a load-more appends them.
			if (isRefresh) {
				mAdapter.refresh(model);
				mListView.setSelection(0);
			} else {
				mAdapter.addData(model);
			}

			// Pages hold 20 rows, so a shorter page is taken as the last one. For example, 20 rows
			// keep load-more on, while 7 or 0 rows turn it off.
			if (model.size() < 20) {
				mListView.enableLastItemVisible(false);
			} else {
				mListView.enableLastItemVisible(true);
			}
			// The no-data view follows the total row count, so an empty appended page leaves
			// earlier rows showing.
			if (mAdapter.getCount() == 0) {
				noDataView.setVisibility(View.VISIBLE);
			} else {
				noDataView.setVisibility(View.GONE);
			}
		} else {
			// A failed load-more gives back the page it took. For example, if page 3 fails,
			// pageIndex returns to 2 and the next scroll asks for 3 again. A failed refresh keeps
			// page 1.
			if (!isRefresh && pageIndex > 1) {
				pageIndex--;
			}
			showLoadFail();
			String content = data.getString("VALUE");
			// Falls back to the common failure text when the reply has no message.
			if (LocalStringUtils.isEmpty(content)) {
				content = getString(R.string.common_failed);
			}
			ToastUtil.showShortToastMessage(context, content);
		}
	}

	@Override
	public void onClick(View v) {
		// Each tab recolors both labels, sets showType and reloads from page 1, keeping the
		// current region. Clicks on filterLayout fall through to default.
		switch (v.getId()) {
		case R.id.tv_experience_collect:
			tvCollected.setTextColor(getResources().getColor(R.color.xy_blue));
			tvSigned.setTextColor(getResources().getColor(R.color.black));
			showType = 1;
			setRefresh();
			break;
		case R.id.tv_experience_sign:
			tvCollected.setTextColor(getResources().getColor(R.color.black));
			tvSigned.setTextColor(getResources().getColor(R.color.xy_blue));
			showType = 2;
			setRefresh();
			break;
		default:
			break;
		}
	}

	private OnRefreshListener myOnRefreshListener = new OnRefreshListener() {

		@Override
		public void onRefreshStarted(View view) {
			// When online, the list reloads from page 1. When offline, a toast is shown and the
			// spinner is stopped after 1000 ms on the handler, which is created here if it is
			// null.
			if (NetUtil.isConnnected(context)) {
				pageIndex = 1;
				setRefresh();
				isRefresh = true;
			} else {
				ToastUtil.showLongToast(context, R.string.net_error_1);
				if (handler == null) {
					handler = new Handler();
				}
				handler.postDelayed(new Runnable() {
					public void run() {
						mPullToRefresh.setRefreshComplete();
					}
				}, 1000);
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode is not checked, so any RESULT_OK result is read as a filter choice. TYPE is
		// parsed through toString, which accepts an int or a String extra. POSITION indexes
		// filterList, so that list must still match the one shown in the filter screen.
		if (resultCode == Activity.RESULT_OK) {
			regionId = Integer.valueOf(data.getExtras().get("TYPE").toString());
			int position = data.getExtras().getInt("POSITION");
			rightText.setText(filterList.get(position).name);
			setRefresh();
		}
	}

	/**
	 * When offline, only a toast is shown and paging state is left as it was. When online, the
	 * list scrolls to the top, the spinner is shown and page 1 is requested.
	 */
	public void setRefresh() {
		if (NetUtil.isConnnected(context)) {
			pageIndex = 1;
			isRefresh = true;
			mListView.setSelection(0);
			mPullToRefresh.setRefreshing(true);
			getExperienceFavorite(showType, regionId, pageIndex);
		} else {
			ToastUtil.showLongToast(context, R.string.net_error_1);
		}
	}

	/**
	 * Called only while enableLastItemVisible is on. It moves to the next page in append mode;
	 * showData steps back if that page fails.
	 */
	@Override
	public void onLastItemVisible() {
		pageIndex++;
		isRefresh = false;
		getExperienceFavorite(showType, regionId, pageIndex);
	}

	/**
	 * Same rule as in the discovery tab: the fail layout shows only for an empty list, and the
	 * no-data view is left as it is.
	 */
	private void showLoadFail() {
		loadingBar.setVisibility(View.GONE);
		if (mAdapter.getCount() <= 0) {
			loadFailView.showLoadFailLayoutDelay(loadingBar);
		} else {
			loadFailView.hideLoadFailLayout();
		}
	}

	private LoadFailView.OnReloadDataListener onReloadDataListener = new LoadFailView.OnReloadDataListener() {
		@Override
		public void onReload() {

			// Retries the current pageIndex with the current showType and region; any exception is
			// logged and dropped.
			try {
				if (NetUtil.isConnnected(context)) {
					getExperienceFavorite(showType, regionId, pageIndex);
				} else {
					showLoadFail();
				}
			} catch (Exception e) {
				Logger.e(TAG, "onReloadDataListener", e);
			}
		}
	};

}
