/*
 * Feeds a caller-filled list of comment entities into a RecyclerView through the
 * XBaseRecyclerAdapter hooks. onCreateViewHolder inflates a data-binding row, and onBindViewHolder
 * pushes the entity at each position into that row's binding. getViewHolder wraps a bare view with
 * no binding.
 */
package com.mivator.mycomment.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.adapter.XBaseRecyclerAdapter;
import com.mivator.main.R;
import com.mivator.main.databinding.CommentItemBinding;
import com.mivator.mycomment.entity.CommentEntity;

import java.util.ArrayList;

public class MyCommentAdapter extends XBaseRecyclerAdapter<MyCommentAdapter.MyCommentViewHolder> {
    /**
     * Callers change this list directly, and both the count and the binding read it on every call,
     * so positions being bound must stay below its size.
     */
    public ArrayList<CommentEntity> comments = new ArrayList<>(0);

    @Override
    public MyCommentViewHolder getViewHolder(View base, int type) {
        return new MyCommentViewHolder(base);
    }

    @Override
    public MyCommentViewHolder onCreateViewHolder(ViewGroup parent, int type, boolean attachToRoot) {
        CommentItemBinding commentListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.listview_item_commentlist, parent, false);
        return new MyCommentViewHolder(commentListItemBinding);
    }

    @Override
    public void onBindViewHolder(MyCommentViewHolder holder, int position, boolean isItem) {
        // Rows that the base adapter flags as non-items are left unbound.
        if (isItem) {
            holder.binding.setComment(comments.get(position));
        }
    }

    @Override
    public int getAdapterItemCount() {
        return comments.size();
    }

    public static class MyCommentViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set only by the binding constructor; it stays null for holders built from a bare view.
         */
        CommentItemBinding binding;
        public MyCommentViewHolder(View view) {
            super(view);
        }
        public MyCommentViewHolder(CommentItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
