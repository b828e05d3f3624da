/*
 * Hosts a three-page discovery screen: a ViewPager holding a timeline page (index 0), a
 * recommendation page (index 1) and a city page (index 2), driven by a title tab strip, plus a bar
 * that shows the progress of a post being published. Publish updates arrive as local broadcasts,
 * and the inner receiver turns each status code into bar changes; on success it refreshes the
 * timeline page and switches to it. Tab selection goes through the strip's extra page-change
 * listener, which keeps currentTabIndex and currentItem in step, sets the left title text and the
 * filter button, and sends logged-out users to login for the timeline tab. The static hotPosition
 * carries the chosen recommendation channel between the filter screen result (request 9), the
 * title text and refreshAllTab. initViewPagerContent uses the pager and strip that findViews looks
 * up, so findViews must run before it.
 */
package com.mivator.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mivator.activitys.FilterActivity;
import com.mivator.activitys.LoginActivity;
import com.mivator.activitys.SearchContactActivity;
import android.support.v4.content.LocalBroadcastManager;
import com.mivator.listener.ICityListener;
import com.mivator.main.R;
import com.mivator.model.XingXingPosition;
import com.mivator.service.PublishService;
import com.mivator.service.cache.model.HomeChannelModel;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.ActivityUtil;
import com.common.utils.ToastUtil;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.utils.UserCacheUtil;
import com.mivator.widget.FragmentViewPagerAdapter;
import com.mivator.widget.XyTitleTabStrip;

import java.util.ArrayList;

/**
 * 发现页面
 */
