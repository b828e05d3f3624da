/*
 * Holds the item binding for a list layout and records a picked city. selectCity builds a
 * CityEntity from the given id and name and sets it as CityDataManager's current city.
 */
package com.mivator.dianping.viewmodel;

import com.mivator.city_list.CityDataManager;
import com.mivator.city_list.entity.CityEntity;
import com.mivator.main.BR;
import com.mivator.main.R;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class DianpingCityViewModel {
    public ItemBinding itemBinding = ItemBinding.of(BR.experienceEntity, R.layout.dianping_item_layout);

    public void selectCity(int cityId, String cityName) {
        CityEntity city = new CityEntity();
        city.cityId = cityId;
        city.cityName = cityName;
        CityDataManager.getInstance().setCurrentCity(city);
    }
}
