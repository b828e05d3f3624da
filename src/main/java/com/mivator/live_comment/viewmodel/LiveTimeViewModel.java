package com.mivator.live_comment.viewmodel;

import android.databinding.ObservableField;

/**
 * How long the room has been live, as h:mm:ss.
 */
public class LiveTimeViewModel {
    public final ObservableField<String> time = new ObservableField<>();

    /**
     * For example, 3725 seconds shows as 1:02:05. Hours are not capped at 24, and the US locale
     * keeps the digits ASCII.
     */
    public void setTime(int seconds) {
        time.set(String.format(java.util.Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }
}
