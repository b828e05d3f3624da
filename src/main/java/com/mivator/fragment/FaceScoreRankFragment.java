/*
 * Shows three ranking pages (newest, week, top) in a ViewPager under a tab strip, sends user sort
 * and refresh actions to the page on screen, and renames the tabs from a "XY_HOME_RANK" broadcast
 * reply. init sends the rank request through XYApplication.sendMessageToCore and then builds the
 * pages. onReceive fills in tab titles and catalogs from the first successful reply tagged with
 * this fragment's TAG. currentTabIndex is written by both tab listeners and read by onClick and
 * onActivityResult to choose the target page.
 */
package com.mivator.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.model.XingXingPosition;
import com.mivator.service.cache.model.NewRankModel;
import com.mivator.service.cache.model.PostRecommendModel;
import com.mivator.service.manager.XingXingManager;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.common.utils.ToastUtil;
import com.mivator.utils.BroadcastHelper;
import com.mivator.widget.FragmentViewPagerAdapter;
import com.mivator.widget.XyTitleTabStrip;

import java.util.ArrayList;

public class FaceScoreRankFragment extends BaseFragment implements View.OnClickListener {
	public static final String TAG = FaceScoreRankFragment.class.getSimpleName();

	public static final int REQUEST_CODE_FILTER_TYPE = 1;
	public static final int RATING_NEW = 0;
	public static final int RATING_WEEK = 1;
	public static final int RATING_TOP = 2;
	public static final String XINGXING_POSITION_INFO = "XINGXING_POSITION_INFO";
	private static XingXingPosition rankNewXX = new XingXingPosition();
	private static XingXingPosition rankWeekXX = new XingXingPosition();
	private static XingXingPosition rankTopXX = new XingXingPosition();
	/**
	 * Position last reported by a tab click or a page selection; 0, 1 and 2 map to the newest,
	 * week and top pages.
	 */
	private int currentTabIndex = 0;

	private ViewPager mViewPager;
	private RankNewestFragment newestRankFragment;
	private RankWeekFragment weekRankFragment;
	private RankTopFragment topRankFragment;
	private ArrayList<Fragment> fragmentsList = new ArrayList<Fragment>();
	private FragmentViewPagerAdapter mPagerAdapter;
	private XyTitleTabStrip mTabs;
	private ArrayList<PostRecommendModel> mPeriods = new ArrayList<PostRecommendModel>();
	protected ArrayList<PostRecommendModel> catlogids = new ArrayList<PostRecommendModel>();

	/**
	 * Set by onExtraPageSelected for its page; the tab click listener reapplies mOrder only while
	 * the flag for that position is set, and clears it on every click.
	 */
	private boolean tab1Click = false;
	private boolean tab2Click = false;
	private boolean tab3Click = false;

	/**
	 * True only after setFansStatus receives a positive count.
	 */
	private boolean firstStatusRefresh = false;

	private RelativeLayout followAllLayout;

	/**
	 * 小红点标识，每个tab对应一个
	 */
	private boolean[] mRedPointFlag;

