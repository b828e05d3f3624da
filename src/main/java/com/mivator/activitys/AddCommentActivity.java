/*
 * Screen for writing either a direct comment on a dynamic item or a reply to an existing comment,
 * chosen by the boolean "ARGS" extra. Send packs the text, private flag, a new message id and this
 * page's TAG into a Bundle and sends it to the core as STAR_DIRECT_COMMENT or STAR_REPLAY_COMMENT.
 * The matching broadcast returns through onReceive, which closes the progress bar and, on success
 * for this page, hands the new comment back as the activity result. An emoticon fragment and the
 * soft keyboard take turns below the text field, tracked by isTextStatus.
 */
package com.mivator.activitys;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.application.XYApplication;
import com.mivator.fragment.ChatBottomEmoticonFragment;
import com.mivator.main.R;
import com.mivator.service.cache.model.CommentModel;
import com.mivator.service.cache.model.DynamicDataModel;
import com.mivator.service.manager.StarShowManager;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.MivatorHelper;
import com.common.utils.ToastUtil;
import com.common.utils.KeyboardUtils;
import com.mivator.utils.XyStringHelper;

public class AddCommentActivity extends BaseFragmentActivity implements
        View.OnClickListener {
    public static final int REQUSET_CODE_ADD_COMMENT = 1;

    /**
     * Sent as "PAGE" with each request and compared in onReceive, so this screen acts only on
     * results of its own requests.
     */
    public static final String TAG = AddCommentActivity.class.getSimpleName();

    private EditText etContent;

    private CheckBox cbPrivate;

    private ImageView mEmotionImg;

    /**
     * True while the keyboard mode is active and false while the emoticon panel shows; it decides
     * what the emoticon icon toggles to.
     */
    private boolean isTextStatus = true;

    /**
     * Read from "ARGS" with a default of true; it chooses which model supplies the hint and which
     * core action Send uses.
     */
    private boolean isDirectComment = true;

    private CommentModel commentModel;

    private ChatBottomEmoticonFragment mChatBottomEmoticonFragment;

    private DynamicDataModel dataModel;

    /**
     * Set to 1 when the private checkbox is ticked and 0 otherwise; sent as IS_PRIVATE_COMMENT.
     */
    private Integer privateType = 0;

    private Integer type;

    private Integer upId;

    private Integer topicId;

    private String messageId;

    private String content;

    /**
     * Built on the first Back press that finds text, then reused for later presses.
     */
    private Dialog mWarningDialog;

    private RelativeLayout rightLayout;

    private XyProgressBar mLoadingBar;

    private ImageView ivSend;

    @Override
    protected void findViewById() {
        etContent = (EditText) findViewById(R.id.add_comment_edit_id);
        cbPrivate = (CheckBox) findViewById(R.id.add_comment_private_checkbox_id);
        cbPrivate.setOnCheckedChangeListener(onCheckChangedListener);

        mEmotionImg = (ImageView) findViewById(R.id.add_comment_img_id);
        etContent.setOnClickListener(this);
        etContent.addTextChangedListener(textWatcher);
        mEmotionImg.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_comment;
    }

    @Override
    protected void init() {
        mLoadingBar = new XyProgressBar(context);
        isDirectComment = getIntent().getBooleanExtra(
                "ARGS", true);
        if (isDirectComment) {
            dataModel = getIntent().getParcelableExtra(
                    "VALUE");
        } else {
            // Reply mode needs both extras: VALUE is the item, returned later as VALUE_1, and
            // VALUE_1 is the comment being answered, whose id is sent.
            dataModel = getIntent().getParcelableExtra(
                    "VALUE");
            commentModel = getIntent().getParcelableExtra(
                    "VALUE_1");
        }

        String hint = "";
        if (isDirectComment) {
            // The hint reads the author's nickname, so the VALUE extra (and VALUE_1 for replies)
            // must be present.
            hint = getString(R.string.replay_comment2, dataModel.fromUser.nickname,""); 
        } else {
            hint = getString(R.string.replay_comment2, commentModel.fromuser.nickname,""); 
        }
        etContent.setHint(hint);
        etContent.setHintTextColor(getResources().getColor(R.color.xy_gray_l));
        mChatBottomEmoticonFragment = new ChatBottomEmoticonFragment(
                mEmoticonListener);
        addFragment(R.id.add_comment_emotions_id,
                mChatBottomEmoticonFragment);
        // The panel is added and hidden at once, so the screen opens in keyboard mode, matching
        // isTextStatus = true.
        hideFragment(mChatBottomEmoticonFragment);
    }

    @Override
    protected void initTitle() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        actionBar.setCustomView(R.layout.actionbar_title);
        TextView tvTitle = (TextView) findViewById(R.id.actionbar_title_text_id);
        tvTitle.setText(R.string.send_news_string);
        findViewById(R.id.actionbar_right_image_id).setVisibility(View.GONE);
        findViewById(R.id.actionbar_left_layout_id).setOnClickListener(this);

        rightLayout = (RelativeLayout) findViewById(R.id.actionbar_right_layout_id);
        rightLayout.setOnClickListener(this);
        // Send stays unclickable until textWatcher sees non-empty text.
        rightLayout.setClickable(false);

        ivSend = (ImageView) findViewById(R.id.actionbar_right_image2_id);
        ivSend.setImageResource(R.drawable.selector_confirm_button_bg);
        ivSend.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter intentFilter) {
        intentFilter.addAction("STAR_DIRECT_COMMENT");
        intentFilter.addAction("STAR_REPLAY_COMMENT");
    }

    @Override
    public void onReceive(String action, int status, Bundle bundle) {
        // The progress bar is dismissed for every received broadcast, including ones whose PAGE is
        // another screen.
        cancelLoadingDialog();
        // Status 0 means success. Any other status shows the VALUE message from the bundle, or the
        // generic failure text when that message is empty.
        if (status == 0) {
            if (action.equals("STAR_DIRECT_COMMENT")) {
                if (TAG.equals(bundle
                        .getString("PAGE"))) {
                    CommentModel commentModel = (CommentModel) bundle
                            .getParcelable("VALUE");
                    Intent intent = new Intent();
                    // POSITION is passed back unchanged (-1 if the caller gave none), together
                    // with the new comment and the item, so the caller can update that row.
                    intent.putExtra("POSITION",
                            getIntent().getIntExtra("POSITION", -1));
                    intent.putExtra("VALUE", commentModel);
                    intent.putExtra("VALUE_1", dataModel);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else if (action.equals("STAR_REPLAY_COMMENT")) {
                if (TAG.equals(bundle
                        .getString("PAGE"))) {
                    CommentModel commentModel = (CommentModel) bundle
                            .getParcelable("VALUE");
                    Intent intent = new Intent();
                    intent.putExtra("POSITION",
                            getIntent().getIntExtra("POSITION", -1));
                    intent.putExtra("VALUE", commentModel);
                    intent.putExtra("VALUE_1", dataModel);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

        } else {
            String msg = bundle.getString("VALUE");
            if (LocalStringUtils.isEmpty(msg)) {
                msg = getString(R.string.common_failed);
            }
            ToastUtil.showShortToastMessage(this, msg);
        }
    }

    private CompoundButton.OnCheckedChangeListener onCheckChangedListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                boolean isChecked) {
            if (isChecked) {
                privateType = 1;
            } else {
                privateType = 0;
            }

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_left_layout_id:
                finish();
                break;
            case R.id.actionbar_right_layout_id:
                KeyboardUtils.hideKeyboardIfActive(context);
                processDialog();
                // Each Send press gets a fresh UUID as its MESSAGE_ID.
                messageId = MivatorHelper.getStringUUID();
                content = etContent.getText().toString();
                if (isValidateContent(content)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("manager_tag",
                            StarShowManager.TAG);
                    bundle.putString("MESSAGE_ID", messageId);
                    bundle.putInt("IS_PRIVATE_COMMENT", privateType);
                    bundle.putString("COMMENT_CONTENT", content);
                    bundle.putString("PAGE", TAG);
                    if (isDirectComment) {
                        // Direct comments send the item id as TOPIC_ID with TYPE fixed at 5.
                        // Replies send only the target comment's id as ID.
                        bundle.putInt("TOPIC_ID", dataModel.id);
                        bundle.putInt("TYPE", 5);
                        XYApplication.sendMessageToCore(
                                "STAR_DIRECT_COMMENT", bundle);
                    } else {
                        bundle.putInt("ID", commentModel.id);
                        XYApplication.sendMessageToCore(
                                "STAR_REPLAY_COMMENT", bundle);
                    }
                } else {
                    ToastUtil.showShortToastMessage(context, "请输入评论内容");
                }

                break;
            case R.id.fragment_actionbar_left_layout_id:
                processBackEvent();
                break;
            case R.id.add_comment_edit_id:
                // Tapping the text field returns to keyboard mode, hiding the panel and restoring
                // the emoticon icon.
                hideFragment(mChatBottomEmoticonFragment);
                mEmotionImg.setImageResource(R.drawable.chat_emoticon_selector);
                isTextStatus = true;
                break;
            case R.id.add_comment_img_id:
                if (isTextStatus)// 按住表情icon
                {
                    mEmotionImg.setImageResource(R.drawable.chat_mode_text_s);
                    KeyboardUtils.hideKeyboardIfActive(this);
                    // Posting with a 1 ms delay runs the panel show on a later message, after the
                    // keyboard hide has been issued.
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            showFragment(mChatBottomEmoticonFragment);
                        }
                    }, 1);
                    isTextStatus = false;
                } else// 按住键盘icon
                {
                    hideFragment(mChatBottomEmoticonFragment);

                    // The same delay orders the steps the other way: the panel is hidden first,
                    // and the keyboard toggle runs afterward.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtils.toggleKeyboard(context);
                        }
                    }, 1);

                    mEmotionImg.setImageResource(R.drawable.chat_emoticon_selector);
                    isTextStatus = true;
                    // 将光标定位最后一个字符后
                    CharSequence charSequence = etContent.getText();
                    // Moves the cursor after the last character so typing continues at the end of
                    // the text.
                    if (charSequence instanceof Spannable) {
                        Spannable spanText = (Spannable) charSequence;
                        Selection.setSelection(spanText,charSequence.length());
                    }
                }

                break;
        }
    }

    /**
     * 空值校验
     */
    private boolean isValidateContent(String content) {
        // Only emptiness is checked, so text made only of spaces counts as valid.
        return !TextUtils.isEmpty(content);
    }

    /**
     * back事件
     */
    private void processBackEvent() {
        String temp = etContent.getText().toString();
        // Non-empty text asks for confirmation before discarding it. Empty text hides the keyboard
        // and closes at once.
        if (!TextUtils.isEmpty(temp)) {
            if (mWarningDialog == null) {
                mWarningDialog = DialogFactory.createWarningDialog(this, 0, 0,
                        null, getString(R.string.common_giveup),
                        getString(R.string.common_ok),
                        getString(R.string.common_no), 0, listener);
            }
            mWarningDialog.show();
        } else {
            KeyboardUtils.hideKeyboardIfActive(context);
            this.finish();
        }
    }

    /**
     * 放弃确定取消的监听
     */
    DialogFactory.WarningDialogListener listener = new DialogFactory.WarningDialogListener() {

        @Override
        public void onWarningDialogOK(int value) {
            // Only OK closes the screen; the middle and cancel callbacks leave the text in place.
            AddCommentActivity.this.finish();
        }

        @Override
        public void onWarningDialogMiddle(int value) {

        }

        @Override
        public void onWarningDialogCancel(int value) {
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, so clearing the field disables Send again.
            String temp = etContent.getText().toString();
            if (!TextUtils.isEmpty(temp)) {
                rightLayout.setClickable(true);
            } else {
                rightLayout.setClickable(false);
            }

        }
    };

    /**
     * 显示加载进度条
     */
    private void processDialog() {
        mLoadingBar.show();
    }

    /**
     * 取消加载中
     */
    private void cancelLoadingDialog() {
        mLoadingBar.dismiss();
    }

    private ChatBottomEmoticonFragment.EmoticonListener mEmoticonListener = new ChatBottomEmoticonFragment.EmoticonListener() {

        @Override
        public void onGifEmoticonClick(String gifPath) {
        }

        @Override
        public void onSmileyEmoticonClick(int index, String smileyCode) {
            // The code is appended to the end of the whole text whatever the cursor position, and
            // the field's text is replaced with the result.
            etContent.setText(etContent.getText() + smileyCode);

        }

        @Override
        public void onDeleteClick() {
            // Delete is handed to XyStringHelper, which edits the field directly.
            XyStringHelper.deleteEmoticon(etContent);
        }
    };

    @Override
    protected void initWindowFeature() {
    }

}
