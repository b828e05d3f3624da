/*
 * Starts the Weibo binding activity, passing the operation type as an int under the "VALUE" extra,
 * which the activity reads with a default of -1.
 */
package com.mivator.bind_weibo;

import android.app.Activity;
import android.content.Intent;

public class BindWeiboLauncher {

    public static void launch(Activity from, int type) {
        Intent intent = new Intent(from, XyBindWeiboActivity.class);
        intent.putExtra("VALUE", type);
        from.startActivity(intent);
    }

    public static void launchForResult(Activity from, int type, int requestCode) {
        Intent intent = new Intent(from, XyBindWeiboActivity.class);
        intent.putExtra("VALUE", type);
        from.startActivityForResult(intent, requestCode);
    }

    /**
     * Uses type 1, which the activity treats as a bind request.
     */
    public static void launchDefaultForResult(Activity from, int requestCode) {
        Intent intent = new Intent(from, XyBindWeiboActivity.class);
        intent.putExtra("VALUE", 1);
        from.startActivityForResult(intent, requestCode);
    }

}
