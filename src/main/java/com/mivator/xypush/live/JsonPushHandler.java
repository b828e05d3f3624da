package com.mivator.xypush.live;

import d.c.f_2;

import main.mmwork.com.mmworklib.rx.SchedulerProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json推送基础类
 */

public abstract class JsonPushHandler<T> {

    protected abstract T parseEntity(JSONObject json);

    protected abstract void handleEntity(T entity);

    public void dispatchJson(final String text) {
        d.c_2.b(text)
                .b(SchedulerProvider.get())
                .e(new f_2<String, JSONObject>() {
                    @Override
                    public JSONObject call(String json) {
                        JSONObject jsonObj = null;
                        try {
                            jsonObj = new JSONObject(json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return jsonObj;
                    }
                })
                .b(new f_2<JSONObject, Boolean>() {
                    @Override
                    public Boolean call(JSONObject jsonObject) {
                        return jsonObject != null;
                    }
                })
                .e(new f_2<JSONObject, T>() {
                    @Override
                    public T call(JSONObject json) {
                        return parseEntity(json);
                    }
                })
                .a(d.a.b.a_2.a())
                .b(new d.c.b_2<T>() {
                    @Override
                    public void call(T entity) {
                        handleEntity(entity);
                    }
                })
                .f();
    }
}
