/*
 * Offers an Rx transformer that maps each emitted Context to the app's version name and stores
 * that name in preferences under app_version, overwriting the value that was there.
 */
package com.common.init;

import android.content.Context;

import com.mivator.model.AppInfo;
import com.mivator.utils.AppHelper;
import com.mivator.utils.SPUtil;

import rx.Observable;
import rx.functions.Func1;

public class VersionCompatHelper {

    private static final String KEY = "app_version";

    /**
     * Turns the context into the app's version name, and records it as the version that last ran.
     */
    public static Observable.Transformer<Context, String> versionMigration() {
        return new Observable.Transformer<Context, String>() {
            @Override
            public Observable<String> call(Observable<Context> contexts) {
                return contexts.map(new Func1<Context, String>() {
                    @Override
                    public String call(Context context) {
                        AppInfo info = AppHelper.getAppVersion(context);
                        // A missing AppInfo gives an empty string, which is both stored and
                        // emitted.
                        String version = info == null ? "" : info.getVersionName();
                        // The store runs once per Context, inside map, on the thread the Context
                        // arrives on.
                        SPUtil.putString(KEY, version);
                        return version;
                    }
                });
            }
        };
    }
}
