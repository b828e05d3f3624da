/*
 * Lets the user enter a mobile number and then either bind it or replace the number already bound.
 * A text watcher checks each edit against a number pattern and enables the action bar confirm
 * button only while the text matches. Confirm opens a confirmation dialog, and its OK shows a
 * progress dialog and sends "BIND_PASSWORD" or "CHANGE_BOUND_MOBILE" with the number to the core.
 * onReceive closes the progress dialog; on success it opens XyIdentifyCodeConfirmActivity with the
 * number and forwarded extras and finishes, and on failure it shows the returned message as a
 * toast.
 */
package com.mivator.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.manager.SettingManager;
import com.common.utils.ToastUtil;
import com.common.utils.KeyboardUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XyBindPhoneActivity extends BaseActivity {

    private EditText mMobileNum;
    private Dialog mNextDialog;
    /**
     * Refreshed from the field after every edit by mWatcher; it stays null until the first edit.
     */
    private String mobile;
    private XyProgressBar mLoadingDialog;
    private String uploadAddress;
    private String extra;
    /**
     * Chooses which request the confirmation dialog's OK sends.
     */
    private boolean isChangeMobile;

    @Override
    protected void findViewById() {
        mMobileNum = (EditText) findViewById(R.id.personal_nickname_edit_id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void init() {
        setActionBarTitleId(R.string.mobile_number);
        mLoadingDialog = new XyProgressBar(context);
        uploadAddress = getIntent().getStringExtra("INTENT_FLAG_UPLOAD_ADDRESS");
        // 标记是否为更换已绑定的手机号
        extra = getIntent().getStringExtra("INTENT_FLAG_CHANGE_MOBILE");

        // Change mode is on only when the extra is exactly "INTENT_FLAG_CHANGE_MOBILE"; a missing
        // or different extra means bind mode.
        if (!TextUtils.isEmpty(extra) && "INTENT_FLAG_CHANGE_MOBILE".equals(extra)) {
            isChangeMobile = true;
        } else {
            isChangeMobile = false;
        }

        mMobileNum.addTextChangedListener(mWatcher);
    }

    @Override
    protected boolean isShowRightImage() {
        return true;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        actionBarRightImage.setVisibility(View.GONE);
        actionBarRightImage2.setImageResource(R.drawable.confirm_disable);
        actionBarRightImage2.setVisibility(View.VISIBLE);
        // The confirm button starts disabled and only mWatcher enables it, once the text matches
        // the pattern.
        mActionBarRightLayout.setClickable(false);
    }

    @Override
    protected void onActionBarRightClick() {
        KeyboardUtils.hideKeyboardIfActive(context);
        // Catches a click before any text was typed, when mobile is still null.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showShortToastMessage(context, "请输入正确的手机号");
        } else {
            processBind();
        }

    }

    private void processBind() {
        // A dialog that is already showing is left alone, so repeated clicks never open a second
        // one.
        if (null == mNextDialog || !mNextDialog.isShowing()) {
            String content = getString(R.string.ensure_mobile_number_tip) + mMobileNum.getText();
            mNextDialog = DialogFactory.createSureCancleWarningDialog(XyBindPhoneActivity.this, 0, 0,
                    getString(R.string.ensure_mobile_number), content, 0, new DialogFactory.WarningDialogListener() {

                        @Override
                        public void onWarningDialogOK(int viewID) {
                            // The progress dialog is shown before sending, and onReceive closes it
                            // when a reply arrives.
                            processDialog();
                            if (!isChangeMobile)
                                sendVerifyCode();
                            else
                                changeBoundMobile();
                        }

                        @Override
                        public void onWarningDialogMiddle(int viewID) {

                        }

                        @Override
                        public void onWarningDialogCancel(int viewID) {

                        }
                    });
            mNextDialog.show();
        }
    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter intentFilter) {
        intentFilter.addAction("BIND_PASSWORD");
        intentFilter.addAction("CHANGE_BOUND_MOBILE");
    }

    private void sendVerifyCode() {
        Bundle data = new Bundle();
        data.putString("manager_tag", SettingManager.TAG);
        data.putString("VALUE", mobile);
        XYApplication.sendMessageToCore("BIND_PASSWORD", data);
    }

    private void changeBoundMobile() {
        Bundle data = new Bundle();
        data.putString("manager_tag", SettingManager.TAG);
        data.putString("VALUE", mobile);
        XYApplication.sendMessageToCore("CHANGE_BOUND_MOBILE", data, 1);
    }

    @Override
    public void onReceive(String action, int status, Bundle data) {
        // Closed for every reply, success or failure, before the status is checked.
        cancelLoadingDialog();
        if (status == 0) {

            Intent intent = new Intent(XyBindPhoneActivity.this, XyIdentifyCodeConfirmActivity.class);
            Bundle bundle = new Bundle();
            // The number is read again from the field, so it is the text shown at reply time.
            bundle.putString("VALUE", mMobileNum.getText().toString());
            bundle.putString("INTENT_FLAG_UPLOAD_ADDRESS", uploadAddress);
            intent.putExtras(bundle);

            if (action.equals("BIND_PASSWORD")) {
                // The "CODE" flag is forwarded from this activity's own intent and defaults to
                // false when absent.
                boolean bindMobile = getIntent().getBooleanExtra("CODE", false);
                intent.putExtra("CODE", bindMobile);
                startActivity(intent);
            } else if (action.equals("CHANGE_BOUND_MOBILE")) {
                // Passes the change-mode marker on so the next screen can tell a change from a
                // first bind.
                intent.putExtra("INTENT_FLAG_CHANGE_MOBILE", extra);
                startActivity(intent);
            }

            // Closes this screen after any successful reply, so back from the next screen does not
            // return here.
            finish();
        } else {
            // On failure "VALUE" holds a message to show, not a number.
            String desc = data.getString("VALUE");
            ToastUtil.showShortToastMessage(XyBindPhoneActivity.this, desc);

        }
    }

    private void processDialog() {
        mLoadingDialog.show();
    }

    private void cancelLoadingDialog() {
        mLoadingDialog.dismiss();
    }

    private TextWatcher mWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the field rather than the Editable argument; both hold the same text here.
            mobile = mMobileNum.getText().toString();
            if (checkPhoneIsValid(mobile)) {
                actionBarRightImage2.setImageResource(R.drawable.selector_confirm_button_bg);
                mActionBarRightLayout.setClickable(true);
            } else {
                actionBarRightImage2.setImageResource(R.drawable.confirm_disable);
                mActionBarRightLayout.setClickable(false);
            }
        }
    };

    /**
     * Returns true only for an 11-digit number in one of the three prefix groups in the pattern.
     */
    private static boolean checkPhoneIsValid(String mobile) {

        // Starts with 13 followed by any digit, 15 followed by any digit except 4, or 18 followed
        // by any digit, then exactly 8 more digits, anchored at both ends: "13812345678" matches,
        // while "15412345678" and the 10-digit "1381234567" do not.
        String regex = "^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$";

        Pattern p = Pattern.compile(regex);

        Matcher m = p.matcher(mobile);

        // Because the pattern is anchored at both ends, find only succeeds when the whole string
        // matches.
        return m.find();
    }

}
