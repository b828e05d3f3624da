/*
 * Reads the device's line-1 phone number through TelephonyManager; the context is cast to
 * Activity, so it must be one.
 */
package com.mivator.utils;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

public class TelephoneUtil {

    /**
     * 获取用户手机号
     */
    public static String getMobileNumber(Context context) {
        TelephonyManager tm = (TelephonyManager) ((Activity) context)
                .getSystemService(Context.TELEPHONY_SERVICE);
        // 获取手机号
        String tel = tm.getLine1Number();
        return tel;
    }
}
