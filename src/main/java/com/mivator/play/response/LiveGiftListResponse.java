/*
 * Parses a gift list reply: the data array is turned back into text and mapped by JsonUtil into
 * LiveGiftEntity objects, which replace gifts as a Vector.
 */
package com.mivator.play.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.play.entity.LiveGiftEntity;

import java.util.Vector;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

//礼物列表返回结果
public class LiveGiftListResponse extends ErrorToastHttpCallback {

    public Vector<LiveGiftEntity> gifts;

    @Override
    public void onSuccess(int resultCode, JSONObject jsonObject) {
        JSONArray arrGift = jsonObject.optJSONArray("data");
        this.gifts = new Vector<>(JsonUtil.parseList(arrGift.toString(), LiveGiftEntity.class));
    }

}
