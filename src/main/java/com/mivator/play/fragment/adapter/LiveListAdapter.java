/*
 * Pager adapter with exactly two pages. Page 0 is a LiveHotFragment and page 1 is a
 * LiveLatestFragment, and each receives its slice of the tab data as a Parcelable argument under
 * the key "VALUE". setTabData must be called before the pager asks for a page, and setTitles must
 * be called before it asks for a title.
 */
package com.mivator.play.fragment.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.mivator.home.model.LiveHotLatestData;
import com.mivator.home.fragment.LiveHotFragment;
import com.mivator.latest_live.fragment.LiveLatestFragment;

import java.util.List;

public class LiveListAdapter extends FragmentStatePagerAdapter {

    private LiveHotLatestData tabData;

    private List<String> titles;

    public LiveListAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // As a state pager adapter, this may run again whenever a page is recreated, and it then
        // reads the current tabData. Positions outside 0 and 1 return null, but getCount limits
        // positions to those two.
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        switch (position) {
            case 0:
                fragment = new LiveHotFragment();
                bundle.putParcelable("VALUE", tabData.hot);
                fragment.setArguments(bundle);
                break;
            case 1:
                fragment = new LiveLatestFragment();
                bundle.putParcelable("VALUE", tabData.latest);
                fragment.setArguments(bundle);
                break;
            default:
                break;
        }
        return fragment;
    }

    public void setTabData(LiveHotLatestData tabData) {
        this.tabData = tabData;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    @Override public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A titles list shorter than the position gives an empty title. For example, a one-item
        // list gives "" for position 1. The list itself must not be null.
        return titles.size() > position ? titles.get(position) : "";
    }
}
