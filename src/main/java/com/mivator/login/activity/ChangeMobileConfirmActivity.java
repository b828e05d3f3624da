/*
 * Runs the code-entry step of changing a mobile number. initLayout builds the binding, a
 * ConfirmPhoneViewModel holding the number passed in the EXTRA_KEY_PHONE_NUMBER extra, and a
 * ChangeMobileConfirmPresenter sharing both. It then shows the keyboard on the code field.
 * handleIntent starts a countdown of 60 on the countdown button.
 */
package com.mivator.login.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.mivator.activity.BaseActivity;
import com.common.utils.EditTextUtils;
import com.common.utils.KeyboardUtils;
import com.mivator.login.presenter.ChangeMobileConfirmPresenter;
import com.mivator.login.viewmodel.ConfirmPhoneViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityConfirmPhoneNumberBinding;

public class ChangeMobileConfirmActivity extends BaseActivity {

    private ActivityConfirmPhoneNumberBinding binding;
    private ConfirmPhoneViewModel viewModel;
    private ChangeMobileConfirmPresenter presenter;

    @Override
    protected void initLayout() {

        binding = DataBindingUtil.setContentView(this, R.layout.activity_confirm_phone_number);
        viewModel = new ConfirmPhoneViewModel();
        // The presenter gets the binding and view model before the number is set, so both see the
        // same model object.
        presenter = new ChangeMobileConfirmPresenter(binding,viewModel);
        // getExtras() must not be null; starting this screen without extras throws here.
        String number = getIntent().getExtras().getString("EXTRA_KEY_PHONE_NUMBER");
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
    }
}
