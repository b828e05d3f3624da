/*
 * Drives the change-password form: three password fields feed passwordWatcher, which enables the
 * submit text only when each passes FormatUtils.isValidPassword. Submission comes from either the
 * debounced submit click or the keyboard action, and both go through submit, which re-validates,
 * shows the loading dialog, then either reports a confirmation mismatch locally or calls
 * LoginApi.requestChangePassword. submitCallback closes the dialog on both outcomes; on success it
 * shows a toast and leaves through onBackPressed. The touch listeners highlight one prompt icon at
 * a time, and the back listener swaps in RetrievePasswordFragment.
 */
package com.mivator.login.presenter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.common.callback.JsonCallback;
import com.common.utils.FormatUtils;
import com.common.utils.KeyboardUtils;
import com.common.utils.ToastUtil;
import com.common.widget.dialog.TextLoadingDialog;
import com.mivator.login.activity.ChangePwdActivity;
import com.mivator.login.fragment.ChangePasswordFragment;
import com.mivator.login.fragment.RetrievePasswordFragment;
import com.mivator.login.repository.LoginApi;
import com.mivator.main.R;
import com.mivator.main.databinding.ChangePasswordFragmentBinding;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class ChangePasswordPresenter {

    private final ChangePasswordFragment fragment;
    private ChangePasswordFragmentBinding binding;

    //加载条
    private TextLoadingDialog loadingDialog;

    public ChangePasswordPresenter(ChangePasswordFragment fragment, ChangePasswordFragmentBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
        // Built once from the root view's context and reused by showLoading and hideLoading across
        // every submission.
        loadingDialog = TextLoadingDialog.create(this.binding.getRoot().getContext());
    }
    //跳转到找回密码页面
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (fragment != null) {
                KeyboardUtils.hideKeyboardIfActive(v.getContext());
                RetrievePasswordFragment fragment1 = RetrievePasswordFragment.newInstance();
                // Casts the click context to ChangePwdActivity for both the switch and the
                // container id, so the view must be hosted directly by that activity.
                fragment.switchFragment((ChangePwdActivity) v.getContext(), fragment,
                        fragment1, ((ChangePwdActivity) v.getContext()).getFragmentContainerId());
            }
        }
    };
    //添加错误提示
    private void showError(String errorMessage) {
        if (!TextUtils.isEmpty(errorMessage)) {
            binding.tvErrorMsg.setVisibility(View.VISIBLE);
            binding.tvErrorMsg.setText("*" + errorMessage);
        }
    }
    //监听每个EditText的变化，实时改变提交按钮是否可以点击
    public TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitButton();
        }
    };
    //第一个EditText按钮的点击效果监听
    public View.OnTouchListener touchFirstListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Exactly one of the three prompt icons is selected at a time; returning false lets
            // the field still receive the touch and take focus.
            binding.ivOldPasswordPrompt.setSelected(true);
            binding.ivNewPasswordPrompt.setSelected(false);
            binding.ivConfirmPasswordPrompt.setSelected(false);
            return false;
        }
    };
    //第二个EditText按钮的点击效果监听
    public View.OnTouchListener touchSecondListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            binding.ivOldPasswordPrompt.setSelected(false);
            binding.ivNewPasswordPrompt.setSelected(true);
            binding.ivConfirmPasswordPrompt.setSelected(false);
            return false;
        }
    };
    //第三个EditText按钮的点击效果监听
    public View.OnTouchListener touchThirdListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            binding.ivOldPasswordPrompt.setSelected(false);
            binding.ivNewPasswordPrompt.setSelected(false);
            binding.ivConfirmPasswordPrompt.setSelected(true);
            return false;
        }
    };
    //监听提交按钮，是否可以点击
    private void updateSubmitButton() {
        // All three fields must pass, but new and confirm are not compared here; that happens in
        // submit, so the button can be enabled while they differ.
        if (FormatUtils.isValidPassword(binding.etOldPassword.getText().toString().trim())
                && FormatUtils.isValidPassword(binding.etNewPassword.getText().toString().trim())
                && FormatUtils.isValidPassword(binding.etConfirmPassword.getText().toString().trim())) {
            binding.tvSubmit.setEnabled(true);
        } else {
            binding.tvSubmit.setEnabled(false);
        }
    }
    //防止多次点击的提交按钮监听
    public View.OnClickListener submitClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // Only this click path hides the keyboard; the editor action path submits with it
            // still open.
            KeyboardUtils.hideKeyboardIfActive(v.getContext());
            submit();
        }
    };
    //设置软键盘提交监听实现和提交按钮统一
    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Send or Done, or an Enter key counted only on ACTION_DOWN so its key-up does not
            // submit a second time; returning true consumes the action.
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                submit();
                return true;
            }
            return false;
        }
    };
    //提交数据给服务端
    private void submit() {
        // Re-validates because the keyboard path reaches here whether or not the submit button is
        // enabled.
        String oldPassword = binding.etOldPassword.getText().toString().trim();
        String newPassword = binding.etNewPassword.getText().toString().trim();
        String confirmPassword = binding.etConfirmPassword.getText().toString().trim();
        if (!FormatUtils.isValidPassword(oldPassword)
                || !FormatUtils.isValidPassword(newPassword)
                || !FormatUtils.isValidPassword(confirmPassword)) {
            // Returns before showLoading, so invalid input never opens the dialog.
            return;
        }
        //显示加载条
        showLoading();
        // A mismatch is caught without a request: new "abc12345" with confirm "abc12346" shows the
        // change_confirm_password message and closes the dialog just opened.
        if(!confirmPassword.equals(newPassword)){
            showError(binding.getRoot().getContext().getResources().getString(R.string.change_confirm_password));
            hideLoading();
        }else{
            //提交
            LoginApi.requestChangePassword(oldPassword, newPassword, submitCallback).subscribe();
        }
    }
    private HttpCallback<JsonCallback> submitCallback = new HttpCallback<JsonCallback>() {
        @Override
        public void onFailure(int code, String msg) {
            // The dialog is closed before the server message is shown.
            hideLoading();
            showError(msg);
        }

        @Override
        public void onSuccess(JsonCallback rsp) {
            //不显示加载条
            hideLoading();
            //显示提交成功Toast
            ToastUtil.showShortToast(ThreadUtils.getAppContext(), R.string.modify_password_success);
            // Clears any earlier error before leaving; the root context is cast to Activity to go
            // back.
            hideError();
            ((Activity) binding.getRoot().getContext()).onBackPressed();
        }
    };
    //隐藏错误提示信息
    private void hideError() {
        binding.tvErrorMsg.setVisibility(View.INVISIBLE);
    }
    //显示加载条
    public void showLoading() {
        // The isShowing checks make show and hide safe to repeat, so extra calls do nothing.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }
    //隐藏加载条
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
