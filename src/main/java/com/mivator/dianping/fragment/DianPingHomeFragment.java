/*
 * Shows a banner header above a list of experience entries and opens a detail screen when an entry
 * is tapped, driven by DianPingHomeViewModel. onCreateView creates the view model with this
 * fragment as both callbacks, restores its state when a bundle exists, then builds the adapter and
 * banner from the view model's entity lists. lazyLoad requests fresh data only when nothing was
 * restored. Banners return through onBannersLoaded, and onRefresh and onLoadMore end the refresh
 * layout's pull and load-more states. State is saved through the view model; banner auto-scroll
 * follows onStart and onStop, and requests are cancelled in onDestroy.
 */
package com.mivator.dianping.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.base.fragment.LazyFragment;
import com.mivator.banner.entity.RecommendBannerEntity;
import com.mivator.banner.listener.BannerTag;
import com.mivator.dianping.activity.DianPingDetailActivity;
import com.mivator.dianping.adapter.ExperienceAdapter;
import com.mivator.dianping.entity.ExperienceEntity;
import com.mivator.dianping.listener.EntityClickListener;
import com.mivator.dianping.listener.RefreshLoadListener;
import com.mivator.dianping.viewmodel.DianPingHomeViewModel;
import com.mivator.listener.LoadCallback;
import com.mivator.main.databinding.DianPingHomeBinding;
import com.mivator.widget.bannerLayout.MyBannerLayout;

import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;

public class DianPingHomeFragment extends LazyFragment implements LoadCallback,RefreshLoadListener {

    private ExperienceAdapter adapter;
    private RecyclerView recyclerView;
    private MyBannerLayout bannerLayout;


    /**
     * A new view model is made on each onCreateView, so its data outlives a view only through the
     * saved bundle.
     */
    DianPingHomeViewModel presenter;



   DianPingHomeBinding binding;


    /**
     * Generic results are ignored here.
     */
    @Override
    public void onResult(Object result) {

    }

    @Override
    public void onBannersLoaded(List<RecommendBannerEntity> recommendBannerEntities) {
        // Scrolling is stopped while the banners are swapped and restarted at the end.
        bannerLayout.stopAutoScroll();
        // Only a non-empty list replaces the banners; an empty or null list keeps the earlier
        // ones.
        if(recommendBannerEntities != null && recommendBannerEntities.size() > 0){
            bannerLayout.setBannerEntitites(recommendBannerEntities);
            if (adapter.getHeaderView() == null) {
                adapter.setHeaderView(bannerLayout);
            }
        }else if(recommendBannerEntities != null && recommendBannerEntities.size() == 0){
        }
        // Sets the banner as the list header even when no banners arrived.
        if(adapter.getHeaderView() == null){
            adapter.setHeaderView(bannerLayout);
        }
        bannerLayout.startAutoScroll();
    }

    public void loadPage(int size) {
        // Ends a refresh with page size 20 and the given count.
        binding.refreshLayout.refreshComplete(20,size);

    }

    /**
     * Taken from the activity in onCreateView; the host activity must implement BannerTag, or the
     * cast throws.
     */
    private BannerTag bannerListener;

    private void setupViews(){
        adapter = new ExperienceAdapter();
        adapter.setSource(DianPingHomeFragment.class.getSimpleName());
        // Uses the view model's experience list, which restoreState may already have filled.
        adapter.setExperiences(presenter.entity.mExperiences);
        recyclerView.setAdapter(adapter);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The banner is built from the view model's banner list and gets the listener set just
        // before setupViews.
        bannerLayout = new MyBannerLayout(getContext(),presenter.entity.bannerEntityList);
        bannerLayout.setListener(bannerListener);

        adapter.setListener(new EntityClickListener() {
            @Override
            public void onItemClick(IEntity entity) {
                // The cast requires every item in this adapter to be an ExperienceEntity; the
                // detail screen is opened by its bizid.
                ExperienceEntity experienceEntity = (ExperienceEntity) entity;
                startActivity(DianPingDetailActivity.newIntent(getContext(), experienceEntity.getBizid()));
            }
        });

    }
    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DianPingHomeBinding.inflate(inflater, container, false);
        presenter = new DianPingHomeViewModel(this,this);
       binding.setViewModel(presenter);
       // Restores before setupViews so the adapter and banner are built from the restored lists.
       if(savedInstanceState != null){
           presenter.restoreState(savedInstanceState,this);
       }
        // Must come before setupViews, which hands bannerListener to the banner.
        bannerListener = (BannerTag) getActivity();
        recyclerView = binding.canContentView;
        setupViews();
        // after a restore the banner header has to be attached again
        if(savedInstanceState != null && adapter.getHeaderView() == null){
            adapter.setHeaderView(bannerLayout);
        }
        return binding.getRoot();
    }
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The view model writes its state into the bundle that onCreateView later passes to
        // restoreState.
        presenter.saveState(outState, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.cancelRequests();
        if(bannerLayout != null) {
            bannerLayout.clear();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        bannerLayout.stopAutoScroll();
    }

    @Override
    public void onStart() {
        super.onStart();
        bannerLayout.startAutoScroll();
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        // After a restore the data came from the bundle, so no reload is requested.
        if(savedInstanceState == null) {
            presenter.refresh();
        }
    }

    private LinearLayoutManager layoutManager;

    // The view model reports a refresh and a load-more alike through these two, so each ends both.
    @Override
    public void onRefresh() {
        binding.refreshLayout.refreshComplete();
        binding.refreshLayout.loadMoreComplete();
    }

    @Override
    public void onLoadMore() {
        // lastPageSize comes from the view model's last loaded page and is passed with page size
        // 20.
        binding.refreshLayout.refreshComplete(20,presenter.lastPageSize);
        binding.refreshLayout.loadMoreComplete();
        // Redraws the whole list once the load-more finishes.
        adapter.notifyDataSetChanged();
    }
}
