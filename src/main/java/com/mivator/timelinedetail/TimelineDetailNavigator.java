/*
 * Opens the timeline detail screen with the timeline id and an origin value under KEY_EXTRA_FROME.
 * That value is 1 from openDetail and openDetailWithCommentLocation and 0 from the other methods.
 * The in-task variants build a back stack of the detail screen's declared parent activities.
 * openDetailForUser asks for a result when the current user owns the timeline.
 */
package com.mivator.timelinedetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;

import com.mivator.login.repository.LoginRepository;
import com.mivator.timelinedetail.activity.TimelineDetailActivity;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class TimelineDetailNavigator {

    /**
     * Origin 1, started directly from the calling activity.
     */
    public static void openDetail(Activity activity, int timelineId) {
        Intent intent = new Intent(activity, TimelineDetailActivity.class);
        Bundle extras = new Bundle();
        extras.putInt("KEY_EXTRA_FROME", 1);
        extras.putInt("KEY_EXTRA_TIMELINE_ID", timelineId);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }
    public static void openDetailInTask(Context context, int timelineId){
        //新任务栈
        Intent intent = new Intent(context, TimelineDetailActivity.class);
        Bundle extras = new Bundle();
        extras.putInt("KEY_EXTRA_FROME", 0);
        extras.putInt("KEY_EXTRA_TIMELINE_ID", timelineId);
        intent.putExtras(extras);
        // Built from the application context. addParentStack puts the parent activities declared
        // for the detail screen under it, so Back returns through them.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(ThreadUtils.getAppContext());
        stackBuilder.addParentStack(TimelineDetailActivity.class);
        stackBuilder.addNextIntent(intent);
        stackBuilder.startActivities();
    }

    public static void openDetailWithCommentLocation(Context context, int timelineId,int commentLocationType) {
        Intent intent = new Intent(context, TimelineDetailActivity.class);
        Bundle extras = new Bundle();
        extras.putInt("KEY_EXTRA_FROME", 1);
        extras.putInt("KEY_EXTRA_TIMELINE_ID", timelineId);
        // The comment location type is passed only here; the other methods leave that extra unset.
        extras.putInt("KEY_EXTRA_COMMENT_LOCATION_TYPE", commentLocationType);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    public static void openDetailForUser(Context context, int timelineId,String timelineOwnerUserId) {
        // Owner check: both ids must be non-null and equal. This path casts context to Activity,
        // so callers must pass an activity, and it uses request code 101 for onActivityResult.
        if (timelineOwnerUserId != null && LoginRepository.getInstance().getUserId() != null && LoginRepository.getInstance().getUserId().equals(timelineOwnerUserId)) {
            Intent intent = new Intent(context, TimelineDetailActivity.class);
            Bundle extras = new Bundle();
            extras.putInt("KEY_EXTRA_FROME", 0);
            extras.putInt("KEY_EXTRA_TIMELINE_ID", timelineId);
            intent.putExtras(extras);
            ((Activity) context).startActivityForResult(intent, 101);
        } else {
            // Other users, and calls where either id is null, get a plain start with no result.
            Intent intent = new Intent(context, TimelineDetailActivity.class);
            Bundle extras = new Bundle();
            extras.putInt("KEY_EXTRA_FROME", 0);
            extras.putInt("KEY_EXTRA_TIMELINE_ID", timelineId);
            intent.putExtras(extras);
            context.startActivity(intent);
        }
    }

    /**
     * Builds the same extras and back stack as openDetailInTask.
     */
    public static void openDetailInTaskWithOwner(Context context, int timelineId,String timelineOwnerUserId){
        //新任务栈
        Intent intent = new Intent(context, TimelineDetailActivity.class);
        Bundle extras = new Bundle();
        extras.putInt("KEY_EXTRA_FROME", 0);
        extras.putInt("KEY_EXTRA_TIMELINE_ID", timelineId);
        intent.putExtras(extras);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(ThreadUtils.getAppContext());
        stackBuilder.addParentStack(TimelineDetailActivity.class);
        stackBuilder.addNextIntent(intent);
        stackBuilder.startActivities();
    }

}
