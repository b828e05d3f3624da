/*
 * Edits the user's title in one text field, sends it to the core as a "USER_BASIC_INFO_MODIFY"
 * message of type "title", and returns the result to the caller under the "VALUE" extra.
 * findViewById binds the field, and init fills it from the cached user with the cursor at the end.
 * The right action bar control hides the keyboard, records the text in curTitle, shows a loading
 * bar and sends the message. onReceive hands curTitle back with RESULT_OK on success. Back through
 * the left action bar compares the field with the cached title.
 */
package com.mivator.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.EditText;

import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.manager.SettingManager;
import com.mivator.service.model.entity.User;
import com.mivator.service.util.LocalStringUtils;
import com.common.utils.ToastUtil;
import com.common.utils.KeyboardUtils;
import com.mivator.utils.UserCacheUtil;

/**
 * 修改个人头衔的页面
 */
public class PersonalTitleActivity extends BaseActivity {

    private EditText mEditText;
    private Dialog mCleanCacheDialog = null;
    /**
     * Set in init; processBackEvent reads the cache again and does not use this field.
     */
    private User user;


    @Override
    protected void findViewById() {
        mEditText = (EditText) findViewById(R.id.personal_title_edit_id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_title;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // Hides the default right image and shows the third one.
        actionBarRightImage.setVisibility(View.GONE);
        actionBarRightImage3.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean isShowRightImage() {
        return true;
    }

    @Override
    protected void init() {
        setActionBarTitleId(R.string.personal_title_modify);
        user = UserCacheUtil.getUser(this);
        String title = user.getTitle();
        mEditText.setText(title);
        CharSequence text = mEditText.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }


    @Override
    protected void onActionBarRightClick() {
        KeyboardUtils.hideKeyboardIfActive(context);
        // Kept so the success reply returns exactly the text that was sent, even if the field
        // changes while waiting.
        curTitle = mEditText.getText().toString();
        showLoadingBar();
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", SettingManager.TAG);
        bundle.putString("TYPE", "title");
        bundle.putString("VALUE", curTitle);
        XYApplication.sendMessageToCore("USER_BASIC_INFO_MODIFY", bundle);
    }

    /**
     * Null until the first save.
     */
    private String curTitle;

    @Override
    public void onReceive(String action, int requestType, Bundle extras) {
        if (action.equals("USER_BASIC_INFO_MODIFY")) {
            // The loading bar is dismissed on both success and failure.
            dismissLoadingBar();
            if (requestType == 0) {
                Intent data = new Intent();
                // On success the caller receives the new title under "VALUE".
                data.putExtra("VALUE", curTitle);
                setResult(Activity.RESULT_OK, data);
                finish();
            } else {
                String msg = extras.getString("VALUE");
                // Falls back to the generic failure text when the reply carries no message.
                if (LocalStringUtils.isEmpty(msg)) {
                    msg = getString(R.string.common_failed);
                }
                ToastUtil.showShortToastMessage(this, msg);
            }
        }
    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }


    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("USER_BASIC_INFO_MODIFY");
    }


    @Override
    protected void onActionBarLeftClick() {
        processBackEvent();
    }


    private void processBackEvent() {

        String title = mEditText.getText().toString();
        User user = UserCacheUtil.getUser(this);
        // equals is called on the cached title, so that title must be non-null.
        if (!user.getTitle().equals(title)) {
            if (mCleanCacheDialog == null) {
                mCleanCacheDialog = DialogFactory.createWarningDialog(this, 0, 0, null,
                        getString(R.string.common_giveup),
                        getString(R.string.common_ok),
                        getString(R.string.common_no),
                        0, listener);
            }
            mCleanCacheDialog.show();

            // This result is set as soon as the dialog is shown, without waiting for the answer,
            // so confirming the discard returns the unchanged cached title to the caller.
            Intent data = new Intent();
            data.putExtra("VALUE", user.getTitle());
            setResult(Activity.RESULT_OK, data);
        } else {
            finish();
        }
    }

    /**
     * OK finishes with whatever result processBackEvent set; the other two callbacks leave the
     * page open.
     */
    DialogFactory.WarningDialogListener listener = new DialogFactory.WarningDialogListener() {
        @Override
        public void onWarningDialogOK(int requestCode) {
            finish();
        }

        @Override
        public void onWarningDialogCancel(int requestCode) {

        }

        @Override
        public void onWarningDialogMiddle(int requestCode) {

        }
    };
}
