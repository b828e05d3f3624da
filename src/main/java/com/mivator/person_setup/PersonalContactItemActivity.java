/*
 * Single-field editor for one contact entry. It is started with the extras TYPE (the field name
 * sent to the server), an int VALUE used for the title, and VALUE_1 (the current value). Save
 * compares the text with VALUE_1, validates the mail and mobile types, then updates the field
 * through UserSettingManager under a loading dialog. On success it returns the new text as the
 * VALUE extra with RESULT_OK. Back asks for confirmation before discarding, and handleIntent needs
 * the binding created in initLayout.
 */
package com.mivator.person_setup;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.mivator.activity.BaseActivity;
import com.common.utils.DialogUtils;
import com.common.utils.FormatUtils;
import com.common.utils.KeyboardUtils;
import com.common.utils.ToastUtil;
import com.common.widget.dialog.TextLoadingDialog;
import com.mivator.helper.InputValidator;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityPersonalContactItemBinding;
import com.mivator.setting.UserSettingManager;
import com.mivator.setting.response.SettingResponse;

import rx.functions.Action1;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

//个人资料-联系方式-item
public class PersonalContactItemActivity extends BaseActivity {
    private ActivityPersonalContactItemBinding binding;
    private Bundle extras;
    private String type;

    @Override
    protected void handleIntent(Intent intent) {
        binding.titleLayout.getLeftImageView().setOnClickListener(backClickListener);
        binding.titleLayout.getRightImageView().setOnClickListener(saveClickListener);

        // extras is kept in a field because the save click compares against VALUE_1 again.
        extras = getIntent().getExtras();
        type = extras.getString("TYPE");
        binding.titleLayout.setMiddleText(extras.getInt("VALUE"));
        String extName = extras.getString("VALUE_1");
        binding.contactEdit.setText(extName);
        hideKeyboardDelayed(this);
    }

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal_contact_item);
    }

    private View.OnClickListener saveClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            final String contact = binding.contactEdit.getText().toString();
            // Unchanged text stops here with a toast, before any keyboard or network work. VALUE_1
            // must be present, since equals is called on it.
            if (extras.getString("VALUE_1").equals(contact)) {
                ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), "没有变化");
                return;
            }
            KeyboardUtils.hideKeyboardIfActive(PersonalContactItemActivity.this);
            // Only the mail and mobile types are format-checked. Any other type is sent as typed.
            if ("mail".equals(type)) {
                if (!InputValidator.isEmail(contact)) {
                    ToastUtil.showShortToast(ThreadUtils.getAppContext(), R.string.my_contact_mail_title_warn);
                    return;
                }
            } else if ("mobile".equals(type)) {
                if (!FormatUtils.isPhoneNumber(contact)) {
                    ToastUtil.showShortToast(ThreadUtils.getAppContext(), R.string.my_contact_phone_warn);
                    return;
                }
            }

            // The dialog is shown with saveCallback before the request starts.
            final TextLoadingDialog dialog = TextLoadingDialog.create(v.getContext());
            dialog.showWithRequest(saveCallback);
            UserSettingManager.getInstance()
                    .updateProfileField(type, contact, saveCallback)
                    .doOnNext(new Action1<SettingResponse>() {
                        @Override
                        public void call(SettingResponse response) {
                            dialog.dismiss();
                            if (response.success) {
                                Intent result = new Intent();
                                result.putExtra("VALUE", contact);
                                setResult(RESULT_OK, result);
                                PersonalContactItemActivity.this.finish();
                            }
                        }
                    }).subscribe();
        }
    };

    private View.OnClickListener backClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            DialogUtils.showConfirmDialog((Activity) v.getContext(), "提示", "是否放弃", discardDialogListener).show();
        }

    };

    private DialogInterface.OnClickListener discardDialogListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // A confirmed discard closes the editor with no result set, so the caller receives
            // RESULT_CANCELED and no data.
            dialog.dismiss();
            finish();
        }
    };

    /**
     * Toasts the failure message only. The result is handled in doOnNext.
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
