/*
 * Parses the main live page reply. The data object maps to liveMain. Its tabNames field, an array
 * of two string arrays, fills the first-level and second-level tab name lists.
 */
package com.mivator.play.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.play.entity.LiveMainEntity;

import java.util.ArrayList;
import java.util.List;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveMainResponse extends ErrorToastHttpCallback {

    public LiveMainEntity liveMain = new LiveMainEntity();

    /**
     * Both lists are appended to and never cleared, so a second onSuccess call on the same
     * instance adds its names after the first call's names.
     */
    public List<String> firstTabNames=new ArrayList<>();
    public List<String> secondTabNames=new ArrayList<>();

    @Override
    public void onSuccess(int resultCode, JSONObject jsonObject) {
        JSONObject data = jsonObject.optJSONObject("data");
        this.liveMain = JsonUtil.fromJson(data.toString(), LiveMainEntity.class);

        JSONArray tabNames = data.optJSONArray("tabNames");
        try {
            parseTabNames(tabNames);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void parseTabNames(JSONArray jsonArray) throws JSONException {
        // A missing or empty tabNames leaves both lists empty.
        if (jsonArray==null||jsonArray.length()==0){
            return;
        }
        JSONArray firstTabNameJsonArray=jsonArray.getJSONArray(0);
        // getJSONArray throws unless index 1 holds an array, so a one-element tabNames fills
        // neither list.
        JSONArray secondTabJsonArray=jsonArray.getJSONArray(1);
        if (firstTabNameJsonArray!=null){
            for (int i=0;i<firstTabNameJsonArray.length();i++){
                // For [["a","b"],["c"]], firstTabNames becomes [a, b] and secondTabNames becomes
                // [c].
                String firstTabName=(String)firstTabNameJsonArray.get(i);
                firstTabNames.add(firstTabName);
            }
        }
        if (secondTabJsonArray!=null){
            for (int i=0;i<secondTabJsonArray.length();i++){
                String secondTabName=(String)secondTabJsonArray.get(i);
                secondTabNames.add(secondTabName);
            }
        }
    }
}
