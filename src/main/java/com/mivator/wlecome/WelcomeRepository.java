/*
 * Singleton around a WelcomeHolder, built on the welcome request pipeline in loadWelcome. A
 * successful response updates the holder, preloads gift icons and stores allowPublishVideo, and
 * then patchTransformer passes the patch URL and MD5 to PatchManager. fetchWelcome and fetchGifts
 * add a gift list request for the response's gift version, and getChatHosts serves hosts from the
 * holder before falling back to a new request. Each subscription to these Observables runs the
 * request and its side effects again.
 */
package com.mivator.wlecome;

import android.util.Log;

import com.mivator.utils.SPUtil;
import com.mivator.helper.ListUtils;
import com.mivator.live_comment.util.GiftPreloader;
import com.mivator.play.entity.LiveGiftEntity;
import com.mivator.play.gift.LiveGiftRepository;
import com.mivator.wlecome.callback.WelcomeCallback;
import com.mivator.wlecome.entity.WelcomeEntity;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;

public class WelcomeRepository {
    public static final String TAG = WelcomeRepository.class.getSimpleName();

    private static volatile WelcomeRepository instance;
    private WelcomeHolder holder;
    private WelcomeRepository(){
     holder = new WelcomeHolder();
    }

    public static WelcomeRepository getInstance() {
        if (instance == null) {
            synchronized (WelcomeRepository.class) {
                if (instance == null) {
                    instance = new WelcomeRepository();
                }
            }
        }
        return instance;
    }

    private Observable<WelcomeCallback> requestWelcome(HttpCallback<WelcomeCallback> callback) {
        return  WelcomeRequest.request(callback);
    }


    /**
     * Applied after the holder update in loadWelcome, so the holder already has the new entity
     * when the patch download starts.
     */
    private Observable.Transformer<WelcomeCallback, WelcomeCallback> patchTransformer() {
        return new Observable.Transformer<WelcomeCallback, WelcomeCallback>() {
            @Override
            public Observable<WelcomeCallback> call(Observable<WelcomeCallback> observable) {
                return observable.doOnNext(new Action1<WelcomeCallback>() {
                    @Override
                    public void call(WelcomeCallback rspWelcome) {
                        Log.d(TAG, "downloadPatchTransformer: rspWelcome.isSuccess :" + rspWelcome.success);
                        if (rspWelcome.success) {
                            PatchManager.getInstance().downloadPatch(rspWelcome.welcomeEntity.patchUrl, rspWelcome.welcomeEntity.patchMd5);
                        }
                    }
                });
            }
        };
    }


    /**
     * With RxJava 1, first with a predicate signals an error when the stream completes without a
     * successful response; getChatHosts turns that error into an empty list.
     */
    private Observable<List<String>> chatHostsObservable() {
        return loadWelcome(null)
                .first(new Func1<WelcomeCallback, Boolean>() {
                    @Override
                    public Boolean call(WelcomeCallback welcome) {
                        return welcome.success;
                    }
                })
                .map(new Func1<WelcomeCallback, List<String>>() {
                    @Override
                    public List<String> call(WelcomeCallback welcome) {
                        return welcome.welcomeEntity.getChatServerHosts();
                    }
                });
    }

    /**
     * The gift request is fire-and-forget, with no callback; the welcome response itself is passed
     * on unchanged.
     */
    public Observable<WelcomeCallback> fetchWelcome(HttpCallback<WelcomeCallback> callback) {
        return loadWelcome(callback)
                .doOnNext(new Action1<WelcomeCallback>() {
                    @Override
                    public void call(WelcomeCallback welcome) {
                        if (welcome.success) {
                            //在获取礼物列表
                            LiveGiftRepository.getInstance()
                                    .getGifts(welcome.welcomeEntity.getGiftVersion(),null)
                                    .subscribe();
                        }
                    }
                });
    }

    /**
     * Only the first successful response is used, and its gift version drives the request; with no
     * success the stream errors instead of emitting.
     */
    public Observable<Vector<LiveGiftEntity>> fetchGifts(HttpCallback<WelcomeCallback> callback) {
        return loadWelcome(callback)
                .first(new Func1<WelcomeCallback, Boolean>() {
                    @Override
                    public Boolean call(WelcomeCallback rspWelcome) {
                        return rspWelcome.success;
                    }
                })
                .flatMap(new Func1<WelcomeCallback, Observable<Vector<LiveGiftEntity>>>() {
                    @Override
                    public Observable<Vector<LiveGiftEntity>> call(WelcomeCallback rspWelcome) {
                        return LiveGiftRepository.getInstance().getGifts(
                                rspWelcome.welcomeEntity.getGiftVersion(), null);
                    }
                });
    }

    public WelcomeHolder getHolder() {
        return holder;
    }

    public Observable<WelcomeCallback> loadWelcome(HttpCallback<WelcomeCallback> callback){

        return requestWelcome(callback).doOnNext(new Action1<WelcomeCallback>() {
            @Override
            public void call(WelcomeCallback rspWelcome) {
                Log.d(TAG, "initWelcomeEntityObservable");
                // A null or failed response passes through without touching the holder, so readers
                // keep the previous or default entity.
                if(rspWelcome != null && rspWelcome.success){
                    holder.setEntity(rspWelcome.welcomeEntity);
                    GiftPreloader.loadGiftIcons(rspWelcome.welcomeEntity);
                    if(rspWelcome.welcomeEntity != null) {
                        SPUtil.putInt("allowPublishVideo", rspWelcome.welcomeEntity.allowPublishVideo);
                    }
                }
            }
        })
                .compose(patchTransformer());
    }

    /**
     * These getters read whatever the last successful load copied into the holder, or the defaults
     * before any load.
     */
    public String getLivePause2() {
        return holder.getEntity().getLivePause();
    }


    public String getLiveConnecting2(){
        return holder.getEntity().getLiveConnecting();
    }

   public WelcomeEntity getEntity(){
       return holder.getEntity();
   }

    public Observable<List<String>> getChatHosts(){
   // concat subscribes to the network Observable only after the cached one completes, and first
   // stops at the first non-empty list. A cached list such as one host therefore makes no request;
   // an empty one triggers loadWelcome(null), and any error gives an empty list.
   return      Observable.concat(holder.observeChatHosts(), chatHostsObservable())
                .first(new Func1<List<String>, Boolean>() {
                    @Override
                    public Boolean call(List<String> hosts) {
                        return !ListUtils.isEmpty(hosts);
                    }
                })
                .onErrorReturn(new Func1<Throwable, List<String>>() {
                    @Override
                    public List<String> call(Throwable throwable) {
                        return new ArrayList<String>();
                    }
                });
    }
    }
