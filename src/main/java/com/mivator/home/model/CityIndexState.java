/*
 * Observable state holding a selected city index, plus an HTTP callback that passes the cities
 * from a successful city-list response to CityDataManager. The callback ignores failures.
 */
package com.mivator.home.model;

import android.databinding.BaseObservable;

import com.mivator.city_list.CityDataManager;
import com.mivator.city_list.response.CityListResponse;
import com.mivator.main.BR;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;

public class CityIndexState extends BaseObservable {
    public int cityIndex;
    public HttpCallback<CityListResponse> cityListCallback = new HttpCallback<CityListResponse>() {
        @Override
        public void onFailure(int code, String msg) {

        }

        @Override
        public void onSuccess(CityListResponse response) {
            // Only a successful list replaces the cached cities; other responses are ignored.
            if (response.success) {
                CityDataManager.getInstance().updateCities(response.cities);
            }
        }
    };

    /**
     * Stores the index and notifies binding observers under the BR.pageIndex id.
     */
    public void setCityIndex(int city) {
        this.cityIndex = city;
        notifyPropertyChanged(BR.pageIndex);
    }

}
