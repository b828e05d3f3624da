/*
 * Runs a comment-detail screen: a pull-to-refresh list of CommonModel items above a bottom input
 * bar that switches between typed text, an emoji panel and hold-to-record voice. The overrides of
 * init, initTitle and findViewById build the screen, and findViewById must run before the other
 * two because they use listView and replayLayout, which it assigns. Subclasses supply list and the
 * initBase and initTitleText steps, and override hooks such as onSendComment, onSendMessageToCore,
 * loadMoreComment and onReloadData. A tapped comment goes through itemClickListener to
 * setReplayInfo. The user's own comment opens a delete prompt that posts STAR_DELETE_COMMENT to
 * the core; anyone else's sets replayUpId and opens text input. A finished recording goes through
 * mRecordListener to uploadVoice, which passes the returned voice id to onSendComment; the flags
 * isText, inputShow, isPrivate and replayUpId hold the shared input state.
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.activitys.dialog.LoadFailView;
import com.mivator.activitys.dialog.SharePopWindow;
import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.adapter.DynamicAdapter;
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

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

/**
 *
 * 基础评论页
 *
 */
public abstract class BaseCommentActivity  extends BaseFragmentActivity implements View.OnClickListener{
    
    public static final String TAG = "BaseCommentActivity";
    /**
     * 动态
     */
    public static final int DYNAMIC = 0;
    /**
     * 视频秀
     */
    public static final int SHOW = 1;
    protected static final int ADD_IS_LIKE = 1;
    protected static final int CANCEL_IS_LIKE = 0;
    
    /**
     * Wraps listView, which comes from getRefreshableView. Pull mode is disabled during setup and
     * again in showLoadFailLayout, so onRefreshListener only fires if a subclass turns a mode back
     * on.
     */
    protected PullToRefreshListView mPullRefreshListView;// 视频秀列表
    
    /**
     * Created in init around listView and reports finished recordings to mRecordListener; onPause,
     * onResume and onDestroy forward to it.
     */
    protected VoiceWindowNew mVoiceWindow = null; // 语音窗口。微聊天

    @ViewInject(R.id.iv_emoticon)
    protected ImageButton ivEmoticon; // 表情图标
    
    /**
     * Loading tip made visible in init and hidden by showListView; loadFailView also receives it
     * when the failure layout is shown.
     */
    @ViewInject(R.id.loading_data_tips)
    protected View viewTips;
    
    /**
     * Text input for comments. Smileys are inserted into it by mEmoticonListener, and
     * closeReplayName and closeReplayComment clear it.
     */
    @ViewInject(R.id.et_replay_comment)
    protected EditText etReplayComment; // 回复文本框
    
    @ViewInject(R.id.iv_voice_speak)
    protected ImageButton ivVoiceSpeak; // 语音图标
    
    /**
     * Holds the record button area; it is visible only while the bar is in voice mode.
     */
    @ViewInject(R.id.voice_private_layout)
    protected View viewVoiceOption; // 语音选项布局
    
    @ViewInject(R.id.private_voice_msg_layout)
    protected View viewVoicePrivateMsg; // 语音密信布局
    
    /**
     * onScrollListener checks this for null before it resets the input bar.
     */
    @ViewInject(R.id.add_comment_layout)
    protected LinearLayout addCommentLayout; // 添加评论布局
    
    @ViewInject(R.id.ll_is_private_msg)
    protected LinearLayout viewPrivateMsg; // 密信布局（主布局）
    
    @ViewInject(R.id.btn_input_voice)
    protected Button btnInputVoice; // 按下录音按钮
    
    @ViewInject(R.id.btn_send)
    protected ImageButton btnSend; // 发送按钮
    
    /**
     * Disabled while the voice private-message box is checked, so the two options cannot be picked
     * together from the voice row.
     */
    @ViewInject(R.id.cb_comment_and_forward)
    protected CheckBox cbCommentForward; // 评论同时转发复选框
    
    /**
     * This box and cbCheckPrivateMsg both write isPrivate through their listeners, so the box
     * changed last decides the value.
     */
    @ViewInject(R.id.cb_voice_check_private_msg)
    protected CheckBox cbVoicePrivateMsg; // 加密信复选框
    
    @ViewInject(R.id.cb_check_private_msg)
    protected CheckBox cbCheckPrivateMsg; // 普通密信复选框
    
    /**
     * Created and added in init with mEmoticonListener, then hidden at once; only the emoji button
     * shows it.
     */
    protected ChatBottomEmoticonFragment mChatBottomEmoticonFragment; // 表情包
    
