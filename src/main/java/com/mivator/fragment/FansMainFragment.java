/*
 * Hosts three list fragments in a ViewPager under a tab strip: FriendsFragment at position 0,
 * FansFragment at 1 and CareFragment at 2. createView must run before init, because init builds
 * the pager content from the pager, tab strip and sort label that findView looks up.
 * currentTabIndex is shared state that both tab listeners update, and onClick and onActivityResult
 * read it to send sort clicks and activity results to the fragment on screen. mRedPointFlag is the
 * flag array drawn by the tab strip. setFansStatus sets fansStatusRefresh, and when the fans page
 * is later selected that value is forwarded to FansFragment through the handler.
 */
package com.mivator.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.main.R;
import com.mivator.service.util.Logger;
import com.mivator.widget.FragmentViewPagerAdapter;
import com.mivator.widget.XyTitleTabStrip;

import java.util.ArrayList;

/**
 * 粉丝界面的emain fragment，这个界面包含关注、粉丝、好友列表的三个tab切换
 */
public class FansMainFragment extends BaseFragment implements View.OnClickListener {

    /**
     * onActivityResult compares the request code with this value and updates the sort label only
     * when they match and the result is RESULT_OK.
     */
    public static final int REQUEST_CODE_FILTER_TYPE = 1;
    private static final String TAG = FansMainFragment.class.getSimpleName();
    /**
     * Holds one flag per tab title, and the tab strip shows a red point for each true entry.
     * setRedPoint can replace this array with the caller's array, after which setFansStatus writes
     * into that array.
     */
    private boolean[] mRedPointFlag;
    private ViewPager mViewPager;

    private TextView tvSort;

    private FragmentViewPagerAdapter mPagerAdapter;

    private XyTitleTabStrip tabs;

    private ArrayList<Fragment> fragmentsList = new ArrayList<Fragment>();

    private FriendsFragment friendsFragment; // 好友列表
    private FansFragment fansFragment; // 粉丝
    private CareFragment careFragment; // 关注

    /**
     * Starts at 1 to match the strip's default index and the pager's first page, so the fans page
     * gets sort clicks before any tab is touched.
     */
    private int currentTabIndex = 1;
    private RelativeLayout btnRightSort;

    private int newFansCount = 0;

    @Override
    public int getLayoutId() {

        return R.layout.activity_found_new;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Sizing the array from the title array keeps one flag per tab, so three titles give three
        // flags, indices 0 to 2.
        int length =
                getActivity().getResources().getStringArray(R.array.fans_top_array).length;
        mRedPointFlag = new boolean[length];
        initViewPagerContent();
        tvSort.setText(getResources().getString(R.string.common_sort));
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, View parentView, Bundle savedInstanceState) {
        // The handler is created only when it is still null, so refreshHotDeleay always has one to
        // post to.
        if (handler == null) {
            handler = new Handler();
        }
        findView(parentView);

    }

    private void findView(View parentView) {
        mViewPager = (ViewPager) parentView.findViewById(R.id.xingxing_viewpager);
        // A limit of 3 is more than three pages need, so every child page stays alive while the
        // user swipes and its list state is kept.
        mViewPager.setOffscreenPageLimit(3);
        parentView.findViewById(R.id.filter_layout_left).setVisibility(View.INVISIBLE);
        btnRightSort = (RelativeLayout) parentView.findViewById(R.id.filter_layout_right);
        btnRightSort.setOnClickListener(this);

        tabs = (XyTitleTabStrip) parentView.findViewById(R.id.tabs);
        // Index 1 matches setCurrentItem(1) and currentTabIndex = 1, so the strip, the pager and
        // the click routing all begin on the fans tab.
        tabs.setDefaultIndex(1);

        tvSort = (TextView) parentView.findViewById(R.id.fans_title_tv_sort);
        parentView.findViewById(R.id.fans_title_tv_sort).setVisibility(View.VISIBLE);
        parentView.findViewById(R.id.xingxing_more_button).setVisibility(View.GONE);
    }

