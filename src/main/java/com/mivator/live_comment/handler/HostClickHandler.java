/*
 * Supplies the click listener for the host avatar in the live top bar. A click passes the view
 * model entity's host to ViewBindingAdapters.follow, and does nothing while entity is null.
 */
package com.mivator.live_comment.handler;

import android.view.View;

import com.common.bindingcollectionadapter.binding.ViewBindingAdapters;
import com.mivator.live_comment.viewmodel.HostViewModel;
import com.mivator.main.databinding.LiveTopAnchorBinding;

public class HostClickHandler {

    private LiveTopAnchorBinding binding;
    private HostViewModel viewModel;

    public HostClickHandler(LiveTopAnchorBinding binding,
                            HostViewModel vm) {
        this.binding = binding;
        this.viewModel = vm;
    }

    /**
     * entity is read at click time, so a value assigned after this handler is built is still used.
     */
    public View.OnClickListener avatarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (viewModel.entity != null){
                ViewBindingAdapters.follow(viewModel.entity.host);
            }
        }
    };
}
