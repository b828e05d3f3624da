/*
 * Acts as the phone-binding form's data-binding view model. Text watchers track the typed number
 * and code and enable the send-code control (tvSkip) and the submit control (tvProtocol).
 * Send-code asks for a verification code and turns tvSkip into a counting resend label. Submit
 * asks the server to bind the number, and on success the current user's bound number is updated
 * and persisted before the activity finishes. The mobile field is written by the mobile watcher
 * and read by the send, enable and success paths.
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
import com.common.utils.ToastUtil;
import com.mivator.helper.RxHelper;
import com.mivator.login.LoginNavigator;
import com.mivator.login.activity.BindPhoneNumberActivity;
import com.mivator.login.callback.DeleteRecentCallback;
import com.mivator.login.callback.EmptyResponseCallback;
import com.mivator.login.model.entity.MobileNumber;
import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginApi;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityBindPhoneBinding;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ThreadUtils;
import rx.Subscription;
import rx.functions.Action1;

public class BindPhonePresenter {

    protected ActivityBindPhoneBinding binding;

    /**
     * Typed number with spaces removed; null until the mobile watcher first fires.
     */
    private String mobile;

    /**
     * Kept so the delayed reset can stop the countdown; replaced on each successful send.
     */
    private Subscription countdownSubscription;


    public BindPhonePresenter(ActivityBindPhoneBinding binding) {
        this.binding = binding;
    }

    /**
     * Casts the view's context to Activity, so the button must sit in a view whose context is an
     * Activity.
     */
    public View.OnClickListener onBackClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((Activity) v.getContext()).finish();
        }
    };

    public View.OnClickListener onSendCodeClick = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // An invalid number makes the click do nothing; results of the request arrive in
            // sendCodeCallback.
            if (FormatUtils.isPhoneNumber(mobile))
                LoginApi.requestVerificationCode(mobile, sendCodeCallback).subscribe();
        }
    };

    //发送验证码成功后，按钮倒数
    private HttpCallback<EmptyResponseCallback> sendCodeCallback = new HttpCallback<EmptyResponseCallback>() {
        @Override
        public void onFailure(int errorCode, String errorMsg) {
            // showError ignores empty messages, so a failure without text leaves the error line
            // unchanged.
            showError(errorMsg);
        }

        @Override
        public void onSuccess(EmptyResponseCallback response) {
            if (null != response && response.success) {
                hideError();

                // Each emitted value i is shown as the resend count and keeps tvSkip disabled;
                // once a value of 1 or less arrives, a reset is posted to run 1000 ms later.
                countdownSubscription = RxHelper.countdown(0, 1000, 59)
                        .doOnNext(new Action1<Integer>() {
                            @Override
                            public void call(Integer i) {
                                Log.d("BindPhoneListener", "countdown==>i=" + i);
                                final int countdown = i;

                                binding.tvSkip.setEnabled(false);
                                binding.tvSkip.setText("重新发送(" + countdown + ")");

                                if (i <= 1) {
                                    ThreadUtils.postToMainDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The reset stops the countdown if it is still live,
                                            // then re-enables tvSkip and restores the send-code
                                            // label.
                                            if (null != countdownSubscription && !countdownSubscription.isUnsubscribed())
                                                countdownSubscription.unsubscribe();

                                            binding.tvSkip.setEnabled(true);
                                            binding.tvSkip.setText(binding.getRoot().getContext().getResources().getString(R.string.send_identify_code));
                                        }
                                    }, 1000);
                                }
                            }
                        }).subscribe();
            }
        }
    };


    public TextWatcher mobileWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s != null) {
                // Hands on the trimmed text, the edit position and how many characters the edit
                // replaced.
                onMobileInput(s.toString().trim(), start, before);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after onTextChanged has updated mobile, so both checks see the new number.
            updateSendButton();
            updateSubmitButton();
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
            // Only the submit check depends on the code field.
            updateSubmitButton();
        }
    };

    /**
     * Each of the three touch listeners selects one prompt icon and clears the other two;
     * returning false leaves the touch unconsumed, so the field still handles it.
     */
    public View.OnTouchListener onSelectFirstTab = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            binding.ivMobilePrompt.setSelected(true);
            binding.ivIdentifyCodePrompt.setSelected(false);
            binding.ivPasswordPrompt.setSelected(false);
            return false;
        }
    };

    public View.OnTouchListener onSelectSecondTab = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            binding.ivMobilePrompt.setSelected(false);
            binding.ivIdentifyCodePrompt.setSelected(true);
            binding.ivPasswordPrompt.setSelected(false);
            return false;
        }
    };

    public View.OnTouchListener onSelectThirdTab = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            binding.ivMobilePrompt.setSelected(false);
            binding.ivIdentifyCodePrompt.setSelected(false);
            binding.ivPasswordPrompt.setSelected(true);
            return false;
        }
    };



    public View.OnClickListener onHelpClick = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            LoginNavigator.openAgreement(v.getContext());
        }
    };

    public View.OnClickListener onSubmitClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads etMobile and etPassword directly rather than the mobile field.
            String mobile = binding.etMobile.getText().toString().trim();
            String code = binding.etPassword.getText().toString().trim();
            // The request goes out only when the number is non-empty and the code passes
            // isValidPassword. The loading dialog is reached by casting the root view's context to
            // BindPhoneNumberActivity.
            if (!TextUtils.isEmpty(mobile) && FormatUtils.isValidPassword(code)) {
                ((BindPhoneNumberActivity) binding.getRoot().getContext()).showLoading();
                LoginApi.requestBindingMobile(mobile, code, bindCallback).subscribe();
            }
        }
    };
    /**
     * Both outcomes first hide the dialog that onSubmitClick showed.
     */
    private HttpCallback<DeleteRecentCallback> bindCallback = new HttpCallback<DeleteRecentCallback>() {
        @Override
        public void onFailure(int errorCode, String errorMsg) {
            ((BindPhoneNumberActivity) binding.getRoot().getContext()).hideLoading();
            showError(errorMsg);
        }

        @Override
        public void onSuccess(DeleteRecentCallback response) {
            //绑定手机号成功，同步用户绑定手机号
            ((BindPhoneNumberActivity) binding.getRoot().getContext()).hideLoading();
            // A null or unsuccessful response leaves the screen open with no message.
            if (null != response && response.success) {
                hideError();
                // The stored number comes from the mobile field; if it is not a valid phone
                // number, the success changes nothing and the screen stays open.
                if (FormatUtils.isPhoneNumber(mobile)) {
                    User user = LoginRepository.getInstance().getUser();
                    // When getUser returns null, the local update is skipped but the toast and
                    // finish still happen.
                    if (user != null) {
                        user.setBindingMobile(MobileNumber.toMoblieNumber(mobile));
                        LoginRepository.getInstance().persistCurrentUser();
                    }
                    ToastUtil.showShortToast(ThreadUtils.getAppContext(), R.string.binding_sucess);
                    ((Activity)binding.getRoot().getContext()).finish();
                }
            }
        }
    };


    /**
     * Stores the space-free text in mobile, then passes the raw text, start and count to
     * formatWithSpacesAndCursor with etIdentifyCode as the target view.
     */
    private void onMobileInput(String text, int start, int count) {
        mobile = FormatUtils.removeSpaces(text);
        FormatUtils.formatWithSpacesAndCursor(binding.etIdentifyCode, text, start, count);
    }

    private void updateSendButton() {
        // Depends only on whether mobile is a valid phone number.
        if (FormatUtils.isPhoneNumber(mobile))
            binding.tvSkip.setEnabled(true);
        else
            binding.tvSkip.setEnabled(false);
    }

    private void updateSubmitButton() {
        // Submit needs a valid stored number, a code that passes isValidPassword and a non-empty
        // etMobile.
        boolean match = FormatUtils.isPhoneNumber(mobile) && FormatUtils.isValidPassword(binding.etPassword.getText().toString().trim()) && binding.etMobile.getText().toString().trim().length() > 0;
        if (match)
            binding.tvProtocol.setEnabled(true);
        else
            binding.tvProtocol.setEnabled(false);
    }

    private void showError(String errorMsg) {
        // Null or empty messages are ignored; otherwise the text gets a leading asterisk, so "Code
        // expired" shows as "*Code expired".
        if (!TextUtils.isEmpty(errorMsg)) {
            binding.tvErrorMsg.setVisibility(View.VISIBLE);
            binding.tvErrorMsg.setText("*" + errorMsg);
        }
    }

    private void hideError() {
        // INVISIBLE rather than GONE keeps the error line's space, so the layout does not shift.
        binding.tvErrorMsg.setVisibility(View.INVISIBLE);
    }
}
