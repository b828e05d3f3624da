package com.mivator.widget.videoseekbar;

import d.c.b_2;

final class ProgressCallback implements b_2 {
    private final XyVideoSeekbar seekbar;

    private ProgressCallback(XyVideoSeekbar seekbar) {
        this.seekbar = seekbar;
    }

    public static b_2 of(XyVideoSeekbar view) {
        return new ProgressCallback(view);
    }

    @Override
    public void call(Object value) {
        seekbar.updateProgress((Long) value);
    }
}
