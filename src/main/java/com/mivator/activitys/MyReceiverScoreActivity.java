/*
 * Shows the signed-in user's received scores as a paged list, with a header giving the user's own
 * rating, and lets them reply to a score entry with text, emoticons or a recorded voice clip.
 * Requests go out as tagged bundles through XYApplication.sendMessageToCore, and the replies come
 * back through onReceive, which routes them by action name and by the TAG or PAGE value carried in
 * the bundle. Paging is controlled by pageIndex, isRefresh and newScoreCount, which together
 * decide whether a reply replaces the list, is appended to it, or is cut short with a "more" row.
 * Follow taps update the tapped row at once and are then confirmed or reverted when the FOLLOW
 * reply arrives. Voice replies are first uploaded over HTTP, and the returned voice id is then
 * sent with the comment.
 */
package com.mivator.activitys;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Bundle;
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

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.activitys.dialog.SharePopWindowDyn;
import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.adapter.MyReciverScoreAdapter;
import com.mivator.application.XYApplication;
import com.mivator.common.CommonConstans;
import com.mivator.fragment.ChatBottomEmoticonFragment;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.service.cache.model.ContactCounterModel;
import com.mivator.service.cache.model.PostRecommendModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.common.XYConfig;
import com.mivator.service.http.HttpPostFileCommon;
import com.mivator.service.listener.HttpCompleteListener;
import com.mivator.service.manager.ContactManager;
import com.mivator.service.manager.StarShowManager;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.entity.UserCounter;
import com.mivator.service.util.Emoticon;
import com.mivator.service.util.JsonUtil;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.mivator.service.util.MivatorHelper;
import com.mivator.service.util.XyDateUtil;
import com.mivator.ui.util.CommonUtils;
import com.mivator.ui.util.StartShowUtil;
import com.common.utils.ToastUtil;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.utils.AppHelper;
import com.mivator.utils.BroadcastHelper;
import com.mivator.utils.FileUtils;
import com.common.utils.KeyboardUtils;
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
import com.mivator.service.cache.model.CommentModel;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * The list items, the header card, the follow buttons and the action bar all report clicks to this
 * activity, and reaching the last item loads the next page.
 */
public class MyReceiverScoreActivity extends BaseFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnLastItemVisibleListener {

  protected static final int ADD_IS_LIKE = 1;
  protected static final int CANCEL_IS_LIKE = 0;
  private List<CommentModel> list;
  private static final int DURATION_TIME = 500;
  private static final String TAG  = MyReceiverScoreActivity.class.getSimpleName();
  public static final int REQUEST_CODE_FILTER_TYPE = 1;
  private PullToRefreshLayout mPullToRefreshLayout;
  private MyReciverScoreAdapter mAdapter;
  private LastItemVisibleListView mListView;
  /**
   * Order or filter type, sent as TYPE with each score-list request. It starts at 0 and is
   * replaced by the value returned from the filter screen; a value above 0 shows the action bar
   * text as filtered.
   */
  private int mOrder = 0;
  /**
   * When true, showData replaces the adapter contents with the reply; when false, it appends the
   * reply. It is set to false only by onLastItemVisible and back to true by every refresh path.
   */
  private boolean isRefresh = true;
  /**
   * Page number starting at 1, sent as PAGE. It is incremented when the last item becomes visible
   * and reset to 1 on refresh; senMessageToCore also sends it as COMMENT_PAGE.
   */
  private int pageIndex = 1;
  /**
   * Number of new scores passed in by the launching intent. While above 0, the first reply is cut
   * to that many rows plus a "more" row; each refresh or paging step resets it to 0 so later
   * replies show whole pages.
   */
  private int newScoreCount;
  /**
   * Truncated rows plus the trailing "more" placeholder, built by showData when newScoreCount is
   * above 0.
   */
  private ArrayList<StarContactModel> newCountList;
  protected RelativeLayout rightLayout;
  protected TextView tvTitle;
  private TextView rightText;
  private ImageView rightImage;
  protected RelativeLayout leftLayout;
  /**
   * Filter options taken from VALUE_1 of a successful reply. The filter button does nothing until
   * this has been filled.
   */
  private ArrayList<PostRecommendModel> filterList;
  private String userId;
  private LinearLayout noDataView;
  private LinearLayout loadingBar;
  /**
   * The rows of the most recent successful score-list reply; the "more" row reveals it in full.
   */
  private ArrayList<StarContactModel> modList;
  protected XyImageLoader mImageLoader = XYApplication.getInstance().getImageLoader();
  private TextView tvMyScore;


  private ImageView ivBlackStar;


  private TextView tvMyReceiverNums;


  private RatingBar rbMyScoreRb;


  private ImageView ivMyIcon;


  protected Object forwardData;


  /**
   * The row model whose follow button was tapped last, read by notifyDataSetChanged.
   */
  private StarContactModel data;


  private TextView tvTips;


  /**
   * Adapter index of the row a follow or unfollow applies to; the follow-reply handlers look the
   * row up at this index.
   */
  private int followPosition;


  /**
   * Mirrors whichever private checkbox changed last and is sent as IS_PRIVATE_COMMENT, 1 or 0.
   */
  protected boolean isPrivate;


  private Button btnShare;

  private UMSocialService mController;


  protected View rootView;


  /**
   * Reply text captured at the moment Send is tapped; sendComment reads this value, not the live
   * field.
   */
  private String edtContent;


  protected ProgressDialog replayCommentDialog;


  protected int replayUpId;

  protected int commentPage = 1;


  protected Emoticon emoticon;


  protected int deleteCommentPosition;


  protected boolean directComment;


