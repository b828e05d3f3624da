/*
 * Supplies the BindingViewPagerAdapter for a ViewPager from an ItemBinding, so callers can plug in
 * their own adapter construction.
 */
package main.mmwork.com.mmworklib.bindingcollectionadapter.factory;

import android.support.v4.view.ViewPager;

import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingViewPagerAdapter;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public interface ViewPagerAdapterFactory {

    ViewPagerAdapterFactory DEFAULT = new ViewPagerAdapterFactory() {
        @Override
        public <T> BindingViewPagerAdapter<T> create(ViewPager pager, ItemBinding<T> itemBinding) {
            // The pager argument is unused here, and the adapter is built from the binding alone.
            return new BindingViewPagerAdapter<>(itemBinding);
        }
    };

    <T> BindingViewPagerAdapter<T> create(ViewPager pager, ItemBinding<T> itemBinding);
}
