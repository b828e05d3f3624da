/*
 * Shared base for a post detail screen that shows a comment list above a reply bar, where the bar
 * switches between typed text, an emoticon panel and hold-to-record voice. Subclasses implement
 * initBase and initTitleText and override the empty hooks (onSendComment, onRefreshStart,
 * onLastRefresh, OnListItemClick, onReloadData, initView, onPressBackKey), which this class calls
 * from its listeners. findViewById must run before initTitle and init, because those read listView
 * and replayLayout, which it binds. The listeners share flags such as isText, isPrivate,
 * replayUpId, softInputOpen and cancelSendVoice. A voice reply flows from a press on the voice
 * button, through recording and upload, to onSendComment with the server's voice id; deleting your
 * own comment flows from setReplayInfo, through the confirm dialog, to a message sent to the core.
 */
package com.mivator.activitys;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.adapter.DynamicNewAdapter;
import com.mivator.application.XYApplication;
import com.mivator.common.CommonConstans;
import com.mivator.fragment.ChatBottomEmoticonFragment;
import com.mivator.main.R;
import com.mivator.service.cache.model.CommentModel;
import com.mivator.service.common.XYConfig;
import com.mivator.service.http.HttpPostFileCommon;
import com.mivator.service.listener.HttpCompleteListener;
import com.mivator.service.manager.StarShowManager;
import com.mivator.service.model.entity.User;
import com.mivator.service.util.Emoticon;
import com.mivator.service.util.JsonUtil;
import com.mivator.service.util.Logger;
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
import com.mivator.widget.LastItemVisibleListView;
import com.mivator.widget.OnLastItemVisibleListener;
import com.mivator.widget.TextViewFixTouchConsume;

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
 * Handles only the action-bar back area directly; every other widget gets one of the listener
 * fields declared below.
 */
public abstract class BaseDetailNewActivity extends BaseFragmentActivity implements View.OnClickListener {
    public static final String TAG = "BaseCommentActivity";
    protected static final int CANCEL_IS_LIKE = 0;
    protected static final int ADD_IS_LIKE = 1;
    public final static int DYNAMIC = 0;
    public final static int SHOW = 1;

    protected boolean closeFragment;
    /**
     * Id of the user's own comment chosen for deletion. The confirm listener sends nothing while
     * this is 0 or below, so the default 0 means no comment is selected.
     */
    protected int deleteCommentById;
    /**
     * Written by both private-message checkboxes, so it holds whichever of them changed last.
     */
    protected boolean isPrivate;
    protected int deleteCommentPosition;
    @ViewInject(R.id.cb_check_private_msg)
    protected CheckBox cbCheckPrivateMsg;
    @ViewInject(R.id.ll_is_private_msg)
    protected LinearLayout viewPrivateMsg;
    @ViewInject(R.id.add_comment_layout)
    protected LinearLayout addCommentLayout;
    /**
     * Set true by showCommentLayout and false by closeReplayComment or when the emoticon panel
     * opens.
     */
    protected boolean inputShow;

    protected Integer dynamicId;
    @ViewInject(R.id.btn_send)
    protected ImageButton btnSend;
    @ViewInject(R.id.et_replay_comment)
    protected EditText etReplayComment;
    @ViewInject(R.id.btn_input_voice)
    protected Button btnInputVoice;
    protected HttpUtils http;
    /**
     * True while the reply bar is in typing mode. The voice and emoticon buttons both read it to
     * decide which way to toggle.
     */
    protected boolean isText = true;
    protected int commentPage = 1;
    /**
     * Cleared when a reply is aimed at a specific comment rather than at the post.
     */
    protected boolean directComment;

    protected LoadFailView loadFailView;
    /**
     * Taken from the application singleton when the activity object is constructed.
     */
    protected XyImageLoader imageLoader = XYApplication.getInstance().getImageLoader();
    protected XyProgressBar xyProgressBar;
    protected ProgressBar pbLoading;

