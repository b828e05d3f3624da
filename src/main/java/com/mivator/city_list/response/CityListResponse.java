/*
 * Response for the city-list request: on success it parses the array under the data key of the
 * JSON body into a list of CityEntity.
 */
package com.mivator.city_list.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.city_list.entity.CityEntity;

import java.util.List;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class CityListResponse extends ErrorToastHttpCallback {

    public List<CityEntity> cities;

    @Override
    public void onSuccess(int statusCode, JSONObject response) {
        cities = JsonUtil.parseList(response.optJSONArray("data").toString(), CityEntity.class);
    }
}
