/*
 * Base screen for a detail page that shows a comment list above a bottom input bar. It is
 * abstract, so subclasses supply the title text, extra setup, loading and the actual sending.
 * findViewById() binds the views and wires the input listeners; initTitle() and init() then use
 * views it assigned, so it has to run before them. A tap on a list row becomes an index into list
 * and either opens a delete prompt for the user's own comment or puts the bar into reply mode. The
 * bar switches among text, emoticon and voice modes through the shared fields isText, replayUpId
 * and isPrivate, and a recorded clip is uploaded before onSendComment(voiceId) is called.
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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.activitys.dialog.LoadFailView;
import com.mivator.activitys.dialog.LoadFailView.OnReloadDataListener;
import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.adapter.DynamicNewAdapter;
import com.mivator.application.XYApplication;
import com.mivator.common.CommonConstans;
import com.mivator.fragment.ChatBottomEmoticonFragment;
import com.mivator.main.R;
import com.mivator.model.CommonModel;
import com.mivator.service.cache.model.CommentModel;
import com.mivator.service.cache.model.DynamicDataModel;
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
import com.mivator.utils.AppHelper;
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
 * Implements OnClickListener only for the two action bar areas; every other control gets its own
 * listener field below.
 */
public abstract class BaseDetailActivity extends BaseFragmentActivity implements OnClickListener {
    public PullToRefreshLayout mPullToRefreshLayout;
    public PullToRefreshListView mPullRefreshListView;
    /**
     * Bottom bar views bound in findViewById(); this class only binds them and leaves their
     * content to subclasses.
     */
    public LinearLayout dashangBtn;
    public ImageView ivZan;
    public TextView tvZanCount;
    public TextView tvComments;
    public LinearLayout zanLayout;
    public LinearLayout commentCount;

    public static final String TAG = "BaseCommentActivity";
    /**
     * Page kinds compared with getPageType(); they choose the receiver tag in the delete request
     * and the tap rules in itemClickListener.
     */
    public static final int DYNAMIC = 0;
    public static final int SHOW = 1;
    protected static final int ADD_IS_LIKE = 1;
    protected static final int CANCEL_IS_LIKE = 0;
    protected View rootView;
    protected ProgressBar pbLoading;

    // title
    protected TextView tvTitle;
    protected RelativeLayout rightImage;
    protected RelativeLayout leftLayout;
    protected LastItemVisibleListView listView;

    /**
     * Set to false when the bar switches to replying to one specific comment.
     */
    protected boolean directComment;
    protected DynamicNewAdapter adapter;

    /**
     * Id and list index of the comment waiting for deletion. setReplayInfo sets them before the
     * confirm dialog opens, and confirmClickListener reads the id; the request is sent only when
     * the id is above zero.
     */
    protected int deleteCommentById;
    protected int deleteCommentPosition;
    @ViewInject(R.id.loading_data_tips)
    protected View loadingBar;
    @ViewInject(R.id.voice_private_layout)
    protected View viewVoiceOption;

    @ViewInject(R.id.private_voice_msg_layout)
    protected View viewVoicePrivateMsg;

    @ViewInject(R.id.et_replay_comment)
    protected EditText etReplayComment;

    @ViewInject(R.id.ll_is_private_msg)
    protected LinearLayout viewPrivateMsg;

    @ViewInject(R.id.add_comment_layout)
    protected LinearLayout addCommentLayout;

    @ViewInject(R.id.iv_emoticon)
    protected ImageButton ivEmoticon;

    @ViewInject(R.id.iv_voice_speak)
    protected ImageButton ivVoiceSpeak;

    @ViewInject(R.id.cb_voice_check_private_msg)
    protected CheckBox cbVoicePrivateMsg;
    @ViewInject(R.id.cb_comment_and_forward)
    protected CheckBox cbCommentForward;

    @ViewInject(R.id.btn_input_voice)
    protected Button btnInputVoice;

    @ViewInject(R.id.cb_check_private_msg)
    protected CheckBox cbCheckPrivateMsg;

    @ViewInject(R.id.btn_send)
    protected ImageButton btnSend;

    @ViewInject(R.id.tv_replay_name)
    protected TextView tvReplayName;

    /**
     * Passed to the share dialog when the right action bar area is clicked.
     */
    protected DynamicDataModel forwardData;

    @ViewInject(R.id.iv_delete_replay)
    protected ImageView ivDeleteReplay;

