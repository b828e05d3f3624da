/*
 * Binds a list of comment entities into RecyclerView rows using data binding, and each row is
 * inflated from the comment item layout. onCreateViewHolder inflates the binding and wraps it in a
 * holder. onBindViewHolder takes the comment at the row's position from the public comments list
 * and sets it on that binding. The comments list has no initializer, so a caller must assign it
 * before the adapter counts or binds rows.
 */
package com.mivator.showdetail.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.adapter.XBaseRecyclerAdapter;
import com.mivator.heartbeat.entity.CommentEntity;
import com.mivator.main.R;
import com.mivator.main.databinding.ItemDetailCommentLayoutBinding;

import java.util.List;

public class ShowDetailAdapter extends XBaseRecyclerAdapter {
    /**
     * Has no initializer; getAdapterItemCount and onBindViewHolder both dereference it, so a
     * caller must assign it before the adapter is attached.
     */
    public List<CommentEntity> comments;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, boolean useDataBinding) {
        // A row is bound only when the base adapter passes useDataBinding true and the holder is
        // this adapter's own type; in any other case nothing is set on the row.
        if (useDataBinding && viewHolder instanceof ShowDetailViewHolder) {
            ShowDetailViewHolder holder = (ShowDetailViewHolder) viewHolder;
            // The binding field is typed as ItemDetailCommentLayoutBinding, so the comment is set here
            // and set again inside the check below.
            holder.binding.setComment(comments.get(position));
            // Applies the pending binding values immediately rather than on the next frame, so the
            // row already shows its comment when it is measured.
            holder.binding.executePendingBindings();
            if (holder.binding instanceof ItemDetailCommentLayoutBinding) {
                ItemDetailCommentLayoutBinding binding = (ItemDetailCommentLayoutBinding) holder.binding;
                binding.setComment(comments.get(position));
                binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view, int viewType) {
        // A holder built from a bare view keeps a null binding.
        return new ShowDetailViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean useDataBinding) {
        //使用databinding绘制Item
        ItemDetailCommentLayoutBinding itemBinding;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        itemBinding = DataBindingUtil.inflate(inflater, R.layout.item_detail_comment_layout, parent, false);
        return new ShowDetailViewHolder(itemBinding);
    }

    @Override
    public int getAdapterItemCount() {
        // The row count is the size of the comments list, one row per comment.
        return comments.size();
    }

    /**
     * Built either from a bare view, leaving binding null, or from an inflated binding whose root
     * becomes the item view.
     */
    public class ShowDetailViewHolder extends RecyclerView.ViewHolder {
        public ShowDetailViewHolder(View itemView) {
            super(itemView);
        }

        public ItemDetailCommentLayoutBinding binding;

        public ShowDetailViewHolder(ItemDetailCommentLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
