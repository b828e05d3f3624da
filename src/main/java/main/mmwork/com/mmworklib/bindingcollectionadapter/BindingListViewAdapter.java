/*
 * A ListView or GridView adapter that inflates each row through data binding and sets the row's
 * item on the layout's binding variable. Items come from setItems; when the list is an
 * ObservableList, the adapter registers a callback so that any change refreshes the whole view,
 * and it unregisters that callback from the list it replaces. Each row's layout is chosen by
 * calling select on the item binding, and distinct layout ids are mapped to view type indexes in
 * the order they are first seen. Row ids are positions unless an id factory is set, which also
 * makes the ids stable.
 */
package main.mmwork.com.mmworklib.bindingcollectionadapter;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView/GridView adapter that inflates each item's layout and binds the item to it.
 */
public class BindingListViewAdapter<T> extends BaseAdapter {

    public interface ItemIdFactory<T> {
        long getItemId(int position, T item);
    }

    private final ItemBinding<T> itemBinding;
    /**
     * Layout ids in the order first met; a layout's index here is its view type, so the list must
     * stay within viewTypeCount entries, or ListView receives a type beyond its range.
     */
    private final List<Integer> layouts = new ArrayList<>();
    /**
     * One callback instance is kept so the same object can be removed from the list it was added
     * to.
     */
    private final ListChangedCallback callback = new ListChangedCallback();
    private ItemBinding<T> dropDownItemBinding;
    private List<T> items;
    private ItemIdFactory<T> itemIds;
    private LayoutInflater inflater;

    public BindingListViewAdapter(ItemBinding<T> itemBinding) {
        this.itemBinding = itemBinding;
    }

    public void setItems(List<T> items) {
        // Passing the same list again neither re-registers the callback nor triggers a refresh.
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

    public void setItemIds(ItemIdFactory<T> itemIds) {
        this.itemIds = itemIds;
    }

    /**
     * The binding of the drop-down rows (a Spinner's); the item binding serves them when unset.
     */
    public void setDropDownItemBinding(ItemBinding<T> dropDownItemBinding) {
        this.dropDownItemBinding = dropDownItemBinding;
    }

    public T getAdapterItem(int position) {
        return items.get(position);
    }

    public ViewDataBinding onCreateBinding(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, false);
    }

    public void onBindBinding(ViewDataBinding binding, int bindingVariable, int layoutRes, int position, T item) {
        // A variable id of 0 is taken as no variable to set, and the inflated layout is left
        // unbound.
        if (bindingVariable != 0) {
            binding.setVariable(bindingVariable, item);
            // executePendingBindings applies the values at once, so a recycled row shows its new
            // item before it is returned for drawing.
            binding.executePendingBindings();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any items arrive.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Without an id factory the id is the position, e.g. row 3 has id 3 whatever item sits
        // there, which is why hasStableIds reports false in that case.
        return itemIds == null ? position : itemIds.getItemId(position, items.get(position));
    }

    @Override
    public boolean hasStableIds() {
        return itemIds != null;
    }

    @Override
    public int getViewTypeCount() {
        return itemBinding.viewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        // select may change the binding's layout, so it must run before layoutRes is read.
        // Example: rows choosing layouts A, B, A get types 0, 1, 0, with A stored at index 0 and B
        // at index 1.
        itemBinding.select(position, items.get(position));
        int index = layouts.indexOf(itemBinding.layoutRes());
        if (index < 0) {
            layouts.add(itemBinding.layoutRes());
            index = layouts.size() - 1;
        }
        return index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(itemBinding, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down rows fall back to the row binding when no drop-down binding was set.
        return bindView(dropDownItemBinding == null ? itemBinding : dropDownItemBinding, position, convertView, parent);
    }

    private View bindView(ItemBinding<T> binding, int position, View convertView, ViewGroup parent) {
        if (inflater == null) {
            // The inflater comes from the first parent's context and is reused for every later
            // row.
            inflater = LayoutInflater.from(parent.getContext());
        }
        T item = items.get(position);
        binding.select(position, item);
        // A recycled view is reused with the binding already attached to it; this relies on
        // ListView handing back only views of the same view type, which means the same layout.
        ViewDataBinding viewBinding = convertView == null
                ? onCreateBinding(inflater, binding.layoutRes(), parent) : DataBindingUtil.getBinding(convertView);
        onBindBinding(viewBinding, binding.bindingVariable(), binding.layoutRes(), position, item);
        return viewBinding.getRoot();
    }

    private class ListChangedCallback extends ObservableList.OnListChangedCallback<ObservableList<T>> {
        @Override
        public void onChanged(ObservableList<T> sender) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
            notifyDataSetChanged();
        }
    }
}
