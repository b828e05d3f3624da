/*
 * Drives a password-recovery screen around the stored mobile number, which setMobile fills and
 * every request reads. sendCodeClickListener requests a verification code. On success,
 * identifyCodeCallback runs a countdown on backText, then restores it after the last tick.
 * nextClickListener sends the typed code with the number, and forgetPasswordCallback then switches
 * to a SetPasswordFragment, passing the number under "mobile". Failures from either request show
 * the server message in errorMsgText.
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
import com.mivator.helper.RxHelper;
import com.mivator.login.activity.ChangePwdActivity;
import com.mivator.login.fragment.RetrievePasswordFragment;
import com.mivator.login.fragment.SetPasswordFragment;
import com.mivator.login.repository.LoginApi;
import com.mivator.main.R;
import com.mivator.main.databinding.FragmentRetrievePasswordBinding;

import rx.Subscription;
import rx.functions.Action1;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class RetrievePasswordPresenter {

    private final FragmentRetrievePasswordBinding binding;
    private final RetrievePasswordFragment fragment;
    private Subscription countdownSubscription;
    /**
     * Stays null until setMobile receives a valid number. The request listeners check it again
     * before sending.
     */
    private String mobile = null;

    public RetrievePasswordPresenter(RetrievePasswordFragment fragment, FragmentRetrievePasswordBinding binding){
        this.fragment = fragment;
        this.binding = binding;
    }

    private void hideError(){
        binding.errorMsgText.setVisibility(View.INVISIBLE);
    }

    private void updateButtonState(){
        // nextText is enabled only when a valid number was set and phoneEdit, which holds the
        // typed code, is non-blank after trimming.
        if(!FormatUtils.isPhoneNumber(mobile) || binding.phoneEdit.getText().toString().trim().length() <= 0){
            binding.nextText.setEnabled(false);
        }else{
            binding.nextText.setEnabled(true);
        }
    }

    public void setMobile(String mobile){
        // An invalid number leaves any previously stored mobile unchanged and only disables
        // backText.
        if(FormatUtils.isPhoneNumber(mobile)){
            this.mobile = mobile;
            binding.getCodeText.setText(FormatUtils.addSpaces(mobile));
            binding.backText.setEnabled(true);
        }else{
            binding.backText.setEnabled(false);
        }
    }

    private void showError(String msg){
        // A null or empty message leaves errorMsgText as it was.
        if(!TextUtils.isEmpty(msg)) {
            binding.errorMsgText.setVisibility(View.VISIBLE);
            binding.errorMsgText.setText("*" + msg);
        }
    }

//***********************View *****************
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The soft keyboard is hidden before the host activity handles back.
            KeyboardUtils.hideKeyboardIfActive(v.getContext());
            ((Activity)v.getContext()).onBackPressed();
        }
    };

    private HttpCallback<JsonCallback> identifyCodeCallback = new HttpCallback<JsonCallback>() {
        @Override
        public void onFailure(int responseCode, String responseMsg) {
            Log.d("RetrievePasswordFragmentListener", "mIdentifyCodeCallback==>onFailed...code="
                    + responseCode+", msg="+responseMsg);
            showError(responseMsg);
        }

        @Override
        public void onSuccess(JsonCallback response) {
            // Only a non-null response with success set starts the countdown. Any other body
            // changes nothing on screen.
            if (null != response && response.success) {
                Log.d("RetrievePasswordFragmentListener", "mForgetPasswordCallback==>onSucessed...rsp isSuccess="+response.success+", errorCode="
                        +response.code+", errorMessage="+response.desc);
                hideError();
                // The Subscription is kept in a field so the delayed runnable below can stop the
                // countdown.
                countdownSubscription = RxHelper.countdown(0L, 1000L, 59)
                        .doOnNext(new Action1() {
                            public void onTick(final Integer i) {
                                Log.d("RetrievePasswordFragmentListener", "countdown==>i=" + i);
                                // backText stays disabled on each tick and shows the remaining
                                // count.
                                binding.backText.setEnabled(false);
                                binding.backText.setText("重新发送("+i+")");
                                // At a tick value of 1 or less, a runnable posted one second later
                                // unsubscribes and restores backText to enabled with the
                                // send_identify_code text.
                                if (i <= 1) {
                                    ThreadUtils.postToMainDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The null and isUnsubscribed checks avoid acting on a
                                            // countdown that never started or has already been
                                            // stopped.
                                            if (null != countdownSubscription
                                                    && !countdownSubscription.isUnsubscribed()) {
                                                countdownSubscription.unsubscribe();
                                            }
                                            binding.backText.setEnabled(true);
                                            binding.backText.setText(binding.getRoot().getContext().getResources().
                                                    getString(R.string.send_identify_code));
                                        }

                                    }, 1000);
                                }
                            }

                            @Override
                            public void call(Object o) {
                                // Action1 is used raw, so call receives an Object and casts it to
                                // Integer before handing it to onTick.
                                onTick((Integer) o);
                            }
                        }).subscribe();
            }
        }
    };

    public View.OnClickListener sendCodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            binding.identifyPromptIcon.setSelected(false);
            // No request is made unless a valid number was stored through setMobile. subscribe()
            // is what starts the call.
            if(FormatUtils.isPhoneNumber(mobile)) {
                LoginApi.requestForgetPassword(mobile, identifyCodeCallback).subscribe();
            }
        }
    };

    private HttpCallback<JsonCallback> forgetPasswordCallback = new HttpCallback<JsonCallback>() {
        @Override
        public void onFailure(int responseCode, String responseMsg) {
            showError(responseMsg);
        }

        @Override
        public void onSuccess(JsonCallback response) {
            // The next fragment opens only on a successful body, and only when the fragment's host
            // is a ChangePwdActivity. That activity supplies the container id for the switch.
            if (null != response && response.success) {
                hideError();
                if(null != fragment){
                    Bundle arguments = new Bundle();
                    arguments.putString("mobile", mobile);
                    if (fragment.getContext() instanceof ChangePwdActivity) {
                        fragment.switchFragment(
                                (ChangePwdActivity)fragment.getContext(),
                                fragment, SetPasswordFragment.newInstance(),
                                ((ChangePwdActivity)fragment.getContext()).getFragmentContainerId(), arguments);
                    }
                }
            }
        }
    };


    public View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            KeyboardUtils.hideKeyboardIfActive(v.getContext());
            // The verification code is read from phoneEdit.
            String captcha = binding.phoneEdit.getText().toString().trim();
            // An invalid number or a blank code sends nothing.
            if(FormatUtils.isPhoneNumber(mobile) && captcha.length() > 0) {
                LoginApi.requestForgetConfirm(mobile, captcha, forgetPasswordCallback).subscribe();
            }
        }
    };

    public TextWatcher mobileTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit re-evaluates whether nextText can be pressed.
            updateButtonState();
        }
    };

    public View.OnTouchListener unselectTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            binding.identifyPromptIcon.setSelected(false);
            // Returning false leaves the touch unconsumed, so the view still gets its normal focus
            // and cursor handling.
            return false;
        }
    };

    public View.OnTouchListener selectTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returns false like unselectTouchListener, so the touch still reaches the view.
            binding.identifyPromptIcon.setSelected(true);
            return false;
        }
    };
}
