/*
 * Shows one user's score page: a header with the user's rating, score counts and
 * follow/score/share buttons sits above a paged list of score comments, and a bottom bar posts
 * text, emoticon or voice comments and replies. Every server call goes out through
 * XYApplication.sendMessageToCore as an action name with a Bundle. Each reply comes back as a
 * broadcast to onReceive, which routes it by action (and, for the list and share replies, by the
 * TAG string) to showData, replayComment, directComment or deleteComment. List state lives in
 * allList and pageIndex: pull-to-refresh and setRefreshing reset both before asking for page 1,
 * while onLastItemVisible asks for the next page and appends it. A row click stores isReply,
 * replayUpId, dynamicId and the delete target, which sendComment and the delete dialog read later,
 * so a direct comment is only sent after a click has set dynamicId.
 */
package com.mivator.activitys;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.activitys.dialog.LoadFailView;
import com.mivator.activitys.dialog.SharePopWindowDyn;
import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.adapter.AllScoreListAdapter;
import com.mivator.application.XYApplication;
import com.mivator.common.CommonConstans;
import com.mivator.fragment.ChatBottomEmoticonFragment;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.model.ShareModel;
import com.mivator.service.cache.model.CommentModel;
import com.mivator.service.cache.model.PostRecommendModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.common.XYConfig;
import com.mivator.service.http.HttpPostFileCommon;
import com.mivator.service.listener.HttpCompleteListener;
import com.mivator.service.manager.ContactManager;
import com.mivator.service.manager.StarShowManager;
import com.mivator.service.model.entity.User;
import com.mivator.service.util.Emoticon;
import com.mivator.service.util.JsonUtil;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.mivator.service.util.MivatorHelper;
import com.mivator.service.util.XyDateUtil;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.ui.util.CommonUtils;
import com.mivator.ui.util.SpannableStringUtil;
import com.mivator.ui.util.StartShowUtil;
import com.common.utils.ToastUtil;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.utils.AppHelper;
import com.mivator.utils.BroadcastHelper;
import com.mivator.utils.FileUtils;
import com.common.utils.KeyboardUtils;
import com.mivator.utils.NotificationUtil;
import com.mivator.utils.SPUtil;
import com.mivator.utils.UserCacheUtil;
import com.mivator.utils.XyShareUtil;
import com.mivator.utils.XyStringHelper;
import com.mivator.voice.recorder.VoiceWindowNew;
import com.mivator.widget.LastItemVisibleListView;
import com.mivator.widget.OnLastItemVisibleListener;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * Receives list row clicks, the list's last-item-visible paging callback and the clicks of the
 * title bar and header buttons, each handled in the methods below.
 */
