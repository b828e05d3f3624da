/*
 * Response for the city-locating request: it parses the object under data into one CityEntity, and
 * when data is absent it clears the inherited success flag so callers see a failure.
 */
package com.mivator.city_list.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.city_list.entity.CityEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class CityResponse extends ErrorToastHttpCallback {

    public CityEntity city;

    @Override
    public void onSuccess(int statusCode, JSONObject response) {
        final JSONObject data = response.optJSONObject("data");
        if (data != null) {
            city = JsonUtil.fromJson(data.toString(), CityEntity.class);
        } else {
            success = false;
        }
    }
}
