/*
 * Reports either one resolved city or a failure carrying no details.
 */
package com.mivator.city_list.listener;

import com.mivator.city_list.entity.CityEntity;

/**
 * desc: 获取城市列表的监听
 */

public interface CityListListener {
    public void onSuccess(CityEntity cityEntity);
    public void onFailure();
}
