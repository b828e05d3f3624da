/*
 * Static binding entry points that attach a binding adapter to an AdapterView or ViewPager on the
 * first call and afterwards only pass new items to the adapter already attached. A null item
 * binding makes each call do nothing. The adapter comes from a factory, which is the default
 * factory unless one is given. createPagerAdapter builds a factory that instantiates a pager
 * adapter class by name through reflection.
 */
package main.mmwork.com.mmworklib.bindingcollectionadapter;

import android.support.v4.view.ViewPager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

import java.util.List;

import main.mmwork.com.mmworklib.bindingcollectionadapter.factory.ListViewAdapterFactory;
import main.mmwork.com.mmworklib.bindingcollectionadapter.factory.ViewPagerAdapterFactory;

/**
 * Binds list views, grid views and view pagers to their items.
 */
public class BindingCollectionAdapters {

    /**
     * The adapter is made on the first call; later calls hand it the items.
     */
    public static <T> void setAdapter(AdapterView adapterView, ItemBinding<T> itemBinding, List<T> items) {
        if (itemBinding == null) {
            return;
        }
        Adapter current = adapterView.getAdapter();
        // A ListView with headers or footers wraps its adapter in a HeaderViewListAdapter, so the
        // binding adapter is looked for inside it; without unwrapping, every call would make and
        // attach a new adapter.
        if (current instanceof HeaderViewListAdapter) {
            current = ((HeaderViewListAdapter) current).getWrappedAdapter();
        }
        BindingListViewAdapter<T> adapter;
        if (current instanceof BindingListViewAdapter) {
            adapter = (BindingListViewAdapter<T>) current;
        } else {
            adapter = ListViewAdapterFactory.DEFAULT.create(adapterView, itemBinding);
            adapterView.setAdapter(adapter);
        }
        adapter.setItems(items);
    }

    public static <T> void setAdapter(ViewPager viewPager, ItemBinding<T> itemBinding, List<T> items) {
        setAdapter(viewPager, itemBinding, items, ViewPagerAdapterFactory.DEFAULT);
    }

    public static <T> void setAdapter(ViewPager viewPager, ItemBinding<T> itemBinding, List<T> items,
                                      ViewPagerAdapterFactory factory) {
        if (itemBinding == null) {
            return;
        }
        // A pager that already holds an adapter is taken to hold a BindingViewPagerAdapter; only a
        // null adapter makes the factory run.
        BindingViewPagerAdapter<T> adapter = (BindingViewPagerAdapter<T>) viewPager.getAdapter();
        if (adapter == null) {
            adapter = factory.create(viewPager, itemBinding);
            viewPager.setAdapter(adapter);
        }
        adapter.setItems(items);
    }

    /**
     * A factory of the named BindingViewPagerAdapter subclass (its constructor takes the item binding).
     */
    public static ViewPagerAdapterFactory createPagerAdapter(final String className) {
        return new ViewPagerAdapterFactory() {
            @Override
            public <T> BindingViewPagerAdapter<T> create(ViewPager pager, ItemBinding<T> itemBinding) {
                try {
                    // The named class needs a public constructor taking one ItemBinding; any
                    // lookup or construction error is rethrown unchecked with the class name as
                    // its message.
                    return (BindingViewPagerAdapter<T>) Class.forName(className)
                            .getConstructor(ItemBinding.class).newInstance(itemBinding);
                } catch (Exception e) {
                    throw new RuntimeException(className, e);
                }
            }
        };
    }
}
