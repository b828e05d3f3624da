/*
 * Stateless filter predicate, shared as a single instance, that drops null Intents so that later
 * subscribers only receive real navigation targets.
 */
package com.mivator.play;

import android.content.Intent;

final class IntentNullCheckFunc implements rx.functions.Func1<Intent, Boolean> {
    private static final IntentNullCheckFunc instance = new IntentNullCheckFunc();

    private IntentNullCheckFunc() {
    }

    public static rx.functions.Func1<Intent, Boolean> instance() {
        return instance;
    }

    @Override
    public Boolean call(Intent intent) {
        return intent != null;
    }
}
