/*
 * Sets a new password after the bound-phone forgot-password verification. The user types the
 * password twice; the action bar's done text starts grey and unclickable, and mWatcher2 enables it
 * once the second field holds at least MOBILE_MIN characters. Tapping it hides the keyboard,
 * checks that both entries match, and sends the cached bound number and the first entry to the
 * core as "RESET_PASSWORD", showing a loading dialog that onReceive dismisses. On success the user
 * is taken back to XyBindSetupActivity.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.manager.LoginManager;
import com.mivator.service.util.LocalStringUtils;
import com.common.utils.ToastUtil;
import com.common.utils.KeyboardUtils;
import com.mivator.utils.UserCacheUtil;

public class XyBindPhoneForgetPWActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Shown when the reset request is sent and dismissed first thing in onReceive.
	 */
	private XyProgressBar mLoadingDialog;
	private EditText mForgetPassword1;
	private EditText mForgetPassword2;
	/**
	 * Both fields are cut back to MOBILE_MAX characters; only the second field's length is
	 * compared against MOBILE_MIN.
	 */
	private final static int MOBILE_MAX = 16 ;
	private final static int MOBILE_MIN = 6 ;

	@Override
	protected void findViewById() {
		mForgetPassword1 = (EditText) findViewById(R.id.froget_password1_id);
		mForgetPassword2 = (EditText) findViewById(R.id.forget_password2_id);
		mForgetPassword1.addTextChangedListener(mWatcher1);
		mForgetPassword2.addTextChangedListener(mWatcher2);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_reset_password;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	protected void init() {
		mLoadingDialog = new XyProgressBar(context);
	}

	@Override
	protected boolean isShowRightImage() {
		return false;
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		setActionBarTitleId(R.string.reset_password);
		mActionBarRightTxtView.setText(R.string.common_done);
		mActionBarRightTxtView.setVisibility(View.VISIBLE);
		mActionBarRightTxtView.setTextColor(getResources().getColor(R.color.xy_gray_m));
		// Starts disabled; mWatcher2 is what enables it, so the done action waits until the second
		// field reaches MOBILE_MIN characters.
		mActionBarRightTxtView.setClickable(false);
	}

	@Override
	protected void onActionBarRightTextClick() {
		KeyboardUtils.hideKeyboardIfActive(context);
		// VALUE is the bound number from the cached user, not anything typed here; VALUE_1 is the
		// first field, which checkBeforeVerify has made sure equals the second. TYPE
		// "bind_forget_reset" goes with the request to LoginManager.
		if (checkBeforeVerify()) {
			mLoadingDialog.show();
			Bundle bundle = new Bundle();
			bundle.putString("manager_tag", LoginManager.TAG);
			bundle.putString("VALUE", UserCacheUtil.getUser(this)
					.getBindingMobile().getMobileNumber());
			bundle.putString("VALUE_1", mForgetPassword1.getText().toString()
					.trim());
			bundle.putString("TYPE", "bind_forget_reset");
			XYApplication.sendMessageToCore(
					"RESET_PASSWORD", bundle);
		}
	}

	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		filter.addAction("RESET_PASSWORD");
	}

	/**
	 * Result code 0 means success: the setup screen is started with FLAG_ACTIVITY_CLEAR_TOP, which
	 * closes activities above an existing instance of it in the task. Otherwise the reply's VALUE
	 * string is shown, falling back to common_failed when empty.
	 */
	@Override
	public void onReceive(String action, int resultCode, Bundle data) {
		mLoadingDialog.dismiss();
		String msg;
		if (resultCode == 0) {
			if (action.equals("RESET_PASSWORD")) {
				Intent intent = new Intent(XyBindPhoneForgetPWActivity.this,
						XyBindSetupActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		} else {
			msg = data.getString("VALUE");
			if (LocalStringUtils.isEmpty(msg)) {
				msg = getString(R.string.common_failed);
			}
			ToastUtil.showShortToastMessage(this, msg);
		}
	}

	/**
	 * Compares trimmed entries and nothing else; emptiness is not checked here, so "abc123 " and
	 * "abc123" count as equal.
	 */
	private boolean checkBeforeVerify() {
		boolean flag = false;
		if (!mForgetPassword1.getText().toString().trim()
				.equals(mForgetPassword2.getText().toString().trim())) {
			ToastUtil.showShortToastMessage(XyBindPhoneForgetPWActivity.this,
					"两次输入的密码不一致");
		} else {
			flag = true;
		}
		return flag;
	}

	private TextWatcher mWatcher1 = new TextWatcher() {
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
			// Truncation fires this watcher once more; the second pass finds exactly MOBILE_MAX
			// characters and stops.
			final int len = s.length();
			if (len > MOBILE_MAX) {
				s.delete(MOBILE_MAX, len);
			}
		}
	} ;
	private TextWatcher mWatcher2 = new TextWatcher() {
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
			final int len = s.length();
			if (len > MOBILE_MAX) {
				s.delete(MOBILE_MAX, len);
			}
			// Checked after truncation, so a 20-character paste becomes 16 and enables the button,
			// while anything under 6 characters disables it. The first field's length plays no
			// part.
			if(s.length() >= MOBILE_MIN){
				mActionBarRightTxtView.setTextColor(getResources().getColor(R.color.xy_blue));
				mActionBarRightTxtView.setClickable(true);
			}else {
				mActionBarRightTxtView.setTextColor(getResources().getColor(R.color.xy_gray_m));
				mActionBarRightTxtView.setClickable(false);
			}
		}
	} ;
	
}
