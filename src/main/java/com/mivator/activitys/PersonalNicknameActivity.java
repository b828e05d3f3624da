/*
 * Edits one text value of the signed-in user: the nickname when the "TYPE" extra is 1, otherwise
 * the verified reason. The field starts with the cached value and the cursor at its end. The right
 * action validates the text and sends USER_BASIC_INFO_MODIFY to the core; onReceive then either
 * returns the new text as the result and finishes, or shows the error. Leaving with unsaved
 * changes, for type 1 or 9, asks for confirmation through a warning dialog whose OK button
 * finishes the screen.
 */
package com.mivator.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.EditText;

import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.application.XYApplication;
import com.mivator.controller.LoginController;
import com.mivator.main.R;
import com.mivator.service.manager.SettingManager;
import com.mivator.service.util.LocalStringUtils;
import com.common.utils.ToastUtil;
import com.common.utils.KeyboardUtils;
import com.mivator.utils.UserCacheUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PersonalNicknameActivity extends BaseActivity {

	private EditText mEditText;
	/**
	 * Built on first use in processBackEvent and reused for later back presses.
	 */
	private Dialog mCleanCacheDialog = null;
	/**
	 * 1 selects nickname mode. A launch without "TYPE" gives -1, and every value other than 1
	 * selects verified-reason mode, though processBackEvent guards unsaved edits only for 1 and 9.
	 */
	private int type = 0;

	@Override
	protected void findViewById() {
		mEditText = (EditText) findViewById(R.id.personal_nickname_edit_id);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_personal_nickname;
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		actionBarRightImage.setVisibility(View.GONE);
		actionBarRightImage3.setVisibility(View.VISIBLE);
	}

	@Override
	protected boolean isShowRightImage() {
		return true;
	}

	@Override
	protected void init() {

		if (getIntent() != null) {
			type = getIntent().getIntExtra("TYPE", -1);
		}
		String txtName;
		if (type == 1) {
			setActionBarTitleId(R.string.personal_nickname_modify);
			txtName = UserCacheUtil.getUserNickName();
		} else {
			setActionBarTitleId(R.string.personal_verifed_modify);
			txtName = UserCacheUtil.getVerifiedReason();
		}
		mEditText.setText(txtName);
		CharSequence text = mEditText.getText();
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}

	@Override
	protected void onActionBarRightClick() {
		KeyboardUtils.hideKeyboardIfActive(this);

		String nickName = mEditText.getText().toString();

		// Text equal to the cached nickname closes the screen without sending a request.
		if (!UserCacheUtil.getUserNickName().equals(nickName)) {
			// The loading bar is shown before validation, so each rejected branch below has to
			// dismiss it again.
			showLoadingBar();

			Bundle bundle = new Bundle();
			bundle.putString("manager_tag", SettingManager.TAG);

			if (type == 1) {
				bundle.putString("TYPE", "nickname");
			} else {
				bundle.putString("TYPE", "verified");
			}

			bundle.putString("VALUE", nickName);

			// An empty value and, in nickname mode, an invalid nickname are rejected locally.
			// Only valid text reaches the core.
			if ("".equals(nickName)) {
				dismissLoadingBar();
				ToastUtil.showShortToast(this, R.string.personal_nickname_hint_empty);
			} else if (type == 1 && !checkNickNameIsValid(nickName)) {
				dismissLoadingBar();
				ToastUtil.showShortToast(this, R.string.personal_nickname_hint);
			} else {
				XYApplication.sendMessageToCore("USER_BASIC_INFO_MODIFY", bundle);
			}

		} else {
			finish();
		}
	}

	@Override
	protected void onActionBarLeftClick() {
		processBackEvent();

	}

	/**
	 * Compares the field with the cached value for the current mode. When they differ, the result
	 * is set to RESULT_OK with the unchanged cached value before the dialog is shown, so
	 * confirming the discard returns the old text; cancelling keeps the screen open. Other types
	 * finish at once.
	 */
	private void processBackEvent() {
		String nickName = mEditText.getText().toString();

		if (type == 1) {
			if (!UserCacheUtil.getUserNickName().equals(nickName)) {
				dismissLoadingBar();
				if (mCleanCacheDialog == null) {

					mCleanCacheDialog = DialogFactory.createWarningDialog(this, 0, 0, null,
							getString(R.string.common_giveup), getString(R.string.common_ok),
							getString(R.string.common_no), 0, listener);
				}
				mCleanCacheDialog.show();

				Intent intent = new Intent();
				intent.putExtra("VALUE", UserCacheUtil.getUserNickName());
				setResult(RESULT_OK, intent);
			} else {
				finish();
			}
		} else if (type == 9) {
			if (!nickName.equals(UserCacheUtil.getVerifiedReason())) {
				dismissLoadingBar();
				if (mCleanCacheDialog == null) {
					mCleanCacheDialog = DialogFactory.createWarningDialog(this, 0, 0, null,
							getString(R.string.common_giveup), getString(R.string.common_ok),
							getString(R.string.common_no), 0, listener);
				}
				mCleanCacheDialog.show();

				Intent intent = new Intent();
				intent.putExtra("VALUE", UserCacheUtil.getVerifiedReason());
				setResult(RESULT_OK, intent);
			} else {
				finish();
			}

		} else {
			finish();
		}
	}

	DialogFactory.WarningDialogListener listener = new DialogFactory.WarningDialogListener() {

		@Override
		public void onWarningDialogOK(int result) {
			PersonalNicknameActivity.this.finish();
		}

		@Override
		public void onWarningDialogCancel(int result) {
		}

		@Override
		public void onWarningDialogMiddle(int result) {
		}

	};

	@Override
	public void onReceive(String key, int code, Bundle bundle) {
		if (key.equals("USER_BASIC_INFO_MODIFY")) {
			dismissLoadingBar();
			// A code of 0 means success. The result carries the untrimmed text, while in nickname
			// mode LoginController receives the trimmed nickname.
			if (code == 0) {
				Intent intent = new Intent();
				intent.putExtra("VALUE", mEditText.getText().toString());

				String nickname = mEditText.getText().toString().trim();
				if (type == 1) {
					LoginController.getInstance().setNickname(nickname);
				}

				setResult(RESULT_OK, intent);
				finish();
			} else {
				String error = bundle.getString("VALUE");
				if (LocalStringUtils.isEmpty(error)) {
					error = getString(R.string.common_failed);
				}
				ToastUtil.showShortToastMessage(this, error);
			}
		}
	}

	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		filter.addAction("USER_BASIC_INFO_MODIFY");
	}

	/**
	 * The whole string must consist of ASCII letters, digits, hyphen, underscore or CJK ideographs
	 * from U+4E00 to U+9FA5; the anchors make find act as a full match. "小明_01" passes, while "a
	 * b" fails on the space.
	 */
	private boolean checkNickNameIsValid(String nickName) {
		boolean isValid = true;
		String regex = "^[-_a-zA-Z0-9\u4e00-\u9fa5]+$";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(nickName);

		isValid = matcher.find();

		return isValid;
	}

}
