/*
 * Code-entry step of registration on the shared confirm-phone layout. initLayout reads the number
 * from EXTRA_KEY_PHONE_NUMBER, marks the view model as not counting down, and binds a
 * RegistConfirmPresenter. handleIntent opens the keyboard and ties the title bar's right text to
 * the code input. No countdown is started in this activity.
 */
package com.mivator.login.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.common.utils.EditTextUtils;
import com.common.utils.KeyboardUtils;
import com.mivator.login.presenter.RegistConfirmPresenter;
import com.mivator.login.viewmodel.ConfirmPhoneViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityConfirmPhoneNumberBinding;

public class RegistConfirmActivity  extends com.mivator.activity.BaseActivity {

    private ActivityConfirmPhoneNumberBinding binding;
    private ConfirmPhoneViewModel viewModel;
    private RegistConfirmPresenter presenter;

    @Override
    protected void initLayout() {

        // Read before the layout is set; a launch without extras throws here.
        String number = getIntent().getExtras().getString("EXTRA_KEY_PHONE_NUMBER");

        binding = DataBindingUtil.setContentView(this, R.layout.activity_confirm_phone_number);
        viewModel = new ConfirmPhoneViewModel();
        // Set before the presenter is built, so the presenter starts from a model that is not
        // counting down.
        viewModel.setCountingDown(false);
        presenter = new RegistConfirmPresenter(binding, viewModel);
        viewModel.setPhoneNumber(number);

        binding.setPresenter(presenter);
        binding.setViewModel(viewModel);
    }

    @Override
    protected void handleIntent(Intent savedInstanceState) {
        KeyboardUtils.showKeyboard(binding.codeInput);
        EditTextUtils.bindEnableButton(binding.codeInput, binding.titleBar.getRightTxtView(), 1);
    }
}