public class StarFriendsMainFragment extends BaseFragment implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	private static final String TAG = StarFriendsMainFragment.class
			.getSimpleName();
	/**
	 * findSb is the left title layout; clicking it opens contact search.
	 */
	private View sendNewState,findSb;
	private ImageView btnImageLeft; //搜索按钮
	private TextView btnTextLeft; //搜索按钮 

	private ViewPager mViewPager; 
	private FragmentViewPagerAdapter mPagerAdapter;
	/**
	 * The order is fixed by initViewPagerContent (timeline, recommendation, city) and must match
	 * the TOP_TAB_* indexes, because many methods cast pages by position.
	 */
	private ArrayList<Fragment> fragmentsList = new ArrayList<Fragment>();
	/**
	 * Static, so the chosen channel outlives this fragment instance; typePosition indexes into the
	 * recommendation page's channel list, and a negative value means no channel is chosen.
	 */
	public static XingXingPosition hotPosition = new XingXingPosition();
	public static XingXingPosition cityPosition = new XingXingPosition();
	private XyTitleTabStrip tabs;
	/**
	 * One flag per entry of the hot_follow string array, the same array that supplies the tab
	 * titles; the red-point setters write slots 0 to 2 and pass the whole array back to the strip.
	 */
	private boolean[] mRedPointFlag;

	// 各页签的新动态标记
	private boolean followRefresh = false;
	private boolean hotRefresh = false;
	private boolean cityStatusRefresh = false;

	/**
	 * Page indexes: timeline 0, recommendation 1, city 2; they are declared out of numeric order,
	 * so check the values rather than the order.
	 */
	public static final int TOP_TAB_TIME_LINE_INDEX = 0;
	public static final int TOP_TAB_CITY_INDEX = 2;
	public static final int TOP_TAB_RECOMMEND = 1;
	/**
	 * The login screen is started through the host activity's startActivityForResult, so its
	 * result goes to the activity's onActivityResult, not to this fragment's.
	 */
	public static final int MIAN_TO_LOGIN = 5;
	/**
	 * The last page set by code; switchFragment returns the pager to this page.
	 */
	public int currentItem = 1;
	/**
	 * Starts on the recommendation tab to match the initial pager page 1; onClick reads it to
	 * decide what the filter button does.
	 */
	private int currentTabIndex = TOP_TAB_RECOMMEND;

	/**
	 * These flags are set true when the page-change listener selects a page and false when a tab
	 * is clicked: tab1 is recommendation, tab2 timeline and tab3 city.
	 */
	private boolean tab1Click = false;
	private boolean tab2Click = false;
	private boolean tab3Click = false;
	/**
	 * Holds the text last passed to setLeftFilterText; setLeftFilterTextShow clears it.
	 */
	private String nearbyFilterText =null;

	private PublishReceive publishReceive; // 发布动态的分享广播
	private View filterLL,publishView;
	private ImageView ivPublishImage, ivCancelPublish, ivTryAgainPublish;
	private LocalBroadcastManager broadcastManager;
	private ProgressBar pbPublish;
	private TextView tvPublishStatus;

	/**
	 * Remembers the most recent non-empty image path, so a failure broadcast that carries no path
	 * can still show the image.
	 */
	private String lastImagePath = null;

	/**
	 * Set in onAttach from the host activity; called when a publish starts and the bar is visible.
	 */
	private OnHeadlineSelectedListener mCallback;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_star_friends_layout_new;
	}

	@Override
	protected void initTitle() {
		super.initTitle();
	}


	@Override
	public void init(Bundle savedInstanceState) {
		// Both register methods assign broadcastManager from LocalBroadcastManager.getInstance,
		// which returns one shared instance, so each unregister call reaches the manager its
		// receiver was registered with.
		registerPublishBroadcast();
		registerSwitchBroadcast();
		initViewPagerContent();
        // Selects the first channel, so the recommendation title shows channel 0 until the filter
        // screen returns another index.
        hotPosition.typePosition=0;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sized here, before the pages and strip are wired, so tabs.setRedPointFlag in
		// initViewPagerContent gets an array of the right length.
		mRedPointFlag = new boolean[getActivity().getResources().getStringArray(R.array.hot_follow).length];
	}
	
	@Override
	public void createView(LayoutInflater inflater, ViewGroup container,
			View parentView, Bundle savedInstanceState) {
		Logger.d(TAG, "createView:");
		findViews(parentView);
	}

	private void findViews(View parentView) {
		
		tabs = (XyTitleTabStrip) parentView.findViewById(R.id.tabs);
		// Sets the strip's starting tab before it is bound to the pager, matching currentTabIndex.
		tabs.setDefaultIndex(currentTabIndex);
		tabs.setOnExtraPageChangeListener(extraPageChangeListener);
		mViewPager = (ViewPager)parentView.findViewById(R.id.star_friends_viewpager);
		// With only three pages, a limit of 3 keeps all of them retained while the user switches
		// tabs.
		mViewPager.setOffscreenPageLimit(3);
		findSb = parentView.findViewById(R.id.timeline_left_layout_id);
		// The right title layout acts as the filter button; onClick chooses its action from
		// currentTabIndex.
		filterLL = parentView.findViewById(R.id.timeline_right_layout_id);
		filterLL.setOnClickListener(this);
		btnTextLeft = (TextView)parentView.findViewById(R.id.time_line_text_btn);
		btnImageLeft = (ImageView)parentView.findViewById(R.id.time_line_back_button);;
		findSb.setOnClickListener(this);
		
		initPublishView(parentView);
	}
	
	private void initPublishView(View view){
		publishView = view.findViewById(R.id.publish_status_layout);
		ivPublishImage = (ImageView) view.findViewById(R.id.iv_publish_image);
		pbPublish = (ProgressBar) view.findViewById(R.id.pb_publish_image);
		tvPublishStatus = (TextView) view.findViewById(R.id.tv_publish_status);
		ivCancelPublish = (ImageView) view.findViewById(R.id.iv_cancel_publish);
		ivTryAgainPublish = (ImageView) view
				.findViewById(R.id.iv_try_again_publish);
		
		// Retry and cancel both go through PublishService with an operation code; the bar is then
		// updated by the broadcasts that follow.
		ivTryAgainPublish.setOnClickListener(tryPublishClickListener);
		ivCancelPublish.setOnClickListener(cancelPublishClickListener);
	}

	/**
	 * 判断title上的图标显示
	 * 
	 * @param text
	 */
	protected void setLeftFilterText(String text) {
		// Shows the text in place of the icon and remembers it in nearbyFilterText.
		nearbyFilterText =text;
		btnImageLeft.setVisibility(View.GONE);
		btnTextLeft.setVisibility(View.VISIBLE);
		btnTextLeft.setText(text);
	}
	protected void setLeftFilterTextShow() {
		// Reverts the left button to the icon and forgets the text.
		nearbyFilterText =null;
		btnImageLeft.setVisibility(View.VISIBLE);
		btnTextLeft.setVisibility(View.GONE);
	}
	
	/**
	 * Used by city tab selection and by the city page's title listener; unlike setLeftFilterText
	 * it does not record the text.
	 */
	private void updateTitle(String strTitle) {
		btnTextLeft.setVisibility(View.VISIBLE);
		btnTextLeft.setText(strTitle);
		btnImageLeft.setVisibility(View.GONE);
	}
	
	
	private void registerPublishBroadcast() {
		IntentFilter filter = new IntentFilter();
		// The sender must use this exact action string, or PublishReceive never fires.
		filter.addAction("publish_status_broadcast_action");
		publishReceive = new PublishReceive();
		broadcastManager = LocalBroadcastManager
				.getInstance(getActivity());
		broadcastManager.registerReceiver(publishReceive, filter);
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		// The publish receiver is removed here, while the switch receiver is removed in onDestroy.
		if(publishReceive != null) {
			broadcastManager.unregisterReceiver(publishReceive);
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * 发布成功的动画显示、 ###发布成功之后，发现关注需要刷新###
	 */
	private void showPublishSuccess() {
		// The timeline page is told to refresh first; the page switch is posted 500 ms later,
		// while the bar is hidden at once.
		pbPublish.setVisibility(View.GONE);
		tvPublishStatus.setText(R.string.publish_success);
		TimeLineFragment subFragment = (TimeLineFragment) mPagerAdapter
				.getItem(TOP_TAB_TIME_LINE_INDEX);
		subFragment.setRefresh();
		// 延续时间
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				mViewPager.setCurrentItem(TOP_TAB_TIME_LINE_INDEX);
			}
		}, 500);
		hidePublishViewAndAnim();
	}

	private void hidePublishViewAndAnim() {
		// Only hides the bar; the next publish broadcast without NOT_SHOW makes it visible again.
		publishView.setVisibility(View.GONE);
	}

	/**
	 * Text-only sending state: shows the sending text with a fixed drawable in place of the post
	 * image.
	 */
	private void showSendText() {
		tvPublishStatus.setText(R.string.publish_send_loading);
	    ivPublishImage.setImageResource(R.drawable.invite_friends);
	}

	private void hidePublishProgressBar() {
		pbPublish.setVisibility(View.GONE);
	}

	private void hidePublishFailedView() {
		ivCancelPublish.setVisibility(View.GONE);
		ivTryAgainPublish.setVisibility(View.GONE);
	}

	/**
	 * 显示分享失败
	 */
	private void showPublishFailedView() {
		ivCancelPublish.setVisibility(View.VISIBLE);
		ivTryAgainPublish.setVisibility(View.VISIBLE);
		pbPublish.setVisibility(View.GONE);
	}

	/**
	 * 取消发布
	 */
	private View.OnClickListener cancelPublishClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Operation code 2 asks PublishService to cancel; the bar is hidden right away without
			// waiting for a broadcast.
			Bundle bundle = new Bundle();
			// 2: 取消发布
			bundle.putInt("publish_operation_type", 2);
			PublishService.startPublish(getActivity(), bundle);
			hidePublishViewAndAnim();
		}
	};

	/**
	 * 重新发布
	 */
	private View.OnClickListener tryPublishClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Operation code 1 asks for a retry; the bar stays visible, and the following progress
			// broadcasts update it.
			Bundle bundle = new Bundle();
			// 1: 重新发布
			bundle.putInt("publish_operation_type", 1);
			PublishService.startPublish(getActivity(), bundle);
		}
	};

	/**
	 * Receives publish-status broadcasts and drives the bar; status codes are 0 start, 1 success,
	 * 2 failure and 3 progress, as printPublishStatus logs them.
	 */
	private class PublishReceive extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			Logger.d(TAG, "PublishReceive onReceive");
			// A broadcast without extras changes nothing.
			if (bundle != null) {
				int topicId = bundle.getInt("TOPIC_ID");
				// Posts sent from a topic page (TOPIC_ID above 0) are ignored completely, so the
				// bar never appears for them.
				if(topicId > 0){
					Logger.d(TAG, "颜值专题页面发送的动态，此处不显示发布条");
				}else{
					// NOT_SHOW hides the bar, but the rest of the handler still updates its
					// contents.
					boolean notShow = bundle.getBoolean("NOT_SHOW");
					if(notShow){
						publishView.setVisibility(View.GONE);
					}else{
						publishView.setVisibility(View.VISIBLE);
					}
					// Missing keys fall back to type 0 and status -1, so a bare broadcast is
					// handled as a text-only sending state.
					int type = bundle.getInt("publish_type", 0);
					int publishStatus = bundle.getInt("publish_status", -1);
					printPublishStatus(publishStatus);
					String path = bundle.getString("publish_image_path");
					if (!TextUtils.isEmpty(path)) {
						lastImagePath = path;
					}
					int progress = bundle.getInt("publish_image_progress");
					
					// 开始发布时通知宿主
					if(publishStatus == 0&&!notShow){
						mCallback.onArticleSelected();
					}
					// Order of checks: success, then failure, then type 0 (text only), else image
					// progress. Example: status 3, type 1, progress 40 shows the progress bar,
					// loads the image from path and sets progress 40; status 0 with type 1 shows
					// the bar without changing its progress.
					if (publishStatus == 1) { // 发布成功
						showPublishSuccess();
					} else if (publishStatus == 2) { // 发布失败
						// A failure broadcast may omit the path, so the remembered lastImagePath
						// is used instead.
						if (!TextUtils.isEmpty(path)) {
							XyImageLoader.getInstance().displayImageLocal(ivPublishImage, path);
						} else {
							XyImageLoader.getInstance().displayImageLocal(ivPublishImage, lastImagePath);
						}
						tvPublishStatus.setText(R.string.publish_dynamic_fail);
						showPublishFailedView();
					} else if (type == 0) {
						showSendText();
						hidePublishFailedView();
						hidePublishProgressBar();
					} else { // 发布进度
						hidePublishFailedView();
						pbPublish.setVisibility(View.VISIBLE);
						// Clears the status text while the image is uploading, leaving only the
						// image and the progress bar.
						tvPublishStatus.setText(null);
						XyImageLoader.getInstance().displayImageLocal(ivPublishImage, path);
						if (publishStatus == 3) {
							pbPublish.setProgress(progress);
						}
					}
				}
			}
		}

		/**
		 * Logging only; status -1 and any other unknown code log nothing.
		 */
		private void printPublishStatus(int status) {
			switch (status) {
			case 0:
				Logger.w(TAG, "PublishService.STATUS_START");
				break;
			case 3:
				Logger.w(TAG, "PublishService.STATUS_PROGRESS");
				break;
			case 2:
				Logger.w(TAG, "PublishService.STATUS_FAILED");
				break;
			case 1:
				Logger.w(TAG, "PublishService.STATUS_SUCCESS");
			}
		}
	}

	public CityStarFragmentNew getCityStarFragment() {
		// Relies on the list order set in initViewPagerContent, where the city page is index 2.
		return (CityStarFragmentNew) fragmentsList.get(2);
	}


	private void initViewPagerContent() {
		MainRecommendFragment mainRecommendFragment = new MainRecommendFragment();
		TimeLineFragment timeLineFragment = new TimeLineFragment();
		CityStarFragmentNew cityStarFragmentNew = new CityStarFragmentNew();
		// The city page hides its own header and reports title changes through mCityListener,
		// which writes them into this fragment's left title.
		cityStarFragmentNew.setShowHeader(false);
		cityStarFragmentNew.setICityListener(mCityListener);
		// Clearing first keeps a repeated init from appending a second set of pages.
		fragmentsList.clear();
		fragmentsList.add(timeLineFragment);
		fragmentsList.add(mainRecommendFragment);
		fragmentsList.add(cityStarFragmentNew);
		mPagerAdapter = new FragmentViewPagerAdapter(getActivity(), getChildFragmentManager(), mViewPager, fragmentsList);
		// Opens on the recommendation page, matching currentTabIndex and the strip's default
		// index.
		mViewPager.setCurrentItem(1);
		currentItem = 1;
		// The tab titles come from the same hot_follow array that sized mRedPointFlag, so the flag
		// slots line up with the tabs.
		mPagerAdapter.setTabs(getResources().getStringArray(R.array.hot_follow));
		tabs.setViewPager(mViewPager);
		tabs.setRedPointFlag(mRedPointFlag);
		// Tab clicks record the index and clear that tab's click flag; for the recommendation tab
		// the left title is rebuilt from the channels of the page currently shown and from
		// hotPosition.
		tabs.setOnTabClickListener(new XyTitleTabStrip.OnTabClickListener() {
			@Override
			public void tabClickListener(int position) {
				currentTabIndex = position;
				switch (position) {
				case TOP_TAB_TIME_LINE_INDEX:
					TimeLineFragment fragment = (TimeLineFragment)mPagerAdapter.getItem(position);
					tab2Click = false;
					break;
				case TOP_TAB_CITY_INDEX:
					CityStarFragmentNew cityStarFragment = (CityStarFragmentNew)mPagerAdapter.getItem(position);
					tab3Click = false;
					break;
				case TOP_TAB_RECOMMEND:
					ArrayList<HomeChannelModel> channels = ((MainRecommendFragment)getCurrentFragment()).getChannels();
					updateTitle(channels,hotPosition);
					MainRecommendFragment hotRank = (MainRecommendFragment)mPagerAdapter.getItem(position);
					
					tab1Click = false;
					break;
				default:
					break;
				}
			}
		});
	}
	
	
	/**
	 * Fires when the strip reports a selected page; it sets the title, the filter button and
	 * currentItem for each tab.
	 */
	private XyTitleTabStrip.OnExtraPageChangeListener extraPageChangeListener = new XyTitleTabStrip.OnExtraPageChangeListener() {
		
		@Override
		public void onExtraPageSelected(int position) {
			currentTabIndex = position;
			switch (position) {
			case TOP_TAB_TIME_LINE_INDEX:
				// An empty token means no logged-in user, so the login screen opens and this code
				// does not move the pager; otherwise it goes to page 0.
				if(TextUtils.isEmpty(UserCacheUtil.getToken())) { //未登录  跳转到登录页面
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					getActivity().startActivityForResult(intent, MIAN_TO_LOGIN);
				}else {
					TimeLineFragment timeLineFragment = (TimeLineFragment) mPagerAdapter.getItem(position);
				    mViewPager.setCurrentItem(0);
					currentItem = 0;
					// INVISIBLE, not GONE, so the filter button keeps its space in the title bar.
					filterLL.setVisibility(View.INVISIBLE);
				}
				tab2Click = true;
				break;
			case TOP_TAB_CITY_INDEX:
				CityStarFragmentNew cityStarFragment = (CityStarFragmentNew)mPagerAdapter.getItem(position);
				if(cityStatusRefresh) {
					Logger.d(TAG, "滑动有红点， 刷新");
				}
				 // The city title comes from the city page itself, so it shows that page's current
				 // text.
				 String strTitle=cityStarFragment.getTitleTxt();
				 updateTitle(strTitle);
				filterLL.setVisibility(View.VISIBLE);
				tab3Click = true;
				break;
			case TOP_TAB_RECOMMEND:
				ArrayList<HomeChannelModel> channels = ((MainRecommendFragment)getCurrentFragment()).getChannels();
				updateTitle(channels,hotPosition);
				filterLL.setVisibility(View.VISIBLE);
				mViewPager.setCurrentItem(1);
				MainRecommendFragment hotRank = (MainRecommendFragment)mPagerAdapter.getItem(position);
				currentItem = 1;
				tab1Click = true;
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

	/**
	 * Leaves the title unchanged when there are no channels. Otherwise a typePosition of 0 or more
	 * shows that channel's full name (for example 1 with channels [A, B] shows B), and a negative
	 * value shows the icon instead.
	 */
	private void updateTitle(ArrayList<HomeChannelModel> channels, XingXingPosition xx) { // 更新分类
		if(channels == null || channels.size() == 0) {
			return;
		}else {
			if (xx.typePosition >= 0) {
				btnTextLeft.setVisibility(View.VISIBLE);
				btnTextLeft.setText(channels.get(xx.typePosition).name);
				btnImageLeft.setVisibility(View.GONE);
			} else {
				btnTextLeft.setVisibility(View.GONE);
				btnImageLeft.setVisibility(View.VISIBLE);
			}
		}
	}

	
	public boolean getMainRecommendRefresh(){
		return hotRefresh;
	}
	
	private SwitchFollowReceive switchReceive;
	
	/**
	 * Lets other code jump to the timeline page by sending "publish_status_2_follow_action".
	 */
	private void registerSwitchBroadcast() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("publish_status_2_follow_action");
		switchReceive = new SwitchFollowReceive();
		broadcastManager = LocalBroadcastManager
				.getInstance(getActivity());
		broadcastManager.registerReceiver(switchReceive, filter);
	}
	
	private class SwitchFollowReceive extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			
			// Moves the pager directly; currentItem and currentTabIndex are not updated here.
			mViewPager.setCurrentItem(0);
		}

	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistered only if registerSwitchBroadcast created the receiver.
		if(switchReceive != null) {
			broadcastManager.unregisterReceiver(switchReceive);
		}
	}
	
	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		// These actions are received through the base class's broadcast handling and delivered to
		// onReceive(String, int, Bundle).
		filter.addAction("NUMBER");
		filter.addAction("SHARE_2_WEIBO_ACTION");
	}

	@Override
	public void onReceive(String action, int type, Bundle bundle) {
		super.onReceive(action, type, bundle);
		// NUMBER is passed to super only; for SHARE_2_WEIBO_ACTION, type 0 shows the success toast
		// and any other type shows the failure toast.
		if (!action.equals("NUMBER")) {
			if (action.equals("SHARE_2_WEIBO_ACTION")) {
				if (type == 0) {
					ToastUtil.showShortToast(getActivity(), R.string.share_success);
				} else {
					ToastUtil.showShortToast(getActivity(), R.string.share_fail);
				}
			}
		}
	}

	/**
	 * Replaces both shared static positions with fresh objects, dropping the chosen channel for
	 * every instance.
	 */
	public static final void clear() {
		hotPosition = new XingXingPosition();
		cityPosition = new XingXingPosition();
	}


	@Override
	public void onClick(View v) {
		// The left button opens contact search. The filter button opens FilterActivity on the
		// recommendation tab (1), opens the city page's gender dialog on the city tab (2), and
		// does nothing on the timeline tab.
		switch (v.getId())
		{
			case R.id.timeline_left_layout_id:
				ActivityUtil.toActivity(getActivity(), SearchContactActivity.class);
				break;
			case R.id.timeline_right_layout_id:
				Logger.d(TAG, "currentTabIndex-->"+currentTabIndex);
				if(currentTabIndex==1){
					Intent intent = new Intent(getActivity(), FilterActivity.class);
					
					ArrayList<HomeChannelModel> arrayList = ((MainRecommendFragment)getCurrentFragment()).getChannels();
					// Passes the channel list and the current hotPosition, so the filter screen
					// can show the list with the present choice.
					intent.putParcelableArrayListExtra("VALUE", arrayList);
					intent.putExtra("xx", hotPosition);
					
					// Started from the fragment, so the result with code 9 returns to this
					// fragment's onActivityResult.
					startActivityForResult(intent, 9);
				}else if(currentTabIndex==2){
					CityStarFragmentNew cityFragment = (CityStarFragmentNew)mPagerAdapter.getItem(currentTabIndex);
					cityFragment.showGenderDialog();
				}
				break;
			default:
				break;
		}
	}
	
	/***
	 * 匿名访问  (所有关于服务端的操作)，直接跳转到登录页面
	 * **/
	private void anonymityAccess() {
		if(TextUtils.isEmpty(UserCacheUtil.getToken())) {
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivity(intent);
		}
	}
	
	public Fragment getCurrentFragment(){
		// Returns null until findViews has found the pager; after that it returns the adapter's
		// page at the pager's current position.
		if (mViewPager != null) {
			int curPosition = mViewPager.getCurrentItem();
			return mPagerAdapter.getItem(curPosition);
		}
		return null;
	}

	
	public Fragment getFragment(int position){
		// Returns null until initViewPagerContent has created the adapter.
		if (mPagerAdapter != null) {
			return mPagerAdapter.getItem(position);
		}
		return null;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		
		// Moves to the recommendation page and hides the filter button.
		case R.id.rb_follow:
			mViewPager.setCurrentItem(TOP_TAB_RECOMMEND);
			filterLL.setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		}	
	}
	
	public void setCityStatus(int redFlag) {
		// Any positive count lights red-point slot 2; zero or a negative value clears it. Example:
		// redFlag 3 sets slot 2 to true.
		cityStatusRefresh = redFlag > 0;
		if(mRedPointFlag != null && tabs != null && redFlag > 0) {
			mRedPointFlag[2] = true;
			tabs.setRedPointFlag(mRedPointFlag);
		}else if(mRedPointFlag != null ) {
			mRedPointFlag[2] = false;
			tabs.setRedPointFlag(mRedPointFlag);
		}
	}
	
	public boolean getCityStatusRefresh(){
		return cityStatusRefresh;
	}

	public void setFollowNewStatus(int count){
		// Writes red-point slot 1: true for a positive count, false otherwise.
		followRefresh = count > 0;
		if(mRedPointFlag != null && tabs != null && count > 0) {
			mRedPointFlag[1] = true;
			tabs.setRedPointFlag(mRedPointFlag);
		}else {
			mRedPointFlag[1] = false;
			tabs.setRedPointFlag(mRedPointFlag);
		}
	}
	
	/**
	 * 设置热门红点
	 */
	public void setMainRecommendRed(int count){
		// Writes red-point slot 0 and records hotRefresh, which getMainRecommendRefresh returns.
		hotRefresh = count > 0;
		if(mRedPointFlag != null && tabs != null && count > 0) {
			mRedPointFlag[0] = true;
			tabs.setRedPointFlag(mRedPointFlag);
		}else if(mRedPointFlag != null ) {
			mRedPointFlag[0] = false;
			tabs.setRedPointFlag(mRedPointFlag);
		} 
	}

	/**
	 *  刷新当前列表，仅对关注动态页生效
	 */
	public void refresh(boolean isRefresh){
		// Acts only when the timeline page is the one showing; other pages are left alone.
		Fragment fragment = getCurrentFragment();
		if(fragment != null) {
			
			if(fragment instanceof TimeLineFragment){
				TimeLineFragment subFragment = (TimeLineFragment)fragment;
				subFragment.setRefresh();
			}
		}
	}
	/**
	 * 通知当前子界面刷新
	 */
	public void refreshAllTab(boolean isRefresh){
		
		// Each page type refreshes in its own way; for the recommendation page, typePosition 1
		// uses setRefreshNoUI and any other value refreshes with hotPosition.
		Fragment fragment = getCurrentFragment();
		
		if(fragment != null) {
			if(fragment instanceof TimeLineFragment) {
				TimeLineFragment subFragment = (TimeLineFragment)fragment;
				subFragment.setRefresh();
			}else if(fragment instanceof MainRecommendFragment) {
				MainRecommendFragment subFragment = (MainRecommendFragment)fragment;
				if(hotPosition.typePosition == 1){
					subFragment.setRefreshNoUI();
				}else{
					subFragment.setRefresh(true,hotPosition);
				}
				
			}else if(fragment instanceof CityStarFragmentNew) {
				CityStarFragmentNew cityFragment = (CityStarFragmentNew)fragment;
				cityFragment.setRefresh(true);
			}
		}
	}
	
	public void switchFragment(int tab) {
		if(mViewPager!=null){
			// Returns to currentItem, the page last recorded by init or the page-change listener.
			mViewPager.setCurrentItem(currentItem);
		}
		
	}
    
	public void deleteDynamicData(int dynamicId,int position){
		// Forwards the delete only when the timeline page is showing.
		Fragment fragment = getCurrentFragment();
		if(fragment instanceof TimeLineFragment) {
			TimeLineFragment subFragment = (TimeLineFragment)fragment;
			subFragment.deleteDynamicData(dynamicId, position);
		}
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results change nothing.
		if (Activity.RESULT_OK != resultCode) {
			return;
		}
		switch (requestCode) {
		case 9: // 热门分类筛选
			ArrayList<HomeChannelModel> channels = ((MainRecommendFragment)getCurrentFragment()).getChannels();
			// The channel index defaults to 0 and is stored in hotPosition before any range check;
			// the page refreshes with that channel's id only when the index is within the list.
			int channel = data.getIntExtra("VALUE", 0);
			hotPosition.typePosition = channel;
			if(channels != null && channel >= 0 && channel < channels.size()){
				((MainRecommendFragment)getCurrentFragment()).setRefresh(channels.get(channel).id);
			}
			if(channel >= 0){
				btnTextLeft.setVisibility(View.VISIBLE);
				 if(channels != null && channel < channels.size()){
					 recommendFilterName = channels.get(channel).name;
					 // The title keeps at most two characters: a four-character name is cut to its
					 // first two, and one- or two-character names stay whole.
					 if(recommendFilterName.length()>=2){   
						 recommendFilterName= recommendFilterName.substring(0, 2);
					 }
					 btnTextLeft.setText( recommendFilterName);    
				 }
				btnImageLeft.setVisibility(View.GONE);
			} else {
				
				// A negative index clears the filter name and shows the icon again.
				recommendFilterName = null;
				btnImageLeft.setVisibility(View.VISIBLE);
				btnTextLeft.setVisibility(View.GONE);
			}
			break;
		default:
			break;
				
		}
	}

	public void showNewComment(String myCommentLogo, int newCommentCount) {
		// Pushes the new-comment notice to both the recommendation page (1) and the timeline page
		// (0).
		MainRecommendFragment HotRankFragment = (MainRecommendFragment)mPagerAdapter.getItem(1);
        TimeLineFragment timeLineFragment = (TimeLineFragment)mPagerAdapter.getItem(0);
        HotRankFragment.showNewComment(myCommentLogo, newCommentCount);
        timeLineFragment.showNewComment(myCommentLogo, newCommentCount);
	}
	
	public void hideNewComment() {
		// Skipped before the adapter exists; any exception is logged rather than thrown.
		try{
			 if(mPagerAdapter!=null){
				  MainRecommendFragment HotRankFragment = (MainRecommendFragment)mPagerAdapter.getItem(1);
			        TimeLineFragment timeLineFragment = (TimeLineFragment)mPagerAdapter.getItem(0);
			        HotRankFragment.hideNewComment();
			        timeLineFragment.hideNewComment();
			 }
		}catch(Exception ex){
			Logger.e(TAG, "hideNewComment", ex);
		}
	  
	}
	
	public XyTitleTabStrip getTab(){
		return tabs;
	}
	
	/**
	 * The host activity must implement this; onAttach enforces that.
	 */
	public interface OnHeadlineSelectedListener {

		public void onArticleSelected();

	}
	
	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);
		try {
			// A host that does not implement the interface fails at attach time with a message
			// naming the activity.
			mCallback = (OnHeadlineSelectedListener) activity;

		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
		}

	}
	
	
	
	
	/**
	 * Passes each city page title change to the left title text.
	 */
	private ICityListener mCityListener = new ICityListener() {
		
		@Override
		public void onTitleChange(String strTitle) {
			updateTitle(strTitle);
		}
	};
	/**
	 * The shortened channel name from the last filter result, or null after a negative index.
	 */
	private String recommendFilterName;
	boolean resumeHotTab = false;
}
