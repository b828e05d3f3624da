package com.mivator.live_comment.entity;

import android.databinding.BaseObservable;
import android.databinding.ObservableList;

/**
 * The chat lines of a live room, newest last.
 */
public class LiveCommentEntitys extends BaseObservable {
    public ObservableList<LiveStaticCommentEntity> list;

    /**
     * Appends at the end, so the newest line stays last; list must be set before the first call.
     */
    public void addNewComment(LiveStaticCommentEntity comment) {
        list.add(comment);
    }
}
