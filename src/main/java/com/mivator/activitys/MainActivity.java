/*
 * Tags each bottom-bar child with its index and shows the matching tab by hiding the current
 * fragment and then adding or showing the chosen one. Each tab's fragment is created lazily and
 * kept in an array indexed by tab. Counters arriving in "NUMBER" broadcasts toggle the city badge
 * and are kept, so the discovery tab is updated each time it is shown. Other screens reach the
 * home tab's fragment through getTab2Fragment, which may create it hidden.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.fragment.CityFragment;
import com.mivator.fragment.DiscoveryFragment;
import com.mivator.fragment.FansMainFragment;
import com.mivator.fragment.MySelfFragment;
import com.mivator.fragment.StarFriendsMainFragment;
import com.mivator.fragment.StarMessageFragment;
import com.mivator.main.R;
import com.mivator.service.cache.model.NumberModel;
import com.mivator.utils.UserCacheUtil;

/**
 * Older main screen: a bottom bar of tabs (city, home, friends, messages, discovery, me), each
 * showing its fragment. Extra "TAB" picks the first tab (3 = messages); "from" tells who opened it.
 */
public class MainActivity extends BaseFragmentActivity implements View.OnClickListener,
        StarFriendsMainFragment.OnHeadlineSelectedListener {

    private static final int TAB_HOME = 1;

    /**
     * There is one slot for each tab index from 0 to 5, filled only when that tab is first shown
     * or the home fragment is asked for.
     */
    private Fragment[] mFragments = new Fragment[6];
    /**
     * -1 means no tab has been shown yet, so the first showTab has nothing to hide.
     */
    private int mCurrentTab = -1;
    private View mTopBar;
    private View mCityBadge;
    private ViewGroup mTabBar;
    private NumberModel mNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xy_main;
    }

    @Override
    protected void findViewById() {
        mTopBar = findViewById(R.id.xy_main_top_bar);
        mCityBadge = findViewById(R.id.xy_main_city_badge);
        mTabBar = (ViewGroup) findViewById(R.id.xy_main_tabs);
        for (int i = 0; i < mTabBar.getChildCount(); i++) {
            // Each child's index becomes its tag, so the bar's order must match the tab numbers
            // used in newTabFragment.
            mTabBar.getChildAt(i).setTag(i);
            mTabBar.getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void init() {
        // Without "TAB", the home tab (1) opens first.
        showTab(getIntent().getIntExtra("TAB", TAB_HOME));
    }

    @Override
    public void onClick(View v) {
        showTab((Integer) v.getTag());
    }

    private void showTab(int tab) {
        if (tab == mCurrentTab) {
            return;
        }
        // Tab 2 needs a token; without one, the current tab stays and the login page opens
        // instead.
        if (tab == 2 && TextUtils.isEmpty(UserCacheUtil.getToken())) {
            // A signed-out user's friends tab goes to the login page, as the home tab's fragments do.
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (mCurrentTab >= 0) {
            ft.hide(mFragments[mCurrentTab]);
            mTabBar.getChildAt(mCurrentTab).setSelected(false);
        }
        // A tab's fragment is added only the first time; after that it is just shown again, so it
        // keeps its state.
        if (mFragments[tab] == null) {
            mFragments[tab] = newTabFragment(tab);
            ft.add(R.id.xy_main_content, mFragments[tab]);
        } else {
            ft.show(mFragments[tab]);
        }
        // commitAllowingStateLoss lets a tab switch go through even after the state has been
        // saved.
        ft.commitAllowingStateLoss();
        mTabBar.getChildAt(tab).setSelected(true);
        mCurrentTab = tab;
        // Running the transaction now attaches a new fragment's view, which showNumber checks
        // before passing the counters on.
        getSupportFragmentManager().executePendingTransactions();
        showNumber();
    }

    /** The discovery tab lists the entries that the counters bring. */
    private void showNumber() {
        // Counters are passed on only when some have arrived and the discovery fragment has a
        // view; otherwise the latest ones wait in mNumber until the next showTab.
        if (mNumber != null && mFragments[4] instanceof DiscoveryFragment && mFragments[4].getView() != null) {
            ((DiscoveryFragment) mFragments[4]).updateNewPushMsg(mNumber);
        }
    }

    private Fragment newTabFragment(int tab) {
        switch (tab) {
            case 0:
                return new CityFragment();
            case TAB_HOME:
                return new StarFriendsMainFragment();
            case 2:
                return new FansMainFragment();
            case 3:
                return new StarMessageFragment();
            case 4:
                return new DiscoveryFragment();
            // Tab 5 and any other index get the me page.
            default:
                return new MySelfFragment();
        }
    }

    /** The home tab's publish bar shows a post being published: the home tab comes to the front. */
    @Override
    public void onArticleSelected() {
        showTab(TAB_HOME);
    }

    /** The home tab's fragment; made (hidden) when another tab asks for it first. */
    public Fragment getTab2Fragment() {
        // Created here, the fragment is added hidden and mCurrentTab is left as it was, so a later
        // showTab(1) finds it and only shows it.
        if (mFragments[TAB_HOME] == null) {
            mFragments[TAB_HOME] = newTabFragment(TAB_HOME);
            getSupportFragmentManager().beginTransaction().add(R.id.xy_main_content, mFragments[TAB_HOME])
                    .hide(mFragments[TAB_HOME]).commitAllowingStateLoss();
        }
        return mFragments[TAB_HOME];
    }

    public Fragment getStarFriendsMainFragment() {
        return getTab2Fragment();
    }

    public Fragment getHomeFragment() {
        return getTab2Fragment();
    }

    public Fragment getCurrentFragment() {
        return mCurrentTab < 0 ? null : mFragments[mCurrentTab];
    }

    public View getTopBar() {
        return mTopBar;
    }

    public View getCityBadge() {
        return mCityBadge;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        super.setBroadcaseFilter(filter);
        filter.addAction("NUMBER");
    }

    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        super.onReceive(action, type, bundle);
        if ("NUMBER".equals(action) && type == 0) {
            NumberModel number = bundle.getParcelable("VALUE");
            if (number != null) {
                // A positive cityStatus shows the city badge; zero or below hides it.
                mCityBadge.setVisibility(number.cityStatus > 0 ? View.VISIBLE : View.GONE);
                mNumber = number;
                showNumber();
            }
        }
    }
}
