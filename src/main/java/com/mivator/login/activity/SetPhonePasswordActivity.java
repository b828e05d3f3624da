/*
 * Password-setting screen. initLayout binds activity_set_phone_password to a
 * SetPhonePasswordPresenter, and handleIntent does nothing.
 */
package com.mivator.login.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.common.utils.KeyboardUtils;
import com.mivator.login.presenter.SetPhonePasswordPresenter;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivitySetPhonePasswordBinding;

public class SetPhonePasswordActivity extends com.mivator.activity.BaseActivity {

    private ActivitySetPhonePasswordBinding binding;

    private SetPhonePasswordPresenter presenter;

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this,R.layout.activity_set_phone_password);
        presenter = new SetPhonePasswordPresenter(binding);
        // The keyboard is opened here in initLayout, unlike the other screens, which do it in
        // handleIntent.
        KeyboardUtils.showKeyboard(binding.passwordInput);
        binding.setPresenter(presenter);
    }

    @Override
    protected void handleIntent(Intent savedInstanceState) {

    }
}
