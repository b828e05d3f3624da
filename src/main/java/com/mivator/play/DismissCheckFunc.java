/*
 * Filter predicate for the loading-dialog flow: each emitted Intent first dismisses the
 * presenter's loading indicator, and it passes the filter only if it is non-null.
 */
package com.mivator.play;

import android.content.Intent;

final class DismissCheckFunc implements rx.functions.Func1<Intent, Boolean> {
    private final LoadingDialogPresenter presenter;

    private DismissCheckFunc(LoadingDialogPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Func1<Intent, Boolean> create(LoadingDialogPresenter presenter) {
        return new DismissCheckFunc(presenter);
    }

    @Override
    public Boolean call(Intent intent) {
        // This runs before the null test, so a null result still closes the dialog.
        presenter.dismissLoading();
        return intent != null;
    }
}
