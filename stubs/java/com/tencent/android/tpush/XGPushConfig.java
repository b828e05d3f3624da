// Stand-in for Tencent XG push's XGPushConfig: keeps the settings; there is no push service to give them to.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    private static boolean debug;
    private static String installChannel;

    public static void enableDebug(Context context, boolean enable) {
        debug = enable;
    }

    public static void setInstallChannel(Context context, String channel) {
        installChannel = channel;
    }
}
