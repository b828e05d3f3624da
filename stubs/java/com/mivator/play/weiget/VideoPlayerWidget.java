// Stand-in for the live video player (no decoder or stream server here): it takes the server's URL, shows no picture, and reports playing so the room logic runs around it.
package com.mivator.play.weiget;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VideoPlayerWidget extends FrameLayout {

    public interface PlayerCallback {
        void onStart();

        void onError();

        void onReload();

        void onBufferingStart();

        void onBufferingEnd();

        void onComplete();
    }

    private PlayerCallback callback;
    private String url;
    private boolean live = true;
    private boolean playing;
    /** Position at the last start, pause or seek, and the clock time of that start. */
    private long position;
    private long startedAt;

    public VideoPlayerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnVideoPlayerWeigetListener(PlayerCallback callback) {
        this.callback = callback;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setVideoPath(String url) {
        this.url = url;
        position = 0;
    }

    /** Starts "playing" the URL: the callback hears of the start (or of an error without a URL) once the view runs. */
    public void start() {
        final boolean valid = !TextUtils.isEmpty(url);
        if (valid) {
            playing = true;
            startedAt = SystemClock.uptimeMillis();
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (valid) {
                    callback.onStart();
                } else {
                    callback.onError();
                }
            }
        });
    }

    public void pause() {
        position = getCurrentPosition();
        playing = false;
    }

    public void release() {
        pause();
        url = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** A live stream has no length; a recording's length is unknown without a decoder. */
    public long getDuration() {
        return 0;
    }

    public long getCurrentPosition() {
        return live || !playing ? position : position + SystemClock.uptimeMillis() - startedAt;
    }

    public void seekTo(long msec) {
        position = msec;
        startedAt = SystemClock.uptimeMillis();
    }
}
