/*
 * Lets the user write a direct reply to a comment that arrives as a parcelable, with an emoticon
 * panel that takes turns with the soft keyboard. A text watcher keeps the action-bar confirm
 * button unclickable and greyed until the text box holds non-empty text. Pressing confirm packs
 * the text, the topic id and the private flag into a bundle, shows a progress bar and sends a
 * "STAR_DIRECT_COMMENT" message to the core. The broadcast registered for the same action
 * dismisses that progress bar, toasts any error and closes the screen. Going back with unsent text
 * first asks the user to confirm discarding it.
 */
package com.mivator.activitys;

import android.app.Dialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.application.XYApplication;
import com.mivator.fragment.ChatBottomEmoticonFragment;
import com.mivator.main.R;
import com.mivator.service.cache.model.MyCommentModel;
import com.mivator.service.manager.StarShowManager;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.MivatorHelper;
import com.common.utils.ToastUtil;
import com.common.utils.KeyboardUtils;
import com.mivator.utils.XyStringHelper;

/**
 * 直接回复评论
 * 
 */
public class CommentReplyActivity extends BaseFragmentActivity implements View.OnClickListener {
    private EditText mEditText;
    private ImageView mEmotionImg;
    private Dialog mCleanCacheDialog = null;
    private XyProgressBar mLoadingDialog = null;
    private CheckBox mCheckBox;
    private MyCommentModel mModel;

    /* 表情 */
    private boolean isTextStatus = true;

    private RelativeLayout rightLayout;
    private ImageView rightImage;
    private ChatBottomEmoticonFragment mChatBottomEmoticonFragment;

    @Override
    protected void findViewById() {
        mEditText = (EditText) findViewById(R.id.comment_reply_edit_id);
        mEmotionImg = (ImageView) findViewById(R.id.comment_reply_img_id);
        mCheckBox = (CheckBox) findViewById(R.id.comment_reply_checkbox_id);
        mEditText.setOnClickListener(this);
        mEditText.addTextChangedListener(textWatcher);
        mEmotionImg.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_reply;
    }

    @Override
    protected void initWindowFeature() {
    }

    @Override
    protected void init() {
        getActionBar().hide();

        TextView titleTxt = (TextView) findViewById(R.id.actionbar_title_text_id);
        titleTxt.setText(R.string.comment_reply);

        findViewById(R.id.actionbar_right_image_id).setVisibility(View.GONE);
        RelativeLayout leftLayout = (RelativeLayout) findViewById(R.id.actionbar_left_layout_id);
        rightLayout = (RelativeLayout) findViewById(R.id.actionbar_right_layout_id);
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);

