/*
 * Shows a list of nearby users that the menu can filter by gender and an extra filter. Each
 * onCreateView builds the binding, a fresh NearbyUsersViewModel and a NearbyPresenter that share
 * that model. The first lazy load either fetches users for the last known location or, after a
 * state restore, re-syncs the refresh view with the restored list. Network subscriptions go into
 * the presenter's request list, which is cleared on destroy.
 */
package com.mivator.main_nearby.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.base.fragment.LazyFragment;
import com.common.utils.SessionManager;
import com.mivator.main.databinding.NearbyUsersBinding;
import com.mivator.main_nearby.NearbyApi;
import com.mivator.main_nearby.location.NearbyLocation;
import com.mivator.main_nearby.location.manager.NearbyLocationManager;
import com.mivator.attention.handler.NearbyPresenter;
import com.mivator.attention.viewmodel.NearbyUsersViewModel;
import com.mivator.main_nearby.reqparam.ReqNearbyUser;

import rx.Subscription;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class NearbyUsersFragment extends LazyFragment {
    private NearbyUsersBinding binding;
    private NearbyUsersViewModel queryState;
    private NearbyPresenter presenter;

    private NearbyLocation location;


    public static NearbyUsersFragment newInstance() {
        NearbyUsersFragment fragment = new NearbyUsersFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle save) {
        super.onSaveInstanceState(save);
        // Writes the filter and list state held by the view model into the bundle so
        // onViewStateRestored can read it back.
        queryState.saveState(save,this);
    }

    @Override
    public void onViewStateRestored(Bundle save) {
        super.onViewStateRestored(save);
        // Runs after onCreateView in the fragment lifecycle, so the newly created view model
        // exists here and is refilled from the saved bundle.
        queryState.restoreState(save,this);
    }


    @Override
    public void onCreate(Bundle save) {
        super.onCreate(save);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle save) {
        binding = NearbyUsersBinding.inflate(inflater,container,false);
        // A new view model is made for each view, and the presenter and the binding get this same
        // instance, so the presenter's changes appear through data binding.
        queryState = new NearbyUsersViewModel();
        presenter = new NearbyPresenter(queryState,binding);
        binding.setQueryState(queryState);
        binding.setPresenter(presenter);
        setScrollableView(binding.listView);
        return binding.getRoot();
    }

    @Override
    protected void onFirstLoad(Bundle save) {
        // A null bundle means a fresh start, so users are fetched. Otherwise the list came back
        // through restoreState, and only the refresh view's paging is restored, passing the
        // constant 20 and the restored user count.
        if (save == null) {
            loadNearbyUsers();
        } else {
            binding.refreshView.restorePage(20,queryState.users.size());
        }
    }

    private void loadNearbyUsers(){
        // The assignment caches the last known location in the field. With a location, users near
        // it are requested and a location update is also asked for; without one, only the update
        // is requested.
        if ((location = NearbyLocationManager.getLocation()) != null) {
            ReqNearbyUser param = new ReqNearbyUser();
            param.lat = location.latitude;
            param.lon = location.longitude;

            // Results fill queryState.users and are reported to the presenter's usersCallback; the
            // subscription is kept in the presenter's list so it can be dropped later.
            Subscription request = NearbyApi.getInstance()
                    .requestUsers(queryState.users,param,false,this.presenter.usersCallback)
                    .subscribe();
            this.presenter.requests.add(request);

            SessionManager.getInstance().requestLocation(this.presenter.locationListener);
        } else {
            // no known location yet: only start locating
            SessionManager.getInstance().requestLocation(this.presenter.locationListener);
        }

    }

    /**
     * Scroll position is read and restored through the list's first visible item, for
     * LazyFragment's use.
     */
    @Override
    public int getScrollPosition() {
        return this.binding.listView.getFirstVisiblePosition();
    }

    @Override
    public void scrollToPosition(int position) {
        scrollTo(binding.listView, position);
    }

    @Override
    public void onDestroy() {
        // Empties the presenter's list of request subscriptions before the fragment is torn down.
        this.presenter.requests.clear();
        super.onDestroy();
    }

    // maps the selected menu index to the two filter values, then reloads
    public void setSortFilter(int sort) {
        // Example: sort 3 sets genderFilter to 1 and extraFilter to 1, and sort 0 sets both to -1.
        // A value outside 0 to 4 leaves both filters unchanged but still refreshes.
        switch (sort) {
            case 0:
                this.queryState.genderFilter.set(-1);
                this.queryState.extraFilter.set(-1);
                break;
            case 1:
                this.queryState.genderFilter.set(1);
                this.queryState.extraFilter.set(-1);
                break;
            case 2:
                this.queryState.genderFilter.set(0);
                this.queryState.extraFilter.set(-1);
                break;
            case 3:
                this.queryState.genderFilter.set(1);
                this.queryState.extraFilter.set(1);
                break;
            case 4:
                this.queryState.genderFilter.set(0);
                this.queryState.extraFilter.set(1);
        }

        this.presenter.refresh();
    }


}
