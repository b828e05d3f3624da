/*
 * Serves a caller-owned list of ready-made views as pager pages; each view doubles as its own page
 * key, so the pager matches pages by identity.
 */
package com.mivator.live_comment.dialog;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The pages of a user card.
 */
public class CardPagerAdapter extends PagerAdapter {
    private final List<View> pages;

    public CardPagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so a page still attached elsewhere makes addView throw.
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
