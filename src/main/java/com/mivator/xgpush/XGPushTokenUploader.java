package com.mivator.xgpush;

import rx.Observable;
import rx.functions.Action1;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;

public class XGPushTokenUploader {


    private static volatile XGPushTokenUploader instance;

    /**
     * Double-checked locking; the volatile field means other threads never see a half-built
     * instance.
     */
    public static XGPushTokenUploader  getInstance() {
        if (instance ==null){
            synchronized (XGPushTokenUploader.class){
                if (instance ==null){
                    instance = new XGPushTokenUploader();
                }
            }

        }

        return instance;
    }


    /**
     * The returned object must be started (subscribe() in XGPushHelper) before the request is sent; the
     * empty handler ignores the response.
     */
    public Observable uploadToken(ReqPushToken request, final HttpCallback  callback){
       return PushTokenHttp.sendToken(request, false, callback).doOnNext(new Action1<PushTokenResponse>() {
            @Override
            public void call(PushTokenResponse pushTokenResponse) {
            }
        });
    }


}
