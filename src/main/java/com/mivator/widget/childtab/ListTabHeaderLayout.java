/*
 * Hosts a data-bound layout that holds a TabLayout, fills it with one text tab per channel entry,
 * and selects a tab by index. Every constructor inflates the binding first, and the other methods
 * rely on it being set.
 */
package com.mivator.widget.childtab;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.mivator.home.rsp.entity.HomeChannelEntity;
import com.mivator.main.R;
import com.mivator.main.databinding.HearListTabLayoutBinding;

public class ListTabHeaderLayout extends FrameLayout {

    /**
     * Set by inflate during construction; tabLayout is reached through it.
     */
    private HearListTabLayoutBinding binding;

    public ListTabHeaderLayout(Context context) {
        super(context);
        inflate(context);
    }

    public ListTabHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context);
    }

    public ListTabHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context);
    }

    private void inflate(Context context) {
        // Attaches the inflated layout to this frame, so its tabs show inside this view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.hear_list_tab_layout, this, true);
    }

    public void setCurrentItem(int index) {
        int tabCount = binding.tabLayout.getTabCount();
        // Only indexes 1 through tabCount minus one select a tab; any other index leaves the
        // selection unchanged.
        if (index > 0 && index < tabCount)
            binding.tabLayout.getTabAt(index).select();
    }

    public void setOnTabSelectListener(TabLayout.OnTabSelectedListener listener) {
        binding.tabLayout.setOnTabSelectedListener(listener);
    }

    public void setTabList(ObservableList<HomeChannelEntity> tabList){
        if(tabList != null){
            // Clears old tabs so repeated calls replace the tabs rather than append to them.
            binding.tabLayout.removeAllTabs();
            TabLayout.Tab tab;
            // Each HomeChannelEntity is read as a TabTextProvider, so the entity type must
            // implement it.
            for(TabTextProvider provider:tabList){
                tab = binding.tabLayout.newTab();
                tab.setText(provider.getText());
                binding.tabLayout.addTab(tab);
            }
        }
        // Runs even for a null list. With three tabs it selects the second; with fewer than two
        // tabs it does nothing.
        setCurrentItem(1);
    }

    /** Supplies the text shown on a tab. */
    public interface TabTextProvider{
        /**
         * Text that setTabList puts on the tab.
         */
        String getText();
    }
}
