package com.mivator.main_nearby.viewmodel;

import com.mivator.main_nearby.location.LocationInfo;

/**
 * State of the nearby page: the position it was opened for.
 */
public class HomeNearbyViewModel {
    /**
     * Null until HomeNearbyPresenter stores the first location result, whether or not it
     * succeeded.
     */
    public LocationInfo location;
}
