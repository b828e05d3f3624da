/*
 * Edits the signed-in user's interests text, loaded from the cached user, and submits it to the
 * core as a USER_BASIC_INFO_MODIFY message. Before sending, the text is limited to 12
 * space-separated entries. The reply arrives in onReceive, which returns the sent text to the
 * caller on success or shows the error. Leaving with text that differs from the cached interests
 * brings up a discard prompt whose OK closes the screen.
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
import com.mivator.main.R;
import com.mivator.service.manager.SettingManager;
import com.mivator.service.model.entity.User;
import com.mivator.service.util.LocalStringUtils;
import com.common.utils.ToastUtil;
import com.common.utils.KeyboardUtils;
import com.mivator.utils.UserCacheUtil;

/** 兴趣爱好修改 */
public class PersonalInterestsActivity extends BaseActivity {

	private EditText mEditText;
	/**
	 * Text captured at submit time; onReceive returns this rather than the live field, so anything
	 * typed while waiting is not handed back.
	 */
	private String interests;
	private Dialog mCleanCacheDialog = null;
	/**
	 * Cached user read in init for the starting text; processBackEvent reads the cache again into
	 * a local instead.
	 */
	private User user;

	@Override
	protected void findViewById() {
		mEditText = (EditText) findViewById(R.id.personal_interest_edit_id);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_personal_interests;
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		this.actionBarRightImage.setVisibility(View.GONE);
		this.actionBarRightImage3.setVisibility(View.VISIBLE);
	}

	@Override
	protected boolean isShowRightImage() {
		return true;
	}

	@Override
	protected void init() {
		setActionBarTitleId(R.string.personal_interests_modify);
		user = UserCacheUtil.getUser(XYApplication.getInstance());
		mEditText.setText(user.getProfile().getInterest());
		// 将输入光标移动至文字末端
		CharSequence charSequence = mEditText.getText();
		if (charSequence instanceof Spannable) {
			Spannable spanText = (Spannable) charSequence;
			Selection.setSelection(spanText, charSequence.length());
		}
	}

	DialogFactory.WarningDialogListener listener = new DialogFactory.WarningDialogListener() {
		@Override
		public void onWarningDialogOK(int id) {
			PersonalInterestsActivity.this.finish();
		}

		@Override
		public void onWarningDialogCancel(int id) {

		}

		@Override
		public void onWarningDialogMiddle(int id) {

		}
	};

	@Override
	protected void onActionBarLeftClick() {
		processBackEvent();

	}

	private void processBackEvent() {
		String iInterest = mEditText.getText().toString();
		User user = UserCacheUtil.getUser(XYApplication.getInstance());
		// A null cached interest never equals the text, so even an empty field brings up the
		// prompt.
		if (!iInterest.equals(user.getProfile().getInterest())) {
			if (mCleanCacheDialog == null) {
				mCleanCacheDialog = DialogFactory.createWarningDialog(this, 0, 0, null, getString(R.string.common_giveup),
						getString(R.string.common_ok), getString(R.string.common_no), 0, listener);
			}
			mCleanCacheDialog.show();
		} else {
			this.finish();
		}
	}

	@Override
	protected void onActionBarRightClick() {
		KeyboardUtils.hideKeyboardIfActive(context);
		interests = mEditText.getText().toString();
		showLoadingBar();
		Bundle mBundle = new Bundle();
		mBundle.putString("manager_tag", SettingManager.TAG);
		mBundle.putString("TYPE", "interests");
		mBundle.putString("VALUE", interests);

		// The loading bar is already showing, so the over-limit branch has to dismiss it before
		// returning.
		if (checkSkillsNum(interests)) {
			ToastUtil.showShortToast(this, R.string.input_skill_count_limit);
            dismissLoadingBar();
		} else {
            XYApplication.sendMessageToCore("USER_BASIC_INFO_MODIFY", mBundle);
        }
	}

	/**
	 * Splits on single spaces and counts the pieces; "a b c" gives 3. Thirteen words separated by
	 * single spaces give 13 and are rejected. Doubled spaces add empty pieces to the count, and
	 * trailing spaces add none.
	 */
	private boolean checkSkillsNum(String skills) {
		String[] allSkills = skills.split(" ");
		return allSkills.length > 12;
	}

	@Override
	public void onReceive(String action, int result, Bundle data) {
        // Runs for any received action, before the action is checked.
        dismissLoadingBar();
		if (action.equals("USER_BASIC_INFO_MODIFY")) {
			if (0 == result) {
				Intent intent = new Intent();
				intent.putExtra("VALUE", interests);
				setResult(RESULT_OK, intent);
				finish();
			} else {
                String errorMessage = data.getString("VALUE");
                if (LocalStringUtils.isEmpty(errorMessage)) {
                    errorMessage = getString(R.string.common_failed);
                }
                ToastUtil.showShortToastMessage(this, errorMessage);
            }
		}
	}

	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter mFilter) {
		// Subscribes to the reply action that onReceive handles.
		mFilter.addAction("USER_BASIC_INFO_MODIFY");
	}

}
