/*
 * Shows the comments the signed-in user has received and lets them reply by text, emoticon or
 * recorded voice. Loading works by message: getContactList sends a COMMENT_LIST request bundle
 * through XYApplication.sendMessageToCore. The answer comes back through onReceive, either from
 * the base broadcast filter or from the local SYSTEM_MESSAGE_ACTION receiver; onReceive fills the
 * adapter, toggles the empty view and enables paging once a list reaches 20 rows. The fields once,
 * mPage, mIsRefresh and showCommentCount are shared state that every request path sets, so that
 * each request has exactly one answer applied, either replacing or appending. Tapping a comment
 * stores its id in replayUpId as the reply target; sending posts STAR_REPLAY_COMMENT or
 * STAR_SCORE_REPLAY_COMMENT, and a voice reply first uploads the recording and then sends with the
 * returned voice id.
 */
package com.mivator.activitys;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.activitys.dialog.LoadFailView;
import com.mivator.activitys.dialog.LoadFailView.OnReloadDataListener;
import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.adapter.MyCommentListViewAdapter;
import com.mivator.application.XYApplication;
import android.support.v4.content.LocalBroadcastManager;
import com.mivator.common.CommonConstans;
import com.mivator.fragment.ChatBottomEmoticonFragment;
import com.mivator.main.R;
import com.mivator.service.cache.model.MyCommentModel;
import com.mivator.service.cache.model.PostRecommendModel;
import com.mivator.service.common.XYConfig;
import com.mivator.service.http.HttpPostFileCommon;
import com.mivator.service.listener.HttpCompleteListener;
import com.mivator.service.manager.SettingManager;
import com.mivator.service.manager.StarShowManager;
import com.mivator.service.model.entity.User;
import com.mivator.service.util.Emoticon;
import com.mivator.service.util.JsonUtil;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.mivator.service.util.MivatorHelper;
import com.mivator.service.util.XyDateUtil;
import com.mivator.ui.util.StartShowUtil;
import com.common.utils.ToastUtil;
import com.mivator.utils.BroadcastHelper;
import com.mivator.utils.FileUtils;
import com.common.utils.KeyboardUtils;
import com.mivator.utils.NotificationUtil;
import com.mivator.utils.SPUtil;
import com.mivator.utils.UserCacheUtil;
import com.mivator.utils.XyStringHelper;
import com.mivator.voice.recorder.VoiceWindowNew;
import com.mivator.voice.recorder.VoiceWindowNew.RecordListener;
import com.mivator.widget.LastItemVisibleListView;
import com.mivator.widget.OnLastItemVisibleListener;

import java.io.File;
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
 * 我收到的评论列表
 */
