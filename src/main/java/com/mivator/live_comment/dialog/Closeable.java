/*
 * Single-method callback; YanRewardRankDialog answers it by dismissing itself.
 */
package com.mivator.live_comment.dialog;

public interface Closeable {
    void onCloseRequested();
}
