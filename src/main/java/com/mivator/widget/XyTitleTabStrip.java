/*
 * Keeps a strip of title tabs and a view pager in step. setViewPager hooks a page listener onto
 * the pager and builds one tab per adapter page, so it needs the pager to have its adapter
 * already. Page selections and tab taps both go through select, which repaints every tab from
 * currentIndex and the redPointFlag array. Each event goes to two kinds of optional listener,
 * older and newer, each in its own field, so a screen may set either or both.
 */
package com.mivator.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The title tabs over a view pager: one tab a page, a red dot on the tabs with news, the current
 * page's tab selected. Tapping a tab turns to its page.
 */
public class XyTitleTabStrip extends HorizontalScrollView {

    /** Tab taps, as the older screens hear them. */
    public interface OnTabClickListener {
        void tabClickListener(int position);
    }

    /** Tab taps, as the newer screens hear them. */
    public interface TabClickListener {
        void onTabClick(int position);
    }

    /** Page changes, as the older screens hear them. */
    public interface OnExtraPageChangeListener {
        void onExtraPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onExtraPageSelected(int position);

        void onExtraPageScrollStateChanged(int state);
    }

    /** Page changes, as the newer screens hear them. */
    public interface PageChangeListener extends ViewPager.OnPageChangeListener {
    }

    /**
     * The horizontal scroll view holds only this row, and every tab lives in it.
     */
    private final LinearLayout tabsLayout;
    private ViewPager pager;
    /**
     * Kept so the red dots can be repainted without losing the selection.
     */
    private int currentIndex;
    /**
     * Starts empty so select can read its length before any flags are set; tabs past its end show
     * no dot.
     */
    private boolean[] redPointFlag = new boolean[0];
    private OnTabClickListener onTabClickListener;
    private TabClickListener tabClickListener;
    private OnExtraPageChangeListener extraPageChangeListener;
    private PageChangeListener pageChangeListener;

    public XyTitleTabStrip(Context context) {
        this(context, null);
    }

    public XyTitleTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the row to the strip's width, so the weighted tabs share that
        // width.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsLayout = new LinearLayout(context);
        addView(tabsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        // Added alongside any listeners already on the pager rather than replacing them.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (extraPageChangeListener != null) {
                    extraPageChangeListener.onExtraPageScrolled(position, positionOffset, positionOffsetPixels);
                }
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The tabs are repainted before the listeners run, so they see the new selection
                // already shown.
                select(position);
                if (extraPageChangeListener != null) {
                    extraPageChangeListener.onExtraPageSelected(position);
                }
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (extraPageChangeListener != null) {
                    extraPageChangeListener.onExtraPageScrollStateChanged(state);
                }
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        // Builds the tabs from the adapter's count and titles as they are now; setViewPager has to
        // run again to rebuild them.
        buildTabs();
    }

    private void buildTabs() {
        tabsLayout.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // With no adapter the count is 0, so no tabs are made.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            // A null page title shows as empty text.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pager != null) {
                        // If this changes the page, the pager's own onPageSelected also calls
                        // select; the direct call below repaints the tabs even when the page stays
                        // the same.
                        pager.setCurrentItem(position);
                    }
                    select(position);
                    if (onTabClickListener != null) {
                        onTabClickListener.tabClickListener(position);
                    }
                    if (tabClickListener != null) {
                        tabClickListener.onTabClick(position);
                    }
                }
            });
            tabsLayout.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // Starts the strip on the pager's current page.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        currentIndex = position;
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            TextView tab = (TextView) tabsLayout.getChildAt(i);
            tab.setSelected(i == position);
            // Flags are read only within the array's length: with flags {false, true} and four
            // tabs, only the second tab gets the dot.
            boolean red = i < redPointFlag.length && redPointFlag[i];
            tab.setTextColor(i == position ? Color.BLACK : Color.GRAY);
            // The dot is a right-hand compound drawable from the platform's resources; 0 clears
            // it.
            tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, red ? android.R.drawable.presence_busy : 0, 0);
        }
    }

    /**
     * select works without a pager or tabs, so this can run before setViewPager and only records
     * the index then.
     */
    public void setDefaultIndex(int index) {
        if (pager != null) {
            pager.setCurrentItem(index);
        }
        select(index);
    }

    public void setTabTitle(int index, String title) {
        // Only an index below the tab count is renamed; larger ones are ignored.
        if (index < tabsLayout.getChildCount()) {
            ((TextView) tabsLayout.getChildAt(index)).setText(title);
        }
    }

    /**
     * Which tabs show the red dot of news.
     */
    public void setRedPointFlag(boolean[] flags) {
        // Keeps the caller's array itself, so later edits to it show at the next repaint;
        // getRadPointFlag hands back this same array.
        redPointFlag = flags;
        select(currentIndex);
    }

    public boolean[] getRadPointFlag() {
        return redPointFlag;
    }

    /**
     * Makes room for the red dots of that many tabs.
     */
    public void setTopRedPointCount(int count) {
        // Only grows the array and repaints nothing: with length 2 and count 5 the two flags are
        // copied and three false slots added, and a smaller count changes nothing.
        if (redPointFlag.length < count) {
            boolean[] flags = new boolean[count];
            System.arraycopy(redPointFlag, 0, flags, 0, redPointFlag.length);
            redPointFlag = flags;
        }
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        onTabClickListener = listener;
    }

    /**
     * The overload chosen follows the argument's interface type, and setting one listener never
     * clears the other.
     */
    public void setOnTabClickListener(TabClickListener listener) {
        tabClickListener = listener;
    }

    public void setOnExtraPageChangeListener(OnExtraPageChangeListener listener) {
        extraPageChangeListener = listener;
    }

    /**
     * As with the tab listeners, this overload fills its own field and leaves the older listener
     * in place.
     */
    public void setOnExtraPageChangeListener(PageChangeListener listener) {
        pageChangeListener = listener;
    }
}
