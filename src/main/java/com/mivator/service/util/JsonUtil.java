/*
 * Wraps one shared Gson for object-to-JSON and bytes-to-object conversion. It uses org.json to
 * read the code and the first data entry's id or path from upload responses.
 */
package com.mivator.service.util;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * Json 工具: 上传接口的返回 {"code":0,"data":[{"id":..,"path":..}]} 与本地文件的读写
 */
public class JsonUtil {

	private static Gson gson = new Gson();

	public static String ToJsonString(Object obj) {
		return gson.toJson(obj);
	}

	public static Object fromJson(byte[] bytes, Type type) {
		if (bytes == null) {
			return null;
		}
		// The bytes are decoded with the platform default charset, which is UTF-8 on Android.
		return gson.fromJson(new String(bytes), type);
	}

	public static int getVoiceCode(String json) throws JSONException {
		return new JSONObject(json).getInt("code");
	}

	public static Long getVoiceId(String json) throws JSONException {
		return getFirstData(json).getLong("id");
	}

	public static String getUploadImagePath(String json) throws JSONException {
		return getFirstData(json).getString("path");
	}

	private static JSONObject getFirstData(String json) throws JSONException {
		JSONArray data = new JSONObject(json).getJSONArray("data");
		// Only the first element is read; an empty or missing data array throws JSONException.
		return data.getJSONObject(0);
	}
}
