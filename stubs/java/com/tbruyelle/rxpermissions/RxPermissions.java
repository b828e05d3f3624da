// Stand-in for RxPermissions (RxJava 1): asks for permissions and emits whether all were granted.
package com.tbruyelle.rxpermissions;

import android.content.Context;

import com.permission.PermissionActivity;

import rx.Observable;
import rx.Subscriber;

public class RxPermissions {

    private static RxPermissions instance;
    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    public static RxPermissions getInstance(Context context) {
        if (instance == null) {
            instance = new RxPermissions(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                PermissionActivity.request(context, permissions, new PermissionActivity.Result() {
                    @Override
                    public void onResult(boolean granted) {
                        subscriber.onNext(granted);
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }
}
