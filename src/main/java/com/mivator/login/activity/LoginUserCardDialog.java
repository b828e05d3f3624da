/*
 * A dialog whose window fills the screen width and the screen height minus the status bar,
 * centred, with an empty FrameLayout set as its content. If a card helper is present, it is
 * released when the dialog leaves its window.
 */
package com.mivator.login.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.common.utils.UserCardHelper;

import main.mmwork.com.mmworklib.utils.ScreenUtils;

public class LoginUserCardDialog extends AppCompatDialog implements DialogInterface.OnDismissListener {

    private UserCardHelper cardHelper;
    private Context context;

    /**
     * The dialog is built on the given context; the context field is not assigned here.
     */
    protected LoginUserCardDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int width = ScreenUtils.getScreenWidth();
        // Example: a 1920 px screen with a 72 px status bar gives a window 1848 px tall.
        final int height = ScreenUtils.getScreenHeight()-ScreenUtils.getStatusBarHeight();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        // The window size and the content's layout params use the same width and height, so the
        // content fills the window.
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        window.setContentView(new FrameLayout(getContext()), layoutParams);
        setupContent();
    }


    private void setupContent() {

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // release is called only when a helper has been set.
        if (cardHelper != null) {
            cardHelper.release();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

}
