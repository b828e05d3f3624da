/*
 * Shows the blacklist screen: initLayout builds the binding, view model and presenter,
 * handleIntent registers the removal listener and loads page one, and onDestroy undoes both.
 */
package com.mivator.black;

import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.mivator.activity.BaseActivity;
import com.mivator.black.event.BlackEventBus;
import com.mivator.black.event.OnUserRemovedListener;
import com.mivator.black.presenter.BlackPresenter;
import com.mivator.black.viewmodel.BlackViewModel;
import com.mivator.login.model.entity.User;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityBlackBinding;

public class BlackActivity extends BaseActivity {

    private BlackPresenter presenter;
    private ActivityBlackBinding binding;
    private BlackViewModel viewModel;
    /**
     * Removal goes through the list's remove by equals, so the bound list drops the matching user
     * without a reload.
     */
    private OnUserRemovedListener listener = new OnUserRemovedListener() {
        @Override
        public void onUserRemoved(User user) {
            viewModel.blacklist.remove(user);
        }
    };

    @Override
    protected void handleIntent(Intent intent) {
        // Uses the presenter, so initLayout must have run before this; setListener also replaces
        // any listener an earlier screen left registered.
        BlackEventBus.getInstance().setListener(listener);
        presenter.refresh();
    }

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_black);
        viewModel = new BlackViewModel();
        presenter = new BlackPresenter(binding, viewModel);
        binding.setBlackListHandler(presenter);
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bus is a singleton, so dropping the listener stops it holding this screen's view
        // model after destruction.
        BlackEventBus.getInstance().removeListener(listener);
        presenter.unsubscribe();
    }
}
