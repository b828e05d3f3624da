/*
 * Adapts an RxJava click stream to a plain View.OnClickListener: each emitted event goes to
 * ViewBindingAdapters.dispatchClick, which calls the stored listener with the stored view.
 */
package com.common.bindingcollectionadapter.binding;

import android.view.View;

import rx.functions.Action1;

final class ClickAction implements Action1 {
    private final View.OnClickListener listener;
    private final View view;

    private ClickAction(View.OnClickListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    public static Action1 create(View.OnClickListener listener, View view) {
        return new ClickAction(listener, view  );
    }

    @Override
    public void call(Object aVoid) {
        ViewBindingAdapters.dispatchClick(listener, view, (Void) aVoid);
    }
}
