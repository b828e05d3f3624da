/*
 * Hosts a category tab pager of ShangJiaInfoListFragment pages, a strip of nearby users and a
 * banner, all fed by DianpingListViewModel for the current city. onCreate builds the view model
 * from this fragment and the Refreshable and registers with ForegroundMonitor; onActivityCreated
 * then loads banners, nearby users and timelines. onCategoriesLoaded either reloads only the
 * current page, when the categories are unchanged, or rebuilds the pager while keeping the
 * category that was shown. The two PositionListener fields end a refresh or a load-more on
 * refreshLayout with a page size of 20. showLoading routes a load-more to the current page and
 * hideLoading triggers a full refresh.
 */
package com.mivator.dianping.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.city_list.CityDataManager;
import com.mivator.city_list.entity.CityEntity;
import com.mivator.dianping.adapter.DianPingPageAdapter;
import com.mivator.dianping.adapter.FujinGaoyanAdapter;
import com.mivator.dianping.entity.DianPingCategoryEntity;
import com.mivator.dianping.listener.CategoryUserCallbacks;
import com.mivator.dianping.listener.LoadingView;
import com.mivator.dianping.listener.PositionListener;
import com.mivator.dianping.listener.Refreshable;
import com.mivator.dianping.viewmodel.DianpingListViewModel;
import com.mivator.findpeople.DividerItemDecoration;
import com.mivator.lifecycle.ForegroundMonitor;
import com.mivator.lifecycle.ForegroundObserver;
import com.mivator.login.model.entity.User;
import com.mivator.main.R;
import com.mivator.main.databinding.DianpingLayoutFragmentBinding;

import java.util.List;

public class DianPingFragment extends Fragment implements ForegroundObserver, CategoryUserCallbacks.CategoryUserCallback, LoadingView {




    private TabLayout tabLayout;
    private ViewPager viewPager;
    private DianPingPageAdapter pageAdapter;


    private LinearLayout customTabView;
    private TextView tabTitleView;

    private DianpingListViewModel presenter;


    /**
     * Read once in onCreate and handed to the view model, so setRefreshable has to be called
     * before onCreate or the view model gets null.
     */
    private Refreshable listener;

    public void setRefreshable(Refreshable listener){
        this.listener = listener;
    }


    /**
     * Created on the first non-empty user list and updated in place after that.
     */
    FujinGaoyanAdapter userAdapter;


    private DianpingLayoutFragmentBinding binding;


