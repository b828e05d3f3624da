/*
 * Static entry points to the "my comments" screen: one plain start, and one through
 * TaskStackBuilder that starts the target with its declared parent screens beneath it.
 */
package com.mivator.main_message;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.TaskStackBuilder;

import com.common.utils.ActivityIntentUtil;
import com.mivator.mycomment.activity.MyCommentActivity;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class MessageNavigator {


    /**
     * 我的评论列表
     */
    public static void openMyComment(Context context) {
        ActivityIntentUtil.startActivity2(context, MyCommentActivity.class);
    }

    /**
     * 我的评论列表,连同父级页面一起启动,返回时先回到父级页面
     */
    public static void openMyCommentWithBackStack(Context context) {
        Intent targetIntent = new Intent(context, MyCommentActivity.class);
        // Built on the application context, so it does not depend on the caller's context for
        // starting activities.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(ThreadUtils.getAppContext());
        // Adds the parent activities declared for MyCommentActivity in the manifest, so Back goes
        // to the parent instead of leaving the app.
        stackBuilder.addParentStack(MyCommentActivity.class);
        stackBuilder.addNextIntent(targetIntent);
        // TaskStackBuilder starts the whole stack as a new task, so whatever task the caller was
        // in is not kept below it.
        stackBuilder.startActivities();
    }


}
