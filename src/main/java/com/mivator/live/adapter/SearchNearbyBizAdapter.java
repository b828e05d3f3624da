/*
 * Lists DianpingNearbyBiz search results in a RecyclerView through XBaseRecyclerAdapter, binding
 * each item to the item_add_comment data-binding layout. onCreateViewHolder creates item rows as
 * ItemViewHolder. getViewHolder builds HeaderViewHolder wrappers, which onBindViewHolder binds
 * with an empty bindHeader. appendBizList adds more results to bizList through the base class's
 * mergeList, and a row click passes that row's business to the optional BizClickListener.
 */
package com.mivator.live.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.adapter.XBaseRecyclerAdapter;
import com.mivator.dianping.listener.BizClickListener;
import com.mivator.live.entity.DianpingNearbyBiz;
import com.mivator.main.R;
import com.mivator.main.databinding.ItemAddCommentBinding;

import java.util.ArrayList;
import java.util.List;

public class SearchNearbyBizAdapter extends XBaseRecyclerAdapter<RecyclerView.ViewHolder> {
    public List<DianpingNearbyBiz> bizList = new ArrayList<>();
    private BizClickListener bizListener;

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view, int type) {
        // For view type -3 the holder wraps the base class's customHeaderView and ignores the
        // passed view; any other type wraps the passed view.
        return type == -3 ? new HeaderViewHolder(customHeaderView)
                : new HeaderViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isList) {
        ItemAddCommentBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_add_comment, parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, boolean isList) {
        // With isList false the holder is cast to HeaderViewHolder, so that kind of row must come
        // from getViewHolder.
        if (!isList) {
            HeaderViewHolder vh = (HeaderViewHolder) holder;
            vh.bindHeader(vh.itemView);
        } else {
            // An item row is bound only when its holder really is an ItemViewHolder and bizList is
            // not null.
            if (holder instanceof ItemViewHolder) {
                final ItemViewHolder vh = (ItemViewHolder) holder;
                if (bizList != null) {
                    vh.bindBiz(bizList.get(position));
                    vh.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bizListener != null) {
                                // The business is looked up again at click time, using the
                                // position captured at bind time.
                                bizListener.onBizClick(bizList.get(position));
                            }
                        }
                    });
                }
            }
        }
    }

    public void setBizListener(BizClickListener bizListener) {
        this.bizListener = bizListener;
    }

    public void appendBizList(List<DianpingNearbyBiz> relateList) {
        // Null or empty input, or a null bizList, leaves the list unchanged.
        if (relateList != null && !relateList.isEmpty() && bizList != null) {
            mergeList(bizList, relateList);
        }
    }

    @Override
    public int getAdapterItemCount() {
        // A null bizList yields zero rows instead of failing.
        return bizList == null ? 0 : bizList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private ItemAddCommentBinding binding;

        public ItemViewHolder(ItemAddCommentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindBiz(DianpingNearbyBiz dianpingNearbyBiz) {
            // A null business leaves the row showing whatever it was last bound to.
            if (dianpingNearbyBiz != null) {
                binding.setBusiness(dianpingNearbyBiz);
                // Applies the binding immediately so the recycled row shows the new business right
                // away, not after a later pending-binding pass.
                binding.executePendingBindings();
            }
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {


        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Does nothing, so header views keep the content they were built with.
         */
        public void bindHeader(View header) {
        }
    }
}
