/*
 * Runs the mobile-and-password login form. mobileWatcher keeps the mobile field as the space-free
 * number and reformats accountEdit, and both watchers then enable loginButton only when the number
 * and password pass FormatUtils checks. A login click builds a ReqMobileLoginParam for
 * LoginRepository.loginByMobile, and loginCallback reports the outcome through
 * LoginKickHelper.notifyLoginResult rather than navigating itself. Register and forget-password
 * clicks swap in their fragments with isfromLoginPage set in the Bundle. Loading is delegated to
 * the hosting LoginRegisterActivity, and both callbacks share errorMessage.
 */
package com.mivator.login.presenter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.common.utils.FormatUtils;
import com.common.utils.KeyboardUtils;
import com.mivator.login.LoginRegisterActivity;
import com.mivator.login.helper.LoginKickHelper;
import com.mivator.login.callback.UserInfoCallback;
import com.mivator.login.fragment.ForgetPasswordFragment;
import com.mivator.login.fragment.LoginFramgent;
import com.mivator.login.fragment.RegisterFragment;
import com.mivator.login.reqparam.ReqMobileLoginParam;
import com.mivator.login.repository.LoginRepository;
import com.mivator.login.viewmodel.LoginViewModel;
import com.mivator.main.databinding.LoginFragmentBinding;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;

public class LoginFragmentPresenter {

    private final LoginFramgent fragment;
    private final LoginFragmentBinding binding;
    private final LoginViewModel presenter;

    /**
     * Space-free number set by onMobileChanged; this value, not the displayed text, is validated
     * and sent as userid.
     */
    private String mobile;

    public LoginFragmentPresenter(LoginFramgent fragment, LoginFragmentBinding binding, LoginViewModel presenter) {
        this.fragment = fragment;
        this.binding = binding;
        this.presenter = presenter;
    }
    //登录的监听
    public View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //必须输入账号密码
            if (binding.accountEdit != null && TextUtils.isEmpty(mobile)){
                return;
            }
            // Like the mobile check above, an empty password returns before showLoading, so no
            // dialog or error appears.
            if (binding.passwordEdit != null && TextUtils.isEmpty(binding.passwordEdit.getText().toString().trim())){
                return;
            }
            //显示加载框
            showLoading();

            ReqMobileLoginParam param = new ReqMobileLoginParam();
            // Type "mobile" and expires "0" are fixed; the trimmed password is sent as token.
            param.type = "mobile";
            param.userid = mobile;
            param.token = binding.passwordEdit.getText().toString().trim();
            param.expires = "0";
            // subscribe starts the request, and loginCallback receives the reply.
            LoginRepository.getInstance().loginByMobile(param,loginCallback).subscribe();
        }
    };
    //登录的回调
    private HttpCallback<UserInfoCallback> loginCallback = new HttpCallback<UserInfoCallback>() {
        @Override
        public void onFailure(int code, String msg) {
            Log.d("LoginFragmentListener", "onFailed=="
                    + ">code=" + code
                    + ", msg=" + msg);
            //隐藏加载框
            hideLoading();
            //显示错误信息
            showError(msg);
        }

        @Override
        public void onSuccess(UserInfoCallback rsp) {
            //隐藏加载框
            hideLoading();
            // A reply without a user counts as a failed login, reported with code 15 and no data;
            // the error text is left unchanged.
            if(rsp == null || rsp.user == null){
                LoginKickHelper.getInstance().notifyLoginResult(false, 15,null);
                return;
            }
            Log.d("LoginFragmentListener", "onSucessed==>");
            //隐藏错误信息
            hideError();
            // The old error is hidden before success is reported.
            LoginKickHelper.getInstance().notifyLoginResult(true, 0, rsp);
        }
    };
    //注册的监听
    public View.OnClickListener registerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (fragment != null) {
                KeyboardUtils.hideKeyboardIfActive(v.getContext());
                Bundle bundle = new Bundle();
                // Both register and forget clicks pass isfromLoginPage true; the click context and
                // the fragment's activity must both be LoginRegisterActivity.
                bundle.putBoolean("isfromLoginPage",true);
                fragment.switchFragment((LoginRegisterActivity) v.getContext(), fragment,
                        RegisterFragment.newInstance(),
                        ((LoginRegisterActivity) fragment.getActivity()).getContainerId(),bundle);
            }
        }
    };
    //忘记密码的监听
    public View.OnClickListener forgetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (fragment != null) {
                KeyboardUtils.hideKeyboardIfActive(v.getContext());
                Bundle bundle = new Bundle();
                bundle.putBoolean("isfromLoginPage",true);
                fragment.switchFragment((LoginRegisterActivity) v.getContext(), fragment,
                        ForgetPasswordFragment.newInstance(),
                        ((LoginRegisterActivity) fragment.getActivity()).getContainerId(),bundle);
            }
        }
    };
    public TextWatcher mobileWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs before afterTextChanged, so mobile is already updated when updateLoginButton
            // checks it.
            if (s != null) {
                onMobileChanged(s.toString().trim(), start, before);
            }
        }
        //EditText文本变化后回调
        @Override
        public void afterTextChanged(Editable s) {
            Log.d("LoginFragmentListener", "afterTextChanged==>"
                    + "mobile=" + s.toString().trim());
            //更新登录按钮
            updateLoginButton();
        }
    };
    //密码输入框的监听
    public TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
        @Override
        public void afterTextChanged(Editable s) {
            updateLoginButton();
        }
    };
    public View.OnTouchListener touchMobileListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touching the field this listener is set on selects passwordLayout and clears
            // accountLayout, the reverse of touchPasswordListener; returning false lets the field
            // handle the touch.
            binding.passwordLayout.setSelected(true);
            binding.accountLayout.setSelected(false);
            return false;
        }
    };
    public View.OnTouchListener touchPasswordListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            binding.accountLayout.setSelected(true);
            binding.passwordLayout.setSelected(false);
            return false;
        }
    };

    private void hideError() {
        binding.errorMessage.setVisibility(View.INVISIBLE);
    }

    private void showError(String errorMessage) {
        // Null or empty messages are ignored, leaving any earlier error visible.
        if (!TextUtils.isEmpty(errorMessage)) {
            binding.errorMessage.setVisibility(View.VISIBLE);
            binding.errorMessage.setText("*" + errorMessage);
        }
    }
    //动态自定义手机号的样式
    private void onMobileChanged(String s, int start, int before) {
        // Spaces are removed for the stored value, while accountEdit is reformatted from the raw
        // text with start and before used to place the cursor.
        mobile = FormatUtils.removeSpaces(s);
        FormatUtils.formatWithSpacesAndCursor(binding.accountEdit, s, start, before);
    }
    //更新登录按钮
    private void updateLoginButton() {
        //判断手机号和密码否已经输入
        if (FormatUtils.isPhoneNumber(mobile) && FormatUtils.isValidPassword(binding.passwordEdit.getText().toString().trim())) {
            binding.loginButton.setEnabled(true);
        } else {
            binding.loginButton.setEnabled(false);
        }
    }
//显示、隐藏加载框
    private void showLoading() {
        ((LoginRegisterActivity) binding.getRoot().getContext()).showLoading();
    }

    /**
     * Both loading helpers cast the root context to LoginRegisterActivity, so this presenter must
     * be hosted by that activity.
     */
    private void hideLoading() {
        ((LoginRegisterActivity) binding.getRoot().getContext()).hideLoading();
    }

}
