/*
 * Maps the data object to a LiveCreateEntity. PlayerListener's roomDetailCallback checks this
 * room's roomStatus to choose between subscribing to chat and reopening the room.
 */
package com.mivator.play.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.live.entity.LiveCreateEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

/**
 * 房间的主要属性
 */
public class RoomCreateResponse extends ErrorToastHttpCallback{

    public LiveCreateEntity room;

    @Override
    public void onSuccess(int resultCode, JSONObject jsonObject) {
        JSONObject data = jsonObject.optJSONObject("data");
        this.room = JsonUtil.fromJson(data.toString(), LiveCreateEntity.class) ;
    }

}
