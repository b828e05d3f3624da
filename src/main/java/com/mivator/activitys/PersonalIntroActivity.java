/*
 * Edits the signed-in user's introduction, starting from the cached user's text, and submits it as
 * a USER_BASIC_INFO_MODIFY message with TYPE intro. onReceive handles that reply by returning the
 * sent text to the caller or by showing the error. The back button compares the text with the
 * cached introduction before offering a discard prompt. The edit field is looked up in init rather
 * than in findViewById, so init must run before any handler touches it.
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

/** 签名修改 */
public class PersonalIntroActivity extends BaseActivity {

	private EditText mEditText;
	private Dialog mCleanCacheDialog = null;
	/**
	 * Text sent at submit time, handed back by onReceive on success.
	 */
	private String intro;
    private User user;

    @Override
	protected void findViewById() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_personal_intro;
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
        setActionBarTitleId(R.string.personal_intro_modify);
        user = UserCacheUtil.getUser(XYApplication.getInstance());
        // Looked up here because the findViewById override above does nothing.
        mEditText = (EditText) findViewById(R.id.personal_intro_edit_id);
        mEditText.setText(user.getIntroduction());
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
			PersonalIntroActivity.this.finish();
		}

		@Override
		public void onWarningDialogCancel(int id) {

		}

		@Override
		public void onWarningDialogMiddle(int id) {

		}
	};

	@Override
	protected void onActionBarRightClick() {
		KeyboardUtils.hideKeyboardIfActive(context);
		intro = mEditText.getText().toString();
		showLoadingBar();
        Bundle mBundle = new Bundle();
        mBundle.putString("manager_tag", SettingManager.TAG);
        mBundle.putString("TYPE", "intro");
        mBundle.putString("VALUE", intro);
        XYApplication.sendMessageToCore("USER_BASIC_INFO_MODIFY", mBundle);
    }

	@Override
	public void onReceive(String action, int result, Bundle data) {
		// Only this action dismisses the loading bar; other actions leave it showing.
		if(action.equals("USER_BASIC_INFO_MODIFY")){
            dismissLoadingBar();
            if(0 == result){
                Intent intent = new Intent();
                intent.putExtra("VALUE", intro);
                setResult(RESULT_OK, intent);
                finish();
            }else{
                // An empty failure message falls back to the generic failure string.
                String	errorMessage = data.getString("VALUE");
                if(LocalStringUtils.isEmpty(errorMessage)){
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
		mFilter.addAction("USER_BASIC_INFO_MODIFY");
	}

	@Override
	protected void onActionBarLeftClick() {
		processBackEvent();
	}

	private void processBackEvent(){
		String intro = mEditText.getText().toString();
		User user = UserCacheUtil.getUser(XYApplication.getInstance());
		// A null cached introduction is compared as empty text.
		if(!intro.equals(user.getIntroduction() == null ? "" : user.getIntroduction())){
			if (mCleanCacheDialog == null) {
				mCleanCacheDialog = DialogFactory.createWarningDialog(this, 0, 0, null, getString(R.string.common_giveup),
						getString(R.string.common_ok), getString(R.string.common_no), 0, listener);
			}
			mCleanCacheDialog.show();

			// Alongside the prompt, the result is set to OK with the cached introduction. A
			// confirmed discard therefore returns that value to the caller, and choosing no leaves
			// the screen open with this result already set.
			Intent intent = new Intent();
			intent.putExtra("VALUE", user.getIntroduction());
			setResult(RESULT_OK, intent);

		}else{
			this.finish();
		}
	}

}