    @ViewInject(R.id.loading_data_tips)
    protected View loadingBar;
    @ViewInject(R.id.cb_comment_and_forward)
    protected CheckBox cbCommentForward;
    @ViewInject(R.id.iv_emoticon)
    protected ImageButton ivEmoticon;
    @ViewInject(R.id.iv_voice_speak)
    protected ImageButton ivVoiceSpeak;
    protected DynamicNewAdapter adapter;
    @ViewInject(R.id.cb_voice_check_private_msg)
    protected CheckBox cbVoicePrivateMsg;
    /**
     * 语音 和 键盘输入切换时, 切换的整个view
     */
    @ViewInject(R.id.voice_private_layout)
    protected View viewVoiceOption;
    /**
     * 是否发语音消息的1
     */
    @ViewInject(R.id.private_voice_msg_layout)
    protected View viewVoicePrivateMsg;
    @ViewInject(R.id.tv_replay_name)
    protected TextView tvReplayName;
    @ViewInject(R.id.iv_delete_replay)
    protected ImageView ivDeleteReplay;
    protected ProgressDialog replayCommentDialog;
    protected View rootView;
    protected LinearLayout noDataView;
    protected AlertDialog deleteCommentDialog;
    protected VoiceWindowNew mVoiceWindow = null;
    protected PullToRefreshLayout mPullToRefreshLayout;
    protected LastItemVisibleListView listView;
    /**
     * Set by the record listener's cancel and normal callbacks during a recording; onStop reads it
     * to decide whether to delete the file or upload it.
     */
    protected boolean cancelSendVoice = false;
    /**
     * Routes a reload tap on the load-failure view to the onReloadData hook.
     */
    private LoadFailView.OnReloadDataListener onReloadDataListener = new LoadFailView.OnReloadDataListener() {
        @Override
        public void onReload() {
            onReloadData();
        }
    };

