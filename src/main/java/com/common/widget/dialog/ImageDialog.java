/*
 * Full-screen, centered dialog that shows one image resource and dismisses itself after a delay.
 * show posts a dismissal task on a main-looper Handler. Detaching from the window removes that
 * task, so it does not fire after the dialog is gone. Set the image and the delay before the first
 * show, because onCreate reads imageRes.
 */
package com.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.mivator.main.R;

public class ImageDialog extends Dialog {

    /**
     * Milliseconds before the dialog dismisses itself; 1000 by default.
     */
    private int autoDismissDelay = 1000;
    private Handler handler;
    private int imageRes;
    private ImageView imageView;
    private Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            // Skips dismiss if the user already closed the dialog.
            if (isShowing()) {
                dismiss();
            }
        }
    };

    public ImageDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
        init();
    }

    private void init() {
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        handler = new Handler(Looper.getMainLooper());
    }

    public ImageDialog setImageRes(int imageRes) {
        this.imageRes = imageRes;
        return this;
    }

    public ImageDialog setAutoDismissDelay(int autoDismissDelay) {
        this.autoDismissDelay = autoDismissDelay;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.layout_image_dialog, null);
        imageView = (ImageView) view.findViewById(R.id.dialog_img);
        // Applied as the view background. A value of 0 leaves no background.
        imageView.setBackgroundResource(imageRes);
        setContentView(view);

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(dismissTask);
    }

    @Override
    public void show() {
        super.show();
        // Each call posts another task, and each task checks isShowing before dismissing.
        handler.postDelayed(dismissTask, autoDismissDelay);
    }
}
