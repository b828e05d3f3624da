/*
 * Fires one short vibration: a 10 ms delay, then 10 ms of vibration, not repeated (-1).
 */
package com.mivator.utils;

import android.content.Context;

public class VibratorUtil {
    public static void vibratorNotify(Context context) {
        long[] pattern = {10, 10};
        ServiceManager.getVibrator(context).vibrate(pattern, -1);
    }
}
