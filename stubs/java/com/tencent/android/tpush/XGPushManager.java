// Stand-in for Tencent XG push's XGPushManager: no push service here, so registration fails and nothing is delivered.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {

    public static final int ERROR_NO_SERVICE = -1;

    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        callback.onFail(null, ERROR_NO_SERVICE, "push service not available");
    }

    public static void unregisterPush(Context context, XGIOperateCallback callback) {
        callback.onSuccess(null, 0);
    }

    /**
     * Ignored here; the real manager sends the tag to the push service.
     */
    public static void setTag(Context context, String tagName) {
    }
}