    /**
     * getItem on this adapter must return an Integer index into list, because itemClickListener
     * casts it that way.
     */
    protected DynamicAdapter adapter; // 视频秀
    
    @ViewInject(R.id.tv_replay_name)
    protected TextView tvReplayName; // 回复的名称
    
    @ViewInject(R.id.iv_delete_replay)
    protected ImageView ivDeleteReplay; // 删除回复
    
    /**
     * Shared smiley helper that turns smiley codes into display text.
     */
    protected Emoticon emoticon; // 表情
    
    protected RelativeLayout leftLayout;

    protected RelativeLayout rightImage;

    protected LoadFailView loadFailView;

    protected TextView tvTitle;

    /* 是否是文字回复模式 */
    protected boolean isText = true;
    /**
     * The ListView inside mPullRefreshListView. It starts INVISIBLE and only showListView makes it
     * visible.
     */
    protected ListView listView;
    /* 通用回复ID */
    protected int replayUpId;
    
    /* 要删除的评论id */
    protected int deleteCommentById;
    // 要删除的评论在列表中的位置
    protected int deleteCommentPosition;
    // 回复框flag
    protected boolean inputShow;
    // 关闭底部fragment flag
    protected boolean closeFragment;
    /**
     * Filled by subclasses. It must be non-null before any item click or scroll2FirstComment,
     * because both read its size without a null check.
     */
    protected List<CommonModel> list;
    /**
     * The whole bottom input container (input_layout), toggled by showReplayLayout and
     * hideReplayLayout.
     */
    private View replayLayout; // 输入评论框
    /**
     * Cleared when a reply to another user's comment starts, which marks the next send as a reply.
     */
    protected boolean directComment;
    
    /**
     * Comment page counter for subclasses; it starts at 1.
     */
    protected int commentPage = 1;
    
    /**
     * 分享用的数据对象
     */
    protected Object forwardData;
    
    protected HttpUtils http;
    /**
     * 加载进度条
     */
    protected ProgressBar pbLoading;
    /**
     * The root layout; the share popup anchors to it.
     */
    protected View rootView;


    /**
     * Setup order matters. The voice window needs the listView that findViewById assigns, and
     * initBase runs last so subclasses see the fragment, dialogs, progress bar and fail view
     * already created.
     */
    @Override
    protected void init() {
        Logger.v(TAG, "initBase");
        // mEmoticonListener is declared further down, but instance field initializers run before
        // any method, so it is already non-null here.
        mChatBottomEmoticonFragment = new ChatBottomEmoticonFragment(mEmoticonListener);
        // 默认不显示动态表情
        mChatBottomEmoticonFragment.hideGifEmoticon();
        addFragment(R.id.emoticon_layout_id, mChatBottomEmoticonFragment);
        // Adding and then hiding keeps the panel in the layout but out of sight until the emoji
        // button shows it.
        hideFragment(mChatBottomEmoticonFragment);
        
        // If findViewById had not run yet, listView would still be null at this point.
        mVoiceWindow = new VoiceWindowNew(this, listView, mRecordListener);
        emoticon = Emoticon.getInstance(context);

        // 初始化提示框
        String title = getString(R.string.xy_delete_comment);
        String messsage = getString(R.string.xy_delete_comment);
        // When the user confirms, the dialog calls confirmClickListener, which sends the delete
        // for deleteCommentById.
        deleteCommentDialog =
                DialogFactory.createXYConfirmDialog(context, title, messsage, confirmClickListener);
        //初始化进度
        xyProgressBar = new XyProgressBar(this);
        http = new HttpUtils();
        //初始化加载的时候显示加载动画
        viewTips.setVisibility(View.VISIBLE);
        
        loadFailView = new LoadFailView(this);
        // A reload tap in the failure view reaches the onReloadData hook.
        loadFailView.setOnReloadDataListener(onReloadDataListener);
        // Subclass setup runs after every shared member above exists.
        initBase();
    }
    