public class AllScoreActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener,
		OnLastItemVisibleListener, View.OnClickListener {

	private List<CommentModel> list;
	private final static String TAG = "AllScoreActivity";

	protected static final int ADD_IS_LIKE = 1;

	protected static final int CANCEL_IS_LIKE = 0;

	/**
	 * Request code for the score screen opened from the to-score button; onActivityResult matches
	 * it to read the score the viewer gave.
	 */
	public static final int REQUEST_CODE = 123;

	private LastItemVisibleListView mListView;

	private ImageView tvUserFlag;

	private RatingBar rbScore;
	private TextView tvScore;
	private TextView mFliterTxt;
	private LinearLayout mFilter;
	/** 没有数据提示view */
	private LinearLayout noDataView;
	private Button mScoreBtn, mShareScoreBtn, mScoreLineBtn, mToScoreBtn;

	private ImageView mReport, mFollowBtn;

	private View mTipsView;

	protected XyImageLoader mImageLoader = XYApplication.getInstance().getImageLoader();

	protected Emoticon emoticon;

	protected AlertDialog deleteCommentDialog;

	/**
	 * deleteCommentById and deleteCommentPosition name the comment picked for deletion; they are
	 * set before the dialog shows, and confirmClickListener and deleteComment read them.
	 */
	protected int deleteCommentById;

	protected int deleteCommentPosition;

	/**
	 * Id of the top-level score row last clicked; a direct comment is sent against it as TOPIC_ID,
	 * and it stays null until such a click.
	 */
	protected Integer dynamicId;

	/**
	 * Length in milliseconds of the fade-out played on the follow button after a tap, so the fade
	 * takes 1.5 seconds.
	 */
	private static final int DURATION_TIME = 1500;

	/**
	 * Page number of the last list request; it starts at 1, the refresh paths reset it to 1, and
	 * it rises by one each time the last row becomes visible.
	 */
	private int pageIndex = 1;

	protected int commentPage = 1;

	protected XyProgressBar xyProgressBar;

	/**
	 * True when the next list reply should replace the adapter contents and false when it should
	 * be appended; the refresh paths set it and onLastItemVisible clears it.
	 */
	private boolean isRefresh = true;

	private PullToRefreshLayout mPullToRefreshLayout;

	/**
	 * type, id and typeHot are read from the launching intent in init and are only passed on to
	 * senMessageToCore.
	 */
	private int type;

	private int id;

	/**
	 * Id of the user whose scores are shown, taken from the string "ID" extra; showData drops list
	 * replies carrying another ID, and shareTo shares this user.
	 */
	private String userId;

	/**
	 * Text of the comment being sent; the send button copies it from the input box just before
	 * sendComment reads it.
	 */
	private String edtContent;

	protected HttpUtils http;

	protected Object forwardData;

	/**
	 * Filter choices delivered with each list reply as VALUE_1 and handed to
	 * ContactFilterActivity; the position that screen returns indexes into this list.
	 */
	private ArrayList<PostRecommendModel> filterList = new ArrayList<PostRecommendModel>();

	public static final int REQUEST_CODE_FILTER_TYPE = 1;

	/**
	 * Order or filter type sent as TYPE with every list request; it is 0 until the filter screen
	 * returns a TYPE that replaces it.
	 */
	private int mOrder = 0;

	private UMSocialService mController;

	/**
	 * Pull-to-refresh handler: it resets paging and clears allList before asking for page 1, so
	 * the reply replaces the list instead of being appended.
	 */
	private OnRefreshListener onRefreshListener = new OnRefreshListener() {

		@Override
		public void onRefreshStarted(View view) {
			isRefresh = true;
			pageIndex = 1;
			allList.clear();
			getScoreList(userId, 1, mOrder);
		}
	};

	private int typeHot;

	protected RelativeLayout rightImage;

	protected TextView rightTv;

	protected TextView tvTitle;

	/** 点击关注事件 */
	private FollowClick followClick = new FollowClick();

	private ImageView dashangLevel;

	private ImageView sinaVerified;

	private ImageView starBlue;

	private ImageView starGreen;

	protected RelativeLayout leftLayout;

	protected void onSendComment(Long aLong) {

		sendComment(aLong);

	}

	/**
	 * Handles a tap on the header follow button. For a logged-in viewer the button swaps to the
	 * success image and fades out over DURATION_TIME while a follow broadcast is sent for the
	 * shown user; a viewer without a token goes to the login screen.
	 */
	private class FollowClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// 未登录 跳转
			if (!TextUtils.isEmpty(UserCacheUtil.getToken())) {
				ImageView img = (ImageView) v;
				img.setImageDrawable(context.getResources().getDrawable(R.drawable.main_recommend_follow_success));
				ObjectAnimator anim = ObjectAnimator.ofFloat(v, "alpha", 1.0f, 0f);
				anim.setDuration(DURATION_TIME);
				anim.start();
				// modelUser is read at tap time, so the follow targets the user from the latest
				// list reply rather than the one shown when the listener was attached.
				BroadcastHelper.addFollow(modelUser.getUserid(), TAG);
			} else {
				startActivity(new Intent(context, LoginActivity.class));
			}
		}
	};

	protected int getPageType() {
		return 0;
	}

	/**
	 * User whose page is shown. It is a blank User from init until showData replaces it with the
	 * VALUE_2 entry of a list reply, which also drives initTitleText.
	 */
	private User modelUser;

	private TextView tvWeekScoreNum;

	private TextView tvScoreNum;

	private ImageView ivBlackStar;

	private TextView tvScoreSprit;

	protected LoadFailView loadFailView;

	private LinearLayout loadingBar;

	private AllScoreListAdapter mAdapter;

	private TextView tip;

	/**
	 * isSelf and isScored are set by initTitleText. isSelf is true when no user id is cached or
	 * the cached id equals the shown user; isScored is true when another user's page reports that
	 * the viewer has already voted.
	 */
	private boolean isSelf = false;

	private boolean isScored = false;

	// UI
	protected LinearLayout addCommentLayout;

	protected Button btnInputVoice;

	protected ImageButton btnSend;

	protected CheckBox cbCheckPrivateMsg;

	protected CheckBox cbVoicePrivateMsg;

	protected ImageButton ivVoiceSpeak;

	protected ImageView ivDeleteReplay;

	protected ProgressDialog replayCommentDialog;

	private LinearLayout buttomLL;

	protected ImageButton ivEmoticon;

	protected View viewVoiceOption;

	protected View viewVoicePrivateMsg;

	protected LinearLayout viewPrivateMsg;

	protected EditText etReplayComment;

	protected View rootView;
	private View replayLayout;

	protected TextView tvReplayName;
	// 是否为私信图标点击方式
	protected boolean directComment;

	// 评论同时转发
	protected CheckBox cbCommentForward;

	protected ProgressBar pbLoading;

	protected ChatBottomEmoticonFragment mChatBottomEmoticonFragment;

	protected boolean cancelSendVoice = false;

	protected VoiceWindowNew mVoiceWindow = null;

	/**
	 * True while the input bar is in text mode; the emoticon and voice buttons flip it, and
	 * showCommentLayout and a touch on the input box set it back.
	 */
	protected boolean isText = true;
	private ImageView commentDetailIcon;
	private TextView commentDetailNickName;
	/**
	 * Rows backing the list, in display order and without the header. Row clicks and deletions
	 * index into it, new comments are inserted at its front, and refreshes clear it.
	 */
	private ArrayList<StarContactModel> allList = new ArrayList<StarContactModel>();
	/**
	 * Whether the comment is private; both private-message check boxes write it, and sendComment
	 * sends it as IS_PRIVATE_COMMENT 1 or 0.
	 */
	protected boolean isPrivate;
	/**
	 * Opens the filter screen with the current choices and order; its result comes back under
	 * REQUEST_CODE_FILTER_TYPE in onActivityResult.
	 */
	private View.OnClickListener toContactFilterClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(AllScoreActivity.this, ContactFilterActivity.class);
			intent.putExtra("VALUE", filterList);
			intent.putExtra("VALUE_1", mOrder);
			startActivityForResult(intent, REQUEST_CODE_FILTER_TYPE);
			((Activity) context).overridePendingTransition(R.anim.score_activity_up, R.anim.score_activity_nomal);

		}
	};

	@Override
	protected void findViewById() {
		initView();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_allscore_page;
	}

	/**
	 * Sets up the screen after the views are bound: emoticon panel, voice recorder, delete dialog,
	 * progress bar, load-fail view and adapter. It then reads the shown user id, fits the title
	 * bar and input bar to the viewer, and sends the first list request.
	 */
	@Override
	protected void init() {
		Logger.d(TAG, "init");
		// The panel is added and then hidden at once, so it exists for a later showFragment but
		// starts closed.
		mChatBottomEmoticonFragment = new ChatBottomEmoticonFragment(mEmoticonListener);
		mChatBottomEmoticonFragment.hideGifEmoticon();
		addFragment(R.id.emoticon_layout_id, mChatBottomEmoticonFragment);
		hideFragment(mChatBottomEmoticonFragment);

		// The recorder takes mListView, so initView must already have bound the list when this
		// runs.
		mVoiceWindow = new VoiceWindowNew(this, mListView, mRecordListener);

		emoticon = Emoticon.getInstance(context);

		// 删除评论 对话框控件
		String title = getString(R.string.xy_delete_comment);
		String messsage = getString(R.string.xy_delete_comment);
		// The dialog is built once and reused; its confirm handler deletes whichever comment id
		// the last click stored.
		deleteCommentDialog = DialogFactory.createXYConfirmDialog(context, title, messsage, confirmClickListener);
		xyProgressBar = new XyProgressBar(this);

		http = new HttpUtils();

		loadingBar.setVisibility(View.VISIBLE);

		loadFailView = new LoadFailView(this);
		loadFailView.setOnReloadDataListener(onReloadDataListener);

		if (modelUser == null) {
			modelUser = new User();
		}

		mAdapter = new AllScoreListAdapter(this);
		mListView.setAdapter(mAdapter);

		// getExtras() is read without a null check, so the launching intent must carry extras with
		// a string "ID".
		userId = getIntent().getExtras().getString("ID");

		// The title bar shows the score-rules link only on the viewer's own page; onClick opens
		// the rules page.
		if (!TextUtils.isEmpty(userId) && userId.equals(UserCacheUtil.getUserId())) {
			rightImage.setVisibility(View.VISIBLE);
			rightTv.setVisibility(View.VISIBLE);
			rightTv.setText(R.string.score_rule);
			rightImage.setOnClickListener(this);
		} else {
			rightImage.setVisibility(View.GONE);
		}

		// 没有登录 隐藏输入控件的位置
		if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
			// Without a login token, both the bottom bar and the comment input stay hidden.
			buttomLL.setVisibility(View.GONE);
			addCommentLayout.setVisibility(View.GONE);
		}

		// The reply arrives later as a GET_SCORE_USER_LIST broadcast tagged with TAG, and showData
		// handles it.
		getScoreList(userId, 1, mOrder);

		Intent intent = this.getIntent();
		// The same "ID" key is read again, this time as an int; getIntExtra gives the -1 default
		// when the value is missing or is not an int.
		type = intent.getIntExtra("TYPE", -1);
		id = intent.getIntExtra("ID", -1);
		typeHot = intent.getIntExtra("IS_HOT_ZAN_COMMENT", -1);
		list = new ArrayList<CommentModel>();
		// 设置键盘
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);

		// Sent after the list request; when the device is offline, senMessageToCore shows the
		// load-fail view instead.
		senMessageToCore(id, type, typeHot);

		// Any touch on the list closes the emoticon panel.
		mListView.setXOnTouchListener(xOnTouchListener);

	}

	/**
	 * Replaces the action bar with a custom title layout and binds its left and right areas. The
	 * right image is hidden, so the right area shows only text, and only where init makes it
	 * visible.
	 */
	@Override
	protected void initTitle() {
		super.initTitle();
		ActionBar bar = this.getActionBar();
		bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		bar.setCustomView(R.layout.actionbar_title);
		tvTitle = (TextView) this.findViewById(R.id.actionbar_title_text_id);
		tvTitle.setText(R.string.face_score_all);

		rightImage = (RelativeLayout) this.findViewById(R.id.actionbar_right_layout_id);
		leftLayout = (RelativeLayout) this.findViewById(R.id.actionbar_left_layout_id);
		rightTv = (TextView) this.findViewById(R.id.actionbar_right_txt_id);
		this.findViewById(R.id.actionbar_right_image_id).setVisibility(View.GONE);
		leftLayout.setOnClickListener(this);

	}

	/** 初始化界面控件 */
	private void initView() {

		mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.ptr_listview_layout);

		mTipsView = findViewById(R.id.loading_data_tips_all_score);

		mScoreBtn = (Button) findViewById(R.id.all_score_btn);
		mShareScoreBtn = (Button) findViewById(R.id.all_score_share_btn);
		mScoreLineBtn = (Button) findViewById(R.id.all_score_line_btn);
		mToScoreBtn = (Button) findViewById(R.id.all_score_score_btn);

		// The header is inflated separately and added to the list, so its views are found through
		// head, and the first data row sits at list position 1.
		View head = LayoutInflater.from(this).inflate(R.layout.layout_all_score_head, null);
		tip = (TextView) head.findViewById(R.id.tips);

		starBlue = (ImageView) head.findViewById(R.id.timeline_star_blue_image_id);
		dashangLevel = (ImageView) head.findViewById(R.id.dashang_level_image_id);
		starGreen = (ImageView) head.findViewById(R.id.timeline_star_green_image_id);

		tvUserFlag = (ImageView) head.findViewById(R.id.timeline_v_image_id);
		sinaVerified = (ImageView) head.findViewById(R.id.sina_v_image_id);

		mFliterTxt = (TextView) head.findViewById(R.id.score_filter_txt);
		buttomLL = (LinearLayout) findViewById(R.id.buttom_ll);
		mListView = (LastItemVisibleListView) findViewById(R.id.ptr_listview);
		mListView.addHeaderView(head);

		commentDetailIcon = (ImageView) head.findViewById(R.id.all_comment_detail_icon);

		commentDetailNickName = (TextView) head.findViewById(R.id.all_score_nickname);

		rbScore = (RatingBar) head.findViewById(R.id.ratingbar_Small);
		tvScore = (TextView) head.findViewById(R.id.tv_myscore_id);
		tvScoreNum = (TextView) head.findViewById(R.id.tv_score_num_id);
		ivBlackStar = (ImageView) head.findViewById(R.id.iv_reciver_ratingbar_black);
		tvWeekScoreNum = (TextView) head.findViewById(R.id.tv_score_num_week_id);
		tvScoreSprit = (TextView) head.findViewById(R.id.tv_sprit);

		mFilter = (LinearLayout) head.findViewById(R.id.all_score_filter);
		mFollowBtn = (ImageView) head.findViewById(R.id.all_score_follow);
		mFilter.setOnClickListener(toContactFilterClickListener);
		// 数据加载布局
		loadingBar = (LinearLayout) findViewById(R.id.loading_data_tips);

		noDataView = (LinearLayout) findViewById(R.id.nodata_id);

		// Turns off the list's own no-more text; showData shows or hides the no-more tips for each
		// page.
		mListView.showNoMoreText(false); // 不显示 没有更多数据
		mListView.setOnItemClickListener(this);
		mListView.setOnLastItemVisibleListener(this);
		// Keeps softInputOpen current on every layout pass; showCommentLayout reads it.
		mListView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

		// Any child of the refresh layout can start a pull, and a pull calls onRefreshListener.
		ActionBarPullToRefresh.from(this).allChildrenArePullable().listener(onRefreshListener)
				.setup(mPullToRefreshLayout);

		// 加载评论框 需要用到的控件
		ivEmoticon = (ImageButton) findViewById(R.id.iv_emoticon);
		etReplayComment = (EditText) findViewById(R.id.et_replay_comment);
		addCommentLayout = (LinearLayout) findViewById(R.id.add_comment_layout);
		ivVoiceSpeak = (ImageButton) findViewById(R.id.iv_voice_speak);
		viewVoiceOption = findViewById(R.id.voice_private_layout);
		viewVoicePrivateMsg = findViewById(R.id.private_voice_msg_layout);// 隐藏语音控件
		viewPrivateMsg = (LinearLayout) findViewById(R.id.ll_is_private_msg);

		cbCommentForward = (CheckBox) findViewById(R.id.cb_comment_and_forward);
		cbVoicePrivateMsg = (CheckBox) findViewById(R.id.cb_voice_check_private_msg);
		cbCheckPrivateMsg = (CheckBox) findViewById(R.id.cb_check_private_msg);
		btnInputVoice = (Button) findViewById(R.id.btn_input_voice);
		btnSend = (ImageButton) findViewById(R.id.btn_send);
		tvReplayName = (TextView) findViewById(R.id.tv_replay_name);
		ivDeleteReplay = (ImageView) findViewById(R.id.iv_delete_replay);
		replayLayout = findViewById(R.id.input_layout);
		pbLoading = (ProgressBar) findViewById(R.id.load_more_list_progress);

		etReplayComment.setOnTouchListener(etReplayOnTouchListener);
		btnInputVoice.setOnTouchListener(btnInputVoiceOnTouchListener);
		ivVoiceSpeak.setOnClickListener(ivVoiceSpeakClickListener);
		cbVoicePrivateMsg.setOnCheckedChangeListener(cbVoicePrivateMsgCheckedListener);
		cbCheckPrivateMsg.setOnCheckedChangeListener(cbPrivateCheckedListener);
		btnSend.setOnClickListener(btnSendClickListener);
		ivEmoticon.setOnClickListener(ivEmoticonClickListener);
		// The private-message row starts hidden, and resetToDefaultInput hides it again.
		viewPrivateMsg.setVisibility(View.GONE);

	}

	/**
	 * Fills the header and the score buttons from the user in a list reply; showData calls it each
	 * time a reply carries a user.
	 */
	public void initTitleText(User modelUser) {

		setUserFlag(tvUserFlag, sinaVerified, modelUser);
		StartShowUtil.setUserType(dashangLevel, starBlue, starGreen, modelUser);

		// The follow button appears only for a logged-in viewer on another user's page, and only
		// when neither getIsDouble() nor getIsFollower() is 1; it is then tagged and given
		// followClick.
		if (UserCacheUtil.getUserId() != null && !UserCacheUtil.getUserId().equals(userId)) {
			if (modelUser != null && modelUser.getIsDouble() != null && modelUser.getIsDouble() == 1) {
				mFollowBtn.setVisibility(View.GONE);
			} else if (modelUser.getIsFollower() != null && modelUser.getIsFollower() == 1) {
				mFollowBtn.setVisibility(View.GONE);
			} else {
				mFollowBtn.setImageDrawable(getResources().getDrawable(R.drawable.btn_follow_normal));
				mFollowBtn.setOnClickListener(followClick);
				mFollowBtn.setTag(getString(R.string.cooperation_follow));
				mFollowBtn.setVisibility(View.VISIBLE);
			}

		} else {
			mFollowBtn.setVisibility(View.GONE);
		}

		// The portrait URL is built for size "150", the same size createShareModel uses.
		String portraitUrl = XyImage.getImageSizeUrl(modelUser.getLogourl(), "150");

		mImageLoader.displayImage(commentDetailIcon, portraitUrl, XyImageLoader.ImageUtilType.FinalBitmap);

		commentDetailNickName.setText(modelUser.getNickname());
		commentDetailNickName.setOnClickListener(new ActivityUtil.ToPersonalHomePage(context, modelUser.getUserid()));

		float score = modelUser.getScore();
		ColorStateList gray = getResources().getColorStateList(R.color.xy_gray_m);

		// The rating shows only once more users than getMinScoreUserCount() have scored. A
		// negative score swaps the stars for the black-star image and a gray negative label;
		// otherwise the rating bar gets half the score.
		if (modelUser.getScoreUserCount() != null && modelUser.getScoreUserCount() > modelUser.getMinScoreUserCount()) {
			if (score < 0) {
				rbScore.setVisibility(View.GONE);
				ivBlackStar.setVisibility(View.VISIBLE);
				tvScore.setText("负分");
				tvScore.setTextColor(gray);
			} else {
				ivBlackStar.setVisibility(View.GONE);
				// BigDecimal rounds the halved score to two places, half up, so a score of 9 gives
				// 4.50 and 8.5 gives 4.25 before setRating.
				BigDecimal b = new BigDecimal(modelUser.getScore() / 2);
				float rate = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
				rbScore.setRating(rate);
				tvScore.setText(CommonUtils.getScrore(modelUser.getScore()));
			}

		} else {
			rbScore.setVisibility(View.GONE);
			tvScore.setVisibility(View.GONE);
			ivBlackStar.setVisibility(View.GONE);
			tip.setVisibility(View.VISIBLE);
			tip.setText(getResources().getString(R.string.no_score));
		}

		// A null weekly or total count is treated as 0.
		int weekNum = 0;
		if (modelUser.getScoreWeekUserCount() != null) {
			weekNum = modelUser.getScoreWeekUserCount();
		}
		String weekNums = getString(R.string.common_score_num_week, weekNum);

		int num = 0;
		if (modelUser.getScoreUserCount() != null) {
			num = modelUser.getScoreUserCount();
		}
		String numbers = getString(R.string.common_score_num, num);

		// Picks which counts to show. A total of 10 with 3 this week shows both with the
		// separator; 0 this week and a total of 5 shows only the total; 4 and 4 shows only the
		// weekly count; anything else, such as 0 and 0 or a weekly count above the total, hides
		// all three.
		if (num > weekNum && weekNum > 0) {
			tvScoreNum.setVisibility(View.VISIBLE);
			tvScoreSprit.setVisibility(View.VISIBLE);
			tvWeekScoreNum.setVisibility(View.VISIBLE);
			tvScoreNum.setText(numbers);
			tvWeekScoreNum.setText(weekNums);
		} else if (weekNum == 0 && num > 0) {
			tvScoreNum.setVisibility(View.VISIBLE);
			tvScoreSprit.setVisibility(View.GONE);
			tvWeekScoreNum.setVisibility(View.GONE);
			tvScoreNum.setText(numbers);
		} else if (weekNum == num && weekNum > 0) {
			tvScoreNum.setVisibility(View.GONE);
			tvScoreSprit.setVisibility(View.GONE);
			tvWeekScoreNum.setVisibility(View.VISIBLE);
			tvWeekScoreNum.setText(weekNums);
		} else {
			tvScoreNum.setVisibility(View.GONE);
			tvScoreSprit.setVisibility(View.GONE);
			tvWeekScoreNum.setVisibility(View.GONE);
		}

		ColorStateList blue = getApplicationContext().getResources().getColorStateList(R.color.xy_blue);

		// Gender 0 selects the alternate wording of the share button; any other value uses the
		// default wording.
		if (modelUser.getGender() == 0) {
			mShareScoreBtn.setText(getString(R.string.lets_other_to_score_she));
		} else {
			mShareScoreBtn.setText(getString(R.string.lets_other_to_score));
		}

		// On another logged-in user's page, getIsVote() 0 shows only the button to score.
		// Otherwise the viewer's given score shows with the share buttons, and the comment input
		// is hidden. The viewer's own page, or any page without a cached user id, shows only the
		// invite-to-score button in blue.
		if (!TextUtils.isEmpty(UserCacheUtil.getUserId()) && (!UserCacheUtil.getUserId().equals(modelUser.getUserid()))) {
			isSelf = false;

			if (modelUser.getIsVote() == 0) {
				isScored = false;
				mShareScoreBtn.setVisibility(View.GONE);
				mScoreLineBtn.setVisibility(View.GONE);
				mScoreBtn.setVisibility(View.GONE);
				mToScoreBtn.setVisibility(View.VISIBLE);
				mToScoreBtn.setOnClickListener(this);

			} else {
				isScored = true;
				mScoreLineBtn.setVisibility(View.VISIBLE);
				mShareScoreBtn.setVisibility(View.VISIBLE);
				mScoreBtn.setVisibility(View.VISIBLE);
				mToScoreBtn.setVisibility(View.GONE);
				addCommentLayout.setVisibility(View.GONE);
				// getMyScore() is cast to int, which drops any fraction; -1 and 0 get their own
				// labels, and any other value is passed as a number.
				int scoreNum = (int) modelUser.getMyScore();
				if (scoreNum == -1) {
					String result = getString(R.string.common_score_dec, "负");
					int color = context.getResources().getColor(R.color.xy_orange);

					// The orange highlight runs from character 3 to the end of the text;
					// onActivityResult applies the same span.
					SpannableString highlightText = SpannableStringUtil.highlightText(result, 3, result.length(), color);
					mScoreBtn.setText(highlightText);
				}

				else if (scoreNum == 0) {
					String result = getString(R.string.common_score_dec, "0");
					int color = context.getResources().getColor(R.color.xy_orange);

					SpannableString highlightText = SpannableStringUtil.highlightText(result, 3, result.length(), color);
					mScoreBtn.setText(highlightText);

				} else {

					String result = getString(R.string.common_score_dec, scoreNum);
					int color = context.getResources().getColor(R.color.xy_orange);

					SpannableString highlightText = SpannableStringUtil.highlightText(result, 3, result.length(), color);
					mScoreBtn.setText(highlightText);
				}

				mShareScoreBtn.setOnClickListener(this);

			}
		} else {
			isSelf = true;
			mScoreLineBtn.setVisibility(View.GONE);
			mShareScoreBtn.setVisibility(View.GONE);
			mScoreBtn.setVisibility(View.VISIBLE);
			mToScoreBtn.setVisibility(View.GONE);
			mScoreBtn.setTextColor(blue);
			mScoreBtn.setText(R.string.call_other_to_score);
			mScoreBtn.setOnClickListener(this);
		}

	}

	/**
	 * Refreshes from code rather than from a pull: it scrolls to the top, shows the refresh
	 * spinner, resets paging and clears allList before asking for page 1.
	 */
	private void setRefreshing() {
		isRefresh = true;
		pageIndex = 1;
		mListView.setSelection(0);
		mPullToRefreshLayout.setRefreshing(true);
		allList.clear();
		getScoreList(userId, 1, mOrder);
	}

	/**
	 * Asks for the next page and clears isRefresh so that page's reply is appended by addData
	 * instead of replacing the list. showData turns this callback off once a page has fewer than
	 * 20 rows.
	 */
	@Override
	public void onLastItemVisible() {
		pageIndex++;
		getScoreList(userId, pageIndex, mOrder);
		isRefresh = false;
	}

	/**
	 * Sends GET_SCORE_USER_LIST to ContactManager with the user, page and order. The TAG lets
	 * onReceive ignore list replies meant for other screens, and ONLYSCORES is always sent as 0.
	 */
	public void getScoreList(String userId, int index, int order) {

		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", ContactManager.TAG);
		bundle.putString("ID", userId);
		bundle.putInt("PAGE", index);
		bundle.putInt("TYPE", order);
		bundle.putInt("ONLYSCORES", 0);
		bundle.putString("TAG", TAG);

		XYApplication.sendMessageToCore("GET_SCORE_USER_LIST", bundle);
	}

	/**
	 * Actions this screen listens for; replies to requests sent through sendMessageToCore come
	 * back under these names.
	 */
	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		filter.addAction("GET_SCORE_USER_LIST");
		filter.addAction("FOLLOW");
		filter.addAction("STAR_SCORE_REPLAY_COMMENT");
		filter.addAction("STAR_DELETE_COMMENT");
		filter.addAction("STAR_SCORE_DIRECT_COMMENT");
		filter.addAction("ADD_BLACK_LIST_AND_REPORT");
		filter.addAction("SHARE_TO");
	}

	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	/**
	 * Routes each broadcast by action. Only the list and share replies are checked against TAG;
	 * reply, delete and direct-comment results are handled whatever their tag. A type of 0 means
	 * success in every branch.
	 */
	@Override
	public void onReceive(String action, int type, Bundle bundle) {
		// Stops the refresh spinner on every broadcast before any filtering, so the spinner also
		// stops when the list request fails.
		mPullToRefreshLayout.setRefreshComplete();

		Logger.d(TAG, "action:" + action + ",type:" + type);
		// A broadcast without a bundle or action is ignored once the spinner is stopped.
		if (bundle == null || TextUtils.isEmpty(action)) {
			return;
		}
		String tag = bundle.getString("TAG");
		if (action.equals("GET_SCORE_USER_LIST") && !TextUtils.isEmpty(tag) && tag.equals(TAG)) {
			showData(type, bundle);
		} else if (action.equals("STAR_SCORE_REPLAY_COMMENT")) {
			replayComment(type, bundle);
		} else if (action.equals("STAR_DELETE_COMMENT")) {
			deleteComment(type, bundle);
		} else if (action.equals("STAR_SCORE_DIRECT_COMMENT")) {
			directComment(type, bundle);
		} else if (action.equals("ADD_BLACK_LIST_AND_REPORT")) {
			if (type == 0) {
				ToastUtil.showShortToast(context, R.string.common_handle_success);
			} else {
				ToastUtil.showShortToastMessage(context, bundle.getString("DESC"));
			}
		} else if (action.equals("SHARE_TO")) {
			// A share starts only for SHARE_TYPE 9 carrying this screen's tag and type 0.
			int shareToType = bundle.getInt("SHARE_TYPE");
			if (shareToType == 9) {
				if (!TextUtils.isEmpty(tag) && tag.equals(TAG) && type == 0) {

					String shareContent = bundle.getString("SHARE_CONTENT");
					String title = bundle.getString("SHARE_TITLE");
					String pic = bundle.getString("SHARE_PIC");
					String url = bundle.getString("SHARE_URL");
					int shareTo = bundle.getInt("SHARE_TO");

					// SHARE_TO 1 shares to the WEIXIN target with a title; any other value shares
					// to WEIXIN_CIRCLE with a null title.
					if (shareTo == 1) {
						this.mController = XyShareUtil.getShareServiceFactory(this, title, shareContent, pic, url);
						this.textAndPicShare(SHARE_MEDIA.WEIXIN);
					} else {
						this.mController = XyShareUtil.getShareServiceFactory(this, null, shareContent, pic, url);
						this.textAndPicShare(SHARE_MEDIA.WEIXIN_CIRCLE);
					}
				}
			}

		}

	}

	/**
	 * Handles the result of a delete started from the confirm dialog. Success with VALUE true
	 * removes the row at deleteCommentPosition and redraws the list; a failed request shows a
	 * network error.
	 */
	private void deleteComment(int type, Bundle bundle) {
		Logger.e(TAG, "----------deleteComment");
		xyProgressBar.hide();
		if (type == 0) {
			boolean result = bundle.getBoolean("VALUE");
			if (result) {
				// The size check stops a stale position from throwing when the list has shrunk
				// since the click.
				if (allList.size() > deleteCommentPosition) {
					allList.remove(deleteCommentPosition);
					mAdapter.refresh(allList);
				}
			}
		} else {
			Toast.makeText(context, getString(R.string.net_error_1), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Handles a posted reply. On success the returned row is marked as a reply (itemType 2) and
	 * put at the top, the input returns to the bottom bar, the list scrolls up and the daily
	 * comment count rises; on failure the bundle's error is shown.
	 */
	private void replayComment(int type, Bundle bundle) {
		xyProgressBar.hide();
		if (type == 0) {
			StarContactModel model = bundle.getParcelable("VALUE");
			model.itemType = 2;
			allList.add(0, model);
			mAdapter.refresh(allList);

			noDataView.setVisibility(View.GONE);
			buttomLL.setVisibility(View.VISIBLE);
			addCommentLayout.setVisibility(View.GONE);
			closeReplayComment();
			resetToDefaultInput();
			scroll2FirstComment();
			commentCountActiveUser(context);
		} else {
			NotificationUtil.showRequestErrorMsg(context, bundle);
		}
	}

	/**
	 * Handles a posted direct comment exactly as replayComment handles a reply, including itemType
	 * 2 and insertion at the top.
	 */
	private void directComment(int type, Bundle bundle) {
		xyProgressBar.hide();
		if (type == 0) {
			StarContactModel model = bundle.getParcelable("VALUE");
			model.itemType = 2;
			allList.add(0, model);
			mAdapter.refresh(allList);

			noDataView.setVisibility(View.GONE);
			buttomLL.setVisibility(View.VISIBLE);
			addCommentLayout.setVisibility(View.GONE);
			closeReplayComment();
			resetToDefaultInput();
			scroll2FirstComment();
			commentCountActiveUser(context);
		} else {
			NotificationUtil.showRequestErrorMsg(context, bundle);
		}
	}

	/**
	 * 发送评论
	 */
	private void sendComment(Long aLong) {
		// Each send gets a fresh MESSAGE_ID. The send goes ahead only when there is text or a
		// nonzero audio id, so empty text without audio does nothing.
		String messageId = MivatorHelper.getStringUUID();
		String tag = StarShowManager.TAG;
		if (!TextUtils.isEmpty(edtContent) || (aLong != null && aLong != 0)) {
			Bundle bundle = new Bundle();
			bundle.putString("manager_tag", tag);
			bundle.putString("MESSAGE_ID", messageId);
			bundle.putInt("IS_PRIVATE_COMMENT", isPrivate ? 1 : 0);
			bundle.putString("COMMENT_CONTENT", edtContent);
			bundle.putString("PAGE", TAG);

			// 如果语音不为null，重新设置评论内容
			if (null != aLong && aLong > 0) {
				// A voice comment replaces any typed text with the voice label string and carries
				// the audio id.
				bundle.putLong("audioId", aLong);
				bundle.putString("COMMENT_CONTENT", getString(R.string.xy_voice));
			}

			// 选择 同时转发
			if (cbCommentForward.isChecked()) {
				// forwardtype is added only when the forward box is checked; otherwise the key is
				// absent.
				bundle.putInt("forwardtype", 1);
			}

			// 回复别人 评论
			if (isReply) {
				// A reply targets replayUpId, which the last row click or
				// showReplayCommentEditText stored along with isReply.
				bundle.putInt("ID", replayUpId);
				XYApplication.sendMessageToCore("STAR_SCORE_REPLAY_COMMENT", bundle);
			// 直接 评论
			} else {
				// A direct comment needs dynamicId, which is set only by clicking a top-level row;
				// until then the send is dropped without showing progress.
				if (dynamicId == null) {
					return;
				}
				bundle.putInt("TOPIC_ID", dynamicId);
				bundle.putInt("TYPE", 7);
				XYApplication.sendMessageToCore("STAR_SCORE_DIRECT_COMMENT", bundle);
			}

			// The progress bar stays up until replayComment or directComment hides it when the
			// result broadcast arrives.
			xyProgressBar.show();
			closeSoftInput();
		}
	}

	/**
	 * Applies a GET_SCORE_USER_LIST reply. On type 0 it stores the filter choices and the user,
	 * updates the header, fills or extends the adapter, and sets the empty view and paging; on
	 * failure it shows the VALUE text or a default failure message.
	 */
	private void showData(int type, Bundle bundle) {
		loadingBar.setVisibility(View.GONE);
		mTipsView.setVisibility(View.GONE);
		// A reply whose ID does not equal the current userId is dropped, so a late reply for
		// another user cannot fill this list.
		String id = bundle.getString("ID");
		if (type == 0) {
			// 防止加载过过程中 切换界面 展示错误评分列表
			if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(id) || (!userId.equals(id))) {
				return;
			}
			// VALUE holds the rows, VALUE_1 the filter choices and VALUE_2 the user.
			ArrayList<StarContactModel> modList = bundle.getParcelableArrayList("VALUE");
			filterList = bundle.getParcelableArrayList("VALUE_1");
			modelUser = (User) bundle.getSerializable("VALUE_2");

			allList.addAll(modList);

			// Rows with an upUser are replies (itemType 2) and the rest are top-level scores
			// (itemType 0). allList holds the same objects, so it sees these types too.
			for (StarContactModel starContactModel : modList) {
				if (starContactModel.upUser != null) {
					starContactModel.itemType = 2;
				} else {
					starContactModel.itemType = 0;
				}
			}

			if (modelUser != null) {
				// 修改界面配置
				initTitleText(modelUser);
			}
			// A refresh replaces the adapter contents with this page; a paged load appends the
			// page.
			if (isRefresh) {
				mAdapter.refresh(modList);
			} else {
				mAdapter.addData(modList);
			}

			if (mAdapter.getCount() == 0) {
				noDataView.setVisibility(View.VISIBLE);
			} else {
				noDataView.setVisibility(View.GONE);
			}

			// A page of fewer than 20 rows is treated as the last: the no-more tips show and
			// onLastItemVisible stops firing, while a full page of 20 keeps paging on.
			if (modList != null && modList.size() < 20) {
				mListView.showNoMoreDataTips();
				mListView.enableLastItemVisible(false);
			} else {
				mListView.hideNoMoreDataTips();
				mListView.enableLastItemVisible(true);
			}
			if (modList.size() < 20) {
				mListView.enableLastItemVisible(false);
			} else {
				mListView.enableLastItemVisible(true);
			}
		} else {
			String content = bundle.getString("VALUE");
			if (LocalStringUtils.isEmpty(content)) {
				content = getString(R.string.common_failed);
			}
			ToastUtil.showShortToastMessage(this, content);
		}
	}

	/**
	 * Decides what a row tap does. A visitor goes to login; a tap on one's own comment either just
	 * closes the input or opens the delete dialog; a tap on someone else's comment opens the input
	 * addressed to them. The chosen ids go into fields that sendComment and the delete dialog
	 * read.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 获取该评论 对那个人的动态.
		if (parent != null) {
			// 列表有头部，position 0 为头部
			final int realPosition = position - 1;
			// Position 0 is the header, so realPosition is -1 for it and data rows start at 0.
			Logger.d(TAG, "realPosition:----------" + position);

			if (realPosition != -1 && allList.size() > realPosition) {
				if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
					startActivity(new Intent(context, LoginActivity.class));
				} else {
					StarContactModel model = allList.get(realPosition);
					String userid = UserCacheUtil.getUserId();
					String commentUserId = model.userid;
					Logger.d(TAG, "userid:" + userid + "commentUserId:" + commentUserId);

					// Clicking a top-level score (no upUser) stores its id as dynamicId for a
					// direct comment; on the viewer's own score only the input is closed.
					if (model.upUser == null) {
						isReply = false;
						dynamicId = model.id;
						
						if (userid.equals(commentUserId)) {
							// 我给自己评价
							this.closeSoftInput();
							buttomLL.setVisibility(View.VISIBLE);
							addCommentLayout.setVisibility(View.GONE);
							return;
						}
					} else {
						// Clicking a reply row goes on only when the reply had no addressee, was
						// addressed to the viewer, or was written by the viewer; otherwise isReply
						// is cleared and the input closed.
						replayUpId = model.id;
						isReply = true;
						if (TextUtils.isEmpty(model.upUser.getUserid()) || (model.upUser.getUserid().equals(userid))
								|| userid.equals(commentUserId)) {
							// 被回复者是我或评论者是我时继续处理
						} else {
							isReply = false;
							this.closeSoftInput();
							buttomLL.setVisibility(View.VISIBLE);
							addCommentLayout.setVisibility(View.GONE);
							return;
						}
						// Clicking the viewer's own reply opens the delete dialog for it;
						// deleteComment later removes the allList row at this position.
						if (!TextUtils.isEmpty(userid) && userid.equals(commentUserId)) {
							this.closeSoftInput();
							buttomLL.setVisibility(View.VISIBLE);
							addCommentLayout.setVisibility(View.GONE);
							isReply = false;
							deleteCommentById = model.id;
							deleteCommentPosition = realPosition;
							deleteCommentDialog.show();
							return;
						}
					}

					// Reached for another user's row: the input opens with a hint and label naming
					// that row's author, and a send then becomes a reply or a direct comment
					// depending on isReply.
					if (!TextUtils.isEmpty(userid) && (!userid.equals(commentUserId))) {
						buttomLL.setVisibility(View.GONE);
						addCommentLayout.setVisibility(View.VISIBLE);
						directComment = false;
						etReplayComment.setHint(getString(R.string.replay_comment, model.nickname));
						Logger.e(TAG, "onItemClick  replayUpId = " + replayUpId);
						String content = getString(R.string.replay_comment, model.nickname);
						tvReplayName.setText(content);
						showCommentLayout();
					}
				}
			}

		} else {
			Logger.e(TAG, "----------parent.getAdapter() is null");

		}

	}

	/**
	 * 回复 评论 或者 删除 评论
	 */
	protected void setReplayInfo(final int realPosition, final CommentModel model) {
		// A CommentModel whose fromuserid equals the viewer opens the delete dialog for it; any
		// other comment opens the reply input.
		try {
			Logger.d(TAG, "position:" + realPosition + ",comment:" + model.content);
			String userid = UserCacheUtil.getUserId();
			String commentUserId = model.fromuserid;
			Logger.d(TAG, "userid:" + userid + "commentUserId:" + commentUserId);
			boolean showDeleteComment = (!TextUtils.isEmpty(userid) && userid.equals(commentUserId));
			if (showDeleteComment) {
				deleteCommentById = model.id;
				deleteCommentPosition = realPosition;
				deleteCommentDialog.show();
				return;
			} else {
				showReplayCommentEditText(model);
			}

		} catch (Exception e) {

		}
	}

	/**
	 * Prepares the input to reply to a CommentModel by storing its id as replayUpId and putting
	 * the author's nickname in the hint and label.
	 */
	protected void showReplayCommentEditText(final CommentModel model) {
		directComment = false;
		etReplayComment.setHint(getString(R.string.replay_comment, model.fromuser.nickname));
		replayUpId = model.id;
		Logger.e(TAG, "showReplayCommentEditText    replayUpId=" + replayUpId);
		String content = getString(R.string.replay_comment, model.fromuser.nickname);
		tvReplayName.setText(content);
		showCommentLayout();
	}

	/**
	 * Shows the text input and requests the keyboard. When softInputOpen says the keyboard is
	 * already up, the bottom bar shows instead of the input and the keyboard is hidden from the
	 * focused window; otherwise the input shows and the keyboard is requested. Either way the
	 * emoticon panel closes, text mode is set and the private box is cleared.
	 */
	protected void showCommentLayout() {
		viewVoiceOption.setVisibility(View.GONE);
		etReplayComment.setVisibility(View.VISIBLE);
		addCommentLayout.setVisibility(View.VISIBLE);
		viewVoicePrivateMsg.setVisibility(View.GONE);
		btnInputVoice.setVisibility(View.GONE);
		etReplayComment.requestFocus();
		etReplayComment.setFocusable(true);
		if (softInputOpen) {
			buttomLL.setVisibility(View.VISIBLE);
			addCommentLayout.setVisibility(View.GONE);
			InputMethodManager imm = (InputMethodManager) etReplayComment.getContext().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(etReplayComment, InputMethodManager.SHOW_FORCED);

			if (this.getCurrentFocus() != null)
				imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
		} else {
			buttomLL.setVisibility(View.GONE);
			addCommentLayout.setVisibility(View.VISIBLE);

			InputMethodManager imm = (InputMethodManager) etReplayComment.getContext().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(etReplayComment, InputMethodManager.SHOW_FORCED);

			if (this.getCurrentFocus() != null)
				imm.showSoftInputFromInputMethod(this.getCurrentFocus().getWindowToken(), 0);
		}
		hideFragment(mChatBottomEmoticonFragment);
		// inputShow marks the comment input as open; closeReplayComment and the emoticon button
		// clear it.
		inputShow = true;

		isText = true;
		cbCheckPrivateMsg.setChecked(false);
		// 游客点击评论框时,会弹出软键盘
		if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
			InputMethodManager imm = (InputMethodManager) etReplayComment.getContext().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(etReplayComment, InputMethodManager.SHOW_FORCED);
			if (this.getCurrentFocus() != null)
				imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
		}
	}

	/**
	 * Handles the back area, the rules link and the three header buttons.
	 */
	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.actionbar_left_layout_id:
			// The keyboard is hidden from the focused view's window before the screen finishes.
			InputMethodManager mInputMethodManager = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (mInputMethodManager != null && mInputMethodManager.isActive()) {
				if (this.getCurrentFocus() != null) {
					mInputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
				}
			}
			finish();
			break;
		case R.id.actionbar_right_layout_id: {

			// The rules page URL is XYConfig.SHARE_URL plus a fixed path, opened through
			// ActivityUtil.toBrowser.
			String url = new StringBuilder(String.valueOf(XYConfig.SHARE_URL)).append("/html/app/scorerules.html")
					.toString();
			Bundle bundle = new Bundle();
			bundle.putString("VALUE", url);
			ActivityUtil.toBrowser(context, bundle);

			break;
		}
		case R.id.all_score_btn:
			// On the viewer's own page the share popup is built from the cached login user, and
			// otherwise from the shown user. Only the popup's constructor is called; the instance
			// is not kept.
			if (isSelf) {
				if (!TextUtils.isEmpty(UserCacheUtil.getToken())) {
					User user = UserCacheUtil.getUser(context);
					@SuppressWarnings("unused")
					SharePopWindowDyn pw = new SharePopWindowDyn(context, view, createShareModel(user));
				} else {
					startActivity(new Intent(this, LoginActivity.class));
				}
			} else {
				if (modelUser != null) {
					@SuppressWarnings("unused")
					SharePopWindowDyn pw = new SharePopWindowDyn(context, view, createShareModel(modelUser));
				}
			}
			break;

		case R.id.all_score_share_btn:
			if (modelUser != null) {
				@SuppressWarnings("unused")
				SharePopWindowDyn pw = new SharePopWindowDyn(context, view, createShareModel(modelUser));
			}
			break;

		case R.id.all_score_score_btn:

			// Works only before the viewer has scored: a logged-in viewer opens the score screen
			// for the shown user, and its result comes back under REQUEST_CODE.
			if (!isScored) {
				if (!TextUtils.isEmpty(UserCacheUtil.getToken())) {
					Intent intent = new Intent(this, NewScoreDetailActivity.class);
					intent.putExtra("ID", modelUser.getUserid());
					startActivityForResult(intent, REQUEST_CODE);
					((Activity) context).overridePendingTransition(R.anim.score_activity_up, R.anim.score_activity_nomal);
				} else {
					startActivity(new Intent(context, LoginActivity.class));
				}
			}
			break;
		}

	}

	/**
	 * Builds the share data for a user from their score URL in XYConfig, their share title as the
	 * content, the size-150 portrait and the nickname.
	 */
	private ShareModel createShareModel(User user) {
		ShareModel shareModel = new ShareModel();

		String url = XYConfig.getScoreUrl(user.getUserid());

		shareModel = new ShareModel();
		shareModel.setWeixinUrl(url);

		shareModel.setContent(user.getScoreShareTitle());
		shareModel.setImageUrl(XyImage.getImageSizeUrl(user.getLogourl(), "150"));
		shareModel.setNickName(user.getNickname());
		return shareModel;
	}

	/**
	 * Handles two results. The score screen returns the given score in VALUE, which is shown on
	 * the now-disabled score button before a refresh; the filter screen returns TYPE and POSITION,
	 * which set mOrder and the filter label before a refresh.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == REQUEST_CODE) {
			if (data != null) {
				// A missing VALUE shows as 0.
				int score = data.getIntExtra("VALUE", 0);

				String result = getString(R.string.common_score_dec, score);
				int color = context.getResources().getColor(R.color.xy_orange);
				SpannableString highlightText = SpannableStringUtil.highlightText(result, 3, result.length(), color);
				mScoreBtn.setText(highlightText);
				mScoreBtn.setEnabled(false);
				setRefreshing();
				mToScoreBtn.setVisibility(View.GONE);
				addCommentLayout.setVisibility(View.GONE);
			}
		} else {
			if (requestCode == REQUEST_CODE_FILTER_TYPE) {
				if (data != null) {
					// TYPE is read as any object and parsed through its string form, so either an
					// Integer or a numeric String is accepted.
					mOrder = Integer.valueOf(data.getExtras().get("TYPE").toString());
					int position = data.getExtras().getInt("POSITION");
					// Position 0 keeps the default filter label; any other position reads its name
					// from filterList, so it must fall within the list from the last reply.
					if (position == 0) {
						mFliterTxt.setText(getString(R.string.filter));
					} else {
						mFliterTxt.setText(filterList.get(position).name);
					}
					setRefreshing();
				}
			}
		}
	}

	/**
	 * Passes the verification reason when the user has getWeibo() data and null otherwise; a null
	 * user changes nothing.
	 */
	private void setUserFlag(ImageView iv, ImageView sinaVerified, User user) {
		if (user != null) {

			if (user.getWeibo() == null) {
				XyStringHelper.setUserLevel(context, iv, sinaVerified, user.getLid(), null);
			} else {
				XyStringHelper.setUserLevel(context, iv, sinaVerified, user.getLid(), user.getWeibo().getVerifiedReason());
			}
		}
	}

	/**
	 * The reply label is shown only when it holds text.
	 */
	private void showReplayName() {
		if (!TextUtils.isEmpty(tvReplayName.getText().toString())) {
			tvReplayName.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Clears the reply target and the input, leaving replayUpId at -1; resetToDefaultInput sets it
	 * to 0 right after calling this.
	 */
	private void closeReplayName() {
		try {
			replayUpId = 0;
			Logger.e(TAG, "closeReplayName  replayUpId = " + replayUpId);
			tvReplayName.setVisibility(View.GONE);
			ivDeleteReplay.setVisibility(View.INVISIBLE);
			tvReplayName.setText(null);
			etReplayComment.setText(null);
			etReplayComment.setHint(null);
			replayUpId = -1;
		} catch (Exception e) {
			Logger.e(TAG, "closeReplayName", e);
		}
	}

	/**
	 * Returns the input bar to plain text mode after a post: no reply target, emoticon panel
	 * closed, every check box cleared, voice icon restored and keyboard closed. replayUpId ends at
	 * 0.
	 */
	protected void resetToDefaultInput() {
		closeReplayName();
		btnInputVoice.setVisibility(View.GONE);
		viewVoiceOption.setVisibility(View.GONE);
		etReplayComment.setVisibility(View.VISIBLE);
		tvReplayName.setText(null);
		viewPrivateMsg.setVisibility(View.GONE);
		ivEmoticon.setVisibility(View.VISIBLE);
		btnSend.setVisibility(View.VISIBLE);
		ivVoiceSpeak.setImageResource(R.drawable.chat_mode_voice_s);
		cbCommentForward.setChecked(false);
		cbVoicePrivateMsg.setChecked(false);
		cbCheckPrivateMsg.setChecked(false);
		replayUpId = 0;
		Logger.e(TAG, "resetToDefaultInput    replayUpId=" + replayUpId);
		etReplayComment.setHint(null);
		hideFragment(mChatBottomEmoticonFragment);
		closeSoftInput();

	}

	/**
	 * Clears the typed text, closes the reply progress dialog if there is one and marks the input
	 * closed.
	 */
	protected void closeReplayComment() {
		etReplayComment.setText(null);
		if (replayCommentDialog != null) {
			replayCommentDialog.dismiss();
			replayCommentDialog.cancel();
		}
		inputShow = false;
	}

	/**
	 * Uploads a recorded voice file as AMR with the login token and its duration, then sends a
	 * comment carrying the returned audio id. Without a cached login user the progress bar is
	 * dismissed and nothing is sent.
	 */
	private void uploadVoice(File voiceFile, final int duration) {
		xyProgressBar.show();
		User mUser = UserCacheUtil.getUser(context);
		if (mUser == null) {
			xyProgressBar.dismiss();
		} else {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// FILE_FLAG carries the local path of the file to post.
			params.add(new BasicNameValuePair("FILE_FLAG", voiceFile.getAbsolutePath()));
			params.add(new BasicNameValuePair("token", mUser.getToken()));
			params.add(new BasicNameValuePair("callid", MivatorHelper.getStringUUID()));
			params.add(new BasicNameValuePair("audioDuration", new StringBuilder(String.valueOf(duration)).toString()));
			params.add(new BasicNameValuePair("audioType", "AMR"));
			params.add(new BasicNameValuePair("v", "xjc"));
			params.add(new BasicNameValuePair("uid", mUser.getUserid()));

			new HttpPostFileCommon(XYConfig.AUDIO_API, params, null, new HttpCompleteListener() {

				@Override
				public void HttpComplete(int type, String result) {
					if (type == 0) {
						Logger.d(TAG, "server reply: " + result);
						try {
							// A positive voice id goes on to sendComment, which keeps the progress
							// bar up until the comment result arrives. A non-positive id, a parse
							// error or a failed request dismisses the bar, and the non-positive id
							// and failed request also show the server text with an upload error.
							Long aLong = JsonUtil.getVoiceId(result);
							if (aLong != null && aLong > 0) {
								sendComment(aLong);
							} else {
								xyProgressBar.dismiss();
								ToastUtil
										.showLongToastMessage(AllScoreActivity.this.context,
												new StringBuilder(String.valueOf(result)).append(" 网络连接异常，上传语音失败...")
														.toString());
							}
						} catch (JSONException e) {
							Logger.e(TAG, "uploadVoice", e);
							xyProgressBar.dismiss();
						}
					} else {
						xyProgressBar.dismiss();
						Logger.d(TAG, result);
						ToastUtil.showLongToastMessage(AllScoreActivity.this.context,
								new StringBuilder(String.valueOf(result)).append(" 网络连接异常，上传语音失败...").toString());
					}
				}
			}).start();
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	// 滑到list的第一条评论
	protected void scroll2FirstComment() {
		// Scrolls to list position 0 so the new row at the front of allList comes into view.
		if (allList.size() >= 0) {
			mListView.setSelection(0);
		}
	}

	/**
	 * Counts the viewer's comments in shared preferences under keys built from their user id, and
	 * reports a user_active_more analytics event when the count reaches 4.
	 */
	protected void commentCountActiveUser(Context context) {
		String userId = UserCacheUtil.getUserId();
		String commentCountKey = CommonConstans.getLoginUserCommentCountKey(userId);
		String commentTimeKey = CommonConstans.getLoginUserCommentTimeKey(userId);
		// With no stored time the current time is used, so a first comment is not treated as
		// yesterday's.
		long lastCommentTime = SPUtil.getLong(commentTimeKey, 0l);
		if (lastCommentTime == 0l) {
			lastCommentTime = System.currentTimeMillis();
		}
		int commentCount = SPUtil.getInt(commentCountKey, 0);

		boolean isYesterday = false;
		if (lastCommentTime > 0) {
			isYesterday = XyDateUtil.isYesterday(new Date(lastCommentTime));
		}
		// The stored count restarts at 1 when the last comment was yesterday; otherwise the raised
		// count is stored. For example, a stored 3 becomes 4 and fires the event, while 4 becomes
		// 5 and does not. The check reads the raised local value in both branches.
		commentCount++;
		if (isYesterday) {
			SPUtil.putInt(commentCountKey, 1);
		} else {
			SPUtil.putInt(commentCountKey, commentCount);
		}

		SPUtil.putLong(commentTimeKey, System.currentTimeMillis());
		if (commentCount > 3 && commentCount < 5) {
			HashMap<String, String> map_value = new HashMap<String, String>();
			String isLogin = context.getString(R.string.stat_is_login_user);
			String loginUser = context.getString(R.string.stat_login_user);
			map_value.put(isLogin, loginUser);

			MobclickAgent.onEvent(context, "user_active_more", map_value);
		}
	}

	/**
	 * 查询更多评论
	 */
	private void senMessageToCore(Integer id, int type, int typeHot) {
		// Requests more comments (STAR_COMMENT_MORE) with the intent's id, type and hot flag and
		// the current pageIndex; offline, it shows the load-fail view instead. The fail view is
		// hidden first on every call.
		final boolean connnected = NetUtil.isConnnected(context);
		hideLoadFailLayout();
		if (connnected) {
			Bundle bundle = new Bundle();
			// id is unboxed here, so it must not be null.
			bundle.putInt("ID", id);
			bundle.putString("manager_tag", StarShowManager.TAG);
			bundle.putString("PAGE", TAG);
			bundle.putInt("IS_HOT_ZAN_COMMENT", typeHot);
			bundle.putInt("TYPE", type);
			bundle.putInt("COMMENT_PAGE", pageIndex);
			XYApplication.sendMessageToCore("STAR_COMMENT_MORE", bundle);
		} else {
			showLoadFailLayout();
			Logger.d(TAG, "网络加载失败，显示重试view");
		}
	}

	/**
	 * 重新加载listener
	 */
	private LoadFailView.OnReloadDataListener onReloadDataListener = new LoadFailView.OnReloadDataListener() {

		@Override
		public void onReload() {

		}
	};

	/**
	 * On pause the delete dialog and progress bar close, the recorder pauses and the analytics
	 * page ends.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		deleteCommentDialog.dismiss();
		if (xyProgressBar != null) {
			xyProgressBar.hide();
		}

		if (mVoiceWindow != null) {
			mVoiceWindow.onPause();
		}
		MobclickAgent.onPageEnd("SplashScreen");
		MobclickAgent.onPause(this);

	}

	/**
	 * On resume any leftover progress bar is hidden, and the recorder and analytics resume.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (xyProgressBar != null) {
			xyProgressBar.hide();
		}

		if (mVoiceWindow != null) {
			mVoiceWindow.onResume();
		}
		MobclickAgent.onPageStart("SplashScreen");
		MobclickAgent.onResume(this);
	}

	/**
	 * Releases the voice recorder.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.e(TAG, "onDestroy");

		if (mVoiceWindow != null) {
			mVoiceWindow.onDestory();
		}
	}

	protected void showReplayLayout() {
		replayLayout.setVisibility(View.VISIBLE);
	}

	protected void hideReplayLayout() {
		replayLayout.setVisibility(View.GONE);
	}

	protected void hideLoadFailLayout() {
		loadFailView.hideLoadFailLayout();
	}

	/**
	 * Shows the fail view through showLoadFailLayoutDelay with the loading bar and hides the reply
	 * input.
	 */
	protected void showLoadFailLayout() {
		loadFailView.showLoadFailLayoutDelay(loadingBar);
		hideReplayLayout();
	}
	
	/**
	 * 说点什么 按钮的click
	 */
	private View.OnClickListener btnSendClickListener = new View.OnClickListener() {

		// A visitor goes to login, and blank or whitespace-only text shows a toast. Otherwise the
		// raw, untrimmed text is stored in edtContent and sent as a text comment with no audio id.
		@Override
		public void onClick(View v) {
			Logger.d(TAG, "replay up id : " + replayUpId);
			if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
				Intent intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
			} else if ("".equals(etReplayComment.getText().toString().trim())) {
				ToastUtil.showShortToast(context, R.string.content_not_null);
			} else {
				 edtContent = etReplayComment.getText().toString();
				sendComment(null);
			}
		}

	};
	// 是否回复他人评论
	private boolean isReply = false;
	/**
	 * 表情的点击事件
	 */
	private View.OnClickListener ivEmoticonClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Logger.d(TAG, "点击了表情");
			// In text mode a tap switches to the emoticon panel: the keyboard closes now and the
			// panel shows 200 ms later. In emoticon mode a tap goes back to the text input.
			if (isText) {// 文本输入框显示并且被点击
				inputShow = false;
				isText = false;
				closeFragment = false;
				btnSend.setVisibility(View.VISIBLE);
				viewVoiceOption.setVisibility(View.GONE);
				btnInputVoice.setVisibility(View.GONE);
				etReplayComment.setVisibility(View.VISIBLE);
				TextUtils.isEmpty(tvReplayName.getText().toString());
				// The panel is posted before closeSoftInput runs, so the keyboard close request
				// goes out before the panel appears.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						showFragment(mChatBottomEmoticonFragment);
						mChatBottomEmoticonFragment.hideGifEmoticon();
					}
				}, 200);
				closeSoftInput();
				isText = false;
			} else {
				showCommentLayout();
				isText = true;
			}
		}
	};

	private View.OnTouchListener etReplayOnTouchListener = new View.OnTouchListener() {

		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// On touch-down a visitor is sent to login with the keyboard hidden, while a logged-in
			// user gets text mode with the emoticon panel closed. Returning false lets the
			// EditText handle the touch as usual.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
					KeyboardUtils.hideKeyboardIfActive(context);
					startActivity(new Intent(context, LoginActivity.class));
				} else {
					hideFragment(mChatBottomEmoticonFragment);
					etReplayComment.requestFocus();
					isText = true;
				}
			default:
				break;
			}
			return false;
		}
	};

	/**
	 * 发送语音
	 */
	private View.OnTouchListener btnInputVoiceOnTouchListener = new View.OnTouchListener() {

		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Hold-to-talk: a press starts recording, and a release or cancel stops it. Returning
			// false leaves the button's own touch handling in place.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				Logger.d(TAG, "ACTION_DOWN");
				mVoiceWindow.startRecord();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				Logger.d(TAG, "ACTION_UP");
				mVoiceWindow.stopRecord();
				break;
			// Moves pass raw screen coordinates to fingerMove, which drives the cancel state that
			// onCancelRecord and onNormalRecord record.
			case MotionEvent.ACTION_MOVE:
				// 取消发送语音
				mVoiceWindow.fingerMove(event.getRawX(), event.getRawY());
				break;
			}
			return false;
		}
	};

	/**
	 * 语音点击事件
	 */
	private View.OnClickListener ivVoiceSpeakClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Switches between text and voice input. Voice mode hides the text, send and emoticon
			// controls and shows the hold-to-talk button; text mode restores them, toggles the
			// keyboard and focuses the input.
			if (isText) {
				// 当前是正常的输入文本输状态
				isText = false;
				closeSoftInput();
				viewPrivateMsg.setVisibility(View.GONE);
				hideFragment(mChatBottomEmoticonFragment);
				btnSend.setVisibility(View.GONE);
				etReplayComment.setVisibility(View.GONE);
				ivEmoticon.setVisibility(View.GONE);
				btnInputVoice.setVisibility(View.VISIBLE);
				viewVoiceOption.setVisibility(View.VISIBLE);
				ivVoiceSpeak.setImageResource(R.drawable.chat_mode_text_s);
				showReplayName();
			} else {
				// 正常语言状态
				isText = true;
				KeyboardUtils.toggleKeyboard(context);
				hideFragment(mChatBottomEmoticonFragment);
				btnSend.setVisibility(View.VISIBLE);
				etReplayComment.setVisibility(View.VISIBLE);
				ivEmoticon.setVisibility(View.VISIBLE);
				btnInputVoice.setVisibility(View.GONE);
				viewVoiceOption.setVisibility(View.GONE);
				viewVoicePrivateMsg.setVisibility(View.GONE);
				ivVoiceSpeak.setImageResource(R.drawable.chat_mode_voice_s);
				etReplayComment.requestFocus();
			}
		}
	};

	/**
	 * 清除回复对象
	 */
	public View.OnClickListener ivDeleteReplayClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			closeReplayName();
		}
	};

	private CompoundButton.OnCheckedChangeListener cbVoicePrivateMsgCheckedListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Both private boxes write the same isPrivate flag, so the box changed last wins.
			isPrivate = isChecked;
		}
	};

	private CompoundButton.OnCheckedChangeListener cbPrivateCheckedListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			isPrivate = isChecked;
		}
	};


	/**
	 * 表情Fragment的点击事件
	 */
	private ChatBottomEmoticonFragment.EmoticonListener mEmoticonListener = new ChatBottomEmoticonFragment.EmoticonListener() {
		@Override
		public void onGifEmoticonClick(String filterName) {
		}

		@Override
		public void onSmileyEmoticonClick(int gifId, String emoCode) {
			Logger.d(TAG, "resourceId:" + gifId);
			Logger.d(TAG, "smileyCode:" + emoCode);
			// Puts the tapped smiley into the input box using the shared Emoticon instance.
			StartShowUtil.inputEmoticon(context, etReplayComment, gifId, emoCode, emoticon);

		}

		@Override
		public void onDeleteClick() {
			// 如果点击删除按钮
			Logger.d(TAG, "delelte");
			XyStringHelper.deleteEmoticon(etReplayComment);
		}
	};

	protected boolean closeFragment;

	private VoiceWindowNew.RecordListener mRecordListener = new VoiceWindowNew.RecordListener() {

		// Runs when a recording ends. A cancelled recording's file is deleted, and a length of 0
		// or less shows a too-short toast and deletes the file. Otherwise an existing file is
		// uploaded for a logged-in user, or a visitor is sent to login.
		@Override
		public void onStop(int duration, File voiceFile) {
			Logger.d(TAG, "duration:" + duration + "，voicePath:" + voiceFile);
			if (!cancelSendVoice) {
				if (duration <= 0) {
					ToastUtil.showShortToastMessage(AllScoreActivity.this.context,
							getString(R.string.private_msg_record_time_too_short));
					if (voiceFile != null) {
						FileUtils.deleteFile(voiceFile.getAbsolutePath());
					}
				} else {
					Logger.d(TAG, "正常发送语音消息，且语音文件存在");
					if (voiceFile != null && voiceFile.exists()) {
						if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
							startActivity(new Intent(AllScoreActivity.this.context, LoginActivity.class));
						} else {
							uploadVoice(voiceFile, duration);
						}
					}
				}
			} else {
				Logger.d(TAG, "用户取消发送语音消息");
				if (voiceFile != null) {
					FileUtils.deleteFile(voiceFile.getAbsolutePath());
				}
			}
		}

		@Override
		public void onCancelRecord() {
			Logger.d(TAG, "取消发送语音消息");
			// cancelSendVoice stays true until onNormalRecord clears it; onStop reads it.
			cancelSendVoice = true;
		}

		@Override
		public void onNormalRecord() {
			cancelSendVoice = false;
			Logger.d(TAG, "不取消发送语音消息");
		}
	};
	/**
	 * Id of the comment being replied to. Row clicks and showReplayCommentEditText set it; it is 0
	 * after resetToDefaultInput and -1 after closeReplayName alone.
	 */
	protected int replayUpId;

	private DialogFactory.OnConfirmClickListener confirmClickListener = new DialogFactory.OnConfirmClickListener() {

		@Override
		public void onConfirmClick(DialogInterface dialog, int which) {
			// Does nothing unless a comment id above 0 was stored. The result returns as
			// STAR_DELETE_COMMENT, which onReceive handles without a tag check.
			if (deleteCommentById > 0) {
				xyProgressBar.show();
				Bundle bundle = new Bundle();
				bundle.putString("manager_tag", StarShowManager.TAG);
				bundle.putInt("ID", deleteCommentById);
				// PAGE here carries this fixed name rather than TAG.
				String RECEIVE_TAG = "AllCommentsActivityNew";
				bundle.putString("PAGE", RECEIVE_TAG);
				XYApplication.sendMessageToCore("STAR_DELETE_COMMENT", bundle);
			}
		}

	};

	/**
	 * True while the keyboard appears open, as measured by globalLayoutListener.
	 */
	protected boolean softInputOpen = false;

	private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

		@Override
		public void onGlobalLayout() {
			try {
				// 根据窗口可见区域与根视图高度之差判断软键盘是否弹出
				final Rect r = new Rect();
				View parent = getWindow().getDecorView();
				parent.getWindowVisibleDisplayFrame(r);
				int rootViewHeight = parent.getRootView().getHeight();
				// The keyboard height is the root height minus the visible frame. For example, a
				// 1920 px root with a 1080 px visible frame gives 840, which is above 200, so the
				// keyboard counts as open; a difference of 200 or less counts as closed.
				int keypadHeight = rootViewHeight - (r.bottom - r.top);
				if (keypadHeight > 200) {
					Logger.d(TAG, "键盘弹出111");
					softInputOpen = true;
				} else {
					Logger.d(TAG, "键盘隐藏111");
					softInputOpen = false;
				}
				Logger.d(TAG, "Size: " + keypadHeight);
			} catch (Exception e) {
				Logger.e(TAG, "onGlobalLayout", e);
			}
		}
	};

	/**
	 * Posts the prepared share through mController to the given platform; the listener callbacks
	 * do nothing. onReceive sets mController just before calling this.
	 */
	private void textAndPicShare(SHARE_MEDIA platform) {

		mController.postShare(this, platform, new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {

			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
			}
		});

	}

	protected boolean inputShow;
	/**
	 * Closes the emoticon panel on any list touch and returns false so scrolling and row clicks
	 * still work.
	 */
	private LastItemVisibleListView.XOnTouchListener xOnTouchListener = new LastItemVisibleListView.XOnTouchListener() {

		@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideFragment(mChatBottomEmoticonFragment);
				return false;
			}
		};

	/**
	 * Asks AppHelper to share the shown user's page with this screen's TAG, so the SHARE_TO reply
	 * is picked up in onReceive.
	 */
	public void shareTo(ShareModel shareModel, int targetType, int shareTo) {
		AppHelper.shareTo(userId, targetType, shareTo, TAG);
	}

}
