/*
 * Shows a list of nearby users. The fragment creates a NearbyUsersViewModel, builds a
 * NearbyPresenter around it and the inflated binding, and on its lazy load requests users around
 * the last known location. Sort choices coming from outside become two view-model indices before
 * the presenter reloads the list. The presenter's locationHelper collects request subscriptions
 * and is cleared in onDestroy, where the callback added to currentPage is also removed.
 */
package com.mivator.attention.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.base.fragment.LazyFragment;
import com.common.utils.SessionManager;
import com.mivator.attention.handler.NearbyPresenter;
import com.mivator.attention.viewmodel.NearbyUsersViewModel;
import com.mivator.main.databinding.NearbyFragmentBinding;
import com.mivator.main_nearby.NearbyUserManager;
import com.mivator.main_nearby.location.LocationInfo;
import com.mivator.main_nearby.location.provider.LocationProvider;
import com.mivator.main_nearby.reqparam.ReqNearbyUser;

import rx.Subscription;

public class NearbyFragment extends LazyFragment {

    private NearbyUsersViewModel viewModel;
    private NearbyFragmentBinding binding;
    private NearbyPresenter presenter;
    private LocationInfo locationManager;

    public static NearbyFragment newInstance() {
        NearbyFragment fragment = new NearbyFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in onCreateView, so the view model exists before the presenter
        // and the binding are built around it.
        viewModel = new NearbyUsersViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NearbyFragmentBinding.inflate(inflater, container, false);
        presenter = new NearbyPresenter(this, viewModel, binding);
        binding.setViewModel(viewModel);
        binding.setPresenter(presenter);

        // Page changes on the view model reach the presenter through this callback, and the
        // matching removal is in onDestroy.
        viewModel.currentPage.addOnPropertyChangedCallback(presenter.genderChangedCallback);
        return binding.getRoot();
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        loadNearbyUsers();
    }

    /**
     * 整理条件
     *
     * @param sortMode 整理条件, 0~4
     */
    public void setSortMode(int sortMode) {
        // Maps each mode to a pair of selectedIndex and previousIndex. For example, mode 3 gives
        // (1, 1) and mode 0 gives (-1, -1). Any other value leaves both indices as they were but
        // still triggers the reload below.
        switch (sortMode) {
            case 0:
                viewModel.selectedIndex.set(-1);
                viewModel.previousIndex.set(-1);
                break;
            case 1:
                viewModel.selectedIndex.set(1);
                viewModel.previousIndex.set(-1);
                break;
            case 2:
                viewModel.selectedIndex.set(0);
                viewModel.previousIndex.set(-1);
                break;
            case 3:
                viewModel.selectedIndex.set(1);
                viewModel.previousIndex.set(1);
                break;
            case 4:
                viewModel.selectedIndex.set(0);
                viewModel.previousIndex.set(1);
                break;
        }
        presenter.loadUsers();
    }

    public void loadNearbyUsers() {
        // Uses the cached last fix, if there is one, so a list can load before a fresh location
        // arrives.
        locationManager = LocationProvider.getLastLocation();
        if (locationManager != null) {
            ReqNearbyUser nearbyUser = new ReqNearbyUser();
            nearbyUser.lat = locationManager.bdLatitude;
            nearbyUser.lon = locationManager.bdLongitude;
            // Results go into viewModel.users with presenter.loadMoreCallback. The subscription is
            // kept in locationHelper so that onDestroy can clear it.
            Subscription request = NearbyUserManager.getInstance().loadNearbyUsers(viewModel.users, nearbyUser, false, presenter.loadMoreCallback).subscribe();
            presenter.locationHelper.add(request);
            // A fresh location is requested in both branches, and presenter.locationCallback
            // handles the result.
            SessionManager.getInstance().requestLocation(presenter.locationCallback);
        } else {
            SessionManager.getInstance().requestLocation(presenter.locationCallback);
        }
    }

    public void scrollToTop() {
        // Uses binding, so this is only valid after onCreateView has run.
        binding.listView.smoothScrollToPosition(0);
    }

    public void showFilterDialog() {
        presenter.showFilterDialog(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.locationHelper.clear();
        viewModel.currentPage.removeOnPropertyChangedCallback(presenter.genderChangedCallback);
    }
}
