/*
 * Backs a ViewPager with a list of already-built page Views. instantiateItem attaches the page for
 * a position to the pager and returns that same View as its key, isViewFromObject matches a key by
 * identity, and destroyItem detaches the View again. The list is kept by reference, not copied.
 */
package com.mivator.main_message.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ChatBottomViewPagerAdapter extends PagerAdapter {

    private List<View> pages = new ArrayList<>();

    private ViewGroup container = null;

    public ChatBottomViewPagerAdapter(ViewGroup container) {
        this.container = container;
    }

    public ChatBottomViewPagerAdapter(List<View> pages) {
        // A null list is ignored, so the empty list stays and getCount returns 0 instead of
        // throwing.
        if (pages != null) {
            this.pages = pages;
        }
    }
    
    public View getPage(int position) {
        View view = null;
        // Out-of-range positions, negative ones included, give null instead of throwing; with 3
        // pages, getPage(3) and getPage(-1) are both null.
        if (position >=0 && position < pages.size()) {
            view = pages.get(position);
        }
        return view;
    }
    
    public void setPages(List<View> pages) {
        if (pages != null) {
            this.pages = pages;
        }
    }
    
    @Override
    public void destroyItem(ViewGroup view, int position, Object obj) {
        view.removeView((View) obj);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View pagerView = pages.get(position);
        view.addView(pagerView);
        return pagerView;
    }
}
