package com.mivator.banner;

import d.c.b_2;

final class DismissAdCallback implements b_2 {
    private static final DismissAdCallback INSTANCE = new DismissAdCallback();

    public static b_2 instance() {
        return INSTANCE;
    }

    private DismissAdCallback() {

    }

    @Override
    public void call(Object o) {
        BannerNavigator.dismissStartupAd((Boolean) o);
    }
}
