/*
 * First registration screen. initLayout binds activity_regist to a RegistPresenter built from the
 * binding, and handleIntent opens the keyboard on the phone field.
 */
package com.mivator.login.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.common.utils.KeyboardUtils;
import com.mivator.login.presenter.RegistPresenter;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityRegistBinding;

public class RegistActivity extends com.mivator.activity.BaseActivity {

    public static final String TAG = RegistActivity.class.getSimpleName();

    private ActivityRegistBinding binding;

    private RegistPresenter presenter;
    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_regist);
        // The presenter gets only the binding; this screen has no view model of its own.
        presenter = new RegistPresenter(binding);
        binding.setPresenter(presenter);
    }

    @Override
    protected void handleIntent(Intent savedInstanceState) {
        KeyboardUtils.showKeyboard(binding.phoneInput);
    }
}
