/*
 * Callback that receives the number of clicks gathered in one batching window.
 */
package com.mivator.play.counter;

public interface BatchListener {
    void onBatch(int add);
}
