package com.mivator.play.entity;

import android.databinding.BaseObservable;

import com.mivator.main.BR;

import java.util.ArrayList;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * Observable holder for reward settings: an available amount, a source type, a gift list and
 * several parallel lists of ints and strings. Only the available amount raises a data-binding
 * change event, so it is the single value that bound views refresh automatically. Every list
 * setter stores the caller's list by reference, so later changes to that list show through here,
 * and the getters return null until a list is set.
 */
public class LiveRewardConfigEntity extends BaseObservable implements IEntity {

    public int availableAmount;
    public int rewardSourceType;

    public ArrayList<LiveGiftEntity> gifts;
    public ArrayList<Integer> giftNoList;
    public ArrayList<Integer> multiFlags;
    public ArrayList<String> giftNameList;
    public ArrayList<Integer> options;
    public ArrayList<String> optionMsgs;

    public int getAvailableAmount() {
        return availableAmount;
    }

    public ArrayList<String> getGiftNameList() {
        return giftNameList;
    }

    public ArrayList<Integer> getGiftNoList() {
        return giftNoList;
    }

    public ArrayList<LiveGiftEntity> getGifts() {
        return gifts;
    }

    public ArrayList<Integer> getMultiFlags() {
        return multiFlags;
    }

    public ArrayList<String> getOptionMsgs() {
        return optionMsgs;
    }

    public ArrayList<Integer> getOptions() {
        return options;
    }

    public int getRewardSourceType() {
        return rewardSourceType;
    }

    public void setAvailableAmount(int availableAmount) {
        this.availableAmount = availableAmount;
        // Notifies under the generated BR.availableAmount id, so layouts bound to that property
        // update as soon as the amount changes.
        notifyPropertyChanged(BR.availableAmount);
    }

    public void setGiftNameList(ArrayList<String> giftNameList) {
        this.giftNameList = giftNameList;
    }

    public void setGiftNoList(ArrayList<Integer> giftNoList) {
        this.giftNoList = giftNoList;
    }

    /**
     * Keeps the given list object rather than a copy, so the caller and this entity share one
     * list.
     */
    public void setGifts(ArrayList<LiveGiftEntity> gifts) {
        this.gifts = gifts;
    }

    public void setMultiFlags(ArrayList<Integer> multiFlags) {
        this.multiFlags = multiFlags;
    }

    public void setOptionMsgs(ArrayList<String> optionMsgs) {
        this.optionMsgs = optionMsgs;
    }

    public void setOptions(ArrayList<Integer> options) {
        this.options = options;
    }

    public void setRewardSourceType(int rewardSourceType) {
        this.rewardSourceType = rewardSourceType;
    }
}
