/*
 * Supplies the three pages of a state-saving view pager: getItem builds a new fragment for each
 * position, and getPageTitle reads titles from a list set after construction. The Refreshable
 * given to the constructor is handed only to the first page's fragment.
 */
package com.mivator.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.mivator.dianping.fragment.DianPingFragment;
import com.mivator.dianping.fragment.RankingFragment;
import com.mivator.dianping.listener.Refreshable;
import com.mivator.home.fragment.LiveMainFragment;

import java.util.List;

public class FragmentViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> pageTitles;
    private int pageCount;
    Refreshable dianPingOptions;

    public FragmentViewPagerAdapter(FragmentManager fm, int pageCount, Refreshable dianPingOptions) {
        super(fm);
        this.pageCount = pageCount;
        this.dianPingOptions = dianPingOptions;
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        // Positions outside 0 to 2 match no case and return null; getCount keeps the pager within
        // that range.
        android.support.v4.app.Fragment fragment = null;

        switch (position) {
            case 0:
                DianPingFragment dianPingFragment = new DianPingFragment();
                fragment = dianPingFragment;
                dianPingFragment.setRefreshable(dianPingOptions);
                break;
            case 1:
                fragment = new LiveMainFragment();
                break;
            case 2:
               fragment = RankingFragment.newInstance();
                break;
        }
        return fragment;
    }

    public void setPageTitles(List<String> pageTitles) {
        this.pageTitles = pageTitles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the end of the list get an empty title, e.g. with two titles position 2
        // shows "". setPageTitles must have been called before the pager asks for titles.
        return pageTitles.size() > position ? pageTitles.get(position) : "";
    }

    @Override
    public int getCount() {
        return 3;
    }
}
