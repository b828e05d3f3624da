/*
 * Entry points that open the ranking screen. The receive and contribute variants put VALUE 1 or 2
 * on an explicit intent, which the screen maps to its fragment; startRewardRank goes through a
 * helper and sets no extra here.
 */
package com.mivator.reward_rank;

import android.content.Context;
import android.content.Intent;

import com.common.utils.ActivityIntentUtil;

public class RewardRankLauncher {

    public static void startRewardRank(Context context) {
        ActivityIntentUtil.startActivity2(context, RewardAndReceiveRankActivity.class);
    }

    /**跳转收礼榜*/
    public static void startReceiveRank(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RewardAndReceiveRankActivity.class);
        intent.putExtra("VALUE", 1);
        context.startActivity(intent);
    }

    /**跳转打赏榜*/
    public static void startContributeRank(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RewardAndReceiveRankActivity.class);
        intent.putExtra("VALUE", 2);
        context.startActivity(intent);
    }
}
