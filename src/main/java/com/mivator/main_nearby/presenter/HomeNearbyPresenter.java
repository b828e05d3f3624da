package com.mivator.main_nearby.presenter;

import com.common.utils.SessionManager;
import com.mivator.main_nearby.location.LocationInfo;
import com.mivator.main_nearby.location.provider.LocationProvider;
import com.mivator.main_nearby.viewmodel.HomeNearbyViewModel;

/**
 * Hears the position the nearby page asked for and tells the page whether it has one.
 */
public class HomeNearbyPresenter implements LocationProvider.LocationCallback {

    public interface Callback {
        void onLocationFailed();

        void onLocationReady();
    }

    private HomeNearbyViewModel viewModel;
    private Callback callback;

    /**
     * Registering happens in the constructor, so location results arrive here as soon as the
     * presenter exists.
     */
    public HomeNearbyPresenter(HomeNearbyViewModel viewModel, Callback callback) {
        this.viewModel = viewModel;
        this.callback = callback;
        // the page asks for the position without naming a listener
        SessionManager.getInstance().setLocationCallback(this);
    }

    @Override
    public void onLocation(LocationInfo loc) {
        // The result is stored before branching, even on failure. location therefore holds the
        // last attempt, not the last success.
        viewModel.location = loc;
        if (loc.success) {
            callback.onLocationReady();
        } else {
            callback.onLocationFailed();
        }
    }
}
