/*
 * Plain data holder for one gift entry, with public fields for its number, name, price values and
 * several picture or link strings, each field also exposed through a getter and setter pair. It
 * extends BaseObservable, but none of its setters call notifyPropertyChanged. Bound layouts
 * therefore pick up changed values only when the entity is rebound. The selection flag is the only
 * field given a starting value. Every other field stays at its Java default (0 or null) until it
 * is set.
 */
package com.mivator.play.entity;

import android.databinding.BaseObservable;

import main.mmwork.com.mmworklib.utils.IEntity;

public class LiveGiftEntity extends BaseObservable implements IEntity {
    /**
     * Count kept on the entity itself, apart from the other values, so that callers can track a
     * per-gift count alongside the gift data.
     */
    public int sendCount;
    /**
     * Starts unselected. Its accessors are named isSelect and setSelect rather than following the
     * field name, so any binding expression refers to the property as select.
     */
    public boolean isSelect = false;

    /**
     * Kept as int rather than boolean, so callers compare it against numbers and not against true
     * or false.
     */
    public int isAnimat;
    public int multiFlag;
    public int giftNo;
    public int fee;
    public int hostIncome;
    public String giftName;
    public String seq;
    public String chatPic;
    public String thumbPic;
    public String livePic;
    public String livePic2;
    public String liveCommentPic;
    public String liveAnimatPic;
    public String liveDoublePic;
    public String h5link;

    public String getChatPic() {
        return chatPic;
    }

    public int getFee() {
        return fee;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftNo() {
        return giftNo;
    }

    public String getH5link() {
        return h5link;
    }

    public int getHostIncome() {
        return hostIncome;
    }

    public int getIsAnimat() {
        return isAnimat;
    }

    public String getLiveAnimatPic() {
        return liveAnimatPic;
    }

    public String getLiveCommentPic() {
        return liveCommentPic;
    }

    public String getLiveDoublePic() {
        return liveDoublePic;
    }

    public String getLivePic() {
        return livePic;
    }

    public String getLivePic2() {
        return livePic2;
    }

    public int getMultiFlag() {
        return multiFlag;
    }

    public int getSendCount() {
        return sendCount;
    }

    public String getSeq() {
        return seq;
    }

    public String getThumbPic() {
        return thumbPic;
    }

    /**
     * Returns the flag as it stands. Nothing here clears it when another entry in a list is
     * selected.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setChatPic(String chatPic) {
        this.chatPic = chatPic;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftNo(int giftNo) {
        this.giftNo = giftNo;
    }

    public void setH5link(String h5link) {
        this.h5link = h5link;
    }

    public void setHostIncome(int hostIncome) {
        this.hostIncome = hostIncome;
    }

    public void setIsAnimat(int isAnimat) {
        this.isAnimat = isAnimat;
    }

    public void setLiveAnimatPic(String liveAnimatPic) {
        this.liveAnimatPic = liveAnimatPic;
    }

    public void setLiveCommentPic(String liveCommentPic) {
        this.liveCommentPic = liveCommentPic;
    }

    public void setLiveDoublePic(String liveDoublePic) {
        this.liveDoublePic = liveDoublePic;
    }

    public void setLivePic(String livePic) {
        this.livePic = livePic;
    }

    public void setLivePic2(String livePic2) {
        this.livePic2 = livePic2;
    }

    public void setMultiFlag(int multiFlag) {
        this.multiFlag = multiFlag;
    }

    /**
     * Writes the flag without a change notification.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSendCount(int sendCount) {
        this.sendCount = sendCount;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setThumbPic(String thumbPic) {
        this.thumbPic = thumbPic;
    }
}
