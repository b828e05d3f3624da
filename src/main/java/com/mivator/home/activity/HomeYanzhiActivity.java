/*
 * Hosts the home screen: a title bar with a city selector, search and a column-mode button, above
 * a ViewPager whose tabs come from LiveTabsManager. initLayout binds the layout, registers the
 * tab-switch and room-deleted broadcasts and adds the city listeners. handleIntent then wires the
 * title bar and starts loading tabs. The pager adapter is only built when the tabs arrive, in
 * initViewPager, so the broadcast, city and tab-click handlers check pagerAdapter for null first.
 * Page 0 holds a DianPingFragment, page 1 a LiveMainFragment and page 2 a RankingFragment; each is
 * fetched from the adapter on demand and cached in a field. The live list's column mode lives in
 * pointMode and is read from and written to HomePrefs per user id, the same value
 * XyLiveListActivity reads and writes.
 */
package com.mivator.home.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mivator.activity.BaseActivity;
import rx.subscriptions.CompositeSubscription;
import com.common.utils.BroadcastUtil;
import com.common.utils.SessionManager;
import com.common.widget.dialog.ImageDialog;
import com.permission.PermissionCallback;
import com.permission.PermissionRequester;
import com.mivator.adapter.FragmentViewPagerAdapter;
import com.mivator.city_list.CityDataManager;
import com.mivator.city_list.CityListApi;
import com.mivator.city_list.CityListActivity;
import com.mivator.city_list.entity.CityEntity;
import com.mivator.city_list.listener.CityListListener;
import com.mivator.city_list.listener.CitySelectListener;
import com.mivator.dianping.fragment.DianPingFragment;
import com.mivator.dianping.fragment.RankingFragment;
import com.mivator.dianping.listener.Refreshable;
import com.mivator.findpeople.SearchLauncher;
import com.mivator.home.fragment.LiveMainFragment;
import com.mivator.home.model.CityIndexState;
import com.mivator.home.prefs.HomePrefs;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityHomeYanzhiBinding;
import com.mivator.play.LiveTabListener;
import com.mivator.play.LiveTabsManager;
import com.mivator.play.presenters.VisibilityListener;
import com.mivator.wlecome.WelcomeRepository;
import com.mivator.widget.XyTitleTabStrip;
import com.mivator.widget.base.ActionTitlebar;

import rx.Observable;
import rx.functions.Action1;

import java.util.List;

