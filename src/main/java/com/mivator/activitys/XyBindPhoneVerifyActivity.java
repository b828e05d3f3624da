/*
 * Collects the SMS verification code for binding a phone number. It shows the number from the
 * launching intent's "VALUE" extra with a "+86 " prefix, caps input at six characters, and makes
 * the action-bar next-step text clickable only for exactly six digits. Tapping it shows a progress
 * dialog and sends the number and code to the core as "BIND_PHONE_VERIFY". The matching broadcast
 * reply dismisses the dialog and either opens XyBindPhonePassWordActivity with the number or shows
 * a toast with the error.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.manager.SettingManager;
import com.mivator.service.util.LocalStringUtils;
import com.common.utils.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XyBindPhoneVerifyActivity extends BaseActivity {

	private TextView mMobileTextView;
	private EditText mVerificationEdittext;
	/**
	 * Required length of the verification code: afterTextChanged cuts input down to it and enables
	 * the next step only at exactly this many characters.
	 */
	private static final int MOBILE_MAX = 6;
	private XyProgressBar mLoadingDialog;

	@Override
	protected void findViewById() {
		mMobileTextView = (TextView) findViewById(R.id.mobile_number_id);
		mVerificationEdittext = (EditText) findViewById(R.id.check_verification_text_id);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_register_verify_smscode;
	}

	@Override
	protected void init() {
		// The shown text, prefix included, is what gets sent as "VALUE" on submit and passed on to
		// the password screen, so changing the prefix changes those payloads too.
		mMobileTextView.setText("+86 "
				+ getIntent().getStringExtra("VALUE"));
		mLoadingDialog = new XyProgressBar(context);
		mVerificationEdittext.addTextChangedListener(mWatcher);
		FrameLayout root = (FrameLayout) findViewById(R.id.sms_verify_actionbar_id);
		root.setVisibility(View.GONE);
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		this.setActionBarTitleId(R.string.input_verification_code);
		mActionBarRightTxtView.setText(R.string.next_step);
		mActionBarRightTxtView.setVisibility(View.VISIBLE);
		// Starts gray; after the first edit the watcher switches it to blue and clickable, or to
		// black and not clickable.
		mActionBarRightTxtView.setTextColor(getResources().getColor(
				R.color.xy_gray_m));
	}

	@Override
	protected void onActionBarRightTextClick() {
		// Stays visible until a BIND_PHONE_VERIFY broadcast reaches onReceive, which dismisses it
		// whatever the result code.
		mLoadingDialog.show();
		Bundle args = new Bundle();
		args.putString("manager_tag", SettingManager.TAG);
		args.putString("VALUE", mMobileTextView.getText().toString());
		args.putString("VALUE_1", mVerificationEdittext.getText().toString().trim());
		XYApplication.sendMessageToCore(
				"BIND_PHONE_VERIFY", args);
	}

	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter intentFilte) {
		intentFilte.addAction("BIND_PHONE_VERIFY");
	}

	@Override
	public void onReceive(String action, int code, Bundle receiver) {
		if (action.equals("BIND_PHONE_VERIFY")) {
			mLoadingDialog.dismiss();
			// Code 0 means success; any other code shows the reply's "VALUE" text, or
			// verification_failed when that is empty.
			if (code == 0) {
				Intent intent = new Intent(this, XyBindPhonePassWordActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("VALUE", mMobileTextView.getText()
						.toString());
				intent.putExtras(bundle);
				startActivity(intent);
			} else {
				String value = receiver.getString("VALUE");
				if (LocalStringUtils.isEmpty(value)) {
					value = getString(R.string.verification_failed);
				}
				ToastUtil.showShortToastMessage(XyBindPhoneVerifyActivity.this, value);

			}
		}

	}

	private TextWatcher mWatcher = new TextWatcher() {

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
			int len = s.length();
			if (len > MOBILE_MAX) {
				// Drops extra characters, e.g. pasting 12345678 leaves 123456; the edit runs this
				// watcher again, which then sees length 6 and goes straight to the check below.
				s.delete(MOBILE_MAX, len);
			}
			// Both conditions are needed, e.g. "12a456" has length 6 but fails the digit check, so
			// the button stays disabled.
			if (s.length() == MOBILE_MAX && checkNumIsValid(s.toString())) {
				mActionBarRightTxtView.setTextColor(getResources().getColor(R.color.xy_blue));
				mActionBarRightTxtView.setClickable(true);
			} else {
				mActionBarRightTxtView.setTextColor(getResources().getColor(R.color.black));
				mActionBarRightTxtView.setClickable(false);
			}
		}

	};

	/**
	 * The pattern is anchored at both ends and needs at least one character, so only
	 * all-ASCII-digit strings pass and an empty string returns false.
	 */
	private static boolean checkNumIsValid(String number){
		Pattern p = Pattern.compile("^[0-9]+$");
		Matcher m = p.matcher(number);
		return m.find();
	}
}
