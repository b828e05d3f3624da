/*
 * Renders comment entities as data-bound rows and forwards row clicks to the presenter's click
 * listener. The constructor receives the presenter and the recycler view. The comments list starts
 * empty, and callers fill it through the public field. onCreateViewHolder inflates the comment
 * layout. onBindViewHolder sets the comment for the position and attaches a click handler that
 * reports that comment, with its index at the moment of the click, to listener.clickListener.
 */
package com.mivator.showdetail.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.adapter.XBaseRecyclerAdapter;
import com.mivator.heartbeat.entity.CommentEntity;
import com.mivator.main.R;
import com.mivator.main.databinding.ItemDetailCommentLayoutBinding;
import com.mivator.showdetail.presenter.ShowDetailPresenter;

import java.util.ArrayList;
import java.util.List;

public class ShowDetailCommentAdapter extends XBaseRecyclerAdapter {
    /**
     * May be null; clicks are then ignored instead of forwarded.
     */
    private ShowDetailPresenter listener;

    public ShowDetailCommentAdapter(ShowDetailPresenter listener, RecyclerView recyclerView) {
        this.listener = listener;
        this.recyclerView = recyclerView;
    }

    /**
     * Public and filled by callers; both the row count and each bind read it by position.
     */
    public List<CommentEntity> comments = new ArrayList<>();
    RecyclerView recyclerView;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, boolean useDataBinding) {
        if (viewHolder instanceof TimeLineViewHolder) {
            TimeLineViewHolder timeHolder = (TimeLineViewHolder) viewHolder;
            ViewDataBinding binding = timeHolder.binding;
            // Holders from getViewHolder carry no binding and are left unbound.
            if (binding != null) {
                // The cast holds because onCreateViewHolder always inflates
                // item_detail_comment_layout.
                ItemDetailCommentLayoutBinding commentBinding = (ItemDetailCommentLayoutBinding) binding;
                CommentEntity comment = comments.get(position);
                commentBinding.setComment(comment);
                commentBinding.executePendingBindings();
                // A new listener replaces the old one on each bind, so a recycled row reports only
                // the comment it was bound to most recently.
                commentBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The index is looked up at click time with indexOf instead of using
                            // the bound position, so it reflects later inserts or removals; it is
                            // -1 when no element of the list equals the comment any longer.
                            listener.clickListener.onCommentClick(v, comments.indexOf(comment), comment);
                        }
                    }
                });
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder getViewHolder(View view, int viewType) {
        return new TimeLineViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean useDataBinding) {
        ViewDataBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_detail_comment_layout, parent, false);
        return new TimeLineViewHolder(itemBinding);
    }

    @Override
    public int getAdapterItemCount() {
        // One row per comment.
        return comments.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    public class TimeLineViewHolder extends RecyclerView.ViewHolder {
        public TimeLineViewHolder(View itemView) {
            super(itemView);
        }

        public ViewDataBinding binding;

        public TimeLineViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
