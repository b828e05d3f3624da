/*
 * Edits one contact field of the signed-in user, chosen by the TYPE extra, and submits it to the
 * core service. The launching intent supplies the field type, the title resource and the starting
 * text. The right action bar button checks mail entries and then sends a CONTACT_SETUP_DETAIL
 * message. onReceive handles the reply of the same name, either returning the text to the caller
 * or showing the error. The left button compares the text with the cached user and asks before
 * dropping a change.
 */
package com.mivator.activitys;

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
import com.mivator.service.model.entity.UserProfile;
import com.mivator.service.util.LocalStringUtils;
import com.common.utils.ToastUtil;
import com.common.utils.KeyboardUtils;
import com.mivator.utils.UserCacheUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改手机\邮箱\qq\微信\经济人\助理\地址 的界面
 */

public class PersonalContactItemActivity extends BaseActivity {

    private EditText mEditText;
    /**
     * Field key from the TYPE extra, such as mobile, mail or address; it picks the check on submit
     * and the cached value compared on back, and is sent on as TYPE.
     */
    private String mType;
    /**
     * Discard prompt, built on the first back press that finds a change and reused after that.
     */
    private Dialog mCleanCacheDialog = null;

    @Override
    protected void findViewById() {
        mEditText = (EditText) findViewById(R.id.personal_contact_edit_id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_contact_item;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        this.actionBarRightImage.setVisibility(View.GONE);
        this.actionBarRightImage3.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean isShowRightImage() {
        return true;
    }

    @Override
    protected void init() {
        // Reads three extras: TYPE, VALUE as a string resource id for the title, and VALUE_1 as
        // the starting text.
        Bundle mBundle = getIntent().getExtras();
        mType = mBundle.getString("TYPE");
        setActionBarTitleId(mBundle.getInt("VALUE"));
        String text = mBundle.getString("VALUE_1");
        mEditText.setText(text);
        // 将输入光标移动至文字末端
        CharSequence charSequence = mEditText.getText();
        if(charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }

    @Override
    protected void onActionBarRightClick() {
        // The loading bar is shown before the check, so the rejected-mail branch must dismiss it
        // itself; on the send branch it stays until onReceive gets the reply.
        showLoadingBar();
        KeyboardUtils.hideKeyboardIfActive(context);
        // Only the mail type is checked; every other type is sent as typed.
        if ("mail".equals(mType) && !checkIsValid(mEditText.getText().toString())) {
            ToastUtil.showShortToast(this, R.string.my_contact_mail_title_warn);
            dismissLoadingBar();
        }else{
            Bundle mBundle = new Bundle();
            mBundle.putString("manager_tag", SettingManager.TAG);
            // Leading and trailing whitespace is trimmed from the value that is sent.
            mBundle.putString("VALUE", mEditText.getText().toString().trim());
            mBundle.putString("TYPE", mType);
            XYApplication.sendMessageToCore("CONTACT_SETUP_DETAIL", mBundle);
        }
    }


    @Override
    public void onReceive(String action, int result, Bundle data) {
        // Replies with any other action are ignored and leave the loading bar in place.
        if (action.equals("CONTACT_SETUP_DETAIL")) {
            dismissLoadingBar();
            if (0 == result) {
                Intent intent = new Intent();
                intent.putExtra("VALUE", mEditText.getText().toString());
                // -1 is Activity.RESULT_OK; the caller gets the field's current text under VALUE.
                setResult(-1, intent);
                finish();
            } else {
                // On failure the reply's VALUE carries the message to show; an empty one falls
                // back to the generic failure string.
                String errorMessage = data.getString("VALUE");
                if (LocalStringUtils.isEmpty(errorMessage)) {
                    errorMessage = getString(R.string.common_failed);
                }
                ToastUtil.showShortToastMessage(this, errorMessage);
            }
        }
    }

    @Override
    protected void onActionBarLeftClick() {
        processBackEvent();

    }

    private void processBackEvent(){
        User user = UserCacheUtil.getUser(XYApplication.getInstance());
        UserProfile userProfile = user.getProfile();

        String value = mEditText.getText().toString();
        // The discard prompt appears only when the text differs from the cached user; a type
        // outside this list, or matching text, closes at once. A null cached field counts as a change.
        if((mType.equals("mobile") &&  !value.equals(userProfile.getMobile()))||(mType.equals("mail") && !value.equals(user.getEmail()))
                ||(mType.equals("qq") && !value.equals(userProfile.getQq()))||(mType.equals("weixin") && !value.equals(userProfile.getWeixin()))
                ||(mType.equals("jingjiren") && !value.equals(userProfile.getBrokertel()))||(mType.equals("zhuli") && !value.equals(userProfile.getAssistanttel()))
                ||(mType.equals("address") && !value.equals(userProfile.getExpress()))){
            if (mCleanCacheDialog == null) {
                mCleanCacheDialog = DialogFactory.createWarningDialog(this, 0, 0, null, getString(R.string.common_giveup),
                        getString(R.string.common_ok), getString(R.string.common_no), 0, listener);
            }
            mCleanCacheDialog.show();
        }else{
            this.finish();
        }
    }

    private static boolean checkIsValid(String strEmail) {
        Pattern p = Pattern.compile("^[a-z0-9A-Z](?:[-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
        Matcher m = p.matcher(strEmail);
        return m.find();
    }

    /**
     * OK on the discard prompt closes without saving; cancel and middle do nothing, so the edit
     * screen stays open.
     */
    DialogFactory.WarningDialogListener listener = new DialogFactory.WarningDialogListener() {
        @Override
        public void onWarningDialogOK(int id) {
            PersonalContactItemActivity.this.finish();
        }

        @Override
        public void onWarningDialogCancel(int id) {

        }

        @Override
        public void onWarningDialogMiddle(int id) {

        }
    };

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    /**
     * Subscribes to CONTACT_SETUP_DETAIL so the core's reply to the submit reaches onReceive.
     */
    @Override
    protected void setBroadcaseFilter(IntentFilter mFilter) {
        mFilter.addAction("CONTACT_SETUP_DETAIL");
    }

}
