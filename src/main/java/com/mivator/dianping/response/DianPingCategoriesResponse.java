/*
 * Parses the "data" array of a successful reply into DianPingCategoryEntity objects held in
 * categories.
 */
package com.mivator.dianping.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.dianping.entity.DianPingCategoryEntity;

import java.util.List;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class DianPingCategoriesResponse extends ErrorToastHttpCallback {
    public List<DianPingCategoryEntity> categories;
    @Override
    public void onSuccess(int resultCode, JSONObject obj) {
        JSONArray data = obj.optJSONArray("data");
        // The array is turned back into JSON text, because JsonUtil.parseList takes a string.
        categories = JsonUtil.parseList(data.toString(),DianPingCategoryEntity.class);
    }
}
