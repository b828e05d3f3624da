/*
 * Registration screen for user details. initLayout builds a RegistUserInfoViewModel and a
 * RegistUserInfoPresenter sharing it and the binding, and binds both. handleIntent opens the
 * keyboard on the name field.
 */
package com.mivator.login.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.common.utils.KeyboardUtils;
import com.mivator.login.presenter.RegistUserInfoPresenter;
import com.mivator.login.viewmodel.RegistUserInfoViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityRegistUserInfoBinding;

public class RegistUserInfoActivity extends com.mivator.activity.BaseActivity {

    private ActivityRegistUserInfoBinding binding;
    private RegistUserInfoViewModel viewModel;
    private RegistUserInfoPresenter presenter;

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_regist_user_info);
        viewModel = new RegistUserInfoViewModel();
        // The presenter receives the same binding and view model that the layout is bound to on
        // the next lines.
        presenter = new RegistUserInfoPresenter(binding,viewModel);

        binding.setPresenter(presenter);
        binding.setViewModel(viewModel);

    }

    @Override
    protected void handleIntent(Intent savedInstanceState) {

        KeyboardUtils.showKeyboard(binding.nameInput);

    }
}