        // Confirm starts disabled with the greyed image; the text watcher always changes the
        // clickable state and the image together.
        rightLayout.setClickable(false);
        rightImage = (ImageView) findViewById(R.id.actionbar_right_image2_id);
        rightImage.setImageResource(R.drawable.confirm_disable);
        rightImage.setVisibility(View.VISIBLE);
        // The comment being replied to arrives under "VALUE"; a privatetype of 1 pre-ticks the
        // private checkbox, so by default the reply keeps the same privacy.
        mModel = getIntent().getParcelableExtra("VALUE");
        if (mModel.privatetype == 1) {
            mCheckBox.setChecked(true);
        }
        String replay = getString(R.string.replay_comment2, mModel.nickName, "");
        mEditText.setHint(replay);
        mEditText.setHintTextColor(getResources().getColor(R.color.xy_gray_l));
        // The emoticon fragment is added to its container and hidden at once, so it exists for
        // later show/hide toggling without showing on entry; GIF emoticons are hidden because the
        // listener only inserts smiley codes.
        mChatBottomEmoticonFragment = new ChatBottomEmoticonFragment(mEmoticonListener);
        mChatBottomEmoticonFragment.hideGifEmoticon();
        addFragment(R.id.comment_reply_emotions_id, mChatBottomEmoticonFragment);
        hideFragment(mChatBottomEmoticonFragment);
    }

    /**
     * Only OK in the discard dialog does anything: it finishes the activity and drops the draft,
     * while middle and cancel leave the user editing.
     */
    DialogFactory.WarningDialogListener listener = new DialogFactory.WarningDialogListener() {
        @Override
        public void onWarningDialogMiddle(int requestCode) {

        }

        @Override
        public void onWarningDialogOK(int requestCode) {
            finish();
        }

        @Override
        public void onWarningDialogCancel(int requestCode) {

        }
    };

    /**
     * Empty text closes the screen at once; otherwise the warning dialog is built on first use and
     * the same instance is shown on later presses.
     */
    private void processBackEvent() {
        String comment = mEditText.getText().toString();
        if (!LocalStringUtils.isEmpty(comment)) {
            if (null == mCleanCacheDialog) {
                mCleanCacheDialog = DialogFactory.createWarningDialog(this, 0, 0, null,
                        getString(R.string.common_giveup), getString(R.string.common_ok), getString(R.string.common_no), 0,
                        listener);
            }

            mCleanCacheDialog.show();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.actionbar_left_layout_id:
            processBackEvent();
            break;

        case R.id.actionbar_right_layout_id:
            // A new UUID is made on each tap, so two taps send two messages with different ids.
            String uuid = MivatorHelper.getStringUUID();
            String comment = mEditText.getText().toString();

            Bundle data = new Bundle();
            data.putString("manager_tag", StarShowManager.TAG);
            data.putString("MESSAGE_ID", uuid);
            data.putInt("TOPIC_ID", mModel.topicid);
            // The checkbox maps to 1 for a private reply and 0 otherwise.
            int privateType = 0;
            if (mCheckBox.isChecked()) {
                privateType = 1;
            }
            data.putInt("IS_PRIVATE_COMMENT", privateType);
            data.putInt("TYPE", 5);
            data.putString("COMMENT_CONTENT", comment);
            data.putString("PAGE", "BaseFragmentActivity");

            // The progress bar is created on first send and reused; it stays up until onReceive
            // dismisses it.
            if (mLoadingDialog == null) {
                mLoadingDialog = new XyProgressBar(context);
            }
            mLoadingDialog.show();

            XYApplication.sendMessageToCore("STAR_DIRECT_COMMENT", data);

            break;
        // Tapping the text box goes back to keyboard mode: the panel is hidden, the emoticon icon
        // restored and the cursor moved to the end of the text.
        case R.id.comment_reply_edit_id:
            hideFragment(mChatBottomEmoticonFragment);
            mEmotionImg.setImageResource(R.drawable.selector_chat_emoticon);
            isTextStatus = true;
            CharSequence text = mEditText.getText();
            // Selection.setSelection needs a Spannable, so the cursor is moved only when the text
            // is one.
            if (text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                Selection.setSelection(spanText, text.length());
            }
            break;
        case R.id.comment_reply_img_id:
            // Switching to emoticon mode hides the keyboard first, then posts the panel show with
            // a 1 ms delay so it runs on a later pass of the handler's queue, after the hide
            // request.
            if (isTextStatus) {
                mEmotionImg.setImageResource(R.drawable.chat_mode_text_s);
                KeyboardUtils.hideKeyboardIfActive(this);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showFragment(mChatBottomEmoticonFragment);
                    }
                }, 1);

                isTextStatus = false;
            } else {
                // Switching back hides the panel first and toggles the keyboard in a posted
                // runnable, mirroring the order used when showing the panel.
                hideFragment(mChatBottomEmoticonFragment);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.toggleKeyboard(context);
                    }
                }, 1);

                mEmotionImg.setImageResource(R.drawable.selector_chat_emoticon);
                isTextStatus = true;
                CharSequence text1 = mEditText.getText();
                if (text1 instanceof Spannable) {
                    Spannable spanText = (Spannable) text1;
                    Selection.setSelection(spanText, text1.length());
                }
            }

            break;

        default:
            break;
        }
    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("STAR_DIRECT_COMMENT");
    }

    @Override
    public void onReceive(String action, int status, Bundle bundle) {
        // Any result, success or failure, closes the screen; on a non-zero status the error text
        // under "VALUE" is toasted, or the generic failure string when it is empty.
        if (action.equals("STAR_DIRECT_COMMENT")) {
            mLoadingDialog.dismiss();
            if (status != 0) {
                String error = bundle.getString("VALUE");
                if (LocalStringUtils.isEmpty(error)) {
                    error = getString(R.string.common_failed);
                }
                ToastUtil.showShortToastMessage(this, error);
            }
            finish();
        }
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // The whole field is re-read on each change, so the button state always follows the
            // current text, including after setText from the emoticon listener.
            String string = mEditText.getText().toString();

            if (!LocalStringUtils.isEmpty(string)) {
                rightLayout.setClickable(true);
                rightImage.setImageResource(R.drawable.selector_confirm_button_bg);
            } else {
                rightLayout.setClickable(false);
                rightImage.setImageResource(R.drawable.confirm_disable);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /** 表情回调 */
    private ChatBottomEmoticonFragment.EmoticonListener mEmoticonListener = new ChatBottomEmoticonFragment.EmoticonListener() {

        @Override
        public void onSmileyEmoticonClick(int resId, String emoticonCode) {
            // The code is added at the end of the text, not at the cursor, and the whole text is
            // replaced through setText, which fires the text watcher and so enables confirm.
            mEditText.setText(mEditText.getText() + emoticonCode);
        }

        @Override
        public void onGifEmoticonClick(String emoticonCode) {
        }

        @Override
        public void onDeleteClick() {
            // Deleting is delegated to XyStringHelper, which works directly on the edit text.
            XyStringHelper.deleteEmoticon(mEditText);
        }
    };
}
