/*
 * Turns an upload parameter object into a URL and a flat map of string values.
 */
package com.mivator.sendnews.param;

import com.mivator.config.AppConfig;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestParam;

public class UploadUrlBuildeer implements HttpRequest {

    private String url;
    private Map<String,Object> entityMap;

    @Override public String getUrl() {
        return url;
    }

    @Override public byte getReqType() {
        return 2;
    }

    @Override public Map<String, Object> getParams() {
        return entityMap;
    }

    /**
     * Returns null, so this builder supplies no cache-key parameters.
     */
    @Override public Map<String, Object> getCacheKeyParams() {
        return null;
    }

    /**
     * The url is AppConfig.SERVER plus the endpoint path; the annotation's host is not read here.
     */
    @Override public void parse(Endpoint endpoint, Map<String, Field> fields,
            RequestParam entity) throws IllegalAccessException {
        url = AppConfig.SERVER + endpoint.path();
        // When fields is null, entityMap keeps whatever it held before. Otherwise it is rebuilt,
        // skipping null values and storing every other value as its String.valueOf form, so 12
        // becomes "12".
        if (fields!=null ){
            entityMap = new HashMap<>();
            for (Map.Entry<String, Field> fieldEntry : fields.entrySet()) {
                Object value = fieldEntry.getValue().get(entity);
                if (value != null )
                    entityMap.put(fieldEntry.getKey(), String.valueOf(value));
            }
        }
    }
}
