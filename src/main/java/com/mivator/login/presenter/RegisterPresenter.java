/*
 * Runs the mobile-number registration form. Text watchers and click listeners bound from the
 * layout read the binding's fields, enable the buttons, request a verification code and submit the
 * registration through LoginRepository. The mobile watcher keeps the space-free number in mobile,
 * and both the send-code path and the register path validate that value. A successful code request
 * starts a countdown that sets countingDown and locks tvLogin. resetCountdown is the one place
 * that clears this state; it runs after the last tick and after a successful registration, which
 * also opens RegisterSetUserInfoActivity.
 */
package com.mivator.login.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.common.utils.FormatUtils;
import com.common.utils.KeyboardUtils;
import com.mivator.helper.RxHelper;
import com.mivator.login.LoginNavigator;
import com.mivator.login.LoginRegisterActivity;
import com.mivator.login.callback.DeleteRecentCallback;
import com.mivator.login.callback.UserInfoCallback;
import com.mivator.login.fragment.RegisterFragment;
import com.mivator.login.fragment.RegisterSetUserInfoActivity;
import com.mivator.login.reqparam.ReqMobileRegisterParam;
import com.mivator.login.repository.LoginRepository;
import com.mivator.login.viewmodel.RegisterViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.FragmentRegisterBinding;

