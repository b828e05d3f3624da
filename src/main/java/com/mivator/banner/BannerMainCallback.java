package com.mivator.banner;

import android.content.Context;

import d.c.b_2;

final class BannerMainCallback implements b_2 {
    private final Context context;

    private BannerMainCallback(Context context) {
        this.context = context;
    }

    public static b_2 create(Context context) {
        return new BannerMainCallback(context);
    }

    @Override
    public void call(Object o) {
        BannerNavigator.openMainIfNeeded(context, (Boolean) o);
    }
}
