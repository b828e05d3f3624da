/*
 * Holds the gift list behind picture lookups and stores a JSON copy through SPUtil whenever the
 * list is replaced. saveGifts swaps the contents asynchronously: it clears and refills the Vector,
 * serialises the new list with Gson, and stores it under one key. Because the refill and
 * getGiftPic's scan share one lock, a lookup during a save never sees a half-filled list.
 */
package com.mivator.dashang;

import com.mivator.service.util.Logger;
import com.mivator.utils.SPUtil;
import com.mivator.play.entity.LiveGiftEntity;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

import java.util.List;
import java.util.Vector;

import main.mmwork.com.mmworklib.scheduler.SchedulerProvider;

/**
 * In-memory gift list, also mirrored to preferences as JSON. Vector keeps single add and clear
 * calls synchronized; replacing and scanning the list hold the Vector's own lock throughout.
 */
public class GiftCache {
    public static final String TAG = GiftCache.class.getSimpleName();
    public Vector<LiveGiftEntity> gifts;

    public GiftCache(){
        gifts = new Vector<>();
    }

    /**
     * Returns the chat picture of the first gift whose number matches. Returns null when the list
     * is empty or no gift matches.
     */
    public String getGiftPic(int giftNo){
        if(gifts.isEmpty()){
            return null;
        }
        synchronized (gifts) {
            for(LiveGiftEntity gift : gifts){
                if(gift.getGiftNo() == giftNo){
                    return gift.getChatPic();
                }
            }
        }
        return null;
    }

    public void clear(){ this.gifts.clear(); }
    /**
     * A null list is ignored; otherwise every element is appended after the existing ones.
     */
    public void addGifts(List gifts){
        if(null != gifts){
            this.gifts.addAll(gifts);
        }
    }

    public void saveGifts(List<LiveGiftEntity> gifts){
        Observable
                .just(gifts)
                .doOnNext(new Action1<List<LiveGiftEntity>>() {
                    @Override
                    public void call(List<LiveGiftEntity> gifts) {
                        // Clearing and refilling under one hold of the Vector's lock keeps lookups
                        // from seeing the list in between. Because of subscribeOn below, this
                        // block, the Gson step and the SPUtil write all run on the
                        // SchedulerProvider scheduler, not the caller's thread.
                        synchronized (GiftCache.this.gifts) {
                            clear();
                            addGifts(gifts);
                        }
                    }
                })
                .subscribeOn(SchedulerProvider.getScheduler())
                .map(new Func1<List<LiveGiftEntity>, String>() {
                    @Override
                    public String call(List<LiveGiftEntity> gifts) {
                        return new com.google.gson.Gson().toJson(gifts);
                    }
                })
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String giftsJson) {
                        SPUtil.putString("DASHANG_GIFT_ENTITYS", giftsJson);
                        Logger.d(TAG, "-----saveLiveGift---------" + giftsJson);
                    }
                });
    }
}