    /**
     * Created in init() with listView and mRecordListener; onPause, onResume and onDestroy forward
     * their lifecycle calls to it.
     */
    protected VoiceWindowNew mVoiceWindow = null;

    protected boolean closeFragment;
    /**
     * True after showCommentLayout() opens the text input, false after closeReplayComment() or
     * when the emoticon panel takes over.
     */
    protected boolean inputShow;
    protected ProgressDialog replayCommentDialog;
    /**
     * Id of the comment being replied to. showReplayCommentEditText sets it to the comment's id,
     * and the reset helpers clear it again.
     */
    protected int replayUpId;
    /**
     * True while the bar is in keyboard text mode; the voice and emoticon buttons read it to
     * decide which way to toggle.
     */
    protected boolean isText = true;
    protected Emoticon emoticon;
    /**
     * Written by both private checkboxes' change listeners, so it holds the state of whichever box
     * changed last.
     */
    protected boolean isPrivate;
    protected int commentPage = 1;
    /**
     * Rows behind the list; itemClickListener reads the adapter's items as Integer indexes into
     * this list.
     */
    protected List<CommonModel> list;
    private View replayLayout;
    protected ChatBottomEmoticonFragment mChatBottomEmoticonFragment;

    /**
     * Set while the finger is in the cancel gesture of a recording; onStop reads it to keep or
     * discard the clip.
     */
    protected boolean cancelSendVoice = false;

    /**
     * Hidden in findViewById() and shown together with the list in showListView().
     */
    private LinearLayout bottomLayout;
    /**
     * Relies on findViewById() having run, because listView, loadingBar and mPullToRefreshLayout
     * are all dereferenced here. initBase() runs last, after the dialogs, the HTTP client, the
     * failure view and the refresh wiring exist.
     */
    @Override
    protected void init() {
        // The emoticon fragment gets mEmoticonListener, so panel taps edit etReplayComment. It is
        // added and then hidden at once, so it is present in the layout but stays closed until the
        // emoticon button opens it.
        mChatBottomEmoticonFragment = new ChatBottomEmoticonFragment(mEmoticonListener);
        mChatBottomEmoticonFragment.hideGifEmoticon();
        addFragment(R.id.emoticon_layout_id, mChatBottomEmoticonFragment);
        hideFragment(mChatBottomEmoticonFragment);
        mVoiceWindow = new VoiceWindowNew(this, listView, mRecordListener);
        emoticon = Emoticon.getInstance(context);
        // 评论删除确认框
        String title = getString(R.string.xy_delete_comment);
        String messsage = getString(R.string.xy_delete_comment);
        // One confirm dialog is built here and reused for every deletion; its listener reads
        // deleteCommentById when the user confirms.
        deleteCommentDialog = DialogFactory.createXYConfirmDialog(context, title, messsage, confirmClickListener);
        xyProgressBar = new XyProgressBar(BaseDetailActivity.this);
        http = new HttpUtils();
        // The loading tip stays visible until showListView() or showLoadFailLayout() hides it.
        loadingBar.setVisibility(View.VISIBLE);
        loadFailView = new LoadFailView(this);
        loadFailView.setOnReloadDataListener(onReloadDataListener);
        // Any child of the refresh layout can start a pull, and the pull goes to
        // onRefreshListener, which checks the network first.
        ActionBarPullToRefresh.from(this).allChildrenArePullable().listener(onRefreshListener)
                .setup(mPullToRefreshLayout);
        listView.enableLastItemVisible(false);

        initBase();
    }
    
    /**
     * Package-private and abstract, so subclasses must live in this package; called at the end of
     * init().
     */
    abstract void initBase();

    /**
     * Edits etReplayComment in place. A smiley tap inserts its code and drawable through
     * StartShowUtil, and delete goes through XyStringHelper.deleteEmoticon. GIF taps do nothing,
     * and the panel's GIF section is hidden in init().
     */
    private ChatBottomEmoticonFragment.EmoticonListener mEmoticonListener = new ChatBottomEmoticonFragment.EmoticonListener() {
        @Override
        public void onSmileyEmoticonClick(int resourceId, String smileyCode) {
            Logger.d(TAG, "resourceId:" + resourceId);
            Logger.d(TAG, "smileyCode:" + smileyCode);
            StartShowUtil.inputEmoticon(context, etReplayComment, resourceId, smileyCode, emoticon);
        }

        @Override
        public void onDeleteClick() {
            Logger.d(TAG, "delelte");
            XyStringHelper.deleteEmoticon(etReplayComment); // 删除
        }

        @Override
        public void onGifEmoticonClick(String gifName) {
        }
    };