  /**
   * Id of the row being replied to, set in onItemClick and sent as TOPIC_ID. Being an Integer, it
   * is unboxed when the bundle is built.
   */
  protected Integer dynamicId;


  protected HttpUtils http;


  /**
   * Id of the comment to delete; the confirm dialog only sends a request when this is above 0.
   */
  protected int deleteCommentById;


  private View replayLayout;


  protected ChatBottomEmoticonFragment mChatBottomEmoticonFragment;







  @ViewInject(R.id.private_voice_msg_layout)protected  View viewVoicePrivateMsg;


  @ViewInject(R.id.voice_private_layout) protected View viewVoiceOption;


  /**
   * Set by the recorder callbacks, for example when the finger slides into the cancel area, and
   * read in onStop to decide between sending and discarding the clip.
   */
  protected boolean cancelSendVoice = false;


  protected VoiceWindowNew mVoiceWindow = null;

  protected ProgressBar pbLoading;
  @ViewInject(R.id.iv_delete_replay) protected ImageView ivDeleteReplay;
  @ViewInject(R.id.tv_replay_name) protected TextView tvReplayName;
  @ViewInject(R.id.btn_send) protected ImageButton btnSend;
  @ViewInject(R.id.btn_input_voice) protected Button btnInputVoice;
  /**
   * True while the input bar is in keyboard text mode. The voice and emoticon buttons flip it so
   * that a second tap returns to text.
   */
  protected boolean isText = true;

  @ViewInject(R.id.ll_is_private_msg)protected LinearLayout viewPrivateMsg;
  @ViewInject(R.id.cb_voice_check_private_msg)protected CheckBox cbVoicePrivateMsg;
  @ViewInject(R.id.cb_check_private_msg)protected CheckBox cbCheckPrivateMsg;
  @ViewInject(R.id.cb_comment_and_forward)protected CheckBox cbCommentForward;
  @ViewInject(R.id.iv_voice_speak)protected ImageButton ivVoiceSpeak;
  @ViewInject(R.id.add_comment_layout)protected LinearLayout addCommentLayout;
  @ViewInject(R.id.et_replay_comment)protected EditText etReplayComment;
  @ViewInject(R.id.iv_emoticon) protected ImageButton ivEmoticon;
  protected boolean inputShow;

  private LinearLayout buttomLL;


  protected XyProgressBar xyProgressBar;



  /**
   * A pull gesture resets the paging state to a fresh first page before requesting it, so the
   * reply replaces the list instead of being appended.
   */
  private OnRefreshListener onRefreshListener = new OnRefreshListener() {

    @Override
    public void onRefreshStarted(View view) {
      newScoreCount = 0;
      isRefresh = true;
      pageIndex = 1;
      getScoreList(userId, 1, mOrder);
    }
  };



