package com.mivator.adapter;

import android.view.View;

import java.util.List;

/**
 * The YesNo screen's pages: a MyViewPagerAdapter.
 */
public class YesNoPagerAdpter extends MyViewPagerAdapter {

    /**
     * Behaves exactly as MyViewPagerAdapter.
     */
    public YesNoPagerAdpter(List<View> views) {
        super(views);
    }
}