    private void initViewPagerContent() {
        // All three children get the same tvSort, so whichever page is active can change the one
        // sort label.
        fansFragment = new FansFragment(tvSort);
        friendsFragment = new FriendsFragment(tvSort); // 好友列表
        careFragment = new CareFragment(tvSort);

        // Clearing first stops a repeated init from adding a second set of three pages.
        fragmentsList.clear();
        // The order of these adds fixes the page positions that the switch statements, getItem(1)
        // and the casts in the listeners depend on.
        fragmentsList.add(friendsFragment); // 好友列表
        fragmentsList.add(fansFragment); // 粉丝
        fragmentsList.add(careFragment); // 关注
        mPagerAdapter = new FragmentViewPagerAdapter(getActivity(), getChildFragmentManager(), mViewPager,
                fragmentsList);
        mPagerAdapter.setTabs(R.array.fans_top_array);
        tabs.setOnExtraPageChangeListener(extraPageChangeListener);
        tabs.setOnTabClickListener(onTabClickListener);
        mViewPager.setCurrentItem(1);
        tabs.setViewPager(mViewPager);
        // The strip gets the flag count and the flag array, which are sized together in init, so
        // every tab has a flag.
        tabs.setTopRedPointCount(mRedPointFlag.length);
        tabs.setRedPointFlag(mRedPointFlag);
    }

