/*
 * Parses the nearby-users reply: error code 0 turns the data object into a PNearbyUserEntity, and
 * any other code marks the reply failed.
 */
package com.mivator.main_nearby.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.main_nearby.entity.PNearbyUserEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

public class NearbyUserResponse extends ErrorToastHttpCallback {
    public PNearbyUserEntity data;

    @Override
    public void onSuccess(int errCode, JSONObject json) {
        if(errCode == 0){
            data = JsonUtil.fromJson(json.optJSONObject("data").toString(), PNearbyUserEntity.class);
        }else{
            // Clearing data as well as success makes NearbyUserManager leave its list unchanged
            // for this reply.
            success = false;
            data = null;
        }
    }
}
