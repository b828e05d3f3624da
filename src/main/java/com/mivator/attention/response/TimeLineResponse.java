/*
 * Reads the "list" array inside a reply's "data" object into timeLines, which starts as an empty
 * observable list.
 */
package com.mivator.attention.response;

import android.databinding.ObservableArrayList;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.home.rsp.entity.TimeLineEntity;

import java.util.List;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class TimeLineResponse extends ErrorToastHttpCallback {
    public List<TimeLineEntity> timeLines = new ObservableArrayList<>();

    @Override
    public void onSuccess(int last_code, JSONObject response) {
        JSONObject json = response.optJSONObject("data");
        JSONArray array = json.optJSONArray("list");
        // The field is reassigned to the parsed list rather than filled in place. The initial
        // empty list therefore remains only when "list" is absent, and "data" must exist.
        if (array != null) {
            timeLines = JsonUtil.parseList(array.toString(), TimeLineEntity.class);
        }
    }
}
