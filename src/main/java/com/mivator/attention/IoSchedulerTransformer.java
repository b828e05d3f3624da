package com.mivator.attention;

import d.c_2;

/**
 * Stateless shared transformer that adds the save-timeline step to a chain.
 */
final class IoSchedulerTransformer implements c_2.c_3 {
    private static final IoSchedulerTransformer INSTANCE =
            new IoSchedulerTransformer();

    private IoSchedulerTransformer() {
    }

    public static c_2.c_3 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object chain) {
        return AttentionManager.applyIoScheduler((c_2) chain);
    }
}