    public void setRedPoint(boolean[] redPointArr) {
        // A null array is ignored, so the current flags stay as they are. Otherwise every index is
        // logged and the new array goes to the strip.
        if (redPointArr != null) {
            mRedPointFlag = redPointArr;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < redPointArr.length; i++) {
                sb.append("tab " + i + " : " + redPointArr[i] + " ");
            }
            Logger.d(TAG, "红点：" + sb.toString());
            tabs.setRedPointFlag(redPointArr);
        }
    }

    /**
     *
     * @param fflag
     *            是否需要更新数据（红点）
     */
    private void refreshFans(boolean fflag) {
        // Even a delay of 0 posts the work, so the fans page is updated on a later pass of the
        // handler's message loop, not during the current call.
        refreshHotDeleay(fflag, 0);
    }

    /**
     *
     * @param refresh
     *            是否需要更新数据（红点）
     * @param deleay
     *            延迟多久
     */
    private void refreshHotDeleay(final boolean refresh, final long deleay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Position 1 is looked up when the runnable runs, and the cast is valid only while
                // FansFragment stays second in fragmentsList.
                FansFragment mFans =  (FansFragment) mPagerAdapter.getItem(1);
                mFans.setRefresh(refresh);
            }
        }, deleay);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filter_layout_right:
                // The sort click goes to the fragment of the last selected or clicked tab. Any
                // index outside 0 to 2 does nothing.
                if (currentTabIndex == 0) {
                    friendsFragment.sortClickListener();
                } else if (currentTabIndex == 1) {
                    fansFragment.sortClickListener();
                } else if (currentTabIndex == 2) {
                    careFragment.sortClickListener();
                }
                break;
            default:
                break;
        }
    }

    public void setFansStatus(int redFlag) {
        // Any positive count, such as 3, arms the fans refresh, while 0 or a negative count
        // disarms it.
        fansStatusRefresh = (redFlag > 0) ? true : false;
        // Only index 1, the fans tab, is changed here: it is set to true for a positive count and
        // cleared otherwise. The strip is then given the updated array.
        if (mRedPointFlag != null && tabs != null && redFlag > 0) {
            mRedPointFlag[1] = true;
            tabs.setRedPointFlag(mRedPointFlag);
        } else if(mRedPointFlag != null){
            mRedPointFlag[1] = false;
            tabs.setRedPointFlag(mRedPointFlag);
        }
    }

    public Fragment getCurrentFragment() {
        Fragment fragment = null;
        // Before createView has found the pager this returns null, and refreshAllTab then does
        // nothing.
        if (mViewPager != null) {
            int curPosition = mViewPager.getCurrentItem();
            fragment = mPagerAdapter.getItem(curPosition);
        }
        return fragment;
    }

    /**
     * Only the page currently shown is told to refresh. Its class is checked at runtime to choose
     * the matching setRefresh call.
     */
    public void refreshAllTab(boolean isRefresh) {
        Fragment fragment = getCurrentFragment();
        Logger.d(TAG, "refreshAllTab : " + fragment);
        if (fragment != null) {
            if (fragment instanceof FriendsFragment) {
                FriendsFragment friends = (FriendsFragment) fragment;
                friends.setRefresh(true);
            } else if (fragment instanceof FansFragment) {
                FansFragment faFragment = (FansFragment) fragment;
                faFragment.setRefresh(true);
            } else if (fragment instanceof CareFragment) {
                CareFragment care = (CareFragment) fragment;
                care.setRefresh(true);
            }
        }
    }

    public void refreshAllTab(boolean isRefresh, int count) {
        // The page is selected first, so the refresh that follows goes to the new page. For
        // example, a count of 2 selects and refreshes CareFragment.
        mViewPager.setCurrentItem(count);
        mPagerAdapter.notifyDataSetChanged();
        refreshAllTab(isRefresh);
    }

    /**
     * setFansStatus sets this flag and selecting the fans page reads it. Nothing in this class
     * clears it after a refresh.
     */
    private boolean fansStatusRefresh = false;
    XyTitleTabStrip.OnExtraPageChangeListener extraPageChangeListener =
            new XyTitleTabStrip.OnExtraPageChangeListener() {

                @Override
                public void onExtraPageSelected(int position) {
                    // The index is stored before the switch, so later sort clicks and activity
                    // results go to the newly selected page.
                    currentTabIndex = position;
                    switch (position) {
                    // 好友列表
                        case 0:
                            friendsFragment.resetRefresh(false);
                            mViewPager.setCurrentItem(0);
                            friendsFragment.setSortState();
                            break;
                        // 粉丝
                        case 1:

                            fansFragment.resetRefresh(false);
                            mViewPager.setCurrentItem(1);
                            // A pending fans status is passed to FansFragment through refreshFans,
                            // which posts it with no delay.
                            if (fansStatusRefresh){
                                refreshFans(fansStatusRefresh);
                            }
                            fansFragment.setSortState();
                            break;
                        // 关注
                        case 2:
                            careFragment.resetRefresh(false);
                            mViewPager.setCurrentItem(2);
                            careFragment.setSortState();
                            break;
                        default:
                            break;
                    }

                }

                @Override
                public void onExtraPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onExtraPageScrollStateChanged(int status) {

                }
            };

    /**
     * Clicking a tab refreshes its page and restores its sort state only when that tab's red point
     * flag is true.
     */
    private XyTitleTabStrip.OnTabClickListener onTabClickListener = new XyTitleTabStrip.OnTabClickListener() {

        @Override
        public void tabClickListener(int index) {
            currentTabIndex = index;
            switch (index) {
            // 好友列表
            case 0:
                // The strip's own flag array is read here. It is the same array that setRedPoint
                // or setFansStatus last handed to the strip.
                if (tabs.getRadPointFlag()[index]) {
                    FriendsFragment friends = (FriendsFragment) mPagerAdapter.getItem(index);
                    friends.setRefresh(true);
                    friends.setSortState();
                }
                break;
            // 粉丝
            case 1:
                if (tabs.getRadPointFlag()[index]) {
                    FansFragment fans = (FansFragment) mPagerAdapter.getItem(index);
                    fans.setRefresh(true);
                    fans.setSortState();
                }
                break;
            // 关注
            case 2:
                if (tabs.getRadPointFlag()[index]) {
                    CareFragment care = (CareFragment) mPagerAdapter.getItem(index);
                    care.setRefresh(true);
                    care.setSortState();
                }
                break;
            default:
                break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_FILTER_TYPE) {
                // The "TYPE" extra is read with toString and then parsed. An order of 0 shows the
                // plain sort label, and any other value, such as 2, shows the sorted label.
                Bundle bundle = data.getExtras();
                int mOrder = Integer.valueOf(bundle.get("TYPE").toString());
                if(0 != mOrder){
                    tvSort.setText(getResources().getString(R.string.common_sorted));
                }else{
                    tvSort.setText(getResources().getString(R.string.common_sort));
                }
            }
        }
        // Every result is forwarded to the current tab's fragment, whatever its request or result
        // code, including results this class has already handled.
        switch (currentTabIndex) {
        // 好友列表
            case 0:
                friendsFragment.onActivityResult(requestCode, resultCode, data);
                break;
            // 粉丝
            case 1:
                fansFragment.onActivityResult(requestCode, resultCode, data);
                break;
            // 关注
            case 2:
                careFragment.onActivityResult(requestCode, resultCode, data);
                break;
            default:
                break;
        }

    }

}
