/*
 * Edits the logged-in user's profile title and saves it to the server. handleIntent loads the
 * current user, fills the edit box from the profile title and wires the header buttons, so
 * initLayout must already have assigned binding. Back asks for confirmation before closing. Save
 * hides the keyboard, rejects over-limit text, sends the title through UserSettingManager and
 * shows a loading dialog holding the request. A success response returns the new text to the
 * caller under the VALUE extra with RESULT_OK.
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
import com.mivator.main.databinding.PersonalStatusBinding;
import com.mivator.setting.UserSettingManager;
import com.mivator.setting.response.SettingResponse;

import rx.Subscription;
import rx.functions.Action1;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

//个人资料-个人状态
public class PersonStutasActivity extends BaseActivity {
    private PersonalStatusBinding binding;
    private TextLoadingDialog loadingDialog;
    private User                user;

    @Override
    protected void handleIntent(Intent intent) {
        // The dialog is created once per screen and reused for every save.
        loadingDialog = TextLoadingDialog.create(this);
        user = LoginRepository.getInstance().getUser();
        binding.interestEdit.setText(user.getProfile().title);

        // The left header image discards the edit and the right one saves it.
        binding.headerTitle.getLeftImageView().setOnClickListener(backClickListener);
        binding.headerTitle.getRightImageView().setOnClickListener(saveClickListener);
    }

    @Override
    protected void initLayout() {
        binding= DataBindingUtil.setContentView(this, R.layout.activity_personal_stutsa);
    }

    private View.OnClickListener backClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // Shows a confirm dialog whose listener, discardDialogListener, closes the screen
            // without saving.
            DialogUtils.showConfirmDialog((Activity) v.getContext(), "提示", "是否放弃", discardDialogListener).show();
        }
    };

    private DialogInterface.OnClickListener discardDialogListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The dialog is dismissed before finish so it is not left attached to a closing
            // activity.
            dialog.dismiss();
            finish();
        }
    };

    private View.OnClickListener saveClickListener = new DebouncedClickListener() {
        // Captured on each click, so the doOnNext action, which runs later, returns exactly the
        // text that was sent.
        private String input;

        @Override
        public void onSafeClick(View v) {
            KeyboardUtils.hideKeyboardIfActive(v.getContext());
            input = binding.interestEdit.getText().toString();
            // Over-limit input stops here with a toast, and nothing is sent.
            if (InputValidator.isOverLimit(input)) {
                ToastUtil.showShortToast(ThreadUtils.getAppContext(), R.string.input_skill_count_limit);
                return;
            }
            // Any emitted response dismisses the dialog. Only success = true sets the result and
            // finishes, so a rejected save leaves the editor open for another try.
            Subscription request =
                    UserSettingManager.getInstance().updateProfileField("title", input, saveCallback)
                            .doOnNext(new Action1<SettingResponse>() {
                                @Override
                                public void call(SettingResponse response) {
                                    loadingDialog.dismiss();
                                    if (response.success) {
                                        Intent intent = new Intent();
                                        intent.putExtra("VALUE",input);
                                        setResult(RESULT_OK,intent);
                                        finish();
                                    }
                                }
                            }).subscribe();
            // Shows the loading dialog and hands it the running subscription.
            loadingDialog.showWithSubscription(request);
        }
    };

    /**
     * Only failures are acted on here, by toasting the server message. Success is handled in the
     * doOnNext action.
     */
    private HttpCallback<SettingResponse> saveCallback = new HttpCallback<SettingResponse>() {
        @Override
        public void onFailure(int requestCode, String message) {
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), message);
        }

        @Override
        public void onSuccess(SettingResponse response) {
        }
    };

}
