/*
 * Single shared entry point for live-room network calls: room lists, creating and closing a live,
 * audience lists, reward rankings, user cards, admin and mute requests, and following a user. Each
 * call goes to LiveNetManager with the caller's HttpCallback passed through. Methods that return a
 * Subscription subscribe immediately and, in doOnNext, copy a successful response into entities or
 * ObservableArrayLists owned by the caller, so bound views pick up the change; the Subscription is
 * returned so the caller can cancel it. The only state the class keeps is its singleton instance;
 * all data it changes arrives as arguments.
 */
package com.mivator.live;

import com.common.utils.ToastUtil;
import com.mivator.findpeople.FindPeopleService;
import com.mivator.findpeople.reqparam.ReqFellow;
import com.mivator.findpeople.response.AttentionResponse;
import com.mivator.helper.RxHelper;
import com.mivator.live.entity.AudienceEntity;
import com.mivator.live.entity.DianpingNearbyBiz;
import com.mivator.live.entity.LiveAudienceEntity;
import com.mivator.live.entity.LiveCloseEntity;
import com.mivator.live.entity.LiveCreateEntity;
import com.mivator.live.entity.RewardRankEntity;
import com.mivator.live.entity.UserCardEntity;
import com.mivator.live.response.EmptyResponse;
import com.mivator.live.response.LiveAudienceResponse;
import com.mivator.live.response.LiveCloseResponse;
import com.mivator.live.response.LiveCreateResponse;
import com.mivator.live.response.MuteResponse;
import com.mivator.live.response.NearbyBizResponse;
import com.mivator.live.response.NoopResponse;
import com.mivator.live.response.RewardRankResponse;
import com.mivator.live.response.UserCardResponse;
import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.play.LiveMessageFactory;

import rx.Observable;
import rx.Subscription;

import android.databinding.ObservableArrayList;

