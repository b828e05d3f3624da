/*
 * Shows the live room list with a banner header, plus a title-bar button that switches between a
 * one-column list and a two-column grid. initLayout builds the binding, view model, feed
 * controller and adapter, both decorations and both layout managers. It also reads the user's
 * stored column mode from HomePrefs. handleIntent applies that mode and starts the list load,
 * whose ads come back through onBannersLoaded. Every switch writes the mode back to HomePrefs, the
 * same per-user value HomeYanzhiActivity reads and writes.
 */
package com.mivator.home.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.common.bindingcollectionadapter.item_decoration.GridSpacingItemDecoration;
import com.common.bindingcollectionadapter.item_decoration.VerticalDividerDecoration;
import rx.subscriptions.CompositeSubscription;
import com.mivator.activity.BaseActivity;
import com.mivator.banner.entity.RecommendBannerEntity;
import com.mivator.home.adapter.LiveMainAdapter;
import com.mivator.home.presenter.HomeFeedController;
import com.mivator.home.model.LiveMainViewModel;
import com.mivator.home.prefs.HomePrefs;
import com.mivator.lifecycle.ForegroundMonitor;
import com.mivator.lifecycle.OnForegroundListener;
import com.mivator.listener.LoadCallback;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.main.databinding.LiveMainBinding;
import com.mivator.play.LiveRepository;
import com.mivator.play.entity.LiveMainEntity;
import com.mivator.play.presenters.RoomItemListener;
import com.mivator.widget.bannerLayout.MyBannerLayout;
import com.mivator.widget.base.HeaderTitleLayout;

import rx.Observable;
import rx.functions.Action1;

import java.util.List;

import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.scheduler.SchedulerProvider;
import com.mivator.ui.util.DensityUtility;

/**
 * 直播列表，支持单排/双排切换
 */

public class XyLiveListActivity extends BaseActivity implements LoadCallback, OnForegroundListener, RoomItemListener {

    private LiveMainBinding binding;
    private LiveMainViewModel viewModel;
    private HomeFeedController feedController;
    private HeaderTitleLayout headerLayout;
    /**
     * Current column mode: 1 selects the two-column grid and any other value the linear list. It
     * is read from HomePrefs in initLayout.
     */
    private int layoutMode;
    private MyBannerLayout bannerLayout;
    private LiveMainAdapter liveAdapter;
    private RecyclerView.ItemDecoration gridDecoration;
    private RecyclerView.ItemDecoration dividerDecoration;
    private RecyclerView.LayoutManager gridLayoutManager;
    private RecyclerView.LayoutManager linearLayoutManager;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Stores the given value as the user's column mode, on the SchedulerProvider scheduler.
     * switchLayoutMode calls it with each mode it applies.
     */
    private void saveHotIndex(final int index) {
        Observable.just("")
                .observeOn(SchedulerProvider.getScheduler())
                .doOnNext(new Action1() {
                    public void handle(String s) {
                        String id = LoginRepository.getInstance().getUserId();
                        HomePrefs.setColumnMode(id, index);
                    }

                    @Override
                    public void call(Object o) {
                        handle((String) o);
                    }
                })
                .subscribe();
    }

    private void initAdapter() {
        liveAdapter = new LiveMainAdapter(viewModel);
    }


    private void loadBanners() {
        // Loads the whole live list, ads included. Results arrive through
        // feedController.adsCallback.
        subscriptions.add(LiveRepository.getInstance().loadLiveList(viewModel.entity, feedController.adsCallback));
    }

    /**
     * Needs viewModel and liveAdapter from initLayout. The banner starts with the view model's
     * current ads and is added as a header straight away, before any load.
     */
    private void initBanner() {
        bannerLayout = new MyBannerLayout(XyLiveListActivity.this, viewModel.entity.ads);
        liveAdapter.addHeader(bannerLayout);
    }

    @Override
    public void onItemFollowChanged(int pos, LiveMainEntity entity) {
        // Ends the load-more state, passing the entity's current list size.
        binding.refreshLayout.loadMoreComplete(20, entity.getList().size());
    }


    @Override
    protected void handleIntent(Intent intent) {
        //加载列表
        switchLayoutMode(layoutMode);
        loadBanners();
    }

    @Override
    public void onResult(Object obj) {
    }

    /**
     * A null or empty list removes the banner header, and a non-empty one adds it. For any
     * non-null list, the banner's auto scroll is stopped, its entries are replaced and scrolling
     * restarts.
     */
    @Override
    public void onBannersLoaded(List<RecommendBannerEntity> banners) {
        if (banners != null && banners.size() != 0) {
            liveAdapter.addHeader(bannerLayout);
        } else {
            liveAdapter.removeHeader();
        }
        if (banners != null && banners.size() >= 0) {
            bannerLayout.stopAutoScroll();
            bannerLayout.setBannerEntitites(banners);
            bannerLayout.startAutoScroll();
        }
    }

