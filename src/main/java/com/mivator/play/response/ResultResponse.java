/*
 * Reads the boolean result from the data object. If result is absent or not a boolean, the
 * exception is printed and result keeps its previous value, which starts as null.
 */
package com.mivator.play.response;

import com.common.http.ErrorToastHttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultResponse extends ErrorToastHttpCallback {
    public Boolean result;
    @Override
    public void onSuccess(int i, JSONObject jsonObject) {
        JSONObject data = jsonObject.optJSONObject("data");
        try {
            this.result=data.getBoolean("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
