/*
 * Holds the comment screen's state: filter options, the comments themselves and two counters. The
 * lists are observable, so bound views update as they change; clearList empties only the comments,
 * never the filters.
 */
package com.mivator.mycomment.entity;

import android.databinding.ObservableArrayList;

import com.mivator.home.rsp.entity.HomeChannelEntity;

import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;

public class MyCommentsEntity implements IEntity {

    public ObservableArrayList<HomeChannelEntity> filters = new ObservableArrayList<>();
    public ObservableArrayList<CommentEntity> list = new ObservableArrayList<>();
    public int count;
    public int newCount;

    /**
     * Takes a raw List, so element types are not checked at compile time.
     */
    public void addAllCommentList(List entity) {
        if (entity != null) {
            list.addAll(entity);
        }
    }

    // Filters are only filled once, while still empty.
    public void addAllFiltersList(List entity) {
        if (entity != null && filters.size() == 0) {
            filters.addAll(entity);
        }
    }

    public void clearList() {
        list.clear();
    }
}
