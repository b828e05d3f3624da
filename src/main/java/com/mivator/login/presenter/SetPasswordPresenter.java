/*
 * Sets a new password for the account in accountInfo and then logs in with it. finishClickListener
 * checks that both fields are valid and equal, shows the loading dialog, and asks
 * UserSettingManager to update the login info. changePasswordCallback chains into loginWithMobile
 * on success. loginCallback hides the dialog, finishes the activity and reports the result to
 * LoginKickHelper. The dialog stays up across both requests and is hidden by each failure path and
 * at login completion.
 */
package com.mivator.login.presenter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.common.utils.FormatUtils;
import com.common.utils.KeyboardUtils;
import com.common.widget.dialog.TextLoadingDialog;
import com.mivator.login.helper.LoginKickHelper;
import com.mivator.login.callback.UserDataCallback;
import com.mivator.login.callback.UserInfoCallback;
import com.mivator.login.fragment.SetPasswordFragment;
import com.mivator.login.repository.LoginRepository;
import com.mivator.login.reqparam.ReqMobileLoginParam;
import com.mivator.login.viewmodel.TextViewModel;
import com.mivator.main.databinding.FragmentSetPasswordBinding;
import com.mivator.setting.UserSettingManager;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;

public class SetPasswordPresenter {

    private final FragmentSetPasswordBinding binding;
    private final SetPasswordFragment fragment;
    /**
     * accountInfo.text holds the number used both for the password update and as the login userid.
     */
    private final TextViewModel accountInfo;
    private TextLoadingDialog loadingDialog;

    public SetPasswordPresenter(SetPasswordFragment fragment, FragmentSetPasswordBinding binding, TextViewModel accountInfo){
        this.fragment = fragment;
        this.binding = binding;
        this.accountInfo = accountInfo;
        // The dialog is built once from the binding's root context and reused by showLoading and
        // hideLoading.
        loadingDialog = TextLoadingDialog.create(binding.getRoot().getContext());
    }

    private void updateSubmitState(){
        // submitText is enabled only when both trimmed passwords pass isValidPassword and are
        // equal.
        if(!FormatUtils.isValidPassword(binding.confirmPasswordEdit.getText().toString().trim())
                ||!FormatUtils.isValidPassword(binding.newPasswordEdit.getText().toString().trim())
                ||!binding.confirmPasswordEdit.getText().toString().trim().equals(binding.newPasswordEdit.getText().toString().trim())) {
            binding.submitText.setEnabled(false);
        }else{
            binding.submitText.setEnabled(true);
        }
    }

    private void loginWithMobile() {
        ReqMobileLoginParam loginParam = new ReqMobileLoginParam();
        loginParam.type = "mobile";
        loginParam.userid = accountInfo.text.get();
        // The login token is the confirmed password, read again from the field at login time.
        loginParam.token = binding.confirmPasswordEdit.getText().toString().trim();
        loginParam.expires = "0";
        LoginRepository.getInstance().loginByMobile(loginParam, loginCallback).subscribe();
    }

    private void showLoading(){
        // Skips show when the dialog is already visible, so the chained requests never stack it.
        if(null != loadingDialog && !loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    private void hideLoading(){
        // Dismisses only a visible dialog, so failure paths can call this freely.
        if(null != loadingDialog && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    private void showError(String msg){
        if(!TextUtils.isEmpty(msg)) {
            binding.errorMsgText.setVisibility(View.VISIBLE);
            binding.errorMsgText.setText("*" + msg);
        }
    }

    private void hideError(){
        binding.errorMsgText.setVisibility(View.INVISIBLE);
    }

//***********************View *****************
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            KeyboardUtils.hideKeyboardIfActive(v.getContext());
            ((Activity)v.getContext()).onBackPressed();
        }
    };

    public View.OnTouchListener selectNewPasswordTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The two touch listeners keep exactly one prompt icon selected, following the touched
            // field. Returning false lets the touch continue to the field.
            binding.newPromptIcon.setSelected(true);
            binding.confirmPromptIcon.setSelected(false);
            return false;
        }
    };

    public View.OnTouchListener selectConfirmTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            binding.newPromptIcon.setSelected(false);
            binding.confirmPromptIcon.setSelected(true);
            return false;
        }
    };

    private HttpCallback<UserInfoCallback> loginCallback = new HttpCallback<UserInfoCallback>() {
        @Override
        public void onFailure(int responseCode, String responseMsg) {
            Log.d("SetPasswordFragmentListener", "onFailed==>code="+responseCode+", msg="+responseMsg);
            hideLoading();
            showError(responseMsg);
        }

        @Override
        public void onSuccess(UserInfoCallback userInfoCallback) {
            hideLoading();
            // Success needs a non-null body with a user. The host activity is finished before
            // LoginKickHelper is notified with the user data.
            if (userInfoCallback != null && null != userInfoCallback.user) {
                Log.d("SetPasswordFragmentListener", "onSucessed==>");
                hideError();
                if (null != fragment && null != fragment.getActivity()) {
                    fragment.getActivity().finish();
                }
                LoginKickHelper.getInstance().notifyLoginResult(true, 0, userInfoCallback);
            } else {
                // A missing body or user is reported to LoginKickHelper as a failure with code 15
                // and no data, and errorMsgText is not changed.
                LoginKickHelper.getInstance().notifyLoginResult(false, 15, null);
            }
        }
    };

    private HttpCallback<UserDataCallback> changePasswordCallback = new HttpCallback<UserDataCallback>() {
        @Override
        public void onFailure(int responseCode, String responseMsg) {
            Log.d("SetPasswordFragmentListener", "mChangePasswordCallback==>onFailed...code="
                    + responseCode+", msg="+responseMsg);
            hideLoading();
            showError(responseMsg);
        }

        @Override
        public void onSuccess(UserDataCallback userDataCallback) {
            // On success the loading dialog stays visible while loginWithMobile runs. Any other
            // body just hides it without an error message.
            if (null != userDataCallback && userDataCallback.success && null != fragment) {
                Log.d("SetPasswordFragmentListener", "mChangePasswordCallback==>onSucessed...");
                hideError();
                loginWithMobile();
            }else{
                hideLoading();
            }
        }
    };

    public TextWatcher passwordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each edit to either password field re-evaluates submitText.
            updateSubmitState();
        }
    };

    public View.OnClickListener finishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The keyboard is hidden using the root view's context rather than the clicked view's.
            KeyboardUtils.hideKeyboardIfActive(binding.getRoot().getContext());
            String confirmPassword = binding.confirmPasswordEdit.getText().toString().trim();
            String newPassword = binding.newPasswordEdit.getText().toString().trim();
            // Repeats the updateSubmitState checks, so nothing is sent unless both fields are
            // valid and equal.
            if(FormatUtils.isValidPassword(confirmPassword) && FormatUtils.isValidPassword(newPassword) && confirmPassword.equals(newPassword)) {
                if(null != fragment){
                    showLoading();
                    // This local copy is used only for the log line. The update call reads
                    // accountInfo again.
                    String mobile =accountInfo.text.get();
                    Log.d("SetPasswordFragmentListener", "mFinishClickListener==>mobile="+mobile);
                    UserSettingManager.getInstance().updateLoginInfo(
                            accountInfo.text.get(), confirmPassword, changePasswordCallback);
                }
            }
        }
    };
}
