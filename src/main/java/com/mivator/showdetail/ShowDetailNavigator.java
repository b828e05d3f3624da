/*
 * Opens ShowDetailActivity for a timeline id, passing the id together with an origin flag under
 * the KEY_EXTRA_FROME key. The two plain starters put 1 under that key, while the Bundle-based
 * starters put 0. startWithCommentLocation also adds a comment location type, and
 * startWithBackStack launches the activity's declared parent stack beneath it.
 */
package com.mivator.showdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;

import com.mivator.showdetail.activity.ShowDetailActivity;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**详情页面跳转
 */
public class ShowDetailNavigator {

    public static void start(Context ctx, int timelineId) {
        Intent intent = new Intent(ctx, ShowDetailActivity.class);
        intent.putExtra("KEY_EXTRA_FROME", 1);
        intent.putExtra("KEY_EXTRA_TIMELINE_ID", timelineId);
        ctx.startActivity(intent);
    }

    public static void startWithCommentLocation(Context ctx, int timelineId, int commentLocationType) {
        Intent intent = new Intent(ctx, ShowDetailActivity.class);
        intent.putExtra("KEY_EXTRA_FROME", 1);
        intent.putExtra("KEY_EXTRA_TIMELINE_ID", timelineId);
        intent.putExtra("KEY_EXTRA_COMMENT_LOCATION_TYPE", commentLocationType);
        ctx.startActivity(intent);
    }

    /**
     * Bundle extras merge into the same intent extras, so the activity reads them with the same
     * keys as in start.
     */
    public static void startWithBundle(Context ctx, int timelineId) {
        Intent intent = new Intent(ctx, ShowDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_EXTRA_FROME", 0);
        bundle.putInt("KEY_EXTRA_TIMELINE_ID", timelineId);
        intent.putExtras(bundle);
        ctx.startActivity(intent);
    }

    public static void startWithBackStack(Context ctx, int timelineId) {
        Intent intent = new Intent(ctx, ShowDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_EXTRA_FROME", 0);
        bundle.putInt("KEY_EXTRA_TIMELINE_ID", timelineId);
        intent.putExtras(bundle);
        // Builds the stack from the application context, so the parent activities declared for
        // ShowDetailActivity are launched beneath the detail page.
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(ThreadUtils.getAppContext());
        taskStackBuilder.addParentStack(ShowDetailActivity.class);
        taskStackBuilder.addNextIntent(intent);
        taskStackBuilder.startActivities();
    }

}
