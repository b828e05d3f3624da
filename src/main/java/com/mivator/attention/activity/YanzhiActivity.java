/*
 * Shows three pages in a ViewPager under a title-bar tab strip, one fragment per tab. handleIntent
 * wires the title bar buttons and starts loading the tab titles. When the titles arrive,
 * SetupViewPagerAction calls setupViewPager, which installs the adapter and the page listener. The
 * adapter creates fragments lazily and stores them in the activity's fields, so every handler that
 * reaches a fragment checks it for null first. suppressRefresh is shared by the page listener and
 * the tab click listener, and tells a plain tab tap apart from one that follows a page change.
 */
package com.mivator.attention.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mivator.activity.BaseActivity;
import com.common.base.fragment.LazyFragment;
import com.mivator.attention.fragment.AttentionFragment;
import com.mivator.attention.fragment.NearbyFragment;
import com.mivator.attention.fragment.YanzhiFragment;
import com.mivator.findpeople.SearchLauncher;
import com.mivator.main.R;
import com.mivator.main.databinding.YanzhiBinding;
import com.mivator.play.LiveTabListener;
import com.mivator.play.LiveTabsManager;
import com.mivator.widget.XyTitleTabStrip;
import com.mivator.widget.base.ActionTitlebar;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;

import java.util.List;

public class YanzhiActivity extends BaseActivity implements LiveTabListener {
    /**
     * Holds the last tab passed to setCurrentTab; setupViewPager reapplies it once the adapter
     * exists, so a tab picked before the data arrived is not lost.
     */
    private int currentTab;
    /**
     * While true, the next tab tap scrolls the current page to the top; onPageSelected sets it to
     * false, and the tap after that only sets it back to true.
     */
    public boolean suppressRefresh = true;
    private YanzhiFragment yanzhiFragment;
    private AttentionFragment attentionFragment;
    private NearbyFragment nearbyFragment;
    private YanzhiBinding binding;
    private ActionTitlebar titleBar;
    private ViewPager viewPager;
    private XyTitleTabStrip tabStrip;
    // Tapping a tab scrolls its page to the top, unless the tap follows a page swipe
    private XyTitleTabStrip.TabClickListener tabClickListener =
        new XyTitleTabStrip.TabClickListener() {
            @Override public void onTabClick(int position) {
                // setCurrentTab runs before the flag is read, so if moving the pager fires
                // onPageSelected, the flag is already false here and this tap does not scroll.
                setCurrentTab(position);
                if (suppressRefresh) {
                    if (position == 0) {
                        if (yanzhiFragment != null) yanzhiFragment.scrollToTop();
                    } else if (position == 1) {
                        if (attentionFragment != null) attentionFragment.scrollToTop();
                    } else if (position == 2) {
                        if (nearbyFragment != null) nearbyFragment.scrollToTop();
                    }
                } else {
                    suppressRefresh = true;
                }
            }
        };

    @Override protected void handleIntent(Intent intent) {
        // Reads binding, so it depends on initLayout having run first. viewPager and tabStrip are
        // assigned below the click listeners, which read them only when clicked.
        titleBar = binding.actionTitlebar;
        titleBar.getLeftLayout().setOnClickListener(new DebouncedClickListener() {
            @Override public void onSafeClick(View view) {

            }
        });
        titleBar.getRightIvLayout().setOnClickListener(new DebouncedClickListener() {
            @Override public void onSafeClick(View view) {
                SearchLauncher.start(YanzhiActivity.this);
            }
        });
        titleBar.getRightIvLayout2().setOnClickListener(new DebouncedClickListener() {
            @Override public void onSafeClick(View view) {
                // The second right icon is visible only on tab 2, and this check also keeps a tap
                // from opening the filter dialog before the nearby fragment exists.
                if (viewPager.getCurrentItem() == 2 && nearbyFragment != null) {
                    nearbyFragment.showFilterDialog();
                }
            }
        });
        viewPager = binding.viewpager;
        tabStrip = titleBar.getTitleTabs();
        tabStrip.setDefaultIndex(0);
        tabStrip.setOnTabClickListener(tabClickListener);
        // Starts loading the tab titles; the pager gets its adapter only when they arrive.
        subscribeData();
    }

