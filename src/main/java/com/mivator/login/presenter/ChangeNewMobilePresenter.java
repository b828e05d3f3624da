/*
 * Runs the new-number step of the mobile-change flow for ChangeNewMobileFragment. Watchers track
 * the typed number and the code field, and the send control requests a code through LoginNavigator
 * and then counts down. Submit confirms the change with the server while a loading dialog shows.
 * On success the user's bound number is set to the typed number and persisted, and the hosting
 * activity finishes. The countdown subscription is shared with updateSendButton, which keeps the
 * send control disabled while it is live.
 */
package com.mivator.login.presenter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.common.utils.FormatUtils;
import com.common.utils.KeyboardUtils;
import com.common.utils.ToastUtil;
import com.common.widget.dialog.TextLoadingDialog;
import com.mivator.helper.RxHelper;
import com.mivator.login.LoginNavigator;
import com.mivator.login.activity.ChangeMobileActivity;
import com.mivator.login.callback.DeleteRecentCallback;
import com.mivator.login.callback.SilentResponseCallback;
import com.mivator.login.fragment.ChangeNewMobileFragment;
import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginApi;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.main.databinding.FragmentChangeNewMobileBinding;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ThreadUtils;
import rx.Subscription;
import rx.functions.Action1;

public class ChangeNewMobilePresenter {

    private final ChangeNewMobileFragment fragment;
    private final FragmentChangeNewMobileBinding binding;

    private String mobile;
    private Subscription countdownSubscription;
    private TextLoadingDialog loadingDialog;

    public ChangeNewMobilePresenter(ChangeNewMobileFragment fragment, FragmentChangeNewMobileBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
        // Created once from the root view's context and reused for every submit.
        loadingDialog = TextLoadingDialog.create(this.binding.getRoot().getContext());
    }

