/*
 * Opens RechargeActivity for a result with num as the request code; context must be an Activity,
 * because it is cast.
 */
package com.mivator.wxpay_pre.recharge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class RechargeLauncher {
    public static void start(Context context, int num) {
        Intent intent = new Intent();
        intent.setClass(context, RechargeActivity.class);
        ((Activity) context).startActivityForResult(intent, num);
    }
}
