/*
 * Lets the user edit their nickname and save it to the server. initLayout creates the binding, and
 * handleIntent then fills it with the stored nickname and wires the title bar's right and left
 * buttons to save and back. Saving trims the text and checks it before sending it through
 * UserSettingManager. On a successful response the returned user is stored and the activity
 * finishes with RESULT_OK and the new nickname in the "VALUE" extra. Backing out asks for
 * confirmation first and then finishes without setting a result.
 */
package com.mivator.person_setup;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;

import com.mivator.activity.BaseActivity;
import com.common.utils.DialogUtils;
import com.common.utils.KeyboardUtils;
import com.common.utils.ToastUtil;
import com.common.widget.dialog.TextLoadingDialog;
import com.mivator.helper.ChineseLengthFilter;
import com.mivator.helper.InputValidator;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityPersonalNicknameBinding;
import com.mivator.setting.UserSettingManager;
import com.mivator.setting.response.SettingResponse;

import rx.functions.Action1;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

import android.databinding.DataBindingUtil;

public class PersonalNicknameActivity extends BaseActivity {
    private ActivityPersonalNicknameBinding binding;
    private TextLoadingDialog progressDialog;

    /**
     * Opens a confirm dialog from the clicked view's activity and hands it discardConfirmListener.
     */
    private View.OnClickListener backClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            DialogUtils.showConfirmDialog((Activity) v.getContext(), "提示", "是否放弃",
                    discardConfirmListener).show();
        }
    };

    /**
     * Closes the dialog and finishes without calling setResult, so the caller receives
     * Activity.RESULT_CANCELED and no extra.
     */
    private DialogInterface.OnClickListener discardConfirmListener=new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            finish();
        }
    };

    /**
     * Every step here goes through binding, so it relies on initLayout having set it first.
     */
    @Override
    protected void handleIntent(Intent intent) {
        binding.nicknameEdit.setText(LoginRepository.getInstance().getNickname());
        binding.titleLayout.getRightImageView().setOnClickListener(saveClickListener);
        binding.titleLayout.getLeftImageView().setOnClickListener(backClickListener);
        progressDialog = TextLoadingDialog.create(this);
        hideKeyboardDelayed(this);
        //设置昵称限制输入类型
        InputFilter[] filters={new ChineseLengthFilter(30)};
        // setFilters replaces any filters the field already had. It runs after the stored nickname
        // is placed in the field, so that initial text is not passed through the filter; only
        // later edits are.
        binding.nicknameEdit.setFilters(filters);
    }

    private View.OnClickListener saveClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            KeyboardUtils.hideKeyboardIfActive(v.getContext());
            // The text is trimmed before any check. If the stored nickname is "Tom" and the field
            // holds " Tom ", the trimmed value equals it and the unchanged branch runs.
            final String nickname = binding.nicknameEdit.getText().toString().trim();
            // The final else further down pairs with this if, not with the inner chain. The checks
            // therefore run in this order: unchanged, then empty, then rejected by InputValidator,
            // then save.
            if (!LoginRepository.getInstance().getNickname().equals(nickname))
                if("".equals(nickname)){
                    ToastUtil.showShortToast(ThreadUtils.getAppContext(),R.string.personal_nickname_hint_empty);
                }else if(!InputValidator.isValid(nickname)) {
                    ToastUtil.showShortToast(ThreadUtils.getAppContext(),R.string.personal_nickname_hint);
                }else{
                    // The loading dialog is closed in the doOnNext step below. saveCallback's
                    // onSuccess is empty, and its onFailure only shows the server's message.
                    progressDialog.show();
                    UserSettingManager.getInstance()
                            .updateProfileField("nickname", nickname, saveCallback)
                            .doOnNext(new Action1<SettingResponse>() {
                                @Override
                                public void call(SettingResponse settingResponse) {
                                    progressDialog.dismiss();
                                    // On success, the returned user replaces the stored one, and
                                    // the trimmed nickname goes back to the caller as the "VALUE"
                                    // extra with RESULT_OK.
                                    if (settingResponse.success) {
                                        Intent result=new Intent();
                                        LoginRepository.getInstance().saveUser(settingResponse.user);
                                        result.putExtra("VALUE",nickname);
                                        setResult(Activity.RESULT_OK,result);
                                        finish();
                                    } else {
                                        // When the response is not successful, the activity stays
                                        // open and shows the response's desc text.
                                        ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), settingResponse.desc);
                                    }
                                }
                            }).subscribe();
                }
            else {
                // 未修改昵称
                ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), "昵称没有改变");
            }
        }
    };

    private HttpCallback<SettingResponse> saveCallback = new HttpCallback<SettingResponse>() {
        @Override
        public void onSuccess(SettingResponse response) {
        }

        @Override
        public void onFailure(int code, String message) {
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), message);
        }
    };

    @Override
    protected void initLayout() {
        // Inflates the layout and sets it as the content view through data binding; every other
        // member reaches the views through this binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal_nickname);
    }
}
