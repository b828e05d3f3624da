/*
 * Rx action that starts each Intent straight from the stored Context through
 * LiveRouter.startActivityDirect, adding no flags; it backs the enterLiveRoom path that shows a
 * loading dialog.
 */
package com.mivator.play;

import android.content.Context;
import android.content.Intent;

final class MainStarter implements rx.functions.Action1<Intent> {
    private final Context context;

    private MainStarter(Context context) {
        this.context = context;
    }

    public static rx.functions.Action1<Intent> create(Context context) {
        return new MainStarter(context);
    }

    @Override
    public void call(Intent intent) {
        LiveRouter.startActivityDirect(context, intent);
    }
}
