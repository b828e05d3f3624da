/*
 * Serves a fixed list of fragments to a ViewPager by position and labels tabs from a title array
 * that may be set after creation. The constructor attaches itself to the pager, so callers need
 * not call setAdapter.
 */
package com.mivator.widget;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * The pages of a tabbed screen: fixed fragments with their tab titles, set on the pager it is made
 * for.
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter {

    private final Activity activity;
    private final List<Fragment> fragments;
    private String[] titles = new String[0];

    public FragmentViewPagerAdapter(Activity activity, FragmentManager manager, ViewPager pager, List<Fragment> fragments) {
        super(manager);
        this.activity = activity;
        this.fragments = fragments;
        // Runs after the fields are set, so any page lookups the pager makes already see the
        // fragment list.
        pager.setAdapter(this);
    }

    public void setTabs(String[] titles) {
        this.titles = titles;
        notifyDataSetChanged();
    }

    public void setTabs(int titlesArrayRes) {
        setTabs(activity.getResources().getStringArray(titlesArrayRes));
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A title array shorter than the fragment list gives null for the remaining pages instead
        // of failing.
        return position < titles.length ? titles[position] : null;
    }
}
