/*
 * Ranking screen with a banner and a tab pager of RankingPageFragment pages, one per category,
 * driven by DianpingNearbyViewModel. onCreate builds the view model from this fragment and
 * registers with ForegroundMonitor. onCreateView binds the views and builds the shared view for
 * the selected tab, and lazyLoad fetches users and timelines for the current city.
 * onCategoriesLoaded either reloads the current page, when the categories are unchanged, or
 * rebuilds the pager while keeping the category shown. Pages end refreshLayout's refresh or
 * load-more through nearbyCallback and recommendCallback with page size 20. showLoading and
 * hideLoading route a load-more to the current page and a refresh to the view model.
 */
package com.mivator.dianping.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.base.fragment.LazyFragment;
import com.mivator.banner.entity.RecommendBannerEntity;
import com.mivator.city_list.CityDataManager;
import com.mivator.city_list.entity.CityEntity;
import com.mivator.dianping.adapter.RankingPageAdapter;
import com.mivator.dianping.entity.DianPingCategoryEntity;
import com.mivator.dianping.listener.HomeDataListener;
import com.mivator.dianping.listener.LoadingView;
import com.mivator.dianping.listener.PositionListener;
import com.mivator.dianping.viewmodel.DianpingNearbyViewModel;
import com.mivator.lifecycle.ForegroundMonitor;
import com.mivator.lifecycle.ForegroundObserver;
import com.mivator.main.R;
import com.mivator.main.databinding.RankingFragmentLayoutBinding;
import com.mivator.widget.bannerLayout.MyBannerLayout;

import java.util.List;

public class RankingFragment extends LazyFragment implements ForegroundObserver, HomeDataListener, LoadingView {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private RankingPageAdapter pageAdapter;

    private DianpingNearbyViewModel presenter;

    private RankingFragmentLayoutBinding binding;

    private MyBannerLayout bannerLayout;
    private LinearLayout customTabView;
    private TextView tabTitleView;

    /**
     * Ends a pull-to-refresh, passing page size 20 and the count the page reported.
     */
    private PositionListener nearbyCallback = new PositionListener() {
        @Override
        public void onPositionChanged(int data) {
            binding.refreshLayout.refreshComplete(20,data);
        }
    };
    /**
     * Ends a load-more in the same way.
     */
    private PositionListener recommendCallback = new PositionListener(){
        @Override
        public void onPositionChanged(int data) {
            binding.refreshLayout.loadMoreComplete(20,data);
        }
    };

    /**
     * Rebuilds the pager and makes the tab bar visible, keeping the category shown before by
     * categoryId. For example, id 7 at old position 1 and new position 3 opens at 3; a missing id
     * opens at 0.
     */
    private void updateTabs(final List<DianPingCategoryEntity> categories){
        tabLayout.setVisibility(View.VISIBLE);
        // keep the category that was shown before the tabs were rebuilt
        int cureentPageCategoryID = 0;
        // Read before the adapter is replaced, so it indexes the old category list.
        int position = viewPager.getCurrentItem();

        if(pageAdapter != null) {
            DianPingCategoryEntity c = pageAdapter.getCategories().get(position);
            cureentPageCategoryID = c.categoryId;
        }

        pageAdapter = new RankingPageAdapter(getChildFragmentManager(),categories,nearbyCallback,recommendCallback);
        viewPager.setAdapter(pageAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // When there was no adapter, the id stays 0, so position 0 is chosen unless a category has
        // id 0; the last match wins.
        int defaultPosition = 0;
        for (int i = 0, size = categories.size(); i < size; i++) {
            DianPingCategoryEntity category = categories.get(i);
            if(category.categoryId == cureentPageCategoryID) {
                defaultPosition = i;
            }
        }
        viewPager.setCurrentItem(defaultPosition);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Titles come from the list captured in this rebuild, and the range check skips
                // positions outside it.
                if(position >=0 && position < categories.size()) {
                    tabTitleView.setText(categories.get(position).categoryName);
                }
                tab.setCustomView(customTabView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The listener is added after setCurrentItem, so the tab selected at start gets its title
        // and custom view here.
        int selectPosition = viewPager.getCurrentItem();
        tabTitleView.setText(categories.get(selectPosition).categoryName);
        TabLayout.Tab selectTab = tabLayout.getTabAt(selectPosition);
        selectTab.setCustomView(customTabView);
    }

    /**
     * Compares entries by position using equals; the caller checks first that the sizes match.
     */
    private boolean isSameCategories(List<DianPingCategoryEntity> categories){
        boolean same = true;

        for(int i = 0,size = categories.size(); i < size; i++){
            DianPingCategoryEntity categoryEntity1 =  pageAdapter.getCategories().get(i);
            DianPingCategoryEntity categoryEntity2 = categories.get(i);
            if(!categoryEntity1.equals(categoryEntity2)){
                same = false;
                break;
            }
        }

        return same;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made before onCreateView, which binds it into the layout.
        presenter = new DianpingNearbyViewModel(this,this);
        ForegroundMonitor.getInstance().addListener(this);
    }

    public static RankingFragment newInstance() {
        
        // The arguments bundle is empty; the fragment needs no arguments.
        Bundle args = new Bundle();
        
        RankingFragment fragment = new RankingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.ranking_fragment_layout, container, false);
        tabLayout = binding.rankingTab;
        viewPager = binding.rankingViewPager;
        bannerLayout = binding.bannerLayout;
        binding.setViewModel(presenter);
        // Built inside onCreateView, so the tab view exists before any category list can call
        // updateTabs.
        createTabView();

        return binding.getRoot();
    }

    private void createTabView(){
        customTabView = new LinearLayout(getContext());
        customTabView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        customTabView.setLayoutParams(layoutParams);
        customTabView.setGravity(Gravity.CENTER);
        customTabView.setBackground(getResources().getDrawable(R.drawable.yanping_selected));
        tabTitleView = new TextView(getContext());
        tabTitleView.setGravity(Gravity.CENTER);
        tabTitleView.setTextColor(Color.WHITE);

        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);

        customTabView.addView(tabTitleView,titleParams);
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        // Loads on every lazy load, whether or not there is saved state.
        int city = CityDataManager.getInstance().getCurrentCity().cityId;
        presenter.loadUsers();
        presenter.loadTimeLines(city);
    }

