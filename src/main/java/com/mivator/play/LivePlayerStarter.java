/*
 * Rx action that launches each Intent through LiveRouter.startActivityInNewTask. That method
 * overwrites the Intent's flags with FLAG_ACTIVITY_NEW_TASK before starting it from the stored
 * Context.
 */
package com.mivator.play;

import android.content.Context;
import android.content.Intent;

final class LivePlayerStarter implements rx.functions.Action1<Intent> {
    private final Context context;

    private LivePlayerStarter(Context context) {
        this.context = context;
    }

    public static rx.functions.Action1<Intent> create(Context context) {
        return new LivePlayerStarter(context);
    }

    @Override
    public void call(Intent intent) {
        LiveRouter.startActivityInNewTask(context, intent);
    }
}
