/*
 * Stateless singleton Rx action that passes each emitted value, cast to Boolean, to
 * BannerNavigator.dismissStartupAd, which refreshes the startup ad.
 */
package com.mivator.banner;

import rx.functions.Action1;

final class DismissAdCallback implements Action1 {
    private static final DismissAdCallback INSTANCE = new DismissAdCallback();

    public static Action1 instance() {
        return INSTANCE;
    }

    private DismissAdCallback() {

    }

    @Override
    public void call(Object o) {
        BannerNavigator.dismissStartupAd((Boolean) o);
    }
}
