/*
 * Static entry point that opens NewYanRecommendActivity from any Context through
 * ActivityIntentUtil.startActivity2.
 */
package com.mivator.newrecommend;

import android.content.Context;

import com.common.utils.ActivityIntentUtil;

public class NewYanRecommendLauncher {
    public  static  void  start(Context context){
        ActivityIntentUtil.startActivity2(context, NewYanRecommendActivity.class);
    }
}
