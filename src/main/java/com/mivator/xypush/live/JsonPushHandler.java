/*
 * Base for push handlers that receive a JSON text, turn it into an entity and act on it. Parsing
 * runs on the scheduler from SchedulerProvider, and handling runs on the Android main thread. A
 * message is dropped without a trace when its text is not valid JSON, or when the subclass's
 * parseEntity throws or returns null. A subclass only supplies parseEntity and handleEntity.
 */
package com.mivator.xypush.live;

import rx.functions.Func1;

import main.mmwork.com.mmworklib.scheduler.SchedulerProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json推送基础类
 */

public abstract class JsonPushHandler<T> {

    protected abstract T parseEntity(JSONObject json);

    protected abstract void handleEntity(T entity);

    /**
     * Each call starts its own independent one-item stream, so messages are parsed and handled
     * separately.
     */
    public void dispatchJson(final String text) {
        rx.Observable.just(text)
                .subscribeOn(SchedulerProvider.getScheduler())
                .map(new Func1<String, JSONObject>() {
                    @Override
                    public JSONObject call(String json) {
                        // Malformed text leaves this null, and the next filter drops it.
                        JSONObject jsonObj = null;
                        try {
                            jsonObj = new JSONObject(json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return jsonObj;
                    }
                })
                .filter(new Func1<JSONObject, Boolean>() {
                    @Override
                    public Boolean call(JSONObject jsonObject) {
                        return jsonObject != null;
                    }
                })
                .map(new Func1<JSONObject, T>() {
                    @Override
                    public T call(JSONObject json) {
                        // Any exception from a subclass parser becomes null, so a bad message is
                        // dropped without ending the stream.
                        try {
                            return parseEntity(json);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                })
                .filter(new Func1<T, Boolean>() {
                    @Override
                    public Boolean call(T entity) {
                        return entity != null;
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new rx.functions.Action1<T>() {
                    @Override
                    public void call(T entity) {
                        handleEntity(entity);
                    }
                })
                .subscribe();
    }
}
