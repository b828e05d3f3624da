/*
 * Turns each tick of an Rx stream into a progress refresh on the seekbar, casting the emitted
 * value to Long and passing it to updateProgress.
 */
package com.mivator.widget.videoseekbar;

import rx.functions.Action1;

final class ProgressCallback implements Action1 {
    private final XyVideoSeekbar seekbar;

    private ProgressCallback(XyVideoSeekbar seekbar) {
        this.seekbar = seekbar;
    }

    public static Action1 of(XyVideoSeekbar view) {
        return new ProgressCallback(view);
    }

    @Override
    public void call(Object value) {
        seekbar.updateProgress((Long) value);
    }
}
