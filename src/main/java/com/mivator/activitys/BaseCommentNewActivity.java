/*
 * Runs the shared comment screen for detail pages: a pull-to-refresh list of CommonModel rows plus
 * a bottom input bar that switches between text, emoticon and hold-to-talk voice modes.
 * findViewById binds the views and listeners, initTitle builds the action bar, and init creates
 * the emoticon fragment, voice window, delete dialog and refresh wiring before handing over to the
 * subclass's initBase. Tapping a row either offers to delete the signed-in user's own comment or
 * aims a reply at someone else's, keeping the target id in replayUpId. Sending, reloading and
 * paging are left to overridable hooks such as onSendComment, onSendMessageToCore and
 * loadMoreComment. Voice clips are uploaded first, and the id the server returns is passed to
 * onSendComment.
 */
package com.mivator.activitys;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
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

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.activitys.dialog.DialogFactory.OnConfirmClickListener;
import com.mivator.activitys.dialog.LoadFailView;
import com.mivator.activitys.dialog.LoadFailView.OnReloadDataListener;
import com.mivator.activitys.dialog.SharePopWindow;
import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.application.XYApplication;
import com.mivator.common.CommonConstans;
import com.mivator.fragment.ChatBottomEmoticonFragment;
import com.mivator.main.R;
import com.mivator.model.CommonModel;
import com.mivator.service.cache.model.CommentModel;
import com.mivator.service.common.XYConfig;
import com.mivator.service.http.HttpPostFileCommon;
import com.mivator.service.listener.HttpCompleteListener;
import com.mivator.service.manager.StarShowManager;
import com.mivator.service.model.entity.User;
import com.mivator.service.util.Emoticon;
import com.mivator.service.util.JsonUtil;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.mivator.service.util.MivatorHelper;
import com.mivator.service.util.XyDateUtil;
import com.mivator.ui.util.StartShowUtil;
import com.common.utils.ToastUtil;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.utils.FileUtils;
import com.common.utils.KeyboardUtils;
import com.mivator.utils.SPUtil;
import com.mivator.utils.UserCacheUtil;
import com.mivator.utils.XyStringHelper;
import com.mivator.voice.recorder.VoiceWindowNew;
import com.mivator.voice.recorder.VoiceWindowNew.RecordListener;
import com.mivator.widget.LastItemVisibleListView;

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
 * Subclasses supply initBase and initTitleText and may override the empty hooks; getPageType
 * decides whether row taps follow the dynamic rules or the other page's rules.
 */
