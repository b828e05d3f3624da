/*
 * Shared transformer whose call hands the chain to applyIoScheduler, which adds the step that
 * saves each response to TimeLineHolder.
 */
package com.mivator.attention;

import rx.Observable;

final class IoSchedulerTransformer implements Observable.Transformer {
    private static final IoSchedulerTransformer INSTANCE =
            new IoSchedulerTransformer();

    private IoSchedulerTransformer() {
    }

    public static Observable.Transformer getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object chain) {
        return AttentionManager.applyIoScheduler((Observable) chain);
    }
}
