/*
 * Plays one raw sound resource at a time. Each play first releases the previous MediaPlayer and
 * then creates a new one, and both stop and release free the player and clear the field.
 */
package com.mivator.helper;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays the sound of a gift in a live room, one at a time.
 */
public class GiftSoundPlayer {

    private final Context context;
    private MediaPlayer player;

    public GiftSoundPlayer(Context context) {
        // Keeps the application context when there is one, so the player does not hold on to a
        // short-lived activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void play(int rawRes) {
        stop();
        player = MediaPlayer.create(context, rawRes);
        // MediaPlayer.create returns null when the resource cannot be prepared; then nothing plays
        // and player stays null until the next play.
        if (player != null) {
            player.start();
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void release() {
        stop();
    }
}