    protected ImageView commentDetailIcon;
    protected TextViewFixTouchConsume commentDetailContent;
    protected ImageView ivUserFlag;
    protected TextView commentDetailNickName;
    protected View titleLayout;
    protected TextView tvTitle;
    protected RelativeLayout leftLayout;
    protected RelativeLayout rightImage;
    protected Emoticon emoticon;
    protected View mFooterView;
    protected TextView mFooterTv;
    protected ImageView starBlue;
    protected ImageView starGreen;
    protected ImageView dashangLevel;
    protected ImageView sinaVerified;
    /** 布局 底下底层view */
    private View replayLayout;
    /** 回复的commentId */
    protected int replayUpId;
    /**
     * On ACTION_DOWN, a user without a token is sent to login. Otherwise the emoticon panel closes
     * and the bar returns to text mode. Returning false lets the EditText still handle the touch
     * itself, so focus and caret behave normally.
     */
    private View.OnTouchListener etReplayOnTouchListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
                        KeyboardUtils.hideKeyboardIfActive(context);
                        startActivity(new Intent(context, LoginActivity.class));
                    } else {
                        hideFragment(mChatBottomEmoticonFragment);
                        //获取焦点
                        etReplayComment.requestFocus();
                        isText = true;
                        //语音消息隐藏
                        viewPrivateMsg.setVisibility(View.GONE);
                    }
                    break;
            }
            return false;
        }
    };
    /**
     * Press-and-hold recording: DOWN starts it, and UP or CANCEL stops it, so a gesture taken over
     * by a parent view still ends the recording. MOVE passes raw screen coordinates to the voice
     * window. Returning false leaves the button's own touch handling intact.
     */
    private View.OnTouchListener btnInputVoiceOnTouchListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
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
                case MotionEvent.ACTION_MOVE:
                    mVoiceWindow.fingerMove(event.getRawX(), event.getRawY());
                    break;
            }
            return false;
        }
    };
    /** 文字,语音切换按钮 */
    private View.OnClickListener ivVoiceSpeakClickListener = new View.OnClickListener() {
        // Toggles between voice mode and text mode. Voice mode hides the keyboard, text field,
        // send and emoticon buttons, and shows the record button. It also shows the private-voice
        // option unless type is 8, and re-shows the reply label if one is set.
        @Override
        public void onClick(View v) {
            if (isText) {
                isText = false;
                closeSoftInput();
                //语音消息隐藏
                viewPrivateMsg.setVisibility(View.GONE);
                hideFragment(mChatBottomEmoticonFragment);
                btnSend.setVisibility(View.GONE);
                etReplayComment.setVisibility(View.GONE);
                ivEmoticon.setVisibility(View.GONE);
                btnInputVoice.setVisibility(View.VISIBLE);
                viewVoiceOption.setVisibility(View.VISIBLE);

                if (type != 8) {
                    viewVoicePrivateMsg.setVisibility(View.VISIBLE);
                }
                ivVoiceSpeak.setImageResource(R.drawable.chat_mode_text_s);
                //如果需要，显示回复信息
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
     * Tapping the whole row flips the checkbox, and its change listener then updates isPrivate.
     */
    private View.OnClickListener viewTextPrivateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (cbCheckPrivateMsg.isChecked()) {
                cbCheckPrivateMsg.setChecked(false);
            } else {
                cbCheckPrivateMsg.setChecked(true);
            }
        }
    };
    /** 文字回复部分是否发语音 */
    private View.OnClickListener viewVoicePrivateClickListener = new View.OnClickListener() {
        // While the voice reply is marked private, the forward checkbox is disabled. Unchecking
        // private enables it again.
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
     * The small delete icon next to the reply label drops the reply target and clears the typed
     * text.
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
     * Checks run in this order: no token opens login, then blank text after trimming shows a
     * toast, otherwise onSendComment is called with null, which marks a text comment with no voice
     * id.
     */
    private View.OnClickListener btnSendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            } else if ("".equals(etReplayComment.getText().toString().trim())) {
                ToastUtil.showShortToast(context, R.string.content_not_null);
            } else {
                onSendComment(null);
            }
        }
    };
    protected ChatBottomEmoticonFragment mChatBottomEmoticonFragment;
    /**
     * From text mode, this closes the keyboard and shows the emoticon panel 200 ms later through
     * the handler. isText is left false, so the next tap goes back to typing through
     * showCommentLayout.
     */
    private View.OnClickListener ivEmoticonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Logger.d(TAG, "点击了表情");
            if (isText) {
                //关闭键盘
                inputShow = false;
                isText = false;
                closeFragment = false;
                btnSend.setVisibility(View.VISIBLE);
                viewVoiceOption.setVisibility(View.GONE);
                btnInputVoice.setVisibility(View.GONE);
                etReplayComment.setVisibility(View.VISIBLE);
                TextUtils.isEmpty(tvReplayName.getText().toString());
                //延时一点显示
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
     * Any touch scroll or fling resets the reply bar, dropping the reply target, the checkbox
     * states, the panel and the keyboard. The null check covers scrolls that happen before the
     * layout is bound.
     */
    protected AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) && addCommentLayout != null) {
                resetToDefaultInput();
            }
        }

        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    };
    /**
     * Forwards item clicks to the OnListItemClick hook with the raw list position.
     */
    protected AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Logger.d(TAG, "item:------------" + position);
            OnListItemClick(parent, view, position);
        }
    };
    /**
     * 下拉刷新监听
     */
    private OnRefreshListener onListViewRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefreshStarted(View view) {
            onRefreshStart(view);
        }
    };
    /**
     * listview 最后一个item
     */
    private OnLastItemVisibleListener onLastItemVisibleListener = new OnLastItemVisibleListener() {
        @Override
        public void onLastItemVisible() {
            onLastRefresh();
        }
    };

    /**
     * voiceId is null for typed text and holds the server id for an uploaded recording. The base
     * version only resets the bar to its defaults.
     */
    protected void onSendComment(Long voiceId) {
        resetToDefaultInput();
    }

    /**
     * Called last in init, after the shared widgets, dialogs and listeners exist.
     */
    abstract void initBase();

    /**
     * Called when the upload reply can't be parsed as JSON, after the progress bar has been
     * dismissed.
     */
    protected void uploadVoiceException(Exception e) {

    }

    protected void onSendMessageToCore(Integer dymicId) {

    }

    protected void loadMoreComment() {

    }

    /**
     * Returns 0 by default, the same value as DYNAMIC.
     */
    protected int getPageType() {
        return 0;
    }

    /**
     * 点击提示网络链接设置了  后,再去加载数据
     */
    protected void onReloadData() {

    }

    @Override
    protected void init() {
        // The emoticon fragment is added and then hidden right away, so the panel starts collapsed
        // until the emoticon button opens it.
        mChatBottomEmoticonFragment = new ChatBottomEmoticonFragment(mEmoticonListener);
        mChatBottomEmoticonFragment.hideGifEmoticon();
        addFragment(R.id.emoticon_layout_id, mChatBottomEmoticonFragment);
        hideFragment(mChatBottomEmoticonFragment);
        // Needs listView, which findViewById assigns, so findViewById must run first.
        mVoiceWindow = new VoiceWindowNew(this, listView, mRecordListener);
        emoticon = Emoticon.getInstance(context);
        String title = getString(R.string.xy_delete_comment);
        String messsage = getString(R.string.xy_delete_comment);
        // The delete confirm dialog is built once here and reused for every deletion. onPause
        // dismisses it, which needs this to have run.
        deleteCommentDialog = DialogFactory.createXYConfirmDialog(context, title, messsage, confirmClickListener);

        xyProgressBar = new XyProgressBar(this);

        http = new HttpUtils();
        // The loading indicator stays visible until showListView swaps it for the list.
        loadingBar.setVisibility(View.VISIBLE);
        loadFailView = new LoadFailView(this);
        // Replaces the load-failure view created in findViewById with a new one wired to the same
        // reload listener.
        loadFailView.setOnReloadDataListener(onReloadDataListener);

        //整个屏幕上下拉刷新时调用
        ActionBarPullToRefresh.from(this)
                .allChildrenArePullable()
                .listener(onListViewRefreshListener)
                .setup(mPullToRefreshLayout);
        //设置最后一个item 是否可见,继续轮询
        listView.setOnLastItemVisibleListener(onLastItemVisibleListener);
        //设置点击listview item 监听器
        listView.setOnItemClickListener(itemClickListener);

        //键盘监听
        listView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        initBase();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_comments;
    }

    /**
     * Binds the header views and sets up a custom action bar layout. The closing call to
     * hideReplayLayout uses replayLayout, so findViewById must have run before this.
     */
    @Override
    protected void initTitle() {

        commentDetailNickName = (TextView) findViewById(R.id.timeline_name_id);
        commentDetailIcon = (ImageView) findViewById(R.id.all_comment_detail_icon);
        commentDetailContent = (TextViewFixTouchConsume) findViewById(R.id.all_comment_detail_content);
        ivUserFlag = (ImageView) findViewById(R.id.timeline_v_image_id);
        sinaVerified = (ImageView) findViewById(R.id.sina_v_image_id);

        starBlue = (ImageView) findViewById(
                R.id.timeline_star_blue_image_id);
        dashangLevel = (ImageView) findViewById(
                R.id.dashang_level_image_id);
        starGreen = (ImageView) findViewById(
                R.id.timeline_star_green_image_id);
        titleLayout = findViewById(R.id.all_comment_detail_ll);

        findViewById(R.id.timeline_name_id).setOnClickListener(null);

        ActionBar bar = getActionBar();
        //为了扩展，可自定义标题
        bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        bar.setCustomView(R.layout.actionbar_title);
        tvTitle = (TextView) findViewById(R.id.actionbar_title_text_id);

        tvTitle.setText(R.string.personal_dynamic);
        rightImage = (RelativeLayout) findViewById(R.id.actionbar_right_layout_id);
        leftLayout = (RelativeLayout) findViewById(R.id.actionbar_left_layout_id);

        ImageView rightIv = (ImageView) findViewById(R.id.actionbar_right_image_id);
        rightIv.setImageResource(R.drawable.btn_share_select);
        rightImage.setOnClickListener(this);
        leftLayout.setOnClickListener(this);
        // The share button is wired but hidden by default.
        rightImage.setVisibility(View.GONE);

        initTitleText();
        // The reply bar starts hidden; showReplayLayout makes it visible.
        hideReplayLayout();
    }

    /**
     * 根据  类型, 进行初始化 标题
     */
    abstract void initTitleText();

    /**
     * 设置动态类型
     *
     * @param type
     */
    public void getType(int type) {
        this.type = type;
    }

    private int type;

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing here, together with hiding the progress bar, keeps neither on screen when the
        // activity is left.
        deleteCommentDialog.dismiss();
        if (xyProgressBar != null) {
            xyProgressBar.hide();
        }
        if (mVoiceWindow != null) {
            mVoiceWindow.onPause();
        }
        // Pairs with the page start in onResume, so analytics sees matching start and end events.
        MobclickAgent.onPageEnd("SplashScreen");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also hidden on resume, so a progress bar from an upload or delete that began before
        // pausing is not left showing.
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
            // Releases the voice window's resources when the activity is destroyed.
            mVoiceWindow.onDestory();
        }
    }

    protected void showReplayLayout() {
        replayLayout.setVisibility(View.VISIBLE);
    }

    /** 隐藏底部回复部分 */
    protected void hideReplayLayout() {
        replayLayout.setVisibility(View.GONE);
    }

    protected void hideLoadFailLayout() {
        loadFailView.hideLoadFailLayout();
    }

    /**
     * Shows the failure view only when there is no adapter or it has no rows. A list that already
     * has items stays visible after a failed reload.
     */
    protected void showLoadFailLayout() {
        if (adapter == null || (adapter != null && adapter.getCount() <= 0)) {
            loadFailView.showLoadFailLayoutDelay(loadingBar);
            hideReplayLayout();
        }
    }
    /**
     * Binds every widget by id and attaches the reply-bar listeners. It ends with the initView
     * hook, so subclasses see the views already bound.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    protected void findViewById() {
        // The footer is inflated without a parent and is not attached to the list here.
        mFooterView = LayoutInflater.from(this).inflate(
                R.layout.layout_last_item, null);
        mFooterTv = (TextView) mFooterView.findViewById(R.id.listview_last_id);
        loadingBar = findViewById(R.id.loading_data_tips);
        noDataView = (LinearLayout) findViewById(R.id.nodata_id);
        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.ptr_listview_layout);
        listView = (LastItemVisibleListView) findViewById(R.id.ptr_listview);

        replayLayout = findViewById(R.id.input_layout);
        loadFailView = new LoadFailView(this);
        loadFailView.setOnReloadDataListener(onReloadDataListener);
        rootView = findViewById(R.id.comment_details_root_layout);


        // Kept invisible until showListView runs, so the loading indicator is what shows first.
        listView.setVisibility(View.INVISIBLE);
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

        etReplayComment.setOnTouchListener(etReplayOnTouchListener);
        btnInputVoice.setOnTouchListener(btnInputVoiceOnTouchListener);
        ivVoiceSpeak.setOnClickListener(ivVoiceSpeakClickListener);

        viewPrivateMsg.setOnClickListener(viewTextPrivateClickListener);
        viewVoicePrivateMsg.setOnClickListener(viewVoicePrivateClickListener);
        ivDeleteReplay.setOnClickListener(ivDeleteReplayClickListener);

        cbVoicePrivateMsg.setOnCheckedChangeListener(cbVoicePrivateMsgCheckedListener);
        cbCheckPrivateMsg.setOnCheckedChangeListener(cbPrivateCheckedListener);
        btnSend.setOnClickListener(btnSendClickListener);
        ivEmoticon.setOnClickListener(ivEmoticonClickListener);
        initView();
    }

    protected void initView() {

    }

    /**
     * After a 50 ms delay through the handler, this hides the loading indicator and reveals the
     * list.
     */
    protected void showListView() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingBar.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }, 50);
    }

    /**
     * True unless type is 8.
     */
    protected boolean isShowPrivateMsg() {
        if (type != 8) {
            return true;
        }
        return false;
    }

    /**
     * Clears the reply label, its delete icon, the typed text and the hint. replayUpId ends at -1,
     * and any exception is logged and swallowed.
     */
    private void closeReplayName() {
        try {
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

    /**
     * Shows the reply label and its delete icon only when a reply name has been set.
     */
    private void showReplayName() {
        String replayName = tvReplayName.getText().toString();
        if (!TextUtils.isEmpty(replayName)) {
            tvReplayName.setVisibility(View.VISIBLE);
            ivDeleteReplay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 重置到默认输入状态
     */
    protected void resetToDefaultInput() {
        closeReplayName();
        btnInputVoice.setVisibility(View.GONE);
        viewVoiceOption.setVisibility(View.GONE);
        etReplayComment.setVisibility(View.VISIBLE);
        tvReplayName.setText(null);
        // closeReplayName left this at -1; setting it here means a reset always ends with 0.
        replayUpId = 0;
        //设置发语音消息textview 隐藏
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

    /**
     * Clears the typed text, closes the reply progress dialog if there is one, and marks the input
     * as not shown.
     */
    protected void closeReplayComment() {
        etReplayComment.setText(null);
        if (replayCommentDialog != null) {
            replayCommentDialog.dismiss();
            replayCommentDialog.cancel();
        }
        inputShow = false;
    }

    public void initReplayComment() {
        resetToDefaultInput();
    }

    protected void OnListItemClick(AdapterView<?> parent, View view, int position) {

    }

    /**
     * Tapping your own comment remembers its id and position and opens the delete confirm dialog;
     * tapping anyone else's comment starts a reply to it. Any exception here is caught and
     * ignored.
     */
    protected void setReplayInfo(final int realPosition, final CommentModel item) {
        try {
            Logger.d(TAG, "position:" + realPosition + ",comment:" + item.content);
            String userid = UserCacheUtil.getUserId();
            String commentUserId = item.fromuserid;
            Logger.d(TAG, "userid:" + userid + "commentUserId:" + commentUserId);
            // An empty user id means no one is logged in, which always leads to the reply path.
            if (!TextUtils.isEmpty(userid) && userid.equals(commentUserId)) {
                deleteCommentById = item.id;
                deleteCommentPosition = realPosition;
                deleteCommentDialog.show();
            } else {
                // If the comment is private or has zantype 1, both private boxes are forced
                // checked and made unclickable, so the reply must be private.
                if (item.privatetype == 1 || item.zantype == 1) {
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
                    viewVoicePrivateMsg.setEnabled(true);
                }
                showReplayCommentEditText(item);
            }
        } catch (Exception e) {

        }
    }

    protected void onLastRefresh() {
        //加载更多
    }

    protected void onRefreshStart(View view) {
        //下拉刷新数据
    }

    /**
     * Uses item.fromuser.nickname for both the hint and the reply label, so item.fromuser must be
     * non-null. replayUpId then points at this comment.
     */
    protected void showReplayCommentEditText(final CommentModel item) {
        directComment = false;
        etReplayComment.setHint(getString(R.string.replay_comment, item.fromuser.nickname));
        replayUpId = item.id;
        String content = getString(R.string.replay_comment, item.fromuser.nickname);
        tvReplayName.setText(content);
        showCommentLayout();
    }

    protected void scroll2FirstComment() {

    }

    /**
     * Switches to text mode and focuses the field. Keyboard calls depend on softInputOpen, which
     * the global layout listener sets. When the keyboard is up, it forces a show and then hides
     * through the focused window's token. When the keyboard is down, it forces a show and calls
     * showSoftInputFromInputMethod.
     */
    protected void showCommentLayout() {
        viewVoiceOption.setVisibility(View.GONE);
        etReplayComment.setVisibility(View.VISIBLE);
        addCommentLayout.setVisibility(View.VISIBLE);
        viewVoicePrivateMsg.setVisibility(View.GONE);
        btnInputVoice.setVisibility(View.GONE);
        //获取焦点
        etReplayComment.requestFocus();
        //设置可获得焦点
        etReplayComment.setFocusable(true);
        if (softInputOpen) {
            InputMethodManager inputManager = (InputMethodManager) etReplayComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(etReplayComment, InputMethodManager.SHOW_FORCED);
            if (getCurrentFocus() != null) {
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        } else {
            InputMethodManager inputManager = (InputMethodManager) etReplayComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(etReplayComment, InputMethodManager.SHOW_FORCED);
            if (getCurrentFocus() != null) {
                inputManager.showSoftInputFromInputMethod(getCurrentFocus().getWindowToken(), 0);
            }
        }
        hideFragment(mChatBottomEmoticonFragment);
        inputShow = true;
        isText = true;
        // Without a token, the keyboard gets the same show-then-hide sequence again. Sending
        // without a token opens login anyway.
        if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
            InputMethodManager inputManager = (InputMethodManager) etReplayComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(etReplayComment, InputMethodManager.SHOW_FORCED);
            if (getCurrentFocus() != null) {
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /**
     * The left action-bar area hides the keyboard, runs the onPressBackKey hook and then finishes
     * the activity, in that order.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_left_layout_id:
                KeyboardUtils.hideKeyboardIfActive(this);
                onPressBackKey();
                finish();
                break;
            default:
                break;
        }
    }

    protected void onPressBackKey() {

    }

    /**
     * Sends the delete request to the core, tagged with the manager and receiver tags and the
     * comment id. The position is not included. The progress bar is shown before sending.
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
                bundle.putString("TAG", RECEIVE_TAG);
                XYApplication.sendMessageToCore("STAR_DELETE_COMMENT", bundle);
            }
        }
    };
    protected Object forwardData;

    /**
     * Smiley taps pass their resource id and name, with the text field, to
     * StartShowUtil.inputEmoticon. Delete taps remove an emoticon from the field through
     * XyStringHelper. Gif taps do nothing.
     */
    private ChatBottomEmoticonFragment.EmoticonListener mEmoticonListener = new ChatBottomEmoticonFragment.EmoticonListener() {
        @Override
        public void onGifEmoticonClick(String gifName) {

        }

        @Override
        public void onSmileyEmoticonClick(int resourceId, String smileyName) {
            Logger.d(TAG, "resourceId:" + resourceId);
            Logger.d(TAG, "smileyCode:" + smileyName);
            StartShowUtil.inputEmoticon(context, etReplayComment, resourceId, smileyName, emoticon);
        }

        @Override
        public void onDeleteClick() {
            Logger.d(TAG, "delelte");
            XyStringHelper.deleteEmoticon(etReplayComment);
        }
    };

    /**
     * 上传语音
     *
     * @param voiceFile
     * @param duration
     */
    private void uploadVoice(File voiceFile, int duration) {
        xyProgressBar.show();
        User user = UserCacheUtil.getUser(context);
        if (user == null) {
            xyProgressBar.dismiss();
            return;
        }
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("FILE_FLAG", voiceFile.getAbsolutePath()));
        params.add(new BasicNameValuePair("token", user.getToken()));
        params.add(new BasicNameValuePair("callid", MivatorHelper.getStringUUID()));
        params.add(new BasicNameValuePair("audioDuration", duration + ""));
        params.add(new BasicNameValuePair("audioType", "AMR"));
        params.add(new BasicNameValuePair("v", "xjc"));
        params.add(new BasicNameValuePair("uid", user.getUserid()));

        // The callback's second argument is the server reply text. On failure that text is put
        // into the toast.
        new HttpPostFileCommon(XYConfig.AUDIO_API, params, null, new HttpCompleteListener() {
            @Override
            public void HttpComplete(int flag, String fileURL) {
                // A flag of 0 means the request completed. A positive voice id is passed to
                // onSendComment with the progress bar still showing, while a null or non-positive
                // id dismisses it and shows a toast.
                if (flag == 0) {
                    Logger.d(TAG, "server reply: " + fileURL);
                    try {
                        Long voiceId = JsonUtil.getVoiceId(fileURL);
                        if (voiceId != null && voiceId > 0) {
                            onSendComment(voiceId);
                        } else {
                            xyProgressBar.dismiss();
                            ToastUtil.showLongToastMessage(context, fileURL + " 网络连接异常，上传语音失败...");
                        }
                    } catch (JSONException e) {
                        Logger.e(TAG, "uploadVoice", e);
                        xyProgressBar.dismiss();
                        uploadVoiceException(e);
                    }
                } else {
                    xyProgressBar.dismiss();
                    Logger.d(TAG, fileURL);
                    ToastUtil.showLongToastMessage(context, fileURL + " 网络连接异常，上传语音失败...");
                }
            }
        }).start();
    }

    /**
     * The cancel and normal callbacks flip cancelSendVoice while the finger is down. onStop
     * deletes the file if recording was cancelled or the duration is 0 or less, with a too-short
     * toast in the latter case. Otherwise it uploads an existing file when a token is present, or
     * opens login and keeps the file.
     */
    private VoiceWindowNew.RecordListener mRecordListener = new VoiceWindowNew.RecordListener() {
        @Override
        public void onStop(int duration, File voiceFile) {
            Logger.d(TAG, "duration:" + duration + "，voicePath:" + voiceFile);
            if (!cancelSendVoice) {
                if (duration <= 0) {
                    ToastUtil.showShortToastMessage(context, getString(R.string.private_msg_record_time_too_short));
                    if (voiceFile != null) {
                        //删除文件
                        FileUtils.deleteFile(voiceFile.getAbsolutePath());
                    }
                } else {
                    Logger.d(TAG, "正常发送语音消息，且语音文件存在");
                    if (voiceFile != null && voiceFile.exists()) {
                        if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
                            startActivity(new Intent(context, LoginActivity.class));
                        } else {
                            uploadVoice(voiceFile, duration);
                        }
                    }
                }
            } else {
                Logger.d(TAG, "用户取消发送语音消息");
                if (voiceFile != null) {
                    //删除文件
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

    /**
     * Updated on every global layout pass and read by showCommentLayout.
     */
    protected boolean softInputOpen = false;

    /**
     * 检测键盘是否弹出
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            try {
                Rect r = new Rect();
                View view = getWindow().getDecorView();
                view.getWindowVisibleDisplayFrame(r);

                int screenHeight = view.getRootView().getHeight();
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

    /**
     * Keeps a per-user comment count and last-comment time in shared preferences. A stored time of
     * 0 is replaced by now, so a first comment is never treated as yesterday's.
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
        boolean isYesterday = false;
        if (lastCommentTime > 0) {
            isYesterday = XyDateUtil.isYesterday(new Date(lastCommentTime));
        }
        // The local count is always the old count plus one, even when a last comment from
        // yesterday stores 1 instead. Example: stored 3 from yesterday stores 1, but the local
        // count of 4 still fires the event below.
        commentCount = commentCount + 1;
        if (isYesterday) {
            SPUtil.putInt(commentCountKey, 1);
        } else {
            SPUtil.putInt(commentCountKey, commentCount);
        }
        SPUtil.putLong(commentTimeKey, System.currentTimeMillis());
        // Fires the active-user event only when the local count is exactly 4.
        if (commentCount > 3 && commentCount < 5) {
            HashMap<String, String> map = new HashMap<String, String>();
            String isLogin = context.getString(R.string.stat_is_login_user);
            String loginUser = context.getString(R.string.stat_login_user);
            map.put(isLogin, loginUser);
            MobclickAgent.onEvent(context, "user_active_more", map);
        }
    }

}
