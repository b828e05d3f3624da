/*
 * Opens WeiXinPayPreActivity, passing the recipient id, reward source type and id, and display
 * name as extras; the keys must match those read in the activity's loadPayParams.
 */
package com.mivator.wxpay_pre;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 *      启动器
 */

public class WeiXinPayLauncher {

    public static void start(Context context, String toUserid, int rewardSourceType, int rewardSourceId,
                             String userName) {
        Intent intent = new Intent(context, WeiXinPayPreActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("toUserid", toUserid);
        bundle.putInt("rewardSourceType", rewardSourceType);
        bundle.putInt("rewardSourceId", rewardSourceId);
        bundle.putString("userName", userName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
