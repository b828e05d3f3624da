package com.mivator.widget.bannerLayout;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.List;

import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingViewPagerAdapter;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

/**
 * Pager adapter that repeats its items endlessly, used by the banner.
 */
public class BannerBindingPagerAdapter<T> extends BindingViewPagerAdapter<T> {

    /**
     * The callback holds the adapter only weakly, so an observed list that outlives this adapter
     * does not keep it alive.
     */
    private final ItemsListCallback<T> callback = new ItemsListCallback<>(this);
    private final ItemBinding<T> itemViewArg;

    public interface PageTitleProvider<T> {
        CharSequence titleFor(int position, T item);
    }

    private BannerBindingPagerAdapter.PageTitleProvider<T> pageTitles;
    private List<T> items;
    private LayoutInflater inflater;

    /**
     * Constructor
     * @param itemViewArg 变量
     */
    public BannerBindingPagerAdapter(ItemBinding<T> itemViewArg) {
        super(itemViewArg);
        this.itemViewArg = itemViewArg;
    }

    /**
     * 销毁
     * @param container 容器
     * @param position 位置
     * @param object 对象
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    /**
     * 获得item
     * @param position 位置
     * @return 项
     */
    @Override
    public T getAdapterItem(int position) {
        // Positions run up to Integer.MAX_VALUE and wrap onto the list; with 3 items, position 7
        // maps to item 1. An empty or null list must not reach this line, since the modulo would
        // divide by zero.
        return items.get(position % items.size());
    }

    /**
     * 获得个数
     * @return 个数
     */
    @Override
    public int getCount() {
        // A non-empty list reports Integer.MAX_VALUE pages so the pager can scroll without end; an
        // empty or null list reports 0, which keeps the modulo lookups from being called.
        return items == null || items.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    /**
     * 获得位置
     * @param object 对象
     * @return  index
     */
    @Override
    public int getItemPosition(Object object) {
        // The tag is set to the bound item in instantiateItem. Matching is by identity, so an item
        // replaced by an equal copy gives POSITION_NONE and the page is rebuilt.
        Object tag = ((View) object).getTag();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (tag == items.get(i)) {
                    return POSITION_UNCHANGED;
                }
            }
        }
        return POSITION_NONE;
    }

    /**
     * 获得标题
     * @param position 位置
     * @return CharSequence
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // The provider receives the raw pager position but the wrapped item.
        return pageTitles == null ? null : pageTitles.titleFor(position, items.get(position % items.size()));
    }

    /**
     * 增加view
     * @param container 容器
     * @param position 位置
     * @return Object
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (inflater == null) {
            inflater = LayoutInflater.from(container.getContext());
        }
        T item = items.get(position % items.size());
        // The layout is chosen by the wrapped index, so every repeat of an item uses the same
        // layout.
        itemViewArg.select(position % items.size(), item);
        ViewDataBinding binding = onCreateBinding(inflater, itemViewArg.layoutRes(), container);
        onBindBinding(binding, itemViewArg.bindingVariable(), itemViewArg.layoutRes(), position, item);
        container.addView(binding.getRoot());
        // The tag stores the item so that getItemPosition can find it again after the data
        // changes.
        binding.getRoot().setTag(item);
        return binding.getRoot();
    }

    /**
     * 判断与对象
     * @param view 控件
     * @param object 对象
     * @return boolean
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Binds the given item to the layout.
     *
     * @param binding The binding to bind the item to.
     * @param bindingVariable The BR id for the item in the layout.
     * @param layoutRes The layout resource id.
     * @param position The position of the item.
     * @param item The item to bind.
     */
    @Override
    public void onBindBinding(ViewDataBinding binding, int bindingVariable, int layoutRes, int position, T item) {
        // A binding variable of 0 means no variable is set and no bindings are run.
        if (bindingVariable != 0) {
            if (!binding.setVariable(bindingVariable, item)) {
                // A layout that does not declare the variable makes setVariable return false; the
                // helper then always throws.
                BindingHelper.throwBindingError(binding,bindingVariable,layoutRes);
            }
            binding.executePendingBindings();
        }
    }

    /**
     * Inflates a layout and creates its binding.
     *
     * @param inflater An inflater used to inflate the layout
     * @param layoutId The layout resouce id
     * @param parent Optional view to attach to
     * @return The binding for the inflated layout.
     */
    @Override
    public ViewDataBinding onCreateBinding(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, false);
    }

    /**
     * 设置数据
     * @param items 项目
     */
    @Override
    public void setItems(List<T> items) {
        // Setting the same list again is ignored, so the callback is never registered twice on one
        // list.
        if (this.items == items) {
            return;
        }
        // The callback is detached from the old list before it is attached to the new one, so only
        // the current list triggers refreshes.
        if (this.items instanceof ObservableList) {
            ((ObservableList) this.items).removeOnListChangedCallback(callback);
        }
        if (items instanceof ObservableList) {
            ((ObservableList) items).addOnListChangedCallback(callback);
        }
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * 设置pagetitle
     * @param pageTitles 标题
     */
    public void setPageTitles(BannerBindingPagerAdapter.PageTitleProvider<T> pageTitles) {
        this.pageTitles = pageTitles;
    }

    /**
     * Refreshes the adapter whenever the observed list changes.
     */
    private static class ItemsListCallback<T> extends ObservableList.OnListChangedCallback<ObservableList<T>> {

        final WeakReference<BindingViewPagerAdapter<T>> adapterRef;

        ItemsListCallback(BindingViewPagerAdapter<T> adapter) {
            adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public void onChanged(ObservableList sender) {
            BindingViewPagerAdapter<T> adapter = adapterRef.get();
            if (adapter != null) {
                // Throws when the list changes off the main thread, because notifyDataSetChanged
                // touches the pager.
                BindingHelper.checkMainThread();
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
            onChanged(sender);
        }

        @Override
        public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
            onChanged(sender);
        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
            onChanged(sender);
        }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
            onChanged(sender);
        }

    }
}
