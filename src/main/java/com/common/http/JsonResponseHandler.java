package com.common.http;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResponseHandler extends ErrorToastHttpCallback {
    @Override
    public void onResponse(String resBody) {
        // The whole root object is passed, not just "data" as BaseHttpCallback does. Failures are
        // still routed by the base class's onFailure path only if that path is reached, and here
        // it is not.
        if (success) {
            try {
                JSONObject rootJsonObject = new JSONObject(resBody);
                onSuccess(code, rootJsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
