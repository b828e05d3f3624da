// Stand-in for the KSY streamer's music-mix OnProgressListener.
package com.ksy.recordlib.service.util.audio;

public interface OnProgressListener {
    void onMusicProgress(long current, long duration);

    void onMusicStopped();

    void onMusicError(int error);
}