    @Override
    public void onCategoriesLoaded(List<DianPingCategoryEntity> categories) {
        // A null or empty list changes nothing. Equal lists of the same size reload only the
        // current page: old [A,B] and new [A,B] refresh, while new [B,A] rebuilds.
        if (categories != null && categories.size() != 0) {
            if (pageAdapter != null && pageAdapter.getCategories() != null) {
                if (categories.size() == pageAdapter.getCount()) {
                    Boolean value = isSameCategories(categories);
                    if (value) {
                        refreshCurrentPage();
                    } else {
                        updateTabs(categories);
                    }
                } else {
                    updateTabs(categories);
                }
            } else {
                updateTabs(categories);
            }
        }
    }


    @Override
    public void onBannersLoaded(List<RecommendBannerEntity> recommendBannerEntities) {
        // The list is passed on as it is, including null or empty.
        bannerLayout.setBannerEntitites(recommendBannerEntities);
    }

    private void refreshCurrentPage(){
        int position = viewPager.getCurrentItem();
        // Reloads the first page of the current ranking page; its listener is not changed here.
        RankingPageFragment fragment = (RankingPageFragment) viewPager.getAdapter().instantiateItem(viewPager, position);
        if (fragment !=null){
            fragment.loadFirstPage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
        bannerLayout.clear();

        // Undoes the registration made in onCreate.
        ForegroundMonitor.getInstance().removeListener(this);
    }

    public void onCityChanged(CityEntity cityEntity) {
        // Reloads timelines for the new city; banners and users are not reloaded here.
        presenter.loadTimeLines(cityEntity.cityId);
        // The ranking pages already made are kept by the pager: each reloads for the new city.
        if (getActivity() != null) {
            // The instanceof test also skips null entries, and isAdded leaves out pages no longer
            // attached.
            for (android.support.v4.app.Fragment page : getChildFragmentManager().getFragments()) {
                if (page instanceof RankingPageFragment && page.isAdded()) {
                    ((RankingPageFragment) page).loadFirstPage();
                }
            }
        }
    }

    @Override
    public void refresh() {
        // Reloads users and timelines for the current city.
        int city = CityDataManager.getInstance().getCurrentCity().cityId;
        presenter.loadUsers();
        presenter.loadTimeLines(city);
    }

    @Override
    public void hideLoading() {
        // Ending the loading state starts a refresh of users and timelines.
        refresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        bannerLayout.startAutoScroll();
    }

    @Override
    public void onStop() {
        super.onStop();
        bannerLayout.stopAutoScroll();
    }

    public void scrollToTop(){
        // Expands the header first, then asks the current page to scroll its list.
        if(binding.appBarLayout != null) {
            binding.appBarLayout.setExpanded(true);
        }

        int position = viewPager.getCurrentItem();
            // The cast requires every page in the pager to be a RankingPageFragment.
            RankingPageFragment fragment = (RankingPageFragment) viewPager.getAdapter().instantiateItem(viewPager, position);
            if (fragment != null) {
                fragment.scrollToTop();
            }
    }

    @Override
    public void showLoading(){
        int position = viewPager.getCurrentItem();
        RankingPageFragment fragment = (RankingPageFragment) viewPager.getAdapter().instantiateItem(viewPager, position);
        if (fragment !=null){
            // recommendCallback is set only when the page has none; a listener already set stays,
            // and then the page shows its loading.
            if (fragment.getRefreshListener() == null){
                fragment.setRefreshListener(recommendCallback);
            }
            fragment.showLoading();
        }
    }
}
