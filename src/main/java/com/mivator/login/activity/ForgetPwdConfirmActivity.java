/*
 * Confirms a code for a forgotten password on the shared confirm-phone layout. initLayout reads
 * the number from EXTRA_KEY_PHONE_NUMBER, binds a ForgetPwdConfirmPresenter and view model, and
 * opens the keyboard on the code field. In handleIntent, startCountdown both starts a countdown of
 * 60 and asks LoginRequests to send a code to that number.
 */
package com.mivator.login.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.common.utils.EditTextUtils;
import com.common.utils.KeyboardUtils;
import com.mivator.login.presenter.ForgetPwdConfirmPresenter;
import com.mivator.login.request.LoginRequests;
import com.mivator.login.viewmodel.ConfirmPhoneViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityConfirmPhoneNumberBinding;

public class ForgetPwdConfirmActivity extends com.mivator.activity.BaseActivity {

    private ActivityConfirmPhoneNumberBinding binding;
    private ConfirmPhoneViewModel viewModel;
    private ForgetPwdConfirmPresenter presenter;

    @Override
    protected void initLayout() {

        // Read before the layout is set; the intent must carry extras or this throws.
        String number = getIntent().getExtras().getString("EXTRA_KEY_PHONE_NUMBER");

        binding = DataBindingUtil.setContentView(this, R.layout.activity_confirm_phone_number);
        viewModel = new ConfirmPhoneViewModel();
        presenter = new ForgetPwdConfirmPresenter(binding, viewModel);
        viewModel.setPhoneNumber(number);

        binding.setPresenter(presenter);
        binding.setViewModel(viewModel);

        KeyboardUtils.showKeyboard(binding.codeInput);
        EditTextUtils.bindEnableButton(binding.codeInput, binding.titleBar.getRightTxtView(), 1);

    }

    @Override
    protected void handleIntent(Intent savedInstanceState) {
        startCountdown();
    }

    private void startCountdown() {
        binding.countdownButton.startCountdown(60);
        // Uses the number set in initLayout and the presenter's codeType. subscribe() is given no
        // callbacks, so nothing here reacts to the result.
        LoginRequests.sendVerifyCode(viewModel.phoneNumber.get(), presenter.codeType).subscribe();
    }
}
