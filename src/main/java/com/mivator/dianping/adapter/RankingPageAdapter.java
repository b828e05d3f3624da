/*
 * Supplies one RankingPageFragment per category to a pager, taking the page count and titles from
 * the categories list passed in. Each fragment built in getItem gets its category id and both
 * listeners: pageListener as its listener and tabListener as its refresh listener. The list is
 * held by reference, so getCategories returns the same list object the caller supplied.
 */
package com.mivator.dianping.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mivator.dianping.listener.PositionListener;
import com.mivator.dianping.entity.DianPingCategoryEntity;
import com.mivator.dianping.fragment.RankingPageFragment;

import java.util.List;

public class RankingPageAdapter extends FragmentPagerAdapter {
    private List<DianPingCategoryEntity> categories;
    private PositionListener pageListener;
    private PositionListener tabListener;
    public RankingPageAdapter(FragmentManager fm,List<DianPingCategoryEntity> categories,
                              PositionListener pageListener,
                              PositionListener tabListener) {
        super(fm);
        this.categories = categories;
        this.pageListener = pageListener;
        this.tabListener = tabListener;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the list falls back to category 0. For example, with 3 categories,
        // position 3 builds a fragment for category 0 instead of failing.
        int category = 0;
        if(position >= 0 && position < categories.size())
        {
            category = categories.get(position).categoryId;
        }
        RankingPageFragment fragment = RankingPageFragment.newInstance(category);
        fragment.setListener(pageListener);
        fragment.setRefreshListener(tabListener);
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
        return categories.get(position).categoryName;
    }
}
