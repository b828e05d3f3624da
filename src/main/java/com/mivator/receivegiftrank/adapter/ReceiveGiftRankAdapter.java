/*
 * Recycler adapter for the received-gift ranking, where each user in users becomes one row and the
 * first three positions get their own layout. getItemViewType tags each position,
 * onCreateViewHolder picks a layout by that tag, and onBindViewHolder sets the user on whichever
 * binding class the holder carries. Header and footer checks come from XBaseRecyclerAdapter.
 */
package com.mivator.receivegiftrank.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.adapter.XBaseRecyclerAdapter;
import com.mivator.login.model.entity.User;
import com.mivator.main.R;
import com.mivator.main.databinding.RewardRankItemBinding;
import com.mivator.main.databinding.RewardRankType1ItemBinding;

import java.util.ArrayList;
import java.util.List;

public class ReceiveGiftRankAdapter extends XBaseRecyclerAdapter {
    /**
     * Public and mutable: callers fill this list, and no method in this class notifies the adapter
     * when it changes.
     */
    public List<User>users=new ArrayList<>();

    @Override public RecyclerView.ViewHolder getViewHolder(View parent, int viewType) {
        return new ReceiveGiftRankViewHolder(parent);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean create) {

        ReceiveGiftRankViewHolder holder = null;
        // When create is false nothing is inflated and the method returns null.
        if (create) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            ViewDataBinding binding = null;
            // -5 is the top-three tag from getItemViewType; every other type, including whatever
            // getDataItemViewType returns, gets the regular row layout.
            if (viewType == -5) {
                binding = DataBindingUtil.inflate(inflater, R.layout.item_rewar_rank_type1, parent, false);
            } else {
                binding = DataBindingUtil.inflate(inflater, R.layout.item_rewar_rank, parent, false);
            }
            holder = new ReceiveGiftRankViewHolder(binding);
        }
        return holder;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        ReceiveGiftRankViewHolder viewHolder = (ReceiveGiftRankViewHolder) holder;
        ViewDataBinding binding = viewHolder.binding;
        if (binding != null) {
            // The binding's class shows which layout was inflated; both branches bind
            // users.get(position), using the adapter position as is.
            if (binding instanceof RewardRankType1ItemBinding) {
                ((RewardRankType1ItemBinding)binding).setUser(users.get(position));
            }else if (binding instanceof  RewardRankItemBinding){
                ((RewardRankItemBinding)binding).setUser(users.get(position));
            }
            binding.executePendingBindings();
        }
    }

    @Override
    public int getAdapterItemCount() {
        return users.size();
    }

    public class ReceiveGiftRankViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        /**
         * A holder built from a plain view keeps a null binding, which onBindViewHolder skips.
         */
        public ReceiveGiftRankViewHolder(View view) {
            super(view);
        }

        public ReceiveGiftRankViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    /**
     * Final, so subclasses cannot change the scheme. The footer check (-3) runs before the header
     * check (-1), and positions 0 to 2 become -5 before any data type is asked for. With a header,
     * position 0 is the header, so only positions 1 and 2 get the top-three layout.
     */
    @Override
    public final int getItemViewType(int position) {
        if (isFooter(position)) {
            return -3;
        } else {
            //头部
            if (isHeader(position)) {
                return -1;
            }
            //前三
            if (position == 0 || position == 1 || position == 2) {
                return -5;
            }
            // With a header one slot is taken off, so position 5 becomes data index 4; without a
            // header, position 5 stays index 5.
            int index = getHeaderCount() > 0 ? position - 1 : position;
            return getDataItemViewType(index);
        }
    }
}
