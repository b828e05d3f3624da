/*
 * Rx callback that takes an Intent from the live-entry pipeline, starts it from the held Activity
 * when it is non-null, and then finishes that Activity in both cases.
 */
package com.mivator.play;

import android.app.Activity;
import android.content.Intent;

final class ActivityFinishAction implements rx.functions.Action1<Intent> {
    private final Activity activity;

    private ActivityFinishAction(Activity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1<Intent> create(Activity activity) {
        return new ActivityFinishAction(activity);
    }

    @Override
    public void call(Intent intent) {
        if (intent != null) {
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
