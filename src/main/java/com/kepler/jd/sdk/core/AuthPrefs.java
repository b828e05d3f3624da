/*
 * Stores and reads simple values in the app-private SharedPreferences file "auth_shared" through
 * one shared instance. Each call takes a Context and opens the file by name; writes use apply, so
 * they reach memory at once and disk in the background.
 */
package com.kepler.jd.sdk.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

@SuppressLint("NewApi")
public class AuthPrefs {

    /**
     * The private constructor and holder class give a lazily created singleton whose creation the
     * JVM's class initialization makes thread-safe.
     */
    private AuthPrefs(){}
    public static final AuthPrefs getInstance(){
        return InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder{
        private static AuthPrefs INSTANCE = new AuthPrefs();
    }

    public long getLong2(Context context,String Flag) {
        SharedPreferences prefs = context.getSharedPreferences("auth_shared", Context.MODE_PRIVATE);
        // Returns 0 for a missing key, so a stored 0 and an absent value look the same.
        return prefs.getLong(Flag, 0);
    }

    public void putInt(Context context,String key, int value) {
        SharedPreferences prefs = context.getSharedPreferences("auth_shared", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(key, value);
        edit.apply();
    }


    public void putLong(Context context,String key, long value) {
        SharedPreferences prefs = context.getSharedPreferences("auth_shared", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(key, value);
        edit.apply();
    }
    public void putString(Context context, String flag, String value) {
        SharedPreferences prefs = context.getSharedPreferences("auth_shared", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(flag, value);
        edit.apply();
    }

    public String getString2(Context context, String flag) {
        SharedPreferences prefs = context.getSharedPreferences("auth_shared", Context.MODE_PRIVATE);
        return prefs.getString(flag, "");
    }
}
