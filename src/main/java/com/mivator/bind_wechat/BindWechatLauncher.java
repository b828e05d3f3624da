/*
 * Opens the WeChat binding screen from the given activity, without asking for a result back.
 */
package com.mivator.bind_wechat;

import android.app.Activity;
import android.content.Intent;

public class BindWechatLauncher {
    public static void start(Activity from) {
        Intent intent = new Intent(from, XyBindWechatActivity.class);
        from.startActivity(intent);
    }
}
