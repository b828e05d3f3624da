/*
 * Drives the nearby business list. It builds location-based page requests and exposes refresh,
 * scroll-to-bottom, item-click and header-click listeners for the binding to attach. Refresh
 * reloads page 1 into experienceData.bizList and reaching the bottom appends the next page. Each
 * request hands httpCallback to ExperienceManager, whose methods stop the refresh indicator.
 * Picking an item marks it as the only selection and returns it to the calling activity as the
 * result before finishing.
 */
package com.mivator.sendnews.experience.handler;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import com.mivator.main.databinding.ExperienceFragmentBinding;
import com.mivator.sendnews.experience.response.ExperienceResponse;
import com.mivator.sendnews.experience.viewmodel.BizListViewModel;
import com.mivator.sendnews.experience.entity.NearbyBizEntity;
import com.mivator.sendnews.experience.entity.ShowHeaderEntity;
import com.mivator.sendnews.experience.param.ReqExperienceParam;
import com.mivator.main_nearby.location.LocationInfo;
import com.mivator.main_nearby.location.provider.LocationProvider;
import com.mivator.sendnews.experience.ExperienceManager;
import com.mivator.widget.swip.MyRefreshLayout;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;

public class ExperienceListHandler {
    private ExperienceFragmentBinding binding;
    private FragmentActivity activity;
    private BizListViewModel experienceData;
    private ShowHeaderEntity headerEntity;

    public ExperienceListHandler(FragmentActivity activity, BizListViewModel experienceData, ExperienceFragmentBinding binding, ShowHeaderEntity headerEntity) {
        this.binding = binding;
        this.experienceData = experienceData;
        this.headerEntity = headerEntity;
        this.activity = activity;
    }

    /**
     * Requests are centred on the last location from LocationProvider.
     */
    public void loadFirstPage() {
        ReqExperienceParam param = new ReqExperienceParam();
        LocationInfo lastLocation = LocationProvider.getLastLocation();
        param.lat = lastLocation.latitude;
        param.lon = lastLocation.longitude;
        // Pages start at 1 with 20 items each, and loadNextPage relies on that same size of 20.
        param.page = 1;
        param.size = 20;
        // The empty subscribe() is what starts the request; ExperienceManager's doOnNext fills the
        // list.
        ExperienceManager.getInstance().loadExperience(experienceData.bizList, param, httpCallback).subscribe();
    }

    public void loadNextPage() {
        ReqExperienceParam nextParam = new ReqExperienceParam();
        LocationInfo lastLocation = LocationProvider.getLastLocation();
        nextParam.lat = lastLocation.latitude;
        nextParam.lon = lastLocation.longitude;
        // The page is derived from the count already loaded. For example, 40 items give 40 / 20 +
        // 1 = 3, and integer division rounds a partial page down.
        nextParam.page = experienceData.bizList.size() / 20 + 1;
        nextParam.size = 20;
        ExperienceManager.getInstance().loadMoreExperience(experienceData.bizList, nextParam, httpCallback).subscribe();
    }

    public MyRefreshLayout.ScrollToBottomListener scrollToBottomListener = new MyRefreshLayout.ScrollToBottomListener() {

        @Override
        public void onScrollToBottom() {
            // The indicator is shown before the request starts; httpCallback stops it when the
            // request ends.
            binding.refreshLayout.setRefreshing(true);
            loadNextPage();
        }
    };

    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            binding.refreshLayout.setRefreshing(true);
            loadFirstPage();
        }
    };

    public HttpCallback<ExperienceResponse> httpCallback = new HttpCallback<ExperienceResponse>() {

        @Override
        public void onSuccess(ExperienceResponse result) {
            // Success and failure both call stopLoading, so the indicator is stopped whichever way
            // the request ends.
            binding.refreshLayout.stopLoading();
        }

        @Override
        public void onFailure(int statusCode, String errorString) {
            binding.refreshLayout.stopLoading();
        }
    };

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Selection is exclusive: the header and every item are cleared before the tapped item
            // is marked.
            headerEntity.setShowSelected(false);
            for (NearbyBizEntity entity : experienceData.bizList) {
                entity.setShowSelected(false);
            }
            // position 0 is the list header
            experienceData.bizList.get(position - 1).setShowSelected(true);
            NearbyBizEntity entity = experienceData.bizList.get(position - 1);
            if(entity != null) {
                Intent intent = new Intent();
                intent.putExtra("VALUE", entity);
                intent.putExtra("IGNORE", false);
                // The caller's result carries code 905, the chosen entity under VALUE and IGNORE
                // set to false. finish then closes this screen.
                activity.setResult(905, intent);
                activity.finish();
            }
        }
    };
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping the header selects it and clears every item. Unlike an item click, it sets
            // no result and does not finish the activity.
            headerEntity.setShowSelected(true);
            for (NearbyBizEntity entity : experienceData.bizList) {
                entity.setShowSelected(false);
            }
        }
    };

}
