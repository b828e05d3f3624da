/*
 * Receives the results of the QQ SDK share UI. Only a completed share does anything, telling
 * DialogStateHolder to dispatch its dismiss, while cancel and error leave it untouched.
 */
package com.mivator.share.handler;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.mivator.widget.dialog.DialogStateHolder;

public class ShareUiListener implements IUiListener {
    private int requestCode;

    public ShareUiListener() {
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Object o) {
        // Runs only on completion, so a cancelled or failed QQ share never dispatches the dismiss.
        DialogStateHolder.getInstance().dispatchDismiss();
    }

    @Override
    public void onError(UiError uiError) {
    }
}
