/*
 * Pager adapter for the reward ranking pages; the type given at construction decides which ranking
 * fragments appear. Type 0 shows the received-gift ranking and then the contribution ranking. Type
 * 1 shows only the received-gift ranking, and type 2 shows only the contribution ranking.
 * setTitles must be called before titles are requested. The titles array is laid out for both
 * pages: index 0 is received gifts and index 1 is contributions.
 */
package com.mivator.reward_rank;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.mivator.contributerank.ContributeRankFragment;
import com.mivator.receivegiftrank.ReceiveGiftRankFragment;

public class RewadRankFragmentViewPagerAdapter extends FragmentStatePagerAdapter {


    private int type;//0是都显示，1代表只显示收礼榜，2代表只显示贡献榜
    private String[] titles;

    public RewadRankFragmentViewPagerAdapter(int type,FragmentManager fm) {
        super(fm);
        this.type = type;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // Types 1 and 2 give one page; type 0 and any other value give two.
        if (type == 0) {
            return 2;
        } else {
            if (type == 1 || type == 2) {
                return 1;
            } else {
                return 2;
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        if (type == 0) {
            // A new fragment is created on each call; FragmentStatePagerAdapter saves and restores
            // their state.
            switch (position) {
                case 0:
                    return new ReceiveGiftRankFragment();
                case 1:
                    return new ContributeRankFragment();
            }
        } else if (type == 1) {
            return new ReceiveGiftRankFragment();
        } else if (type == 2) {
            return new ContributeRankFragment();
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (type == 0) {
            return titles[position];
        } else if (type == 1) {
            return titles[0];
        } else if (type == 2) {
            // Type 2 takes the second title because the array is laid out for both pages, for
            // example {"A","B"} gives "B"; a one-element array gives "".
            return titles.length > 1 ? titles[1] : "";
        } else {
            return titles[position];
        }
    }

}
