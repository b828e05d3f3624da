/*
 * Rx action that passes each emitted value, cast to Boolean, with the stored context to
 * BannerNavigator.openMainIfNeeded.
 */
package com.mivator.banner;

import android.content.Context;

import rx.functions.Action1;

final class BannerMainCallback implements Action1 {
    private final Context context;

    private BannerMainCallback(Context context) {
        this.context = context;
    }

    public static Action1 create(Context context) {
        return new BannerMainCallback(context);
    }

    @Override
    public void call(Object o) {
        // A non-Boolean value here throws ClassCastException.
        BannerNavigator.openMainIfNeeded(context, (Boolean) o);
    }
}
