/*
 * Builds the discovery tab: a title bar whose right button opens contact search, a pull-to-refresh
 * list of discovery entries, a banner and a load-failure view. When offline, init fills the list
 * with four fixed entries. Otherwise the list stays empty until updateNewPushMsg delivers the
 * discoveryInfos carried by a NumberModel. A tapped entry is routed by its numeric type to an
 * in-app browser page or to an activity. Banner ads are requested from the core with
 * DISCOVER_ADS_ACTION and come back through onReceive into mPagerAdapter. init reads mListView and
 * mTipsView, which createView sets, so it must run after createView.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.activitys.BeautyFaceFragmentActivity;
import com.mivator.activitys.CityNearbyFragmentActivity;
import com.mivator.activitys.FaceRankingFragmentActivity;
import com.mivator.activitys.FaceScoreRankActivity;
import com.mivator.activitys.FaceTopicListActivity;
import com.mivator.activitys.NewFaceFragmentActivity;
import com.mivator.activitys.SearchContactActivity;
import com.mivator.activitys.StarWeMeetActivity;
import com.mivator.activitys.MivaTorUGCFragmentActivity;
import com.mivator.activitys.dialog.LoadFailView;
import com.mivator.adapter.DiscoveryListAdapter;
import com.mivator.adapter.MyPagerAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.AdModel;
import com.mivator.service.cache.model.DiscoveryInfoModel;
import com.mivator.service.cache.model.NumberModel;
import com.mivator.service.common.XYConfig;
import com.mivator.service.manager.DiscoveryManager;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.ui.util.DensityUtility;
import com.mivator.widget.LastItemVisibleListView;
import com.mivator.widget.MyBannerLayout;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class DiscoveryFragment extends BaseFragment implements View.OnClickListener {
	private static final String TAG = DiscoveryFragment.class.getSimpleName();

	private PullToRefreshLayout mPullToRefreshLayout;
	private LastItemVisibleListView mListView;
	private DiscoveryListAdapter mAdapter;
	private LinearLayout noDataView;
	/**
	 * Loading tip over the list; it is hidden in init when offline and on every call to
	 * updateNewPushMsg.
	 */
	private View mTipsView;

	/**
	 * Container handed to LoadFailView; showLoadFail hides it and onReload shows it again.
	 */
	protected RelativeLayout loadingBar;
	protected LoadFailView loadFailView;

	/**
	 * Created only in initAdsGallery; onReceive writes ads into it, so initAdsGallery must have
	 * run before an ad reply arrives.
	 */
	protected MyPagerAdapter mPagerAdapter;

	protected MyBannerLayout mBannerView;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_discovery_main;
	}

	@Override
	public void createView(LayoutInflater inflater, ViewGroup container, View view, Bundle savedInstanceState) {
		Logger.d(TAG, "create view");
		TextView tv = (TextView) view.findViewById(R.id.title_text_id);
		tv.setText(R.string.find_string);
		View layout = view.findViewById(R.id.right_layout_id);
		layout.setVisibility(View.VISIBLE);
		layout.setOnClickListener(this);
		ImageView iv = (ImageView) view.findViewById(R.id.right_image_id);
		iv.setImageResource(R.drawable.findsb);

		// The left title slot is hidden, so only the right search button is active in the title
		// bar.
		layout = view.findViewById(R.id.left_layout_id);
		layout.setVisibility(View.GONE);

		mPullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.discovery_ptr_layout);
		mListView = (LastItemVisibleListView) view.findViewById(R.id.discovery_ptr_listview);
		noDataView = (LinearLayout) view.findViewById(R.id.nodata_id);

		mTipsView = view.findViewById(R.id.loading_data_tips_all_score);

		loadingBar = (RelativeLayout) view.findViewById(R.id.layout_load_fail);
		// LoadFailView works on the root view and loadingBar; its reload button calls
		// onReloadDataListener.
		loadFailView = new LoadFailView(getActivity(), view, loadingBar);
		loadFailView.setOnReloadDataListener(onReloadDataListener);

		// A pull on any child starts onRefreshListener; the spinner is stopped only by
		// setRefreshComplete in updateNewPushMsg.
		ActionBarPullToRefresh.from(getActivity()).allChildrenArePullable().listener(onRefreshListener)
				.setup(mPullToRefreshLayout);

	}

	/**
	 * When online, reload shows the loading bar and hides the fail layout but sends no request;
	 * fresh rows arrive only through updateNewPushMsg. When offline, showLoadFail decides again.
	 * Any exception is logged and swallowed.
	 */
	private LoadFailView.OnReloadDataListener onReloadDataListener=new LoadFailView.OnReloadDataListener() {
		@Override
		public void onReload() {
			try {
				if (NetUtil.isConnnected(context)) {
					loadingBar.setVisibility(View.VISIBLE);
					loadFailView.hideLoadFailLayout();
				} else {
					showLoadFail();
				}
			} catch (Exception e) {
				Logger.e(TAG, "onReloadDataListener", e);
			}
		}
	};

	private void initAdsGallery(View view) {
		ArrayList<AdModel> adModelList = new ArrayList<AdModel>();
		AdModel model = new AdModel();
		model.image = "http://img.example/this_is_not_a_image";
		adModelList.add(model);

		mBannerView = (MyBannerLayout) view.findViewById(R.id.ads_gallery_id);
		// The banner is resized to 160 dp converted to pixels for the current screen and to full
		// width before the adapter is attached.
		ViewGroup.LayoutParams params = mBannerView.getLayoutParams();
		params.height = DensityUtility.dip2px(getActivity(), 160.0F);
		params.width = LinearLayout.LayoutParams.MATCH_PARENT;
		mBannerView.setLayoutParams(params);

		// The pager adapter must exist before sendDiscoverAds, because the reply is written into
		// it in onReceive.
		mPagerAdapter = new MyPagerAdapter(getActivity());
		mBannerView.setAdapter(mPagerAdapter);
		mPagerAdapter.setOnItemClickListener(mPagerAdapter.getListener());

		sendDiscoverAds();

	}

	/**
	 * manager_tag routes the request to DiscoveryManager and TAG names this fragment; the answer
	 * comes back as DISCOVER_ADS_ACTION in onReceive.
	 */
	public void sendDiscoverAds() {
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", DiscoveryManager.TAG);
		bundle.putString("TAG", TAG);
		XYApplication.sendMessageToCore("DISCOVER_ADS_ACTION", bundle);
	}

	/**
	 * The clicked DiscoveryInfoModel is read from the list adapter. Types 1 and 6 open the in-app
	 * browser on paths under XYConfig.SHARE_URL, and types 2 to 5 start an activity; a null item
	 * or any other type does nothing.
	 */
	private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			DiscoveryInfoModel info = (DiscoveryInfoModel) parent.getAdapter().getItem(position);
			if (info != null) {
				Intent intent = null;
				switch (info.getType()) {
				case 1: // 颜值游戏
					// Type 1 also passes TAG "yanzhi" to the browser, while type 6 passes only
					// VALUE.
					String value = XYConfig.SHARE_URL + "/h5games/";
					Bundle bundle = new Bundle();
					bundle.putString("VALUE", value);
					bundle.putString("TAG", "yanzhi");
					ActivityUtil.toBrowser(context, bundle);
					break;
				case 2: // 颜值话题
					intent = new Intent(getActivity(), FaceTopicListActivity.class);
					startActivity(intent);
					break;
				case 3: // 星云创作
					intent = new Intent(getActivity(), MivaTorUGCFragmentActivity.class);
					startActivity(intent);
					break;
				case 4: // 明星我来见
					intent = new Intent(getActivity(), StarWeMeetActivity.class);
					startActivity(intent);
					break;
				case 5: // 颜值榜
					intent = new Intent(getActivity(), FaceScoreRankActivity.class);
					startActivity(intent);
					break;
				case 6: // 职业机会
					// value was declared in case 1, but a switch body shares one scope, so it is
					// assigned here before use.
					value = XYConfig.SHARE_URL + "/opportunity/recruitment";
					Bundle bundle1 = new Bundle();
					bundle1.putString("VALUE", value);
					ActivityUtil.toBrowser(context, bundle1);
					break;
				}
			}
		}
	};

	private OnRefreshListener onRefreshListener = new OnRefreshListener() {

		@Override
		public void onRefreshStarted(View view) {
		}
	};

	@Override
	public void init(Bundle arg0) {
		Logger.d(TAG, "init");
		// The adapter is attached at once, so showLoadFail and updateNewPushMsg can use mAdapter
		// from here on.
		mAdapter = new DiscoveryListAdapter(context);
		mListView.setAdapter(mAdapter);
		if (!NetUtil.isConnnected(context)) {
			mTipsView.setVisibility(View.GONE);
			ArrayList<DiscoveryInfoModel> infos = new ArrayList<DiscoveryInfoModel>();
			// Titles are listed in the order that gives types 1 to 4 (game, topic, creation, star
			// meet), matching cases 1 to 4 of itemClick. The loop bound 4 must equal the array
			// length. Types 5 and 6 come only from server data.
			String[] arrs = { getString(R.string.face_how_old), getString(R.string.face_topic),
					getString(R.string.created_by_mivator), getString(R.string.wemeet_meet_star) };
			for (int i = 0; i < 4; i++) {
				DiscoveryInfoModel info = new DiscoveryInfoModel();
				info.setTitle(arrs[i]);
				info.setType(i + 1);
				infos.add(info);
			}
			// The offline list is shown with a null NumberModel because there is no server data to
			// go with it.
			mAdapter.refresh(infos, null);
		}
		mListView.setOnItemClickListener(itemClick);
	}

	/**
	 * In this class only right_layout_id gets this listener; the other ids are handled the same
	 * way once their views register it. The game case uses the String overload of toBrowser, not
	 * the Bundle form used by itemClick.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_face_how_old: {
			String value = XYConfig.SHARE_URL + "/h5games/";
			ActivityUtil.toBrowser(context, value);
		}
			break;
		case R.id.yanzhi_topic:
			// intent is declared in this case but shares the switch scope, so each later case
			// assigns it before use.
			Intent intent = new Intent(getActivity(), FaceTopicListActivity.class);
			startActivity(intent);
			break;
		case R.id.layout_face_rank: {
			intent = new Intent(getActivity(), FaceRankingFragmentActivity.class);
			startActivity(intent);
		}
			break;
		case R.id.layout_beauty_face_recommend: {
			intent = new Intent(getActivity(), BeautyFaceFragmentActivity.class);
			startActivity(intent);
		}
			break;
		case R.id.layout_new_face_recommend: {
			intent = new Intent(getActivity(), NewFaceFragmentActivity.class);
			startActivity(intent);
		}
			break;
		case R.id.layout_city_nearby: {
			intent = new Intent(getActivity(), CityNearbyFragmentActivity.class);
			startActivity(intent);
		}
			break;
		case R.id.layout_created_by_xy: {
			intent = new Intent(getActivity(), MivaTorUGCFragmentActivity.class);
			startActivity(intent);
		}
			break;
		case R.id.layout_star_meet: {
			intent = new Intent(getActivity(), StarWeMeetActivity.class);
			startActivity(intent);
		}
			break;
		case R.id.right_layout_id: {
			intent = new Intent(getActivity(), SearchContactActivity.class);
			startActivity(intent);
		}
			break;
		}

	}

	/**
	 * The pull spinner is stopped and the tip hidden before any checks, so a failed update does
	 * not leave them showing. The null checks let it run before createView has set the views. With
	 * non-empty data while online, the fail layout and no-data view are hidden and the adapter is
	 * refilled. With data while offline, it falls back to showLoadFail and returns without
	 * updating rows. With empty or null data it calls showLoadFail.
	 */
	public void updateNewPushMsg(NumberModel numModel) {
		if (mPullToRefreshLayout != null) {
			mPullToRefreshLayout.setRefreshComplete();
		}

		if (mTipsView != null) {
			mTipsView.setVisibility(View.GONE);
		}

		if (numModel != null && numModel.discoveryInfos != null && numModel.discoveryInfos.size() > 0) {
			if (NetUtil.isConnnected(context)) {
				if (loadFailView != null) {
					loadFailView.hideLoadFailLayout();
				}
			} else {
				showLoadFail();
				return;
			}
			if (noDataView != null) {
				noDataView.setVisibility(View.GONE);
			}
			ArrayList<DiscoveryInfoModel> discoveryInfoModels = numModel.discoveryInfos;
			if (mAdapter != null) {
				mAdapter.refresh(discoveryInfoModels, numModel);
			}
		} else {
			showLoadFail();
		}
	}

	/**
	 * Rows already on screen are kept: the delayed fail layout appears only when the adapter is
	 * empty. For example, offline init leaves 4 rows, so the count is 4 and the fail layout is
	 * hidden. mAdapter must exist, so this must run after init.
	 */
	private void showLoadFail() {
		loadingBar.setVisibility(View.GONE);
		noDataView.setVisibility(View.GONE);
		if (mAdapter.getCount() <= 0) {
			loadFailView.showLoadFailLayoutDelay(loadingBar);
		} else {
			loadFailView.hideLoadFailLayout();
		}
	}

	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
	}

	/**
	 * super runs first. Only a DISCOVER_ADS_ACTION with type 0 is handled, and its VALUE holds the
	 * AdModel list. A null or empty list leaves the current banner unchanged.
	 */
	@Override
	public void onReceive(String action, int type, Bundle data) {
		super.onReceive(action, type, data);
		Logger.d(TAG, "发现页广告 onReceive ");
		if (action.equals("DISCOVER_ADS_ACTION")) {
			if (type == 0) {
				ArrayList<AdModel> adModels = data.getParcelableArrayList("VALUE");
				if (adModels != null && adModels.size() > 0) {
					mPagerAdapter.update(adModels);
				} else {
					Logger.d(TAG, "发现页广告 null ");
				}
			}
		}
	}

}
