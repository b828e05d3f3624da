/*
 * Judges upload replies by an optional code, falling back on whether a data key is present, and
 * hands the whole reply body to onSuccess.
 */
package com.common.http;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of an upload servlet: {"data": [...]} with no envelope; onSuccess gets the whole reply.
 */
public abstract class BaseUploadResponse extends SilentHttpCallback {

    @Override
    public boolean parseResponse(JSONObject rootResponseObj) {
        // E.g. {"data":[...]} with no code gives 0 and success, {} gives -1, and an explicit code
        // wins either way.
        code = rootResponseObj.optInt("code", rootResponseObj.has("data") ? 0 : -1);
        desc = rootResponseObj.optString("desc");
        return code == 0;
    }

    @Override
    public void onResponse(String resBody) {
        if (success) {
            try {
                // resBody is parsed again so onSuccess sees the full root object; a parse failure
                // is only printed and neither callback runs.
                onSuccess(code, new JSONObject(resBody));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            onFailure(code, desc);
        }
    }
}
