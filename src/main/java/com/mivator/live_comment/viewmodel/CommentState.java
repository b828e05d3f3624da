package com.mivator.live_comment.viewmodel;

import android.databinding.ObservableBoolean;

import com.mivator.live.entity.LiveCreateEntity;

/**
 * The business tagged in a live room; flag is set while the room shows it.
 */
public class CommentState {
    /**
     * Observable, so bound views show or hide the business as it changes.
     */
    public final ObservableBoolean flag = new ObservableBoolean();
    public LiveCreateEntity entity;
}
