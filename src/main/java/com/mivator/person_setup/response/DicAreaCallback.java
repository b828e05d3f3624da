/*
 * HTTP callback that parses the response's data array into DicArea objects and stores them in
 * areas.
 */
package com.mivator.person_setup.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.service.model.entity.DicArea;

import java.util.List;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class DicAreaCallback extends ErrorToastHttpCallback{
    public List<DicArea> areas;
    @Override
    public void onSuccess(int statusCode, JSONObject response) {
        // If data is absent or not an array, optJSONArray yields null and the toString call
        // throws, leaving areas unset.
        areas = JsonUtil.parseList(response.optJSONArray("data").toString(), DicArea.class);
    }
}
