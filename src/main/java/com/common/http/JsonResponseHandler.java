package com.common.http;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResponseHandler extends ErrorToastHttpCallback {
    @Override
    public void onResponse(String resBody) {
        // The whole root object is passed, not just "data" as BaseHttpCallback does. A failure
        // goes through BaseHttpCallback's onResponse, which hands its code and desc to onFailure.
        if (success) {
            try {
                JSONObject rootJsonObject = new JSONObject(resBody);
                onSuccess(code, rootJsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            super.onResponse(resBody);
        }
    }
}
