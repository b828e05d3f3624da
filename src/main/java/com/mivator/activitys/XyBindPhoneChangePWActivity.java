/*
 * Lets a user whose phone is bound change the account password, or begin the forgot-password path.
 * Tapping the action bar's right image runs checkBeforeVerify over the old, new and confirm fields
 * and, if it passes, sends the old and confirm values to the core as "BIND_RESET_PASSWORD". The
 * forgot button instead opens a dialog showing the cached bound number and, on OK, sends that
 * number as "FORGET_PASSWORD". Replies to both come back through onReceive, which
 * setBroadcaseFilter subscribes to those two actions; it first dismisses the loading dialog that
 * each request showed. Text watchers cap every field at MOBILE_MAX characters, and the confirm
 * field's watcher also toggles the right text view's colour and clickability.
 */
package com.mivator.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.manager.LoginManager;
import com.mivator.service.manager.SettingManager;
import com.mivator.service.model.entity.User;
import com.mivator.service.util.LocalStringUtils;
import com.common.utils.ToastUtil;
import com.mivator.utils.UserCacheUtil;

public class XyBindPhoneChangePWActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Progress dialog shown just before each core request and dismissed at the start of onReceive,
     * so it stays up until a reply arrives.
     */
    private XyProgressBar mLoadingDialog;
    /**
     * Kept so processNextStep can tell whether its confirmation dialog is already on screen and
     * avoid opening a second one.
     */
    private Dialog mNextDialog;
    /**
     * Old, new and confirm password fields, in that order, as the empty-field messages in
     * checkBeforeVerify show.
     */
    private EditText mEditText1;
    private EditText mEditText2;
    private EditText mEditText3;
    /**
     * Longest text the watchers let any field keep; longer input is cut back to this many
     * characters.
     */
    private final static int MOBILE_MAX = 16 ;
    /**
     * Shortest confirm-field text for which vWatcher enables the right text view.
     */
    private final static int MOBILE_MIN = 6 ;

    @Override
    protected void findViewById() {
        // The old and new fields share mWatcher, which only truncates; the confirm field gets
        // vWatcher, which also updates the right text view.
        mEditText1 = (EditText) findViewById(R.id.bind_change_edit1) ;
        mEditText1.addTextChangedListener(mWatcher);
        mEditText2 = (EditText) findViewById(R.id.bind_change_edit2) ;
        mEditText2.addTextChangedListener(mWatcher);
        mEditText3 = (EditText) findViewById(R.id.bind_change_edit3) ;
        mEditText3.addTextChangedListener(vWatcher);
        findViewById(R.id.bind_password_forgotton_btn).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone_change_pw;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bind_password_forgotton_btn:// 忘记密码按钮
                processNextStep();
                break;

            default:
                break;
        }
    }

    /**
     * Builds the confirmation text from the tip string followed by the bound mobile number of the
     * cached user, then shows a sure/cancel dialog whose OK handler starts the forgot-password
     * request. A tap while the dialog is showing does nothing; once it is gone, a new dialog
     * replaces the old reference.
     */
    private void processNextStep() {
        if (mNextDialog == null || !mNextDialog.isShowing()) {
            User user = UserCacheUtil.getUser(this);
            // Final so the anonymous listener below can pass the same number to sendVerifyCode.
            final String mobile = user.getBindingMobile().getMobileNumber();
            StringBuilder content = new StringBuilder(
                    getString(R.string.ensure_mobile_number_tip));
            content.append(mobile);
            mNextDialog = DialogFactory
                    .createSureCancleWarningDialog(this, 0, 0,
                            getString(R.string.ensure_mobile_number),
                            content.toString(), 0,
                            new DialogFactory.WarningDialogListener() {

                                @Override
                                public void onWarningDialogOK(int id) {
                                    // The loading dialog is shown before sending so that
                                    // onReceive, which dismisses it, has something to close when
                                    // the "FORGET_PASSWORD" reply arrives.
                                    processDialog();
                                    sendVerifyCode(mobile);
                                }

                                @Override
                                public void onWarningDialogMiddle(int id) {
                                }

                                @Override
                                public void onWarningDialogCancel(int id) {
                                }
                            });
            mNextDialog.show();
        }
    }

    /**
     * Hands the bound number to the core under the "FORGET_PASSWORD" action, tagged with
     * LoginManager.TAG; the outcome is handled in onReceive, not returned here.
     */
    private void sendVerifyCode(String mobile) {
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", LoginManager.TAG);
        bundle.putString("VALUE", mobile);
        XYApplication.sendMessageToCore(
                "FORGET_PASSWORD", bundle);
    }

    @Override
    protected void init() {
        setActionBarTitleId(R.string.bind_phone_change_password_title);
        mLoadingDialog = new XyProgressBar(context);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setActionBarTitleId(R.string.bind_phone_change_password_title);
        actionBarRightImage.setVisibility(View.GONE);
        actionBarRightImage2
                .setImageResource(R.drawable.selector_confirm_button_bg);
        actionBarRightImage2.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean isShowRightImage() {
        return true;
    }

    /**
     * Sends only when checkBeforeVerify passes. VALUE carries the old password and VALUE_1 the
     * confirm field, which the check has just proved equal to the new field, so the new field
     * itself is never read here. The request is tagged with SettingManager.TAG.
     */
    @Override
    protected void onActionBarRightClick() {
        if (checkBeforeVerify()) {
            mLoadingDialog.show();
            Bundle bundle = new Bundle();
            bundle.putString("manager_tag", SettingManager.TAG);
            bundle.putString("VALUE", mEditText1.getText().toString()
                    .trim());
            bundle.putString("VALUE_1", mEditText3.getText().toString()
                    .trim());
            XYApplication.sendMessageToCore(
                    "BIND_RESET_PASSWORD", bundle);
        }
    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        // Subscribes to the same action names the two requests use, so onReceive can tell the
        // replies apart by action.
        filter.addAction("BIND_RESET_PASSWORD");
        filter.addAction("FORGET_PASSWORD");
    }

    /**
     * A result code of 0 is treated as success; any other code shows the VALUE string from the
     * reply, or verification_failed when that is empty. The loading dialog is dismissed first for
     * either action and either outcome.
     */
    @Override
    public void onReceive(String action, int resultCode, Bundle data) {
        cancelLoadingDialog();
        String msg;
        if (resultCode == 0) {
            if (action.equals("BIND_RESET_PASSWORD")) {
                ToastUtil.showShortToastMessage(this, "修改密码成功");
                // A successful password change closes this screen.
                finish();
            } else if (action.equals("FORGET_PASSWORD")) {
                // A successful forgot request opens the code-confirmation screen with the
                // forget-password flag; this activity is not finished, so going back returns here.
                Intent intent = new Intent(XyBindPhoneChangePWActivity.this,
                        XyIdentifyCodeConfirmActivity.class);
                intent.putExtra("INTENT_FLAG_FORGET_PASSWORD",
                        "INTENT_FLAG_FORGET_PASSWORD");
                startActivity(intent);
            }
        } else {
            msg = data.getString("VALUE");
            if (LocalStringUtils.isEmpty(msg)) {
                msg = getString(R.string.verification_failed);
            }
            ToastUtil.showShortToastMessage(this, msg);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own toast: an empty
     * old, new or confirm field (only the first empty one is named), new equal to old, then new
     * differing from confirm. All comparisons use trimmed text. For example, old "abc123" and new
     * "abc123" with confirm filled pass the emptiness checks but fail with the same-password
     * toast. Returns true only when every check passes.
     */
    private boolean checkBeforeVerify() {
        String msg = "";
        boolean flag = false;
        if (LocalStringUtils.isEmpty(mEditText1.getText().toString()
                .trim())) {
            msg = "旧";
        } else if (LocalStringUtils.isEmpty(mEditText2.getText()
                .toString().trim())) {
            msg = "新";
        } else if (LocalStringUtils.isEmpty(mEditText3.getText()
                .toString().trim())) {
            msg = "确认";
        }

        if (!LocalStringUtils.isEmpty(msg)) {
            ToastUtil.showShortToastMessage(this, msg + "密码不能为空！");
        } else if (mEditText1.getText().toString().trim()
                .equals(mEditText2.getText().toString().trim())) {
            ToastUtil.showShortToastMessage(this, "新密码和旧密码不能相同");
        } else if (!mEditText2.getText().toString().trim()
                .equals(mEditText3.getText().toString().trim())) {
            ToastUtil.showShortToastMessage(this, "新密码和确认密码不一致");
        } else {
            flag = true;
        }
        return flag;
    }

    private void processDialog() {
        mLoadingDialog.show();
    }

    private void cancelLoadingDialog(){
        mLoadingDialog.dismiss();
    }
    private  TextWatcher mWatcher = new TextWatcher() {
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
            // Deleting the excess from s fires this watcher again, but the second pass sees
            // exactly MOBILE_MAX characters and leaves the text alone; pasting 20 characters keeps
            // the first 16.
            final int len = s.length();
            if (len > MOBILE_MAX) {
                s.delete(MOBILE_MAX, len);
            }
        }
    } ;
    private TextWatcher vWatcher = new TextWatcher() {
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
            final int len = s.length();
            if (len > MOBILE_MAX) {
                s.delete(MOBILE_MAX, len);
            }
            // The right text view is enabled only when the old and new fields are non-empty and
            // the confirm field, after truncation, has at least MOBILE_MIN characters; for
            // example, a five-character confirm value greys it out. This state is recomputed only
            // when the confirm field changes, since the other two fields carry mWatcher.
            if(mEditText1 .getText().length() > 0 && mEditText2.getText().length() > 0){
                if(s.length() >= MOBILE_MIN){
                    mActionBarRightTxtView.setTextColor(getResources().getColor(R.color.xy_blue));
                    mActionBarRightTxtView.setClickable(true);
                }else {
                    mActionBarRightTxtView.setTextColor(getResources().getColor(R.color.xy_gray_m));
                    mActionBarRightTxtView.setClickable(false);
                }
            }else{
                mActionBarRightTxtView.setTextColor(getResources().getColor(R.color.xy_gray_m));
                mActionBarRightTxtView.setClickable(false);
            }
        }
    } ;
}
