/*
 * Loading dialog whose label is taken from the welcome repository's singleton when the layout is
 * first created.
 */
package com.common.widget.dialog;

import android.app.Activity;
import android.content.Context;

import com.mivator.wlecome.WelcomeRepository;

public class DefaultLoadingDialog extends BaseLoadingDialog {
    public DefaultLoadingDialog(Context context) {
        super(context);
    }

    public static DefaultLoadingDialog create(Activity activity) {
        return new DefaultLoadingDialog(activity);
    }

    @Override
    protected String provideText() {
        // Read once, through applyText during onCreate.
        return WelcomeRepository.getInstance().getLiveConnecting2();
    }

}
