/*
 * Shows the people grid by binding the layout to a RedPeoplePresenter. It asks the presenter for
 * the first page when handling the intent, and cancels the presenter's pending requests when
 * destroyed.
 */
package com.mivator.redpeople.UI;

import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.mivator.activity.BaseActivity;
import com.mivator.main.R;
import com.mivator.main.databinding.RedPeopleBinding;
import com.mivator.redpeople.presenter.RedPeoplePresenter;

public class RedPeopleActivity extends BaseActivity {
    RedPeopleBinding binding;
    private RedPeoplePresenter presenter;

    @Override
    protected void initLayout() {
        this.binding = DataBindingUtil.setContentView(this, R.layout.layout_redpeople);
        presenter = new RedPeoplePresenter(binding);
        // The presenter itself is bound as the viewModel variable, so the layout reads its items,
        // itemBinding and listeners.
        binding.setViewModel(presenter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancelRequests();
    }

    @Override
    protected void handleIntent(Intent intent) {
        presenter.loadFirstPage();
    }
}