	/**
	 * A click on a tab pushes the current sort order into that page only if the page was just
	 * selected. For example, selecting page 1 and then clicking tab 1 refreshes it once; a second
	 * click without a new selection only logs.
	 */
	private XyTitleTabStrip.OnTabClickListener onTabClickListener = new XyTitleTabStrip.OnTabClickListener() {
		@Override
		public void tabClickListener(int position) {
			currentTabIndex = position;
			RankNewestFragment tab1;
			RankWeekFragment tab2;
			RankTopFragment tab3;
			switch (position) {

			case 0:
				if (!tab1Click) {
					Logger.d(TAG, "不允许刷新");
				} else {
					// The cast depends on the add order in initViewPagerContent, where position 0
					// is the newest page, 1 the week page and 2 the top page.
					tab1 = (RankNewestFragment) mPagerAdapter.getItem(position);
					tab1.setSortState(mOrder);
					Logger.d(TAG, "执行刷新");
				}
				tab1Click = false;
				break;

			case 1:
				if (!tab2Click) {
					Logger.d(TAG, "不允许刷新");
				} else {
					tab2 = (RankWeekFragment) mPagerAdapter.getItem(position);
					tab2.setSortState(mOrder);
					Logger.d(TAG, "执行刷新");
				}
				tab2Click = false;
				break;
			case 2:
				if (!tab3Click) {
					Logger.d(TAG, "不允许刷新");
				} else {
					tab3 = (RankTopFragment) mPagerAdapter.getItem(position);
					tab3.setSortState(mOrder);
					Logger.d(TAG, "执行刷新");
				}
				tab3Click = false;
				break;

			default:
				break;
			}
		}
	};
	/**
	 * Moves the pager to the chosen page, hands it mOrder, and arms that page's flag so the next
	 * tab click can refresh it.
	 */
	XyTitleTabStrip.OnExtraPageChangeListener extraPageChangeListener = new XyTitleTabStrip.OnExtraPageChangeListener() {

		@Override
		public void onExtraPageSelected(int position) {
			currentTabIndex = position;
			switch (position) {
			case 0:
				mViewPager.setCurrentItem(0);
				newestRankFragment.setSortState(mOrder);
				tab1Click = true;
				break;
			case 1:
				mViewPager.setCurrentItem(1);
				weekRankFragment.setSortState(mOrder);
				tab2Click = true;
				break;
			case 2:
				mViewPager.setCurrentItem(2);
				topRankFragment.setSortState(mOrder);
				tab3Click = true;
				break;
			default:
				break;
			}
		}

		@Override
		public void onExtraPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onExtraPageScrollStateChanged(int state) {

		}
	};
	private LinearLayout lidsFilterLayout;
	private TextView lidsFilterTv;
	protected LinearLayout loadingBar;
	private String[] arrs;
	/**
	 * Indexed by mOrder in onActivityResult to label the filter, so mOrder must stay within 0..2.
	 */
	private String[] lids = { "女颜", "男颜", "男女" };
	private String[] lids2 = { "女颜", "男颜" };
	/**
	 * The sort and filter order handed to each page through setSortState; the default 2 selects
	 * the last entry of lids.
	 */
	private int mOrder = 2;
	private int index = 2;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_newhome_rank;
	}

	@Override
	public void createView(LayoutInflater inflater, ViewGroup container, View parentView, Bundle savedInstanceState) {
		// Created only once, so recreating the view keeps any existing handler.
		if (handler == null) {
			handler = new Handler();
		}

		findViews(parentView);
	}

	private void findViews(View parentView) {
		mViewPager = (ViewPager) parentView.findViewById(R.id.facescore_viewpager_new);
		mTabs = (XyTitleTabStrip) parentView.findViewById(R.id.facescore_title_bar);
		mTabs.setDefaultIndex(0);
		// With three pages, a limit of 2 keeps every page attached, so the page fields stay the
		// instances the pager shows.
		mViewPager.setOffscreenPageLimit(2);
		lidsFilterLayout = (LinearLayout) parentView.findViewById(R.id.facescore_type_filter);
		lidsFilterTv = (TextView) parentView.findViewById(R.id.facescore_type_filter_tv);

		followAllLayout = (RelativeLayout) parentView.findViewById(R.id.facescore_follow_all);
		lidsFilterLayout.setOnClickListener(this);
		followAllLayout.setOnClickListener(this);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		// Sends the request first; its reply is handled in onReceive, which writes into arrs and
		// mPagerAdapter, both set later in this method.
		getNewHomeList(0, 1);
		// One red-point flag per tab title in the resource array.
		mRedPointFlag = new boolean[getActivity().getResources().getStringArray(R.array.facescore_rank_array).length];
		// Holds three titles, one per page; onReceive writes period names into it by index.
		arrs = new String[3];
		initViewPagerContent();
	}

	private void initViewPagerContent() {
		// Clearing first stops a repeated call from adding the pages twice.
		fragmentsList.clear();
		// Every page shares the filter label so it can update the text itself.
		weekRankFragment = new RankWeekFragment(lidsFilterTv);
		topRankFragment = new RankTopFragment(lidsFilterTv);
		newestRankFragment = new RankNewestFragment(lidsFilterTv);
		// This add order fixes positions 0, 1 and 2, which every switch and cast in the class
		// relies on.
		fragmentsList.add(newestRankFragment);
		fragmentsList.add(weekRankFragment);
		fragmentsList.add(topRankFragment);
		mPagerAdapter = new FragmentViewPagerAdapter(getActivity(), getChildFragmentManager(), mViewPager, fragmentsList);
		// These resource titles are shown until onReceive replaces them with period names.
		mPagerAdapter.setTabs(getResources().getStringArray(R.array.facescore_rank_array));
		mTabs.setViewPager(mViewPager);
		// The point count is set before the flags so the strip can size one point per tab.
		mTabs.setTopRedPointCount(mRedPointFlag.length);
		mTabs.setRedPointFlag(mRedPointFlag);
		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.setCurrentItem(0);
		mTabs.setOnExtraPageChangeListener(extraPageChangeListener);

	}

	/**
	 * Swaps in a new flag array and pushes it to the strip; a null array is ignored and leaves the
	 * current points as they are.
	 */
	public void setRedPoint(boolean[] redPointArr) {
		if (null != redPointArr) {
			mRedPointFlag = redPointArr;
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < redPointArr.length; i++) {
				sb.append("tab " + i + " : " + redPointArr[i] + " ");
			}
			Logger.d(TAG, "红点：" + sb.toString());
			mTabs.setRedPointFlag(redPointArr);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.facescore_type_filter:
			// Opens the sort chooser of the page on screen.
			if (currentTabIndex == 0) {
				newestRankFragment.sortClickListener();
			} else if (currentTabIndex == 1) {
				weekRankFragment.sortClickListener();
			} else if (currentTabIndex == 2) {
				topRankFragment.sortClickListener();
			}
			break;
		case R.id.facescore_follow_all:
			// "Follow all" closes the host activity.
			getActivity().finish();
			break;
		default:
			break;

		}

	}

	/**
	 * Drives only the first tab's red point: a redFlag of 3 turns it on, while 0 or a negative
	 * value turns it off.
	 */
	public void setFansStatus(int redFlag) {
		firstStatusRefresh = redFlag > 0;
		if (mRedPointFlag != null && mTabs != null && redFlag > 0) {
			mRedPointFlag[0] = true;
			mTabs.setRedPointFlag(mRedPointFlag);
		} else if (mRedPointFlag != null) {
			mRedPointFlag[0] = false;
			mTabs.setRedPointFlag(mRedPointFlag);
		}
	}

	/**
	 * Jumps to page count, refreshes the adapter, and then marks the page now on screen for
	 * reload.
	 */
	public void refreshAllTab(boolean isRefresh, int count) {
		mViewPager.setCurrentItem(count);
		mPagerAdapter.notifyDataSetChanged();
		refreshAllTab(isRefresh);

	}

	/**
	 * Calls setRefresh(true) on whichever page type is current.
	 */
	public void refreshAllTab(boolean isRefresh) {
		Fragment fragment = getCurrentFragment();
		Logger.d(TAG, "refreshAllTab : " + fragment);
		if (fragment != null) {
			if (fragment instanceof RankNewestFragment) {
				RankNewestFragment newFragment = (RankNewestFragment) fragment;
				newFragment.setRefresh(true);
			} else if (fragment instanceof RankWeekFragment) {
				RankWeekFragment weekFragment = (RankWeekFragment) fragment;
				weekFragment.setRefresh(true);
			} else if (fragment instanceof RankTopFragment) {
				RankTopFragment topFragment = (RankTopFragment) fragment;
				topFragment.setRefresh(true);
			}
		}
	}

	/**
	 * Returns null until findViews has set the pager.
	 */
	public Fragment getCurrentFragment() {
		Fragment item = null;
		if (null != mViewPager) {
			int curPosition = mViewPager.getCurrentItem();
			item = mPagerAdapter.getItem(curPosition);
		}
		return item;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		getActivity();

		if (resultCode == Activity.RESULT_OK) {
			// The "TYPE" extra is read through its string form and parsed as an int; it then
			// indexes lids, so it must be 0, 1 or 2.
			mOrder = Integer.valueOf(data.getExtras().get("TYPE").toString());
			lidsFilterTv.setText(lids[mOrder]);
		}
		// Passes the result on to the current page whatever the result code.
		switch (currentTabIndex) {
		case 0:
			newestRankFragment.onActivityResult(requestCode, resultCode, data);
			break;
		case 1:
			weekRankFragment.onActivityResult(requestCode, resultCode, data);
			break;
		case 2:
			topRankFragment.onActivityResult(requestCode, resultCode, data);
			break;
		default:
			break;
		}
	}

	/**
	 * Sends lid and catelogId with this class's TAG as the sender, so onReceive can skip replies
	 * meant for other screens.
	 */
	public void getNewHomeList(Integer lid, Integer catelogId) {

		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", XingXingManager.TAG);
		bundle.putInt("VALUE", lid);
		bundle.putInt("VALUE_1", catelogId);
		bundle.putString("TAG", TAG);
		XYApplication.sendMessageToCore("XY_HOME_RANK", bundle, 6);

	}

	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter intentFilter) {
		// Listens for the same action name the request uses.
		intentFilter.addAction("XY_HOME_RANK");
	}

	@Override
	public void onReceive(String action, int type, Bundle bundle) {
		if (bundle == null || TextUtils.isEmpty(action)) {
			return;
		}
		if (action.equals("XY_HOME_RANK")) {
			String page = bundle.getString("TAG");

			// Type 0 means success; any other type shows the reply's text, or a default failure
			// message when it is empty.
			if (type == 0) {
				if (TAG.equals(page)) {
					// Clears the unread face-rank count before reading the reply.
					BroadcastHelper.cleanUnreadPushCount("CLEAR_UNREAD_FACE_RANK_NUMBER");
					NewRankModel model = bundle.getParcelable("VALUE");
					if (model != null) {
						// Only the first reply that has periods sets the titles. For example,
						// periods named A, B and C make arrs [A, B, C], and the strip and adapter
						// are rebound so the new titles show.
						if (mPeriods == null || mPeriods.size() == 0) {
							mPeriods = model.periods;
							for (int i = 0; i < mPeriods.size(); i++) {
								PostRecommendModel postRecommendModel = mPeriods.get(i);
								arrs[i] = postRecommendModel.name;
							}
							mPagerAdapter.setTabs(arrs);
							mTabs.setViewPager(mViewPager);
							mViewPager.setAdapter(mPagerAdapter);
						}
						// Catalogs are likewise stored once and kept through later replies.
						if (catlogids == null || catlogids.size() == 0) {
							catlogids = model.catalogs;
						}
					}

				}

			} else {
				String content = bundle.getString("VALUE");
				if (LocalStringUtils.isEmpty(content)) {
					content = getActivity().getString(R.string.common_failed);
				}
				ToastUtil.showShortToastMessage(context, content);
			}
		}
	}

}
