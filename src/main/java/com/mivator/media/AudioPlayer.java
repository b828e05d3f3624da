/*
 * Wraps a single MediaPlayer that exists only while a clip is loading or playing. playUrl stops
 * any current clip, creates a player and prepares it asynchronously. onPrepared starts playback,
 * and completion, errors and stop each release the player and reset it to null. The listener hears
 * each step and may be null.
 */
package com.mivator.media;

import android.media.MediaPlayer;

/**
 * Plays one voice clip from a file or an address and reports each step to its listener.
 */
public class AudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    public interface PlayStatuListener {
        void onPrepare();

        void onStart();

        void onPause();

        void onStop();

        void onException(Exception e);

        void onCompletion();
    }

    private MediaPlayer player;
    private PlayStatuListener listener;

    public void setListener(PlayStatuListener listener) {
        this.listener = listener;
    }

    public void playUrl(String url) {
        // Stopping first keeps only one player alive. If a clip was playing, the listener gets
        // onStop before onPrepare for the new one.
        stop();
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        try {
            player.setDataSource(url);
            if (listener != null) {
                listener.onPrepare();
            }
            // prepareAsync returns at once; playback begins later in onPrepared.
            player.prepareAsync();
        } catch (Exception e) {
            // A failing source releases the new player at once, so a later stop finds no player
            // and reports no onStop.
            release();
            if (listener != null) {
                listener.onException(e);
            }
        }
    }

    public void stop() {
        if (player != null) {
            // onStop is reported only when a player existed, so calling stop while idle does
            // nothing.
            release();
            if (listener != null) {
                listener.onStop();
            }
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        release();
        if (listener != null) {
            listener.onCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        release();
        if (listener != null) {
            listener.onException(new Exception("media error " + what + "/" + extra));
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }
}
