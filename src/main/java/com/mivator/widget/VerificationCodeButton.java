/*
 * A button that disables itself on each click and counts down from 60 seconds before it
 * re-enables. Clicks reach the button itself, which starts the countdown and then forwards the
 * click to the listener the caller set. Each tick is a delayed runnable that calls back into
 * setCountDonwText, which schedules the next tick.
 */
package com.mivator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import java.lang.ref.WeakReference;

public class VerificationCodeButton extends Button implements View.OnClickListener {
    private String endText;
    private String calcTimeText;
    private OnClickListener clickListener;

    public VerificationCodeButton(Context context) {
        super(context);
    }

    public VerificationCodeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VerificationCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountdown(int second) {
        this.setEnabled(false);
        // The first tick runs one second later, and the button stays disabled until the count
        // ends.
        this.postDelayed(new CountdownRunnable(this, second), 1000);
    }

    public void setCountDonwText(int second) {
        // Example from startCountdown(60): the ticks show 59, 58, down to 1, each followed by
        // calcTimeText, one per second. The call with 1 re-enables the button and shows endText
        // about 60 seconds after the click.
        if(1 < second) {
            second--;
            this.setText(second + calcTimeText);

            startCountdown(second);
        } else {
            setEnabled(true);
            setText(endText);
        }
    }

    public void setEndText(String text){
        this.endText = text;
        setText(text);
    }

    public void setCalcTimeText(String calcTimeText) {
        this.calcTimeText = calcTimeText;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
        // Registers the button as its own listener so every click passes through onClick; the
        // caller's listener is only stored and is called from there.
        super.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The countdown starts before the caller's listener runs.
        startCountdown(60);
        this.clickListener.onClick(view);
    }

    // holds the button weakly so a pending tick does not leak it
    private static class CountdownRunnable implements Runnable {
        private int second;
        private final WeakReference<VerificationCodeButton> buttonRef;

        public CountdownRunnable(VerificationCodeButton button, int second) {
            this.buttonRef = new WeakReference<VerificationCodeButton>(button);
            this.second = second;
        }


        @Override
        public void run() {
            // If the button has been collected, this tick does nothing and no further ticks are
            // scheduled.
            if(buttonRef.get() != null) {
                buttonRef.get().setCountDonwText(second);
            }
        }
    }
}
