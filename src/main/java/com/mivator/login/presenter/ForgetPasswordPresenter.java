/*
 * Drives the forgot-password step: mobileWatcher strips spaces from the typed number into the
 * mobile field, reformats codeEdit, then refreshes both buttons, while codeWatcher refreshes only
 * next. Tapping send calls LoginApi.requestForgetPassword and, on success, starts an RxHelper
 * countdown that holds sendCodeButton disabled; the counting flag keeps updateSendButton from
 * re-enabling it mid-countdown. Tapping next sends the number and the code from mobileEdit to
 * LoginApi.requestForgetConfirm, and a successful reply opens SetPasswordFragment with the number
 * in a Bundle. Both callbacks share the error display, and loading is delegated to the hosting
 * LoginRegisterActivity.
 */
package com.mivator.login.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.common.callback.JsonCallback;
import com.common.utils.FormatUtils;
import com.common.utils.KeyboardUtils;
import com.mivator.login.LoginRegisterActivity;
import com.mivator.login.fragment.ForgetPasswordFragment;
import com.mivator.login.fragment.SetPasswordFragment;
import com.mivator.login.repository.LoginApi;
import com.mivator.helper.RxHelper;
import com.mivator.main.R;
import com.mivator.main.databinding.ForgetPasswordFragmentBinding;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

import rx.Subscription;
import rx.functions.Action1;

public class ForgetPasswordPresenter {

