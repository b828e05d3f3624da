/*
 * Shows a paged, filterable ranking list of star contacts and lets a logged-in user follow one
 * from a row. List requests go to the core as "XING_XING" messages carrying category, period, page
 * and city ids. Replies arrive in onReceive, and showData either replaces or appends rows; the
 * first reply that carries them also builds the period filter row and the lid list. Paging state
 * is shared through pageIndex, isRefresh and isLoadComplete: refresh paths reset pageIndex to 1
 * and set isRefresh, while onLastItemVisible advances the page. A follow tap updates the row at
 * once, then sends a "FOLLOW" message whose reply confirms or rolls back the row at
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

/*** 星人 */
public class StarManFragment extends XingXingBaseFragment {
	/**
	 * Sent as "TAG" or "PAGE" in the list and follow request bundles, and compared in showData and
	 * follow(int, Bundle), so replies tagged for another screen are ignored here.
	 */
	public static final String TAG = StarManFragment.class.getSimpleName();
	/**
	 * Index in the adapter's data of the row whose follow state is pending; onClick, addFollow and
	 * cancelFollow set it, and follow(boolean) and cancelFollow() read it when the result comes
	 * in.
	 */
	private int followPosition;
	/**
	 * Row last tapped in onClick; notifyDataSetChanged edits this object in place before asking
	 * the adapter to redraw.
	 */
	private StarContactModel data;
	/**
	 * Passed both to the adapter constructor and to FaceRankingFragment.getXX, which returns this
	 * screen's saved filter position.
	 */
	private static final int NEWTYPE=1;
	/** 上一页返回的数据不足一页时为true，表示已加载完 */
	private boolean isLoadComplete = false;
	/** 是否为刷新（否则为加载更多） */
	private boolean isRefresh = true;
	/** 最近一次刷新使用的位置 */
	private XingXingPosition xx;
	/**
	 * Set only after createView has built the adapter and issued the first request.
	 */
	boolean isCreated = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept for the toasts and intents used later in showData, onClick and the follow handlers.
		context = this.getActivity();
	}

	@Override
	public void createView(LayoutInflater inflater, ViewGroup container, View parentView, Bundle savedInstanceState) {
		super.createView(inflater, container, parentView, savedInstanceState);
		// The first request is sent before any lid list is known; later requests use getLid, which
		// falls back to the same 2.
		lid = 2;
		mAdapter = new XingXingAdapter(getActivity(),NEWTYPE);
		mListView.setAdapter(mAdapter);
		// 拉数据
		if (NetUtil.isConnnected(getActivity())) {
			// The first page uses whatever period, catelogId, pageIndex and cityId the base class
			// holds at this point.
			getXingXingList(2, period, catelogId, pageIndex, cityId);
		} else {
			showLoadFail();
		}
		isCreated = true;
	}

	@Override
	protected void onReloadDataListener() {
		super.onReloadDataListener();
		// The retry from the load-fail view repeats the first-page request with the current filter
		// fields and lid 2.
		if (NetUtil.isConnnected(getActivity())) {
			getXingXingList(2, period, catelogId, pageIndex, cityId);
		} else {
			showLoadFail();
		}
	}

	/** 头部导航由activity处理，这里隐藏标题栏 **/
	@Override
	protected void initTitle() {
		super.initTitle();
		parentView.findViewById(R.id.title_view).setVisibility(View.GONE);
	}

	/**
	 * 设置lid
	 * 
	 */
	public void setLid() {
		// Takes the id of the second entry, as getLid does, but only when at least two lids exist;
		// otherwise lid keeps its previous value.
		if (lids != null && lids.size() > 1) {
			lid = lids.get(1).id;
		}
	}

	private int getLid() {
		// Recomputed on each call, so paging and refresh requests follow the lid list from the
		// first reply; a null list or a list of size 1 gives 2.
		return lids != null && lids.size() > 1 ? lids.get(1).id :2;
	}

	/** 重新设置刷新模式 **/
	public void resetRefresh(boolean isRefresh) {
		// Re-registers pull-to-refresh on every child of mPullToRefreshLayout with
		// myOnRefreshListener.
		ActionBarPullToRefresh.from(getActivity()).allChildrenArePullable().listener(myOnRefreshListener).setup(mPullToRefreshLayout);
	}

	/**
	 * Restarts the list at page 1 for a saved filter position. Until a reply has filled catalogs
	 * and mCitys, or when the position is null, it only ends the spinner and sends no request.
	 */
	public void setRefresh(XingXingPosition xingPosition) {
		this.xx = xingPosition;
		if (mListView != null) {
			mListView.setSelection(0);
		}
		// Page 1 plus isRefresh makes the next reply replace the rows instead of appending to
		// them.
		pageIndex = 1;
		isRefresh = true;
		if (xingPosition != null && catalogs != null && mCitys != null) {
			// Positions index into the lists from the last reply; for example, typePosition 2
			// sends catalogs.get(2).id as catelogId.
			catelogId = catalogs.get(xingPosition.typePosition).id;
			cityId = mCitys.get(xingPosition.cityPosition).id;
			getXingXingList(getLid(), period, catelogId, pageIndex, cityId);
			// The spinner shows while the request runs; onReceive ends it on any reply.
			mPullToRefreshLayout.setRefreshing(true);
		} else {
			mPullToRefreshLayout.setRefreshComplete();
		}

	}

	/**
	 * 获取星人数据
	 * 
	 * 
	 */
	public void getXingXingList(Integer lid, Integer period, Integer catelogId, Integer pageIndex, Integer city) {
		// Packs the filter ids into the keyed bundle that XingXingManager reads. The lid argument
		// is not among the keys, and VALUE carries the constant 2.
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", XingXingManager.TAG);
		bundle.putInt("VALUE", 2);
		bundle.putInt("VALUE_1", catelogId);
		bundle.putInt("VALUE_2", period);
		bundle.putInt("VALUE_3", pageIndex);
		bundle.putInt("CITY_ID", city);
		bundle.putString("TAG", TAG);
		// The reply comes back to onReceive as action "XING_XING" with the same TAG echoed.
		XYApplication.sendMessageToCore("XING_XING", bundle, 6);
	}

	@Override
	public void onReceive(String action, int type, Bundle bundle) {
		// Both spinners are cleared for every broadcast, before the action or bundle is checked.
		loadingBar.setVisibility(View.GONE);
		mPullToRefreshLayout.setRefreshComplete();
		// A null bundle or an empty action stops here, once the spinners are gone.
		if (bundle != null && !TextUtils.isEmpty(action)) {
			if (action.equals("XING_XING")) {
				showData(type, bundle);
			}
			if (action.equals("FOLLOW")) {
				follow(type, bundle);
			}
		}
	}

	/**
	 * Type 0 means success. A failure tagged for this screen shows the fail layout and a toast
	 * with the server text, or R.string.common_failed when that text is empty.
	 */
	private void showData(int type, Bundle bundle) {
		String page = bundle.getString("TAG");
		// The footer is hidden first and enabled again below only when a full page arrived.
		mListView.hideLastItemView();
		if (type == 0) {
			if (TAG.equals(page)) {
				XingXingModel model = bundle.getParcelable("VALUE");
				if (model != null) {
					mCitys = model.citys;
					// Periods and lids are taken only from the first reply that has them, so the
					// filter row and the activity title are built once; mCitys and catalogs are
					// replaced on every reply.
					if (periods == null || periods.size() == 0) {
						periods = model.periods;
						initFilterView(mPeriodsLayout, periods);
					}

					if (lids == null || lids.size() == 0) {
						lids = model.lids;
						((FaceRankingFragmentActivity) getActivity()).updateTitie(lids);
					}

					ArrayList<StarContactModel> userList = model.users;

					// isRefresh is set by the refresh paths and cleared by onLastItemVisible, so
					// this picks replace for page 1 and append for later pages.
					if (isRefresh) {
						mAdapter.refresh(userList);
					} else {
						mAdapter.addData(userList);
					}
					// 20 acts as the page size; 20 rows keep the footer for another load, while 13
					// rows turn it off and set isLoadComplete below.
					if (userList.size() < 20) {
						mListView.enableLastItemVisible(false);
					} else {
						mListView.enableLastItemVisible(true);
					}
					// The empty view depends on the total adapter count, so an empty later page
					// still leaves the earlier rows visible.
					if (mAdapter.getCount() == 0) {
						loadFailView.hideLoadFailLayout();
						noDataView.setVisibility(View.VISIBLE);
					} else {
						loadFailView.hideLoadFailLayout();
						noDataView.setVisibility(View.GONE);
					}

					catalogs = model.catalogs;

					isLoadComplete = userList.size() < 20;
				}
			}

		} else if (TAG.equals(page)) {
			showLoadFail();
			String content = bundle.getString("VALUE");
			if (LocalStringUtils.isEmpty(content)) {
				content = getActivity().getString(R.string.common_failed);
			}
			ToastUtil.showShortToastMessage(context, content);
		}
	}

	/**
	 * Period filters from the reply; showData builds the filter row only while this is null or
	 * empty.
	 */
	private ArrayList<PostRecommendModel> periods;

	/**
	 * Cities from the latest reply; setRefresh turns cityPosition into an id through this list.
	 */
	private ArrayList<CityModel> mCitys;

	/**
	 * Builds one TextView per period and highlights the first one. A tap grays all of them,
	 * highlights the tapped one, stores its id in period and restarts the list through setRefresh
	 * with this screen's saved position.
	 */
	private void initFilterView(LinearLayout parentView, ArrayList<PostRecommendModel> data) {
		// Clears the old filters so a second call does not add a duplicate row.
		parentView.removeAllViews();
		// Shared by every listener created in this loop, so any tap can regray all filters.
		final List<TextView> selectedFilters = new ArrayList<TextView>();

		for (int i = 0; i < data.size(); i++) {
			View view = mLayoutInflater.inflate(R.layout.layout_filter_listview_item, null);
			final TextView tvFilter = (TextView) view.findViewById(R.id.tv_filter_item);
			PostRecommendModel model = data.get(i);

			tvFilter.setText(model.name);
			tvFilter.setTag(model);
			parentView.addView(tvFilter);

			if (i == 0)
				tvFilter.setTextColor(getResources().getColor(R.color.xy_blue_l));

			selectedFilters.add(tvFilter);

			tvFilter.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					for (int i = 0; i < selectedFilters.size(); i++) {
						selectedFilters.get(i).setTextColor(getResources().getColor(R.color.xy_gray_m));
					}

					tvFilter.setTextColor(getResources().getColor(R.color.xy_blue_l));
					PostRecommendModel tag = (PostRecommendModel) v.getTag();
					period = tag.id;
					// Only the period ids 7, 30 and 0 change the adapter's ranking type. Any other
					// id is still stored in period and sent with the request, while the adapter
					// keeps its previous type.
					switch (period) {
					case 7:
						mAdapter.setCurrentRankingType(7);
						break;

					case 30:
						mAdapter.setCurrentRankingType(30);
						break;

					case 0:
						mAdapter.setCurrentRankingType(0);
						break;
					default:
						break;
					}

					mListView.setSelection(0);
					// setRefresh resets pageIndex and isRefresh, so the new period starts from
					// page 1.
					setRefresh(FaceRankingFragment.getXX(NEWTYPE));
				}
			});
		}
		mFilterLayout.setVisibility(View.VISIBLE);
		// Makes the next reply replace the rows.
		isRefresh = true;
	}

	/**
	 * Marks the tapped row as followed and clears the isFollowing flag that onClick set just
	 * before. It also adds one to the row's fan count, so 41 becomes 42 before the server answers.
	 */
	private void notifyDataSetChanged() {
		data.isFollower = 1 ;
		data.isFollowing = false;
		ContactCounterModel contactCounter = ((ContactCounterModel) data.counter);
		contactCounter.fanscount = contactCounter.fanscount + 1;
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		// Without a token the user is sent to the login screen and no row changes.
		if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
			startActivity(new Intent(context, LoginActivity.class));
		} else {
			data = (StarContactModel) v.getTag();
			// Records where the row sits, so the reply handlers can find it again by position.
			followPosition = mAdapter.getData().indexOf(data);
			data.isFollowing = true;
			notifyDataSetChanged();
			follow(data.userid);
		}
	}

	/**
	 * The result returns as "FOLLOW" with PAGE echoed, which follow(int, Bundle) checks against
	 * TAG.
	 */
	private void follow(String userId) {
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", ContactManager.TAG);
		bundle.putString("ID", userId);
		bundle.putString("PAGE", TAG);
		XYApplication.sendMessageToCore("FOLLOW", bundle);
	}

	@Override
	protected void toRefresh() {
		if (NetUtil.isConnnected(getActivity())) {
			isRefresh = true;
			pageIndex = 1;
			// The local xx shadows the field; setRefresh stores it into the field.
			XingXingPosition xx = FaceRankingFragment.getXX(NEWTYPE);
			setRefresh(xx);
		} else {
			mPullToRefreshLayout.setRefreshComplete();
			ToastUtil.showShortToast(getActivity(), R.string.net_error_1);
		}
	}
	

	@Override
	public void onLastItemVisible() {
		if (NetUtil.isConnnected(getActivity())) {
			// isLoadComplete comes from the last reply, so no more requests go out once a short
			// page has arrived.
			if (!isLoadComplete) {
				// The page number is advanced before the request is sent.
				pageIndex++;
				getXingXingList(getLid(), period, catelogId, pageIndex, cityId);
			} else {
				mListView.hideLastItemView();
			}
			// The flag is cleared even when no request is sent. The next reply then appends to the
			// list instead of replacing it, until toRefresh, initFilterView or setRefresh sets it
			// back to true.
			isRefresh = false;
		} else {
			mListView.hideLastItemView();
			ToastUtil.showShortToast(getActivity(), R.string.net_error_1);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	/**
	 * 请求关注
	 * 
	 * @param userId
	 * @param position
	 */
	public void addFollow(String userId, int position) {
		// Records the position, broadcasts the follow with this TAG, then marks the row as
		// followed through followSuccess(null) without waiting for a reply.
		followPosition = position;
		BroadcastHelper.addFollow(userId, TAG);
		followSuccess(null);
	}

	/**
	 * 请求取消关注
	 * 
	 * @param userId
	 * @param position
	 */
	public void cancelFollow(String userId, int position) {
		// Same flow as addFollow, but the row is reset at once through cancelFollow().
		followPosition = position;
		BroadcastHelper.cancelFollow(userId, TAG);
		cancelFollow();
	}

	/**
	 * With a reply bundle, its boolean VALUE decides whether the row gets isFollower 1 or 0; a
	 * null bundle counts as 1. The list is redrawn only when it has rows.
	 */
	private void followSuccess(Bundle bundle) {
		if (bundle != null) {
			boolean isDouble = bundle.getBoolean("VALUE");
			follow(isDouble);
			Logger.d(TAG, "关注：" + isDouble);
		} else {
			follow(true);
		}

		if (mAdapter.getCount() > 0) {
			mAdapter.refresh();
		}
	}

	/**
	 * Writes isFollower into the adapter row at followPosition, unless the adapter is empty;
	 * followSuccess redraws the list afterwards.
	 */
	private void follow(boolean isDouble) {
		if (mAdapter.getCount() > 0) {
			ArrayList<StarContactModel> data = mAdapter.getData();
			StarContactModel starContactModel = data.get(followPosition);
			UserModel user = new UserModel(starContactModel);
			if (isDouble) {
				user.isFollower = 1;
				starContactModel.isFollower = 1;
			} else {
				user.isFollower = 0;
				starContactModel.isFollower = 0;
			}
		}
	}

	/**
	 * 显示结果
	 * 
	 * @param type
	 * @param bundle
	 */
	private void follow(int type, Bundle bundle) {

		// Only replies whose PAGE equals TAG are handled; type 0 confirms the follow, and any
		// other type resets the row and shows the server's error.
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
	 * Clears isDouble and isFollower on the row at followPosition and redraws; does nothing while
	 * the adapter is empty.
	 */
	private void cancelFollow() {
		if (mAdapter.getCount() > 0) {
			ArrayList<StarContactModel> data = mAdapter.getData();
			StarContactModel starContactModel = data.get(followPosition);
			UserModel user = new UserModel(starContactModel);
			user.isDouble = 0;
			user.isFollower = 0;
			starContactModel.isDouble = 0;
			starContactModel.isFollower = 0;
			mAdapter.refresh();
		}
	}

}
