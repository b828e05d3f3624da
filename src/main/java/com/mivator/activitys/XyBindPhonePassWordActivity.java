/*
 * Takes the verification code for binding a phone number and completes the binding. init reads the
 * mobile number, a login flag and an optional upload flag from the launching intent; the watcher
 * enables the confirm image for 6 to 16 allowed characters, and tapping it sends the code to the
 * core as "BIND_PHONE_PASSWORD". On success onReceive stores the number as the cached user's bound
 * mobile, then either uploads the device contacts as "UPLOAD_ADDRESS" and waits for that reply, or
 * leaves the screen at once. The back key and the action bar's left layout are disabled, so the
 * screen is left through these results.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.XyKeyValueModel;
import com.mivator.service.manager.SettingManager;
import com.mivator.service.manager.UserManager;
import com.mivator.service.model.entity.IosUserMobileAddressbook;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.vo.mobile.MobileNumber;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.ui.util.ContactUtils;
import com.common.utils.ToastUtil;
import com.mivator.utils.UserCacheUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XyBindPhonePassWordActivity extends BaseActivity {
	private EditText mPasswordTextView;
	private XyProgressBar mLoadingDialog;
	/**
	 * Number from the "VALUE" intent extra; written into the cached user once the bind succeeds.
	 */
	private String mMobileNum;
	/**
	 * From the "CODE" extra: when true, a successful bind without contact upload just finishes
	 * this screen instead of opening the setup screen.
	 */
	private boolean isLogin;
	/**
	 * A non-empty "INTENT_FLAG_UPLOAD_ADDRESS" extra means contacts are uploaded after a
	 * successful bind.
	 */
	private String uploadAddress;
	private final static int MOBILE_MAX = 16 ;
	private final static int MOBILE_MIN = 6 ;
	@Override
	protected void findViewById() {
		mPasswordTextView = (EditText) findViewById(R.id.bind_password_content_id);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_bind_phone_password;
	}

	@Override
	protected void init() {
		isLogin = getIntent().getBooleanExtra("CODE", false);
		mMobileNum = getIntent().getStringExtra("VALUE");
		setActionBarTitleId(R.string.bind_phone_password_title);
		mLoadingDialog = new XyProgressBar(context);
		mPasswordTextView.addTextChangedListener(mWatcher);
		uploadAddress = getIntent().getStringExtra("INTENT_FLAG_UPLOAD_ADDRESS");
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		setActionBarTitleId(R.string.input_verification_code);
		mActionBarRightTxtView.setVisibility(View.GONE);
		actionBarRightImage.setVisibility(View.GONE);
		actionBarRightImage2.setImageResource(R.drawable.confirm_disable);
		actionBarRightImage2.setVisibility(View.VISIBLE);
		// Confirm starts disabled with the disabled image; mWatcher switches both image and layout
		// on when the text becomes valid.
		mActionBarRightLayout.setClickable(false);
		// Hiding the left layout, together with onKeyDown swallowing back, leaves no back
		// navigation from this screen.
		findViewById(R.id.actionbar_left_layout_id).setVisibility(View.GONE);
	}

	@Override
	protected boolean isShowRightImage() {
		return true;
	}

	@Override
	protected void onActionBarRightClick() {
		// Relies on mWatcher having enabled the right layout; the text is not re-checked before
		// sending.
		mLoadingDialog.show();
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", SettingManager.TAG);
		bundle.putString("VALUE", mPasswordTextView.getText()
				.toString().trim());
		XYApplication.sendMessageToCore("BIND_PHONE_PASSWORD",
				bundle);
	}

	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		filter.addAction("BIND_PHONE_PASSWORD");
		filter.addAction("UPLOAD_ADDRESS");
	}

	@Override
	public void onReceive(String action, int resultCode, Bundle data) {
		String msg;
		if (resultCode == 0) {
			if (action.equals("BIND_PHONE_PASSWORD")) {
				// 存储本地已绑定的手机号码
				MobileNumber mobileNumber = new MobileNumber();
				// A new MobileNumber holding mMobileNum replaces the cached user's bound mobile
				// and the user is saved, so the other bind screens that read getBindingMobile see
				// this number.
				User user = UserCacheUtil.getUser(this);
				user.setBindingMobile(mobileNumber);
				user.getBindingMobile().setMobileNumber(mMobileNum);
				UserManager.saveUserInfo(this, user);
				// With the upload flag the loading dialog stays up; it is dismissed when the
				// "UPLOAD_ADDRESS" reply arrives.
				if(!TextUtils.isEmpty(uploadAddress)){
					ArrayList<IosUserMobileAddressbook> dataList;
					dataList = ContactUtils.getContactList(this);
					upLoadContacts(dataList);
				}else{
					mLoadingDialog.dismiss();
					// When isLogin is true the screen just finishes; otherwise the user is sent to
					// the setup screen.
					if (!isLogin) {
						goSettingHome();
					} else {
						finish();
					}
				}
			}else if(action.equals("UPLOAD_ADDRESS")){
				mLoadingDialog.dismiss();
				goSettingHome();
			}
		} else {
			// A failure from either action dismisses the dialog and shows the reply's VALUE, or
			// common_failed when that is empty.
			mLoadingDialog.dismiss();
			msg = data.getString("VALUE");
			if (LocalStringUtils.isEmpty(msg)) {
				msg = getString(R.string.common_failed);
			}
			ToastUtil.showShortToastMessage(this, msg);
		}
	}

	/**
	 * FLAG_ACTIVITY_CLEAR_TOP brings back an existing setup screen by closing those above it, and
	 * finish removes this one too.
	 */
	private void goSettingHome() {
		Intent intent = new Intent(XyBindPhonePassWordActivity.this,
				XyBindSetupActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	private static boolean checkIsValid(String pw) {
		String regEx = "^[-_a-zA-Z0-9\u4e00-\u9fa5]+$";
		Pattern pat = Pattern.compile(regEx);
		Matcher mat = pat.matcher(pw);
		return mat.find();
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
			final int len = s.length();
			if (len > MOBILE_MAX) {
				s.delete(MOBILE_MAX, len);
			}
			// Checked after truncation: a valid code of 6 to 16 characters enables the confirm
			// image and layout, anything else disables them.
			if (s.length() >= MOBILE_MIN && checkIsValid(s.toString())) {
				actionBarRightImage2.setImageResource(R.drawable.selector_confirm_button_bg);
				mActionBarRightLayout.setClickable(true);
			} else {
				actionBarRightImage2.setImageResource(R.drawable.confirm_disable);
				mActionBarRightLayout.setClickable(false);
			}
		}
	};
	/**
	 * Sends the contact list as VALUE and the "UploadAddressState" setting model, with boolValue
	 * set to true, as VALUE_1 to SettingManager under "UPLOAD_ADDRESS".
	 */
	private void upLoadContacts(ArrayList<IosUserMobileAddressbook> dataList){
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", SettingManager.TAG);
		bundle.putSerializable("VALUE", dataList);
		XyKeyValueModel key = (XyKeyValueModel) UserCacheUtil.getUserSetting().get("UploadAddressState");
		key.boolValue= true;
		bundle.putParcelable("VALUE_1",key);
		XYApplication.sendMessageToCore("UPLOAD_ADDRESS",
				bundle,1);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed without action; every other key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
