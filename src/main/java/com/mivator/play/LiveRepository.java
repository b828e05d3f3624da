/*
 * Ties live-room requests from LiveApi to local state: it subscribes to each request, filters out
 * unsuccessful responses, and copies or merges results into entities the caller owns. Live-list
 * responses pass through attentionSyncTransformer, which stores the returned list in
 * TimeLineHolder. The full reload also passes through chatSyncTransformer, which pushes tab names
 * to LiveTabsManager before the list is copied. Each HttpCallback is forwarded unchanged to
 * LiveApi, and one shared instance is obtained through getInstance.
 */
package com.mivator.play;

import com.common.utils.PageUtils;
import com.mivator.attention.viewmodel.TimeLineHolder;
import com.mivator.helper.RxHelper;
import com.mivator.live.entity.LiveCreateEntity;
import com.mivator.play.entity.LiveGiftEntity;
import com.mivator.play.entity.LiveMainEntity;
import com.mivator.play.entity.LiveRewardConfigEntity;
import com.mivator.play.response.LiveMainResponse;
import com.mivator.play.response.RewardConfigResponse;
import com.mivator.play.response.RoomCreateResponse;
import com.mivator.play.response.RoomEnterResponse;

import rx.Subscription;
import rx.Observable;
import rx.Observable.Transformer;
import rx.functions.Action1;
import rx.functions.Func1;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.scheduler.SchedulerProvider;
import main.mmwork.com.mmworklib.utils.EntityUtils;

/**
 * Singleton entry point for live room requests.
 */

public class LiveRepository {


    /**
     * volatile makes the instance written inside the lock visible to threads that do the unlocked
     * first check in getInstance.
     */
    private volatile static  LiveRepository  instance  = null;

    /**
     * Double-checked locking: the outer check skips synchronization once the instance exists, and
     * the inner check stops two threads that both saw null from each creating an instance.
     */
    public static LiveRepository getInstance(){
        if(instance==null){
            synchronized (LiveRepository.class){
                if(instance==null){
                    instance = new LiveRepository();
                }
            }
        }
       return instance;
    }

    private Observable<RoomCreateResponse>  sendRewardRequest(int roomId,int rewardNum,int giftNo,HttpCallback<RoomCreateResponse> callback){
        return LiveApi.sendGift(roomId, rewardNum, giftNo, callback);
    }

    private Observable<LiveMainResponse>  fetchLiveList(int page, int size, Long queryIndex, int dynamicIndex, HttpCallback httpCallback){
        // Every list fetch, first or later page, saves the returned entries into TimeLineHolder
        // before any downstream operator sees the response.
        return  LiveApi.fetchLiveList(page, size, queryIndex, dynamicIndex, httpCallback).compose(attentionSyncTransformer());
    }

    private Observable<RoomCreateResponse> requestEnterRoom(int roomID, HttpCallback<RoomCreateResponse> callback){
        return LiveApi.enterLive(roomID, callback);
    }

    private Observable<RewardConfigResponse>  fetchRewardConfig(int  roomId,HttpCallback<RewardConfigResponse> callback){
        return LiveApi.fetchRewardConfig(roomId,callback);
    }


    static Observable<LiveMainResponse> applyChatSync(Observable<LiveMainResponse> liveMainResponseObservableChain) {

        // Runs syncChatLists as a side effect and passes each response through unchanged.
        return  liveMainResponseObservableChain.doOnNext((liveMainResponse) -> syncChatLists(liveMainResponse));
    }

    static  void  syncChatLists(LiveMainResponse  liveMainResponse){
        // A tab list is replaced only when it is non-empty, so an empty list from the server keeps
        // the current tabs; both lists must be non-null because isEmpty is called on them.
        if(liveMainResponse.success){
            if(!liveMainResponse.firstTabNames.isEmpty()){
                LiveTabsManager.getInstance().setMainTabs(liveMainResponse.firstTabNames);
            }
            if(!liveMainResponse.secondTabNames.isEmpty()){
                LiveTabsManager.getInstance().setRecommendTabs(liveMainResponse.secondTabNames);
            }
        }
    }

    static Boolean   isValidResponse(LiveMainResponse liveMainResponse){
         return  liveMainResponse.success  && liveMainResponse.liveMain != null ;
    }
    private static  void copyLiveMain(  LiveMainEntity  currentLiveMain ,  LiveMainResponse liveMainResponse){
              // Copies the fetched LiveMainEntity's properties onto the caller's existing object,
              // so anything holding that reference sees the new data.
              EntityUtils.copyProperties(currentLiveMain,liveMainResponse.liveMain);
    }
    public  Subscription applyRewardConfig(int roomId,final LiveRewardConfigEntity rewardConfig, HttpCallback<RewardConfigResponse> callback){
          return fetchRewardConfig(roomId, callback)
                  .filter(new Func1<RewardConfigResponse, Boolean>() {
                      @Override
                      public Boolean call(RewardConfigResponse rewardConfigResponse) {
                          // All three conditions must hold; a failed response, a missing server
                          // config or a null rewardConfig argument means nothing is copied.
                          return rewardConfigResponse.success && rewardConfigResponse.rewardConfig != null  && rewardConfig !=null ;
                      }
                  })
                  .observeOn(SchedulerProvider.getScheduler())
                  .doOnNext(new Action1<RewardConfigResponse>() {
                      @Override
                      public void call(RewardConfigResponse rewardConfigResponse) {
                          EntityUtils.copyProperties(rewardConfig,rewardConfigResponse.rewardConfig);
                      }
                  })
                  .compose(RxHelper.retryOnNetError()).subscribe(RxHelper.logSubscriber());
    }