public class MyCommentListActivity extends BaseFragmentActivity implements
		OnClickListener, OnItemClickListener, OnLastItemVisibleListener {

	/**
	 * Used for logging and also sent as the "TAG" value of every list request; onReceive accepts a
	 * COMMENT_LIST answer only when it carries this same tag, so renaming the class changes which
	 * answers are accepted.
	 */
	private static final String TAG = MyCommentListActivity.class
			.getSimpleName();
	private LastItemVisibleListView mListView;
	private PullToRefreshLayout mPullToRefreshLayout;
	private View noDataView;
	private View loadingLayout;
	private LoadFailView loadFailView;
	private ImageView rightImage;
	private TextView rightText;
	private MyCommentListViewAdapter mAdapter;
	private LocalBroadcastManager broadcastManager;
	private SysMsgReceive sysMsgReceive;
	private ArrayList<PostRecommendModel> mPostRecomList;
	/**
	 * Sent as "TYPE" in each list request; onActivityResult sets it from the filter screen, and 0
	 * shows the plain "filter" label while any other value shows "filtered".
	 */
	private int mfilterType = 0; // 作品过滤类型
	/**
	 * Page of the next paging request; refreshData puts it back to 1 and onLastItemVisible
	 * increments it before asking for the next page.
	 */
	private int mPage = 1; // 加载页码
	/**
	 * Decides how the next accepted COMMENT_LIST answer is applied when it is not truncated: true
	 * replaces the adapter content, false appends to it.
	 */
	private boolean mIsRefresh = true;
	/**
	 * Last list received from the core; the "more" row handler restores the full list from it
	 * after the truncated view.
	 */
	private ArrayList<MyCommentModel> commentDataList;
	/**
	 * When above 0, the next accepted answer shows only this many comments followed by a "more"
	 * row; refresh and paging reset it to 0 so later answers show in full.
	 */
	private int showCommentCount = 0;
	private ArrayList<MyCommentModel> newCommentList;
	/**
	 * Sent as "VALUE_1" in every list request; init makes it equal to the COUNT extra.
	 */
	private int newCommentCount;
	public static final int REQUEST_CODE_FILTER_TYPE = 1; // 挑选筛选界面
	protected static final int ADD_IS_LIKE = 1;
	protected static final int CANCEL_IS_LIKE = 0;
	/**
	 * Milliseconds the success text stays before the progress bar is hidden after a reply.
	 */
	private static final int DURATION_TIME = 500;
	protected int commentPage = 1;

	/**
	 * Retry from the failure view: sets once again so the new answer is accepted, then asks for
	 * page 1; mPage and mIsRefresh keep their current values.
	 */
	private OnReloadDataListener onReloadDataListener = new OnReloadDataListener() {
		@Override
		public void onReload() {
			once = true;
			getContactList(1, true);
		}
	};

	/**
	 * Initial pull-to-refresh handler; resetRefresh can replace it with myOnRefreshListener, which
	 * goes through setRefresh instead.
	 */
	private OnRefreshListener onRefreshListener = new OnRefreshListener() {
		@Override
		public void onRefreshStarted(View view) {
			refreshData();
		}
	};
	/**
	 * Gate for list answers: every request path sets it to true, and onReceive clears it on the
	 * first matching answer, so any further answers for the same request are only logged.
	 */
	boolean once = true;
	private int type;
	private int typeHot;
	private int id;
	private int commentType = 0;

	@Override
	protected void findViewById() {
		mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.ptr_layout);
		mListView = (LastItemVisibleListView) findViewById(R.id.ptr_listview);
		noDataView = findViewById(R.id.nodata_id);
		loadingLayout = findViewById(R.id.progressbar_id);
		loadFailView = new LoadFailView(this);
		loadFailView.setOnReloadDataListener(onReloadDataListener);
		// The "no more" footer text stays hidden; paging is switched on or off later in onReceive
		// through enableLastItemVisible.
		mListView.showNoMoreText(false);
		mListView.setOnLastItemVisibleListener(this);
		// The global layout listener keeps softInputOpen current, and showCommentLayout reads it
		// to decide whether to show or hide the keyboard.
		mListView.getViewTreeObserver().addOnGlobalLayoutListener(
				globalLayoutListener);
		// Lets a pull on any child of the layout start a refresh, which goes to onRefreshListener
		// and so to refreshData.
		ActionBarPullToRefresh.from(this).allChildrenArePullable()
				.listener(onRefreshListener).setup(mPullToRefreshLayout);
		ivEmoticon = (ImageButton) findViewById(R.id.iv_emoticon);
		loadingBar = findViewById(R.id.loading_data_tips);
		etReplayComment = (EditText) findViewById(R.id.et_replay_comment);
		addCommentLayout = (LinearLayout) findViewById(R.id.add_comment_layout);
		ivVoiceSpeak = (ImageButton) findViewById(R.id.iv_voice_speak);
		viewVoiceOption = findViewById(R.id.voice_private_layout);
		viewVoicePrivateMsg = findViewById(R.id.private_voice_msg_layout);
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
		// Touch and click handlers for the reply bar are wired here, so every view referenced
		// below must already be found by the lines above.
		etReplayComment.setOnTouchListener(etReplayOnTouchListener);
		btnInputVoice.setOnTouchListener(btnInputVoiceOnTouchListener);
		ivVoiceSpeak.setOnClickListener(ivVoiceSpeakClickListener);
		viewPrivateMsg.setOnClickListener(viewTextPrivateClickListener);
		viewVoicePrivateMsg.setOnClickListener(viewVoicePrivateClickListener);
		cbVoicePrivateMsg
				.setOnCheckedChangeListener(cbVoicePrivateMsgCheckedListener);
		cbCheckPrivateMsg.setOnCheckedChangeListener(cbPrivateCheckedListener);
		btnSend.setOnClickListener(btnSendClickListener);
		ivEmoticon.setOnClickListener(ivEmoticonClickListener);
		// The reply bar starts hidden; showCommentLayout is what makes it visible.
		addCommentLayout.setVisibility(View.GONE);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_comment_list;
	}

	@Override
	protected void init() {

		// Keeps the keyboard hidden on entry and resizes the window when it opens, so the reply
		// bar stays above the keyboard.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// The emoticon panel is added once and hidden right away; the emoticon button later shows
		// it and the other input modes hide it again.
		mChatBottomEmoticonFragment = new ChatBottomEmoticonFragment(
				mEmoticonListener);
		mChatBottomEmoticonFragment.hideGifEmoticon();
		addFragment(R.id.emoticon_layout_id, mChatBottomEmoticonFragment);
		hideFragment(mChatBottomEmoticonFragment);
		// The voice window is anchored on the list and reports recording results through
		// mRecordListener.
		mVoiceWindow = new VoiceWindowNew(this, mListView, mRecordListener);
		emoticon = Emoticon.getInstance(context);
		String title = getString(R.string.xy_delete_comment);
		String messsage = getString(R.string.xy_delete_comment);
		// Confirmation dialog for deleting a comment; confirmClickListener sends the delete
		// request for deleteCommentById.
		deleteCommentDialog = DialogFactory.createXYConfirmDialog(context,
				title, messsage, confirmClickListener);
		xyProgressBar = new XyProgressBar(context);
		http = new HttpUtils();
		mAdapter = new MyCommentListViewAdapter(context);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(itemClick);
		// Requires the launching intent to carry extras with "VALUE" and "COUNT".
		Bundle bundle = getIntent().getExtras();
		newCommentCount = bundle.getInt("VALUE");
		showCommentCount = bundle.getInt("COUNT");
		// The COUNT extra always wins: for example VALUE 3 and COUNT 5 give newCommentCount 5, and
		// showCommentCount is also 5, so the first answer shows 5 comments and a "more" row.
		if (showCommentCount != newCommentCount) {
			newCommentCount = showCommentCount;
		}
		// The first list request is sent before the local system-message receiver is registered.
		getContactList(1, true);
		registerSysMsgBroadcast();
		// The last-item view stays hidden until onReceive decides whether paging is possible.
		mListView.hideLastItemView();
		// Any touch on the list hides the emoticon panel.
		mListView.setXOnTouchListener(xOnTouchListener);
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		final ActionBar bar = getActionBar();
		// Replaces the standard title with a custom layout whose views are looked up just below.
		bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		bar.setCustomView(R.layout.actionbar_title);
		tvTitle = (TextView) findViewById(R.id.actionbar_title_text_id);
		tvTitle.setText(R.string.xy_receiver_comment);
		rightLayout = (RelativeLayout) findViewById(R.id.actionbar_right_layout_id);
		leftLayout = (RelativeLayout) findViewById(R.id.actionbar_left_layout_id);
		rightImage = (ImageView) findViewById(R.id.actionbar_right_image_id);
		rightText = (TextView) findViewById(R.id.actionbar_right_txt_id);
		rightImage.setVisibility(View.GONE);
		rightText.setVisibility(View.VISIBLE);
		rightText.setText(R.string.filter);
		rightLayout.setOnClickListener(this);
		leftLayout.setOnClickListener(this);
		// The filter entry is set up but hidden, so the filter screen opens only if this layout is
		// made visible again.
		rightLayout.setVisibility(View.GONE); // 隐藏筛选功能
	}

	/**
	 * 重置刷新界面
	 */
	private void refreshData() {
		// Sets all paging state back to a first page: the answer is accepted, replaces the list,
		// and shows in full with no "more" row because showCommentCount is 0.
		once = true;
		mPage = 1;
		mIsRefresh = true;
		showCommentCount = 0;
		getContactList(1, false);
	}

	/**
	 * 获取我收到的评论列表 isFirstLoad 是否是第一次加载
	 */
	private void getContactList(int index, boolean isFirstLoad) {
		// Online, builds a request that manager_tag routes to SettingManager; index becomes
		// "PAGE", and "QTYPE" 0 with "TAG" lets onReceive recognise the answer. Offline, shows the
		// failure view in place of loadingLayout, and once stays true for the next attempt.
		if (NetUtil.isConnnected(this)) {
			Bundle bundle = new Bundle();
			bundle.putString("manager_tag",
					SettingManager.TAG);
			bundle.putInt("VALUE_1", newCommentCount);
			bundle.putInt("TYPE", mfilterType);
			bundle.putInt("PAGE", index);
			bundle.putInt("QTYPE", 0);
			bundle.putString("TAG", TAG);
			XYApplication.sendMessageToCore("COMMENT_LIST",
					bundle);
		} else {
			loadFailView.showLoadFailLayoutDelay(loadingLayout);
		}
	}

	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		// These three actions are all dispatched in onReceive: the list answer and the two kinds
		// of reply result.
		filter.addAction("COMMENT_LIST");
		filter.addAction("STAR_REPLAY_COMMENT");
		filter.addAction("STAR_SCORE_REPLAY_COMMENT");
	}

	/**
	 * Every action, reply results included, first ends the pull refresh and hides the loading
	 * spinner. A type of 0 means success. The bundle must not be null because its tag and query
	 * type are read at once.
	 */
	@Override
	public void onReceive(String action, int type, Bundle bundle) {
		Logger.d(TAG, "action:" + action + ",type:" + type);
		mPullToRefreshLayout.setRefreshComplete();
		loadingLayout.setVisibility(View.GONE);
		String tag = bundle.getString("TAG");
		int qtype = bundle.getInt("QTYPE");
		if (action.equals("COMMENT_LIST")) {
			// Drops list answers that were requested by other screens or with another query type.
			if (!TextUtils.isEmpty(tag) && tag.equals(TAG)
					&& qtype == 0) {
				if (once) {
					once = false;
					Logger.d(TAG,
							"onReceive ConstCode.ActionCode.COMMENT_LIST");
					if (type == 0) {
						// "VALUE" holds the comments and "VALUE_1" the recommended posts offered
						// by the filter screen.
						commentDataList = bundle
								.getParcelableArrayList("VALUE");
						mPostRecomList = bundle
								.getParcelableArrayList("VALUE_1");
						// Truncated view: for example, showCommentCount 3 with 25 comments gives
						// the first 3 plus a placeholder with itemType 1, which is 4 rows;
						// showCommentCount 5 with 2 comments adds both, because the bounds check
						// skips missing indices, plus the placeholder.
						if (showCommentCount > 0 && commentDataList != null
								&& commentDataList.size() > 0) {
							newCommentList = new ArrayList<MyCommentModel>();
							for (int i = 0; i < showCommentCount; i++) {
								if (i < commentDataList.size()) {
									newCommentList.add(commentDataList.get(i));
								}
							}
							MyCommentModel moreModel = new MyCommentModel();
							moreModel.itemType = 1;
							newCommentList.add(moreModel);
							mAdapter.refresh(newCommentList);
						} else if (mIsRefresh) {
							mAdapter.refresh(commentDataList);
						} else
							mAdapter.addData(commentDataList);
						if (mAdapter.getCount() == 0) {
							noDataView.setVisibility(View.VISIBLE);
						} else
							noDataView.setVisibility(View.GONE);
						// Paging is switched on only when the shown list has at least 20 rows; the
						// truncated list has showCommentCount + 1 rows, so 3 new comments give 4
						// rows and paging stays off.
						if (showCommentCount > 0 && newCommentList != null
								&& newCommentList.size() > 0) {
							if (newCommentList.size() < 20) {
								mListView.enableLastItemVisible(false);
							} else
								mListView.enableLastItemVisible(true);
						} else if (commentDataList.size() < 20) {
							mListView.enableLastItemVisible(false);
						} else
							mListView.enableLastItemVisible(true);
						// A successful load clears the unread-comment counter, both through the
						// local broadcast and in the push count.
						BroadcastHelper.sendNativeBroadcast(
								"CLEAR_UNREAD_COMMENT_NUMBER",
								type);
						BroadcastHelper
								.cleanUnreadPushCount("CLEAR_UNREAD_COMMENT_NUMBER");
					} else {
						// On failure the message comes from "VALUE", or a generic text if it is
						// empty; the failure view replaces the list only when nothing is displayed
						// yet.
						String content = bundle
								.getString("VALUE");
						if (LocalStringUtils.isEmpty(content)) {
							content = getString(R.string.common_failed);
						}
						ToastUtil.showShortToastMessage(context, content);
						if (mAdapter.getCount() <= 0) {
							loadFailView.showLoadFailLayoutDelay(loadingLayout);
						}
					}
				} else {
					Logger.w(TAG, "多次结果，不接收");
				}
			}
		} else if (action.equals("STAR_REPLAY_COMMENT")) {
			// Reply results are handled whatever their tag, apart from the shared spinner and
			// refresh reset above.
			replayComment(type, bundle);
		} else if (action.equals("STAR_SCORE_REPLAY_COMMENT")) {
			replayScoreComment(type, bundle);
		}
	}

	/**
	 * Listens on the local broadcast manager for SYSTEM_MESSAGE_ACTION; onDestroy unregisters the
	 * receiver.
	 */
	private void registerSysMsgBroadcast() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("SYSTEM_MESSAGE_ACTION");
		sysMsgReceive = new SysMsgReceive();
		broadcastManager = LocalBroadcastManager.getInstance(this);
		broadcastManager.registerReceiver(sysMsgReceive, filter);
	}

	/**
	 * Unpacks the "ACTION" and "TYPE" extras and passes the whole bundle to the activity's
	 * onReceive, so system messages take the same path as base broadcasts; intents with no extras
	 * are ignored.
	 */
	private class SysMsgReceive extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				String action = bundle.getString("ACTION");
				int type = bundle.getInt("TYPE");
				MyCommentListActivity.this.onReceive(action, type, bundle);
			}
		}
	}

	/*
	 * 加载更多
	 */
	@Override
	public void onLastItemVisible() {
		// Asks for the next page, then sets the flags that decide how that page is applied:
		// appended rather than replacing, accepted once, and shown in full.
		mPage++;
		getContactList(mPage, false);
		mIsRefresh = false;
		once = true;
		showCommentCount = 0;
	}

	/**
	 * Online, scrolls to the top, sets the pull indicator to isRefresh and asks again for page 1
	 * as a first load; offline, only shows a network error toast.
	 */
	public void setRefresh(boolean isRefresh) {
		if (NetUtil.isConnnected(context)) {
			if (mListView != null && mPullToRefreshLayout != null) {
				mListView.setSelection(0);
				mPullToRefreshLayout.setRefreshing(isRefresh);
				getContactList(1, true);
			}
		} else {
			ToastUtil.showLongToast(context, R.string.net_error_1);
		}
	}

	/**
	 * Rewires pull-to-refresh to myOnRefreshListener, so later pulls go through setRefresh, and
	 * refreshes at once when isRefresh is true.
	 */
	public void resetRefresh(boolean isRefresh) {
		ActionBarPullToRefresh.from(this).allChildrenArePullable()
				.listener(myOnRefreshListener).setup(mPullToRefreshLayout);
		if (isRefresh) {
			setRefresh(isRefresh);
		}
	}

	/**
	 * Left layout: hides the keyboard if a focused view holds it, then closes the screen. Right
	 * layout: opens the filter screen.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_left_layout_id:
			// 如果输入法在窗口上已经显示，则隐藏
			InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			if (mInputMethodManager != null && mInputMethodManager.isActive()
					&& getCurrentFocus() != null) {
				mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(), 0);
			}
			finish();
			break;
		case R.id.actionbar_right_layout_id:
			// 筛选功能
			if (mPostRecomList != null && mPostRecomList.size() > 0) {
				Intent intent = new Intent(this, ContactFilterActivity.class);
				intent.putExtra("VALUE", mPostRecomList);
				intent.putExtra("VALUE_1", mfilterType);
				startActivityForResult(intent, REQUEST_CODE_FILTER_TYPE);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The "TYPE" extra is read as an object, turned into a string and parsed, so an extra of 2
		// becomes 2, the label switches to "filtered", and a full refresh follows.
		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_FILTER_TYPE) {
			mfilterType = Integer.valueOf(data.getExtras()
					.get("TYPE").toString());
			if (mfilterType != 0) {
				rightText.setText(getResources()
						.getString(R.string.filtered));
			} else {
				rightText.setText(getResources().getString(R.string.filter));
			}
			setRefreshing(); // 设置显示刷新
			refreshData();
		}
	}

	// 显示刷新状态
	private void setRefreshing() {
		// Scrolls to the top and shows the pull indicator without starting a request itself; the
		// caller sends the request.
		if (mPullToRefreshLayout != null) {
			mListView.setSelection(0);
			mPullToRefreshLayout.setRefreshing(true);
		}
	}

	/**
	 * Row taps are handled by itemClick, which init installs on the list; this interface method
	 * does nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	/**
	 * 下拉刷新监听
	 */
	private OnRefreshListener myOnRefreshListener = new OnRefreshListener() {
		// Installed by resetRefresh in place of onRefreshListener; a pull then goes through
		// setRefresh(true).
		@Override
		public void onRefreshStarted(View view) {
			setRefresh(true); // 刷新
		}
	};

	/**
	 * Rows with itemType 0 are comments, and tapping one makes it the reply target. The itemType 1
	 * placeholder is the "more" row, and tapping it expands the truncated view.
	 */
	private OnItemClickListener itemClick = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			final MyCommentModel model = (MyCommentModel) mAdapter.getItem(position);
			if (model.itemType == 0) {
				if (parent != null) {
					Logger.d(TAG, "realPosition:----------" + position);
					if (position != -1) {
						if (mAdapter.getCount() > position) {
							commentType = model.type;
							// Comment types 7 and 8 hide the text private option. Otherwise, a
							// private comment (privatetype 1) or isComment 0 forces both private
							// boxes on and locks them; any other comment unlocks them unchecked.
							if (commentType == 7 || commentType == 8) {
								viewPrivateMsg.setVisibility(View.GONE);
							} else {
								if (model.privatetype == 1
										|| model.isComment == 0) {
									cbCheckPrivateMsg.setChecked(true);
									cbCheckPrivateMsg.setClickable(false);
									cbVoicePrivateMsg.setChecked(true);
									cbVoicePrivateMsg.setClickable(false);
									viewPrivateMsg.setEnabled(false);
									viewVoicePrivateMsg.setEnabled(false);
								} else {
									cbCheckPrivateMsg.setChecked(false);
									cbCheckPrivateMsg.setClickable(true);
									cbVoicePrivateMsg.setChecked(false);
									cbVoicePrivateMsg.setClickable(true);
									viewPrivateMsg.setEnabled(true);
									viewVoicePrivateMsg.setEnabled(true);
								}
							}
							// Both ids are only logged; the reply goes to any comment tapped, the
							// user's own included.
							final String userid = UserCacheUtil.getUserId();
							final String commentUserId = model.userid;
							Logger.d(TAG, "userid:" + userid + "commentUserId:"
									+ commentUserId);
							// 点击别人的评论
							directComment = false;
							// The hint, the reply-name label and replayUpId all point at the
							// tapped comment; sendComment sends nothing while replayUpId is not
							// positive.
							etReplayComment.setHint(getString(
									R.string.replay_comment, model.nickName));
							replayUpId = model.id;
							Logger.e(TAG, "onItemClick  replayUpId = "
									+ replayUpId);

							String content = getString(
									R.string.replay_comment, model.nickName);
							tvReplayName.setText(content);
						}
					}
				} else {
					Logger.e(TAG, "----------parent.getAdapter() is null");
				}
			} else
			// 点击了更多
			if (commentDataList != null && commentDataList.size() > 0) {
				Logger.d(TAG, "onItemClick");
				newCommentList.clear();
				mAdapter.refresh(commentDataList);
				mListView.enableLastItemVisible(true);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// The loop stops right after remove, so the for-each iterator is never
						// advanced over the changed list.
						for (MyCommentModel model : commentDataList) {
							if (model.itemType == 1) {
								commentDataList.remove(model);
								Logger.d(TAG, "删除更多项");
								break;
							}
						}
						mAdapter.refresh(commentDataList);
					}
				}, 500);
			}
		}
	};

	/**
	 * 发送评论
	 */
	protected void onSendComment(Long voiceId) {
		sendComment(voiceId);
	}

	/**
	 * 返回 query type 查询类型
	 */
	protected int getPageType() {
		return 0;
	}

	/**
	 * Nothing is sent when the text is empty and there is no non-zero voice id. A voice id above 0
	 * adds "audioId" and replaces the content with the voice label. Comment type 7 goes to the
	 * score-reply action and every other type to the plain reply. Either way a request goes out
	 * only when replayUpId is above 0, and only then does the progress bar stay shown.
	 */
	private void sendComment(Long voiceId) {
		String messageId = MivatorHelper.getStringUUID();
		final String tag = StarShowManager.TAG;
		if (TextUtils.isEmpty(edtContent)
				&& !(voiceId != null && voiceId != 0L)) {

		} else {
			Bundle bundle = new Bundle();
			bundle.putString("manager_tag", tag);
			bundle.putString("MESSAGE_ID", messageId);
			// isPrivate follows whichever private checkbox changed last.
			bundle.putInt("IS_PRIVATE_COMMENT", isPrivate ? 1
					: 0);
			bundle.putString("COMMENT_CONTENT", edtContent);
			bundle.putString("PAGE", TAG);
			if (voiceId != null && voiceId > 0) {
				bundle.putLong("audioId", voiceId);
				bundle.putString("COMMENT_CONTENT",
						getString(R.string.xy_voice));
			}
			if (cbCommentForward.isChecked()) {
				bundle.putInt("forwardtype", 1);
			}
			if (commentType == 7) {
				if (replayUpId > 0) {
					bundle.putInt("ID", replayUpId);
					XYApplication.sendMessageToCore(
							"STAR_SCORE_REPLAY_COMMENT",
							bundle);
				}
			} else {
				if (replayUpId > 0) {
					bundle.putInt("ID", replayUpId);
					XYApplication.sendMessageToCore(
							"STAR_REPLAY_COMMENT", bundle);
				}
			}
			if (replayUpId > 0) {
				xyProgressBar.show();
			} else {
				xyProgressBar.hide();
			}
			// The keyboard closes whether or not a request was sent.
			closeSoftInput();
		}
	}

	/**
	 * Asks StarShowManager for more comments on item id, using the current mPage as
	 * "COMMENT_PAGE"; offline, it shows the failure view, which also hides the reply input.
	 */
	private void senMessageToCore(Integer id, int type, int hotType) {
		final boolean connnected = NetUtil.isConnnected(context);
		hideLoadFailLayout();
		if (connnected) {
			Bundle bundle = new Bundle();
			bundle.putInt("ID", id);
			bundle.putString("manager_tag", StarShowManager.TAG);
			bundle.putString("PAGE", TAG);
			bundle.putInt("IS_HOT_ZAN_COMMENT", hotType);
			bundle.putInt("TYPE", type);
			bundle.putInt("COMMENT_PAGE", mPage);
			XYApplication.sendMessageToCore("STAR_COMMENT_MORE", bundle);
		} else {
			showLoadFailLayout();
			Logger.d(TAG, "网络加载失败，显示重试view");
		}
	}

	/**
	 * On success, hides the reply bar, resets the input to text mode with no target, scrolls to
	 * the top, counts the comment for activity tracking, shows the success text and hides the bar
	 * after DURATION_TIME; on failure, shows the server's error from the bundle.
	 */
	private void replayComment(int type, Bundle bundle) {
		xyProgressBar.hide();
		if (type == 0) {
			noDataView.setVisibility(View.GONE);
			addCommentLayout.setVisibility(View.GONE);
			closeReplayComment();
			resetToDefaultInput();
			scroll2FirstComment();
			commentCountActiveUser(context);
			xyProgressBar.setProgressText(getString(R.string.send_success));
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					xyProgressBar.hide();
				}
			}, DURATION_TIME);
		} else
			NotificationUtil.showRequestErrorMsg(context, bundle);
	}

	/**
	 * Same steps as replayComment, for answers to score-comment replies sent with commentType 7.
	 */
	private void replayScoreComment(int type, Bundle bundle) {
		xyProgressBar.hide();
		if (type == 0) {
			noDataView.setVisibility(View.GONE);
			addCommentLayout.setVisibility(View.GONE);
			closeReplayComment();
			resetToDefaultInput();
			scroll2FirstComment();
			commentCountActiveUser(context);
			xyProgressBar.setProgressText(getString(R.string.send_success));
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					xyProgressBar.hide();
				}
			}, DURATION_TIME);
		} else
			NotificationUtil.showRequestErrorMsg(context, bundle);
	}

	protected Emoticon emoticon;
	/**
	 * Id the delete confirmation acts on; a delete request is sent only when it is above 0.
	 */
	protected int deleteCommentById;
	protected int deleteCommentPosition;
	protected Object forwardData;
	// 是否关闭评论区
	protected boolean closeFragment;
	// 评论区输入法是否展开
	protected boolean inputShow;
	// 是否私有
	protected boolean isPrivate;
	/**
	 * These annotated fields are also assigned directly in findViewById, using the same ids.
	 */
	@ViewInject(R.id.et_replay_comment)
	protected EditText etReplayComment;
	// 文字输入区
	@ViewInject(R.id.add_comment_layout)
	protected LinearLayout addCommentLayout;
	@ViewInject(R.id.iv_voice_speak)
	protected ImageButton ivVoiceSpeak;
	/*
	 * 语音，转发私信选项部分
	 */
	@ViewInject(R.id.voice_private_layout)
	protected View viewVoiceOption; // 语音录入模式下“语音留言”和“转发”部分
	// 语音录入部分，语音留言、转发、私信部分
	@ViewInject(R.id.private_voice_msg_layout)
	protected View viewVoicePrivateMsg; // 语音留言
	@ViewInject(R.id.ll_is_private_msg)
	protected LinearLayout viewPrivateMsg; // 非语音留言下的私信部分
	@ViewInject(R.id.cb_comment_and_forward)
	protected CheckBox cbCommentForward; // 语音留言同时转发
	@ViewInject(R.id.cb_voice_check_private_msg)
	protected CheckBox cbVoicePrivateMsg; // 语音留言中的私信(语音留言时的仅自己可见)
	@ViewInject(R.id.cb_check_private_msg)
	protected CheckBox cbCheckPrivateMsg; // 非语音留言下的私信
	/*
	 * 回复名字
	 */
	@ViewInject(R.id.tv_replay_name)
	protected TextView tvReplayName;
	@ViewInject(R.id.iv_delete_replay)
	protected ImageView ivDeleteReplay;
	private View replayLayout;
	@ViewInject(R.id.loading_data_tips)
	protected View loadingBar;
	protected ProgressBar pbLoading;
	protected RelativeLayout leftLayout;
	protected RelativeLayout rightLayout;
	protected TextView tvTitle;
	protected AlertDialog deleteCommentDialog;
	protected XyProgressBar xyProgressBar;

	/**
	 * 滚动到第一条评论
	 */
	protected void scroll2FirstComment() {
		if (commentDataList.size() >= 0) {
			mListView.setSelection(0);
		}
	}

	/**
	 * Keeps a per-user comment count and last-comment time in SPUtil. A missing time counts as
	 * now. If the last comment was yesterday, the stored count starts again at 1; otherwise it is
	 * incremented. The analytics event fires only when the incremented local count is exactly 4,
	 * for example stored 3 → 4, and this check uses the incremented value even when 1 was stored.
	 */
	protected void commentCountActiveUser(Context context) {
		String userId = UserCacheUtil.getUserId();
		String commentCountKey = CommonConstans.getLoginUserCommentCountKey(userId);
		String commentTimeKey = CommonConstans.getLoginUserCommentTimeKey(userId);
		long lastCommentTime = SPUtil.getLong(commentTimeKey, 0);
		if (lastCommentTime == 0) {
			lastCommentTime = System.currentTimeMillis();
		}
		int commentCount = SPUtil.getInt(commentCountKey, 0);
		boolean yesterday = false;
		if (lastCommentTime > 0) {
			yesterday = XyDateUtil.isYesterday(new Date(lastCommentTime));
		}
		commentCount++;
		if (yesterday) {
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
	 * Dismisses the delete dialog, hides the progress bar, pauses the voice window and ends the
	 * analytics page, mirroring onResume.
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
	 * Hides any leftover progress bar, resumes the voice window and starts the same analytics page
	 * name that onPause ends.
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

	protected boolean isShowPrivateMsg() {
		return true;
	}

	/**
	 * The reply-name label shows only when it holds a target name.
	 */
	private void showReplayName() {
		if (!TextUtils.isEmpty(tvReplayName.getText().toString())) {
			tvReplayName.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Clears the reply target and its text; replayUpId ends at -1, so sendComment sends nothing
	 * until another comment is tapped. Failures are logged and swallowed.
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
	 * Releases the voice window and unregisters the local receiver; the null checks cover a screen
	 * destroyed before init ran.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.e(TAG, "onDestroy");
		if (mVoiceWindow != null) {
			mVoiceWindow.onDestory();
		}
		if (broadcastManager != null && sysMsgReceive != null) {
			broadcastManager.unregisterReceiver(sysMsgReceive);
		}
	}

	/**
	 * Returns the bar to plain text mode with no reply target; replayUpId ends at 0 here, after
	 * closeReplayName set it to -1.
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
	 * Clears the typed text, closes the reply dialog if one exists and marks the input as not
	 * shown.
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
	 * replayUpId above 0 names the comment being answered; 0 or -1 means there is no target.
	 */
	protected ProgressDialog replayCommentDialog;
	// 所有项目ID
	protected Integer dynamicId;
	// 回复项目Id
	protected int replayUpId;
	// 是否直接评论
	protected boolean directComment;

	/**
	 * Shows progress, then posts the recording to AUDIO_API with its path, the user token, a fresh
	 * call id, the duration, the AMR format and the user id. Code 0 with a positive voice id sends
	 * the reply through onSendComment; any other outcome dismisses progress and, apart from a JSON
	 * parse error, shows the raw response in a toast. Without a cached user it only dismisses
	 * progress.
	 */
	private void uploadVoice(File voiceFile, int duration) {
		xyProgressBar.show();
		final User user = UserCacheUtil.getUser(context);
		if (user == null) {
			xyProgressBar.dismiss();
		} else {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("FILE_FLAG", voiceFile.getAbsolutePath()));
			params.add(new BasicNameValuePair("token", user.getToken()));
			params.add(new BasicNameValuePair("callid", MivatorHelper.getStringUUID()));
			params.add(new BasicNameValuePair("audioDuration", "" + duration));
			params.add(new BasicNameValuePair("audioType", "AMR"));
			params.add(new BasicNameValuePair("v", "xjc"));
			params.add(new BasicNameValuePair("uid", user.getUserid()));
			new HttpPostFileCommon(XYConfig.AUDIO_API, params, null, new HttpCompleteListener() {
				@Override
				public void HttpComplete(int code, String dataStr) {
					if (code == 0) {
						Logger.d(TAG, "server reply: " + dataStr);
						try {
							Long voiceId = JsonUtil.getVoiceId(dataStr);
							if (voiceId != null && voiceId > 0L) {

								onSendComment(voiceId);
							} else {
								xyProgressBar.dismiss();
								ToastUtil.showLongToastMessage(context, dataStr + " 网络连接异常，上传语音失败...");
							}
						} catch (JSONException e) {
							Logger.e(TAG, "uploadVoice", e);
							xyProgressBar.dismiss();
						}
					} else {
						xyProgressBar.dismiss();
						Logger.d(TAG, dataStr);
						ToastUtil.showLongToastMessage(context, dataStr + " 网络连接异常，上传语音失败...");
					}
				}
			}).start();
		}
	}

	/**
	 * 展开addCommentLayout
	 */
	protected void showCommentLayout() {
		// Switches the bar to text input. If the keyboard was detected open, it hides the bar and
		// the keyboard; otherwise it shows the bar and requests the keyboard. Then it hides the
		// emoticon panel and marks text mode, and with no login token it hides the keyboard again.
		viewVoiceOption.setVisibility(View.GONE);
		etReplayComment.setVisibility(View.VISIBLE);
		addCommentLayout.setVisibility(View.VISIBLE);
		if (commentType != 7) {

		}
		viewVoicePrivateMsg.setVisibility(View.GONE);
		btnInputVoice.setVisibility(View.GONE);
		etReplayComment.requestFocus();
		etReplayComment.setFocusable(true);
		if (softInputOpen) {
			addCommentLayout.setVisibility(View.GONE);
			InputMethodManager imm = (InputMethodManager) etReplayComment
					.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(etReplayComment, InputMethodManager.SHOW_FORCED);
			if (getCurrentFocus() != null) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
			}
		} else {
			addCommentLayout.setVisibility(View.VISIBLE);
			InputMethodManager imm = (InputMethodManager) etReplayComment
					.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(etReplayComment, InputMethodManager.SHOW_FORCED);
			if (getCurrentFocus() != null) {
				imm.showSoftInputFromInputMethod(getCurrentFocus().getWindowToken(), 0);
			}
		}
		hideFragment(mChatBottomEmoticonFragment);
		inputShow = true;
		isText = true;
		if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
			InputMethodManager imm = (InputMethodManager) etReplayComment.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(etReplayComment, InputMethodManager.SHOW_FORCED);
			if (getCurrentFocus() != null) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
			}
		}
	}

	/**
	 * Written only by globalLayoutListener and read by showCommentLayout.
	 */
	protected boolean softInputOpen = false;

	@Override
	public void finish() {
		super.finish();
	}

	/**
	 * Treats a gap of more than 200 px between the root height and the visible frame as an open
	 * keyboard; for example, root 1920 with a frame of 0–1100 gives 820 and counts as open.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			try {
				Rect r = new Rect();
				View parent = getWindow().getDecorView();
				parent.getWindowVisibleDisplayFrame(r);
				int screenHeight = parent.getRootView().getHeight();
				int heightDifference = screenHeight - (r.bottom - r.top);
				if (heightDifference > 200) {
					// 键盘弹出
					Logger.d(TAG, "键盘弹出111");
					softInputOpen = true;
				} else {
					Logger.d(TAG, "键盘隐藏111");
					softInputOpen = false;
				}
				Logger.d(TAG, "Size: " + heightDifference);
			} catch (Exception e) {
				Logger.e(TAG, "onGlobalLayout", e);
			}
		}
	};
	/**
	 * Returning false lets the list still handle the touch after the emoticon panel is hidden.
	 */
	private LastItemVisibleListView.XOnTouchListener xOnTouchListener = new LastItemVisibleListView.XOnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			hideFragment(mChatBottomEmoticonFragment);
			return false;
		}
	};
	// 是否是文字输入
	protected boolean isText = true;
	// Emoticon表情
	protected ChatBottomEmoticonFragment mChatBottomEmoticonFragment;

	/**
	 * Without a login token, a press hides the keyboard and opens the login screen; otherwise it
	 * hides the emoticon panel and focuses the field. Returning false lets the field handle the
	 * touch as usual.
	 */
	private OnTouchListener etReplayOnTouchListener = new OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
					KeyboardUtils.hideKeyboardIfActive(context);
					MyCommentListActivity.this.startActivity(new Intent(context,
							LoginActivity.class));
					break;
				}
				hideFragment(mChatBottomEmoticonFragment);
				etReplayComment.requestFocus();
				isText = true;
				if (commentType == 7 || commentType == 8) {
					viewPrivateMsg.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
			return false;
		}
	};

	/**
	 * Press starts recording, release or cancel stops it, and moves pass raw screen coordinates to
	 * the voice window; the result arrives in mRecordListener.
	 */
	private OnTouchListener btnInputVoiceOnTouchListener = new OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				// 按住说话
				Logger.d(TAG, "ACTION_DOWN");
				mVoiceWindow.startRecord();
				break;
			}
			case MotionEvent.ACTION_UP: {
				// 按住说话后
				Logger.d(TAG, "ACTION_UP");
				mVoiceWindow.stopRecord();
				break;
			}
			case MotionEvent.ACTION_CANCEL: {
				// 按住说话后
				Logger.d(TAG, "ACTION_UP");
				mVoiceWindow.stopRecord();
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				mVoiceWindow.fingerMove(event.getRawX(), event.getRawY());
				break;
			}
			default:
				break;
			}
			return false;
		}
	};

	/**
	 * Toggles between text mode and voice mode. Voice mode hides the keyboard, text field,
	 * emoticon button and send button, shows the hold-to-talk button and voice options, and shows
	 * the reply name. Text mode restores these and toggles the keyboard.
	 */
	private OnClickListener ivVoiceSpeakClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (isText) {
				isText = false;
				closeSoftInput();
				viewPrivateMsg.setVisibility(View.GONE);
				hideFragment(mChatBottomEmoticonFragment);
				btnSend.setVisibility(View.GONE);
				etReplayComment.setVisibility(View.GONE);
				ivEmoticon.setVisibility(View.GONE);
				btnInputVoice.setVisibility(View.VISIBLE);
				viewVoiceOption.setVisibility(View.VISIBLE);
				if (commentType != 7) {

				}
				ivVoiceSpeak.setImageResource(R.drawable.chat_mode_text_s);
				showReplayName();
			} else {
				isText = true;
				KeyboardUtils.toggleKeyboard(context);
				if (commentType != 7) {

				}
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
	 * Tapping the row flips the checkbox, and cbPrivateCheckedListener then updates isPrivate.
	 */
	private OnClickListener viewTextPrivateClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (cbCheckPrivateMsg.isChecked()) {
				cbCheckPrivateMsg.setChecked(false);
			} else
				cbCheckPrivateMsg.setChecked(true);
		}
	};

	/**
	 * Flips the voice private box; while it is checked the forward box is disabled, and unchecking
	 * enables it again.
	 */
	private OnClickListener viewVoicePrivateClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (cbVoicePrivateMsg.isChecked()) {
				cbVoicePrivateMsg.setChecked(false);
				cbCommentForward.setEnabled(true);
			} else {
				cbVoicePrivateMsg.setChecked(true);
				cbCommentForward.setEnabled(false);
			}
		}
	};

	/**
	 * Clears the reply target through closeReplayName.
	 */
	public OnClickListener ivDeleteReplayClickListener = new OnClickListener() {
		public void onClick(View v) {
			closeReplayName();
		}
	};

	/**
	 * Both private checkboxes write the same isPrivate flag, so the last one changed decides it.
	 */
	private CompoundButton.OnCheckedChangeListener cbVoicePrivateMsgCheckedListener = new OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			isPrivate = isChecked;
		}
	};

	private CompoundButton.OnCheckedChangeListener cbPrivateCheckedListener = new OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			isPrivate = isChecked;
		}
	};

	/**
	 * Without a token, opens login. Blank or whitespace-only text shows a toast. Otherwise the
	 * untrimmed text goes to edtContent and is sent with no voice id.
	 */
	private OnClickListener btnSendClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Logger.d(TAG, "replay up id : " + replayUpId);
			if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
				Intent intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
			} else {
				if ("".equals(etReplayComment.getText().toString().trim())) {
					ToastUtil.showShortToast(context, R.string.content_not_null);
				} else {
					edtContent = etReplayComment.getText().toString();
					onSendComment(null);
				}
			}
		}
	};

	/**
	 * From text mode, shows the emoticon panel: the keyboard closes at once and the panel appears
	 * 200 ms later. From emoticon mode, goes back to text input through showCommentLayout.
	 */
	private OnClickListener ivEmoticonClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Logger.d(TAG, "点击了表情");
			if (isText) {
				inputShow = false;
				isText = false;
				closeFragment = false;
				btnSend.setVisibility(View.VISIBLE);
				viewVoiceOption.setVisibility(View.GONE);
				btnInputVoice.setVisibility(View.GONE);
				etReplayComment.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(tvReplayName.getText().toString())) {
				}
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						showFragment(mChatBottomEmoticonFragment);
						// 是否显示顶部Gif图标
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
	// 是否取消发送语音消息
	protected boolean cancelSendVoice = false;

	/**
	 * Created in init; the touch handler and the lifecycle methods use it only after that.
	 */
	protected VoiceWindowNew mVoiceWindow = null; // 语音输入框
	// Emoticon表情监听器
	private ChatBottomEmoticonFragment.EmoticonListener mEmoticonListener = new ChatBottomEmoticonFragment.EmoticonListener() {
		// Smiley taps insert the emoticon into the reply field through the shared Emoticon
		// instance, delete taps remove from it, and GIF taps are ignored.
		@Override
		public void onSmileyEmoticonClick(int resourceId, String smileyCode) {
			Logger.d(TAG, "resourceId:" + resourceId);
			Logger.d(TAG, "smileyCode:" + smileyCode);
			StartShowUtil.inputEmoticon(context, etReplayComment, resourceId,
					smileyCode, emoticon);
		}

		@Override
		public void onGifEmoticonClick(String token) {

		}

		@Override
		public void onDeleteClick() {
			Logger.d(TAG, "delelte");
			XyStringHelper.deleteEmoticon(etReplayComment);
		}
	};

	/**
	 * cancelSendVoice is set by onCancelRecord and cleared by onNormalRecord. A cancelled
	 * recording, or one with a duration of 0 or less, has its file deleted. An existing file is
	 * otherwise uploaded when the user is logged in, or opens the login screen if not.
	 */
	private RecordListener mRecordListener = new RecordListener() {
		@Override
		public void onStop(int duration, File voiceFile) {
			Logger.d(TAG, "duration:" + duration + "，voicePath:"
					+ voiceFile);
			if (!cancelSendVoice) {
				if (duration <= 0) { // 录音时间过短，将语音文件删除
					ToastUtil.showShortToastMessage(context,
							getString(R.string.private_msg_record_time_too_short));
					if (voiceFile != null) {
						FileUtils.deleteFile(voiceFile.getAbsolutePath());
					}
				} else {
					Logger.d(TAG, "正常发送语音消息，且语音文件存在");
					if (voiceFile != null && voiceFile.exists()) {
						if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
							startActivity(new Intent(context, LoginActivity.class));
						} else
							uploadVoice(voiceFile, duration);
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
			cancelSendVoice = true;
		}

		@Override
		public void onNormalRecord() {
			cancelSendVoice = false;
			Logger.d(TAG, "不取消发送语音消息");
		}
	};
	// 评论区
	@ViewInject(R.id.iv_emoticon)
	protected ImageButton ivEmoticon;
	@ViewInject(R.id.btn_input_voice)
	protected Button btnInputVoice; // 按住说话

	/**
	 * Sends a delete request for deleteCommentById only when it is above 0, showing progress while
	 * it runs.
	 */
	private DialogFactory.OnConfirmClickListener confirmClickListener = new DialogFactory.OnConfirmClickListener() {
		@Override
		public void onConfirmClick(DialogInterface dialog, int which) {
			if (deleteCommentById > 0) {
				xyProgressBar.show();
				Bundle bundle = new Bundle();
				bundle.putString("manager_tag", StarShowManager.TAG);
				bundle.putInt("ID", deleteCommentById);
				// The delete request names another screen's tag as its page, not this screen's
				// TAG.
				String RECEIVE_TAG = "AllCommentsActivityNew";
				bundle.putString("PAGE", RECEIVE_TAG);
				XYApplication.sendMessageToCore("STAR_DELETE_COMMENT", bundle);
			}
		}
	};

	protected HttpUtils http;

	// 输入的评论内容
	private String edtContent;

	protected View rootView;
	// 评论区
	@ViewInject(R.id.btn_send)
	protected ImageButton btnSend;

	/*
	 * 隐藏加载失败view
	 */
	protected void hideLoadFailLayout() {
		// Hides the failure view shown by showLoadFailLayout or by getContactList.
		loadFailView.hideLoadFailLayout();
	}

	/*
	 * 显示回复布局
	 */
	protected void showReplayLayout() {
		// Shows the input area found as replayLayout.
		replayLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏回复view
	 */
	protected void hideReplayLayout() {
		// Hides the input area; showLoadFailLayout calls this.
		replayLayout.setVisibility(View.GONE);
	}

	/**
	 * 显示加载失败view
	 */
	protected void showLoadFailLayout() {
		// Shows the failure view over loadingBar and hides the reply input with it.
		loadFailView.showLoadFailLayoutDelay(loadingBar);
		hideReplayLayout();
	}

}
