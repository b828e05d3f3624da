/*
 * Holds the click handlers that the live-users layout binds to. Item clicks go to a listener set
 * from outside, if there is one. Avatar clicks open the recommend screen, but only when the view
 * model is in compact mode.
 */
package com.mivator.liveusers.handler;

import android.view.View;

import com.common.bindingcollectionadapter.recyclerbinding.OnRecyclerItemClickListener;
import com.common.bindingcollectionadapter.recyclerbinding.RecyclerViewOnclickBindingAdapter;
import com.mivator.liveusers.viewmodel.LiveUsersViewModel;
import com.mivator.main.databinding.LiveUsersBinding;
import com.mivator.newrecommend.NewYanRecommendLauncher;

public class LiveUserItemHandler {
    private OnUserItemClickListener clickListener;
    private LiveUsersViewModel viewModel;
    private LiveUsersBinding binding;

    public LiveUserItemHandler(LiveUsersViewModel viewModel, LiveUsersBinding binding) {
        this.viewModel = viewModel;
        this.binding = binding;
    }

    /**
     * Passes adapter, view, position and item through unchanged. Until setOnItemClickListener is
     * called, clicks are ignored.
     */
    public OnRecyclerItemClickListener itemClickListener = new OnRecyclerItemClickListener() {
        @Override
        public void onItemClick(RecyclerViewOnclickBindingAdapter adapter, View view, int position, Object item) {
            if (clickListener != null) {
                clickListener.onItemClick(adapter, view, position, item);
            }
        }
    };
    public View.OnClickListener avatarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // In non-compact mode an avatar click does nothing.
            if (viewModel.compact) {
                // Starts the screen from the clicked view's context, so the handler holds no
                // Context of its own.
                NewYanRecommendLauncher.start(view.getContext());
            }
        }
    };

    public void setOnItemClickListener(OnUserItemClickListener listener) {
        this.clickListener = listener;
    }
}
