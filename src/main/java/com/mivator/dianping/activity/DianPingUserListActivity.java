/*
 * Shows a list of users. handleIntent reads the VALUE and COUNT extras (each defaulting to 0),
 * stores them on the view model as distance and count, and starts the loader only when count is
 * positive, passing value, offset 0 and count. initLayout must run first, because the loader is
 * built from the binding and that view model.
 */
package com.mivator.dianping.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.mivator.activity.BaseActivity;
import com.mivator.dianping.presenter.DianPingExpersLoader;
import com.mivator.dianping.viewmodel.DianpingUsersViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.DianpingUserListLayoutBinding;

public class DianPingUserListActivity extends BaseActivity {

    private DianpingUsersViewModel userModel;
    private DianpingUserListLayoutBinding binding;
    private DianPingExpersLoader presenter;


    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            int value = intent.getIntExtra("VALUE", 0);
            int count = intent.getIntExtra("COUNT", 0);
            userModel.setCount(count);
            userModel.setDistance(value);
            if (count > 0)
                presenter.loadExpers(value, 0, count);
        }
    }

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.dianping_user_list_layout);
        userModel = new DianpingUsersViewModel();
        presenter = new DianPingExpersLoader(binding, userModel);
        binding.setPresenter(presenter);
        binding.setViewModel(userModel);
    }
}
