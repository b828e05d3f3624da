/*
 * Holds a user's switches as 0/1 ints for data binding: the getters are what bindings read, and
 * every setter stores its value and then calls notifyChange.
 */
package com.mivator.login.model.entity;

import android.databinding.BaseObservable;

import main.mmwork.com.mmworklib.utils.IEntity;

/** A user's push and privacy switches (1 on, 0 off). */
public class UserControlEntity extends BaseObservable implements IEntity {
    /**
     * The fields are public, so writing them directly skips notifyChange, and bound views stay
     * stale until some setter runs.
     */
    public int rpush;
    public int pushDynamic;
    public int pushMayknown;
    public int pushLive;
    public int pushComment;
    public int pushLikeComment;
    public int hidePositionFlag;

    public int getRpush() {
        return rpush;
    }

    /**
     * notifyChange without a field id tells bindings that every property changed, so changing one
     * switch makes all bound views re-read all seven values.
     */
    public void setRpush(int rpush) {
        this.rpush = rpush;
        notifyChange();
    }

    public int getPushDynamic() {
        return pushDynamic;
    }

    public void setPushDynamic(int pushDynamic) {
        this.pushDynamic = pushDynamic;
        notifyChange();
    }

    public int getPushMayknown() {
        return pushMayknown;
    }

    public void setPushMayknown(int pushMayknown) {
        this.pushMayknown = pushMayknown;
        notifyChange();
    }

    public int getPushLive() {
        return pushLive;
    }

    public void setPushLive(int pushLive) {
        this.pushLive = pushLive;
        notifyChange();
    }

    public int getPushComment() {
        return pushComment;
    }

    public void setPushComment(int pushComment) {
        this.pushComment = pushComment;
        notifyChange();
    }

    public int getPushLikeComment() {
        return pushLikeComment;
    }

    public void setPushLikeComment(int pushLikeComment) {
        this.pushLikeComment = pushLikeComment;
        notifyChange();
    }

    public int getHidePositionFlag() {
        return hidePositionFlag;
    }

    /**
     * As in the other setters, the value is stored as given; nothing limits it to 0 or 1.
     */
    public void setHidePositionFlag(int hidePositionFlag) {
        this.hidePositionFlag = hidePositionFlag;
        notifyChange();
    }
}
