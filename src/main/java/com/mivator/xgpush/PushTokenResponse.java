/*
 * Marks a successful push-token upload. entity is created with result true only when code is 0,
 * and it stays null for any other code.
 */
package com.mivator.xgpush;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.xgpush.entity.PPushTokenEntity;

import org.json.JSONObject;

public class PushTokenResponse extends ErrorToastHttpCallback {

    public PPushTokenEntity entity;

    @Override
    public void onSuccess(int code, JSONObject data) {
        //成功就是0
        if (code == 0) {
            entity = new PPushTokenEntity();
            entity.result = true;
        }

    }
}
