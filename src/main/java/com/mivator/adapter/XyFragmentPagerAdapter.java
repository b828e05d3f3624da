/*
 * Serves a FragmentPagerAdapter from a caller's list. Page n is element n, and the page count is
 * the list size.
 */
package com.mivator.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the given fragments, in order.
 */
public class XyFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, not copied, so later changes the caller makes to the list show up in
     * getItem and getCount.
     */
    private List<Fragment> fragments;

    public XyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
