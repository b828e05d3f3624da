/*
 * Keeps the live-close data and a closed flag, which starts false.
 */
package com.mivator.live.viewmodel;

import com.mivator.live.entity.LiveCloseEntity;
import main.mmwork.com.mmworklib.utils.EntityUtils;

public class LiveCloseViewModel {

    public LiveCloseEntity liveClose = new LiveCloseEntity();
    public boolean closed;

    public LiveCloseViewModel() {
        this.closed = false;
    }

    public void updateLiveClose(LiveCloseEntity close) {
        EntityUtils.copyProperties(this.liveClose, close);
    }

    /**
     * The Boolean is unboxed when assigned, so passing null throws NullPointerException.
     */
    public void setClosed(Boolean closed) {
        this.closed = closed;
    }
}
