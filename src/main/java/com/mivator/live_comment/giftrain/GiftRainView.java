/*
 * Plays a one-second burst: start resets the picture to half size and full opacity, then animates
 * it to 1.5× and transparent; the end action calls stop, which hides it and clears running.
 */
package com.mivator.live_comment.giftrain;

import android.content.Context;
import android.widget.ImageView;

import com.mivator.helper.GiftSoundPlayer;
import com.mivator.main.R;

/**
 * The burst of hearts shown when a room's likes pass a step: the picture grows and fades out.
 */
public class GiftRainView extends ImageView {

    private final GiftSoundPlayer soundPlayer;
    private boolean running;

    public GiftRainView(Context context, GiftSoundPlayer soundPlayer) {
        super(context);
        this.soundPlayer = soundPlayer;
        setImageResource(R.drawable.praise_explosion);
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public void start() {
        running = true;
        setVisibility(VISIBLE);
        setScaleX(0.5f);
        setScaleY(0.5f);
        setAlpha(1f);
        animate().scaleX(1.5f).scaleY(1.5f).alpha(0f).setDuration(1000).withEndAction(new Runnable() {
            @Override
            public void run() {
                stop();
            }
        }).start();
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Cancelling the animator does not run its end action, so stop sets the state itself; it also
     * works when nothing is running.
     */
    public void stop() {
        animate().cancel();
        running = false;
        setVisibility(GONE);
    }

    /**
     * The sound player is optional; null skips it.
     */
    public void release() {
        stop();
        if (soundPlayer != null) {
            soundPlayer.stop();
        }
    }
}
