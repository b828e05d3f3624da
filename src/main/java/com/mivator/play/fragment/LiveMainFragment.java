/*
 * Shows recommended live data in two scrollable views, listView and recyclerView, each with its
 * own banner header built from the view model's ad list. One scroll layout follows whichever view
 * is active. switchTab keeps that scroll target, currentBanner and the view model's current tab in
 * step. onCreate builds the view model, onCreateView builds the binding, presenter and scrollers,
 * and onViewCreated restores state and builds the banners. That order must hold for onStart and
 * onStop to drive currentBanner's auto-scroll. Data is loaded on the first lazy load and again
 * each time the fragment becomes visible.
 */
package com.mivator.play.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.base.fragment.LazyFragment;
import com.common.widget.staticlayout.ListScroller;
import com.mivator.banner.entity.RecommendBannerEntity;
import com.mivator.callback.LiveMainCallback;
import com.mivator.main.databinding.LiveMainBinding;
import com.mivator.play.LiveRoomManager;
import com.mivator.play.presenter.LiveMainPresenter;
import com.mivator.play.viewmodel.LiveMainViewModel;
import com.mivator.widget.bannerLayout.MyBannerLayout;

import java.util.List;

public class LiveMainFragment extends LazyFragment implements LiveMainCallback {
    /**
     * currentBanner always refers to headerBanner or listBanner; onStart, onStop, onBannerLoaded
     * and onDestroy act only on it.
     */
    private MyBannerLayout headerBanner, listBanner, currentBanner;
    private LiveMainViewModel viewModel;
    private LiveMainBinding binding;
    private LiveMainPresenter liveMainPresenter;

    private ListScroller firstTabStaticLayout;
    private ListScroller secondTabStaticLayout;

    private void loadLiveData() {
        // The result is written into viewModel.recommendData and reported through
        // presenter.liveCallback.
        LiveRoomManager.getInstance().loadRecommendLive(viewModel.recommendData, liveMainPresenter.liveCallback);
    }

    private void initBanners() {
        // Both banners start from the same ads list, and each is attached as a header to one of
        // the two scroll views, so either tab shows a banner.
        headerBanner = new MyBannerLayout(getContext(),viewModel.recommendData.ads);
        binding.listView.addHeaderView(headerBanner);
        listBanner = new MyBannerLayout(getContext(),viewModel.recommendData.ads);
        binding.recyclerView.addHeaderView(listBanner);
        // headerBanner starts as currentBanner because the scroll layout starts on listView;
        // switchTab is what pairs them afterwards.
        currentBanner = headerBanner;
    }

    @Override
    public void onScrollTo(int position) {
        // This always scrolls listView, whichever tab is active.
        scrollListTo(binding.listView, position);
    }

    @Override
    public void onResult(Object object) {

    }

    @Override
    public void onScrollToItem(int position) {
        // switchTab first points scrollLayout at the current tab's view, so scrollToItem moves
        // that view and not a stale one.
        switchTab(viewModel.currentTab);
        binding.scrollLayout.scrollToItem(20, position);
    }

    @Override
    public void onBannerLoaded(List<RecommendBannerEntity> banner) {
        if (banner == null || banner.size() < 0) return;
        // Auto-scroll is stopped while both banners get the new list and then restarted on the
        // active one. Both share the entries, so switching tabs shows the same content.
        currentBanner.stopAutoScroll();
        listBanner.setBannerEntitites(banner);
        headerBanner.setBannerEntitites(banner);
        currentBanner.startAutoScroll();
    }

    public void switchTab(int position) {
        if (binding != null) {
            // Tab 1 maps to recyclerView and listBanner; any other value, 0 included, maps to
            // listView and headerBanner. The null checks let this run before the view or view
            // model exist.
            if (position == 1) {
                binding.scrollLayout.setScrollView(binding.recyclerView);
                currentBanner = listBanner;
            } else {
                binding.scrollLayout.setScrollView(binding.listView);
                currentBanner = headerBanner;
            }
        }
        if (viewModel != null) {
            viewModel.setCurrentTab(position);
        }
    }

    @Override
    public int getFirstVisiblePosition() {
        // The position is read from listView even when tab 1 is active.
        return binding.listView.getFirstVisiblePosition();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This relies on initBanners, called from onViewCreated, having already set currentBanner.
        currentBanner.startAutoScroll();
    }

    @Override
    public void onStop() {
        super.onStop();
        currentBanner.stopAutoScroll();
    }

    public void startStaticLayout() {

        // On tab 1, firstTabStaticLayout wraps recyclerView, which matches switchTab's mapping;
        // either scroll happens only while the fragment is visible to the user.
        if (viewModel.currentTab == 1) {
            if (this.isVisibleToUser) {
                if (firstTabStaticLayout != null) {
                    firstTabStaticLayout.scrollToTop();
                }
            }
        } else {
            if (this.isVisibleToUser) {
                if (secondTabStaticLayout != null) {
                    secondTabStaticLayout.scrollToTop();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the active banner is cleared here.
        if (currentBanner != null) {
            currentBanner.clear();
        }
    }

    public void releaseCurrentBanner() {
        if (currentBanner != null) {

        }
    }

    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {
        // Loads only on a fresh start; with saved state, the view model is restored in
        // onViewCreated and onVisible loads again.
        if (savedInstanceState == null) {
            loadLiveData();
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reloads on every return to visibility, so the recommendations refresh each time the
        // fragment is shown.
        loadLiveData();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new LiveMainViewModel(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = LiveMainBinding.inflate(inflater,container,false);
        // The fragment is passed twice: once as the host fragment and once as the LiveMainCallback
        // that receives results.
        liveMainPresenter = new LiveMainPresenter(LiveMainFragment.this, viewModel, binding, this);
        binding.setViewModel(viewModel);
        binding.setPresenter(liveMainPresenter);
        // Starts on listView, which matches initBanners making headerBanner the current banner.
        binding.scrollLayout.setScrollView(binding.listView);

        // The first tab's scroller wraps recyclerView and the second wraps listView, matching
        // switchTab, where tab 1 is recyclerView.
        firstTabStaticLayout = new ListScroller(binding.recyclerView);
        secondTabStaticLayout = new ListScroller(binding.listView);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            // Restoring before initBanners means the banners are built from the restored ad list.
            viewModel.restoreState(savedInstanceState, LiveMainFragment.this);
        }
        initBanners();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The view model writes its own state into outState, and restoreState reads it back in
        // onViewCreated.
        viewModel.saveState(outState, LiveMainFragment.this);
    }

    public int getCurrentPosition() {
        return viewModel.getCurrentPosition();
    }
}
