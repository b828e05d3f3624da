/*
 * Keeps the most recent successful fix in a static field that all callers share. updateLocation
 * stores positive coordinates as a new fix and reports it, or reports a failed record instead.
 * getLastLocation returns the cached fix and, while it has no usable coordinates, asks the session
 * manager for a new location.
 */
package com.mivator.main_nearby.location.provider;

import com.mivator.service.util.Logger;
import com.common.utils.SessionManager;
import com.mivator.main_nearby.location.LocationInfo;

import java.util.Date;

public class LocationProvider {
    public static final String     TAG          = LocationProvider.class.getSimpleName();
    
    public static interface LocationCallback {
        void onLocation(LocationInfo loc);
    }
    
    /**
     * Starts as an empty fix with zero coordinates, so every getLastLocation call triggers a
     * location request until the first successful update; failures never replace it.
     */
    private static LocationInfo lastLocation = new LocationInfo();

    /**
     * Returns at once even when it starts a request, so the caller gets the old or zero values and
     * sees a new fix only on a later call.
     */
    public static LocationInfo getLastLocation() {
        if (lastLocation != null) {
            // Both getters return boxed primitives that are never null, so a missing fix is
            // recognised by its zero coordinates.
            boolean notLocated = lastLocation.getLongitude() <= 0 || lastLocation.getLatitude() <= 0;
            if (notLocated) {
                SessionManager.getInstance().requestLocation(null);
            }
        }

        return lastLocation;
    }
    
    public static void updateLocation(double longitude, double latitude, LocationCallback callback) {
        Logger.i(TAG, "longitude : " + longitude + " , latitude : " + latitude);
        
        // Both values must be strictly positive: (116.4, 39.9) is stored, while any value of 0 or
        // below goes to reportFailure.
        if (longitude > 0 && latitude > 0) {
            LocationInfo loc = new LocationInfo();
            loc.setBdLongitude(longitude);
            loc.setBdLatitude(latitude);
            // Both coordinate pairs receive the same values.
            loc.setLongitude(longitude);
            loc.setLatitude(latitude);
            loc.setTime(new Date());
            loc.setSuccess(true);
            // The cache is replaced before the callback runs, so a callback that calls
            // getLastLocation sees this fix.
            lastLocation = loc;
            
            if (callback != null) {
                callback.onLocation(loc);
            }
            
            SessionManager.getInstance().refreshLocation();
        } else {
            reportFailure(callback, null);
        }
    }
    
    /**
     * Builds a failed record for the callback only; the cached fix is left untouched. When no
     * exception is passed, a generic one is created, and the one call shown passes null.
     */
    private static void reportFailure(LocationCallback callback, Exception e) {
        LocationInfo loc = new LocationInfo();
        if(e != null) {
            loc.setException(e);
        } else {
            loc.setException(new Exception("baidu server resp json error"));
        }
        loc.setTime(new Date());
        loc.setSuccess(false);
        
        if (callback != null) {
            callback.onLocation(loc);
        }
    }
    
}
