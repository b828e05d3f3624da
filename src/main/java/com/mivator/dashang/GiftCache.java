package com.mivator.dashang;

import com.common.utils.Logger;
import com.common.utils.PrefUtil;
import com.mivator.play.entity.LiveGiftEntity;

import d.c_2;
import d.c.b_2;
import d.c.f_2;

import java.util.List;
import java.util.Vector;

import main.mmwork.com.mmworklib.scheduler.SchedulerProvider;

/**
 * In-memory gift list, also mirrored to preferences as JSON. Vector keeps single add, clear and
 * iterate calls synchronized, but clear followed by addAll is not atomic.
 */
public class GiftCache {
    public static final String TAG = GiftCache.class.getSimpleName();
    public Vector<LiveGiftEntity> gifts;

    public GiftCache(){
        gifts = new Vector<>();
    }

    /**
     * Linear scan; the first gift with a matching number wins if duplicates exist.
     */
    public String getGiftPic(int giftNo){
        if(gifts.isEmpty()){
            return null;
        }
        for(LiveGiftEntity gift : gifts){
            if(gift.getGiftNo() == giftNo){
                return gift.getChatPic();
            }
        }
        return null;
    }

    public void clear(){ this.gifts.clear(); }
    /**
     * A null list is ignored, leaving the cache unchanged.
     */
    public void addGifts(List gifts){
        if(null != gifts){
            this.gifts.addAll(gifts);
        }
    }

    public void saveGifts(List<LiveGiftEntity> gifts){
        c_2
                .b(gifts)
                .b(new b_2<List<LiveGiftEntity>>() {
                    @Override
                    public void call(List<LiveGiftEntity> gifts) {
                        // Replace rather than append, so a repeated prepare does not duplicate
                        // gifts.
                        clear();
                        addGifts(gifts);
                    }
                })
                .b(SchedulerProvider.getScheduler())
                .e(new f_2<List<LiveGiftEntity>, String>() {
                    @Override
                    public String call(List<LiveGiftEntity> gifts) {
                        return new com.google.gson.Gson().toJson(gifts);
                    }
                })
                .c(new b_2<String>() {
                    @Override
                    public void call(String giftsJson) {
                        // Overwrites the previously stored list under the same preference key each
                        // time.
                        PrefUtil.put("DASHANG_GIFT_ENTITYS", giftsJson);
                        Logger.debug(TAG, "-----saveLiveGift---------" + giftsJson);
                    }
                });
    }
}
