/*
 * Shows a topic's users in a paged list with an ad banner on top, pull-to-refresh, a comment count
 * and a follow-all button. Requests go out through XYApplication.sendMessageToCore as an action
 * name plus a Bundle, and replies come back in onReceive for the actions registered in
 * setBroadcaseFilter. The fields pageIndex and isRefresh carry paging state from a request to its
 * reply. showData turns each reply into StarContactModel rows, collects their ids in userIds and
 * enables the follow button only when some other user is not yet followed. Follow-all and sharing
 * send their requests the same way, and their replies are handled in onReceive.
 */
package com.mivator.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.mivator.activitys.dialog.LoadFailView;
import com.mivator.activitys.dialog.SharePopWindowDyn;
import com.mivator.adapter.BaseFaceRankAdapter;
import com.mivator.adapter.MyPagerAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.model.ShareModel;
import com.mivator.service.cache.model.AdModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.manager.ContactManager;
import com.mivator.service.manager.DiscoveryManager;
import com.mivator.service.model.entity.IosAds;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.vo.topic.TopicData;
import com.mivator.service.model.vo.topic.YanzhiTopic;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.mivator.ui.util.DensityUtility;
import com.common.utils.ToastUtil;
import com.mivator.utils.AppHelper;
import com.mivator.utils.UserCacheUtil;
import com.mivator.utils.XyShareUtil;
import com.mivator.widget.LastItemVisibleListView;
import com.mivator.widget.MyBannerLayout;
import com.mivator.widget.OnLastItemVisibleListener;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class FaceTopicUserActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnLastItemVisibleListener, View.OnClickListener {
	/**
	 * Used as the log tag and also as the PAGE value of follow-all and share requests; onReceive
	 * drops FOLLOW_ALL replies whose PAGE differs, so other screens' replies are ignored.
	 */
	protected static final String TAG = FaceTopicUserActivity.class.getSimpleName();

	private PullToRefreshLayout mPullToRefreshLayout;
	private LastItemVisibleListView mListView;
	/**
	 * Holds the last successful reply; it stays null until the first load succeeds, which is why
	 * the comment-area click checks it.
	 */
	private TopicData<User> topic;// 话题头部数据

	private BaseFaceRankAdapter adapter;
	/**
	 * One-based page number: onLastItemVisible increments it, a pull-to-refresh resets it to 1,
	 * and showData clears showList only when it is 1.
	 */
	private int pageIndex = 1; // 页码
	/**
	 * True means the next reply replaces the adapter contents, false means it is appended; it
	 * starts true so the first load replaces.
	 */
	private boolean isRefresh = true;
	/**
	 * Stays 0 until init reads it from the Intent; every detail request sends it as ID.
	 */
	private int topicId = 0;// 话题ID
	/**
	 * 广告
	 */
	protected MyPagerAdapter mPagerAdapter;
	protected MyBannerLayout mBannerView;
	private LinearLayout loadingBar;
	private LinearLayout noDataView;
	protected View mHeaderView; // 广告头部
	private LoadFailView loadFailView; // 下载失败页面

	private TextView tvCommentCount;
	private TextView tvBottomRightBtn;
	private LinearLayout bottomRightLayout;
	/**
	 * 分享
	 */
	private UMSocialService mController;
	/**
	 * Built once from the first successful reply and kept across later refreshes and pages.
	 */
	private ShareModel shareModel = null; // 分享内容

	/**
	 * Ids sent by followAll, one for each loaded row in load order; cleared on refresh and
	 * extended when more rows load.
	 */
	private ArrayList<String> userIds = new ArrayList<String>();

	/**
	 * Every row loaded so far; it is used only to decide whether the follow button can be pressed.
	 */
	private ArrayList<StarContactModel> showList = new ArrayList<StarContactModel>();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_common_list_layout;
	}

	@Override
	protected void findViewById() {
		mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.ptr_layout);
		mListView = (LastItemVisibleListView) findViewById(R.id.ptr_listview);
		loadingBar = (LinearLayout) findViewById(R.id.loading_data_tips);
		findViewById(R.id.bottom_layout).setVisibility(View.VISIBLE);
		findViewById(R.id.zan_imageview_id).setVisibility(View.GONE);
		// 我要关注
		bottomRightLayout = (LinearLayout) findViewById(R.id.ll_zan_real_layout);
		tvCommentCount = (TextView) findViewById(R.id.tv_comments_count2);
		tvBottomRightBtn = (TextView) findViewById(R.id.tv_zan_count_text);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 0);
		tvBottomRightBtn.setLayoutParams(params);
		noDataView = (LinearLayout) findViewById(R.id.nodata_id);
		// The header is inflated without a parent and added to the list before setAdapter, which
		// older Android ListView versions required.
		mHeaderView = LayoutInflater.from(this).inflate(R.layout.layout_star_show_ads_2, null);
		initAdsGallery();
		mListView.addHeaderView(mHeaderView);
		loadFailView = new LoadFailView(this, loadingBar);
		loadFailView.setOnReloadDataListener(onReloadDataListener);
		adapter = new BaseFaceRankAdapter(FaceTopicUserActivity.this);
		mListView.setAdapter(adapter);
		// allChildrenArePullable lets a pull from any child start a refresh, which reloads from
		// page 1 through onRefreshListener.
		ActionBarPullToRefresh.from(this).allChildrenArePullable().listener(onRefreshListener).setup(mPullToRefreshLayout);
		mListView.showNoMoreText(false);
		mListView.setOnItemClickListener(this);
		mListView.setOnLastItemVisibleListener(this);
		tvBottomRightBtn.setOnClickListener(this);
		findViewById(R.id.rl_comment_count_layout).setOnClickListener(this);
		// 设置按钮文字为 我要关注
		tvBottomRightBtn.setText(R.string.follow_all);
		// 设置按钮背景色
		if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
			tvBottomRightBtn.setClickable(false);
			tvBottomRightBtn.setTextColor(context.getResources().getColorStateList(R.color.xy_gray_m));
			bottomRightLayout.setBackgroundResource(R.drawable.zan_command_btn_bg);
		}
	}

	@Override
	protected void init() {
		// When offline no request is sent and the load-fail layout is shown, and its reload
		// listener retries. The Intent carries either a YanzhiTopic under VALUE or TITLE and ID,
		// and ID falls back to 0.
		if (NetUtil.isConnnected(this)) {
			Intent intent = getIntent();
			if (intent == null) {
				throw new RuntimeException("别闹，必须传递topicId");
			}
			YanzhiTopic data = (YanzhiTopic) intent.getSerializableExtra("VALUE");
			if (data != null) {
				setActionBarTitle(data.getTitle());
				topicId = data.getId();
			} else {
				setActionBarTitle(intent.getStringExtra("TITLE"));
				topicId = intent.getIntExtra("ID", 0);
			}
			getTopicDetails(pageIndex, topicId);
		} else {
			showLoadFail();
		}

	}

	@Override
	protected void initTitle() {
		super.initTitle();
		// 右上角添加分享图片
		setActionBarRightImageResource(R.drawable.btn_share_select);
		setActionBarRightVisibility(View.VISIBLE);

	}

	@Override
	protected void onActionBarRightClick() {
		super.onActionBarRightClick();
		new SharePopWindowDyn(context, null, shareModel);
	}

	private void initAdsGallery() {
		mBannerView = (MyBannerLayout) mHeaderView.findViewById(R.id.ads_gallery_id);
		ViewGroup.LayoutParams param = mBannerView.getLayoutParams();
		// The banner height is fixed at 160 dp, turned into pixels for this screen's density, and
		// its width fills the parent.
		int height = DensityUtility.dip2px(this, 160.0F);
		Logger.d(TAG, "dip160 to px value is : " + height);
		param.height = height;
		param.width = ViewGroup.LayoutParams.MATCH_PARENT;
		mBannerView.setLayoutParams(param);
		mPagerAdapter = new MyPagerAdapter(this);
		mBannerView.setAdapter(mPagerAdapter);
		// 设置广告点击监听器
		mPagerAdapter.setOnItemClickListener(mPagerAdapter.getListener());
		mPagerAdapter.setShowCornerImage(true);
	}

	// 加载失败重试逻辑
	private LoadFailView.OnReloadDataListener onReloadDataListener = new LoadFailView.OnReloadDataListener() {
		@Override
		public void onReload() {
			// Retries with the current pageIndex, so a failed load-more asks for the same page
			// again rather than page 1.
			try {
				if (NetUtil.isConnnected(context)) {
					loadingBar.setVisibility(View.VISIBLE);
					loadFailView.hideLoadFailLayout();
					getTopicDetails(pageIndex, topicId);
				} else {
					showLoadFail();
				}
			} catch (Exception e) {
				Logger.e(TAG, "onReloadDataListener", e);
			}
		}
	};

	// 下拉刷新数据
	private OnRefreshListener onRefreshListener = new OnRefreshListener() {
		@Override
		public void onRefreshStarted(View view) {
			isRefresh = true;
			pageIndex = 1;
			getTopicDetails(pageIndex, topicId);
		}
	};

	/**
	 * 获取话题详情
	 */
	private void getTopicDetails(int pageIndex, int topicid) {
		Bundle bundle = new Bundle();
		// manager_tag routes the request to DiscoveryManager; the result arrives as a
		// FACE_TOPIC_USER_DETAILS_ACTION reply in onReceive.
		bundle.putString("manager_tag", DiscoveryManager.TAG);
		bundle.putInt("PAGE", pageIndex);
		bundle.putInt("ID", topicid);
		XYApplication.sendMessageToCore("FACE_TOPIC_USER_DETAILS_ACTION", bundle);
	}

	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter myFilter) {
		myFilter.addAction("FACE_TOPIC_USER_DETAILS_ACTION");
		myFilter.addAction("FOLLOW_ALL");
		myFilter.addAction("SHARE_TO");
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onReceive(String action, int resultCode, Bundle bundle) {
		super.onReceive(action, resultCode, bundle);
		// Every detail reply, good or failed, ends the pull-to-refresh spinner and hides the
		// loading bar first; resultCode 0 means success.
		if (action.equals("FACE_TOPIC_USER_DETAILS_ACTION")) {
			mPullToRefreshLayout.setRefreshComplete();
			loadingBar.setVisibility(View.GONE);
			if (resultCode == 0) {
				topic = (TopicData<User>) (bundle.getSerializable("VALUE"));
				setActionBarTitle(topic.getTitle());

				// Only the first successful reply fills shareModel, so refreshing later keeps the
				// original share content.
				if (shareModel == null) {
					shareModel = new ShareModel();
					// 详情分享
					shareModel.setWeixinUrl(topic.getUrlKey()); // 分享链接
					shareModel.setContent(topic.getTitle());
					shareModel.setImageUrl(topic.getPic());
					shareModel.setNickName(topic.getName());
				}
				tvCommentCount.setText(getString(R.string.common_count_comment, (topic.getCommentCount() + "")));
				showAds(topic);
				showData(topic);
			} else {
				showLoadFail();
			}
		} else if (action.equals("FOLLOW_ALL")) {
			// FOLLOW_ALL replies carry the PAGE sent by followAll; a reply with no PAGE or another
			// screen's PAGE is ignored.
			if (TextUtils.isEmpty(bundle.getString("PAGE")) || !bundle.getString("PAGE").equals(TAG)) {
				return;
			}
			if (resultCode == 0) {

				// On success every row now in the adapter is marked as followed and the list is
				// redrawn.
				ArrayList<StarContactModel> data = adapter.getData();
				for (int i = 0; i < data.size(); i++) {
					StarContactModel mData = data.get(i);
					mData.setIsFollower(1);
				}
				adapter.refresh();
			}
		} else if (action.equals("SHARE_TO")) {
			// Only share type 8 is handled here. SHARE_TO 1 shares to WeChat with a title; any
			// other value shares to WeChat Moments without a title.
			if (bundle.getInt("SHARE_TYPE") != 8) {
				return;
			}
			if (resultCode == 0) {
				String shareContent = bundle.getString("SHARE_CONTENT");
				String shareTitle = bundle.getString("SHARE_TITLE");
				String pic = bundle.getString("SHARE_PIC");
				String shareUrl = bundle.getString("SHARE_URL");
				if (bundle.getInt("SHARE_TO") == 1) {// 微信分享
					mController = XyShareUtil.getShareServiceFactory(this, shareTitle, shareContent, pic, shareUrl);
					textAndPicShare(SHARE_MEDIA.WEIXIN);

				} else {// 朋友圈
					mController = XyShareUtil.getShareServiceFactory(this, null, shareContent, pic, shareUrl);
					textAndPicShare(SHARE_MEDIA.WEIXIN_CIRCLE);
				}
			}
		}
	}

	/**
	 * 设置数据到listview
	 */
	private void showData(TopicData<User> list) {
		ArrayList<User> data = list.getList();
		if (data != null && data.size() > 0) {
			noDataView.setVisibility(View.GONE);
			ArrayList<StarContactModel> mData = new ArrayList<StarContactModel>();
			for (User tempData : data) {
				mData.add(new StarContactModel(tempData));
			}
			// This checks the pageIndex field, not the request's page, so showList is reset only
			// while the field is 1.
			if (pageIndex == 1) {
				showList.clear();
			}

			// 设置按钮不可点击，背景置灰
			tvBottomRightBtn.setClickable(false);
			tvBottomRightBtn.setTextColor(context.getResources().getColorStateList(R.color.xy_gray_m));
			bottomRightLayout.setBackgroundResource(R.drawable.zan_command_btn_bg);
			// 设置样式
			for (StarContactModel tempData : mData) {
				// Type 3 is one of the two item types onItemClick accepts for opening a profile
				// page.
				tempData.setItemHomeType(3);
			}
			showList.addAll(mData);

			// 绑定按钮
			// 判断列表数据中是否有未关注的用户，如果有，就可以点击
			for (StarContactModel item : showList) {
				if (UserCacheUtil.getUserId() != null && !UserCacheUtil.getUserId().equals(item.userid)) {
					if (item.isFollower != null && item.isFollower == 0) {
						tvBottomRightBtn.setClickable(true);
						tvBottomRightBtn.setTextColor(context.getResources().getColorStateList(R.color.white));
						bottomRightLayout.setBackgroundResource(R.drawable.zan_btn_bg);
					}
				}
			}

			// A refresh clears userIds and replaces the adapter data; a load-more appends to both.
			if (isRefresh) {
				userIds.clear();
				saveUserid2List(mData);
				adapter.refresh(mData, 1);
			} else {
				saveUserid2List(mData);
				adapter.addData(mData);
			}
			// Pages are treated as holding 20 rows: a reply with 20 rows leaves load-more on,
			// while one with 13 rows marks the last page and turns it off.
			if (data.size() < 20) {
				mListView.enableLastItemVisible(false);
			} else {
				mListView.enableLastItemVisible(true);
			}
		} else {
			// An empty reply shows the no-data view only when the list has no rows, so an empty
			// later page keeps the rows already shown.
			if (adapter.getCount() <= 0) {
				noDataView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 保存can关注用户id集合
	 * 
	 * @param mData
	 */
	private void saveUserid2List(ArrayList<StarContactModel> mData) {
		if (mData == null || mData.isEmpty()) {
			return;
		}
		for (StarContactModel item : mData) {
			userIds.add(item.userid);
		}
	}

	/**
	 * 设置广告
	 */
	private void showAds(TopicData<User> list) {
		ArrayList<IosAds> ads = list.getAds();
		ArrayList<AdModel> showAds = new ArrayList<AdModel>();
		// Each IosAds becomes one AdModel for the pager; when the reply has no ads, the banner
		// header is removed from the list.
		if (ads != null && ads.size() > 0) {
			for (IosAds ad : ads) {
				showAds.add(new AdModel(ad));
			}
			if (showAds != null && showAds.size() > 0) {
				mPagerAdapter.update(showAds);
			} else {
				ViewGroup.LayoutParams param = mBannerView.getLayoutParams();
				param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				param.width = ViewGroup.LayoutParams.MATCH_PARENT;
				mBannerView.setLayoutParams(param);
				mBannerView.setAdapter(mPagerAdapter);
			}
		} else {
			if (mHeaderView != null) {
				mListView.removeHeaderView(mHeaderView);
			}
		}
	}

	@Override
	public void onLastItemVisible() {
		// Asks for the next page in append mode; the reply goes through onReceive into showData.
		pageIndex++;
		isRefresh = false;
		getTopicDetails(pageIndex, topicId);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item comes from the parent's adapter because, with a header added, ListView
		// positions include the header; the header position gives no StarContactModel, and a null
		// item is skipped.
		Adapter listAdapter = parent.getAdapter();
		StarContactModel data = (StarContactModel) listAdapter.getItem(position);
		if (data != null && (data.itemHomeType == 0 || data.itemHomeType == 3)) {
			Intent intent = new Intent(this, PersonalHomePage.class);
			intent.putExtra("ID", data.userid);
			startActivity(intent);
		}
	}

	private void showLoadFail() {
		// The fail layout appears only when the list is empty; otherwise the loaded rows stay
		// visible and the fail layout is hidden.
		loadingBar.setVisibility(View.GONE);
		noDataView.setVisibility(View.GONE);
		if (adapter.getCount() <= 0) {
			loadFailView.showLoadFailLayoutDelay(loadingBar);
		} else {
			loadFailView.hideLoadFailLayout();
		}
	}

	// 一键关注调用接口
	public void followAll() {
		Bundle bundle = new Bundle();
		// Sends every collected id with PAGE set to TAG; the FOLLOW_ALL reply then updates the
		// rows in onReceive.
		bundle.putString("manager_tag", ContactManager.TAG);
		bundle.putStringArrayList("VALUE", userIds);
		bundle.putString("PAGE", TAG);
		XYApplication.sendMessageToCore("FOLLOW_ALL", bundle, 6);
	}

	// 弹窗提示一键关注
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The follow button checks the network first, then login, and only then asks for
		// confirmation. Confirming sends followAll and greys the button at once, without waiting
		// for the reply.
		case R.id.tv_zan_count_text:
			if (NetUtil.isConnnected(this)) {
				if (!TextUtils.isEmpty(UserCacheUtil.getToken())) {
					new AlertDialog.Builder(context).setMessage(context.getResources().getString(R.string.follow_tips))
							.setPositiveButton(context.getResources().getString(R.string.common_ok), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									followAll();
									// 设置按钮不可点击，背景置灰
									tvBottomRightBtn.setClickable(false);
									tvBottomRightBtn.setTextColor(context.getResources().getColorStateList(R.color.xy_gray_m));
									bottomRightLayout.setBackgroundResource(R.drawable.zan_command_btn_bg);
								}
							}).setNegativeButton(context.getResources().getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							}).show();
				} else {
					startActivity(new Intent(this, LoginActivity.class));
				}

			} else {
				ToastUtil.showShortToast(this, R.string.net_error_1);
			}

			break;
		// Opens all comments for this topic with type 8, only after the topic has loaded.
		case R.id.rl_comment_count_layout:
			if (topic != null) {
				Intent intent = new Intent(context, AllCommentsActivityNew.class);
				intent.putExtra("ID", topic.getId());// 话题id
				intent.putExtra("TYPE", 8);// 话题类型
				intent.putExtra("AUTHOR", topic.getName());
				intent.putExtra("TITLE", topic.getTitle());
				intent.putExtra("COVER", topic.getPic());
				context.startActivity(intent);
			}
			break;
		default:
			break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 123 carries COUNT, which is used as a row index into the adapter data; that
		// row is marked as voted and the list is redrawn.
		if (resultCode == 123) {
			int count = data.getIntExtra("COUNT", 0);
			StarContactModel mData = adapter.getData().get(count);
			mData.setIsVote(1);
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * 分享
	 */
	public void shareTo(ShareModel model, int shareType, final int shareTo) {
		// Hands the topic id as a string, the share type, the share target and TAG to
		// AppHelper.shareTo; onReceive then acts on SHARE_TO replies whose SHARE_TYPE is 8.
		AppHelper.shareTo(topicId + "", shareType, shareTo, TAG);
	}

	/**
	 * 文本图片分享
	 * 
	 * @param share_media
	 *            平台
	 */
	private void textAndPicShare(SHARE_MEDIA share_media) {
		// Posts through the mController that onReceive builds just before the call, so that
		// controller must be set first; the start and completion callbacks do nothing.
		mController.postShare(this, share_media, new SocializeListeners.SnsPostListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
			}
		});
	}
}
