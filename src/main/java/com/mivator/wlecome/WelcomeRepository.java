package com.mivator.wlecome;

import android.util.Log;

import com.common.utils.PreferenceUtils;
import com.mivator.helper.ListUtils;
import com.mivator.live_comment.util.GiftPreloader;
import com.mivator.play.entity.LiveGiftEntity;
import com.mivator.play.gift.LiveGiftRepository;
import com.mivator.wlecome.callback.WelcomeCallback;
import com.mivator.wlecome.entity.WelcomeEntity;

import d.c_2;
import d.c.b_2;
import d.c.f_2;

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

    private c_2<WelcomeCallback> requestWelcome(HttpCallback<WelcomeCallback> callback) {
        return  WelcomeRequest.request(callback);
    }


    private c_2.c_3<WelcomeCallback, WelcomeCallback> patchTransformer() {
        return new c_2.c_3<WelcomeCallback, WelcomeCallback>() {
            @Override
            public c_2<WelcomeCallback> call(c_2<WelcomeCallback> observable) {
                return observable.b(new b_2<WelcomeCallback>() {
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


    private c_2<List<String>> chatHostsObservable() {
        return loadWelcome(null)
                .c(new f_2<WelcomeCallback, Boolean>() {
                    @Override
                    public Boolean call(WelcomeCallback welcome) {
                        return welcome.success;
                    }
                })
                .e(new f_2<WelcomeCallback, List<String>>() {
                    @Override
                    public List<String> call(WelcomeCallback welcome) {
                        return welcome.welcomeEntity.getChatServerHosts();
                    }
                });
    }

    public c_2<WelcomeCallback> fetchWelcome(HttpCallback<WelcomeCallback> callback) {
        return loadWelcome(callback)
                .b(new b_2<WelcomeCallback>() {
                    @Override
                    public void call(WelcomeCallback welcome) {
                        if (welcome.success) {
                            //在获取礼物列表
                            LiveGiftRepository.getInstance()
                                    .getGifts(welcome.welcomeEntity.getGiftVersion(),null)
                                    .f();
                        }
                    }
                });
    }

    public c_2<Vector<LiveGiftEntity>> fetchGifts(HttpCallback<WelcomeCallback> callback) {
        return loadWelcome(callback)
                .c(new f_2<WelcomeCallback, Boolean>() {
                    @Override
                    public Boolean call(WelcomeCallback rspWelcome) {
                        return rspWelcome.success;
                    }
                })
                .a(new f_2<WelcomeCallback, c_2<Vector<LiveGiftEntity>>>() {
                    @Override
                    public c_2<Vector<LiveGiftEntity>> call(WelcomeCallback rspWelcome) {
                        return LiveGiftRepository.getInstance().getGifts(
                                rspWelcome.welcomeEntity.getGiftVersion(), null);
                    }
                });
    }

    public WelcomeHolder getHolder() {
        return holder;
    }

    public c_2<WelcomeCallback> loadWelcome(HttpCallback<WelcomeCallback> callback){

        return requestWelcome(callback).b(new b_2<WelcomeCallback>() {
            @Override
            public void call(WelcomeCallback rspWelcome) {
                Log.d(TAG, "initWelcomeEntityObservable");
                if(rspWelcome != null && rspWelcome.success){
                    holder.setEntity(rspWelcome.welcomeEntity);
                    GiftPreloader.loadGiftIcons(rspWelcome.welcomeEntity);
                    if(rspWelcome.welcomeEntity != null) {
                        PreferenceUtils.put("allowPublishVideo", rspWelcome.welcomeEntity.allowPublishVideo);
                    }
                }
            }
        })
                .a(patchTransformer());
    }

    public String getLivePause2() {
        return holder.getEntity().getLivePause();
    }


    public String getLiveConnecting2(){
        return holder.getEntity().getLiveConnecting();
    }

   public WelcomeEntity getEntity(){
       return holder.getEntity();
   }

    public c_2<List<String>> getChatHosts(){
   return      c_2.a(holder.observeChatHosts(), chatHostsObservable())
                .c(new f_2<List<String>, Boolean>() {
                    @Override
                    public Boolean call(List<String> hosts) {
                        return !ListUtils.isEmpty(hosts);
                    }
                })
                .f(new f_2<Throwable, List<String>>() {
                    @Override
                    public List<String> call(Throwable throwable) {
                        return new ArrayList<String>();
                    }
                });
    }
    }
