/*
 * Feeds a RecyclerView from the public items list of DianPingBizInfoEntity objects, one data-bound
 * row per entity. The framework calls onCreateViewHolder and onBindViewHolder, which hand off to
 * createQuanguoViewHolder and bindViewHolder. The first inflates the row layout with a
 * LayoutInflater created on first use. The second renumbers the entity's experiences and pushes
 * the entity plus itemListener into the binding. The constructor sets nothing, so items and
 * itemListener must be assigned from outside, and items must be set before the list asks for its
 * count.
 */
package com.mivator.dianping.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mivator.dianping.viewmodel.DianpingCityViewModel;
import com.mivator.dianping.entity.DianPingBizInfoEntity;
import com.mivator.main.R;
import com.mivator.main.databinding.ItemDianpingQuanguoBinding;

import java.util.ArrayList;

public class QuanguoAdapter extends RecyclerView.Adapter{

    public ArrayList<DianPingBizInfoEntity> items;
    private LayoutInflater inflater;
    DianpingCityViewModel itemListener;
    public QuanguoAdapter()
    {
    }

    public QuanguoViewHolder createQuanguoViewHolder(ViewGroup parent, int viewType) {
        // The inflater is built from the first parent's context and then reused for every later
        // row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        ItemDianpingQuanguoBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_dianping_quanguo_layout, parent, false);
        QuanguoViewHolder holder = new QuanguoViewHolder(binding);
        return holder;
    }

    public void bindViewHolder(QuanguoViewHolder holder, int position) {
        DianPingBizInfoEntity entity = items.get(position);
        // number the experiences by their position in the list
        final int size = entity.experiences.size();
        // Ranks start at 1: an entity with three experiences gets ranks 1, 2 and 3. The ranks are
        // rewritten on every bind, so a reordered list is renumbered the next time its row is
        // bound.
        for(int i = 0 ;i < size;i++)
        {
            entity.experiences.get(i).setRank(i+1);
        }
        holder.binding.setEntity(entity);
        holder.binding.setPresenter(itemListener);
        // Applies the entity and presenter immediately instead of on the next frame, so a recycled
        // row does not briefly show the previous entity.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((QuanguoViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createQuanguoViewHolder(parent,viewType);
    }

    public static class QuanguoViewHolder extends RecyclerView.ViewHolder{
        private ItemDianpingQuanguoBinding binding;
        public QuanguoViewHolder(ItemDianpingQuanguoBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