    private final ForgetPasswordFragment fragment;
    private final ForgetPasswordFragmentBinding binding;
    /**
     * Kept so resetSendButton can stop the countdown.
     */
    private Subscription countdownSubscription;
    /**
     * True from the first tick until resetSendButton runs; while true, updateSendButton leaves the
     * send button alone.
     */
    private boolean counting = false;
    /**
     * Space-free number written only by onMobileChanged; send, next and the SetPasswordFragment
     * bundle all read it.
     */
    private String mobile;
    public ForgetPasswordPresenter(ForgetPasswordFragment fragment, ForgetPasswordFragmentBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }
    //返回监听
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The keyboard is hidden before leaving so it does not stay open over the previous
            // screen.
            KeyboardUtils.hideKeyboardIfActive(v.getContext());
            ((Activity) v.getContext()).onBackPressed();
        }
    };
    //发送右侧的验证码的监听
    public View.OnClickListener sendCodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String mobile = ForgetPasswordPresenter.this.mobile;
            // No request and no message when the stored number is invalid.
            if (FormatUtils.isPhoneNumber(mobile)) {
                LoginApi.requestForgetPassword(mobile, sendCodeCallback).subscribe();
            }
        }
    };
    //发送右侧的验证码的回调
    private HttpCallback<JsonCallback> sendCodeCallback = new HttpCallback<JsonCallback>() {
        @Override
        public void onFailure(int code, String msg) {
            Log.d("ForgetPasswordFragmentListener", "mIdentifyCodeCallback==>onFailed..."
                    + "code=" + code + ", msg=" + msg);
            showError(msg);
        }
        @Override
        public void onSuccess(JsonCallback rsp) {
            if (rsp != null && rsp.success) {
                Log.d("ForgetPasswordFragmentListener", "mForgetPasswordCallback==>onSucessed..."
                        + "rsp isSuccess=" + rsp.success + ", errorCode=" + rsp.code
                        + ", errorMessage=" + rsp.desc);
                hideError();
                // Each value i becomes the label 重新发送(i); at i<=1 the reset is posted a second
                // later so the last value stays on screen for a full second.
                countdownSubscription = RxHelper
                        .countdown(0L, 1000L, 59)
                        .doOnNext(new Action1<Integer>() {
                            @Override
                            public void call(Integer i) {
                                tick(i);
                            }
                            public void tick(Integer i) {
                                Log.d("ForgetPasswordFragmentListener", "countdown==>i=" + i);
                                int remains = i;
                                // Set on each tick so typing during the countdown cannot re-enable
                                // the button through updateSendButton.
                                counting = true;
                                binding.sendCodeButton.setEnabled(false);
                                binding.sendCodeButton.setText("重新发送(" + remains + ")");
                                if (remains <= 1) {
                                    ThreadUtils.postToMainDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            resetSendButton();
                                        }
                                    }, 1000L);
                                }
                            }
                        })
                        .subscribe();
            }
        }
    };
    //下一步的监听
    public View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            KeyboardUtils.hideKeyboardIfActive(binding.getRoot().getContext());
            showLoading();
            // The code is read from mobileEdit, while the number comes from the field that
            // mobileWatcher keeps up to date.
            final String code = binding.mobileEdit.getText().toString().trim();
            String mobile = ForgetPasswordPresenter.this.mobile;
            // A valid stored number and a non-empty code are both required before the request goes
            // out.
            if (FormatUtils.isPhoneNumber(mobile) && code.length() > 0) {
                LoginApi.requestForgetConfirm(mobile, code, nextCallback).subscribe();
            }
        }
    };
    //下一步的回调
    private HttpCallback<JsonCallback> nextCallback = new HttpCallback<JsonCallback>() {
        @Override
        public void onFailure(int code, String msg) {
            // The dialog is closed before the server message is shown.
            hideLoading();
            showError(msg);
        }
        @Override
        public void onSuccess(JsonCallback rsp) {
            // Hidden before the success check, so an unsuccessful reply also closes the dialog.
            hideLoading();
            if (rsp != null && rsp.success) {
                hideError();
                if (fragment != null) {
                    Bundle bundle = new Bundle();
                    // Key "mobile" carries the space-free number to SetPasswordFragment.
                    bundle.putString("mobile", mobile);
                    // Only a LoginRegisterActivity host switches; otherwise the step stays on
                    // screen, but the send button is still reset below.
                    if(fragment.getContext() instanceof LoginRegisterActivity){
                        fragment.switchFragment((LoginRegisterActivity) fragment.getContext(), fragment,
                                SetPasswordFragment.newInstance(), ((LoginRegisterActivity)fragment.getContext()).getContainerId(), bundle);
                    }
                    // Stops any running countdown so the send button is usable again if the user
                    // comes back to this step.
                    resetSendButton();
                }
            }
        }
    };
    //两个EditText的监听，实时改变右侧发送按钮和下一步按钮是否可点
     public TextWatcher mobileWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // onTextChanged runs before afterTextChanged, so mobile already holds the new number
            // when the buttons are refreshed.
            if (s != null) {
                onMobileChanged(s.toString().trim(), start, before);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSendButton();
            updateNextButton();
        }
    };
    public TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
        @Override
        public void afterTextChanged(Editable s) {
            // Only the next button depends on the code field.
            updateNextButton();
        }
    };
    //两个按钮点击效果的监听
    public View.OnTouchListener touchFirstListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // One of the two prompts is selected at a time; returning false lets the field still
            // take the touch.
            binding.mobilePrompt.setSelected(true);
            binding.codePrompt.setSelected(false);
            return false;
        }
    };
    public View.OnTouchListener touchSecondListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            binding.mobilePrompt.setSelected(false);
            binding.codePrompt.setSelected(true);
            return false;
        }
    };

    //重置发送按钮
    private void resetSendButton() {
        // Unsubscribing first keeps stray ticks from disabling the button after it has been
        // restored.
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
        counting = false;
        binding.sendCodeButton.setEnabled(true);
        binding.sendCodeButton.setText(binding.getRoot().getContext().getResources().getString(R.string.send_identify_code));
    }
    //添加错误信息
    private void showError(String errorMessage) {
        // Null or empty messages are ignored, leaving any earlier error visible.
        if (!TextUtils.isEmpty(errorMessage)) {
            binding.errorMessage.setVisibility(View.VISIBLE);
            binding.errorMessage.setText("*" + errorMessage);
        }
    }
    //mobile格式化
    private void onMobileChanged(String s, int start, int before) {
        // Spaces are removed for the stored value, and formatWithSpacesAndCursor gets the raw text
        // with start and before to rebuild the display and cursor; the formatted result is applied
        // to codeEdit.
        mobile = FormatUtils.removeSpaces(s);
        FormatUtils.formatWithSpacesAndCursor(binding.codeEdit, s, start, before);
    }
    //隐藏错误信息
    private void hideError() {
        binding.errorMessage.setVisibility(View.INVISIBLE);
    }
    //更新发送按钮Endable/unEndable
    private void updateSendButton() {
        // While counting, the button stays disabled whatever the number.
        if (!counting) {
            if (FormatUtils.isPhoneNumber(mobile)) {
                binding.sendCodeButton.setEnabled(true);
            } else {
                binding.sendCodeButton.setEnabled(false);
            }
        }
    }
    //更新下一步按钮Endable/unEndable
    private void updateNextButton() {
        // Next requires a valid number plus non-empty text in mobileEdit.
        if (FormatUtils.isPhoneNumber(mobile) && binding.mobileEdit.getText().toString().trim().length() > 0) {
            binding.submitButton.setEnabled(true);
        } else {
            binding.submitButton.setEnabled(false);
        }
    }
    //加载条显示隐藏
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
