/*
 * Custom RelativeLayout that inflates the live-users layout into itself. It builds a view model
 * from the constructor arguments and an item handler, then binds both. setLiveUserEntities swaps
 * the list and forces a rebind, and setOnUserItemClickListener forwards the listener to the
 * handler.
 */
package com.mivator.liveusers;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.mivator.liveusers.handler.LiveUserItemHandler;
import com.mivator.liveusers.handler.OnUserItemClickListener;
import com.mivator.liveusers.viewmodel.LiveUsersViewModel;
import com.mivator.liveusers.entity.LiveUserEntity;
import com.mivator.main.R;
import com.mivator.main.databinding.LiveUsersBinding;

import java.util.List;

public class LiveUsersView extends RelativeLayout {

    private LiveUsersViewModel viewModel;
    private LiveUserItemHandler presenter;
    private LiveUsersBinding binding;
    private OnUserItemClickListener listener;

    public LiveUsersView(Context context, List<LiveUserEntity> users, String title, boolean compact) {
        super(context);
        // bind runs in the constructor, so viewModel and presenter are set once construction is
        // done.
        bind(users, title, compact);
    }

    private void bind(List<LiveUserEntity> users, String title, boolean compact) {
        // The true flag attaches the inflated layout as a child of this view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_live_users, this, true);
        viewModel = new LiveUsersViewModel();
        // The list is stored by reference, so later changes made through it are only shown after a
        // rebind.
        viewModel.users = users;
        viewModel.title = title;
        viewModel.compact = compact;
        binding.setUsersListModel(viewModel);
        presenter = new LiveUserItemHandler(viewModel, binding);
        binding.setLiveUsersModel(presenter);
    }

    public void setLiveUserEntities(List<LiveUserEntity> users) {
        if (viewModel != null) {
            viewModel.users = users;
            // users is a plain field that sends no change notification, so the binding has to be
            // invalidated to show the new list.
            binding.invalidateAll();
        }
    }

    public void setOnUserItemClickListener(OnUserItemClickListener listener) {
        this.listener = listener;
        if (presenter != null) {
            // The handler reads this listener when a click happens, so setting it after binding
            // still takes effect.
            presenter.setOnItemClickListener(listener);
        }
    }
}