    public View.OnClickListener onBackClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Hides the keyboard first, then runs ChangeMobileActivity's back handling, which pops
            // a fragment or finishes depending on the back stack and the registered fragment.
            KeyboardUtils.hideKeyboardIfActive(v.getContext());
            ((ChangeMobileActivity)v.getContext()).onBackPressed();
        }
    };

    public View.OnClickListener onSendCodeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // For a valid number, the code request goes through LoginNavigator.verifyUserByMobile,
            // which is handed sendCodeCallback.
            if (FormatUtils.isPhoneNumber(mobile))
                LoginNavigator.verifyUserByMobile(mobile, sendCodeCallback);
        }
    };

    //发送验证码成功后，按钮倒数
    private HttpCallback<DeleteRecentCallback> sendCodeCallback = new HttpCallback<DeleteRecentCallback>() {
        @Override
        public void onFailure(int errorCode, String errorMsg) {
            // Empty messages are ignored by showError, so a silent failure leaves the error line
            // unchanged.
            showError(errorMsg);
        }

        @Override
        public void onSuccess(DeleteRecentCallback response) {
            if (null != response && response.success) {
                hideError();

                // Each emitted value i becomes the resend count and keeps identifyText disabled; a
                // value of 1 or less schedules the reset 1000 ms later.
                countdownSubscription = RxHelper.countdown(0, 1000, 59)
                        .doOnNext(new Action1<Integer>() {
                            @Override
                            public void call(Integer i) {
                                Log.d("ChangeNewMobileFragmentListener", "countdown==>i=" + i);
                                final int countdown = i;

                                binding.identifyText.setEnabled(false);
                                binding.identifyText.setText("重新发送(" + countdown + ")");

                                if (i <= 1) {
                                    ThreadUtils.postToMainDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Once the subscription is stopped, updateSendButton
                                            // may enable the control again; the reset also
                                            // re-enables it directly and restores the send-code
                                            // label.
                                            if (null != countdownSubscription && !countdownSubscription.isUnsubscribed())
                                                countdownSubscription.unsubscribe();

                                            binding.identifyText.setEnabled(true);
                                            binding.identifyText.setText(binding.getRoot().getContext().getResources().getString(R.string.send_identify_code));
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
                // Hands on the trimmed text, the edit position and the number of replaced
                // characters.
                onMobileInput(s.toString().trim(), start, before);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after mobile has been updated in onTextChanged, so both checks use the new
            // number.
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
            // Only the submit check reads this field.
            updateSubmitButton();
        }
    };

    /**
     * Each of the two listeners selects one prompt icon and clears the other; returning false lets
     * the view still handle the touch.
     */
    public View.OnTouchListener onSelectFirstTab = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            binding.identifyCodePromptImage.setSelected(true);
            binding.mobilePromptImage.setSelected(false);
            return false;
        }
    };

    public View.OnTouchListener onSelectSecondTab = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            binding.identifyCodePromptImage.setSelected(false);
            binding.mobilePromptImage.setSelected(true);
            return false;
        }
    };


    public View.OnClickListener onSubmitClick = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            KeyboardUtils.hideKeyboardIfActive(v.getContext());
            // The confirm request sends only this field's text; the number is checked here but is
            // not part of the request.
            String identifyCode = binding.mobileEditText.getText().toString().trim();
            if (FormatUtils.isPhoneNumber(mobile) && !TextUtils.isEmpty(identifyCode)) {
                showLoading();
                LoginApi.requestChangeMobileConfirm(identifyCode, submitCallback).subscribe();
            }
        }
    };

    /**
     * Both outcomes first dismiss the loading dialog shown by onSubmitClick.
     */
    private HttpCallback<SilentResponseCallback> submitCallback = new HttpCallback<SilentResponseCallback>() {
        @Override
        public void onFailure(int errorCode, String errorMsg) {
            hideLoading();
            showError(errorMsg);
        }

        @Override
        public void onSuccess(SilentResponseCallback response) {
            hideLoading();
            // A null or unsuccessful response keeps the step open with no message.
            if (null != response && response.success) {
                hideError();
                User user = LoginRepository.getInstance().getUser();
                if (user != null) {
                    // Writes the space-free number into the existing bound-mobile object; the
                    // success toast appears only when a user exists.
                    user.getBindingMobile().setMobileNumber(mobile);
                    LoginRepository.getInstance().persistCurrentUser();
                    ToastUtil.showShortToast(ThreadUtils.getAppContext(), R.string.phone_number_change_success);
                }
                // Finishes the whole activity, not just this fragment; skipped when no fragment is
                // held or it has left its activity.
                if(fragment != null && fragment.getActivity() != null) fragment.getActivity().finish();
            }
        }
    };


    private void onMobileInput(String text, int start, int count) {
        // Stores the number without spaces, then passes the raw text, start and count to
        // formatWithSpacesAndCursor targeting identifyCodeEditText.
        mobile = FormatUtils.removeSpaces(text);
        FormatUtils.formatWithSpacesAndCursor(binding.identifyCodeEditText, text, start, count);
    }

    public void updateSendButton() {
        // Enabled only for a valid number with no live countdown, so typing a valid number
        // mid-countdown keeps the control disabled.
        if (FormatUtils.isPhoneNumber(mobile) && (countdownSubscription == null || countdownSubscription.isUnsubscribed()))
            binding.identifyText.setEnabled(true);
        else
            binding.identifyText.setEnabled(false);
    }

    private void updateSubmitButton() {
        // Submit needs a valid stored number and non-empty text in mobileEditText.
        boolean match = FormatUtils.isPhoneNumber(mobile) && !TextUtils.isEmpty(binding.mobileEditText.getText().toString().trim());
        if (match)
            binding.nextText.setEnabled(true);
        else
            binding.nextText.setEnabled(false);
    }

    private void showError(String errorMsg) {
        // Null or empty messages are skipped; otherwise the text is shown with a leading asterisk.
        if (!TextUtils.isEmpty(errorMsg)) {
            binding.errorMsgText.setVisibility(View.VISIBLE);
            binding.errorMsgText.setText("*" + errorMsg);
        }
    }

    private void hideError() {
        // INVISIBLE keeps the error line's space reserved, so hiding it does not move other views.
        binding.errorMsgText.setVisibility(View.INVISIBLE);
    }

    public void showLoading() {
        // The isShowing checks make repeated show or hide calls harmless.
        if (loadingDialog != null && !loadingDialog.isShowing()) loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }
}