    /**
     * The returned Subscription can be kept, so the caller can unsubscribe if it leaves before the
     * response arrives.
     */
    public Subscription  enterRoom(int  roomId, HttpCallback<RoomCreateResponse> callback){
        return  requestEnterRoom(roomId,callback)
                 .filter(new Func1<RoomCreateResponse, Boolean>() {
                     @Override
                     public Boolean call(RoomCreateResponse roomCreateResponse) {
                         return  roomCreateResponse.success;
                     }
                 })
                 .subscribe();
    }

    public Subscription  loadLiveList(final LiveMainEntity currentLiveMain, HttpCallback callback){
        int pageSize = 20;
        // Reloads from page 1 with a size that covers everything already shown and is at least one
        // 20-item page: with 35 items loaded it asks for 35, and with 5 or none it asks for 20.
        int count  = (currentLiveMain!=null && currentLiveMain.list!=null) ? currentLiveMain.list.size() : 0;
        return  fetchLiveList(1,count>=20 ? count :pageSize,null,0,callback)
                 .compose(chatSyncTransformer())
                 .filter((livchMainResponse) -> isValidResponse(livchMainResponse))
                 .doOnNext((liveMainResponse) -> copyLiveMain(currentLiveMain, liveMainResponse))
                 .subscribe();
    }
    public   void  loadMoreLive(final LiveMainEntity liveMain, HttpCallback callback){
          // Asks for the page after the number of 20-item pages PageUtils counts for the current
          // list, continuing from the stored queryIndex and dynamicIndex; liveMain and its list
          // must be non-null.
          fetchLiveList(PageUtils.getPageCount(liveMain.list.size(), 20) + 1, 20,liveMain.queryIndex,liveMain.dynamicIndex,callback)
                 .doOnNext(new Action1<LiveMainResponse>() {
                     @Override
                     public void call(LiveMainResponse liveMainResponse) {
                         // On success the new entries are appended and both cursors are updated,
                         // so the next call works out its page and cursors from the grown list; a
                         // failed response leaves liveMain unchanged.
                         if(liveMainResponse.success && liveMainResponse.liveMain != null ) {
                             liveMain.dynamicIndex = liveMainResponse.liveMain.dynamicIndex ;
                             liveMain.list.addAll(liveMainResponse.liveMain.list);
                             liveMain.queryIndex = liveMainResponse.liveMain.queryIndex;
                         }

                     }
                 })
                 .subscribe();
    }

    public void  sendLiveMessage(int roomId, int type, int giftNo, int rewardNum, String content,HttpCallback callback){
        LiveApi.sendMessage(roomId,type,giftNo,rewardNum,content,callback).subscribe();
    }

    public  void  sendLikeMessage(int roomId, int times, HttpCallback callback){
        LiveApi.sendLikeMessage(roomId,times,callback).subscribe();
    }
    public    void   reportLive(int roomId,String  reason,HttpCallback<RoomEnterResponse> callback){
         LiveApi.reportLive(roomId,reason,callback).subscribe();
    }

    public  void  sendGift(LiveCreateEntity currentLiveEntity, LiveRewardConfigEntity rewardConfig,int rewardNum, LiveGiftEntity selectedGiftItem, HttpCallback<RoomCreateResponse> httpCallback){

          // Nothing is sent unless both a reward config and a selected gift exist; rewardConfig
          // serves only as this check, and currentLiveEntity must be non-null for its roomId.
          if(rewardConfig!=null && selectedGiftItem!=null)
              sendRewardRequest(currentLiveEntity.roomId,rewardNum,selectedGiftItem.giftNo,httpCallback).observeOn(SchedulerProvider.getScheduler()).subscribe();
    }


    /**
     * Each successful response that carries a liveMain has its list saved to TimeLineHolder; other
     * responses pass through without being saved.
     */
    public Transformer<LiveMainResponse,LiveMainResponse> attentionSyncTransformer(){
        return new Transformer<LiveMainResponse, LiveMainResponse>() {
            @Override
            public Observable<LiveMainResponse> call(Observable<LiveMainResponse> onSync) {
                return onSync.doOnNext(new Action1<LiveMainResponse>() {
                    @Override
                    public void call(LiveMainResponse liveMainResponse) {
                        if(liveMainResponse.success && liveMainResponse.liveMain!=null ){
                            TimeLineHolder.getInstance().saveTimeLines(liveMainResponse.liveMain.getList());
                        }
                    }
                });
            }
        };
    }

    private Transformer<LiveMainResponse,LiveMainResponse>  chatSyncTransformer(){
        // Wraps applyChatSync as a Transformer so loadLiveList can apply it with compose.
        return (liveMainResponseObservableChain) -> applyChatSync(liveMainResponseObservableChain);
    }
}
