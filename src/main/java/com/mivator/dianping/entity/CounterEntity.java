/*
 * Carries a set of counts for one post (score, collection, zan, recommend, view and comment)
 * together with id, postid, userid and a time value. Each sits in a private field with a plain
 * getter and setter; nothing increments, caps or derives them.
 */
package com.mivator.dianping.entity;

import main.mmwork.com.mmworklib.utils.IEntity;

public class CounterEntity implements IEntity {

    /**
     * Counts are ints with no bounds check, so a negative value is stored as given, and an unset
     * count reads as 0, the same as a real zero.
     */
    private int scorecount;

    private long systime;

    private String userid;

    private int collectioncount;

    /**
     * id and postid are separate ints and neither is filled from the other, while userid is a
     * string.
     */
    private int id;

    private int zancount;

    private int recommendcount;

    private int viewcount;

    private int postid;

    private int commentcount;

    public int getCollectioncount() {
        return this.collectioncount;
    }

    public int getCommentcount() {
        return this.commentcount;
    }

    public int getId() {
        return this.id;
    }

    public int getPostid() {
        return this.postid;
    }

    public int getRecommendcount() {
        return this.recommendcount;
    }

    public int getScorecount() {
        return this.scorecount;
    }

    public long getSystime() {
        return this.systime;
    }

    public String getUserid() {
        return this.userid;
    }

    public int getViewcount() {
        return this.viewcount;
    }

    public int getZancount() {
        return this.zancount;
    }

    public void setCollectioncount(int collectioncount) {
        this.collectioncount = collectioncount;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPostid(int postid) {
        this.postid = postid;
    }

    public void setRecommendcount(int recommendcount) {
        this.recommendcount = recommendcount;
    }

    public void setScorecount(int scorecount) {
        this.scorecount = scorecount;
    }

    public void setSystime(long systime) {
        this.systime = systime;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setViewcount(int viewcount) {
        this.viewcount = viewcount;
    }

    public void setZancount(int zancount) {
        this.zancount = zancount;
    }

}
