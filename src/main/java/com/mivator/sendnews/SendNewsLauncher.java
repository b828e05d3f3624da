/*
 * Opens SendNewsActivity only when a login token is present, and otherwise sends the user to the
 * login screen. A DianpingNearbyBiz, when given, travels as a parcelable extra. Both entry points
 * cast the context to Activity on the login path, so a non-Activity context throws
 * ClassCastException there.
 */
package com.mivator.sendnews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivator.live.entity.DianpingNearbyBiz;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.Navigator;

public class SendNewsLauncher {

    public static void startSendNews(Context context, DianpingNearbyBiz biz) {
        // A null or empty token both count as logged out.
        if (TextUtils.isEmpty(LoginRepository.getInstance().getToken())) {
            Navigator.startLoginActivity((Activity) context);
        } else {
            Intent intent = new Intent(context, SendNewsActivity.class);
            if (biz != null) {
                Bundle bundle = new Bundle();
                // The activity must read the biz back under this exact key.
                bundle.putParcelable("BUNDLE_EXTRA_DIANPING_NEARBY_ENTITY", biz);
                intent.putExtras(bundle);
            }
            context.startActivity(intent);
        }
    }

    public static void startSendNewsForResult(final Context context, DianpingNearbyBiz biz, int requestCode) {
        if (TextUtils.isEmpty(LoginRepository.getInstance().getToken())) {
            Navigator.startLoginActivity((Activity) context);
        } else {
            Intent intent = new Intent(context, SendNewsActivity.class);
            if (biz != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("BUNDLE_EXTRA_DIANPING_NEARBY_ENTITY", biz);
                intent.putExtras(bundle);
            }
            // With a non-Activity context, nothing is launched and no error is raised.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            }
        }
    }
}
