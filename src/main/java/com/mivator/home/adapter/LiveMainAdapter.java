/*
 * Feeds a RecyclerView from the view model's entity list, optionally preceded by a single header
 * view. When a header is set it takes position 0 with view type 0, and every data row is shifted
 * down by one and uses view type 1. The row layout is chosen when a view holder is created, from
 * the view model's column mode. Binding then sets the timeline entry on whichever of the two
 * binding types that holder carries.
 */
package com.mivator.home.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.home.model.LiveMainViewModel;
import com.mivator.home.rsp.entity.TimeLineEntity;
import com.mivator.main.R;
import com.mivator.main.databinding.TimeLineGridItemBinding;
import com.mivator.main.databinding.TimeLineItemBinding;

public class LiveMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Single optional header, where null means no header row. Item count, view type and the
     * position-to-index mapping all branch on it.
     */
    private View headerView;
    private LiveMainViewModel viewModel;

    public LiveMainAdapter(LiveMainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    // The header, when present, occupies position 0 and shifts the data items by one.
    private int toDataIndex(int itemPosition) {
        return (headerView != null) ? itemPosition - 1 : itemPosition;
    }

    /**
     * Nothing happens when there is no header. Otherwise the removal of row 0 is announced and the
     * field is cleared.
     */
    public void removeHeader() {
        if (headerView != null) {
            notifyItemRemoved(0);
            headerView = null;
        }
    }

    /**
     * Only the first header is kept: a second call while one is present is ignored, so swapping
     * headers needs removeHeader first.
     */
    public void addHeader(View header) {
        if (headerView == null) {
            headerView = header;
            notifyItemInserted(0);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 10 entries with a header give 11 rows, and 10 without one.
        return (headerView == null) ? viewModel.entity.getList().size() : viewModel.entity.getList().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is reported only for position 0 while a header exists; every other row is type 1.
        return (headerView != null && position == 0) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            if (holder instanceof BindingViewHolder) {
                ViewDataBinding binding = ((BindingViewHolder) holder).getBinding();
                // Converts the adapter position to a list index, so position 3 with a header reads
                // entry 2.
                position = toDataIndex(position);
                if (binding instanceof TimeLineGridItemBinding) {
                    ((TimeLineGridItemBinding) binding).setTimeLine((TimeLineEntity) viewModel.entity.getList().get(position));
                } else if (binding instanceof TimeLineItemBinding) {
                    ((TimeLineItemBinding) binding).setTimeLine((TimeLineEntity) viewModel.entity.getList().get(position));
                }
                // Applies the new timeline value immediately, so the row is correct before it is
                // drawn rather than on a later frame.
                binding.executePendingBindings();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder v = null;
        // A type-0 request yields a header holder only while a header is still set; otherwise a
        // data holder is built.
        if (headerView != null && viewType == 0) {
            v = new HeaderViewHolder(headerView);
        } else {
            ViewDataBinding binding = null;
            // Column mode 1 inflates the grid row layout; any other value falls back to the
            // single-row list layout.
            if (viewModel.getColumnMode() == 1) {
                binding = DataBindingUtil.inflate(layoutInflater, R.layout.home_timeline_grid_item, parent, false);
            } else {
                binding = DataBindingUtil.inflate(layoutInflater, R.layout.home_timeline_item, parent, false);
            }
            v = new BindingViewHolder(binding);
        }
        return v;
    }

    /**
     * Keeps the data binding with its holder, so onBindViewHolder can set the entry without
     * looking up views again.
     */
    class BindingViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        public BindingViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View v) {
            super(v);
        }
    }
}