    @Override protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_yanzhi);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Scrolls whichever page is current to its top and skips a page whose fragment has not been
     * created yet.
     */
    @Override protected void onScrollToTop() {
        super.onScrollToTop();
        int position = viewPager.getCurrentItem();
        if (position == 0) {
            if (yanzhiFragment != null) yanzhiFragment.scrollToTop();
        } else if (position == 1) {
            if (attentionFragment != null) attentionFragment.scrollToTop();
        } else if (position == 2) {
            if (nearbyFragment != null) {
                nearbyFragment.scrollToTop();
            }
        }
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {
        private List<String> titles;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Creates each fragment on first request and caches it in the activity field, which is how
         * the listeners find it; a position outside 0 to 2 returns null.
         */
        @Override public Fragment getItem(int position) {
            LazyFragment fragment = null;
            switch (position) {
                case 0:
                    if (yanzhiFragment == null) {
                        yanzhiFragment = YanzhiFragment.newInstance();
                    }
                    fragment = yanzhiFragment;
                    break;
                case 1:
                    if (attentionFragment == null) {
                        attentionFragment = AttentionFragment.newInstance();
                    }
                    fragment = attentionFragment;
                    break;
                case 2:
                    if (nearbyFragment == null) {
                        nearbyFragment = NearbyFragment.newInstance();
                    }
                    fragment = nearbyFragment;
                    break;
            }
            return fragment;
        }

        public void setTitles(List<String> titles) {
            this.titles = titles;
        }

        @Override public int getCount() {
            return 3;
        }

        /**
         * Returns an empty title when fewer titles than pages were loaded; for example, two titles
         * give "" for position 2.
         */
        @Override public CharSequence getPageTitle(int position) {
            return titles.size() > position ? titles.get(position) : "";
        }
    }

    @Override public void onRecommendTabsLoaded(List<String> tabs) {
        for (int i = 0; i < tabs.size(); i++) {
            tabStrip.setTabTitle(i, tabs.get(i));
        }
    }

    /**
     * Moves the pager if it exists and records the tab. The filter icon is shown only for tab 2
     * and hidden for every other tab.
     */
    public void setCurrentTab(int item) {
        if (viewPager != null) {
            viewPager.setCurrentItem(item);
        }
        currentTab = item;
        if (item == 2) {
            titleBar.getRightIv2().setImageResource(R.drawable.ic_actionbar_filter);
            titleBar.getRightIv2().setVisibility(View.VISIBLE);
            titleBar.getRightIvLayout2().setVisibility(View.VISIBLE);
        } else {
            titleBar.getRightIvLayout2().setVisibility(View.GONE);
        }
    }

    @Override public void onMainTabsLoaded(List<String> tabs) {

    }

    /**
     * Runs when the tab titles arrive. An offscreen limit of 3 keeps all three pages alive, since
     * only two neighbours ever need it. The red-point array has one entry per title, all false.
     * The page listener clears suppressRefresh, updates the title bar and then reloads the newly
     * selected page. The last call reapplies currentTab.
     */
    void setupViewPager(List<String> categories) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.setTitles(categories);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        tabStrip.setViewPager(viewPager);
        tabStrip.setRedPointFlag(new boolean[categories.size()]);
        tabStrip.setOnExtraPageChangeListener(new XyTitleTabStrip.PageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override public void onPageSelected(int position) {
                suppressRefresh = false;
                setCurrentTab(position);
                if (position == 0) {
                    if (yanzhiFragment != null) yanzhiFragment.refresh();
                } else if (position == 1) {
                    if (attentionFragment != null) attentionFragment.loadData();
                } else if (position == 2) {
                    if (nearbyFragment != null) nearbyFragment.loadNearbyUsers();
                }
            }

            @Override public void onPageScrollStateChanged(int position) {

            }
        });
        viewPager.setCurrentItem(currentTab);
    }

    private void subscribeData() {
        // The loaded titles go straight to setupViewPager through doOnNext, and subscribe() starts
        // the load.
        LiveTabsManager.getInstance().loadRecommendTabs()
            .doOnNext(SetupViewPagerAction.create(this)).subscribe();
    }
}