import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.scheduler.SchedulerProvider;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class HomeYanzhiActivity extends BaseActivity implements BroadcastUtil.BundleCallback, VisibilityListener, LiveTabListener {
    public static final String CLASS_NAME = HomeYanzhiActivity.class.getSimpleName();
    private ActivityHomeYanzhiBinding binding;
    private ViewPager viewPager;
    private XyTitleTabStrip tabStrip;
    /**
     * Set to false by every page selection. The next tab click reads it to choose a refresh over a
     * scroll to top, and sets it back to true. It is public, so code outside this class can also
     * change it.
     */
    public boolean tabSwitchByUser = true;
    private DianPingFragment dianPingFragment;
    private LiveMainFragment liveMainFragment;
    private RankingFragment rankingFragment;
    /**
     * View model bound to the layout in initLayout. selectTab keeps its city index equal to the
     * selected page, and it also supplies the callback for the city list request.
     */
    private CityIndexState cityIndexState;
    private FragmentViewPagerAdapter pagerAdapter;

    /**
     * Forwards a newly chosen city to the page on screen. Page 0 goes to the DianPingFragment and
     * page 2 to the RankingFragment; page 1, the live list, is left alone. Returns at once while
     * the tabs have not loaded and no adapter exists.
     */
    private void applyCity(CityEntity entity) {
        if (pagerAdapter == null) {
            return;
        }
        int currentIndex = viewPager.getCurrentItem();
        if (currentIndex == 0) {
            if (rankingFragment == null) {
                dianPingFragment = (DianPingFragment) pagerAdapter.instantiateItem(viewPager, currentIndex);
            }
            dianPingFragment.onCityChanged(entity);

        } else if (currentIndex == 2) {

            if (rankingFragment == null) {
                rankingFragment = (RankingFragment) pagerAdapter.instantiateItem(viewPager, 2);
            }
            rankingFragment.onCityChanged(entity);
        }
    }


    /**
     * Stores the given value as this user's column mode in HomePrefs; toggleRightIcon passes 1 or
     * 0. Because of observeOn, the write runs on the scheduler from SchedulerProvider rather than
     * on the caller's thread. The single emitted item only triggers it.
     */
    private void saveTabIndex(final int index) {
        Observable.just("")
                .observeOn(SchedulerProvider.getScheduler())
                .doOnNext(new Action1() {
                    public void handle(String s) {
                        String id = LoginRepository.getInstance().getUserId();
                        HomePrefs.setColumnMode(id, index);
                    }

                    @Override
                    public void call(Object o) {
                        // The raw Action1 hands over an Object, and the cast holds because the
                        // source emits one String.
                        handle((String) o);
                    }
                })
                .subscribe();
    }

    /**
     * Handed to the pager adapter. When refresh is triggered, it opens XyLiveListActivity with
     * TAB_INDEX 0 instead of refreshing anything in place.
     */
    private Refreshable liveEntryListener = new Refreshable() {
        @Override
        public void refresh() {
            Intent mIntent = new Intent(HomeYanzhiActivity.this, XyLiveListActivity.class);
            mIntent.putExtra("TAB_INDEX", 0);
            startActivity(mIntent);
        }
    };
    /**
     * Assigned by scheduleRestorePointMode to the delayed runnable that copies the stored column
     * mode into pointMode.
     */
    private Runnable pendingRestore;

    /**
     * Runs from subscribeEvents once the main tabs load, and builds the pager and tab strip from
     * those titles. The adapter gets pointMode's value at this moment. The later restore in
     * scheduleRestorePointMode only assigns the field, which selectTab, showRightIcon and
     * onVisibilityChanged read.
     */
    private void initViewPager(List pageTitles) {
        //初始化ViewPager
        pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), pointMode, liveEntryListener);
        pagerAdapter.setPageTitles(pageTitles);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one alive, so in a three-tab pager
        // every fragment stays attached while the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        tabStrip.setViewPager(viewPager);
        // One red-dot flag per title. A new boolean array starts all false, so no tab shows a dot
        // at first.
        tabStrip.setRedPointFlag(new boolean[pageTitles.size()]);
        // The welcome data's hot index picks the starting tab: 0 or 1 selects that tab, and any
        // other value leaves the pager on its default item.
        int hotIndex = WelcomeRepository.getInstance().getEntity().getHotIndex();
        if (hotIndex == 0) {
            selectTab(0);
        } else if (hotIndex == 1) {
            selectTab(1);
        }

        tabStrip.setOnExtraPageChangeListener(new XyTitleTabStrip.PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Records that a page change happened, so a tab click that follows runs a refresh
                // rather than a scroll to top.
                tabSwitchByUser = false;
                selectTab(position);
                // Each page reacts to being shown. Page 0 hides the column-mode icon and refreshes
                // its list, page 1 shows the icon and reloads, and page 2 only caches its
                // fragment.
                if (position == 0) {
                    hideRightIcon();
                    dianPingFragment = (DianPingFragment) pagerAdapter.instantiateItem(viewPager, position);
                    if (dianPingFragment != null) {
                        dianPingFragment.refresh();
                    }
                } else if (position == 1) {
                    liveMainFragment = (LiveMainFragment) pagerAdapter.instantiateItem(viewPager, position);
                    if (liveMainFragment != null) {
                        showRightIcon();
                        liveMainFragment.reload();
                    }
                } else if (position == 2) {
                    rankingFragment = (RankingFragment) pagerAdapter.instantiateItem(viewPager, position);
                }
                // The city selector on the left is shown only for pages 0 and 2, the same pages
                // applyCity forwards cities to.
                if (position == 0 || position == 2) {
                    titleBar.getLeftLayout().setVisibility(View.VISIBLE);
                } else {
                    titleBar.getLeftLayout().setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Queues the restore of the saved column mode for the current user now that the pager
        // exists.
        scheduleRestorePointMode();
    }

    private void setPointMode(int pointMode) {
        this.pointMode = pointMode;
    }

    /**
     * Called for the room-deleted broadcast. It reloads the live list only when page 1 is on
     * screen and its fragment is already cached. Otherwise the list still reloads the next time
     * page 1 is selected, through onPageSelected.
     */
    private void onRoomDeleted(int roomId) {
        if (viewPager.getCurrentItem() == 1 && liveMainFragment != null) {
            liveMainFragment.reload();
        }
    }

    /**
     * Handles the two actions registered in initLayout: switch_tab moves the pager to the PAGE
     * extra, and delete.room passes the VALUE extra to onRoomDeleted.
     */
    private BroadcastReceiver switchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equals("com.mivator.main.home.switch_tab")) {
                int page = intent.getIntExtra("PAGE", -1);
                intent.getIntExtra("TAB", -1);
                // A missing PAGE extra reads as -1 and is dropped. So is any negative page, any
                // page above the adapter's count, and any broadcast that arrives before the tabs
                // have loaded.
                if (page == -1 || page < 0 || pagerAdapter == null || page > pagerAdapter.getCount()) {
                    return;

                } else {
                    viewPager.setCurrentItem(page);
                }

            } else if (action.equals("com.mivator.main.home.delete.room")) {
                int roomId = intent.getIntExtra("VALUE", -1);
                onRoomDeleted(roomId);
            }
        }
    };
    private boolean resumed2 = false;
    private ActionTitlebar titleBar;
    /**
     * Column mode of the live list: 0 shows the danpai icon and any other value the shuangpai
     * icon. It starts at 1 until the stored value is restored.
     */
    private int pointMode = 1;

    /**
     * Reads the stored column mode for the current user on the SchedulerProvider scheduler. It
     * then hands ThreadUtils.postToMainDelayed a runnable that writes that mode into pointMode
     * after 500 ms.
     */
    private void scheduleRestorePointMode() {
        Observable.just("")
                .observeOn(SchedulerProvider.getScheduler())
                .doOnNext(new Action1() {
                    public void handle(String s) {
                        String id = LoginRepository.getInstance().getUserId();
                        final int mode = HomePrefs.getColumnMode(id);
                        pendingRestore = new Runnable() {
                            @Override
                            public void run() {
                                setPointMode(mode);
                            }
                        };
                        ThreadUtils.postToMainDelayed(pendingRestore, 500L);
                    }

                    @Override
                    public void call(Object o) {
                        handle((String) o);
                    }
                })
                .subscribe();
    }


    /**
     * Moves the pager to position and syncs the title bar. Page 1 shows the second right icon
     * layout with the danpai or shuangpai icon, chosen by pointMode; every other page hides that
     * layout. For example, with pointMode 0, selectTab(1) shows danpai and selectTab(2) hides the
     * layout.
     */
    private void selectTab(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
        if (position == 1) {
            if (position == 1) {
                if (pointMode == 0) {
                    titleBar.getRightIv2().setImageResource(R.drawable.danpai);
                } else {
                    titleBar.getRightIv2().setImageResource(R.drawable.shuangpai);
                }

            } else {
                titleBar.getRightIv2().setImageResource(R.drawable.ic_actionbar_filter);
            }
            titleBar.getRightIvLayout2().setVisibility(View.VISIBLE);
        } else {
            titleBar.getRightIvLayout2().setVisibility(View.GONE);
        }
        // Keeps the bound view model's city index equal to the selected page.
        cityIndexState.setCityIndex(position);
    }


    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Loads the main tab titles and builds the pager from them in doOnNext. The subscription is
     * kept in subscriptions so onDestroy can cancel it. On an error the empty handler does nothing
     * and pagerAdapter stays null, which the null checks in the receiver, applyCity and the tab
     * clicks allow for.
     */
    private void subscribeEvents() {
        // 加载首页标签后初始化ViewPager
        subscriptions.add(LiveTabsManager.getInstance()
                .loadMainTabs()
                .doOnNext(tabs -> initViewPager(tabs))
                .subscribe(tabs -> {
                }, throwable -> {
                }));
    }

    /**
     * 切换直播间列表显示模式（单排、双排）
     */
    private void toggleRightIcon() {
        // Acts only on page 1 once its fragment is cached. The fragment's own column mode, not
        // pointMode, decides the direction of the switch.
        int curIndex = viewPager.getCurrentItem();
        if (curIndex == 1 && liveMainFragment != null) {
            int mode = liveMainFragment.getColumnMode();
            // Flips the mode: 0 becomes 1 and any other value becomes 0. For example, from mode 0
            // the list switches to layout 1 and a shuangpai image shows for 1500 ms. Then 1 is
            // saved for the user and the title icon turns to shuangpai.
            if (mode == 0) {
                //切换成双排
                pointMode = 1;
                liveMainFragment.setLayoutType(1);
                new ImageDialog(this).setAutoDismissDelay(1500).setImageRes(R.drawable.icon_shuangpai).show();
                saveTabIndex(1);
                titleBar.getRightIv2().setImageResource(R.drawable.shuangpai);
            } else {
                //切换成单排
                pointMode = 0;
                liveMainFragment.setLayoutType(0);
                new ImageDialog(this).setAutoDismissDelay(1500).setImageRes(R.drawable.icon_danpai).show();
                saveTabIndex(0);
                titleBar.getRightIv2().setImageResource(R.drawable.danpai);
            }
        }
    }

    /**
     * 隐藏列表排布方式按钮
     */
    private void hideRightIcon() {
        titleBar.getRightIv2().setVisibility(View.GONE);
    }

    /**
     * 显示列表排布方式按钮
     */
    private void showRightIcon() {
        // Sets the icon from pointMode before making it visible, using the same choice as
        // selectTab and onVisibilityChanged.
        if (pointMode == 0) {
            titleBar.getRightIv2().setImageResource(R.drawable.danpai);
        } else {
            titleBar.getRightIv2().setImageResource(R.drawable.shuangpai);
        }
        titleBar.getRightIv2().setVisibility(View.VISIBLE);
    }

    /**
     * Limits the location permission request to once per activity instance.
     */
    private boolean locationPermissionRequested = false;

    private void requestLocationPermission() {
        if (locationPermissionRequested) return;
        //请求定位权限
        PermissionRequester.request(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionCallback() {
            // Only the granted path asks SessionManager for a location; no other callback method
            // is overridden here.
            @Override
            public void onGranted() {
                //获取定位
                SessionManager.getInstance().requestLocation(null);
            }
        });
        // Set after the request is issued, whatever the user answers, so repeat calls return at
        // the check above.
        locationPermissionRequested = true;

    }

    /**
     * Has empty bodies. It is added to SessionManager in initLayout and removed in onDestroy.
     */
    private CityListListener cityListCallback = new CityListListener() {
        @Override
        public void onSuccess(CityEntity entity) {

        }

        @Override
        public void onFailure() {

        }
    };

    /**
     * Runs when CityDataManager reports a new city. It shows the city's name in the title bar and
     * passes the city to the visible page through applyCity.
     */
    private CitySelectListener cityChangeListener = new CitySelectListener() {
        @Override
        public void onCitySelected(CityEntity cityEntity) {
            titleBar.getLeftTv().setText(cityEntity.cityName);
            applyCity(cityEntity);
        }
    };

    /**
     * Needs the binding from initLayout to exist already, because the title bar is taken from it
     * first. Wires the title-bar clicks, shows the current city, attaches the tab strip and starts
     * loading tabs. The pager itself is built later, in initViewPager.
     */
    @Override
    protected void handleIntent(Intent intent) {
        titleBar = binding.actionTitlebar;
        titleBar.getLeftLayout().setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                Intent intent = new Intent(HomeYanzhiActivity.this, CityListActivity.class);
                startActivity(intent);
            }
        });
        titleBar.getRightIvLayout().setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                SearchLauncher.start(HomeYanzhiActivity.this);
            }
        });

        // The column-mode button starts visible, but its click only toggles the layout while page
        // 1 is showing.
        titleBar.getRightIvLayout2().setVisibility(View.VISIBLE);
        titleBar.getRightIvLayout2().setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (viewPager.getCurrentItem() == 1) {
                    toggleRightIcon();
                }
            }
        });

        //设置当前city
        CityEntity entity = CityDataManager.getInstance().getCurrentCity();
        titleBar.getLeftTv().setText(entity.cityName);
        //初始化viewpager
        viewPager = binding.viewPager;
        tabStrip = titleBar.getTitleTabs();
        tabStrip.setDefaultIndex(0);
        tabStrip.setOnTabClickListener(tabClickListener);
        // Registers this activity for tab-title callbacks, which arrive in onMainTabsLoaded and
        // onRecommendTabsLoaded.
        LiveTabsManager.getInstance().addListener(this);
        subscribeEvents();
        // Matches the city selector to the pager's current item, visible only on page 0.
        // onPageSelected later also shows it on page 2.
        if (viewPager.getCurrentItem() == 0) {
            titleBar.getLeftLayout().setVisibility(View.VISIBLE);
        } else {
            titleBar.getLeftLayout().setVisibility(View.GONE);
        }
        requestLocationPermission();

    }

    /**
     * Tab clicks act on that page's fragment, fetching and caching it first if needed. After a
     * page selection (tabSwitchByUser false), the click refreshes or reloads the page and resets
     * the flag. Otherwise it scrolls the page to the top. Nothing happens to the pages while the
     * adapter is missing.
     */
    private XyTitleTabStrip.TabClickListener tabClickListener = new XyTitleTabStrip.TabClickListener() {
        @Override
        public void onTabClick(int index) {
            if (tabSwitchByUser) {
                //首页页面刷新逻辑
                if (pagerAdapter != null) {
                    if (index == 0) {
                        if (rankingFragment == null) {
                            dianPingFragment = (DianPingFragment) pagerAdapter.instantiateItem(viewPager, 0);
                        }
                        dianPingFragment.scrollToTop();

                    } else if (index == 1) {
                        if (liveMainFragment == null) {
                            liveMainFragment = (LiveMainFragment) pagerAdapter.instantiateItem(viewPager, 1);
                        }
                        liveMainFragment.scrollToTop();
                    } else if (index == 2) {
                        if (rankingFragment == null) {
                            rankingFragment = (RankingFragment) pagerAdapter.instantiateItem(viewPager, 2);
                        }
                        rankingFragment.scrollToTop();
                    }

                }
            } else {
                tabSwitchByUser = true;
                //首页页面刷新逻辑
                if (pagerAdapter != null) {
                    if (index == 0) {
                        if (rankingFragment == null) {
                            dianPingFragment = (DianPingFragment) pagerAdapter.instantiateItem(viewPager, 0);
                        }
                        dianPingFragment.refresh();

                    } else if (index == 1) {
                        if (liveMainFragment == null) {
                            liveMainFragment = (LiveMainFragment) pagerAdapter.instantiateItem(viewPager, 1);
                        }
                        liveMainFragment.reload();
                    } else if (index == 2) {
                        if (rankingFragment == null) {
                            rankingFragment = (RankingFragment) pagerAdapter.instantiateItem(viewPager, 2);
                        }
                        rankingFragment.refresh();
                    }
                }
            }
        }
    };

    /**
     * Writes each loaded title into the tab strip at its own index, so the list order sets the tab
     * order.
     */
    @Override
    public void onMainTabsLoaded(List<String> tabs) {
        //填充tabTitle
        for (int i = 0; i < tabs.size(); i++) {
            tabStrip.setTabTitle(i, tabs.get(i));
        }
    }

    @Override
    public void onRecommendTabsLoaded(List<String> recommendTabs) {

    }

    /**
     * Shows or hides the column-mode icon. The image is set from pointMode first, so the icon
     * shows the current mode as soon as it becomes visible.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        //处理标题栏右侧「切换排布」按钮
        if (pointMode == 0) {
            titleBar.getRightIv2().setImageResource(R.drawable.danpai);
        } else {
            titleBar.getRightIv2().setImageResource(R.drawable.shuangpai);
        }
        titleBar.getRightIv2().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Creates the binding and the view model that handleIntent and selectTab rely on. Registers
     * the receiver for the two home actions and adds the city listeners. Starts the city list
     * request, whose subscription is kept for onDestroy.
     */
    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_yanzhi);
        cityIndexState = new CityIndexState();
        binding.setViewModel(cityIndexState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.mivator.main.home.switch_tab");
        filter.addAction("com.mivator.main.home.delete.room");
        registerReceiver(switchReceiver, filter);
        SessionManager.getInstance().addListener(cityListCallback);
        CityDataManager.getInstance().addListener(cityChangeListener);
        subscriptions.add(CityListApi.fetchCityList(cityIndexState.cityListCallback).subscribe());
    }


    /**
     * Undoes the registrations made in initLayout. Clearing the composite unsubscribes the tab and
     * city-list loads still held in it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(switchReceiver);
        SessionManager.getInstance().removeListener(cityListCallback);
        CityDataManager.getInstance().removeListener(cityChangeListener);
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed2 = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed2 = true;
    }

    /**
     * Scrolls whichever page is showing to the top, fetching and caching its fragment first if
     * needed.
     */
    @Override
    protected void onScrollToTop() {
        int currentIndex = viewPager.getCurrentItem();
        if (currentIndex == 0) {
            if (rankingFragment == null) {
                dianPingFragment = (DianPingFragment) pagerAdapter.instantiateItem(viewPager, currentIndex);
            }
            dianPingFragment.scrollToTop();

        } else if (currentIndex == 1) {
            if (liveMainFragment == null) {
                liveMainFragment = (LiveMainFragment) pagerAdapter.instantiateItem(viewPager, 1);
            }
            liveMainFragment.scrollToTop();
        } else if (currentIndex == 2) {
            if (rankingFragment == null) {
                rankingFragment = (RankingFragment) pagerAdapter.instantiateItem(viewPager, 2);
            }
            rankingFragment.scrollToTop();
        }
    }
}