    /**
     * Package-private and abstract, so only subclasses in this same package can implement it.
     */
    abstract void initBase();
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_details_listview;
    }

    @Override
    protected void initTitle() {
        // 初始化标题栏
        ActionBar bar = this.getActionBar();
        // Shows only the custom view, so the title and both corner buttons come from
        // actionbar_title.
        bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        bar.setCustomView(R.layout.actionbar_title);
        tvTitle = (TextView) this.findViewById(R.id.actionbar_title_text_id);
        // Default title; initTitleText below lets a subclass replace it.
        tvTitle.setText(R.string.personal_dynamic);

        rightImage = (RelativeLayout) findViewById(R.id.actionbar_right_layout_id);
        leftLayout = (RelativeLayout) findViewById(R.id.actionbar_left_layout_id);

        ImageView rightBtnImage = (ImageView) findViewById(R.id.actionbar_right_image_id);
        rightBtnImage.setImageResource(R.drawable.btn_share_select);
        rightImage.setOnClickListener(this);
        // Both corner layouts are handled in onClick: left finishes, right shares.
        leftLayout.setOnClickListener(this);
        // 先隐藏右上角的分享按钮
        rightImage.setVisibility(View.GONE);
        // 设置标题内容
        initTitleText();
        // 首先隐藏回复布局
        hideReplayLayout();
    }
    
    /**
     * 初始化标题内容
     */
    abstract void initTitleText();

    /**
     * Shows or hides the whole bottom input area; initTitle hides it first, so a subclass must
     * call this to reveal it.
     */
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
        // Pull is turned off so a failed screen cannot be refreshed by dragging; recovery goes
        // through the reload button instead.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        loadFailView.showLoadFailLayoutDelay(viewTips);
        // 首先隐藏回复布局
        hideReplayLayout();
    }

    /**
     * The delete dialog is closed, the progress spinner hidden and recording paused, so none of
     * them stay up while the screen is away. The analytics page end pairs with the page start in
     * onResume under the same label.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // No null check: this relies on init having created the dialog.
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
        // Also hidden on return, so a spinner from a delete or an upload left before pausing does
        // not reappear.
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
            // Releases the recorder when the screen is destroyed.
            mVoiceWindow.onDestory();
        }
    }

   
    /**
     * Looks up every view, wires the list and all input-bar listeners, then calls initView last so
     * subclasses can use the wired views.
     */
    @Override
    @SuppressLint("ResourceAsColor")
    protected void findViewById() {
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_listview_id);
        mPullRefreshListView.setOnRefreshListener(onRefreshListener);
        mPullRefreshListView.setOnItemClickListener(itemClickListener);
        //设置lastItemVisibleListener，加载更多
        mPullRefreshListView.setOnLastItemVisibleListener(lastItemVisibleListener);
        // 禁用下拉刷新
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        // 设置listview滚动监听
        BitmapUtils bitmapUtils = XyImageLoader.getInstance().getBitmapUtils();
        // Wraps onScrollListener so image loading follows the scroll state and scroll events still
        // reach the input-bar reset.
        mPullRefreshListView.setOnScrollListener(new PauseOnScrollListener(bitmapUtils, false, false, onScrollListener));
        // 加载更多不可见状态
        mPullRefreshListView.setLoadMoreVisibility(false);
        mPullRefreshListView.setLoadMoreBackgroundColor(getResources().getColor(R.color.white));
        mPullRefreshListView.setRefreshBackgroundColor(R.color.heder_color_bg);
        mPullRefreshListView.setRefreshInnerBackgroundColor(R.color.heder_color_bg_for_xiaomi);
        // The inner ListView is what the adapter, setSelection and the voice window use.
        listView = mPullRefreshListView.getRefreshableView();
        listView.setScrollingCacheEnabled(false);
        adapter = new DynamicAdapter(context);
        listView.setAdapter(adapter);
        // The adapter keeps a reference to the list it is attached to.
        adapter.setListView(listView);
        // 先隐藏listview，由showListView显示
        listView.setVisibility(View.INVISIBLE);
        ivEmoticon = (ImageButton) findViewById(R.id.iv_emoticon);
        // 加载提示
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
        
        btnSend = (ImageButton) findViewById(R.id.btn_send); // 发送按钮
        tvReplayName = (TextView) findViewById(R.id.tv_replay_name);
        ivDeleteReplay = (ImageView) findViewById(R.id.iv_delete_replay);

        replayLayout = findViewById(R.id.input_layout);
        pbLoading = (ProgressBar) findViewById(R.id.load_more_list_progress);
        rootView = findViewById(R.id.comment_details_root_layout);
        
        // Listener wiring must follow the lookups above, since each target view is assigned just
        // before.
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
        
        // Empty by default; subclasses add their own views here.
        initView();
    }
    
    /**
     * 加载各自Activity的VIew
     */
    protected void initView() {
        
    }

    /**
     * 隐藏加载提示，显示列表
     */
    protected void showListView() {
        // Swaps the loading tip for the list 50 ms later on the activity's handler, not in the
        // current frame.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 关闭提示，显示listview
                viewTips.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }, 50);
    }

    /**
     * Clears the reply target and its label, the typed text and the hint. replayUpId ends at -1,
     * and any exception is only logged.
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
     * Only shows the label when a reply target was set, that is, when tvReplayName holds text from
     * showReplayCommentEditText.
     */
    private void showReplayName() {
        if (!TextUtils.isEmpty(tvReplayName.getText().toString())) {
            tvReplayName.setVisibility(View.VISIBLE);
            ivDeleteReplay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the bar to plain text mode with no reply target, no checked options, and both the
     * emoji panel and keyboard closed. Unchecking the two private boxes also sets isPrivate back
     * to false through their listeners.
     */
    protected void resetToDefaultInput() {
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
        // 关闭表情和键盘
        hideFragment(mChatBottomEmoticonFragment);
        closeSoftInput();
    }

    /**
     * 
     * 关闭回复框
     */
    protected void closeReplayComment() {
        // replayCommentDialog is not created in this class, so it is only dismissed when a
        // subclass has assigned it.
        etReplayComment.setText(null);
        if (replayCommentDialog != null) {
            replayCommentDialog.dismiss();
            replayCommentDialog.cancel();
        }
        inputShow = false;
    }


    protected ProgressDialog replayCommentDialog;

    protected AlertDialog deleteCommentDialog;

    /**
     * Public entry point for resetting the input bar from outside.
     */
    public void initReplayComment() {
        resetToDefaultInput();
    }

    /**
     * 设置回复信息：自己的评论弹出删除确认，别人的评论显示回复输入框
     * @param realPosition
     * @param xy
     */
    private void setReplayInfo(int realPosition, CommonModel xy) {
        String message;
        try {
            if (xy.getData() instanceof CommentModel) {
                CommentModel model = (CommentModel) xy.getData();
                Logger.d(TAG, "position:" + realPosition + ",comment:" + model.content);
                String userid = UserCacheUtil.getUserId();
                String commentUserId = model.fromuserid;
                Logger.d(TAG, "userid:" + userid + "commentUserId:" + commentUserId);
                // 自己评论自己
                if (!TextUtils.isEmpty(userid) && userid.equals(commentUserId)) {
                    deleteCommentById = model.id;
                    deleteCommentPosition = realPosition;
                    message = getString(R.string.xy_delete_comment_ask, model.content);
                    emoticon.getSmileyCharSequence(message, (int) (etReplayComment.getTextSize() * 1.2), true);
                    deleteCommentDialog.show();
                } else { // 回复
                    showReplayCommentEditText(model);
                }
            } else {
                resetToDefaultInput();
            }
        } catch (Exception e) {//添加一个大的异常捕获
        }
    }

    /**
     * 显示对话框,再回复别人的评论时
     * 
     * @param model
     */
    private void showReplayCommentEditText(CommentModel model) {
        // The target's nickname goes into both the hint and tvReplayName. Text mode only shows the
        // hint; voice mode shows the label through showReplayName.
        directComment = false;
        etReplayComment.setHint(getString(R.string.replay_comment, model.fromuser.nickname));
        replayUpId = model.id;
        
        String content = getString(R.string.replay_comment, model.fromuser.nickname);

        tvReplayName.setText(content);
        showCommentLayout();
    }

    /**
     * 滚动到第一条评论
     */
    protected void scroll2FirstComment() {
        // The guard checks list size, but the selection is adapter position 2 of listView.
        if (list.size() >= 2) {
            listView.setSelection(2);
        }
    }

    /**
     * 显示底部输入框
     */
    protected void showCommentLayout() {
        // Forces text mode: voice controls are hidden, the text box is focused, the keyboard is
        // toggled and the emoji panel is hidden. Unchecking the text private box also clears
        // isPrivate.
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
        case R.id.actionbar_left_layout_id: // 左上角按钮。返回
            finish();
            break;
        case R.id.actionbar_right_layout_id: // 右上角按钮。分享
            // Sharing only opens once a subclass has set forwardData; the share button itself
            // starts hidden in initTitle.
            if(forwardData != null){
                new SharePopWindow(this, rootView, forwardData);
            }
            break;
        default:
            break;
        }

    }

    /**
     * Passed to onSendMessageToCore when a pull refresh runs.
     */
    protected Integer dynamicId; // 动态id

    protected boolean isPrivate; // 是否是密信

    /**
     * Posts the recorded file with the user's token and uid, a fresh call id, and the duration in
     * AMR format. Response code 0 plus a voice id above 0 hands the id to onSendComment, and the
     * spinner is left showing for that path. Every failure path dismisses the spinner and shows a
     * toast, or calls uploadVoiceException.
     */
    private void uploadVoice(File voiceFile, int duration) {
        //默认显示进度条
        xyProgressBar.show();
        User user = UserCacheUtil.getUser(context);
        if (user != null) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();

            // The file goes under the FILE_FLAG key as its absolute path; the other pairs are
            // plain form values.
            params.add(new BasicNameValuePair("FILE_FLAG", voiceFile.getAbsolutePath()));
            params.add(new BasicNameValuePair("token", user.getToken()));
            params.add(new BasicNameValuePair("callid", MivatorHelper.getStringUUID()));
            params.add(new BasicNameValuePair("audioDuration", String.valueOf(duration)));
            params.add(new BasicNameValuePair("audioType", "AMR"));
            params.add(new BasicNameValuePair("v", "xjc"));
            params.add(new BasicNameValuePair("uid", user.getUserid()));
            HttpCompleteListener completeListener = new HttpCompleteListener() {

                @Override
                public void HttpComplete(int code, String dataStr) {
                    if (code == 0) {
                        Logger.d(TAG, "server reply: " + dataStr);
                        try {
                            Long voiceId = JsonUtil.getVoiceId(dataStr);
                            // A null id or one of 0 or less counts as a failed upload even when
                            // the response code is 0.
                            if (!(voiceId != null && voiceId > 0)) {
                                String message = dataStr + " 网络连接异常，上传语音失败...";
                                xyProgressBar.dismiss();
                                ToastUtil.showLongToastMessage(context, message);
                            } else {
                                onSendComment(voiceId);
                            }
                        } catch (JSONException e) {
                            Logger.e(TAG, "uploadVoice", e);
                            //上传语音成功过后发生异常
                            xyProgressBar.dismiss();
                            uploadVoiceException(e);
                        }
                    } else {
                        xyProgressBar.dismiss();
                        Logger.d(TAG, dataStr);
                        String message = dataStr + " 网络连接异常，上传语音失败...";
                        ToastUtil.showLongToastMessage(context, message);
                    }
                }
            };
            new HttpPostFileCommon(XYConfig.AUDIO_API, params, null, completeListener).start();
        } else {
            xyProgressBar.dismiss();
        }
    }
    
    /**
     * 上传语音后解析返回数据异常时
     * @param e
     */
    protected void uploadVoiceException(Exception e) {
        
    }
    
    /**
     * Created in init; the lifecycle methods still null-check it before use.
     */
    protected XyProgressBar xyProgressBar;

    /**
     * 回复输入框的触摸事件
     */
    private View.OnTouchListener etReplayOnTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // On finger down, a logged-out user is sent to login. Otherwise the emoji panel is
            // closed and the bar switches to text mode with the private-message row visible.
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 去登陆
                if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
                    startActivity(new Intent(context, LoginActivity.class));
                } else {
                    //隐藏表情
                    hideFragment(mChatBottomEmoticonFragment);
                    etReplayComment.requestFocus();
                    isText = true;
                    // 显示密信框
                    viewPrivateMsg.setVisibility(View.VISIBLE);
                }
                
                break;

            default:
                break;
            }

            // Returning false lets the EditText handle the touch as well, so focus and the cursor
            // still work normally.
            return false;
        }
    };
    
    /**
     * 语音发送
     * 1.普通按钮。跳到发语音的界面
     * 2.发语音的按钮。弹起发语音，并跳到发普通文字的界面。 
     */
    private View.OnTouchListener btnInputVoiceOnTouchListener = new View.OnTouchListener() {
        
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Press starts recording, move reports raw screen coordinates to the voice window, and
            // release or cancel stops it; the result arrives through mRecordListener.onStop.
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Logger.d(TAG, "ACTION_DOWN");
                mVoiceWindow.startRecord();
                break;
            case MotionEvent.ACTION_MOVE:
                mVoiceWindow.fingerMove(event.getRawX(), event.getRawY());
                break;
            // ACTION_CANCEL falls through to ACTION_UP, so a gesture taken over by a parent view
            // still stops the recording.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                Logger.d(TAG, "ACTION_UP");
                mVoiceWindow.stopRecord();
                break;

            default:
                break;
            }
            return false;
        }
    };
    
    // 输入语音按钮。回复动态
    private View.OnClickListener ivVoiceSpeakClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // 语音
            if (isText) {
                isText = false;
                // 关闭弹出键盘
                closeSoftInput();
                viewPrivateMsg.setVisibility(View.GONE);
                // 关闭表情布局
                hideFragment(mChatBottomEmoticonFragment);
                // 发送按钮也的隐藏
                btnSend.setVisibility(View.GONE);
                etReplayComment.setVisibility(View.GONE);
                ivEmoticon.setVisibility(View.GONE);
                btnInputVoice.setVisibility(View.VISIBLE);
                viewVoiceOption.setVisibility(View.VISIBLE);
                viewVoicePrivateMsg.setVisibility(View.VISIBLE);
                ivVoiceSpeak.setImageResource(R.drawable.chat_mode_text_s);
                // The hint is hidden together with the text box, so the reply target is shown as a
                // label instead.
                showReplayName();
            } else {// 文字
                isText = true;
                KeyboardUtils.toggleKeyboard(context);
                viewPrivateMsg.setVisibility(View.VISIBLE);
                // 关闭表情布局
                hideFragment(mChatBottomEmoticonFragment);
                // 发送按钮也的显示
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
     * 密信选择框
     */
    private View.OnClickListener viewTextPrivateClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // 切换密信框选中
            if (cbCheckPrivateMsg.isChecked()) {
                cbCheckPrivateMsg.setChecked(false);
            } else {
                cbCheckPrivateMsg.setChecked(true);
            }
        }
    };
    
    /**
     * 密信选择框
     */
    private View.OnClickListener viewVoicePrivateClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // 切换密信框选中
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
     * 评论同时转发
     */
    private View.OnClickListener commentForwardClickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            // 切换转发框选中
            if (cbCommentForward.isChecked()) {
                cbCommentForward.setChecked(false);
                viewVoicePrivateMsg.setEnabled(true);
                viewVoicePrivateMsg.setClickable(true);
                cbVoicePrivateMsg.setEnabled(true);
            } else {
                cbCommentForward.setChecked(true);
                viewVoicePrivateMsg.setEnabled(false);
                viewVoicePrivateMsg.setClickable(false);
                cbVoicePrivateMsg.setEnabled(false);
            }
        }
    };

    /**
     * 删除显示的回复的用户名
     */
    public View.OnClickListener ivDeleteReplayClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // After this the reply target is -1 and the next send is a plain comment.
            closeReplayName();
        }
    };
    
    /**
     * 语音密信
     */
    private CompoundButton.OnCheckedChangeListener cbVoicePrivateMsgCheckedListener = new CompoundButton.OnCheckedChangeListener() {

        @Override    
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // 是否密信
            isPrivate = isChecked;
        }
    };
    
    private CompoundButton.OnCheckedChangeListener cbPrivateCheckedListener = new CompoundButton.OnCheckedChangeListener() {

        @Override    
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // 是否密信
            isPrivate = isChecked;
        }
    };
    
    /**
     * 发送按钮
     */
    private View.OnClickListener btnSendClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Logged-out users go to login. Otherwise onSendComment gets null, which marks a text
            // send rather than voice.
            if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            } else {
                onSendComment(null);
            }
        }
    };

    /**
     * 表情按钮
     */
    private View.OnClickListener ivEmoticonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Logger.d(TAG, "点击了表情");
            // From text mode this opens the emoji panel. From any other state it returns to text
            // input with the keyboard through showCommentLayout.
            if (isText) {
                inputShow = false;
                isText = false;
                closeFragment = false;
                // 显示发送按钮
                btnSend.setVisibility(View.VISIBLE);
                viewVoiceOption.setVisibility(View.GONE);
                btnInputVoice.setVisibility(View.GONE);
                etReplayComment.setVisibility(View.VISIBLE);
                boolean isEmpty = TextUtils.isEmpty(tvReplayName.getText().toString());
                // The panel appears 200 ms later while closeSoftInput runs at once, so the
                // keyboard starts closing before the panel shows. GIF emoticons are hidden again
                // each time the panel opens.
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
     * 滑到最后一项时加载更多评论
     */
    protected PullToRefreshBase.OnLastItemVisibleListener lastItemVisibleListener = new PullToRefreshBase.OnLastItemVisibleListener() {

        @Override
        public void onLastItemVisible() {
            // Paging is left to subclasses; this default hook does nothing.
            loadMoreComment();
            Logger.d(TAG, "lastItemVisibleListener");
        }
    };
    
    /**
     * 加载更多评论
     */
    protected void loadMoreComment() {
        
    }

    // 滚动监听。滚动时重置输入框
    protected AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Touch scrolling and flinging reset the input bar; a scroll that goes idle does not.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING
                    || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                if (addCommentLayout != null) { // 关闭所有
                    resetToDefaultInput();
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    };
    
    // 视频秀列表选项的点击事件
    protected AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Logger.d(TAG, "item:" + position);
            if (parent != null && parent.getAdapter() != null && parent.getAdapter().getItem(position) != null) {
                // The adapter's item is an index into list: 0 is the header area, and -1 means
                // there is no model behind the row.
                int realPosition = (Integer) parent.getAdapter().getItem(position);

                Logger.d(TAG, "realPosition:" + realPosition);
                // 点击头信息空白处。1.关闭键盘.2.关闭底部表情及回复框
                if (realPosition == 0) {
                    resetToDefaultInput();
                }
                // Example: realPosition 3 with list size 5 reads list.get(3), while realPosition 5
                // with the same list is skipped.
                if (realPosition != -1 && list.size() > realPosition) {
                    CommonModel xy = list.get(realPosition);
                    int pageType = getPageType();
                    // On the DYNAMIC page only type 1 items lead to reply or delete. On other
                    // pages a logged-in user's tap on any item goes to setReplayInfo, and a
                    // logged-out tap only opens login for type 7 items.
                    if (pageType == DYNAMIC) {
                        //动态中的回复
                        if (1 == xy.getType()) {// 回复
                            if (TextUtils.isEmpty(UserCacheUtil.getToken())) {// 去登录
                                startActivity(new Intent(context, LoginActivity.class));
                            } else {
                               //点中评论回复
                                 setReplayInfo(realPosition, xy);
                            }
                        } else {
                            Logger.d(TAG, "onItemClick");
                        }
                    } else {
                        if (TextUtils.isEmpty(UserCacheUtil.getToken())) {// 去登录
                            //评论点击
                            if (xy.getType() == 7) {
                                startActivity(new Intent(context, LoginActivity.class));
                            }
                        } else {
                            //点中评论回复
                            setReplayInfo(realPosition, xy);
                        }
                    }
                }
            } else {
                Logger.e(TAG, "parent.getAdapter() is null");
            }
        }
    };
    
    /**
     * 
     * 区别是动态还是视频秀
     * @return
     */
    protected int getPageType(){
        // Subclasses override this to choose their branch in item clicks and deletes.
        return DYNAMIC;
    }
    
    /**
     * 刷新数据
     */
    protected PullToRefreshBase.OnRefreshListener<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            Logger.e(TAG, "onPullDownToRefresh");
            // 刷新按钮
            if (NetUtil.isConnnected(getApplicationContext())) {
                onSendMessageToCore(dynamicId);
            } else {
                ToastUtil.showLongToast(getApplicationContext(), R.string.net_error_1);
                mPullRefreshListView.onRefreshComplete();
            }
        }
    };
    
    /**
     * 重新加载数据
     */
    private LoadFailView.OnReloadDataListener onReloadDataListener = new LoadFailView.OnReloadDataListener() {

        @Override
        public void onReload() {
            // Reload requests are forwarded to the onReloadData hook, which does nothing by
            // default.
            onReloadData();
        }
    };

    protected void onReloadData() {

    }
    
    /**
     * 发送到核心层
     * @param tag
     */
    protected void onSendMessageToCore(Integer tag) {
        
    }
    
    private DialogFactory.OnConfirmClickListener confirmClickListener =
            new DialogFactory.OnConfirmClickListener() {

                @Override
                public void onConfirmClick(DialogInterface dialog, int which) {
                    // The bundle names the manager tag, the comment id and the page that should
                    // receive the result. The spinner is shown here and is not hidden in this
                    // method.
                    if (deleteCommentById > 0) {
                        // 删除用户自己的评论
                        xyProgressBar.show();
                        Bundle bundle = new Bundle();
                        bundle.putString("manager_tag", StarShowManager.TAG);
                        bundle.putInt("ID", deleteCommentById);
                        String RECEIVE_TAG;
                        // DYNAMIC pages use a fixed receiver name; other pages use the show-detail
                        // activity's TAG.
                        if(getPageType() == DYNAMIC){
                            RECEIVE_TAG = "CommentDetailFragmentActivityNew";
                        }else{
                            RECEIVE_TAG = ShowDetailFragmentActivity.TAG;
                        }
                        bundle.putString("PAGE", RECEIVE_TAG);
                        XYApplication.sendMessageToCore("STAR_DELETE_COMMENT", bundle);
                    }
                      
                }
            };
            
            /**
             * Subclasses override this to send the comment. voiceId is null for a text send and
             * the uploaded id for a voice send, and the base version only resets the input bar.
             */
            protected void onSendComment(Long voiceId) {
                resetToDefaultInput();
            }
            
            /**
             * GIF clicks are ignored. Smiley clicks insert the code into etReplayComment, and
             * delete is passed to XyStringHelper.deleteEmoticon on the same field.
             */
            private ChatBottomEmoticonFragment.EmoticonListener mEmoticonListener = new ChatBottomEmoticonFragment.EmoticonListener() {

                @Override
                public void onGifEmoticonClick(String token) {

                }

                @Override
                public void onSmileyEmoticonClick(int resourceId, String smileyCode) {
                    Logger.d(TAG, "resourceId:" + resourceId);
                    Logger.d(TAG, "smileyCode:" + smileyCode);
                    // 输入表情
                    StartShowUtil.inputEmoticon(context, etReplayComment, resourceId, smileyCode, emoticon);
                }

                @Override
                public void onDeleteClick() {
                    Logger.d(TAG, "delelte");
                    XyStringHelper.deleteEmoticon(etReplayComment);
                }
            };
            
            /**
             * Set by onCancelRecord and cleared by onNormalRecord, and read by onStop to decide
             * whether to discard the recording.
             */
            protected boolean cancelSendVoice = false;
            private VoiceWindowNew.RecordListener mRecordListener = new VoiceWindowNew.RecordListener() {

                @Override
                public void onStop(int duration, File voiceFile) {
                    Logger.d(TAG, "duration:" + duration + "，voicePath:" + voiceFile);
                    if (cancelSendVoice) {
                        Logger.d(TAG, "用户取消发送语音消息");
                        if (voiceFile != null) {
                            FileUtils.deleteFile(voiceFile.getAbsolutePath());
                        }
                    } else {
                        if (duration <= 0) {
                            ToastUtil.showShortToastMessage(context, getString(R.string.private_msg_record_time_too_short));
                            // 删除语音文件
                            if (voiceFile != null) {
                                FileUtils.deleteFile(voiceFile.getAbsolutePath());
                            }
                        } else {
                            Logger.d(TAG, "正常发送语音消息，且语音文件存在");
                            if (voiceFile != null && voiceFile.exists()) {
                                // 上传语音
                                 // 去登录
                                 if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
                                     startActivity(new Intent(context, LoginActivity.class));
                                 } else {
                                     uploadVoice(voiceFile, duration);
                                 }
                            }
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
     * Counts comments per user in preferences and resets the count to 1 when the last comment was
     * yesterday. A last comment older than yesterday does not reset it. The event is tested
     * against the incremented local count, so it fires only when that count is exactly 4; with a
     * stored 3, a fourth comment triggers it.
     */
    protected void commentCountActiveUser(Context context){
        // 用户活跃度统计
        {
            String userId = UserCacheUtil.getUserId();
            String commentCountKey = CommonConstans.getLoginUserCommentCountKey(userId);
            String commentTimeKey = CommonConstans.getLoginUserCommentTimeKey(userId);
            long lastCommentTime = SPUtil.getLong(commentTimeKey, 0);
            // With no stored time, now is used, so isYesterday is false and the first comment
            // stores a count of 1.
            if(lastCommentTime==0){
                lastCommentTime = System.currentTimeMillis();
            }
            int commentCount = SPUtil.getInt(commentCountKey, 0);
            boolean yesterday = false;
            if(lastCommentTime>0){
                yesterday = XyDateUtil.isYesterday(new Date(lastCommentTime));
            }
            commentCount++;
            if(yesterday){
                SPUtil.putInt(commentCountKey, 1);
            } else {
                SPUtil.putInt(commentCountKey, commentCount);
            }
            // The time of this comment is always stored, which gives the next call its yesterday
            // check.
            SPUtil.putLong(commentTimeKey, System.currentTimeMillis());
            if(commentCount>3&&commentCount<5){
                HashMap<String, String> map_value = new HashMap<String, String>();
                String isLogin = context.getString(R.string.stat_is_login_user);
                String loginUser = context.getString(R.string.stat_login_user);
                String logoutUser = context.getString(R.string.stat_logout_user);
                map_value.put(isLogin, loginUser);
                MobclickAgent.onEvent(context, "user_active_more", map_value);
            } 
        }
    }
}
