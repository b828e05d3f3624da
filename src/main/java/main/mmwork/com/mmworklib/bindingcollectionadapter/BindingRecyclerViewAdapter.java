/*
 * A RecyclerView adapter that inflates each item's layout through data binding and binds the item
 * to the layout's variable. The layout resource id doubles as the view type. getItemViewType
 * selects the item's layout, RecyclerView passes that id back to onCreateViewHolder, and
 * onBindViewHolder selects again before binding. Items set through setItems are watched when they
 * are an ObservableList, with range changes mapped to the matching notify calls.
 */
package main.mmwork.com.mmworklib.bindingcollectionadapter;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * A RecyclerView adapter that inflates each item's layout and binds the item to it.
 */
public class BindingRecyclerViewAdapter<T> extends RecyclerView.Adapter<BindingRecyclerViewAdapter.ViewHolder> {

    public interface ItemIds<T> {
        long getItemId(int position, T item);
    }

    private final ItemBinding<T> itemBinding;
    /**
     * Kept as one instance so it can be removed from the list it was added to.
     */
    private final ListChangedCallback callback = new ListChangedCallback();
    private List<T> items;
    private ItemIds<T> itemIds;
    private LayoutInflater inflater;

    public BindingRecyclerViewAdapter(ItemBinding<T> itemBinding) {
        this.itemBinding = itemBinding;
    }

    public void setItems(List<T> items) {
        if (this.items == items) {
            return;
        }
        if (this.items instanceof ObservableList) {
            ((ObservableList<T>) this.items).removeOnListChangedCallback(callback);
        }
        if (items instanceof ObservableList) {
            ((ObservableList<T>) items).addOnListChangedCallback(callback);
        }
        this.items = items;
        notifyDataSetChanged();
    }

    public void setItemIds(ItemIds<T> itemIds) {
        this.itemIds = itemIds;
        // RecyclerView allows setHasStableIds only while the adapter has no observers, so the id
        // factory has to be set before the adapter is attached to a view.
        setHasStableIds(itemIds != null);
    }

    public T getAdapterItem(int position) {
        return items.get(position);
    }

    public ViewDataBinding onCreateBinding(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, false);
    }

    public void onBindBinding(ViewDataBinding binding, int bindingVariable, int layoutRes, int position, T item) {
        if (bindingVariable != 0) {
            binding.setVariable(bindingVariable, item);
            binding.executePendingBindings();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int layoutId) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new ViewHolder(onCreateBinding(inflater, layoutId, parent));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        T item = items.get(position);
        // select runs again because getItemViewType may have been called for other positions
        // since, leaving the binding set for a different item.
        itemBinding.select(position, item);
        onBindBinding(holder.binding, itemBinding.bindingVariable(), itemBinding.layoutRes(), position, item);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // Payloads are ignored; a partial change rebinds the whole item.
        onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        itemBinding.select(position, items.get(position));
        // Using the layout id itself as the view type means two items share a holder pool exactly
        // when they use the same layout.
        return itemBinding.layoutRes();
    }

    @Override
    public long getItemId(int position) {
        // Without an id factory the position serves as the id.
        return itemIds == null ? position : itemIds.getItemId(position, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        public ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private class ListChangedCallback extends ObservableList.OnListChangedCallback<ObservableList<T>> {
        @Override
        public void onChanged(ObservableList<T> sender) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
            // Range changes, inserts and removals map one to one onto RecyclerView notifications,
            // which keeps item animations.
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
            // A moved range is refreshed in full, as notifyItemMoved covers a single item only.
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }
    }
}