import rx.Subscription;
import rx.functions.Action1;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class RegisterPresenter {

    private final RegisterFragment fragment;
    private FragmentRegisterBinding binding;
    private RegisterViewModel registerModel;
    /**
     * Space-free copy of the mobile field, refreshed on every edit by onMobileChanged. It is null
     * until the first edit, and every phone check reads it instead of the view text.
     */
    private String mobile;
    /**
     * Held so resetCountdown can unsubscribe the countdown stream that a successful code request
     * starts.
     */
    private Subscription countDownSubscription;
    /**
     * True from the first countdown tick until resetCountdown runs. While it is set,
     * updateSendCodeButton leaves tvLogin disabled, so typing a valid number cannot re-enable the
     * button mid-countdown.
     */
    private boolean countingDown = false;

    public RegisterPresenter(RegisterFragment fragment, FragmentRegisterBinding binding, RegisterViewModel registerModel) {
        this.fragment = fragment;
        this.binding = binding;
        this.registerModel = registerModel;
    }

    public View.OnClickListener onBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Hides the keyboard first, then hands off to the host activity's back handling. The
            // cast requires the view's context to be a LoginRegisterActivity.
            KeyboardUtils.hideKeyboardIfActive(view.getContext());
            ((LoginRegisterActivity)view.getContext()).onBackPressed();
        }
    };

    public View.OnClickListener sendCodeClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View view) {
            // Nothing is sent unless the stored number passes the phone check.
            // mIdentifyCodeCallback handles the response, and the returned stream is subscribed
            // here.
            if(FormatUtils.isPhoneNumber(mobile)) {
                LoginRepository.getInstance().sendRegistVerification(mobile, mIdentifyCodeCallback)
                    .subscribe();
            }
        }
    };

    public View.OnClickListener registerClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View view) {
            KeyboardUtils.hideKeyboardIfActive(view.getContext());
            // The same three conditions that updateRegisterButton uses are checked again here, so
            // a click with an empty code or an invalid password sends nothing.
            String idtifyCode = binding.etIdentifyCode.getText().toString().trim();
            String password = binding.etPassword.getText().toString().trim();
            if (FormatUtils.isPhoneNumber(mobile) && idtifyCode.length() > 0 && FormatUtils.isValidPassword(password)) {
                ReqMobileRegisterParam requestParam = new ReqMobileRegisterParam();
                requestParam.mobile = mobile;
                requestParam.code = idtifyCode;
                requestParam.password = password;
                LoginRepository.getInstance().registerByMobile(requestParam, mMobileRegisterCallback)
                    .subscribe();
            }
        }
    };

    public View.OnClickListener agreementClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View view) {
            LoginNavigator.openAgreement(view.getContext());
        }
    };

    public TextWatcher mobileTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // The trimmed text goes to onMobileChanged together with start and before, so the
            // formatter can place spaces and the cursor. The buttons are refreshed later, in
            // afterTextChanged, once mobile holds the new value.
            if (charSequence != null) {
                onMobileChanged(charSequence.toString().trim(), start, before);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs after onTextChanged has stored the new number, so both button checks see the
            // current value.
            updateSendCodeButton();
            updateRegisterButton();
        }
    };

    public TextWatcher passwordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

        @Override
        public void afterTextChanged(Editable editable) {
            updateRegisterButton();
        }
    };

    /**
     * Each of the three tab listeners selects its own prompt icon and clears the other two.
     * Returning false leaves the touch unconsumed, so the field still gets its normal touch
     * handling.
     */
    public View.OnTouchListener tabOneTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            binding.ivMobilePrompt.setSelected(true);
            binding.ivIdentifyCodePrompt.setSelected(false);
            binding.ivPasswordPrompt.setSelected(false);
            return false;
        }
    };

    public View.OnTouchListener tabTwoTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            binding.ivMobilePrompt.setSelected(false);
            binding.ivIdentifyCodePrompt.setSelected(true);
            binding.ivPasswordPrompt.setSelected(false);
            return false;
        }
    };

    public View.OnTouchListener tabThreeTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            binding.ivMobilePrompt.setSelected(false);
            binding.ivIdentifyCodePrompt.setSelected(false);
            binding.ivPasswordPrompt.setSelected(true);
            return false;
        }
    };

    private HttpCallback<DeleteRecentCallback> mIdentifyCodeCallback = new HttpCallback<DeleteRecentCallback>() {
        @Override
        public void onSuccess(DeleteRecentCallback rsp) {
            // Only a response flagged success starts the countdown. A non-success body delivered
            // to onSuccess leaves the screen unchanged and shows no error.
            if (rsp != null && rsp.success) {
                Log.d("RegisterFragmentListener", "mIdentifyCodeCallback==>onSucessed...rsp isSuccess="+rsp.success+", code="+rsp.code+", errorCode="+rsp.code+", errorMessage="+rsp.desc);
                hideErrorMessage();
                // Each value emitted by RxHelper.countdown is written into tvLogin's label and
                // keeps the button disabled. The subscription is stored so resetCountdown can stop
                // it.
                countDownSubscription = RxHelper.countdown(0, 1000l, 59)
                        .doOnNext(new Action1<Integer>() {
                            @Override
                            public void call(Integer i) {
                                Log.d("RegisterFragmentListener", "countdown==>i="+i);
                                countingDown = true;
                                binding.tvLogin.setEnabled(false);
                                binding.tvLogin.setText("重新发送("+i+")");

                                // When the emitted value reaches 1 or below, resetCountdown is
                                // posted to run after a delay of 1000. For example, a value of 1
                                // first shows the label with (1), and the reset then restores the
                                // label and the enabled state.
                                if (i <= 1) {
                                    ThreadUtils.postToMainDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            resetCountdown();
                                        }
                                    }, 1000l);
                                }
                            }
                        }).subscribe();
            }
        }

        @Override
        public void onFailure(int i, String s) {
            Log.d("RegisterFragmentListener", "mIdentifyCodeCallback==>onFailed...code="+i+", msg="+s);
            // showErrorMessage ignores an empty message, so a failure without text leaves the
            // error line as it was.
            showErrorMessage(s);
        }
    };

    private HttpCallback<UserInfoCallback> mMobileRegisterCallback = new HttpCallback<UserInfoCallback>() {
        @Override
        public void onSuccess(UserInfoCallback rsp) {
            // The fragment check guards the context casts below. Both opening
            // RegisterSetUserInfoActivity and resetting the countdown require a success response.
            if (rsp != null && rsp.success && null != fragment) {
                Log.d("RegisterFragmentListener", "mMobileRegisterCallback==>onSucessed...isSuccess="+rsp.success);
                hideErrorMessage();
                if (rsp.user != null) {

                    // The avatar URL from the response goes to the next screen under the key
                    // "logourl". That activity starts only when the response carries a user, but
                    // the countdown is reset either way.
                    Intent intent = new Intent(((LoginRegisterActivity)fragment.getContext()), RegisterSetUserInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("logourl", rsp.user.logourl);
                    intent.putExtras(bundle);
                    ((LoginRegisterActivity)fragment.getContext()).startActivity(intent);
                }
                resetCountdown();
            }
        }

        @Override
        public void onFailure(int i, String s) {
            Log.d("RegisterFragmentListener", "mMobileRegisterCallback==>onFailed...code="+i+", msg="+s);
            showErrorMessage(s);
        }
    };

    private void onMobileChanged(String text, int start, int before) {
        // mobile keeps the number without spaces for validation. The field itself is rewritten
        // with spaces by the formatter, which uses start and before to keep the cursor in place.
        mobile = FormatUtils.removeSpaces(text);
        FormatUtils.formatWithSpacesAndCursor(binding.etMobile, text, start, before);
    }

    private void updateSendCodeButton() {
        // During a countdown the button stays disabled whatever the number is; resetCountdown
        // re-enables it afterwards.
        if (countingDown) return;

        if (FormatUtils.isPhoneNumber(mobile)) {
            binding.tvLogin.setEnabled(true);
        } else {
            binding.tvLogin.setEnabled(false);
        }
    }

    private void updateRegisterButton() {
        String idtifyCode = binding.etIdentifyCode.getText().toString().trim();
        String password = binding.etPassword.getText().toString().trim();
        // tvAgreement is enabled only when all three hold: a valid phone, a valid password and a
        // non-empty trimmed code. This matches the check in registerClickListener.
        if (FormatUtils.isPhoneNumber(mobile) && FormatUtils.isValidPassword(password) && idtifyCode.length() > 0) {
            binding.tvAgreement.setEnabled(true);
        } else {
            binding.tvAgreement.setEnabled(false);
        }
    }

    private void showErrorMessage(String message) {
        // Null or empty messages are ignored; any other message is shown prefixed with an
        // asterisk.
        if (!TextUtils.isEmpty(message)) {
            binding.tvErrorMsg.setVisibility(View.VISIBLE);
            binding.tvErrorMsg.setText("*" + message);
        }
    }

    private void hideErrorMessage() {
        // INVISIBLE keeps the view's space in the layout, so showing and hiding the message does
        // not move the other views.
        binding.tvErrorMsg.setVisibility(View.INVISIBLE);
    }

    private void resetCountdown() {
        // Unsubscribing stops further ticks from disabling the button again. The null and
        // isUnsubscribed checks let this run when no countdown was started or the stream has
        // already ended.
        if (null != countDownSubscription && !countDownSubscription.isUnsubscribed()) {
            countDownSubscription.unsubscribe();
        }

        countingDown = false;
        binding.tvLogin.setEnabled(true);
        // The label is restored from the send_identify_code string resource, read through the root
        // view's context.
        binding.tvLogin.setText(binding.getRoot().getContext().getResources().getString(R.string.send_identify_code));
    }
}
