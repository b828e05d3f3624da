/*
 * Edits the logged-in user's interests text and saves it as the interests profile field.
 * initLayout creates the binding and wires the back and save header buttons. handleIntent then
 * creates the loading dialog and fills the edit box from the profile. Back confirms before
 * discarding. Save checks the length limit, sends the text through UserSettingManager and, on a
 * success response, returns it to the caller as the VALUE extra with RESULT_OK.
 */
package com.mivator.person_setup;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.mivator.activity.BaseActivity;
import com.common.utils.DialogUtils;
import com.common.utils.KeyboardUtils;
import com.common.utils.ToastUtil;
import com.common.widget.dialog.TextLoadingDialog;
import com.mivator.helper.InputValidator;
import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityPersonalInterestsBinding;
import com.mivator.setting.UserSettingManager;
import com.mivator.setting.response.SettingResponse;

import rx.functions.Action1;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

//个人信息-兴趣
public class PersonalInterestsActivity extends BaseActivity {
    private ActivityPersonalInterestsBinding binding;
    private User user;
    private TextLoadingDialog loadingDialog;

    @Override
    protected void handleIntent(Intent intent) {
        loadingDialog = TextLoadingDialog.create(this);
        user = LoginRepository.getInstance().getUser();
        binding.interestsEdit.setText(user.getProfile().getInterest());
    }

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal_interests);
        // Listeners are attached right after setContentView because they need binding. The
        // loadingDialog they use is created only in handleIntent, so a save tap relies on
        // handleIntent having run.
        binding.titleLayout.getLeftImageView().setOnClickListener(backClickListener);
        binding.titleLayout.getRightImageView().setOnClickListener(saveClickListener);
    }

    private View.OnClickListener backClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            DialogUtils.showConfirmDialog((Activity) v.getContext(), "提示", "是否放弃", discardDialogListener).show();
        }

    };

    private DialogInterface.OnClickListener discardDialogListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            finish();
        }
    };

    private View.OnClickListener saveClickListener = new DebouncedClickListener() {
        // Kept on the listener so the later doOnNext action returns the same text that was sent.
        private String value;

        @Override
        public void onSafeClick(View v) {
            KeyboardUtils.hideKeyboardIfActive(v.getContext());
            // The dialog appears before validation, so the over-limit branch must dismiss it as
            // well.
            loadingDialog.show();
            value = binding.interestsEdit.getText().toString();

            if (InputValidator.isOverLimit(value)) {
                ToastUtil.showShortToast(ThreadUtils.getAppContext(), R.string.input_skill_count_limit);
                loadingDialog.dismiss();
                return;
            }
            // The dialog closes in doOnNext when a response is emitted. Only success sets the
            // result and finishes the screen.
            UserSettingManager.getInstance()
                    .updateProfileField("interests", value, saveCallback)
                    .doOnNext(new Action1<SettingResponse>() {
                        @Override
                        public void call(SettingResponse response) {
                            loadingDialog.dismiss();
                            if (response.success) {
                                Intent intent = new Intent();
                                intent.putExtra("VALUE", value);
                                setResult(RESULT_OK, intent);
                                PersonalInterestsActivity.this.finish();
                            }
                        }
                    }).subscribe();
        }
    };

    /**
     * The failure toast uses this activity as its context. Success is handled in doOnNext.
     */
    private HttpCallback<SettingResponse> saveCallback = new HttpCallback<SettingResponse>() {
        @Override
        public void onFailure(int requestCode, String message) {
            ToastUtil.showShortToastMessage(PersonalInterestsActivity.this, message);
        }

        @Override
        public void onSuccess(SettingResponse response) {

        }
    };

}