  /**
   * Inserts the tapped smiley into the reply field and removes one emoticon on delete; GIF taps
   * are ignored.
   */
  private ChatBottomEmoticonFragment.EmoticonListener mEmoticonListener = new ChatBottomEmoticonFragment.EmoticonListener() {

    @Override
    public void onSmileyEmoticonClick(int resourceId, String smileyCode) {
      Logger.d(TAG, "resourceId:" + resourceId);
      Logger.d(TAG, "smileyCode:" + smileyCode);
      StartShowUtil.inputEmoticon(context, etReplayComment, resourceId, smileyCode, emoticon);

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

  protected boolean closeFragment;
  /**
   * Returning false lets the EditText still handle the touch itself, placing the cursor and
   * opening the keyboard. Signed-out users are sent to login instead, and the emoticon panel is
   * hidden so it does not sit under the keyboard.
   */
  private View.OnTouchListener etReplayOnTouchListener = new View.OnTouchListener() {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:

          if (TextUtils.isEmpty(UserCacheUtil.getToken()) == true) {
            KeyboardUtils.hideKeyboardIfActive(context);
            startActivity(new Intent(context, LoginActivity.class));
          } else {
            hideFragment(mChatBottomEmoticonFragment);
            etReplayComment.requestFocus();
            isText = true;
          }

          break;

        default:
          break;
      }
      return false;
    }
  };
  /**
   * Press-and-hold recording. Down starts it, moves pass the raw screen coordinates to the voice
   * window, and up or cancel stops it. The clip is delivered afterwards through
   * mRecordListener.onStop.
   */
  private View.OnTouchListener btnInputVoiceOnTouchListener = new View.OnTouchListener() {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          Logger.d(TAG, "ACTION_DOWN");
          mVoiceWindow.startRecord();
          break;
        case MotionEvent.ACTION_MOVE:
          mVoiceWindow.fingerMove(event.getRawX(), event.getRawY());
          break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
          Logger.d(TAG, "ACTION_UP");
          mVoiceWindow.stopRecord();
          break;
      }
      return false;
    }
  };

  /**
   * Toggles the input bar between text mode and voice mode. Entering voice mode closes the
   * keyboard and the emoticon panel and shows the hold-to-talk button; leaving it restores the
   * text field, the emoticon button and the send button.
   */
  private View.OnClickListener ivVoiceSpeakClickListener = new View.OnClickListener() {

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
        ivVoiceSpeak.setImageResource(R.drawable.chat_mode_text_s);
        showReplayName();
      } else {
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
   * The voice-mode and text-mode private checkboxes both write the same flag, so the last one
   * changed decides.
   */
  private CompoundButton.OnCheckedChangeListener cbVoicePrivateMsgCheckedListener = new CompoundButton.OnCheckedChangeListener() {

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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
   * 发送评论
   */
  private View.OnClickListener btnSendClickListener = new View.OnClickListener() {

    @Override
    public void onClick(View v) {
      Logger.d(TAG, "replay up id : " + replayUpId);
      // The login check runs before the content check. Whitespace-only input is rejected, but the
      // text is stored untrimmed.
      if (TextUtils.isEmpty(UserCacheUtil.getToken()) == true) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
        return;
      } else if ("".equals(etReplayComment.getText().toString().trim())) {
        ToastUtil.showShortToast(context, R.string.content_not_null);
        return;
      } else {
        edtContent = etReplayComment.getText().toString();
        onSendComment(null);
      }
    }
  };

  private View.OnClickListener ivEmoticonClickListener = new View.OnClickListener() {

    // From text mode, shows the send button and the text field, hides the voice controls, closes
    // the keyboard and shows the emoticon panel 200 ms later, so the close request is issued
    // before the panel appears. A second tap returns to the keyboard through showCommentLayout.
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
        TextUtils.isEmpty(tvReplayName.getText().toString());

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

  /**
   * Hook between the send paths and sendComment. Text replies pass null; voice replies pass the id
   * returned by the upload.
   */
  protected void onSendComment(Long voiceId) {
    sendComment(voiceId);
  }

  protected int getPageType() {
    return 0;
  }

  /**
   * A recording of zero or negative duration is reported as too short and its file deleted. A
   * cancelled recording is deleted too. Otherwise an existing file is uploaded if the user is
   * signed in, or the user is sent to login.
   */
  private VoiceWindowNew.RecordListener mRecordListener = new VoiceWindowNew.RecordListener() {

    @Override
    public void onStop(int duration, File voiceFile) {

      Logger.d(TAG, "duration:" + duration + "，voicePath:" + voiceFile);
      if (cancelSendVoice == false) {
        if (duration <= 0) {
          ToastUtil.showShortToastMessage(context, getString(R.string.private_msg_record_time_too_short));
          if (voiceFile != null) {
            FileUtils.deleteFile(voiceFile.getAbsolutePath());
          }

        } else {
          Logger.d(TAG, "正常发送语音消息，且语音文件存在");
          //发送语音
          if (voiceFile != null && voiceFile.exists() == true) {
            if (TextUtils.isEmpty(UserCacheUtil.getToken()) == true) {
              startActivity(new Intent(context, LoginActivity.class));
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
      cancelSendVoice = true;
    }

    @Override
    public void onNormalRecord() {
      cancelSendVoice = false;
      Logger.d(TAG, "不取消发送语音消息");
    }
  };

  private int type;
  private int id;
  protected AlertDialog deleteCommentDialog;
  /**
   * Sends the delete request only for a positive comment id. The request carries the page name
   * "AllCommentsActivityNew" as its PAGE, not this activity's TAG.
   */
  private DialogFactory.OnConfirmClickListener confirmClickListener = new DialogFactory.OnConfirmClickListener() {

    @Override
    public void onConfirmClick(DialogInterface dialog, int which) {

      if (deleteCommentById > 0) {
        xyProgressBar.show();
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", StarShowManager.TAG);
        bundle.putInt("ID", deleteCommentById);
        String RECEIVE_TAG = "AllCommentsActivityNew";
        bundle.putString("PAGE", RECEIVE_TAG);
        XYApplication.sendMessageToCore("STAR_DELETE_COMMENT", bundle);
      }
    }
  };

  private int typeHot;
  protected boolean softInputOpen = false;


  /**
   * Keyboard detection. The visible window frame is compared with the root height, and a gap of
   * more than 200 px counts as the keyboard being open. Example: root 1920, frame top 72, bottom
   * 1100 gives 1920 - 1028 = 892, so open; frame 72 to 1920 gives a gap of 72, so closed.
   * showCommentLayout branches on the result.
   */
  private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

    @Override
    public void onGlobalLayout() {
      try {
        //r will be populated with the coordinates of your view that area still visible.
        Rect r = new Rect();
        View parent = getWindow().getDecorView();
        parent.getWindowVisibleDisplayFrame(r);

        int screenHeight = parent.getRootView().getHeight();
        int heightDifference = screenHeight - (r.bottom - r.top);


        if (heightDifference > 200) {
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

  @Override
  protected void findViewById() {

    buttomLL = (LinearLayout)findViewById(R.id.buttom_ll);
    mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.ptr_layout);
    mListView = (LastItemVisibleListView) findViewById(R.id.ptr_listview);
    btnShare = (Button)findViewById(R.id.receiver_score_btn);
    // The header is inflated without a parent and added to the list, which shifts every list
    // position by one; onItemClick undoes that offset.
    View head = LayoutInflater.from(context).inflate(R.layout.layout_receiver_score_head, null);
    RelativeLayout rl = (RelativeLayout) head.findViewById(R.id.reciver_score_detail_ll);
    ivMyIcon = (ImageView)head.findViewById(R.id.reciver_score_detail_icon);
    rbMyScoreRb = (RatingBar)head.findViewById(R.id.rb_reciver_ratingbar_Small);
    tvMyScore = (TextView)head.findViewById(R.id.tv_receiver_myscore_id);
    tvMyReceiverNums = (TextView)head.findViewById(R.id.tv_receiver_scoremans_id);
    tvTips = (TextView)head.findViewById(R.id.tv_reciver_tips);
    ivBlackStar = (ImageView)head.findViewById(R.id.iv_reciver_ratingbar_black);
    mListView.addHeaderView(head);
    loadingBar = (LinearLayout) findViewById(R.id.loading_data_tips_all_score);
    noDataView = (LinearLayout)findViewById(R.id.nodata_id);
    mListView.showNoMoreText(false);
    mListView.setOnItemClickListener(this);
    mListView.setOnLastItemVisibleListener(this);
    // Every layout pass updates softInputOpen, which is the only keyboard-state signal
    // showCommentLayout uses.
    mListView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    rl.setOnClickListener(this);
    btnShare.setOnClickListener(this);
    // The whole content area can start a pull, and the pull runs onRefreshListener.
    ActionBarPullToRefresh.from(this).allChildrenArePullable().listener(onRefreshListener).setup(mPullToRefreshLayout);
    ivEmoticon = (ImageButton) findViewById(R.id.iv_emoticon);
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
    etReplayComment.setOnTouchListener(etReplayOnTouchListener);
    btnInputVoice.setOnTouchListener(btnInputVoiceOnTouchListener);
    ivVoiceSpeak.setOnClickListener(ivVoiceSpeakClickListener);
    cbVoicePrivateMsg.setOnCheckedChangeListener(cbVoicePrivateMsgCheckedListener);
    cbCheckPrivateMsg.setOnCheckedChangeListener(cbPrivateCheckedListener);
    btnSend.setOnClickListener(btnSendClickListener);
    ivEmoticon.setOnClickListener(ivEmoticonClickListener);

    // The private-message row starts hidden; resetToDefaultInput and voice mode keep it hidden.
    viewPrivateMsg.setVisibility(View.GONE);


  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_reciver_mark;
  }

  @Override
  protected void init() {
    // ADJUST_RESIZE shrinks the window when the keyboard opens, which keeps the input bar visible
    // above it and changes the visible frame that globalLayoutListener measures.
    getWindow().setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    // The emoticon fragment is attached once and hidden at once; the handlers here only ever show
    // or hide it.
    mChatBottomEmoticonFragment = new ChatBottomEmoticonFragment(mEmoticonListener);
    mChatBottomEmoticonFragment.hideGifEmoticon();
    addFragment(R.id.emoticon_layout_id, mChatBottomEmoticonFragment);
    hideFragment(mChatBottomEmoticonFragment);
    // The voice window is anchored to the list view and reports back through mRecordListener.
    mVoiceWindow = new VoiceWindowNew(this, mListView, mRecordListener);
    emoticon = Emoticon.getInstance(context);
    String title = getString(R.string.xy_delete_comment);
    String messsage = getString(R.string.xy_delete_comment);
    // The title and message both use the same string resource.
    deleteCommentDialog = DialogFactory.createXYConfirmDialog(context, title, messsage,
            confirmClickListener);
    xyProgressBar = new XyProgressBar(this);

    http = new HttpUtils();
    loadingBar.setVisibility(View.VISIBLE);

    mAdapter = new MyReciverScoreAdapter(this);
    mListView.setAdapter(mAdapter);

    mAdapter.setOnClickListener(this);

    //获取得分个数
    newScoreCount = getIntent().getExtras().getInt("COUNT", 0);
    userId = UserCacheUtil.getUserId();
    initHead();
    // The first page is requested before TYPE, ID and IS_HOT_ZAN_COMMENT are read; those values
    // feed only the comment request below, and each defaults to -1.
    getScoreList(userId, 1, mOrder);
    Intent intent = getIntent();
    type = intent.getIntExtra("TYPE", -1);
    id = intent.getIntExtra("ID", -1);
    typeHot = intent.getIntExtra("IS_HOT_ZAN_COMMENT", -1);
    list = new ArrayList<>();
    senMessageToCore(id, type , typeHot);
    // Touching the list hides the emoticon panel.
    mListView.setXOnTouchListener(xOnTouchListener);
  }


  /**
   * Fills the header from the cached user. A rating is shown only when the number of raters is
   * strictly greater than the minimum; otherwise the rating widgets are hidden and a "no score"
   * tip appears. A negative score replaces the stars with a black star and gray text. Other scores
   * are halved and rounded to two places for the star bar, for example a score of 9 gives 4.5
   * stars.
   */
  private void initHead() {

    ColorStateList gray = getResources().getColorStateList(R.color.xy_gray_m);
    User user = UserCacheUtil.getUser(context);

    // Requests the portrait at size "150".
    String portraitUrl = XyImage.getImageSizeUrl(user.getLogourl(), "150");
    mImageLoader.displayImage(ivMyIcon, portraitUrl, XyImageLoader.ImageUtilType.FinalBitmap);
    float score = user.getScore();
    if (user.getScoreUserCount() > user.getMinScoreUserCount()) {//评分人数超出最少评分人数

      if (score < 0) {
        rbMyScoreRb.setVisibility(View.GONE);
        ivBlackStar.setVisibility(View.VISIBLE);
        tvMyScore.setText("负分");
        tvMyScore.setTextColor(gray);

      } else {
        float rate = new BigDecimal(user.getScore() / 2).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        rbMyScoreRb.setRating(rate);
        tvMyScore.setText(CommonUtils.getScrore(user.getScore()));
        ivBlackStar.setVisibility(View.GONE);
      }
      int num = user.getScoreUserCount();
      String numbers = "( " + num + " 人打分)";
      tvMyReceiverNums.setText(numbers);
    } else {
      rbMyScoreRb.setVisibility(View.GONE);
      tvMyScore.setVisibility(View.GONE);
      tvMyReceiverNums.setVisibility(View.GONE);
      ivBlackStar.setVisibility(View.GONE);
      tvTips.setVisibility(View.VISIBLE);
      tvTips.setText(getResources().getString(R.string.no_score));
    }

  }

  @Override
  protected void initTitle() {
    super.initTitle();
    ActionBar bar = getActionBar();
    bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
    bar.setCustomView(R.layout.actionbar_title);

    tvTitle = (TextView) findViewById(R.id.actionbar_title_text_id);
    tvTitle.setText(R.string.reciver_mark_title);

    rightLayout = (RelativeLayout) findViewById(R.id.actionbar_right_layout_id);
    leftLayout = (RelativeLayout) findViewById(R.id.actionbar_left_layout_id);
    rightImage = (ImageView) findViewById(R.id.actionbar_right_image_id);
    rightText = (TextView) findViewById(R.id.actionbar_right_txt_id);

    rightImage.setVisibility(View.GONE);
    rightText.setVisibility(View.VISIBLE);
    rightText.setText(R.string.filter);
    rightLayout.setOnClickListener(this);
    leftLayout.setOnClickListener(this);

  }

  /**
   * Asks the core for one page of score entries. ONLYSCORES is set to 1, and TAG goes along so
   * onReceive can tell this screen's reply apart from other listeners of the same action.
   */
  public void getScoreList(String userId, int index, int order) {
    Bundle bundle = new Bundle();
    bundle.putString("manager_tag", ContactManager.TAG);
    bundle.putString("ID", userId);
    bundle.putInt("PAGE", index);
    bundle.putInt("TYPE", order);
    bundle.putInt("ONLYSCORES", 1);
    bundle.putString("TAG", TAG); //标示
    XYApplication.sendMessageToCore("GET_SCORE_USER_LIST", bundle);
  }

  @Override
  protected void setBroadcaseFilter(IntentFilter filter) {
    // Only these four actions reach onReceive; each handler still checks the tag or page before
    // acting.
    filter.addAction("GET_SCORE_USER_LIST");//通讯录
    filter.addAction("FOLLOW");//用户加关注
    filter.addAction("STAR_SCORE_DIRECT_COMMENT");//评论
    filter.addAction("SHARE_TO");//分享
  }


  @Override
  protected boolean isRegisterBroadcast() {
    return true;
  }

  @Override
  public void onReceive(String action, int type, Bundle bundle) {
    loadingBar.setVisibility(View.GONE);
    mPullToRefreshLayout.setRefreshComplete();
    Logger.d(TAG, "action:" + action + ",type:" + type);
    if (bundle != null && !TextUtils.isEmpty(action)) {

      String tag = bundle.getString("TAG");
      if (action.equals("GET_SCORE_USER_LIST") &&
              !TextUtils.isEmpty(tag) && tag.equals(TAG)) {
        showData(type, bundle);
      } else if (action.equals("FOLLOW") &&
              !TextUtils.isEmpty(bundle.getString("PAGE")) && bundle.getString("PAGE").equals(TAG)) {
        follow(type, bundle);
      } else if(action.equals("STAR_SCORE_DIRECT_COMMENT") && TAG.equals(bundle.getString("PAGE"))) {
        // After a successful reply, the input bar is closed and reset, the bottom bar is restored,
        // the list scrolls to the top and the comment counter is bumped; the success text stays on
        // screen for 500 ms.
        if (type == 0) {
          noDataView.setVisibility(View.GONE);
          buttomLL.setVisibility(View.VISIBLE);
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
          }, 500);
        } else {
          xyProgressBar.hide();
          XyStringHelper.showErrorTips(context, bundle);
        }
      } else if (action.equals("SHARE_TO")) {
        int share_type = bundle.getInt("SHARE_TYPE");
        // Acts only on share type 9 for this screen with a successful result. SHARE_TO 1 shares to
        // WEIXIN with a title; any other value shares to WEIXIN_CIRCLE without one.
        if (share_type == 9 && !TextUtils.isEmpty(tag) && tag.equals(TAG) && type ==0) {
          String shareContent = bundle.getString("SHARE_CONTENT");
          String title = bundle.getString("SHARE_TITLE");
          String pic = bundle.getString("SHARE_PIC");
          String url = bundle.getString("SHARE_URL");
          int shareTo = bundle.getInt("SHARE_TO");
          if (shareTo == 1) {
            mController = XyShareUtil.getShareServiceFactory(this, title, shareContent, pic, url);
            textAndPicShare(SHARE_MEDIA.WEIXIN);
          } else {
            mController = XyShareUtil.getShareServiceFactory(this, null, shareContent, pic, url);
            textAndPicShare(SHARE_MEDIA.WEIXIN_CIRCLE);
          }

        }
      }
    }
  }

  /**
   * On success, takes the rows from VALUE and the filter options from VALUE_1. When newScoreCount
   * is above 0 and rows exist, it shows the first min(newScoreCount, size) rows plus a placeholder
   * with itemType 1; for example, 3 new scores on a page of 20 give 4 rows. Otherwise isRefresh
   * decides between replacing and appending. A reply with fewer than 20 rows counts as the last
   * page. On failure, the server text from VALUE is shown, or a generic failure message if it is
   * empty.
   */
  private void showData(int type, Bundle bundle) {
    if (type == 0) {
      //得分个数大于0
      modList = bundle.getParcelableArrayList("VALUE");
      filterList = bundle.getParcelableArrayList("VALUE_1");
      if (newScoreCount > 0 && modList != null && modList.size() > 0) {
        newCountList = new ArrayList<StarContactModel>();
        for (int i = 0; i < newScoreCount; i++) {
          if (i < modList.size()) {
            newCountList.add(modList.get(i));
          }
        }
        StarContactModel moreModel = new StarContactModel();
        moreModel.itemType = 1;
        newCountList.add(moreModel);

        mAdapter.refresh(newCountList);
      } else {
        if (isRefresh) {
          mAdapter.refresh(modList);
        } else {
          mAdapter.addData(modList);
        }
      }

      if (mAdapter.getCount() == 0) {
        noDataView.setVisibility(View.VISIBLE);
      } else {
        noDataView.setVisibility(View.GONE);
      }
      if (modList != null && modList.size() < 20) {
        mListView.showNoMoreDataTips();
      } else {
        mListView.hideNoMoreDataTips();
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
   * Writes the given count into the cached user's counter as fanscount, and does nothing when no
   * user or counter is cached.
   */
  private void updateScoreListCount(Integer scoreCount) {
    User userModel = UserCacheUtil.getUser(XYApplication.getInstance());
    if (userModel != null && userModel.getCounter() != null) {
      UserCounter counter = userModel.getCounter();
      counter.setFanscount(scoreCount);
    }
  }

  /**
   * Same reset as a pull refresh, but it also jumps to the top and shows the spinner itself; it is
   * used after the filter changes.
   */
  private void setRefreshing() {
    //重置得分个数
    newScoreCount = 0;
    isRefresh = true;
    pageIndex = 1;
    mListView.setSelection(0);
    mPullToRefreshLayout.setRefreshing(true);
    getScoreList(userId, 1, mOrder);
  }


  /**
   * Updates the tapped row at once: it becomes a follower, its pending flag is cleared and its
   * fans count goes up by one. The row's counter must not be null.
   */
  private void notifyDataSetChanged() {
    data.isFollower = 1;
    data.isFollowing = false;
    ContactCounterModel counter = data.counter;
    counter.fanscount += 1;
    mAdapter.notifyDataSetChanged();
  }

  /**
   * A successful FOLLOW reply applies the server's VALUE to the row at followPosition; a failed
   * one reverts that row and shows the error.
   */
  private void follow(int type, Bundle bundle) {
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
   * Sends the request and marks the row followed straight away; the later FOLLOW reply for this
   * TAG confirms or reverts it.
   */
  public void addFollow(final String userId, final int position) {
    followPosition = position;
    BroadcastHelper.addFollow(userId, TAG);
    followSuccess(null);
  }

  /**
   * Sends the unfollow and clears the row's follow flags straight away, without waiting for a
   * reply.
   */
  public void cancelFollow(String userId, int position) {
    followPosition = position;
    BroadcastHelper.cancelFollow(userId, TAG);
    cancelFollow();
  }

  /**
   * A null bundle means a local, assumed success. Otherwise the boolean VALUE of the reply
   * decides. followPosition must index a row in the adapter data, or the lookup throws.
   */
  private void followSuccess(Bundle bundle) {
    if (bundle != null) {
      boolean success = bundle.getBoolean("VALUE");
      follow(success);
      Logger.d(TAG, "关注：" + success);
    } else {
      follow(true);
    }

    if (mAdapter.getCount() > 0) {
      ArrayList<StarContactModel> data = mAdapter.getData();
      StarContactModel starContactModel = data.get(followPosition);
      new UserModel(starContactModel);

      mAdapter.refresh();
    }
  }


  /**
   * The PAGE value of TAG makes the FOLLOW reply match the check in onReceive.
   */
  private void follow(final String userId) {
    Bundle bundle = new Bundle();
    bundle.putString("manager_tag", ContactManager.TAG);
    bundle.putString("ID", userId);
    bundle.putString("PAGE", TAG);
    XYApplication.sendMessageToCore("FOLLOW", bundle);
  }

  /**
   * Writes the follow flag to both the adapter row and a UserModel built from it. Nothing happens
   * while the adapter is empty.
   */
  private void follow(boolean success) {
    if (mAdapter.getCount() > 0) {
      ArrayList<StarContactModel> data = mAdapter.getData();
      StarContactModel starContactModel = data.get(followPosition);
      UserModel user = new UserModel(starContactModel);
      if (success) {
        user.isFollower = 1;
        starContactModel.isFollower = 1;
      } else {
        user.isFollower = 0;
        starContactModel.isFollower = 0;
      }
    }
  }

  /**
   * Clears both the mutual flag and the follower flag, then redraws.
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


  /**
   * Loads the next page. isRefresh set to false makes showData append it, and newScoreCount set to
   * 0 keeps it from being truncated.
   */
  @Override
  public void onLastItemVisible() {

    //重置得分个数
    newScoreCount = 0;
    ++pageIndex;
    getScoreList(userId, pageIndex, mOrder);
    isRefresh = false;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    ArrayList<StarContactModel> data = mAdapter.getData();
    // The list has one header view, so adapter data is indexed at position - 1. A tap on the
    // header (position 0) is ignored.
    if (position < 1) {
      return;
    }
    StarContactModel model = data.get(position - 1);

    // itemType 0 is a normal score row: tapping it opens the reply input aimed at that row. Any
    // other type is the "more" placeholder.
    if (model.itemType == 0) {

      //点击回复评论
      if (parent != null) {
        buttomLL.setVisibility(View.GONE);
        addCommentLayout.setVisibility(View.VISIBLE);


        Logger.d(TAG, "realPosition:----------" + position);


        if (position != -1 && data.size() > position - 1) {
          String userid = UserCacheUtil.getUserId();
          String commentUserId = model.userid;
          Logger.d(TAG, "userid:" + userid + "commentUserId:" + commentUserId);


          directComment = false;


          // The hint and the reply label both name the row's nickname, and dynamicId becomes the
          // target of the next comment.
          etReplayComment.setHint(getString(R.string.replay_comment, model.nickname));
          dynamicId = model.id;
          Logger.e(TAG, "onItemClick  replayUpId = " + replayUpId);

          String content = getString(R.string.replay_comment, model.nickname);
          tvReplayName.setText(content);
          showCommentLayout();
        }

      } else {
        Logger.e(TAG, "----------parent.getAdapter() is null");
      }

    } else {
      // Swaps the truncated list for the full page and turns last-item paging back on. After 500
      // ms, the first itemType 1 entry is removed from modList and the list redrawn. The loop
      // stops right after removing it, because removing during a for-each and then carrying on
      // would throw ConcurrentModificationException.
      if (modList != null && modList.size() > 0) {
        Logger.d(TAG, "onItemClick");
        newCountList.clear();
        mAdapter.refresh(modList);
        mListView.enableLastItemVisible(true);
        handler.postDelayed(new Runnable() {

          @Override
          public void run() {
            //移除“更多”项
          for (StarContactModel model:modList) {
            if (model.itemType == 1) {
              modList.remove(model);
              Logger.d(TAG, "删除更多项");
              break;
            }
            }
            mAdapter.refresh(modList);

          }
        }, 500);

      }
    }
  }



  @Override
  public void onClick(View v) {
    // Follow buttons carry their row model as the view tag. The row is updated on screen first and
    // the request is sent after.
    if (v.getId() == R.id.follow_btn_layout) {
      if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(intent);
      } else {
        data = (StarContactModel) v.getTag();
        data.isFollowing = true;
        notifyDataSetChanged();

        follow(data.userid);
      }
    } else if (v.getId() == R.id.reciver_score_detail_ll) {

      // Opens the full score list for the signed-in user.
      Intent intent = new Intent(this, AllScoreActivity.class);
      Bundle bundle = new Bundle();
      bundle.putString("ID", UserCacheUtil.getUserId());
      intent.putExtras(bundle);
      startActivity(intent);

    } else if (v.getId() == R.id.receiver_score_btn) {

      User user = UserCacheUtil.getUser(context);
      new SharePopWindowDyn(context, v, user);
    } else if (v.getId() == R.id.actionbar_left_layout_id) {
      //点击返回键

      InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      // Hides the keyboard before leaving, if an input method is active and a view has focus.
      if (mInputMethodManager != null) {
        if (mInputMethodManager.isActive()) {
          if (getCurrentFocus() != null) {
            mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
          }
        }
      }
      finish();
    } else if (v.getId() == R.id.actionbar_right_layout_id) {
      //右按钮
      if (filterList != null) {
        // Passes the filter options and the current order. The result comes back to
        // onActivityResult under REQUEST_CODE_FILTER_TYPE.
        Intent intent = new Intent(this, ContactFilterActivity.class);
        intent.putExtra("VALUE", filterList);
        intent.putExtra("VALUE_1", mOrder);
        startActivityForResult(intent, REQUEST_CODE_FILTER_TYPE);
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == RESULT_OK) {
      //返回码
      switch (requestCode) {
        case REQUEST_CODE_FILTER_TYPE:
          //返回的数据
          mOrder = Integer.valueOf(data.getExtras().get("TYPE").toString());
          if (mOrder > 0) {
            rightImage.setVisibility(View.GONE);
            rightText.setText(R.string.filtered);
          } else {
            rightText.setText(R.string.filter);
          }
          setRefreshing();
          break;
      }
    }
  }

  /**
   * 发送评论
   */
  private void sendComment(Long voiceId) {
    // Sends nothing unless there is text or a non-zero voice id. A voice reply replaces the
    // content with the fixed voice label and adds audioId. forwardtype 1 is added only when the
    // forward box is checked. dynamicId must already be set by tapping a row, since it is unboxed
    // here. The progress bar shown here is hidden by the STAR_SCORE_DIRECT_COMMENT reply.
    String messageId = MivatorHelper.getStringUUID();
    String tag = StarShowManager.TAG;

    if (TextUtils.isEmpty(edtContent)== false || (voiceId != null && voiceId != 0)) {

      Bundle bundle = new Bundle();
      bundle.putString("manager_tag", tag);
      bundle.putString("MESSAGE_ID", messageId);
      bundle.putInt("IS_PRIVATE_COMMENT", isPrivate ? 1 : 0);
      bundle.putString("COMMENT_CONTENT", edtContent);
      bundle.putString("PAGE", TAG);

      if (voiceId != null && voiceId > 0) {
        bundle.putLong("audioId", voiceId);
        bundle.putString("COMMENT_CONTENT", getString(R.string.xy_voice));
      }
      if (cbCommentForward.isChecked() == true) {
        bundle.putInt("forwardtype", 1);
      }
      bundle.putInt("TOPIC_ID", dynamicId);
      bundle.putInt("TYPE", 7);
      XYApplication.sendMessageToCore("STAR_SCORE_DIRECT_COMMENT", bundle);
      xyProgressBar.show();
      closeSoftInput();
    }
  }


  protected void showCommentLayout() {
    // Shows the text input bar. If the keyboard is already open, this call instead restores the
    // bottom bar, hides the input bar and closes the keyboard. If it is closed, it shows the input
    // bar and requests the keyboard. In both cases the emoticon panel is hidden and the private
    // box unchecked; signed-out users get the keyboard closed again.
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

      InputMethodManager imm = (InputMethodManager) etReplayComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.showSoftInput(etReplayComment, InputMethodManager.SHOW_FORCED);
      if (getCurrentFocus() != null) {
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
      }
    } else {
      buttomLL.setVisibility(View.GONE);
      addCommentLayout.setVisibility(View.VISIBLE);
      InputMethodManager imm = (InputMethodManager) etReplayComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.showSoftInput(etReplayComment, InputMethodManager.SHOW_FORCED);
      if (getCurrentFocus() != null) {
        imm.showSoftInputFromInputMethod(getCurrentFocus().getWindowToken(), 0);
      }
    }
    hideFragment(mChatBottomEmoticonFragment);



    inputShow = true;
    isText = true;
    cbCheckPrivateMsg.setChecked(false);


    if (TextUtils.isEmpty(UserCacheUtil.getToken()) == true) {
      InputMethodManager imm = (InputMethodManager) etReplayComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.showSoftInput(etReplayComment, InputMethodManager.SHOW_FORCED);
      if (getCurrentFocus() != null) {
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
      }
    }
  }


  /**
   * The reply label is shown only when it has text.
   */
  private void showReplayName() {
    if (TextUtils.isEmpty(tvReplayName.getText().toString()) == false) {
      tvReplayName.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Clears the reply target, its label and the text field. replayUpId ends as -1, and any
   * exception is logged instead of thrown.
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
    } catch (Exception ex) {
      Logger.e(TAG, "closeReplayName", ex);
    }
  }

  /**
   * Returns the input bar to plain text mode and clears every checkbox. replayUpId is set to 0
   * after closeReplayName has set it to -1, so it ends at 0.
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
   * Clears the text and dismisses the reply dialog if one exists.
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
   * Uploads the clip with the file path, token, a fresh call id, the duration and the AMR type. On
   * success with a positive voice id, the comment is sent with that id. Every failure path
   * dismisses the progress bar; a missing cached user dismisses it at once.
   */
  private void uploadVoice(File voiceFile, int duration) {
    xyProgressBar.show();
    User user = UserCacheUtil.getUser(context);
    if (user == null) {
      xyProgressBar.dismiss();
    } else {
      List<NameValuePair> params = new ArrayList<NameValuePair>();
      params.add(new BasicNameValuePair("FILE_FLAG", voiceFile.getAbsolutePath()));
      params.add(new BasicNameValuePair("token", user.getToken()));
      params.add(new BasicNameValuePair("callid", MivatorHelper.getStringUUID()));
      params.add(new BasicNameValuePair("audioDuration", duration + ""));
      params.add(new BasicNameValuePair("audioType", "AMR"));
      params.add(new BasicNameValuePair("v", "xjc"));
      params.add(new BasicNameValuePair("uid", user.getUserid()));

      new HttpPostFileCommon(XYConfig.AUDIO_API, params, null, new HttpCompleteListener() {

        @Override
        public void HttpComplete(int state, String str) {
          if (state == 0) {
            Logger.d(TAG, "server reply: " + str);
            try {
              // A JSON parse failure only logs and dismisses the progress bar, without showing a
              // message.
              Long voiceId = JsonUtil.getVoiceId(str);
              if (voiceId != null && voiceId > 0) {
                onSendComment(voiceId);
              } else {
                xyProgressBar.dismiss();
                ToastUtil.showLongToastMessage(context, str + " 网络连接异常，上传语音失败...");
              }
            } catch (JSONException e) {
              Logger.e(TAG, "uploadVoice", e);
              xyProgressBar.dismiss();
            }

          } else {
            xyProgressBar.dismiss();
            Logger.d(TAG, str);
            ToastUtil.showLongToastMessage(context, str + " 网络连接异常，上传语音失败...");
          }

        }
      }).start();
    }
  }

  @Override
  public void finish() {

    super.finish();
  }

  //将评论列表滚动到第一条评论
  protected void scroll2FirstComment() {
    // Position 0 is the header, so this shows the top of the list.
    if (modList.size() >= 0) {
      mListView.setSelection(0);
    }
  }


  //统计更多活跃用户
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
      //用户属性
      String isLogin = context.getString(R.string.stat_is_login_user);
      String loginUser = context.getString(R.string.stat_login_user);
      map_value.put(isLogin, loginUser);
      MobclickAgent.onEvent(context, "user_active_more", map_value);
    }
  }

  //评论接口
  private void senMessageToCore(Integer id, int type , int typeHot) {

    // Requests comments for the ID and TYPE from the intent, using the current pageIndex. When
    // offline, it shows the load-fail state instead, which hides the reply layout.
    boolean connnected = NetUtil.isConnnected(context);
    hideLoadFailLayout();
    if (connnected == true) {

      Bundle bundle = new Bundle();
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

  @Override
  protected void onResume() {
    super.onResume();
    if (xyProgressBar != null) {
      xyProgressBar.hide();
    }
    if (mVoiceWindow != null) {
      mVoiceWindow.onResume();
    }
    MobclickAgent.onPageStart("SplashScreen"); //统计页面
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

  /**
   * Empty hook; showLoadFailLayout hides the reply layout.
   */
  protected void hideLoadFailLayout() { }

  protected void showLoadFailLayout() {
    hideReplayLayout();
  }

  /**
   * 点击分享按钮
   */
  public void shareTo(User model, int shareType, int shareTo) {
    // The model argument is ignored; the share is requested for this screen's userId, and the
    // SHARE_TO reply is handled in onReceive.
    AppHelper.shareTo(userId, shareType, shareTo, TAG);
  }

  /**
   * Returning false lets the list keep handling the touch for scrolling.
   */
  private LastItemVisibleListView.XOnTouchListener xOnTouchListener = new LastItemVisibleListView.XOnTouchListener() {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
      //当手指触摸listview时，收起表情面板
      hideFragment(mChatBottomEmoticonFragment);
      return false;
    }
  };

  private void textAndPicShare(SHARE_MEDIA shareTo) {
    // Uses the controller built in onReceive, so a SHARE_TO reply must have arrived first. The
    // start and completion callbacks do nothing.
    mController.postShare(this, shareTo,
            new SocializeListeners.SnsPostListener() {

              @Override
              public void onStart() {
              }


              @Override
              public void onComplete(SHARE_MEDIA platform, int eCode,
                                     SocializeEntity entity) {
              }
            });
  }

}
