/*
 * Turns the reply's "data" array into ShangJiaGalleryEntity items stored in galleries. This is the
 * same entity type that ShangJiaGalleryAdapter displays and passes to the photo album when an item
 * is tapped.
 */
package com.mivator.dianping.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.dianping.entity.ShangJiaGalleryEntity;

import java.util.List;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShangJiaGalleryResponse extends ErrorToastHttpCallback {
    public List<ShangJiaGalleryEntity> galleries;
    @Override
    public void onSuccess(int resultCode, JSONObject obj) {
        JSONArray array = obj.optJSONArray("data");
        galleries = JsonUtil.parseList(array.toString(),ShangJiaGalleryEntity.class);
    }
}
