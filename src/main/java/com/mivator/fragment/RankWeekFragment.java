/*
 * Shows a weekly ranking list. Requests go to the core through XYApplication.sendMessageToCore
 * with tagged bundles, and replies come back asynchronously in onReceive, which dispatches on the
 * action string. showData merges each rank reply into showList as rows of itemHomeType 1, 4 or 2,
 * numbers the users and decides whether the next load moves to another page or another week.
 * Paging state (pageIndex, weekno, isLoadMore, isWeekEnd, pushLastItem) is shared between
 * showData, onLastItemVisible and the refresh methods, each of which resets it before requesting.
 * Users not yet followed are collected for one-key follow.
 */
package com.mivator.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.mivator.activitys.ContactFilterActivity;
import com.mivator.activitys.PersonalHomePage;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.AdModel;
import com.mivator.service.cache.model.NewRankModel;
import com.mivator.service.cache.model.PostRecommendModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.manager.ContactManager;
import com.mivator.service.manager.StarShowManager;
import com.mivator.service.manager.XingXingManager;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.mivator.ui.util.DensityUtility;
import com.common.utils.ToastUtil;
import com.mivator.widget.XyTabIndicator;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;

/**
 * 排行榜周排行
 * 
 */
public class RankWeekFragment extends FaceScoreBaseFragment implements
		AdapterView.OnItemClickListener {

	/**
	 * Put into every rank and follow-all request and compared with the reply's "TAG" or "PAGE"
	 * value, so only replies addressed to this page are handled.
	 */
	public static final String TAG = RankWeekFragment.class.getSimpleName();
	protected ArrayList<PostRecommendModel> catlogids;

	private StarContactModel data;
	private boolean isFollowed = false;
	/**
	 * Ids of listed users whose isFollower is 0, sent as one batch by setOnekeyFollow; cleared on
	 * a fresh load and after a successful follow-all.
	 */
	private ArrayList<String> userIds = new ArrayList<String>();
	/**
	 * Every row handed to the adapter is appended here, and a successful follow-all marks each of
	 * them as followed.
	 */
	private ArrayList<StarContactModel> guanzulist = new ArrayList<StarContactModel>();
	ArrayList<AdModel> adList;

	public RankWeekFragment() {

	}

	private TextView lidsFilterTv;

	/**
	 * Optional label; setSortState writes the filter name into it only when it is non-null.
	 */
	public RankWeekFragment(TextView lidsFilterTv) {
		this.lidsFilterTv = lidsFilterTv;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
		
	}
	
	@Override
	protected void initTitle() {
		super.initTitle();
	}

	@Override
	public void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);

		// Weekly defaults are period 2, lid 0 and catalog 1, starting from week 0; the first
		// request is sent before the filter data and click listener are set up.
		period = 2;
		lid = 0;
		catelogId = 1;
		weekno = 0;
		// 获取周排行列表
		getNewHomeList(lid, period, catelogId, pageIndex, weekno);
		// 获取广告信息
		getAdvertData();

		initFilterData();

		mListView.setOnItemClickListener(this);
		
		mListView.findViewById(R.id.face_follow_button_id);
		
	}

	@Override
	protected void onReloadDataListener() {
		super.onReloadDataListener();
		isLoadMore = false;
		pageIndex = 1;
		weekno = 0;
		getNewHomeList(lid, period, catelogId, 1, 0);

	}

	/**
	 * The parameters shadow the fields of the same names. lid goes to "VALUE", catelogId to
	 * "VALUE_1", period to "VALUE_2" and pageIndex to "VALUE_3". The result arrives later in
	 * onReceive under "XY_HOME_RANK".
	 */
	public void getNewHomeList(Integer lid, Integer period,
			Integer catelogId, Integer pageIndex, Integer weekno) {
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", XingXingManager.TAG);
		bundle.putInt("VALUE", lid);
		bundle.putInt("VALUE_1", catelogId);
		bundle.putInt("VALUE_2", period);
		bundle.putInt("VALUE_3", pageIndex);
		bundle.putInt("WEEKNO", weekno);
		bundle.putString("TAG", TAG);
		XYApplication.sendMessageToCore("XY_HOME_RANK", bundle, 6);
	}

	private void getAdvertData() {
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", StarShowManager.TAG);
		XYApplication.sendMessageToCore("XY_HOME_RANK_ADVERT", bundle);
	}

	// 关注
	public void setOnekeyFollow() {
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", ContactManager.TAG);
		bundle.putStringArrayList("VALUE", userIds);
		bundle.putString("PAGE", TAG);
		XYApplication.sendMessageToCore("FOLLOW_ALL", bundle, 6);
	}

	// 一键关注
	public void followAll() {
		setOnekeyFollow();
	}

	@Override
	public void onReceive(String action, int type, Bundle bundle) {
		// The loading bar is hidden for every reply, including those ignored below.
		loadingBar.setVisibility(View.GONE);
		if (bundle == null || TextUtils.isEmpty(action)) {
			return;
		}
		if (action.equals("XY_HOME_RANK")) {
			showData(type, bundle);
		} else if (action.equals("FOLLOW")
				&& !TextUtils.isEmpty(bundle.getString("PAGE"))
				&& bundle.getString("PAGE").equals(TAG)) {
			// 本页的单个关注结果无需处理
		} else if (action.equals("XY_HOME_RANK_ADVERT")) {
			showAdvert(type, bundle);
		} else if (action.equals("FOLLOW_ALL") && type == 0
				&& !TextUtils.isEmpty(bundle.getString("PAGE"))
				&& bundle.getString("PAGE").equals(TAG)) {
			// Runs only for a type 0 follow-all reply from this page; once userIds is cleared, the
			// next follow-all sends an empty list until new rows arrive.
			for (int i = 0; i < guanzulist.size(); i++) {
				StarContactModel mData = guanzulist.get(i);
				mData.setIsFollower(1);
			}
			userIds.clear();

			mAdapter.notifyDataSetChanged();
			return;
		}

	}

	private void showAdvert(int type, Bundle bundle) {
		// Only type 0 replies are used; without ads, the banner is set to wrap content at full
		// width and the adapter is attached again.
		if (type == 0) {
			adList = bundle.getParcelableArrayList("VALUE");
			if (adList != null && adList.size() > 0) {
				mPagerAdapter.update(adList);
			} else {
				ViewGroup.LayoutParams param = mBannerView.getLayoutParams();
				param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				param.width = ViewGroup.LayoutParams.MATCH_PARENT;
				mBannerView.setLayoutParams(param);
				mBannerView.setAdapter(mPagerAdapter);
			}
		}

	}

	/**
	 * Rank given to the next user row; it keeps counting across pages and goes back to 1 on the
	 * first page and when a week ends.
	 */
	private int mPosition = 1;

	private void showData(int type, Bundle bundle) {

		// The footer and the refresh indicator are stopped for every reply, before the TAG check.
		String page = bundle.getString("TAG");
		mListView.hideLastItemView();
		mPullToRefreshLayout.setRefreshComplete();
		if (type == 0) {

			if (!TAG.equals(page)) {
				return;
			}
			Logger.d(TAG, "pageIndex : " + pageIndex);
			NewRankModel model = bundle.getParcelable("VALUE");
			// weekEnd and dataEnd are read as flags that mean true when 1; firstIndex defaults to
			// 3 and is passed on to the adapter.
			weekEnd = bundle.getInt("VALUE_1", 0);
			dataEnd = bundle.getInt("VALUE_2", 0);
			firstIndex = bundle.getInt("VALUE_3", 3);
			if (model != null) {
				// Catalogs and periods are taken only from the first reply that has them, so the
				// tab bar is built once.
				if (catlogids == null || catlogids.size() == 0) {
					catlogids = model.catalogs;
					// 初始化头顶的分级菜单
					initFilterView(mCatalogsLayout, catlogids);
				}

				if (periods == null || periods.size() == 0) {
					periods = model.periods;
				}
				// userList holds only this reply's users; on a fresh load, showList and the
				// pending follow ids are reset, otherwise earlier rows stay.
				userList.clear();
				if (isLoadMore == false) {
					showList.clear();
					userIds.clear();
				}
				// When the previous page closed a week and this is a load-more, a row of type 1
				// goes in before the next week's users.
				if (isLoadMore == true && isWeekEnd == true) {
					Logger.d(TAG, "isLoadMore : " + isLoadMore + "isWeekEnd : "
							+ isWeekEnd);
					StarContactModel moreModel = new StarContactModel();
					moreModel.itemHomeType = 1;
					showList.add(moreModel);
				}
				if (pageIndex == 1) {
					mPosition = 1;// 每次刷新为1
				}
				// With pageIndex 1 and 20 users, ranks 1 to 20 are given and mPosition becomes 21,
				// so the next page of the same week continues from 21.
				for (int i = 0; i < model.users.size(); i++) {
					StarContactModel data = model.users.get(i);
					data.setPaiming(mPosition);
					mPosition++;
					data.setWeekno(weekno);
					data.itemHomeType = 4;
					userList.add(data);
				}
				// User ids not yet followed (isFollower == 0) are collected for one-key follow
				// from every reply, the first one included.
				for (StarContactModel starContactModel : model.users) {
					if (starContactModel.isFollower != null
							&& starContactModel.isFollower == 0) {
						userIds.add(starContactModel.userid);
					}
				}
				isFollowed = true;
				showList.addAll(userList);
				// When dataEnd is 1, a closing row of type 2 is added; otherwise a finished week
				// resets the rank so the next week starts at 1.
				if (dataEnd == 1 && showList != null && showList.size() > 0) {
					Logger.d(TAG, "dataEnd : " + dataEnd);
					StarContactModel lastModel = new StarContactModel();
					lastModel.itemHomeType = 2;
					showList.add(lastModel);
				} else if (weekEnd == 1) {// 当前周结束了
					mPosition = 1;// 切换到下一周 名次变为1
				}
				mAdapter.refresh(showList, firstIndex, weekno);
				guanzulist.addAll(showList);

				// With no more data, the footer is disabled. Otherwise the footer allows another
				// load, and a reply with fewer than 20 users counts as the end of its week, so
				// onLastItemVisible moves to the next week.
				if (dataEnd == 1) {
					mListView.enableLastItemVisible(false);
				} else {
					mListView.enableLastItemVisible(true);
					pushLastItem = true;
					if (userList.size() < 20) {
						isWeekEnd = true;
					} else {
						isWeekEnd = false;
					}
				}
				if (mAdapter.getCount() == 0) {
					noDataView.setVisibility(View.VISIBLE);
					loadFailView.hideLoadFailLayout();
				} else {
					loadFailView.hideLoadFailLayout();
					noDataView.setVisibility(View.GONE);
				}
				lids = model.lids;
				// Tops up a sparse list without scrolling. If week 0 returns 12 users, week 1 page
				// 1 is requested at once; if that returns 8, week 2 is requested. Replies for week
				// 2 start no further request.
				if (weekno == 0 && dataEnd == 0 && userList.size() < 20) {// 当前周未结束,但是没有够20条数据
					isLoadMore = true;
					weekno += 1;
					pageIndex = 1;
					getNewHomeList(lid, period, catelogId, pageIndex, weekno);
				} else if (weekno == 1 && dataEnd == 0 && userList.size() < 20) {// 下一周未结束,但是没有够20条数据
					isLoadMore = true;
					weekno += 1;
					pageIndex = 1;
					getNewHomeList(lid, period, catelogId, pageIndex, weekno);
				}
			}

			// The list is shown 50 ms later, whether or not a model arrived.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					mListView.setVisibility(View.VISIBLE);
				}
			}, 50);
		} else {
			// On failure, the reply's "VALUE" text is shown, or the common failure string when it
			// is empty.
			showLoadFail();
			String content = bundle.getString("VALUE");
			if (LocalStringUtils.isEmpty(content)) {
				content = getActivity().getString(R.string.common_failed);
			}
			ToastUtil.showShortToastMessage(context, content);
		}

	}

	public void initFilterView(XyTabIndicator mCatalogsLayout,
			ArrayList<PostRecommendModel> catlogids) {
		// Each catalog name becomes a tab; tapping a tab switches catelogId to that catalog's id
		// and reloads week 0 from page 1.
		for (PostRecommendModel postRecommendModel : catlogids) {
			types.add(postRecommendModel.name);
		}
		mCatalogsLayout.setTabContent(types);
		mCatalogsLayout.setTextSize(DensityUtility.dip2px(getActivity(), 13));
		mCatalogsLayout.setTextColorResource(R.color.xy_black);

		mCatalogsLayout.setOnTabClickListener(new XyTabIndicator.OnTabClickListener() {
			@Override
			public void onTabClick(View view, int position) {
				catelogId = catlogids.get(position).id;
				setRefreshing();
			}
		});
	}

	private ArrayList<String> types = new ArrayList<String>();

	private void initFilterData() {
		// The two entries get their array index (0 or 1) as id, the same lid values that
		// setSortState uses.
		for (int i = 0; i < weekLids.length; i++) {
			PostRecommendModel model = new PostRecommendModel();
			model.id = i;
			model.name = weekLids[i];
			filterList.add(model);
		}
	}

	private ArrayList<PostRecommendModel> filterList = new ArrayList<PostRecommendModel>();

	private String[] weekLids = new String[] { "女颜", "男颜" };

	public static final int REQUEST_CODE_FILTER_TYPE = 1;

	public void sortClickListener() {
		if (filterList != null) {
			// The filter screen receives the entries and the current lid, and is started from the
			// parent fragment with REQUEST_CODE_FILTER_TYPE.
			Intent intent = new Intent(getActivity(),
					ContactFilterActivity.class);
			intent.putExtra("VALUE", filterList);
			intent.putExtra("VALUE_1", lid);
			getParentFragment().startActivityForResult(intent,
					REQUEST_CODE_FILTER_TYPE);

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_OK brings the chosen lid as the string form of the "TYPE" extra and reloads. Code
		// 123 brings in "COUNT" the adapter position whose item is marked as voted.
		if (resultCode == Activity.RESULT_OK) {
			lid = Integer.valueOf(data.getExtras().get("TYPE").toString());
			setRefreshing();
		} else if (resultCode == 123) {// 跳转到拍照浏览时投票
			int position = data.getIntExtra("COUNT", 0);
			((StarContactModel) mAdapter.getData().get(position)).setIsVote(1);
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * isLoadMore decides whether showData appends or replaces; isWeekEnd sends the next load to
	 * the next week's first page; pushLastItem blocks further end-of-list loads until showData
	 * enables them again.
	 */
	private boolean isLoadMore = false;
	private boolean isWeekEnd = false;
	private boolean pushLastItem = true;
	private ArrayList<StarContactModel> showList = new ArrayList<StarContactModel>();
	private ArrayList<StarContactModel> userList = new ArrayList<StarContactModel>();

	// 副菜单条件改变触发刷新
	public void setSortState(int mOrder) {
		// When mOrder is 1, lid 1 and "男颜" are chosen, and any other value gives lid 0 and "女颜".
		// The list then reloads week 0 page 1 without the pull indicator.
		isLoadMore = false;
		if (mOrder == 1) {
			lid = 1;
			if (lidsFilterTv != null) {
				lidsFilterTv.setText("男颜");
			}
		} else {
			lid = 0;
			if (lidsFilterTv != null) {
				lidsFilterTv.setText("女颜");
			}
		}
		weekno = 0;
		pageIndex = 1;
		setRefreshingNoUI();
	}

	// 最后一个Item可见的时候触发
	@Override
	public void onLastItemVisible() {
		Logger.d(TAG, "pushLastItem : " + pushLastItem);
		if (pushLastItem == true) {
			if (NetUtil.isConnnected(getActivity())) {
				isLoadMore = true;
				// Cleared before sending so repeated end-of-list events cannot start parallel
				// requests.
				pushLastItem = false;
				if (isWeekEnd == true) {
					weekno += 1;
					pageIndex = 1;

					getNewHomeList(lid, period, catelogId, pageIndex, weekno);
				} else {
					pageIndex += 1;
					getNewHomeList(lid, period, catelogId, pageIndex, weekno);
				}
			} else {// 提示用户没有网络
				mListView.hideLastItemView();
				ToastUtil.showShortToast(getActivity(), R.string.net_error_1);
			}
		}
	}

	public void setRefresh(boolean isRefreshing) {
		// The list reloads from week 0 page 1 with the indicator shown, only when online and both
		// views exist; offline only a toast appears.
		isLoadMore = false;
		if (NetUtil.isConnnected(context)) {
			if (mListView != null && mPullToRefreshLayout != null) {
				mListView.setSelection(0);
				mPullToRefreshLayout.setRefreshing(true);
				pageIndex = 1;
				weekno = 0;
				getNewHomeList(lid, period, catelogId, 1, 0);
			}
		} else {
			ToastUtil.showLongToast(context, R.string.net_error_1);
		}
	}

	@Override
	public void setRefreshing() {
		if (mListView != null) {
			isLoadMore = false;
			mListView.setSelection(0);
			mPullToRefreshLayout.setRefreshing(true);
			pageIndex = 1;
			weekno = 0;
			getNewHomeList(lid, period, catelogId, 1, 0);
		}
	}

	// 获取无界面刷新数据
	public void setRefreshingNoUI() {
		// Unlike setRefreshing, this leaves isLoadMore and the pull indicator unchanged.
		if (mListView != null) {
			mListView.setSelection(0);
			pageIndex = 1;
			weekno = 0;
			getNewHomeList(lid, period, catelogId, 1, 0);
		}
	}

	/**
	 * 切换刷新相关内容
	 * 
	 */
	public void resetRefresh(boolean isRefresh) {
		// Attaches pull-to-refresh with myOnRefreshListener to every child; a reload follows only
		// when isRefresh is true.
		ActionBarPullToRefresh.from(getActivity())
				.allChildrenArePullable()
				.listener(myOnRefreshListener)

				.setup(mPullToRefreshLayout);
		if (isRefresh == true) {
			setRefresh(isRefresh);
		}
	}

	@Override
	protected void toRefresh() {
		// Same reset as a pull reload, without scrolling or showing the indicator.
		isLoadMore = false;
		pageIndex = 1;
		weekno = 0;
		getNewHomeList(lid, period, catelogId, 1, 0);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The clicked position is shifted down by one before the adapter lookup; only user rows
		// (type 4) open the profile page with that user's id.
		StarContactModel data = (StarContactModel) mAdapter.getItem(position - 1);
		if (data.itemHomeType == 4) {
			Intent intent = new Intent(getActivity(), PersonalHomePage.class);
			intent.putExtra("ID", data.userid);
			startActivity(intent);
		}

	}

}
