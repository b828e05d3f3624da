/*
 * Backs the first step of changing a bound mobile number, wiring the fragment's views to the
 * public listeners and watcher; setMobile supplies the current number that the send and next
 * checks both read. Tapping send calls LoginNavigator.verifyUser, and a successful reply starts an
 * RxHelper countdown that keeps identifyText disabled and relabeled until resetSendButton restores
 * it. Tapping next sends the edit text's content through LoginApi.requestChangeMobileOldConfirm,
 * and on success the host activity swaps in ChangeNewMobileFragment. Both request callbacks share
 * showError and hideError on errorMsgText, while countdownSubscription and counting are the state
 * shared between the countdown and its reset.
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
import com.mivator.login.LoginNavigator;
import com.mivator.login.activity.ChangeMobileActivity;
import com.mivator.login.callback.DeleteRecentCallback;
import com.mivator.login.callback.IgnoredResponseCallback;
import com.mivator.login.fragment.ChangeNewMobileFragment;
import com.mivator.login.fragment.ChangeOldMobileFragment;
import com.mivator.login.repository.LoginApi;
import com.mivator.helper.RxHelper;
import com.mivator.main.R;
import com.mivator.main.databinding.FragmentChangeOldMobileBinding;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 渲染老手机号Fragment的数据逻辑处理
 */

public class ChangeOldMobilePresenter {
    private final ChangeOldMobileFragment fragment;
    private final FragmentChangeOldMobileBinding binding;
    /**
     * Held so resetSendButton can stop the countdown started by sendCodeCallback.
     */
    private Subscription countdownSubscription;
    private boolean counting = false;
    /**
     * Written only by setMobile; both the send and next checks validate this value with
     * FormatUtils.isPhoneNumber.
     */
    private String mobile;
    public ChangeOldMobilePresenter(ChangeOldMobileFragment fragment, FragmentChangeOldMobileBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }
    /**重新设置发送按钮Unsubscribe + text + endable */
    private void resetSendButton() {
        // Unsubscribing first stops later ticks from disabling and relabeling the button again
        // after it has been restored.
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
        counting = false;
        binding.identifyText.setEnabled(true);
        binding.identifyText.setText(binding.getRoot().getContext().getResources().getString(R.string.send_identify_code));
    }

    //发送验证码监听
    public View.OnClickListener sendCodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clears the prompt highlight that touchListener set on touch down.
            binding.identifyPromptImage.setSelected(false);
            // Nothing is sent unless setMobile stored a valid number, and no error is shown in
            // that case.
            if(FormatUtils.isPhoneNumber(mobile)){
                LoginNavigator.verifyUser(mobile,sendCodeCallback);
            }
        }
    };
    //发送成功后textView显示剩余秒数
    private HttpCallback<DeleteRecentCallback> sendCodeCallback = new HttpCallback<DeleteRecentCallback>() {
        @Override
        public void onFailure(int code, String msg) {
            showError(msg);
        }
        @Override
        public void onSuccess(DeleteRecentCallback rsp) {
            // A reply without success set leaves the button and error text as they are.
            if (rsp != null && rsp.success) {
                hideError();
                // Each emitted value i is written into the label as the remaining count, so i=5
                // shows 重新发送(5).
                countdownSubscription = RxHelper
                        .countdown(0L, 1000L, 59)
                        .doOnNext(new Action1<Integer>() {
                            @Override
                            public void call(Integer i) {
                                tick(i);
                            }
                            public void tick(Integer i) {
                                Log.d("ChangeOldMobileFragmentListener", "countdown==>i=" + i);
                                int remains = i;
                                // Set on every tick so the flag stays true for the whole
                                // countdown.
                                counting = true;
                                binding.identifyText.setEnabled(false);
                                binding.identifyText.setText("重新发送(" + remains + ")");
                                // When the count reaches 1 the reset is posted one second later,
                                // giving that last value a full second on screen before the send
                                // text returns.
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
    //按下时验证码图标的选中效果
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false lets the view handle the touch normally, so the click still fires.
            binding.identifyPromptImage.setSelected(true);
            return false;
        }
    };

    /**更新下一步按钮Endable*/
    private void updateNextButton() {
        // Requires both a valid stored number and non-empty text in mobileEditText; either one
        // missing disables next.
        if (FormatUtils.isPhoneNumber(mobile) && !TextUtils.isEmpty(binding.mobileEditText.getText().toString().trim())) {
            binding.nextText.setEnabled(true);
        } else {
            binding.nextText.setEnabled(false);
        }
    }
    //监听EditText的变化，实时更新按钮Endable
    public TextWatcher mobileWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
        @Override
        public void afterTextChanged(Editable s) {
            updateNextButton();
        }
    };
    //下一步的监听
    public View.OnClickListener nextClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            KeyboardUtils.hideKeyboardIfActive(v.getContext());
            binding.identifyPromptImage.setSelected(false);

            // This local shadows the field: the typed text is what gets sent, while the stored
            // field is what is checked as a phone number.
            String mobile = binding.mobileEditText.getText().toString().trim();
            if (FormatUtils.isPhoneNumber(ChangeOldMobilePresenter.this.mobile) && !TextUtils.isEmpty(mobile)) {
                LoginApi.requestChangeMobileOldConfirm(mobile, nextCallback).subscribe();
            }
        }
    };
    //下一步的回调
    private HttpCallback<IgnoredResponseCallback> nextCallback = new HttpCallback<IgnoredResponseCallback>() {
        @Override
        public void onFailure(int code, String msg) {
            showError(msg);
        }
        @Override
        public void onSuccess(IgnoredResponseCallback rsp) {
            if (rsp != null && rsp.success) {
                hideError();
                if (fragment != null) {
                    // Casts the host to ChangeMobileActivity for its container id, so this
                    // presenter must live in that activity; the send button is reset after the
                    // switch so a running countdown stops.
                    fragment.switchFragment(fragment.getActivity(),fragment,ChangeNewMobileFragment.newInstance(), ((ChangeMobileActivity)fragment.getActivity()).getFragmentContainerId());
                    resetSendButton();
                }
            }
        }
    };

    //添加错误信息
    private void showError(String errorMsg) {
        // Null or empty messages are ignored, leaving any earlier error visible.
        if (!TextUtils.isEmpty(errorMsg)) {
            binding.errorMsgText.setVisibility(View.VISIBLE);
            binding.errorMsgText.setText("*" + errorMsg);
        }
    }
    //错误信息不显示
    private void hideError() {
        // INVISIBLE rather than GONE keeps the message's space in the layout, so the form does not
        // shift.
        binding.errorMsgText.setVisibility(View.INVISIBLE);
    }

    //设置得到的mobile显示到页面
    public void setMobile(String mobile) {
        // An empty value disables sending and keeps whatever number was stored before.
        if (!TextUtils.isEmpty(mobile)) {
            this.mobile = mobile;
            binding.mobileText.setText(FormatUtils.addSpaces(mobile));
            binding.identifyText.setEnabled(true);
        } else {
            binding.identifyText.setEnabled(false);
        }
    }
}
