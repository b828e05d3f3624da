/*
 * Rx action that hands each Intent to LiveRouter.startLiveDoneActivity with the stored Context, so
 * the Intent launches on top of a rebuilt parent back stack.
 */
package com.mivator.play;

import android.content.Context;
import android.content.Intent;

final class LiveDoneStarter implements rx.functions.Action1<Intent> {
    private final Context context;

    private LiveDoneStarter(Context context) {
        this.context = context;
    }

    public static rx.functions.Action1<Intent> create(Context context) {
        return new LiveDoneStarter(context);
    }

    @Override
    public void call(Intent intent) {
        LiveRouter.startLiveDoneActivity(context, intent);
    }
}