    /**
     * Returns the bar to plain text mode with no reply target. It clears the reply label, hint and
     * text, unchecks all three checkboxes, hides the emoticon panel and closes the keyboard.
     * Unchecking a checked private box also sets isPrivate to false through its change listener.
     * It runs after a send, on list scroll, on taps of row 0 and on taps of rows that are not
     * comments.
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
        hideFragment(mChatBottomEmoticonFragment);
        closeSoftInput();
    }
    
    /**
     * Defaults to DYNAMIC; a subclass for the other page kind overrides it, which changes delete
     * routing and tap handling.
     */
    protected int getPageType(){
        return BaseDetailActivity.DYNAMIC;
    }
    
    /**
     * Empty hook for subclasses, called when the list's last item becomes visible through
     * lastItemVisibleListener.
     */
    protected void loadMoreComment(){}
    
    
    protected void onSendMessageToCore(Integer status){}
    
   
    
    /**
     * Empty hook called when a pull-to-refresh starts while the network is connected.
     */
    protected void onRefreshListener(){}
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_details_listview;
    }

    /**
     * Uses replayLayout, which findViewById() binds, because it ends by hiding the input bar. The
     * share area is wired but starts hidden, and initTitleText() lets the subclass replace the
     * default title.
     */
    @Override
    protected void initTitle() {
        // 标题栏
        ActionBar localActionBar = getActionBar();
        // 16 is the value of ActionBar.DISPLAY_SHOW_CUSTOM, so the bar shows the custom view set
        // on the next line.
        localActionBar.setDisplayOptions(16);
        localActionBar.setCustomView(R.layout.actionbar_title);
        tvTitle = (TextView) findViewById(R.id.actionbar_title_text_id);
        tvTitle.setText(R.string.personal_dynamic);

        rightImage = (RelativeLayout) findViewById(R.id.actionbar_right_layout_id);
        leftLayout = (RelativeLayout) findViewById(R.id.actionbar_left_layout_id);

        ImageView ivShare = (ImageView) findViewById(R.id.actionbar_right_image_id);
        ivShare.setImageResource(R.drawable.btn_share_select);
        rightImage.setVisibility(View.GONE);
        rightImage.setOnClickListener(this);
        leftLayout.setOnClickListener(this);
        initTitleText();
        hideReplayLayout();
    }
    
    /**
     * Package-private and abstract; called at the end of initTitle() to set the subclass's title.
     */
    abstract void initTitleText();

    protected HttpUtils http;
    protected XyProgressBar xyProgressBar;
    protected AlertDialog deleteCommentDialog;
    protected LoadFailView loadFailView;
    
    /**
     * Hook run when the retry control of the load-failure view is pressed, through
     * onReloadDataListener.
     */
    protected void onReloadData(){}

    /**
     * 加载失败后点击默认按钮，重新加载数据
     */
    private OnReloadDataListener onReloadDataListener = new OnReloadDataListener() {
        @Override
        public void onReload() {
            onReloadData();
        }
    };

    /**
     * Closes the delete prompt and hides the progress indicator so neither stays over the paused
     * screen, then pauses the recorder and ends the analytics page session. deleteCommentDialog is
     * used without a null check, so init() must have run.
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
     * Mirrors onPause: hides any progress left over, resumes the recorder and starts the analytics
     * page session again.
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
     * Replaces the loading tip with the failure view, which is shown after a delay and is given
     * loadingBar. It also hides the input bar.
     */
    protected void showLoadFailLayout() {
        loadingBar.setVisibility(View.GONE);
        loadFailView.showLoadFailLayoutDelay(loadingBar);
        hideReplayLayout();
    }

    /**
     * Binds every view this class uses and attaches the input bar listeners. The list stays
     * INVISIBLE and the bottom bar GONE until showListView(). initView() is the subclass hook that
     * runs after all of these bindings.
     */
    @Override
    @SuppressLint("ResourceAsColor")
    protected void findViewById() {
        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.ptr_listview_layout);
        listView = (LastItemVisibleListView) findViewById(R.id.ptr_listview);
        XyImageLoader.getInstance().getBitmapUtils();
        rootView = findViewById(R.id.comment_details_root_layout);
        listView.setScrollingCacheEnabled(false);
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
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        dashangBtn = (LinearLayout) findViewById(R.id.detail_bottom_dashang_layout);
        commentCount = (LinearLayout) findViewById(R.id.rl_comment_count_layout);
        tvComments = (TextView) findViewById(R.id.tv_comments_count2);
        zanLayout = (LinearLayout) findViewById(R.id.rl_zan_count_layout);
        tvZanCount = (TextView) findViewById(R.id.tv_zan_count_text);
        ivZan = (ImageView) findViewById(R.id.zan_imageview_id);
        bottomLayout.setVisibility(View.GONE);
        initView();
    }
    
    protected void initView(){}
    
    /**
     * Posts the reveal on handler 50 ms later. It hides the list's last-item view and the loading
     * tip, then shows the list and the bottom bar together.
     */
    protected void showListView(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.hideLastItemView();
                loadingBar.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
            }
        }, 50);
    }

    /**
     * 取消回复评论
     */
    private void closeReplayName() {
        // Drops the reply target. It hides the name label and its delete icon, clears the text,
        // hint and label, and leaves replayUpId at -1. Any exception is logged and not rethrown.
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
     * Shows the reply label and its delete icon only when a reply name has been set. With an empty
     * label nothing changes, so voice mode for a plain comment shows no reply header.
     */
    private void showReplayName() {
        if (TextUtils.isEmpty(tvReplayName.getText().toString())) {

        } else {
            tvReplayName.setVisibility(View.VISIBLE);
            ivDeleteReplay.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * 关闭回复对话框
     */
    protected void closeReplayComment() {
        // Clears the typed text, dismisses replayCommentDialog when one exists and marks the input
        // as no longer shown.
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

    /**
     * Decides what a tap on a comment row does. If the comment's fromuserid equals the cached user
     * id, the comment's id and index are stored for confirmClickListener and the delete prompt
     * opens. Any other comment puts the bar into reply mode for its author. A row whose data is
     * not a CommentModel resets the input. Example: user 42 tapping a comment by user 42 gets the
     * delete prompt, and tapping one by user 7 gets a reply box.
     */
    private void setReplayInfo(int realPosition, CommonModel xy) {
        try {
            if (xy.getData() instanceof CommentModel) {
                CommentModel model = (CommentModel) xy.getData();
                Logger.d(TAG, "position:" + realPosition + ",comment:" + model.content);
                String userid = UserCacheUtil.getUserId();
                String commentUserId = model.fromuserid;
                Logger.d(TAG, "userid:" + userid + "commentUserId:" + commentUserId);
                // An empty cached user id never matches, so in that case the tap always leads to
                // reply mode.
                if (!TextUtils.isEmpty(userid) && userid.equals(commentUserId)) {
                    deleteCommentById = model.id;
                    deleteCommentPosition = realPosition;
                    String message = getString(R.string.xy_delete_comment_ask, model.content);
                    emoticon.getSmileyCharSequence(message, (int) (etReplayComment.getTextSize() * 1.2), true);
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
     * Puts the same reply-to text in both the hint and tvReplayName. showReplayName() later tests
     * that non-empty label, and replayUpId holds the comment's id.
     */
    private void showReplayCommentEditText(CommentModel model) {
        directComment = false;
        etReplayComment.setHint(getString(R.string.replay_comment, model.fromuser.nickname));
        replayUpId = model.id;
        String content = getString(R.string.replay_comment, model.fromuser.nickname);
        tvReplayName.setText(content);
        showCommentLayout();
    }
    
    /**
     * Moves the list to row 2 when list holds at least two items; with fewer it does nothing.
     */
    protected void scroll2FirstComment(){
        if (list.size() >= 2) {
            listView.setSelection(2);
        }
    }

    /**
     * Opens the text input. It hides the voice controls, focuses the field, toggles the soft
     * keyboard and hides the emoticon panel, then sets inputShow and isText. Unchecking a checked
     * text private box also clears isPrivate through its listener.
     */
    protected void showCommentLayout() {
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

    /**
     * The left action bar area closes the screen, and the right one opens the share dialog for
     * forwardData.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.actionbar_left_layout_id:
            finish();
            break;
        case R.id.actionbar_right_layout_id:
            AppHelper.showShareDialog(context, forwardData);
            break;
        default:
            break;
        }
    }

    /**
     * 确认删除评论
     */
    private DialogFactory.OnConfirmClickListener confirmClickListener = new DialogFactory.OnConfirmClickListener() {
        @Override
        public void onConfirmClick(DialogInterface dialog, int which) {
            // Runs only when the stored id is above zero. It shows the progress bar and sends
            // STAR_DELETE_COMMENT to the core with the comment id, the manager tag and a PAGE tag.
            // That tag is the dynamic detail tag for DYNAMIC pages and
            // ShowDetailFragmentActivity.TAG for the other kind.
            if (deleteCommentById > 0) {
                xyProgressBar.show();
                Bundle bundle = new Bundle();
                bundle.putString("manager_tag", StarShowManager.TAG);
                bundle.putInt("ID", deleteCommentById);
                String RECEIVE_TAG = getPageType() == DYNAMIC ? "CommentDetailFragmentActivityNew" : ShowDetailFragmentActivity.TAG;
                bundle.putString("PAGE", RECEIVE_TAG);
                XYApplication.sendMessageToCore("STAR_DELETE_COMMENT", bundle);
            }
        }
    };

    /**
     * 长按发表语音说说
     */
    private OnTouchListener btnInputVoiceOnTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Press-and-hold recording: down starts a recording and move passes the raw screen
            // coordinates to the window. Up or cancel stops it, and the window was given
            // mRecordListener in init(). Returning false leaves the button's own touch handling in
            // place.
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Logger.d(TAG, "ACTION_DOWN");
                // 开始录音
                mVoiceWindow.startRecord();
                break;
            case MotionEvent.ACTION_MOVE:
                // 手指移动
                mVoiceWindow.fingerMove(event.getRawX(), event.getRawY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Logger.d(TAG, "ACTION_UP");
                // 停止录音
                mVoiceWindow.stopRecord();
                break;
            default:
                break;
            }
            return false;
        }
    };

    /**
     * 点击输入框：未登录跳转登录页，否则切回文字输入
     */
    private OnTouchListener etReplayOnTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // On a down touch, an empty cached token sends the user to LoginActivity. Otherwise
            // the emoticon panel closes and the bar returns to text mode with the private option
            // visible. Returning false lets the EditText still handle the touch itself.
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
                    startActivity(new Intent(context, LoginActivity.class));
                } else {
                    hideFragment(mChatBottomEmoticonFragment);
                    etReplayComment.requestFocus();
                    isText = true;
                    viewPrivateMsg.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
            }
            return false;
        }
    };

    private OnClickListener viewTextPrivateClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping the row around the checkbox flips it, and the change also updates isPrivate
            // through cbPrivateCheckedListener.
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
            // The forward checkbox is enabled exactly when the voice private box is unchecked; the
            // check change also updates isPrivate.
            if (cbVoicePrivateMsg.isChecked()) {
                cbVoicePrivateMsg.setChecked(false);
                cbCommentForward.setEnabled(true);
            } else {
                cbVoicePrivateMsg.setChecked(true);
                cbCommentForward.setEnabled(false);
            }
        }
    };

    private OnClickListener ivVoiceSpeakClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Toggles between text and voice mode based on isText. Going to voice hides the
            // keyboard, text field, send and emoticon buttons and shows the hold-to-talk button
            // and voice options, keeping the reply label if one is set. Going back restores the
            // text layout, toggles the keyboard and refocuses the field. The icon is
            // chat_mode_text_s in voice mode and chat_mode_voice_s in text mode.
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

    private OnClickListener commentForwardClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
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

    public OnClickListener ivDeleteReplayClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Removes the reply target and also clears whatever had been typed.
            closeReplayName();
        }
    };

    /**
     * 是否是私信
     */
    private OnCheckedChangeListener cbVoicePrivateMsgCheckedListener = new OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Both private checkboxes write this same flag, so isPrivate follows the last box that
            // changed.
            isPrivate = isChecked;
        }
    };

    /**
     * 是否是私信
     */
    private OnCheckedChangeListener cbPrivateCheckedListener = new OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            isPrivate = isChecked;
        }
    };

    private OnClickListener btnSendClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // An empty cached token opens the login screen. Otherwise onSendComment receives null,
            // since no voice clip is attached.
            if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            } else {
                onSendComment(null);
            }
        }
    };
    
    /**
     * Subclasses override this to send. voiceId is the id returned by the audio upload, or null
     * when the send button was pressed. This base version only resets the input.
     */
    protected void onSendComment(Long voiceId){
        resetToDefaultInput();
    }

    /**
     * 切换表情面板与文字输入
     */
    private OnClickListener ivEmoticonClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Logger.d(TAG, "点击了表情");
            // In text mode this opens the emoticon panel. The keyboard is closed, the field and
            // send button stay visible, the voice controls are hidden, and the panel is shown on
            // handler 200 ms after closeSoftInput() is called. With isText false it returns to the
            // text layout through showCommentLayout(), which also hides the panel.
            if (isText) {
                inputShow = false;
                isText = false;
                closeFragment = false;
                btnSend.setVisibility(View.VISIBLE);
                viewVoiceOption.setVisibility(View.GONE);
                btnInputVoice.setVisibility(View.GONE);
                etReplayComment.setVisibility(View.VISIBLE);
                String userName = tvReplayName.getText().toString();
                boolean isReplay = !TextUtils.isEmpty(userName);
                handler.postDelayed(new Runnable() {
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

    //加载评论列表
    protected PullToRefreshBase.OnLastItemVisibleListener lastItemVisibleListener = new PullToRefreshBase.OnLastItemVisibleListener() {
        @Override
        public void onLastItemVisible() {
            // Loads the next page of comments through the loadMoreComment() hook.
            loadMoreComment();
            Logger.d(TAG, "lastItemVisibleListener");
        }
    };

    protected OnScrollListener onScrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // A touch scroll or a fling resets the input bar, which drops any reply target and
            // closes the keyboard and emoticon panel; the idle state changes nothing.
            if (scrollState == OnScrollListener.SCROLL_STATE_FLING || scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                if (addCommentLayout != null) {
                    resetToDefaultInput();
                }
            }
        }
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    };

    protected OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Logger.d(TAG, "item:" + position);
            // The adapter's item at a position is an Integer index into list, not the row model. A
            // null parent, adapter or item only writes a log entry.
            if (parent != null && parent.getAdapter() != null && parent.getAdapter().getItem(position) != null) {
                int realPosition = (Integer) parent.getAdapter().getItem(position);
                Logger.d(TAG, "realPosition:" + realPosition);
                // Row 0 resets the input first and then still goes through the checks below.
                if (realPosition == 0) {
                    resetToDefaultInput();
                }
                // An index of -1 or at or past the end of list stops here. Example: with 5 rows,
                // index 5 returns and index 4 goes on.
                if (realPosition != -1 && list.size() > realPosition) {

                } else {
                    return;
                }
                CommonModel xy = list.get(realPosition);
                int pageType = getPageType();
                // DYNAMIC pages act only on rows of type 1, sending logged-out users to login and
                // everyone else to setReplayInfo. Other pages give any row to setReplayInfo when a
                // token is cached, and without one they open login only for rows of type 7.
                if (pageType == DYNAMIC) {
                    if (1 == xy.getType()) {
                        if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
                            startActivity(new Intent(context, LoginActivity.class));
                        } else {
                            setReplayInfo(realPosition, xy);
                        }
                    } else {
                        Logger.d(TAG, "onItemClick");
                    }
                } else {
                    if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
                        if (xy.getType() == 7) {
                            startActivity(new Intent(context, LoginActivity.class));
                        }
                    } else {
                        setReplayInfo(realPosition, xy);
                    }
                }
            } else {
                Logger.e(TAG, "parent.getAdapter() is null");
            }
        }
    };

    /**
     * 录音回调
     */
    private RecordListener mRecordListener = new RecordListener() {

        @Override
        public void onStop(int duration, File voiceFile) {
            Logger.d(TAG, "duration:" + duration + "，voicePath:" + voiceFile);
            // cancelSendVoice decides the outcome. A cancelled clip, or one with a duration of 0
            // or less, has its file deleted, and only the short-duration case shows a toast. A
            // kept clip is uploaded only when its file exists and a token is cached; without a
            // token the login screen opens.
            if (!cancelSendVoice) {
                if (duration <= 0) {
                    ToastUtil.showShortToastMessage(context, getString(R.string.private_msg_record_time_too_short));
                    if (voiceFile != null) {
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
                    FileUtils.deleteFile(voiceFile.getAbsolutePath());
                }
            }
        }

        @Override
        public void onCancelRecord() {
            Logger.d(TAG, "取消发送语音消息");
            // Read by onStop and stays true until onNormalRecord clears it.
            cancelSendVoice = true;
        }

        @Override
        public void onNormalRecord() {
            cancelSendVoice = false;
            Logger.d(TAG, "不取消发送语音消息");
        }
    };
    
    /**
     * Hook called when the upload reply cannot be parsed as JSON, after the progress bar has been
     * dismissed.
     */
    protected void uploadVoiceException(Exception e){}

    /**
     * Posts the AMR clip to XYConfig.AUDIO_API. The parameters carry the user's token and id, a
     * fresh UUID callid, the duration in string form, and the local file path under FILE_FLAG.
     * Without a cached User it dismisses the progress bar and returns without sending.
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
        HttpPostFileCommon httpPostFileCommon = new HttpPostFileCommon(XYConfig.AUDIO_API, params, null,
                new HttpCompleteListener() {
                    @Override
                    public void HttpComplete(int code, String dataStr) {
                        // Code 0 with a positive voice id continues to onSendComment(voiceId), and
                        // the progress bar is not dismissed here. A missing or non-positive id, or
                        // a non-zero code, dismisses it and shows the raw reply in a toast. A JSON
                        // error goes to uploadVoiceException().
                        if (code == 0) {
                            Logger.d(TAG, "server reply: " + dataStr);
                            try {
                                Long voiceId = JsonUtil.getVoiceId(dataStr);
                                if (voiceId != null && voiceId > 0) {
                                    onSendComment(voiceId);
                                } else {
                                    xyProgressBar.dismiss();
                                    ToastUtil.showLongToastMessage(context, dataStr + " 网络连接异常，上传语音失败...");
                                }
                            } catch (JSONException e) {
                                Logger.e(TAG, "uploadVoice", e);
                                xyProgressBar.dismiss();
                                uploadVoiceException(e);
                            }
                        } else {
                            xyProgressBar.dismiss();
                            Logger.d(TAG, dataStr);
                            ToastUtil.showLongToastMessage(context, dataStr + " 网络连接异常，上传语音失败...");
                        }
                    }
                });
        // Starts the request; its result arrives through HttpComplete above.
        httpPostFileCommon.start();
    }

    /**
     * Counts the user's comments under SPUtil keys built from the user id, and records an
     * analytics event at the fourth comment.
     */
    protected void commentCountActiveUser(Context context){
        String userId = UserCacheUtil.getUserId();
        String commentCountKey = CommonConstans.getLoginUserCommentCountKey(userId);
        String commentTimeKey = CommonConstans.getLoginUserCommentTimeKey(userId);
        long lastCommentTime = SPUtil.getLong(commentTimeKey, 0);
        // A stored time of 0 is replaced by the current time, so the first recorded comment is not
        // counted as yesterday's.
        if (lastCommentTime == 0) {
            lastCommentTime = System.currentTimeMillis();
        }
        int commentCount = SPUtil.getInt(commentCountKey, 0);
        boolean yesterday = false;
        if (lastCommentTime > 0) {
            yesterday = XyDateUtil.isYesterday(new Date(lastCommentTime));
        }
        commentCount++;
        // If the last comment fell on yesterday, the stored count starts again at 1; otherwise the
        // incremented count is stored. The time of this comment is saved in either case.
        if (yesterday) {
            SPUtil.putInt(commentCountKey, 1);
        } else {
            SPUtil.putInt(commentCountKey, commentCount);
        }
        SPUtil.putLong(commentTimeKey, System.currentTimeMillis());
        // 统计
        if (commentCount > 3 && commentCount < 5) {
            HashMap<String, String> map_value = new HashMap<String, String>();
            String isLogin = context.getString(R.string.stat_is_login_user);
            String loginUser = context.getString(R.string.stat_login_user);
            String logoutUser = context.getString(R.string.stat_logout_user);
            map_value.put(isLogin, loginUser);
            MobclickAgent.onEvent(context, "user_active_more", map_value);
        }
    }
    
    protected OnRefreshListener onRefreshListener  = new OnRefreshListener() {
        @Override
        public void onRefreshStarted(View view) {
            Logger.e(TAG, "onPullDownToRefresh");
            // With no network it shows a toast and ends the refresh at once so the pull indicator
            // stops. With a network it calls the onRefreshListener() hook and does not end the
            // refresh itself.
            if (NetUtil.isConnnected(getApplicationContext())) {
                onRefreshListener();
            } else {
                ToastUtil.showLongToast(getApplicationContext(), R.string.net_error_1);
                mPullToRefreshLayout.setRefreshComplete();
            }
        }
    };
}
