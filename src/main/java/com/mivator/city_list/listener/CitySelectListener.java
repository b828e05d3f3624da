package com.mivator.city_list.listener;

import com.mivator.city_list.entity.CityEntity;

/**
 * desc: 城市选中监听
 */

public interface CitySelectListener {
    /** 城市选中 */
    public void onCitySelected(CityEntity cityEntity);
}
