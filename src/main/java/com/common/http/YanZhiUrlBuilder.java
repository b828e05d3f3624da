package com.common.http;

import android.text.TextUtils;

import com.mivator.config.AppConfig;
import com.mivator.login.repository.LoginRepository;
import com.mivator.service.util.MD5Util;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

/**
 * The app's JSON request: POST to AppConfig.SERVER + the endpoint's path with the body
 * {token, callid, v, req: {the param's fields}}; a signed-in user's request is signed with
 * v = md5(callid + token + salt), as the service layer's requests are.
 */
public class YanZhiUrlBuilder implements HttpRequest {

    private String url;
    private Map<String, Object> params = new HashMap<>();
    /**
     * Insertion-ordered, so req keeps the order in which the fields map is walked.
     */
    private Map<String, Object> req = new LinkedHashMap<>();

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public byte getReqType() {
        return TYPE_JSON;
    }

    @Override
    public Map<String, Object> getParams() {
        return params;
    }

    @Override
    public Map<String, Object> getCacheKeyParams() {
        // Only the request fields form the cache key, so token, callid and v, which change on each
        // call, don't split the cache.
        return req;
    }

    @Override
    public void parse(Endpoint endpoint, Map<String, Field> fields, RequestParam entity) throws IllegalAccessException {
        url = AppConfig.SERVER + endpoint.path();
        for (Map.Entry<String, Field> field : fields.entrySet()) {
            Object value = field.getValue().get(entity);
            // Null fields are left out of req rather than sent as null.
            if (value != null) {
                req.put(field.getKey(), value);
            }
        }
        String token = LoginRepository.getInstance().getToken();
        // Without a token the body carries req alone, unsigned.
        if (!TextUtils.isEmpty(token)) {
            // The time in milliseconds, so each signed request, and its v, differs.
            String callid = String.valueOf(System.currentTimeMillis());
            params.put("token", token);
            params.put("callid", callid);
            params.put("v", MD5Util.md5(callid + token + "API_SIGN_SALT_PLACEHOLDER"));
        }
        params.put("req", req);
    }
}