import java.util.List;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.EntityUtils;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class LiveRoomManager {

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two threads from each creating one.
     */
    public static LiveRoomManager getInstance() {
        if (instance == null) {
            synchronized (LiveRoomManager.class) {
                if (instance == null) {
                    instance = new LiveRoomManager();
                }
            }
        }
        return instance;
    }

    /**
     * volatile makes the fully constructed instance visible to threads that read it without taking
     * the lock.
     */
    private static volatile LiveRoomManager instance;

    public Observable<NearbyBizResponse> fetchRoomList(String lat, String lon,
                                                int page, int sizePerPage,
                                                HttpCallback<NearbyBizResponse> callback) {
        return LiveNetManager.requestNearbyBiz(lat, lon, page, sizePerPage, callback);
    }

    private Observable<LiveCreateResponse> fetchRoomSummary(int roomId, String name, int bizId,
                                                     HttpCallback<LiveCreateResponse> callback) {
        return LiveNetManager.requestCreateLiveWithTitle(roomId, name, bizId, callback);
    }

    public Observable<LiveCreateResponse> fetchCurrentRoomInfo(HttpCallback<LiveCreateResponse> callback) {
        return LiveNetManager.requestNewLive(callback);
    }

    /**
     * Creates the live and merges the result into createEntity. biz must be non-null because its
     * id is read before any request is made.
     */
    public Subscription createLiveRoom(LiveCreateEntity createEntity,
                              DianpingNearbyBiz biz,
                              HttpCallback<LiveCreateResponse> callback) {
        return fetchRoomSummary(createEntity.roomId, createEntity.liveTitle, biz.getId(), callback)
                .doOnNext(result -> {
                            // Only a successful response that carries createResult changes
                            // createEntity; otherwise the entity keeps its previous values.
                            if (result.success && result.createResult != null) {
                                if (result.createResult.rewardTopThree != null) {
                                    // Stamps the new room id on each of the reward top-three
                                    // entries before they are copied along with the rest of
                                    // createResult.
                                    for (int i = 0; i < result.createResult.rewardTopThree.size(); i++) {
                                        result.createResult.rewardTopThree.get(i).setRoomId(result.createResult.roomId);
                                    }
                                }
                                EntityUtils.copyProperties(createEntity, result.createResult);
                            }
                        }
                )
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(RxHelper.logSubscriber());
    }

    private Observable<LiveAudienceResponse> fetchAudienceListPage(int roomId,
                                                            int skipCount,
                                                            HttpCallback<LiveAudienceResponse> callback) {
        return LiveNetManager.requestAudienceList(roomId, skipCount, callback);
    }

    private Observable<LiveAudienceResponse> fetchAudienceListByKey(int roomId,
                                                             String key,
                                                             HttpCallback<LiveAudienceResponse> callback) {
        return LiveNetManager.requestAudienceSearch(roomId, key, callback);
    }

    private Observable<RewardRankResponse> fetchRankingListPage(String hostUserId,
                                                         int skipCount,
                                                         HttpCallback<RewardRankResponse> callback) {
        return LiveNetManager.requestRewardRank(hostUserId, skipCount, callback);
    }

    private Observable<RewardRankResponse> fetchRankingListByKey(String hostUserId,
                                                          HttpCallback<RewardRankResponse> callback) {
        return LiveNetManager.requestRewardRankFirstPage(hostUserId, callback);
    }

    /**
     * Copies ten audience fields one by one from the new entry into the existing one;
     * loadTopRewardRanking calls this just before the generic property copy on the same pair.
     */
    private void copyAudienceFields(AudienceEntity live, AudienceEntity _new) {
        live.setLogourl(_new.getLogourl());
        live.setUserid(_new.getUserid());
        live.setNickname(_new.getNickname());
        live.setPayUser(_new.getPayUser());
        live.setConsumeLevel(_new.getConsumeLevel());
        live.setConsumeLevelName(_new.getConsumeLevelName());
        live.setVerifiedReason(_new.getVerifiedReason());
        live.setIsFollower(_new.getIsFollower());
        live.setIsDouble(_new.getIsDouble());
        live.setIsFans(_new.getIsFans());
    }

    /**
     * Does nothing when createEntity or its host is null; otherwise every entry in the list, old
     * and new, gets the host's user id. The list must be non-null.
     */
    private void setHostUserIdForAll(LiveCreateEntity createEntity, List<AudienceEntity> list) {
        if (createEntity != null && createEntity.host != null) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setHostUserId(createEntity.host.userid);
            }
        }
    }

    private Observable<LiveAudienceResponse> fetchAudienceListFirst(int roomId,
                                                             HttpCallback<LiveAudienceResponse> callback) {
        return LiveNetManager.requestAudienceFirstPage(roomId, callback);
    }

    /**
     * Sends the message from LiveMessageFactory.createFollowMessage to the room; no response data
     * is kept.
     */
    public Subscription loadRoomById(int roomId) {
        return LiveNetManager.sendLiveMessage(roomId, LiveMessageFactory.createFollowMessage())
                .subscribe();
    }

    public Subscription closeRoom(int roomId,
                         LiveCloseEntity liveCloseEntity,
                         HttpCallback<LiveCloseResponse> callback) {

        // Issues the close-live request; the Observable is shared with callers of
        // fetchLiveStopInfo, who subscribe to it themselves.
        return fetchLiveStopInfo(roomId, callback)
                .doOnNext(result -> {
                            // On failure liveCloseEntity is left as it was. On success result.closeResult
                            // is copied without a null check.
                            if (result.success) {
                                EntityUtils.copyProperties(liveCloseEntity, result.closeResult);
                            }
                        }
                )
                .subscribe();
    }

    private Observable<UserCardResponse> fetchUserCardInfo(int roomId,
                                                    String hostUserId,
                                                    HttpCallback<UserCardResponse> callback) {
        return LiveNetManager.requestUserCard(roomId, hostUserId, callback);
    }


    /**
     * Sends the delete-live request for the room; the result reaches only the callback.
     */
    public Subscription fetchLiveStatus(int roomId,
                               HttpCallback<EmptyResponse> callback) {
        return LiveNetManager.requestDeleteLive(roomId, callback)
                .subscribe();
    }

    public Observable<LiveCloseResponse> fetchLiveStopInfo(int roomId,
                                                    HttpCallback<LiveCloseResponse> callback) {
        return LiveNetManager.requestCloseLive(roomId, callback);
    }

    public Subscription loadUserCard(int roomId,
                            String userId,
                            UserCardEntity cardEntity,
                            HttpCallback<UserCardResponse> callback) {
        // 获取观众详情
        return fetchUserCardInfo(roomId, userId, callback)
                .doOnNext(result -> {
                            if (result.success) {
                                // A null cardEntity or a missing userCard skips the copy, and
                                // dataIsTrue is set only after a copy, so it marks that the card
                                // holds server data.
                                if (cardEntity != null && result.userCard != null) {
                                    EntityUtils.copyProperties(cardEntity, result.userCard);
                                    cardEntity.setDataIsTrue(true);
                                }
                            }
                        }
                )
                .subscribe();
    }

    /**
     * rankingId is used both as the host user id for the request and as the value stamped on each
     * entry, together with roomId.
     */
    public Subscription loadRanking(String rankingId,
                           int roomId,
                           ObservableArrayList<AudienceEntity> rankingList,
                           HttpCallback<RewardRankResponse> callback) {
        return fetchRankingList(rankingId, callback)
                .doOnNext(result -> {
                    if (result.success) {
                        if (result.rewardRank != null) {
                            // A null target list leaves the response unused, and a null
                            // rankingList in the response leaves the target list as it was.
                            if (result.rewardRank.rankingList != null && rankingList != null) {
                                for (int i = 0; i < result.rewardRank.rankingList.size(); i++) {
                                    result.rewardRank.rankingList.get(i).setHostUserId(rankingId);
                                    result.rewardRank.rankingList.get(i).setRoomId(roomId);
                                }
                                // Clear then addAll replaces the whole list, so bound views see
                                // the new ranking in place of the old one.
                                rankingList.clear();
                                rankingList.addAll(result.rewardRank.rankingList);
                            }
                        }
                    }
                })
                .subscribe();
    }

    public Observable<NearbyBizResponse> fetchDefaultRoomList(
            HttpCallback<NearbyBizResponse> callback) {
        // Requests the first page of 20 rooms with empty latitude and longitude strings.
        return fetchRoomList("", "", 1, 20, callback);
    }

    private Observable<RewardRankResponse> fetchRankingList(String hostUserId,
                                                     HttpCallback<RewardRankResponse> callback) {
        return LiveNetManager.requestTopRewardRank(hostUserId, callback);
    }

    public Subscription loadAudiencePage(LiveAudienceEntity liveAudience,
                                ObservableArrayList<AudienceEntity> searchAudience,
                                int roomId,
                                String key,
                                HttpCallback<LiveAudienceResponse> callback) {
        // Searches the room's audience by key and replaces the search list with the matches.
        return fetchAudienceListByKey(roomId, key, callback)
                .doOnNext(
                        result -> {
                            if (result.success) {
                                // A zero audience count is treated as absent and does not
                                // overwrite the stored count; the fan count is always overwritten.
                                // result.audience is read without a null check on success.
                                if (result.audience.audienceNum != 0) {
                                    liveAudience.setAudienceNum(result.audience.audienceNum);

                                }
                                liveAudience.setFansNum(result.audience.fansNum);
                                if (null != searchAudience && null != result.audience.audienceList) {
                                    searchAudience.clear();
                                    searchAudience.addAll(result.audience.audienceList);
                                }
                            }
                        }
                )
                .subscribe();
    }

    /**
     * Fetches an audience range starting at skip and merges entries not already present into
     * liveAudience.audienceList, ordered by consumeLevel from high to low. Filters and doOnNext
     * steps run on the main thread because of observeOn, so the bound list is changed there. An
     * unsuccessful response, a null liveAudience or a missing audience block stops the chain at
     * the first filter.
     */
    public Subscription mergeAudienceList(LiveAudienceEntity liveAudience,
                                 LiveCreateEntity createEntity,
                                 int roomId,
                                 int skip,
                                 HttpCallback<LiveAudienceResponse> callback) {
        return fetchAudienceRange(roomId, skip, callback)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter((LiveAudienceResponse responseEntity) -> {
                            return responseEntity.success && liveAudience != null && responseEntity.audience != null;
                        }
                )
                .doOnNext(responseEntity -> {
                            // Both counts must be non-zero for either one to be written, so a
                            // response with only one of them leaves both unchanged.
                            if (responseEntity.audience.audienceNum != 0 && responseEntity.audience.audienceTotal != 0) {
                                liveAudience.setAudienceNum(responseEntity.audience.audienceNum);
                                liveAudience.setAudienceTotal(responseEntity.audience.audienceTotal);
                            }
                        }
                )
                .filter((LiveAudienceResponse responseEntity) -> {
                            List<AudienceEntity> list = responseEntity.audience.audienceList;
                            return list != null && list.size() > 0 && liveAudience.audienceList != null;
                        }
                )
                .doOnNext(responseEntity -> {
                            //排列顺序
                            List<AudienceEntity> list = responseEntity.audience.audienceList;
                            if (list != null && list.size() > 0) {
                                // Walks the new page from last to first. Each entry not yet in the
                                // list (judged by contains, so by AudienceEntity equality) goes in
                                // front of the first existing entry whose consumeLevel is less
                                // than or equal to its own, or at the end if none is. Example:
                                // existing levels 5,3,1 and new levels 4,3; the 3 goes to index 1
                                // giving 5,3,3,1, then the 4 goes to index 1 giving 5,4,3,3,1.
                                for (int j = list.size() - 1; j >= 0; j--) {
                                    AudienceEntity nuser = list.get(j);
                                    //add
                                    boolean insert = false;
                                    if (!liveAudience.audienceList.contains(nuser)) {
                                        // Set as soon as any new entry is added, so the response
                                        // records whether the merge changed the list.
                                        responseEntity.updated = true;
                                        for (int i = 0; i < liveAudience.audienceList.size(); i++) {
                                            AudienceEntity euser = liveAudience.audienceList.get(i);
                                            if (nuser.consumeLevel >= euser.consumeLevel) {
                                                liveAudience.audienceList.add(i, nuser);
                                                insert = true;
                                                break;
                                            }
                                        }
                                        if (insert == false) {
                                            liveAudience.audienceList.add(nuser);
                                        }
                                    }
                                }
                            }
                        }
                )
                .doOnNext(responseEntity -> {
                            // Runs after the merge so the entries just inserted also get the host
                            // user id.
                            setHostUserIdForAll(createEntity, liveAudience.audienceList);
                        }
                )
                .subscribe();
    }

    public Subscription refreshAudiences(LiveAudienceEntity audiences, int count, int roomId,
                                HttpCallback<LiveAudienceResponse> callback) {
        // Loads the audience page that starts after count entries and appends it to the existing
        // list.
        return fetchAudienceListPage(roomId, count, callback)
                .doOnNext(
                        result -> {
                            if (result.success) {
                                if (result.audience.audienceNum != 0) {
                                    audiences.setAudienceNum(result.audience.audienceNum);
                                }
                                audiences.setFansNum(result.audience.fansNum);
                                List<AudienceEntity> list = result.audience.audienceList;
                                // A non-empty page is appended. An empty or missing page, or a
                                // null target list, shows the in_bottom string as a toast and
                                // leaves the list as it is.
                                if (list != null && audiences.audienceList != null && list.size() > 0) {
                                    audiences.audienceList.addAll(list);
                                } else {
                                    ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), ThreadUtils.getAppContext().getString(R.string.in_bottom));
                                }

                            }
                        }
                )
                .subscribe();
    }

    public Subscription reloadAudiences(LiveAudienceEntity audiences, int roomId,
                               HttpCallback<LiveAudienceResponse> callback) {
        return fetchAudienceListFirst(roomId, callback)
                .doOnNext(
                        result -> {
                            // result.audience is read without a null check on success;
                            // audiences.audienceList must be non-null for the clear below.
                            if (result.success) {
                                if (result.audience.audienceNum != 0) {
                                    audiences.setAudienceNum(result.audience.audienceNum);
                                }
                                audiences.setFansNum(result.audience.fansNum);
                                // A reload drops everything loaded before.
                                // A missing result.audience.audienceList leaves the list empty.
                                audiences.audienceList.clear();
                                if (result.audience.audienceList != null) {
                                    audiences.audienceList.addAll(result.audience.audienceList);
                                }
                            }
                        }
                )
                .subscribe();
    }

    public Subscription loadAudienceWithHost(LiveAudienceEntity audiences,
                                    LiveCreateEntity createEntity, int count,
                                    int roomId,
                                    HttpCallback<LiveAudienceResponse> callback) {

        // Appends the page after count entries, then stamps the host user id on the whole list.
        return fetchAudienceListPage(roomId, count, callback)
                .doOnNext(
                        result -> {
                            if (result.success) {
                                if (result.audience.audienceList != null) {
                                    // Both counts must be non-zero to be written, as in
                                    // mergeAudienceList.
                                    if (result.audience.audienceNum != 0 && result.audience.audienceTotal != 0) {
                                        audiences.setAudienceNum(result.audience.audienceNum);
                                        audiences.setAudienceTotal(result.audience.audienceTotal);
                                    }
                                    List<AudienceEntity> list = result.audience.audienceList;
                                    // list is known to be non-null here from the check above; only
                                    // a non-empty page is appended.
                                    if (audiences.audienceList != null && list.size() > 0) {
                                        audiences.audienceList.addAll(list);
                                    }

                                }
                            }
                        }
                )
                .observeOn(rx.schedulers.Schedulers.io())
                .doOnNext(
                        result -> {
                            setHostUserIdForAll(createEntity, audiences.audienceList);
                        }
                )
                .subscribe();
    }

    public Subscription loadTopRewardRanking(String hostUserId,
                                    String ownerUserId,
                                    RewardRankEntity listResultEntity,
                                    ObservableArrayList<AudienceEntity> topList,
                                    ObservableArrayList<AudienceEntity> restList,
                                    HttpCallback<RewardRankResponse> callback) {
        // Loads the first ranking page for hostUserId and fills the three fixed top entries plus
        // the list of the rest.
        return fetchRankingListByKey(hostUserId, callback)
                .filter((RewardRankResponse result) -> {
                            // Failure, a missing ranking or list, or a null listResultEntity drops
                            // the response before anything is changed.
                            return result.success && result.rewardRank != null && result.rewardRank.rankingList != null
                                    && listResultEntity != null;
                        }
                )
                .doOnNext(
                        result -> {
                            int len = result.rewardRank.rankingList.size();
                            for (int i = 0; i < len; i++) {
                                // Entries are stamped with ownerUserId, not with the hostUserId
                                // used for the request.
                                result.rewardRank.rankingList.get(i).setHostUserId(ownerUserId);
                            }
                            // A zero total is not written, so the previous total stays.
                            if (result.rewardRank.getTotalReward() != 0) {
                                listResultEntity.setTotalReward(result
                                        .rewardRank.totalReward);
                            }
                            // haveData is true only when the page has at least one entry.
                            listResultEntity.setHaveData(len != 0);
                            // Updates the existing top entries in place rather than replacing
                            // them, so topList must already hold an entry at each index copied.
                            // With 2 results only indexes 0 and 1 are updated and index 2 keeps
                            // its old data.
                            for (int i = 0; i < 3; i++) {
                                if (i < len) {
                                    AudienceEntity live = topList.get(i);
                                    AudienceEntity _new = result.rewardRank.rankingList.get(i);

                                    copyAudienceFields(live, _new);
                                    EntityUtils.copyProperties(live, _new);
                                }
                            }
                            // The rest list is replaced only when there are more than three
                            // results; with 5 results it gets entries 3 and 4. With three or fewer
                            // it keeps its previous contents.
                            if (len > 3) {
                                restList.clear();
                                restList.addAll(result.rewardRank.rankingList.subList(3, len));
                            }
                        }
                )
                .subscribe();
    }

    public Subscription loadRewardRanking(String ownerUserId, String hostUserId,
                                 int skipCount,
                                 RewardRankEntity listResultEntity,
                                 ObservableArrayList<AudienceEntity> rankingList,
                                 HttpCallback<RewardRankResponse> callback) {
        // ownerUserId is sent as the request's user id and hostUserId is stamped on each entry,
        // the reverse of loadTopRewardRanking.
        return fetchRankingListPage(ownerUserId, skipCount, callback)
                .filter((RewardRankResponse result) -> {
                            return result.success && result.rewardRank != null && result.rewardRank.rankingList != null
                                    && listResultEntity != null;
                        }
                )
                .doOnNext(
                        result -> {
                            int len = result.rewardRank.rankingList.size();
                            for (int i = 0; i < len; i++) {
                                result.rewardRank.rankingList.get(i).setHostUserId(hostUserId);
                            }
                            // haveData is set to true even for an empty page; an empty page
                            // appends nothing and shows the in_bottom toast instead.
                            listResultEntity.setHaveData(true);
                            if (len > 0) {
                                rankingList.addAll(result.rewardRank.rankingList);
                            }else{
                                ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), ThreadUtils.getAppContext().getString(R.string.in_bottom));
                            }
                        }
                )
                .subscribe();
    }

    public Subscription enterRoom(int roomId) {
        // Sends the message from LiveMessageFactory.createUnfollowMessage to the room; no response
        // data is kept.
        return LiveNetManager.sendLiveMessage(roomId, LiveMessageFactory.createUnfollowMessage())
                .subscribe();
    }

    public void sendRoomRequest(int roomId, int hostUserId, String operate,
                                HttpCallback<NoopResponse> callback) {
        // The subscription is not returned, so this request cannot be cancelled by the caller.
        LiveNetManager.requestUserAdmin(roomId, hostUserId, operate, callback)
                .subscribe();
    }

    public Subscription loadUserData(int roomId, int userId, String operate,
                            HttpCallback<MuteResponse> callback) {
        // Sends the mute request with the given operate value; the result reaches only the
        // callback.
        return LiveNetManager.requestMute(roomId, userId, operate, callback)
                .subscribe();
    }

    public void followUser(final User user, HttpCallback<AttentionResponse> callback) {
        ReqFellow createReq = new ReqFellow();
        createReq.userid = user.userid;
        // The user is marked as followed before the request is sent, so the UI shows the change at
        // once; the failure path sets it back to 0.
        user.setIsFollower(1);
        FindPeopleService.getInstance().follow(user, createReq, false, new HttpCallback<AttentionResponse>() {
            @Override
            public void onSuccess(AttentionResponse response) {
                // Counters change only when the request both succeeds and reports a positive
                // attention result.
                if (response.success && response.attention.result) {
                    user.setIsFollower(1);
                    // Increments the logged-in user's follow count, for example 10 becomes 11; a
                    // followed user who is also a fan raises the mutual-follow count as well.
                    LoginRepository.getInstance().getUser().counter.setFollowcount(LoginRepository.getInstance().getUser().counter.followcount + 1);
                    if (user.isFans == 1) {
                        LoginRepository.getInstance().getUser().counter.setBifollowcount(LoginRepository.getInstance().getUser().counter.bifollowcount + 1);
                    }
                }
                if (null != callback)
                    callback.onSuccess(response);
            }

            @Override
            public void onFailure(int code, String error) {
                // Undoes the early follow mark and shows the error text as a toast.
                user.setIsFollower(0);
                ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), error);
                if (null != callback) {
                    // Builds a response carrying the failure code and text and passes it to the
                    // caller through deliver instead of onSuccess.
                    AttentionResponse failed = new AttentionResponse();
                    failed.code = code;
                    failed.desc = error;
                    callback.deliver(failed);
                }
            }
        });
    }

    private Observable<LiveAudienceResponse> fetchAudienceRange(int roomId,
                                                         int rangeSkip,
                                                         HttpCallback<LiveAudienceResponse> callback) {
        // Requests the audience list starting after rangeSkip entries; mergeAudienceList is the
        // only caller.
        return LiveNetManager.requestAudienceFirstSize(roomId, rangeSkip, callback);
    }
}
