/*
 * Shows a list of DianpingNearbyBiz entries in a RecyclerView through the XBaseRecyclerAdapter
 * hooks, binding each row's business to the item_add_comment data-binding layout. The base-class
 * callbacks onCreateViewHolder and getViewHolder pass on to inflateViewHolder and
 * createViewHolder, and onBindViewHolder passes on to bindViewHolder. A row click goes to an
 * optional ItemClickListener along with the whole list and the row's position.
 */
package com.mivator.live.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.adapter.XBaseRecyclerAdapter;
import com.mivator.live.entity.DianpingNearbyBiz;
import com.mivator.main.R;
import com.mivator.main.databinding.ItemAddCommentBinding;

import java.util.ArrayList;

public class AddCommentAdapter extends XBaseRecyclerAdapter {
    /**
     * Backing list that getAdapterItemCount and bindViewHolder read directly; it starts empty, so
     * no rows show until callers fill it.
     */
    public ArrayList<DianpingNearbyBiz> bizList = new ArrayList<>(0);
    ItemClickListener itemClickListener;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type, boolean isList) {
        return inflateViewHolder(viewGroup, type, isList);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pivotPosition, boolean isItem) {
        bindViewHolder((AddCommentViewHolder) viewHolder, pivotPosition, isItem);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View convertView, int viewType) {
        return createViewHolder(convertView, viewType);
    }

    public void bindViewHolder(AddCommentViewHolder holder, final int position, boolean isItem) {
        // Only item rows are bound; a holder passed with isItem false is left untouched.
        if (!isItem) return;
        final AddCommentViewHolder viewHolder = (AddCommentViewHolder) holder;
        // Holders built by createViewHolder from a bare View have no binding, so they get neither
        // a click listener nor data.
        if (viewHolder.binding != null) {
            viewHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so a listener set after binding
                    // still gets clicks; position is the one captured when the row was bound.
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(v, bizList, position);
                }
            });
            viewHolder.binding.setBusiness(bizList.get(position));
        }
    }

    public void setItemClickListener(ItemClickListener l) {
        itemClickListener = l;
    }

    public AddCommentViewHolder createViewHolder(View view, int viewType) {
        return new AddCommentViewHolder(view);

    }

    public AddCommentViewHolder inflateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        ItemAddCommentBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.item_add_comment, parent, false);
        return new AddCommentViewHolder(binding);
    }

    @Override
    public int getAdapterItemCount() {
        return bizList.size();
    }

    /**
     * Wraps either a plain view, leaving binding null, or an inflated ItemAddCommentBinding whose
     * root becomes the item view.
     */
    public static class AddCommentViewHolder extends RecyclerView.ViewHolder {
        ItemAddCommentBinding binding;

        public AddCommentViewHolder(View itemView) {
            super(itemView);
        }

        public AddCommentViewHolder(ItemAddCommentBinding itemAddCommentBinding) {
            super(itemAddCommentBinding.getRoot());
            this.binding = itemAddCommentBinding;
        }
    }


    public interface ItemClickListener {
        void onItemClick(View view, ArrayList<DianpingNearbyBiz> bizList, int position);

    }
}
