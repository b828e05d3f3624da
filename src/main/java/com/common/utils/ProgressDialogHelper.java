/*
 * Keeps one helper, and through it one ProgressDialog, behind a synchronized static accessor.
 * Asking with a different Context dismisses the old helper's dialog and replaces the helper. show
 * closes any earlier dialog before it opens a new one, so each call leaves at most one dialog of
 * this helper open.
 */
package com.common.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * One progress dialog at a time: shown while a page loads, cancelled through its listener,
 * dismissed when the load ends.
 */
public class ProgressDialogHelper {
    private static ProgressDialogHelper instance;
    private final Context context;
    private ProgressDialog dialog;

    private ProgressDialogHelper(Context context) {
        this.context = context;
    }

    public static synchronized ProgressDialogHelper getInstance(Context context) {
        // Contexts are compared by identity, so any other Context object replaces the helper, even
        // an equal one.
        if (instance == null || instance.context != context) {
            if (instance != null) {
                instance.dismiss();
            }
            instance = new ProgressDialogHelper(context);
        }
        return instance;
    }

    public void show(DialogInterface.OnCancelListener cancelListener) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so a later show or dismiss
        // never acts on a stale dialog.
        dialog = null;
    }
}
