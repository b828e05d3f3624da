/*
 * System settings screen whose layout binds directly to a SettingItemsPresenter as its view model.
 * The presenter is created in initLayout and asked to refresh the bind status each time the
 * activity resumes, so changes made on other screens show up on return.
 */
package com.mivator.setting.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.mivator.activity.BaseActivity;
import com.mivator.main.R;
import com.mivator.main.databinding.SystemSettingBinding;
import com.mivator.setting.account.SettingItemsPresenter;

public class SystemSettingActivity extends BaseActivity {
    public static String TAG = SystemSettingActivity.class.getSimpleName();
    private SettingItemsPresenter presenter;
    private SystemSettingBinding binding;

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers an onResume that runs before initLayout has created the presenter.
        if (presenter != null){
            presenter.refreshBindStatus();
        }
    }

    @Override
    protected void initLayout() {
        binding = DataBindingUtil
            .setContentView(this, R.layout.activity_system_setting);
        presenter = new SettingItemsPresenter(binding);
        binding.setViewModel(presenter);
    }
}
