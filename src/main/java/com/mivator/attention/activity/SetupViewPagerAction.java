/*
 * Turns an Rx emission into a call on YanzhiActivity.setupViewPager by casting the emitted object
 * to a list of tab titles; any other emitted type makes the cast throw ClassCastException.
 */
package com.mivator.attention.activity;

import rx.functions.Action1;

import java.util.List;

// Hands the loaded tab titles to the activity
final class SetupViewPagerAction implements Action1 {

    private final YanzhiActivity activity;
    private SetupViewPagerAction(YanzhiActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(YanzhiActivity activity) {
        return new SetupViewPagerAction(activity);
    }

    @Override public void call(Object o) {
        activity.setupViewPager((List<String>) o);
    }
}
