/*
 * Shows the confirm-phone layout with a ConfirmPhoneNumberPresenter. initLayout binds that
 * presenter and a view model holding the number passed in EXTRA_KEY_PHONE_NUMBER, opens the
 * keyboard on the code field and ties the title bar's right text to it. handleIntent starts a
 * countdown of 60 on the countdown button.
 */
package com.mivator.login.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.common.utils.EditTextUtils;
import com.common.utils.KeyboardUtils;
import com.mivator.login.presenter.ConfirmPhoneNumberPresenter;
import com.mivator.login.viewmodel.ConfirmPhoneViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityConfirmPhoneNumberBinding;

public class ConfirmPhoneNumberActiviry extends com.mivator.activity.BaseActivity {

    private ActivityConfirmPhoneNumberBinding binding;
    private ConfirmPhoneViewModel viewModel;
    private ConfirmPhoneNumberPresenter presenter;

    @Override
    protected void initLayout() {

        binding = DataBindingUtil.setContentView(this, R.layout.activity_confirm_phone_number);
        viewModel = new ConfirmPhoneViewModel();
        presenter = new ConfirmPhoneNumberPresenter(binding,viewModel);
        // The launching intent must carry extras, or this call throws before the number is set.
        String number = getIntent().getExtras().getString("EXTRA_KEY_PHONE_NUMBER");
        viewModel.setPhoneNumber(number);

        binding.setPresenter(presenter);
        binding.setViewModel(viewModel);

        KeyboardUtils.showKeyboard(binding.codeInput);
        EditTextUtils.bindEnableButton(binding.codeInput, binding.titleBar.getRightTxtView(), 1);
    }

    @Override
    protected void handleIntent(Intent savedInstanceState) {
        // Runs after initLayout has set binding, which startCountdown reads.
        startCountdown();
    }

    private void startCountdown() {
        binding.countdownButton.startCountdown(60);
    }
}
