/*
 * Lists nearby users, filtered by sex and type values held in NearbyUsersViewModel. initView
 * builds the binding, view model and NearbyPresenter and registers the presenter's
 * filterChangedCallback on selectedFilter. loadNearbyUsers, run from initData, reads filterState
 * and presenter, so it depends on initView having built them. It requests users at the last cached
 * location and asks SessionManager for a fresh location through the presenter's locationListener.
 * selectFilter turns a tab index into the two filter values and asks the presenter to reload.
 * Network subscriptions are kept in presenter.callHolder so onDestroy can cancel them.
 */
package com.mivator.main_nearby.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.common.utils.SessionManager;
import com.mivator.activity.BaseActivity;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityNearbyUsersBinding;
import com.mivator.main_nearby.NearbyApiClient;
import com.mivator.main_nearby.location.LocationInfo;
import com.mivator.main_nearby.location.cache.LocationCache;
import com.mivator.attention.handler.NearbyPresenter;
import com.mivator.main_nearby.reqparam.ReqNearbyUser;
import com.mivator.attention.viewmodel.NearbyUsersViewModel;

import rx.Subscription;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class NearbyUsersActivity extends BaseActivity {
    private ActivityNearbyUsersBinding binding;
    private NearbyPresenter presenter;

    private NearbyUsersViewModel filterState;
    private LocationInfo locationHolder;


    /**
     * With a cached location the request runs at once on its latitude and longitude and a fresh
     * location is still requested; without one, only the location request is made.
     */
    private void loadNearbyUsers(){
        locationHolder = LocationCache.getLastLocation();
        if (locationHolder != null)
        {
            ReqNearbyUser apiReq =new ReqNearbyUser();
            apiReq.lat =locationHolder.latitude;
            apiReq.lon = locationHolder.longitude;

            // The subscription goes into callHolder so that cancelAll in onDestroy can stop it if
            // it is still running.
            Subscription networkCall =
                    NearbyApiClient.getInstance().requestNearbyUsers(filterState.userList, apiReq, false, presenter.usersCallback).subscribe();

            presenter.callHolder.add(networkCall);
            SessionManager.getInstance().requestLocation(presenter.locationListener);
        }else{
            SessionManager.getInstance().requestLocation(presenter.locationListener);
        }
    }

    /**
     * The index maps to (sexFilter, typeFilter): 0 gives (-1,-1), 1 gives (1,-1), 2 gives (0,-1),
     * 3 gives (1,1), 4 gives (0,1); selectFilter(3), for example, sets both to 1 and then reloads.
     */
    public void selectFilter(int index)
    {
        switch (index)
        {
            case 0:
                filterState.sexFilter.set(-1);
                filterState.typeFilter.set(-1);
                break;

            case 1:
                filterState.sexFilter.set(1);
                filterState.typeFilter.set(-1);
                break;

            case 2:
                filterState.sexFilter.set(0);
                filterState.typeFilter.set(-1);
                break;

            case 3:
                filterState.sexFilter.set(1);
                filterState.typeFilter.set(1);
                break;

            case 4:
                filterState.sexFilter.set(0);
                filterState.typeFilter.set(1);
                break;

            // Any other index leaves both filters unchanged, yet the reload below still runs.
            default:
                break;
        }

        presenter.reload();
    }

    @Override
    protected void initData(Intent intent) {
        loadNearbyUsers();
    }

    @Override
    protected void initView() {
        binding = (ActivityNearbyUsersBinding) DataBindingUtil.setContentView(this, R.layout.activity_nearby_users);
        filterState =new NearbyUsersViewModel();
        presenter =new NearbyPresenter(filterState,binding);
        binding.setViewModel(filterState);
        binding.setPresenter(presenter);
        setupListView(binding.listView);

        // Paired with the removal in onDestroy, so selectedFilter stops calling into the presenter
        // once the activity is gone.
        filterState.selectedFilter.addOnPropertyChangedCallback(presenter.filterChangedCallback);
    }

    @Override
    protected void onDestroy() {
        // Pending network calls are cancelled first, then the filter callback is detached before
        // the base class tears down.
        presenter.callHolder.cancelAll();
        filterState.selectedFilter.removeOnPropertyChangedCallback(presenter.filterChangedCallback);
        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        binding.titleBar.setMiddleText(getString(R.string.category_nearby_yanzhi));
    }
}
