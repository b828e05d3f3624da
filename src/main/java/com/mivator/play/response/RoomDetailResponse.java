/*
 * Maps the reply's data object to a LiveCreateEntity held in room, replacing any earlier value;
 * parsing matches RoomCreateResponse and RoomEnterResponse.
 */
package com.mivator.play.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.live.entity.LiveCreateEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class RoomDetailResponse extends ErrorToastHttpCallback{

    public LiveCreateEntity room;

    @Override
    public void onSuccess(int resultCode, JSONObject jsonObject) {
        JSONObject data = jsonObject.optJSONObject("data");
        this.room = JsonUtil.fromJson(data.toString(), LiveCreateEntity.class) ;
    }

}
