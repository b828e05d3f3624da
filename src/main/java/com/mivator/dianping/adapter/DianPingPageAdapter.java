/*
 * Builds one ShangJiaInfoListFragment page per DianPingCategoryEntity, passing the category id to
 * the fragment and handing every page the same two PositionListener objects. Page count and tab
 * titles come from the same list, so titles line up with pages by index.
 */
package com.mivator.dianping.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mivator.dianping.entity.DianPingCategoryEntity;
import com.mivator.dianping.fragment.ShangJiaInfoListFragment;
import com.mivator.dianping.listener.PositionListener;

import java.util.List;

public class DianPingPageAdapter extends FragmentPagerAdapter {
    List<DianPingCategoryEntity> categories;
    private PositionListener sortOption;
    private PositionListener filterOption;

    public DianPingPageAdapter(FragmentManager fm, PositionListener sortOption, PositionListener filterOption,
                               List<DianPingCategoryEntity> categories) {
        super(fm);
        this.sortOption = sortOption;
        this.filterOption = filterOption;
        this.categories = categories;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the list falls back to category id 0 instead of throwing.
        int categoryId = (position >= 0 && position < categories.size()) ? categories.get(position).categoryId : 0;
        ShangJiaInfoListFragment fragment = ShangJiaInfoListFragment.newInstance(categoryId);
        // sortOption goes to setListener and filterOption to setRefreshListener; every page shares
        // the same two objects.
        fragment.setListener(sortOption);
        fragment.setRefreshListener(filterOption);
        return fragment;
    }

    public List<DianPingCategoryEntity> getCategories() {
        return categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Unlike getItem, this has no range check, so the position must lie within categories.
        return categories.get(position).categoryName;
    }
}
