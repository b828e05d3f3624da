/*
 * Parses an image upload response, keeping the id and path of the first data element that reads as
 * a JSON object.
 */
package com.mivator.sendnews.response;

import android.util.Log;

import com.common.http.BaseUploadResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadImageResponse extends BaseUploadResponse {

    public String pictureId;
    public String picturePath;

    @Override
    public void onSuccess(int errorCode, JSONObject response) {
        Log.d("RspImageUpload", "parserResult: "+response.toString());

        JSONArray array = response.optJSONArray("data");
        // 取第一个能解析的元素
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject payData = array.getJSONObject(i);
                pictureId = payData.optString("id");
                picturePath = payData.optString("path");
            } catch (JSONException e) {
                e.printStackTrace();
                continue;
            }
            // Stops after the first element that parses; if none parses, both fields keep their
            // previous values, e.g. data ["x", {...}] takes the second element.
            break;
        }

    }
}