public abstract class BaseCommentNewActivity extends BaseFragmentActivity
		implements OnClickListener {
	public static final String TAG = "BaseCommentActivity";
	/**
	 * Page-type values compared with getPageType; the default there returns 0, so a subclass that
	 * does not override it is handled as DYNAMIC.
	 */
	public static final int DYNAMIC = 0;
	public static final int SHOW = 1;
	protected static final int CANCEL_IS_LIKE = 0;
	protected static final int ADD_IS_LIKE = 1;

	// 主界面
	public PullToRefreshLayout mPullToRefreshLayout;
	/**
	 * Assigned in findViewById; init passes it to the voice window and configures it, so it must
	 * be bound before init runs.
	 */
	protected LastItemVisibleListView listView;
	@ViewInject(R.id.ll_is_private_msg)
	protected LinearLayout viewPrivateMsg;
	@ViewInject(R.id.voice_private_layout)
	protected View viewVoiceOption;
	@ViewInject(R.id.private_voice_msg_layout)
	protected View viewVoicePrivateMsg; // 语音悄悄话
	@ViewInject(R.id.cb_comment_and_forward)
	protected CheckBox cbCommentForward; // 评论同时转播
	@ViewInject(R.id.cb_voice_check_private_msg)
	protected CheckBox cbVoicePrivateMsg; // 悄悄话
	@ViewInject(R.id.cb_check_private_msg)
	protected CheckBox cbCheckPrivateMsg; // 文本悄悄话
	@ViewInject(R.id.et_replay_comment)
	protected EditText etReplayComment;
	/**
	 * Rows shown by the list, filled by subclasses; row clicks turn adapter items into indexes
	 * into this list, and scroll2FirstComment reads its size.
	 */
	protected List<CommonModel> list;
	private LinearLayout bottomLayout; // 底部回复布局
	public LinearLayout dashangBtn; // 打赏按钮
	@ViewInject(R.id.btn_send)
	protected ImageButton btnSend; // 发送评论
	@ViewInject(R.id.iv_emoticon)
	protected ImageButton ivEmoticon; // 表情
	@ViewInject(R.id.iv_voice_speak)
	protected ImageButton ivVoiceSpeak; // 语音按钮
	@ViewInject(R.id.btn_input_voice)
	protected Button btnInputVoice; // 按住说话
	@ViewInject(R.id.tv_replay_name)
	protected TextView tvReplayName;
	@ViewInject(R.id.iv_delete_replay)
	protected ImageView ivDeleteReplay;
	private View replayLayout;
	protected ChatBottomEmoticonFragment mChatBottomEmoticonFragment;
	@ViewInject(R.id.add_comment_layout)
	protected LinearLayout addCommentLayout; // 底部回复布局
	@ViewInject(R.id.loading_data_tips)
	protected View viewTips;
	protected LoadFailView loadFailView; // 加载失败
	protected ProgressBar pbLoading;// 加载
	protected RelativeLayout leftLayout, rightImage; // 转发
	protected TextView tvTitle; // ActionBar标题
	protected Emoticon emoticon;
	protected VoiceWindowNew mVoiceWindow = null; // 语音弹出框
	public LinearLayout commentCount; // 查看更多评论
	public TextView tvComments;
	public LinearLayout zanLayout; // 赞布局
	public TextView tvZanCount;
	public ImageView ivZan;

	protected View rootView;
	/**
	 * Set true by showCommentLayout and false when the emoticon panel opens or closeReplayComment
	 * runs.
	 */
	protected boolean inputShow; // 是否显示输入法
	/**
	 * True while the bar is in text-entry mode; the voice and emoticon buttons read it to decide
	 * which way to switch, then flip it.
	 */
	protected boolean isText = true; // 当前的模式

	// 是否自动关闭输入法(当被动弹出输入法时 回复成功后 需要关闭fragment 和 输入法)
	protected boolean directComment;
	protected boolean closeFragment;

	/**
	 * Holds the state of whichever private checkbox, text or voice, changed last, since both
	 * checked-change listeners write it.
	 */
	protected boolean isPrivate;
	protected int commentPage = 1;

	protected Integer dynamicId; // 转播包含此id

	protected Integer showId; // 单品详情请求到的id

	protected Object forwardData;

	protected HttpUtils http;
	/**
	 * Set by the record listener's normal and cancel callbacks and read in onStop to decide
	 * between uploading the clip and deleting it.
	 */
	protected boolean cancelSendVoice = false;

	// 删除评论
	protected ProgressDialog replayCommentDialog;
	protected AlertDialog deleteCommentDialog;
	/**
	 * Filled by setReplayInfo when the user taps their own comment; the confirm listener sends the
	 * delete only if the id is above 0.
	 */
	protected int deleteCommentPosition, deleteCommentById;
	protected XyProgressBar xyProgressBar;

	// 评论区域点击的回复楼 upid
	protected int replayUpId;

	// 重新加载数据
	private OnReloadDataListener onReloadDataListener = new OnReloadDataListener() {
		@Override
		public void onReload() {
			// The load-fail view's reload button lands here and is forwarded to onReloadData,
			// which does nothing unless a subclass overrides it.
			onReloadData();
		}

	};

	/**
	 * 重新加载数据
	 */
	protected void onReloadData() {
	}

	private OnTouchListener etReplayOnTouchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Guests with no token are sent to login instead; otherwise the emoticon panel is
				// hidden and the bar returns to text mode with the private-message row shown.
				if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
					startActivity(new Intent(context, LoginActivity.class));
				} else {
					hideFragment(mChatBottomEmoticonFragment);
					etReplayComment.requestFocus();
					isText = true;
					viewPrivateMsg.setVisibility(View.VISIBLE);
				}
				break;
			}

			// Returning false leaves the touch unconsumed, so the EditText still handles it itself
			// as usual.
			return false;
		}
	};
	private OnTouchListener btnInputVoiceOnTouchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				Logger.d(TAG, "ACTION_DOWN");
				// Down starts recording, move passes raw screen coordinates to the window, and up
				// or cancel stops it; the outcome comes back through mRecordListener.
				mVoiceWindow.startRecord();
				break;
			case MotionEvent.ACTION_MOVE:
				mVoiceWindow.fingerMove(event.getRawX(), event.getRawY());
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				Logger.d(TAG, "ACTION_UP");
				mVoiceWindow.stopRecord();
				break;
			}
			return false;
		}
	};
	// @@@@@@@@@@@@@@@@@聊天发送相关代码@@@@@@@@@@@@@@@@@@@

	private OnClickListener ivVoiceSpeakClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Text to voice: keyboard, emoticon panel, text field and send button are hidden and
			// the hold-to-talk button with the voice privacy options is shown, while a pending
			// reply name stays visible through showReplayName. The else branch reverses this and
			// toggles the keyboard back.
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
				viewVoicePrivateMsg.setVisibility(View.VISIBLE);

				ivVoiceSpeak.setImageResource(R.drawable.chat_mode_text_s);
				showReplayName();
			} else {
				isText = true;
				KeyboardUtils.toggleKeyboard(context);
				viewPrivateMsg.setVisibility(View.VISIBLE);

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

	private OnClickListener viewTextPrivateClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Tapping the whole row flips the checkbox, and cbPrivateCheckedListener then copies
			// the new state into isPrivate.
			if (cbCheckPrivateMsg.isChecked()) {
				cbCheckPrivateMsg.setChecked(false);
			} else {
				cbCheckPrivateMsg.setChecked(true);
			}

		}
	};
	private OnClickListener viewVoicePrivateClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// A private voice reply and forwarding are kept apart: checking private disables the
			// forward checkbox and unchecking enables it again.
			if (cbVoicePrivateMsg.isChecked()) {
				cbVoicePrivateMsg.setChecked(false);
				cbCommentForward.setEnabled(true);
			} else {
				cbVoicePrivateMsg.setChecked(true);
				cbCommentForward.setEnabled(false);
			}

		}
	};
	private OnClickListener commentForwardClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The other side of the same exclusion: while forwarding is checked, the voice-private
			// row and its checkbox are disabled and cannot be clicked.
			if (cbCommentForward.isChecked()) {// 如果已经选中，则取消选中，且可以选择隐私信息
				cbCommentForward.setChecked(false);

				viewVoicePrivateMsg.setEnabled(true);
				viewVoicePrivateMsg.setClickable(true);
				cbVoicePrivateMsg.setEnabled(true);

			} else {// 如果没有选中，则取消隐私信息的选择
				cbCommentForward.setChecked(true);
				viewVoicePrivateMsg.setEnabled(false);
				viewVoicePrivateMsg.setClickable(false);
				cbVoicePrivateMsg.setEnabled(false);
			}
		}
	};

	/*
	 * 取消指定回复某个人的点击事件
	 */
	public OnClickListener ivDeleteReplayClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Clears the reply target so the next send is a plain comment.
			closeReplayName();
		}
	};

	private OnCheckedChangeListener cbVoicePrivateMsgCheckedListener = new OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			isPrivate = isChecked;

		}
	};
	private OnCheckedChangeListener cbPrivateCheckedListener = new OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			isPrivate = isChecked;

		}
	};
	private OnClickListener btnSendClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {

			// Guests are sent to login; otherwise onSendComment gets null, marking a text send
			// with no uploaded voice clip.
			if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
				Intent intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
			} else {
				onSendComment(null);
			}
		}

	};

	/*****************************************************
	 * 评论相关代码
	 *****************************************************/
	private OnClickListener ivEmoticonClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Logger.d(TAG, "点击了表情");
			// From text mode the emoticon panel replaces the keyboard: the soft input is closed at
			// once and the panel is shown on the handler 200 ms later, with GIF emoticons hidden.
			if (isText) {// 点击笑脸，并切换到表情键盘
				inputShow = false;
				isText = false;
				closeFragment = false;// 不需要关闭fragment
				btnSend.setVisibility(View.VISIBLE);
				viewVoiceOption.setVisibility(View.GONE);
				btnInputVoice.setVisibility(View.GONE);
				etReplayComment.setVisibility(View.VISIBLE);
				TextUtils.isEmpty(tvReplayName.getText().toString());
				// 显示表情
				handler.postDelayed(new Runnable() {
					public void run() {
						showFragment(mChatBottomEmoticonFragment);
						mChatBottomEmoticonFragment.hideGifEmoticon();
					};
				}, 200);
				// 隐藏标准输入法
				closeSoftInput();
				isText = false;

			} else {// 点击键盘，并切换到文本输入
				// From emoticon mode showCommentLayout hides the panel, brings the keyboard back
				// and returns to text mode.
				showCommentLayout();
				isText = true;
			}
		}
	};

	protected OnLastItemVisibleListener lastItemVisibleListener = new OnLastItemVisibleListener() {

		@Override
		public void onLastItemVisible() {
			// Paging is delegated to loadMoreComment, which is empty unless a subclass overrides
			// it.
			loadMoreComment();
			Logger.d(TAG, "lastItemVisibleListener");
		}
	};

	// 加载更多评论
	protected void loadMoreComment() {
	}

	/**
	 * 页面的类型:单品详情 动态详情
	 * 
	 * @return
	 */
	protected int getPageType() {
		// Returns DYNAMIC unless overridden; the value selects the row-click rules and the tag
		// that receives the delete result.
		return 0;
	}

	/**
	 * 一个评论回复了
	 */
	protected void onSendComment(Long voiceId) {
		// Only resets the input bar here; voiceId is null from the send button and the server's
		// clip id from uploadVoice.
		resetToDefaultInput();
	};

	/**
	 * 调用从服务器拿数据
	 * 
	 * @param dynamic_ID
	 */
	protected void onSendMessageToCore(Integer dynamic_ID) {
	}

	protected OnScrollListener onScrollListener = new OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Any drag or fling resets the bar to its default state, dropping a pending reply
			// target, the private and forward flags and the keyboard; the null check covers
			// scrolls before the bottom layout is bound.
			if ((scrollState == SCROLL_STATE_FLING || scrollState == SCROLL_STATE_TOUCH_SCROLL)) {// 滚动时 如果底部为文本输入框则切换为默认输入框

				if (addCommentLayout != null) {// 底部回复框已加载时

					resetToDefaultInput();
				}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}
	};

	protected OnRefreshListener onRefreshListener = new OnRefreshListener() {
		@Override
		public void onRefreshStarted(View view) {
			Logger.e(TAG, "onPullDownToRefresh");
			// Without a network the refresh is ended at once so the pull indicator stops; with
			// one, onSendMessageToCore(showId) reloads, and ending the refresh is left to that
			// path.
			if (NetUtil.isConnnected(getApplicationContext())) {
				onSendMessageToCore(showId);
			} else {
				ToastUtil.showLongToast(getApplicationContext(),
						R.string.net_error_1);
				mPullToRefreshLayout.setRefreshComplete();
			}
		}
	};

	protected AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Logger.d(TAG, "item:" + position);
			if (parent == null || parent.getAdapter() == null
					|| parent.getAdapter().getItem(position) == null) {
				Logger.e(TAG, "parent.getAdapter() is null");
				return;
			}
			// Adapter items here are Integer indexes into list, not row objects: 0 also resets the
			// input bar, -1 means a row with nothing to act on, and other values are checked
			// against the list size.
			int realPosition = (Integer) parent.getAdapter().getItem(position);
			Logger.d(TAG, "realPosition:" + realPosition);
			if (realPosition == 0) {
				resetToDefaultInput();
			}
			if (realPosition == -1) {
				return;
			}
			// 点击当前点击评论，弹出回复评论窗口
			if (list.size() > realPosition) {
				CommonModel xy = list.get(realPosition);
				int pageType = getPageType();
				// 只对动态评论列表有效
				if (pageType == DYNAMIC) {
					if (1 == xy.getType()) {// 评论
						if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
							startActivity(new Intent(context,
									LoginActivity.class));
						} else {
							setReplayInfo(realPosition, xy);
						}
					} else {
						Logger.d(TAG, "onItemClick");
					}
				} else {// 对分发列表超链接点击事件
					// On other pages a signed-in user gets setReplayInfo for any row, while a
					// guest is sent to login only for type 7 rows and otherwise nothing happens.
					if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
						if (xy.getType() == 7) {
							startActivity(new Intent(context,
									LoginActivity.class));
						}
					} else {
						setReplayInfo(realPosition, xy);
					}
				}
			}
		}

	};

	/**
	 * 初始化
	 */
	@Override
	protected void init() {
		// 添加表情fragment
		mChatBottomEmoticonFragment = new ChatBottomEmoticonFragment(
				mEmoticonListener);
		// The fragment is added and then hidden at once, so its container exists but only appears
		// when the emoticon button calls showFragment.
		mChatBottomEmoticonFragment.hideGifEmoticon();
		addFragment(R.id.emoticon_layout_id, mChatBottomEmoticonFragment);
		hideFragment(mChatBottomEmoticonFragment);

		// Record events from this window arrive in mRecordListener; onPause, onResume and
		// onDestroy below forward the lifecycle to it.
		mVoiceWindow = new VoiceWindowNew(this, listView, mRecordListener);
		emoticon = Emoticon.getInstance(context);
		String title = getString(R.string.xy_delete_comment);
		String messsage = getString(R.string.xy_delete_comment);

		// Built once and reused; each show relies on setReplayInfo having set deleteCommentById
		// first.
		deleteCommentDialog = DialogFactory.createXYConfirmDialog(context,
				title, messsage, confirmClickListener);

		xyProgressBar = new XyProgressBar(this);
		http = new HttpUtils();

		// The loading tip stays visible until showListView hides it; a failed load swaps it for
		// loadFailView, whose reload button ends in onReloadData.
		viewTips.setVisibility(View.VISIBLE);
		loadFailView = new LoadFailView(this);
		loadFailView.setOnReloadDataListener(onReloadDataListener);

		// Every child of mPullToRefreshLayout becomes pullable, and a pull runs onRefreshListener.
		ActionBarPullToRefresh.from(this).allChildrenArePullable()
				.listener(onRefreshListener).setup(mPullToRefreshLayout);
		listView.enableLastItemVisible(false);

		// Subclass setup runs last, after the fragment, dialog, HTTP client and refresh wiring
		// exist.
		initBase();

	}

	abstract void initBase();

	abstract void initTitleText();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_comment_details_listview;
	}

	@Override
	protected void initTitle() {
		ActionBar bar = getActionBar();
		// Only the custom view is shown, so the layout's title, right-hand share button and
		// left-hand back area take the place of the default title; both areas route to onClick.
		bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		bar.setCustomView(R.layout.actionbar_title);

		tvTitle = (TextView) findViewById(R.id.actionbar_title_text_id);
		tvTitle.setText(R.string.personal_dynamic);
		rightImage = (RelativeLayout) findViewById(R.id.actionbar_right_layout_id);
		leftLayout = (RelativeLayout) findViewById(R.id.actionbar_left_layout_id);
		ImageView rightImg = (ImageView) findViewById(R.id.actionbar_right_image_id);
		rightImg.setImageResource(R.drawable.btn_share_select);

		rightImage.setOnClickListener(this);
		leftLayout.setOnClickListener(this);
		rightImage.setVisibility(View.VISIBLE);
		// The subclass sets its own title over the default one, and the input bar starts hidden;
		// hideReplayLayout needs replayLayout already bound by findViewById.
		initTitleText();
		hideReplayLayout();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// dismiss is called without a null check, so init must have created the dialog before any
		// pause.
		deleteCommentDialog.dismiss();
		if (xyProgressBar != null) {
			xyProgressBar.hide();

		}
		if (mVoiceWindow != null) {
			mVoiceWindow.onPause();
		}

		// Page timing and session events for the analytics agent, paired with the matching calls
		// in onResume.
		MobclickAgent.onPageEnd("SplashScreen");
		MobclickAgent.onPause(this);
	}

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

	protected void showLoadFailLayout() {
		// Shows the failure view in place of the loading tip and hides the input bar so nothing
		// can be sent.
		loadFailView.showLoadFailLayoutDelay(viewTips);
		hideReplayLayout();
	}

	@SuppressLint("ResourceAsColor")
	@Override
	protected void findViewById() {

		XyImageLoader.getInstance().getBitmapUtils();
		mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.ptr_listview_layout);
		listView = (LastItemVisibleListView) findViewById(R.id.ptr_listview);
		listView.setScrollingCacheEnabled(false);
		// The list stays invisible until showListView, which also reveals bottomLayout; both start
		// hidden.
		listView.setVisibility(View.INVISIBLE);

		// Views that are also marked @ViewInject are looked up again by hand here, so these fields
		// are set either way.
		ivEmoticon = (ImageButton) findViewById(R.id.iv_emoticon);
		viewTips = findViewById(R.id.loading_data_tips);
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

		rootView = findViewById(R.id.comment_details_root_layout);

		// 点击发文本
		etReplayComment.setOnTouchListener(etReplayOnTouchListener);

		// 语音输入
		btnInputVoice.setOnTouchListener(btnInputVoiceOnTouchListener);
		// 点击切换语音和文本
		ivVoiceSpeak.setOnClickListener(ivVoiceSpeakClickListener);
		// 文本悄悄话
		viewPrivateMsg.setOnClickListener(viewTextPrivateClickListener);
		// 语音悄悄话
		viewVoicePrivateMsg.setOnClickListener(viewVoicePrivateClickListener);
		// 取消指定回复
		ivDeleteReplay.setOnClickListener(ivDeleteReplayClickListener);
		// 选择私密语音
		cbVoicePrivateMsg
				.setOnCheckedChangeListener(cbVoicePrivateMsgCheckedListener);
		// 选择私密文本
		cbCheckPrivateMsg.setOnCheckedChangeListener(cbPrivateCheckedListener);
		// 发送文本
		btnSend.setOnClickListener(btnSendClickListener);

		// 点击切换表情和文本
		ivEmoticon.setOnClickListener(ivEmoticonClickListener);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		dashangBtn = (LinearLayout) findViewById(R.id.detail_bottom_dashang_layout);
		commentCount = (LinearLayout) findViewById(R.id.rl_comment_count_layout);
		tvComments = (TextView) findViewById(R.id.tv_comments_count2);

		zanLayout = (LinearLayout) findViewById(R.id.rl_zan_count_layout);
		tvZanCount = (TextView) findViewById(R.id.tv_zan_count_text);
		ivZan = (ImageView) findViewById(R.id.zan_imageview_id);
		bottomLayout.setVisibility(View.GONE);

		// Subclass hook, called after all base views and listeners are bound.
		initView();
	}

	protected void initView() {
	}

	protected void showListView() {
		// After 50 ms the footer view and loading tip are hidden and the list and bottom bar are
		// shown.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				listView.hideLastItemView();
				viewTips.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				bottomLayout.setVisibility(View.VISIBLE);
			}
		}, 50);

	}

	/*********************************************************
	 * 聊天发送相关相关代码
	 *********************************************************/
	/**
	 * 关闭评论人的名字显示
	 */
	private void closeReplayName() {
		try {
			// The reply target, name label and typed text are all cleared; replayUpId ends at -1
			// here, though resetToDefaultInput sets it back to 0 after calling this.
			replayUpId = 0;
			tvReplayName.setVisibility(View.GONE);
			ivDeleteReplay.setVisibility(View.GONE);
			tvReplayName.setText(null);
			etReplayComment.setText(null);
			etReplayComment.setHint(null);
			replayUpId = -1;
		} catch (Exception e) {
			Logger.e(TAG, "closeReplayName", e);
		}

	}

	private void showReplayName() {
		String replayName = tvReplayName.getText().toString();
		// The label and its clear button appear only when showReplayCommentEditText has set a
		// reply target name.
		if (!TextUtils.isEmpty(replayName)) {
			tvReplayName.setVisibility(View.VISIBLE);
			ivDeleteReplay.setVisibility(View.VISIBLE);
		}
	}

	protected void resetToDefaultInput() {

		// Returns the bar to text mode with no reply target, no forward or private flags, the
		// emoticon panel hidden and the keyboard closed; called after sends, on scroll and when
		// row index 0 is tapped.
		closeReplayName();
		btnInputVoice.setVisibility(View.GONE);
		viewVoiceOption.setVisibility(View.GONE);
		etReplayComment.setVisibility(View.VISIBLE);
		tvReplayName.setText(null);
		replayUpId = 0;
		viewPrivateMsg.setVisibility(View.GONE);
		ivEmoticon.setVisibility(View.VISIBLE);
		btnSend.setVisibility(View.VISIBLE);
		ivVoiceSpeak.setImageResource(R.drawable.chat_mode_voice_s);
		cbCommentForward.setChecked(false);
		cbVoicePrivateMsg.setChecked(false);
		cbCheckPrivateMsg.setChecked(false);
		replayUpId = 0;
		etReplayComment.setHint(null);

		hideFragment(mChatBottomEmoticonFragment);

		closeSoftInput();
	}

	protected void closeReplayComment() {
		etReplayComment.setText(null);
		// dismiss and cancel run only if a reply dialog was created.
		if (replayCommentDialog != null) {
			replayCommentDialog.dismiss();
			replayCommentDialog.cancel();
		}
		inputShow = false;
	}

	public void initReplayComment() {
		resetToDefaultInput();

	}

	private void setReplayInfo(int realPosition, CommonModel xy) {
		CommentModel model;
		try {
			// Rows whose data is not a CommentModel just reset the bar. For the signed-in user's
			// own comment the delete dialog is shown with the id and position remembered; for
			// anyone else's, the bar switches to a reply aimed at that comment.
			if (xy.getData() instanceof CommentModel) {
				model = (CommentModel) xy.getData();
				Logger.d(TAG, "position:" + realPosition + ",comment:"
						+ model.content);
				// 当前登录用户ID
				String userid = UserCacheUtil.getUserId();
				String commentUserId = model.fromuserid;
				Logger.d(TAG, "userid:" + userid + "commentUserId:"
						+ commentUserId);
				// A missing user id fails this test, so such a tap takes the reply path rather
				// than delete.
				if (!TextUtils.isEmpty(userid) && userid.equals(commentUserId)) {
					deleteCommentById = model.id;
					deleteCommentPosition = realPosition;
					String message = getString(R.string.xy_delete_comment_ask,
							model.content);
					emoticon.getSmileyCharSequence(message,
							(int) (etReplayComment.getTextSize() * 1.2), true);
					deleteCommentDialog.show();
				} else {
					showReplayCommentEditText(model);
				}
			} else {
				resetToDefaultInput();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 显示评论框
	 * 
	 * @param model
	 */
	private void showReplayCommentEditText(CommentModel model) {
		// The hint and the name label both use the reply_comment string with the author's
		// nickname, and replayUpId records the comment being answered for the send that follows.
		directComment = false;
		etReplayComment.setHint(getString(R.string.replay_comment,
				model.fromuser.nickname));
		replayUpId = model.id;
		String content = getString(R.string.replay_comment,
				model.fromuser.nickname);
		tvReplayName.setText(content);
		showCommentLayout();

	}

	/*****************************************************
	 * 评论相关代码
	 *****************************************************/
	private ChatBottomEmoticonFragment.EmoticonListener mEmoticonListener = new ChatBottomEmoticonFragment.EmoticonListener() {

		@Override
		public void onSmileyEmoticonClick(int resoureID, String name) {
			Logger.d(TAG, "resourceId:" + resoureID);
			Logger.d(TAG, "smileyCode:" + name);
			// Inserts the chosen smiley into the text field; the delete key below removes an
			// emoticon from the field through XyStringHelper.
			StartShowUtil.inputEmoticon(context, etReplayComment, resoureID,
					name, emoticon);
		}

		@Override
		public void onGifEmoticonClick(String packageName) {

		}

		@Override
		public void onDeleteClick() {
			Logger.d(TAG, "delelte");
			XyStringHelper.deleteEmoticon(etReplayComment);
		}
	};

	/**
	 * 指定某个位置滚动到顶部
	 */
	protected void scroll2FirstComment() {
		// With at least two rows, jumps so that position 2 sits at the top of the list.
		if (list.size() >= 2) {
			listView.setSelection(2);
		}

	}

	protected void showCommentLayout() {
		// Opens text entry: the voice widgets are hidden, the field takes focus, the keyboard is
		// toggled and the emoticon panel hidden; unchecking the text private box also clears
		// isPrivate through its listener.
		viewVoiceOption.setVisibility(View.GONE);
		etReplayComment.setVisibility(View.VISIBLE);
		addCommentLayout.setVisibility(View.VISIBLE);
		viewPrivateMsg.setVisibility(View.VISIBLE);
		viewVoicePrivateMsg.setVisibility(View.GONE);
		btnInputVoice.setVisibility(View.GONE);
		etReplayComment.requestFocus();
		KeyboardUtils.toggleKeyboard(context);
		hideFragment(mChatBottomEmoticonFragment);
		inputShow = true;
		isText = true;
		cbCheckPrivateMsg.setChecked(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_left_layout_id:
			finish();
			break;
		case R.id.actionbar_right_layout_id:
			// Sharing needs forwardData, which a subclass sets; until then the share button does
			// nothing.
			if (forwardData != null) {
				new SharePopWindow(this, rootView, forwardData);
			}
			break;
		}

	}

	/**
	 * 确认删除评论
	 */
	private OnConfirmClickListener confirmClickListener = new OnConfirmClickListener() {

		@Override
		public void onConfirmClick(DialogInterface dialog, int which) {
			// A non-positive id means no own comment was picked, so nothing is sent. Otherwise the
			// request goes to the core with StarShowManager as handler and a TAG naming the screen
			// that should receive the result, chosen by page type.
			if (deleteCommentById > 0) {
				xyProgressBar.show();
				Bundle bundle = new Bundle();
				bundle.putString("manager_tag", StarShowManager.TAG);
				bundle.putInt("ID", deleteCommentById);
				String receive_tag;
				if (getPageType() == DYNAMIC) {
					receive_tag = "CommentDetailFragmentActivityNew";
				} else {
					receive_tag = ShowDetailFragmentActivity.TAG;
				}
				bundle.putString("TAG", receive_tag);
				XYApplication.sendMessageToCore("STAR_DELETE_COMMENT", bundle);
			}
		}
	};

	/*
	 * 上传语音消息
	 */
	@SuppressWarnings("deprecation")
	private void uploadVoice(File voiceFile, final int duration) {
		// The progress bar is shown before the user check and dismissed on every failure path
		// here; on success it stays up while the onSendComment path runs.
		xyProgressBar.show();
		User user = UserCacheUtil.getUser(context);
		if (user == null) {
			xyProgressBar.dismiss();
			return;
		}

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// FILE_FLAG carries the local path of the AMR clip; callid is a fresh UUID for each
		// upload, and audioDuration is the recorded length in seconds.
		params.add(new BasicNameValuePair("FILE_FLAG", voiceFile
				.getAbsolutePath()));
		params.add(new BasicNameValuePair("token", user.getToken()));
		params.add(new BasicNameValuePair("callid", MivatorHelper
				.getStringUUID()));
		params.add(new BasicNameValuePair("audioDuration", duration + ""));
		params.add(new BasicNameValuePair("audioType", "AMR"));
		params.add(new BasicNameValuePair("v", "xjc"));
		params.add(new BasicNameValuePair("uid", user.getUserid()));

		HttpPostFileCommon task = new HttpPostFileCommon(XYConfig.AUDIO_API,
				params, null, new HttpCompleteListener() {

					@Override
					public void HttpComplete(int statusCode, String result) {

						// Status 0 is the success case; a voice id that is missing or not positive
						// is treated like a failed upload, and the raw result is shown in the
						// toast.
						if (statusCode == 0) {
							Logger.d(TAG, "server reply: " + result);
							try {
								Long voiceId = JsonUtil.getVoiceId(result);
								if (voiceId == null || voiceId <= 0) {
									xyProgressBar.dismiss();
									ToastUtil.showLongToastMessage(context,
											result + " 网络连接异常，上传语音失败...");
								} else {
									onSendComment(voiceId);
								}
							} catch (JSONException e) {
								Logger.e(TAG, "uploadVoice", e);
								xyProgressBar.dismiss();
								// JSON parse errors reach the uploadVoiceException hook after the
								// progress bar is closed.
								uploadVoiceException(e);

							}
						} else {
							xyProgressBar.dismiss();
							Logger.d(TAG, result);
							ToastUtil.showLongToastMessage(context, result
									+ " 网络连接异常，上传语音失败...");
						}
					}

				});
		task.start();
	}

	protected void uploadVoiceException(Exception e) {

	}

	/*
	 * 录音监听
	 */
	private RecordListener mRecordListener = new RecordListener() {

		@Override
		public void onNormalRecord() {
			cancelSendVoice = false;
			Logger.d(TAG, "不取消发送语音消息");
		}

		@Override
		public void onCancelRecord() {
			Logger.d(TAG, "取消发送语音消息");
			cancelSendVoice = true;
		}

		@Override
		public void onStop(int seconds, File voiceFile) {
			Logger.d(TAG, "duration:" + seconds + "，voicePath:" + voiceFile);
			// Cancelled and zero-length clips are deleted from disk; a valid clip is uploaded only
			// if the file exists and the user has a token, otherwise a guest is sent to login and
			// the file is kept.
			if (!cancelSendVoice) {
				if (seconds <= 0) {
					ToastUtil.showShortToastMessage(context,
							getString(R.string.private_msg_record_time_too_short));
					if (voiceFile != null)
						FileUtils.deleteFile(voiceFile.getAbsolutePath());
				} else {
					Logger.d(TAG, "正常发送语音消息，且语音文件存在");
					if (voiceFile != null && voiceFile.exists()) {
						if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
							startActivity(new Intent(context,
									LoginActivity.class));
						} else {
							uploadVoice(voiceFile, seconds);
						}
					}
				}
			} else {
				Logger.d(TAG, "用户取消发送语音消息");
				if (voiceFile != null)
					FileUtils.deleteFile(voiceFile.getAbsolutePath());
			}
		}
	};

	/*
	 * 
	 * 每次登陆用户，当天回复评论的次数
	 */
	protected void commentCountActiveUser(Context context) {

		// Counts comments per user per day in shared preferences, keyed by user id. Example:
		// stored count 3 with last time today gives 4, which is saved, and since 4 lies between 3
		// and 5 the user_active_more event is sent.
		String userId = UserCacheUtil.getUserId();
		String commentCountKey = CommonConstans.getLoginUserCommentCountKey(userId);
		String commentTimeKey = CommonConstans.getLoginUserCommentTimeKey(userId);
		long lastCommentTime = SPUtil.getLong(commentTimeKey, 0);
		// With no stored time, the current time is what gets checked for yesterday.
		if (lastCommentTime == 0) {
			lastCommentTime = System.currentTimeMillis();
		}
		int commentCount = SPUtil.getInt(commentCountKey, 0);

		boolean isyesterday = false;

		if (lastCommentTime > 0) {
			isyesterday = XyDateUtil.isYesterday(new Date(lastCommentTime));
		}

		commentCount += 1;
		// If the last comment was yesterday the stored count restarts at 1, but the event check
		// below still uses the incremented old count.
		if (isyesterday) {
			SPUtil.putInt(commentCountKey, 1);
		} else {
			SPUtil.putInt(commentCountKey, commentCount);
		}
		// The timestamp is updated on every call, so the next call compares against this comment.
		SPUtil.putLong(commentTimeKey, System.currentTimeMillis());

		if (commentCount > 3 && commentCount < 5) {

			HashMap<String, String> map_value = new HashMap<String, String>();
			String isLogin = context.getString(R.string.stat_is_login_user);
			String loginUser = context.getString(R.string.stat_login_user);
			String logoutUser = context.getString(R.string.stat_logout_user);
			map_value.put(isLogin, loginUser);
			MobclickAgent.onEvent(context, "user_active_more", map_value);
		}

	}
}
