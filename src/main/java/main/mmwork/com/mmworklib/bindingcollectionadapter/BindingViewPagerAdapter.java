/*
 * A ViewPager adapter that inflates a fresh data-bound view for each page, binds the item to it
 * and adds it to the pager. The page view itself is the key object the pager keeps. The item is
 * stored as the view's tag so getItemPosition can find where the item now sits after the list
 * changes. An ObservableList passed to setItems is watched, and every change triggers
 * notifyDataSetChanged.
 */
package main.mmwork.com.mmworklib.bindingcollectionadapter;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A ViewPager adapter that inflates each page's layout and binds the item to it.
 */
public class BindingViewPagerAdapter<T> extends PagerAdapter {

    private final ItemBinding<T> itemBinding;
    /**
     * A single instance, so setItems can unregister it from the previous list.
     */
    private final ListChangedCallback callback = new ListChangedCallback();
    private List<T> items;
    private LayoutInflater inflater;

    public BindingViewPagerAdapter(ItemBinding<T> itemBinding) {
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
    public Object instantiateItem(ViewGroup container, int position) {
        if (inflater == null) {
            inflater = LayoutInflater.from(container.getContext());
        }
        T item = items.get(position);
        itemBinding.select(position, item);
        // Pages are never recycled: each instantiateItem inflates a new binding, and destroyItem
        // only detaches the view.
        ViewDataBinding binding = onCreateBinding(inflater, itemBinding.layoutRes(), container);
        onBindBinding(binding, itemBinding.bindingVariable(), itemBinding.layoutRes(), position, item);
        // PagerAdapter expects instantiateItem to attach the page to the container itself.
        container.addView(binding.getRoot());
        // The item is kept as the root's tag so getItemPosition can look it up later.
        binding.getRoot().setTag(item);
        return binding.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // The page's item is found with indexOf, so equals decides the match. Example: if the item
        // moved from index 2 to 0, the page is kept and moves to 0; if the item was removed,
        // POSITION_NONE makes the pager destroy that page.
        Object item = ((View) object).getTag();
        int index = items == null ? -1 : items.indexOf(item);
        return index < 0 ? POSITION_NONE : index;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the root view, so the key object and the view are the same.
        return view == object;
    }

    private class ListChangedCallback extends ObservableList.OnListChangedCallback<ObservableList<T>> {
        @Override
        public void onChanged(ObservableList<T> sender) {
            // Every change goes through notifyDataSetChanged, which makes the pager call
            // getItemPosition for each page it holds.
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
