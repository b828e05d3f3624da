// Stand-in for the permission helper (com.permission): asks the user for the permissions and calls back when all are granted.
package com.permission;

import android.content.Context;

public class PermissionRequester {

    public static void request(Context context, String[] permissions, final PermissionCallback callback) {
        PermissionActivity.request(context, permissions, new PermissionActivity.Result() {
            @Override
            public void onResult(boolean granted) {
                if (granted) {
                    callback.onGranted();
                }
            }
        });
    }
}
