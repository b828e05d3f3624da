package com.mivator.attention.activity;

import d.c.b_2;

import java.util.List;

// Hands the loaded tab titles to the activity
final class SetupViewPagerAction implements b_2 {

    private final YanzhiActivity activity;
    private SetupViewPagerAction(YanzhiActivity activity) {
        this.activity = activity;
    }

    public static b_2 create(YanzhiActivity activity) {
        return new SetupViewPagerAction(activity);
    }

    @Override public void call(Object o) {
        activity.setupViewPager((List<String>) o);
    }
}
