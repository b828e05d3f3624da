/*
 * Single shared entry point for reward network calls, which also keeps the gift list from the last
 * usable prepare reply. sendGift goes straight to DaShangApi. prepareReward wraps DaShangApi's
 * Observable so that, on the io scheduler, a successful reply with a non-empty gift list is logged
 * and handed to the one GiftCache. getGiftPic looks pictures up in that cache, so it finds a gift
 * only after such a reply has arrived and the cache's asynchronous save has run.
 */
package com.mivator.dashang;

import com.mivator.service.util.Logger;
import com.mivator.dashang.response.RewardPrepareResponse;
import com.mivator.dashang.response.RewardRechargePayResponse;
import com.mivator.helper.ListUtils;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;

public class DaShangNetManager {
    public static final String TAG = DaShangNetManager.class.getSimpleName();
    /**
     * volatile lets the double-checked getInstance publish a fully built manager to other threads
     * without taking the lock on every call.
     */
    private volatile static DaShangNetManager instance;
    private GiftCache giftCache;

    private DaShangNetManager(){
        this.giftCache = new GiftCache();
    }

    // 双重检查
    public static DaShangNetManager getInstance(){
        if(null == instance){
            synchronized (DaShangNetManager.class){
                if(null == instance){
                    instance = new DaShangNetManager();
                }
            }
        }
        return instance;
    }

    public Observable<RewardRechargePayResponse> sendGift(HttpCallback<RewardRechargePayResponse> rewardCallback,
                                                   boolean isshow,
                                                   int type,
                                                   String userId,
                                                   int giftNo,
                                                   int rewardNum,
                                                   String message){
        return DaShangApi.sendGift(rewardCallback, isshow, type, userId, giftNo, rewardNum, message);
    }

    public Observable<RewardPrepareResponse> prepareReward(HttpCallback<RewardPrepareResponse> prepareCallback,
                                                    boolean isshow,
                                                    String toUserId,
                                                    int rewardSourceType){
        // 成功且有礼物列表时缓存礼物
        return DaShangApi.prepareReward(prepareCallback, isshow, toUserId, rewardSourceType)
                .observeOn(rx.schedulers.Schedulers.io())
                .filter(new Func1<RewardPrepareResponse, Boolean>() {
                    @Override
                    public Boolean call(RewardPrepareResponse prepareResponse) {
                        // Replies with success false, no entity or an empty gift list are dropped
                        // here. They never reach the caching step, so the cache keeps whatever it
                        // held before.
                        return prepareResponse.success && prepareResponse.prepareEntity != null && !ListUtils.isEmpty(prepareResponse.prepareEntity.gifts);
                    }
                })
                .doOnNext(new Action1<RewardPrepareResponse>() {
                    @Override
                    public void call(RewardPrepareResponse prepareResponse) {
                        Logger.d(TAG, "------DaShangNetManager--------" + prepareResponse.prepareEntity.gifts.toString());
                        // This step runs only while someone subscribes to the returned Observable.
                        // saveGifts returns at once and replaces the list later on its own
                        // scheduler.
                        giftCache.saveGifts(prepareResponse.prepareEntity.gifts);
                    }
                });
    }

    public String getGiftPic(int giftNo){
        return giftCache.getGiftPic(giftNo);
    }
}
