/*
 * Keeps one process-wide copy of the gift list, tagged with the version it was fetched for.
 * getGifts answers from memory when the asked version matches and the list is not empty. Otherwise
 * it requests the list and, once a successful reply passes the filter, replaces both list and
 * version. getGiftAndBalance reuses that path to pick one gift by number.
 */
package com.mivator.play.gift;

import com.mivator.play.entity.LiveGiftEntity;
import com.mivator.play.req.LiveGiftListParam;
import com.mivator.play.response.LiveGiftListResponse;

import java.util.Vector;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;
import rx.Observable;
import rx.functions.Func1;

/**
 * The gift list, fetched once per gift version that the welcome reply names and kept in memory.
 */
public class LiveGiftRepository {

    private static volatile LiveGiftRepository instance;

    private Vector<LiveGiftEntity> gifts = new Vector<>();
    /**
     * -1 with an empty list means nothing has been fetched yet.
     */
    private long version = -1;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check skip the lock once
     * the instance exists.
     */
    public static LiveGiftRepository getInstance() {
        if (instance == null) {
            synchronized (LiveGiftRepository.class) {
                if (instance == null) {
                    instance = new LiveGiftRepository();
                }
            }
        }
        return instance;
    }

    public Observable<Vector<LiveGiftEntity>> getGifts(final long giftVersion, HttpCallback<LiveGiftListResponse> callback) {
        if (giftVersion == version && !gifts.isEmpty()) {
            // Emits the kept Vector itself, not a copy. Example: with version 3 and ten gifts
            // kept, getGifts(3) lands here, while getGifts(4) goes to the network.
            return Observable.just(gifts);
        }
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
                .request(new LiveGiftListParam(), LiveGiftListResponse.class, callback, false)
                .filter(new Func1<LiveGiftListResponse, Boolean>() {
                    @Override
                    public Boolean call(LiveGiftListResponse response) {
                        // A failed reply, or one without a list, is dropped. The Observable then
                        // ends with no item, and the kept list and version stay as they were.
                        return response.success && response.gifts != null;
                    }
                })
                .map(new Func1<LiveGiftListResponse, Vector<LiveGiftEntity>>() {
                    @Override
                    public Vector<LiveGiftEntity> call(LiveGiftListResponse response) {
                        gifts = response.gifts;
                        version = giftVersion;
                        return gifts;
                    }
                });
    }

    /**
     * The gift of this number, from the kept list or, when it is empty, from a fresh one.
     */
    public Observable<LiveGiftEntity> getGiftAndBalance(final int giftNo, HttpCallback<LiveGiftListResponse> callback) {
        // Passes the kept version, so only an empty list causes a fetch, and the version stored
        // afterwards is unchanged.
        return getGifts(version, callback)
                .flatMap(new Func1<Vector<LiveGiftEntity>, Observable<LiveGiftEntity>>() {
                    @Override
                    public Observable<LiveGiftEntity> call(Vector<LiveGiftEntity> list) {
                        return Observable.from(list);
                    }
                })
                .filter(new Func1<LiveGiftEntity, Boolean>() {
                    @Override
                    public Boolean call(LiveGiftEntity gift) {
                        // Compares each gift's number. With take(1) only the first match is
                        // emitted, and the result completes empty when none matches.
                        return gift.getGiftNo() == giftNo;
                    }
                })
                .take(1);
    }
}
