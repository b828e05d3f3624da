/*
 * Reads the "userHomeList" array inside the reply's "data" object into the public dianpingExperts
 * list, which callers read after onSuccess.
 */
package com.mivator.attention.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.attention.entity.DianpingExpertEntity;

import java.util.List;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class DianpingExpertListResponse extends ErrorToastHttpCallback {
    public List<DianpingExpertEntity> dianpingExperts;

    @Override
    public void onSuccess(int code, JSONObject response) {
        JSONObject jsonObject = response.optJSONObject("data");
        JSONArray arrays = jsonObject.optJSONArray("userHomeList");
        // An absent array leaves dianpingExperts untouched, which is null on a fresh instance. The
        // "data" object itself must be present.
        if (arrays != null) {
            dianpingExperts = JsonUtil.parseList(arrays.toString(), DianpingExpertEntity.class);
        }
    }
}
