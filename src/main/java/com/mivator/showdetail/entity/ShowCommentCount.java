/*
 * Holds a post's counts of views, comments, zans, recommendations and collections as an observable
 * object for data binding. Every field has a getter and setter. Only the comment-count setter
 * raises a change notification, so views bound to the other counts refresh only when something
 * else re-reads them.
 */
package com.mivator.showdetail.entity;

import android.databinding.BaseObservable;

import com.mivator.main.BR;

import main.mmwork.com.mmworklib.utils.IEntity;

public class ShowCommentCount extends BaseObservable implements IEntity{
    public int viewcount;
    public int commentcount;
    public int zancount;
    public int recommendcount;
    public int collectioncount;

    public int getCollectioncount() {
        return collectioncount;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public int getRecommendcount() {
        return recommendcount;
    }

    public int getViewcount() {
        return viewcount;
    }

    public int getZancount() {
        return zancount;
    }

    public void setCollectioncount(int collectioncount) {
        this.collectioncount = collectioncount;
    }

    /**
     * The only setter here that notifies, so a new comment count reaches bound views at once. The
     * other setters change just the field.
     */
    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
        notifyPropertyChanged(BR.commentcount);
    }

    public void setRecommendcount(int recommendcount) {
        this.recommendcount = recommendcount;
    }

    public void setViewcount(int viewcount) {
        this.viewcount = viewcount;
    }

    public void setZancount(int zancount) {
        this.zancount = zancount;
    }
}
