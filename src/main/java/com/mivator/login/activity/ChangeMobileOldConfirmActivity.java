/*
 * Confirms a code on the shared confirm-phone layout, using a ChangeMobileOldConfirmPresenter.
 * initLayout binds the presenter and a view model holding the EXTRA_KEY_PHONE_NUMBER extra, opens
 * the keyboard on the code input and ties the title bar's right text to that input. handleIntent
 * starts a countdown of 60.
 */
package com.mivator.login.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.mivator.activity.BaseActivity;
import com.common.utils.EditTextUtils;
import com.common.utils.KeyboardUtils;
import com.mivator.login.presenter.ChangeMobileOldConfirmPresenter;
import com.mivator.login.viewmodel.ConfirmPhoneViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityConfirmPhoneNumberBinding;

public class ChangeMobileOldConfirmActivity extends BaseActivity {

    private ActivityConfirmPhoneNumberBinding binding;
    private ConfirmPhoneViewModel viewModel;
    private ChangeMobileOldConfirmPresenter presenter;

    @Override
    protected void initLayout() {

        binding = DataBindingUtil.setContentView(this, R.layout.activity_confirm_phone_number);
        viewModel = new ConfirmPhoneViewModel();
        presenter = new ChangeMobileOldConfirmPresenter(binding,viewModel);
        // Requires extras on the launching intent; without them getExtras() returns null and this
        // line throws.
        String number = getIntent().getExtras().getString("EXTRA_KEY_PHONE_NUMBER");
        viewModel.setPhoneNumber(number);

        binding.setPresenter(presenter);
        binding.setViewModel(viewModel);

        KeyboardUtils.showKeyboard(binding.codeInput);
        // The right title text is tied to the code input, so its state follows what is typed
        // there.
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
