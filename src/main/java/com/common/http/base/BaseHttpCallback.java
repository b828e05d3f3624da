/*
 * Reads a two-level JSON envelope. parseResponse takes code and desc from the root; when the root
 * code is 0, the code and desc of a nested data object replace them, and success needs the final
 * code to be 0. onResponse branches on the inherited success flag and sends data to onSuccess, or
 * the root code with desc to onFailure.
 */
package com.common.http.base;

import org.json.JSONException;
import org.json.JSONObject;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;

public abstract class BaseHttpCallback extends HttpCallback {

    /***
     * 响应最外层的code
     */
    private int resultCode = -1;

    @Override
    public String getErrorMessage(int i) {
        return null;
    }

    @Override
    public void onResponse(String resBody) {
        if (success) {
            try {
                JSONObject result = new JSONObject(resBody);
                JSONObject dataObj = result.optJSONObject("data");
                // optJSONObject gives null when data is missing or is not an object, so onSuccess
                // can receive null.
                onSuccess(code, dataObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            onFailure(resultCode, desc);
        }
    }

    @Override
    public boolean parseResponse(JSONObject rootResponseObj) {
        code = rootResponseObj.optInt("code", -1);
        // Keeps the root code before it is overwritten: with root code 0 and data code 5, parsing
        // fails, yet onFailure receives 0 with the data's desc.
        resultCode = code;
        desc = rootResponseObj.optString("desc");
        if (code == 0) {
            JSONObject data = rootResponseObj.optJSONObject("data");
            if(data != null) {
                // optInt gives 0 when data has no code, so such a response counts as success.
                code = data.optInt("code");
                desc = data.optString("desc");
            }
        }
        return code == 0;
    }

    protected abstract void onFailure(int i, String text);

    public abstract void onSuccess(int i, JSONObject dataObj);
}