    @Override
    public void onItemUpdated(int pos, LiveMainEntity entity) {
        binding.refreshLayout.refreshComplete();
    }

    @Override
    public void onItemRemoved(int pos) {
    }


    /**
     * Swaps the decoration and the layout manager together, removing the other decoration first so
     * that switching back and forth never stacks both. For example, switchLayoutMode(1) removes
     * the divider, adds the grid decoration, installs the two-span grid manager and sets the
     * adapter again.
     */
    public void switchLayoutMode(int columnMode) {
        if (binding != null) {
            if (columnMode == 1) {
                binding.recyclerView.removeItemDecoration(dividerDecoration);
                binding.recyclerView.addItemDecoration(gridDecoration);
                binding.recyclerView.setLayoutManager(gridLayoutManager);
            } else {
                binding.recyclerView.removeItemDecoration(gridDecoration);
                binding.recyclerView.addItemDecoration(dividerDecoration);
                binding.recyclerView.setLayoutManager(linearLayoutManager);
            }
            binding.recyclerView.setAdapter(liveAdapter);
        }
        if (viewModel != null) {
            viewModel.setColumnMode(columnMode);
        }
        layoutMode = columnMode;
        //更新title上的按钮显示图标
        if (layoutMode == 0) {
            // headerLayout is null until initData runs. A call before that only changes
            // layoutMode, the view model and the saved value; initData then picks the icon from
            // layoutMode.
            if (headerLayout != null) {
                headerLayout.setRightImageViewResource(R.drawable.danpai);
            }
        } else if (layoutMode == 1) {
            if (headerLayout != null) {
                headerLayout.setRightImageViewResource(R.drawable.shuangpai);
            }
        }
        //保存用户选择的itemmode
        saveHotIndex(layoutMode);
    }

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.live_main_layout);
        viewModel = new LiveMainViewModel(this);
        feedController = new HomeFeedController(viewModel, binding, this);
        binding.setViewModel(feedController);
        binding.onHeaderChanged(viewModel);
        initAdapter();
        binding.recyclerView.setAdapter(liveAdapter);
        gridDecoration = new GridSpacingItemDecoration(2, true, 16);
        dividerDecoration = new VerticalDividerDecoration(0, 0, 20, 20);
        gridLayoutManager = new GridLayoutManager(this, 2);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        // Read here so that the stored mode is in place for handleIntent, which applies it, and
        // for initData, which picks the header icon.
        layoutMode = HomePrefs.getColumnMode(LoginRepository.getInstance().getUserId());
        initBanner();
        // Registered here and removed in onDestroy. Every return to the foreground reloads the
        // list through onForeground.
        ForegroundMonitor.getInstance().addListener(this);
    }

    @Override
    public void onForeground() {
        loadBanners();
    }

    @Override
    protected void initData() {
        headerLayout = (HeaderTitleLayout) findViewById(R.id.title);
        headerLayout.setVisibility(View.VISIBLE);
        headerLayout.setLeftImageViewResource(R.drawable.navigation_back_selectable_background_left);
        headerLayout.setMiddleText(R.string.live_hot_tips);

        ImageView headerRightIv = headerLayout.getRightImageView();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerRightIv.getLayoutParams();
        // Sizes the right icon to 16 dp square. setMargins takes pixels, so the right margin is 20
        // pixels, not 20 dp.
        params.width = DensityUtility.dip2px(this, 16.0F);
        params.height = DensityUtility.dip2px(this, 16.0F);
        params.setMargins(0, 0, 20, 0);
        headerRightIv.setLayoutParams(params);
        headerRightIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        headerRightIv.setVisibility(View.VISIBLE);
        if (layoutMode == 0) {
            headerLayout.setRightImageViewResource(R.drawable.danpai);
        } else if (layoutMode == 1) {
            headerLayout.setRightImageViewResource(R.drawable.shuangpai);
        }

        this.headerLayout.setLeftImageViewListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                XyLiveListActivity.this.finish();
            }
        });

        // Toggles only between 0 and 1; for any other stored mode the click has no effect.
        this.headerLayout.setRightListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (layoutMode == 0) {
                    //切换成双排
                    switchLayoutMode(1);
                } else if (layoutMode == 1) {
                    //切换成单排
                    switchLayoutMode(0);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ForegroundMonitor.getInstance().removeListener(this);
        if (bannerLayout != null) {
            bannerLayout.clear();
        }
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // bannerLayout is created in initLayout, so auto scroll runs only while the activity is
        // started; onStop halts it again.
        bannerLayout.startAutoScroll();

    }

    @Override
    public void onStop() {
        super.onStop();
        bannerLayout.stopAutoScroll();
    }
}
