/*
 * On success, reads the data.keys array into a list of SearchRecommandKey. A missing data object
 * or keys array leaves keys unchanged, which is null unless set earlier.
 */
package com.mivator.findpeople.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.findpeople.entity.SearchRecommandKey;

import java.util.List;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchKeyResponse extends ErrorToastHttpCallback {
    public List<SearchRecommandKey> keys;

    @Override
    public void onSuccess(int taskId, JSONObject obj) {
        JSONObject data = obj.optJSONObject("data");
        if (data != null) {
            JSONArray array = data.optJSONArray("keys");
            if (array != null) {
                keys = JsonUtil.parseList(array.toString(), SearchRecommandKey.class);
            }
        }
    }
}
