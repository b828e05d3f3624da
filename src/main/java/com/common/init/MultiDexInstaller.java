package com.common.init;

import android.content.Context;
import android.support.multidex.MultiDex;

public class MultiDexInstaller {

    /**
     * Loads the app's secondary dex files where the runtime doesn't (it does from Android 5).
     */
    public static void init(Context context) {
        // Call from attachBaseContext, before any class in a secondary dex is used.
        MultiDex.install(context);
    }
}
