// Stand-in for the KSY live streamer: no camera or stream server here, so it takes the calls and streams nothing.
package com.ksy.recordlib.service.core;

import android.content.Context;
import android.view.View;

import com.ksy.recordlib.service.stats.OnLogEventListener;
import com.ksy.recordlib.service.streamer.OnStatusListener;

/**
 * Keeps the settings and a streaming flag but opens no camera, preview or connection, and never
 * calls the status or log listener.
 */
public class KSYStreamer {

    private String url;
    private boolean streaming;
    private View preview;
    private OnStatusListener statusListener;
    private OnLogEventListener logListener;
    private int beautyFilter;
    private boolean cameraMirror;
    private boolean torchOn;
    private boolean frontCamera = true;

    public KSYStreamer(Context context) {
    }

    public void setConfig(KSYStreamerConfig config) {
        url = config.url;
    }

    public void setDisplayPreview(View view) {
        preview = view;
    }

    public void setOnStatusListener(OnStatusListener listener) {
        statusListener = listener;
    }

    public void setOnLogListener(OnLogEventListener listener) {
        logListener = listener;
    }

    public void updateUrl(String url) {
        this.url = url;
    }

    /** Accepts the start as the streamer does (the result would come through the status listener); no stream is opened. */
    public boolean startStream() {
        if (streaming || url == null || url.length() == 0) {
            return false;
        }
        streaming = true;
        return true;
    }

    public boolean stopStream(boolean force) {
        boolean was = streaming;
        streaming = false;
        return was;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        streaming = false;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public boolean toggleTorch(boolean open) {
        torchOn = open;
        return true;
    }

    public void setBeautyFilter(int filter) {
        beautyFilter = filter;
    }

    public void setEnableCameraMirror(boolean enable) {
        cameraMirror = enable;
    }

    public void enableDebugLog(boolean enable) {
    }

    public String getVersion() {
        return "stand-in";
    }

    public void stopMixMusic() {
    }
}
