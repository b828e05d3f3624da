/*
 * Password-reset screen. initLayout copies the old number from the EXTRA_OLD_NUMBER_KEY extra into
 * a ResetPwdViewModel, then builds a ResetPwdPresenter on that model and the binding and binds the
 * presenter. handleIntent opens the keyboard on the password field.
 */
package com.mivator.login.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.mivator.activity.BaseActivity;
import com.common.utils.KeyboardUtils;
import com.mivator.login.presenter.ResetPwdPresenter;
import com.mivator.login.viewmodel.ResetPwdViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityRestPwdBinding;

public class ResetPwdActivity extends BaseActivity{

    private ResetPwdViewModel viewModel;
    private ActivityRestPwdBinding binding;
    private ResetPwdPresenter presenter;

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this,R.layout.activity_rest_pwd);
        viewModel = new ResetPwdViewModel();
        //填充手机号
        fillOldNumber(viewModel);
        // Built after the old number is filled in, so the presenter starts with it already in the
        // model.
        presenter = new ResetPwdPresenter(viewModel,binding);
        binding.setPresenter(presenter);
    }

    @Override
    protected void handleIntent(Intent savedInstanceState) {
        KeyboardUtils.showKeyboard(binding.passwordInput);
    }

    private void fillOldNumber(ResetPwdViewModel model){
        // Requires extras on the intent; without them getExtras() returns null and this throws.
        model.setOldNumber(getIntent().getExtras().getString("EXTRA_OLD_NUMBER_KEY"));
    }
}
