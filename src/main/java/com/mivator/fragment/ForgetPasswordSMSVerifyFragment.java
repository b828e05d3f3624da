/*
 * Runs the SMS-code step of the forgotten-password flow. The caller sets the mobile number and
 * listener first. init shows the number, starts a 60-second resend countdown and raises the
 * keyboard. Submitting sends the trimmed code with the number to the core under LoginManager's
 * tag, and the matching reply broadcast either passes ForgetVerify_OK to the listener or shows an
 * error toast. Resending asks the core for a new code and restarts the countdown, which keeps the
 * resend button disabled until it ends.
 */
package com.mivator.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.common.utils.ToastUtil;
import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.manager.LoginManager;
import com.mivator.service.util.LocalStringUtils;

/**
 * 忘记密码: the code sent by SMS is checked (FORGET_PASSWORD_SMS_VERIFICATION), then the reset step follows.
 */
public class ForgetPasswordSMSVerifyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Sent as TAG in the resend bundle.
     */
    private static final String TAG = "ForgetPasswordSMSVerifyFragment";
    private TextView mMobileTextView;
    private EditText mVerificationEdittext;
    private Button btnRepeatSms;
    private String mMobileNumber;
    private XyProgressBar mProgressBar;
    private ForgetPasswordFragment.IForgetPasswordListener mListerner;

    /**
     * Replaced on each startCountDown. The back button, a successful reply and onDestroy cancel
     * it.
     */
    public SMSCountDown smsCountDown;

    public void setOnListerner(ForgetPasswordFragment.IForgetPasswordListener listerner) {
        mListerner = listerner;
    }

    /**
     * Must be set before init runs, because init puts it on screen and every request sends it.
     */
    public void setMobileNumber(String mobileNumber) {
        mMobileNumber = mobileNumber;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register_verify_smscode;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, View parentView, Bundle extral) {
        mMobileTextView = (TextView) parentView.findViewById(R.id.mobile_number_id);
        ((TextView) parentView.findViewById(R.id.actionbar_title_text_id)).setText(R.string.input_verification_code);
        parentView.findViewById(R.id.actionbar_left_layout_id).setOnClickListener(this);
        parentView.findViewById(R.id.actionbar_right_layout_id).setOnClickListener(this);
        mVerificationEdittext = (EditText) parentView.findViewById(R.id.check_verification_text_id);
        btnRepeatSms = (Button) parentView.findViewById(R.id.btn_repeat_send_sms);
        btnRepeatSms.setOnClickListener(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mProgressBar = new XyProgressBar(getActivity());
        mMobileTextView.setText(mMobileNumber);
        // Started before onActivityCreated registers the receiver, so smsCountDown is set whenever
        // onReceive runs.
        startCountDown();
        showInputMethod();
    }

    private void startCountDown() {
        // 60 000 ms in 1 000 ms steps: onTick fires about once a second with the time left, and
        // onFinish fires after a minute.
        smsCountDown = new SMSCountDown(60 * 1000, 1000);
        smsCountDown.start();
        // Enabled again only in onFinish, so the button cannot start a new timer while an earlier
        // one is still counting.
        btnRepeatSms.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_left_layout_id:
                // Cancelled before leaving so that its ticks stop updating this screen's button.
                smsCountDown.cancel();
                finish();
                break;
            case R.id.actionbar_right_layout_id:
                String code = mVerificationEdittext.getText().toString().trim();
                // Checked after trim, so a code of only spaces counts as empty and nothing is
                // sent.
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showShortToastMessage(context, "验证码不能为空");
                    break;
                }
                // onReceive dismisses it whatever the result.
                mProgressBar.show();
                Bundle bundle = new Bundle();
                bundle.putString("manager_tag", LoginManager.TAG);
                // VALUE carries the mobile number and VALUE_1 the code, the same keys
                // ResetPasswordFragment uses.
                bundle.putString("VALUE", mMobileNumber);
                bundle.putString("VALUE_1", code);
                XYApplication.sendMessageToCore("FORGET_PASSWORD_SMS_VERIFICATION", bundle);
                break;
            case R.id.btn_repeat_send_sms:
                Bundle resend = new Bundle();
                resend.putString("manager_tag", LoginManager.TAG);
                resend.putString("VALUE", mMobileNumber);
                resend.putString("TAG", TAG);
                // Only FORGET_PASSWORD_SMS_VERIFICATION is in this screen's filter, so a reply to
                // this resend never reaches onReceive here.
                XYApplication.sendMessageToCore("FORGET_PASSWORD", resend);
                startCountDown();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("FORGET_PASSWORD_SMS_VERIFICATION");
    }

    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        mProgressBar.dismiss();
        // 0 means success, and DataBroadcast reads a missing type as 0 as well.
        if (type == 0) {
            smsCountDown.cancel();
            if (mListerner != null) {
                mListerner.onNavForgetPassword(ForgetPasswordFragment.ForgetEnum.ForgetVerify_OK);
            }
        } else {
            // The core's text in VALUE is shown, or the verification_failed string when that text
            // is empty.
            String msg = bundle.getString("VALUE");
            if (LocalStringUtils.isEmpty(msg)) {
                msg = getString(R.string.verification_failed);
            }
            ToastUtil.showShortToastMessage(getActivity(), msg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null only if init never ran. Cancelling stops onTick and onFinish from touching the
        // button after destruction.
        if (smsCountDown != null) {
            smsCountDown.cancel();
        }
    }

    public class SMSCountDown extends CountDownTimer {
        public SMSCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The seconds left are truncated, so with 42 700 ms remaining the button shows 42.
            btnRepeatSms.setText(getString(R.string.renew_request_verification_code, (int) (millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            // Only the end of the countdown allows another resend.
            btnRepeatSms.setEnabled(true);
            btnRepeatSms.setText(R.string.renew_request_verification_code_2);
        }
    }
}
