/*
 * Single-method callback; UserCardDialog answers it by calling dismiss().
 */
package com.mivator.live_comment.dialog;

public interface Dismissable {
    void onDismissRequested();
}
