/*
 * Holds one shared SessionManager that answers login state from LoginRepository's token, passes
 * the device's last known position to LocationProvider, and asks the server for the city of
 * LocationProvider's last location, fanning the result out to registered CityListListeners.
 * requestLocation and refreshLocation are separate steps: refreshLocation reads
 * LocationProvider.getLastLocation rather than querying the device itself.
 */
package com.common.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.mivator.city_list.CityListApi;
import com.mivator.city_list.listener.CityListListener;
import com.mivator.city_list.response.CityResponse;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main_nearby.location.LocationInfo;
import com.mivator.main_nearby.location.provider.LocationProvider;
import com.mivator.service.util.Logger;

import java.util.ArrayList;
import java.util.List;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * The user's session: the login state, the device's position and the city found for it.
 */
public class SessionManager {

    /**
     * Created lazily by the synchronized getInstance, so one object is shared across threads.
     */
    private static SessionManager instance;

    /**
     * Listeners stay until removeListener; a listener added twice is called twice.
     */
    private final List<CityListListener> listeners = new ArrayList<>();
    /**
     * Used by requestLocation when its argument is null; may itself be null.
     */
    private LocationProvider.LocationCallback locationCallback;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public boolean isLogin() {
        return LoginRepository.getInstance().hasToken();
    }

    /**
     * The callback that hears a position when requestLocation names none.
     */
    public void setLocationCallback(LocationProvider.LocationCallback callback) {
        locationCallback = callback;
    }

    /**
     * Reads the device's last known position; the callback hears the fix or the failure.
     */
    public void requestLocation(LocationProvider.LocationCallback callback) {
        Location location = lastKnownLocation();
        // With no known position, coordinates 0, 0 are passed rather than an error.
        LocationProvider.updateLocation(location == null ? 0 : location.getLongitude(),
                location == null ? 0 : location.getLatitude(), callback != null ? callback : locationCallback);
    }

    /**
     * Asks the server for the city of the last position and tells the listeners.
     */
    public void refreshLocation() {
        LocationInfo location = LocationProvider.getLastLocation();
        // The request only starts when subscribe is called at the end of this chain.
        CityListApi.locateCity(location.latitude, location.longitude, new HttpCallback<CityResponse>() {
            @Override
            public void onSuccess(CityResponse response) {
                // Iterates over a copy so a listener can remove itself or add another during the
                // callback without a ConcurrentModificationException.
                for (CityListListener listener : new ArrayList<>(listeners)) {
                    listener.onSuccess(response.city);
                }
            }

            @Override
            protected void onFailure(int code, String desc) {
                for (CityListListener listener : new ArrayList<>(listeners)) {
                    listener.onFailure();
                }
            }
        }).subscribe();
    }

    public void addListener(CityListListener listener) {
        listeners.add(listener);
    }

    public void removeListener(CityListListener listener) {
        listeners.remove(listener);
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) ThreadUtils.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        try {
            // getProviders(true) lists only enabled providers; the first one holding a fix wins,
            // whatever its age or accuracy.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            }
        } catch (SecurityException e) {
            // Without location permission the lookup throws SecurityException, which is logged and
            // treated as no position.
            Logger.e("SessionManager", e);
        }
        return null;
    }
}
