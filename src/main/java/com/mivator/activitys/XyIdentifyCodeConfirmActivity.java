/*
 * Confirms an SMS verification code in one of three modes, and offers a resend of the code after a
 * 60-second countdown. init reads the intent extras to pick the mode and the phone number, then
 * starts the countdown. A Timer thread ticks once per second and posts messages to a main-thread
 * Handler, which updates the resend button. The confirm button is enabled only while a code is
 * typed. Pressing it sends the code to the core under an action for the current mode. onReceive
 * handles the reply broadcast: on success it moves on to the next screen, and on failure it shows
 * a toast.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.manager.LoginManager;
import com.mivator.service.manager.SettingManager;
import com.mivator.service.model.entity.User;
import com.common.utils.ToastUtil;
import com.mivator.utils.UserCacheUtil;

import java.util.Timer;
import java.util.TimerTask;

public class XyIdentifyCodeConfirmActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText etIdentifyCode;
	private TextView tvMobile;
	private Button btSendCodeAgain;
	private String uploadAddress;
	private XyProgressBar mLoadingDialog;
	private String extra;
	/**
	 * True only when the INTENT_FLAG_CHANGE_MOBILE extra holds that exact string; it selects
	 * change-mobile confirmation over plain bind verification.
	 */
	private boolean isConfirmChangeBoundMobile;
	private Timer mTimer;
	/**
	 * Seconds left before a resend is allowed; scheduleFixedTimerTask sets it to 60, the timer
	 * thread reads it and mHandler decrements it on the main thread.
	 */
	private int countDown;
	private static final int WHAT_COUNT_DOWN = 0;
	private static final int WHAT_SEND_AGAIN = 1;
	/**
	 * A non-empty value puts the screen into forgot-password mode, which takes precedence over the
	 * change-mobile flag wherever both are checked.
	 */
	private String forgetPassword;

	/**
	 * Created on the main thread, so the background timer ticks become messages handled there,
	 * where the button can be changed.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == WHAT_COUNT_DOWN) {
				// Shows the current value, then decrements it: starting from 60, successive ticks
				// show 60, 59, and so on down to 1.
				btSendCodeAgain.setText(countDown + "秒后可重发验证码");
				btSendCodeAgain.setTextColor(getResources().getColor(
						R.color.xy_gray_m));
				btSendCodeAgain.setEnabled(false);
				countDown--;
			} else if (msg.what == WHAT_SEND_AGAIN) {
				btSendCodeAgain.setText("重新获取验证码");
				btSendCodeAgain.setTextColor(getResources().getColor(
						R.color.xy_blue_l));
				btSendCodeAgain.setEnabled(true);
				// Cancelling and clearing the timer ends this countdown; only
				// scheduleFixedTimerTask makes a new one.
				mTimer.cancel();
				mTimer = null;
			}
		}
	};

	@Override
	protected void findViewById() {
		tvMobile = (TextView) findViewById(R.id.tv_mobile);
		etIdentifyCode = (EditText) findViewById(R.id.et_identify_code);
		btSendCodeAgain = (Button) findViewById(R.id.bt_send_identify_code_again);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_confirm_identify_code;
	}

	@Override
	protected void init() {
		setActionBarTitleId(R.string.input_confirm_code);

		mLoadingDialog = new XyProgressBar(context);
		uploadAddress = getIntent().getStringExtra(
				"INTENT_FLAG_UPLOAD_ADDRESS");
		extra = getIntent().getStringExtra(
				"INTENT_FLAG_CHANGE_MOBILE");
		forgetPassword = getIntent().getStringExtra(
				"INTENT_FLAG_FORGET_PASSWORD");

		if (!TextUtils.isEmpty(extra)
				&& "INTENT_FLAG_CHANGE_MOBILE".equals(extra)) {
			isConfirmChangeBoundMobile = true;
		} else {
			isConfirmChangeBoundMobile = false;
		}

		String mobile;

		// In forgot-password mode the number comes from the cached user's bound mobile; otherwise
		// the caller passes it as the VALUE extra.
		if (!TextUtils.isEmpty(forgetPassword)) {
			User user = UserCacheUtil.getUser(this);
			mobile = user.getBindingMobile().getMobileNumber();
		} else {
			mobile = getIntent().getStringExtra("VALUE");
		}

		tvMobile.setText(mobile);

		etIdentifyCode.addTextChangedListener(mTextWatcher);
		btSendCodeAgain.setOnClickListener(this);

		// The countdown starts on entry, so the resend button is disabled for the first 60
		// seconds.
		scheduleFixedTimerTask();
	}

	private TextWatcher mTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// The confirm button is enabled only while the trimmed code is non-empty; whitespace
			// alone keeps it disabled.
			String code = etIdentifyCode.getText().toString().trim();
			if (!TextUtils.isEmpty(code)) {
				actionBarRightImage2
						.setImageResource(R.drawable.selector_confirm_button_bg);
				mActionBarRightLayout.setClickable(true);
			} else {
				actionBarRightImage2.setImageResource(R.drawable.confirm_disable);
				mActionBarRightLayout.setClickable(false);
			}
		}
	};

	@Override
	protected boolean isShowRightImage() {
		return true;
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		mActionBarRightTxtView.setVisibility(View.GONE);
		actionBarRightImage.setVisibility(View.GONE);
		actionBarRightImage2.setImageResource(R.drawable.confirm_disable);
		actionBarRightImage2.setVisibility(View.VISIBLE);
		// Starts disabled, with the greyed image, until mTextWatcher sees input.
		mActionBarRightLayout.setClickable(false);
	}

	@Override
	protected void onActionBarRightClick() {
		super.onActionBarRightTextClick();
		String code = etIdentifyCode.getText().toString().trim();
		// Mode order: forgot-password first, then change-mobile, otherwise plain bind
		// verification; each sends the code and waits for its own reply action.
		if (!TextUtils.isEmpty(forgetPassword)) {
			confirmForgetPasswordVerifyCode(code);

		} else {
			if (!isConfirmChangeBoundMobile) {
				confirmIdentifyCode(code);
			} else {
				changeMobileConfirm(code);
			}
		}
	}

	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter intentFilter) {
		intentFilter.addAction("BIND_PASSWORD");
		intentFilter.addAction("FORGET_PASSWORD");
		intentFilter.addAction("BIND_PHONE_VERIFY");
		intentFilter.addAction("CHANGE_MOBILE_CONFIRM");
		intentFilter
				.addAction("FORGET_PASSWORD_SMS_VERIFICATION");
	}

	@Override
	public void onReceive(String action, int flag, Bundle bundle) {
		// Every reply, success or failure, dismisses the progress dialog first.
		cancelLoadingDialog();
		if (flag == 0) {
			// Resend acknowledgements need no screen change, since the countdown was already
			// restarted when the button was tapped.
			if (action.equals("BIND_PASSWORD")
					|| action.equals("FORGET_PASSWORD")) {
				// a code was resent; nothing else to do
			} else if (action.equals("BIND_PHONE_VERIFY")
					|| action.equals("CHANGE_MOBILE_CONFIRM")) {
				Intent intent = new Intent(XyIdentifyCodeConfirmActivity.this,
						XyBindPhonePassWordActivity.class);
				intent.putExtra("VALUE", tvMobile.getText().toString()
						.trim());
				intent.putExtra("INTENT_FLAG_UPLOAD_ADDRESS",
						uploadAddress);
				// CODE is a boolean passed on unchanged from this screen's own intent, defaulting
				// to false.
				intent.putExtra("CODE",
						this.getIntent().getBooleanExtra("CODE",
								false));
				startActivity(intent);
				finish();
			} else if (action.equals("FORGET_PASSWORD_SMS_VERIFICATION")) {
				Intent intent = new Intent(this,
						XyBindPhoneForgetPWActivity.class);
				startActivity(intent);
				finish();
			}
		} else {
			// On failure, the reason text under VALUE is shown as a short toast.
			String failedReason = bundle.getString("VALUE");
			ToastUtil.showShortToastMessage(this, failedReason);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		case R.id.bt_send_identify_code_again:
			// Resend picks its request by mode: the forgot-password resend goes through
			// LoginManager, the bind resend through SettingManager, and both use the displayed
			// number.
			if (!TextUtils.isEmpty(forgetPassword)) {
				forgetPasswordVerifyCode(tvMobile.getText().toString().trim());

			} else {
				sendIdentifyCodeAgain(tvMobile.getText().toString().trim());
			}

			// The button stays disabled for the whole countdown, so this click only arrives after
			// the previous timer has been cancelled and cleared.
			scheduleFixedTimerTask();
			break;
		}
	}

	private void scheduleFixedTimerTask() {
		countDown = 60;
		mTimer = new Timer();
		// Ticks at once and then every 1000 ms: starting from 60 that gives 60 countdown ticks,
		// then the tick that re-enables resend about a minute after the start.
		mTimer.scheduleAtFixedRate(new MyTimerTask(), 0, 1000);
	}

	private class MyTimerTask extends TimerTask {

		@Override
		public void run() {
			// Runs on the Timer thread and only posts messages; all view changes happen in
			// mHandler.
			if (countDown > 0) {
				mHandler.sendEmptyMessage(WHAT_COUNT_DOWN);

			} else {

				mHandler.sendEmptyMessage(WHAT_SEND_AGAIN);

			}
		}
	}

	private void forgetPasswordVerifyCode(String mobile) {

		// Only this request shows the progress dialog; onReceive dismisses it when the reply
		// arrives.
		processDialog();
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", LoginManager.TAG);
		bundle.putString("VALUE", mobile);
		XYApplication.sendMessageToCore("FORGET_PASSWORD",
				bundle);
	}

	private void sendIdentifyCodeAgain(String mobile) {
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", SettingManager.TAG);
		bundle.putString("VALUE", mobile);
		XYApplication.sendMessageToCore("BIND_PASSWORD",
				bundle);

	}

	private void confirmIdentifyCode(String code) {

		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", SettingManager.TAG);
		bundle.putString("VALUE", code);
		XYApplication.sendMessageToCore("BIND_PHONE_VERIFY",
				bundle);
	}

	private void changeMobileConfirm(String code) {
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", SettingManager.TAG);
		bundle.putString("VALUE", code);
		XYApplication.sendMessageToCore(
				"CHANGE_MOBILE_CONFIRM", bundle);
	}

	private void confirmForgetPasswordVerifyCode(String code) {
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", LoginManager.TAG);
		User user = UserCacheUtil.getUser(this);
		// The mobile sent here comes from the cached user rather than the displayed text, and the
		// typed code goes alongside it under VALUE_1.
		bundle.putString("VALUE", user.getBindingMobile()
				.getMobileNumber());
		bundle.putString("VALUE_1", code);
		XYApplication.sendMessageToCore(
				"FORGET_PASSWORD_SMS_VERIFICATION", bundle);
	}

	private void processDialog() {
		mLoadingDialog.show();
	}

	private void cancelLoadingDialog() {
		mLoadingDialog.dismiss();
	}
}