    public void scrollToTop(){
        // Expands the header first, then asks the page at the current position to scroll its own
        // list.
        if(binding.appBar != null) {
            binding.appBar.setExpanded(true);
        }

        int position = viewPager.getCurrentItem();
        if (viewPager.getAdapter() != null) {
            // Gets the page fragment for the current position through instantiateItem; the cast
            // requires every page to be a ShangJiaInfoListFragment.
            ShangJiaInfoListFragment fragment = (ShangJiaInfoListFragment) viewPager.getAdapter().instantiateItem(viewPager, position);
            if (fragment != null) {
                fragment.scrollToTop();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // customTabView and tabTitleView have to exist before updateTabs runs, because it writes
        // to both.
        createTabView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadCityData();
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passes the current value of listener; a Refreshable set later never reaches the view
        // model.
        presenter = new DianpingListViewModel(this,this,listener);
        // Registered here and removed in onDestroy, so the registration spans the whole fragment
        // lifetime.
        ForegroundMonitor.getInstance().addListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_dianping_layout, container, false);
        tabLayout = binding.tabLayout;
        viewPager = binding.viewPager;


        // The layout binds to the view model made in onCreate, so it is never null here.
        binding.setDianpingModel(presenter);

        return binding.getRoot();
    }

    /**
     * Builds the single view shown on the selected tab. Only one tab holds it at a time, because
     * onTabUnselected clears it from the tab being left before onTabSelected puts it on the new
     * one.
     */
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
    public void hideLoading() {
        // Ending the loading state starts a full reload of nearby users, timelines and banners.
        refresh();
    }






    /**
     * Rebuilds the pager and tabs and re-selects the category shown before, matched by categoryId.
     * For example, if id 7 was at position 2 and the new list has it at position 4, the pager
     * opens at 4; if id 7 is gone, it opens at 0. Nothing happens while the fragment has no
     * activity.
     */
    private void updateTabs(final List<DianPingCategoryEntity> categories){
        if(getActivity() != null) {
            // keep the category that was shown before the tabs were rebuilt
            int cureentPageCategoryID = 0;
            // Read before the adapter is replaced, so the position indexes the old category list.
            int position = viewPager.getCurrentItem();
            if(pageAdapter != null) {
                DianPingCategoryEntity c = pageAdapter.getCategories().get(position);
                cureentPageCategoryID = c.categoryId;
            }
            pageAdapter = new DianPingPageAdapter(getChildFragmentManager(),nearbyCallback,recommendCallback,categories);
            viewPager.setAdapter(pageAdapter);
            tabLayout.setupWithViewPager(viewPager);
            // On the first build the id stays 0, so position 0 is chosen unless a category has id
            // 0; when several match, the last one wins.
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
                    // The title is read from the adapter current at selection time.
                    tabTitleView.setText(pageAdapter.getCategories().get(position).categoryName);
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
            // The tab listener is added after setCurrentItem, so the tab selected at start gets
            // its title and custom view here instead.
            int selectPosition = viewPager.getCurrentItem();
            tabTitleView.setText(categories.get(selectPosition).categoryName);
            TabLayout.Tab selectTab = tabLayout.getTabAt(selectPosition);
            selectTab.setCustomView(customTabView);
        }
    }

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
     * Compares entries by position using equals; the caller makes sure both lists have the same
     * size first.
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
    public void onCategoriesLoaded(List<DianPingCategoryEntity> categories) {
        // A null or empty list changes nothing, and the existing tabs stay.
        if(categories != null && categories.size() !=0) {
            if (pageAdapter != null && pageAdapter.getCategories() != null){
                // With the same size and equal entries, only the current page reloads; any
                // difference rebuilds the tabs. For example, old [A,B,C] and new [A,B,C] refresh,
                // while new [A,C,B] rebuilds.
                if(categories.size() == pageAdapter.getCount()){
                    Boolean value = isSameCategories(categories);
                    if(value){
                        refreshCurrentPage();
                    }else{
                        updateTabs(categories);
                    }
                }else{
                    updateTabs(categories);
                }
            }else{
                updateTabs(categories);
            }
        }

    }

    private void refreshCurrentPage(){
        int position = viewPager.getCurrentItem();
        ShangJiaInfoListFragment fragment = (ShangJiaInfoListFragment) viewPager.getAdapter().instantiateItem(viewPager, position);
        if (fragment !=null){
            // Sets nearbyCallback only when the page has no listener, then reloads the page from
            // the start.
            if (fragment.getRefreshListener() == null){
                fragment.setRefreshListener(nearbyCallback);
            }
            fragment.loadData();
        }
    }

    @Override
    public void showLoading() {
        // A load-more: the page's listener becomes recommendCallback, so its reported count ends
        // the load-more, and the next page is requested.
        int position = viewPager.getCurrentItem();
        ShangJiaInfoListFragment fragment = (ShangJiaInfoListFragment) viewPager.getAdapter().instantiateItem(viewPager, position);
        if (fragment != null){
            fragment.setRefreshListener(recommendCallback);
            fragment.loadNextPage();
        }
    }

    @Override
    public void onUsersLoaded(List<User> list) {
        // A null or empty list leaves the strip as it was; it is never hidden here.
        if(list != null && list.size()> 0) {
            binding.fujingGaoyanLayout.setVisibility(View.VISIBLE);
            if (userAdapter != null) {
                userAdapter.setUsers(list);
            } else {
                userAdapter = new FujinGaoyanAdapter(list);
                binding.fujingGaoyanRecyclerView.setHasFixedSize(true);
                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                // LinearLayout.HORIZONTAL and LinearLayoutManager.HORIZONTAL are both 0, so this
                // sets a horizontal list.
                manager.setOrientation(LinearLayout.HORIZONTAL);

                // This branch runs only when the adapter is first created, so the divider is added
                // once.
                binding.fujingGaoyanRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 0));
                binding.fujingGaoyanRecyclerView.setLayoutManager(manager);
                binding.fujingGaoyanRecyclerView.setAdapter(userAdapter);
            }
        }
    }

    public void onCityChanged(CityEntity cityEntity) {
        // Reloads timelines and banners for the new city, but not nearby users.
        presenter.loadTimeLines(cityEntity.cityId);
        presenter.loadBanners(cityEntity.cityId);
        // The category pages already made are kept by the pager (by position): each reloads its
        // businesses for the new city.
        if (getActivity() != null) {
            // The instanceof test also skips null entries, and isAdded leaves out pages no longer
            // attached.
            for (Fragment page : getChildFragmentManager().getFragments()) {
                if (page instanceof ShangJiaInfoListFragment && page.isAdded()) {
                    ((ShangJiaInfoListFragment) page).loadData();
                }
            }
        }
    }

    /*
    首次加载数据时使用
     */
    private void loadCityData(){
        // First load for the city currently held by CityDataManager.
        int city = CityDataManager.getInstance().getCurrentCity().cityId;
        presenter.loadBanners(city);
        presenter.loadNearbyUsers();
        presenter.loadTimeLines(city);
    }



    /**
     * Reloads only the banners, for the current city.
     */
    private void loadCityItems(){
        int cityid =  CityDataManager.getInstance().getCurrentCity().cityId;
        presenter.loadBanners(cityid);
    }


    @Override
    public void refresh() {
        // Reloads nearby users and timelines, then banners through loadCityItems.
        int city = CityDataManager.getInstance().getCurrentCity().cityId;
        presenter.loadNearbyUsers();
        presenter.loadTimeLines(city);
        loadCityItems();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-scroll runs only between onStart and onStop.
        binding.bannerLayout.startAutoScroll();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapters from the RecyclerViews of the view being destroyed.
        binding.fujingGaoyanRecyclerView.setAdapter(null);
        binding.expertRecyclerView.setAdapter(null);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels requests when the fragment stops; banner scrolling stops with it.
        presenter.cancelRequests();
        binding.bannerLayout.stopAutoScroll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.binding.bannerLayout.clear();
        presenter.destroy();
        // Undoes the registration made in onCreate.
        ForegroundMonitor.getInstance().removeListener(this);
    }


}
