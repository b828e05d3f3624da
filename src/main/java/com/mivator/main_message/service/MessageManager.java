/*
 * Coordinates private messaging between the server API and local storage held by one
 * MessageSyncManager. Each public operation builds an Rx chain from a MessageApi call or a storage
 * transformer, filters on success, then hands results to the sync manager; UI components learn of
 * deletions and re-sorts through local broadcasts. Most chains read the current user id from
 * LoginRepository when they run, so they act for whoever is logged in at that moment. Because the
 * singleton owns the sync manager, all callers share its counters and state.
 */
package com.mivator.main_message.service;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Pair;

import com.mivator.service.util.Logger;
import com.common.utils.StringUtil;
import com.common.utils.ToastUtil;
import com.mivator.helper.UserDataRefresher;
import com.mivator.heartbeat.HeartBeatManager;
import com.mivator.heartbeat.HeartBeatRepository;
import com.mivator.heartbeat.entity.HeartBeatEntity;
import com.mivator.heartbeat.entity.MsgEntity;
import com.mivator.heartbeat.entity.UploadPictureEntity;
import com.mivator.heartbeat.response.HeartBeatCallback;
import com.mivator.login.helper.LoginKickHelper;
import com.mivator.login.callback.DeleteRecentCallback;
import com.mivator.login.callback.UserInfoCallback;
import com.mivator.login.presenter.LoginCallback;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main_message.DB.DatabaseHelper;
import com.mivator.main_message.DB.table.MessageTable;
import com.mivator.main_message.DB.table.RecentContactTable;
import com.mivator.main_message.entity.ObservableFields;
import com.mivator.main_message.reqparam.ReqSendMsg;
import com.mivator.main_message.response.MsgListResponse;
import com.mivator.main_message.response.RewardDetailResponse;
import com.mivator.main_message.response.SendResult;
import com.mivator.main_nearby.location.LocationInfo;
import com.mivator.main_nearby.location.provider.LocationProvider;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import main.mmwork.com.mmworklib.scheduler.SchedulerProvider;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * Manages messages between local storage and the server. This manager
 * provides methods to query, send, and refresh messages.
 */
public class MessageManager {

    public final static String TAG = MessageManager.class.getSimpleName();

    /**
     * Double-checked locking in getInstance relies on this field being volatile so another thread
     * never sees a partly constructed instance.
     */
    public volatile static MessageManager instance;
    /**
     * Created once in the constructor; every operation delegates persistence and notification
     * state to this one object.
     */
    private MessageSyncManager messageStore;

    /**
     * Listens to user login and refreshes user data when the login result is
     * successful.
     */
    private LoginCallback loginListener = new LoginCallback() {
        @Override
        public void onStepChanged(int step) {
        }

        @Override
        public void onUserLoaded(UserInfoCallback userInfoCallback) {
            // The null check comes first so a missing login result cannot throw; only a successful
            // result triggers the refresh, and this runs only after registerLoginListener has
            // added the listener.
            if (userInfoCallback != null && userInfoCallback.success) {
                UserDataRefresher.refreshUserData();
            }
        }
    };

    private MessageManager() {
        messageStore = new MessageSyncManager();
    }

    /**
     * Marks messages of a conversation as read on the server.
     */
    private Observable<DeleteRecentCallback> markRead(RecentContactTable table,
                                               HttpCallback<DeleteRecentCallback> callback) {
        // A null table yields a null contact id instead of a NullPointerException;
        // deleteRecentContact relies on this to send a read-mark with no contact and then
        // broadcast a re-sort.
        String toId = table != null ? table.getToid() : null;
        return MessageApi.markRead(toId, callback);
    }

    /**
     * Broadcasts delete error events to notify UI components.
     */
    private void broadcastDeleteError(int type, String id, String errorMessage) {
        Bundle bundle = new Bundle();
        bundle.putString("ID", id);
        bundle.putInt("CODE", type);
        bundle.putString("DESC", errorMessage);
        // TYPE -1 marks the failure case; the success broadcast in deleteConversation uses TYPE 0
        // on the same action, and CODE carries the server error code, so receivers can tell the
        // two apart.
        bundle.putInt("TYPE", -1);
        Intent intent = new Intent("DELETE_RECENT_MSG_NOTIFY");
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(ThreadUtils.getAppContext()).sendBroadcast(intent);
    }

    /**
     * Singleton factory.
     */
    public static MessageManager getInstance() {
        // The unsynchronized check skips locking once the instance exists; the second check inside
        // the lock stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (MessageManager.class) {
                if (instance == null) {
                    instance = new MessageManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds send request payload from a persisted message entity.
     */
    private ReqSendMsg buildSendRequest(MessageTable message) {
        ReqSendMsg request = new ReqSendMsg();
        request.setMessageId(message.getMessageId());
        request.setToid(message.getToId());
        // Content is filled from the text for every category, so picture, audio and other messages
        // still carry the text field alongside their specific payload.
        request.setContent(message.getMessagetext());
        request.setChatType(message.getContacttype());
        // Category picks the extra payload: 0 text, 1 picture (the stored picture URL is used as
        // the upload id), 2 audio id, 3 address with latitude and longitude, 5 emotion code taken
        // from the text, 10 reward id; any other value, such as 4, sends only the common fields.
        switch (message.getMessagecategory()) {
            case 0:
                request.setContent(message.getMessagetext());
                break;
            case 1:
                UploadPictureEntity picture = new UploadPictureEntity();
                picture.setId(message.getPicUrl());
                request.setPic(picture);
                break;
            case 2:
                request.setAudioId(message.getAudioId());
                break;
            case 3:
                request.setAddress(message.getAddress());
                request.setLatitude(message.getLatitude());
                request.setLongitude(message.getLongitude());
                break;
            case 5:
                request.setEmotionCode(message.getMessagetext());
                break;
            case 10:
                request.setRewardId(message.getRewardId());
                break;
        }
        return request;
    }

    /**
     * Deletes a message on the server and in local storage.
     */
    public Subscription deleteMessage(Bundle data,
                                         final HttpCallback<DeleteRecentCallback> callback) {
        // Bundle keys: VALUE main type, VALUE_1 server message id, TYPE sub type, LOCAL_MESSAGE_ID
        // local id, ID contact id; absent int keys read as 0 and absent strings as null.
        int mainType = data.getInt("VALUE");
        String messageId = data.getString("VALUE_1");
        int subType = data.getInt("TYPE");
        String localMessageId = data.getString("LOCAL_MESSAGE_ID");
        String toId = data.getString("ID");

        // The server delete only logs its result, and the local delete below runs right away
        // without waiting for it, so local storage changes whatever the server answers.
        MessageApi.deleteMessage(toId, messageId, callback)
                .subscribe(new Action1() {
                    public void logResult(DeleteRecentCallback response) {
                        if (response.success) {
                            Logger.d(TAG, "删除成功");
                        } else {
                            Logger.d(TAG, "删除失败");
                        }
                    }

                    @Override
                    public void call(Object arg) {
                        logResult((DeleteRecentCallback) arg);
                    }
                });

        String userId = LoginRepository.getInstance().getUserId();
        // Local removal uses the type pair plus the local message id, not the server id sent
        // above.
        messageStore.deleteMessage(userId, mainType, subType, localMessageId, toId);
        // Always returns null; the subscription is not kept, so callers have nothing to cancel.
        return null;
    }

    /**
     * Sends a message and updates local state with the result.
     */
    public Subscription sendMessage(final MessageTable messageTable,
                                       final HttpCallback<SendResult> callback) {
        // Captured once before the chain runs, so saving and the send outcome are recorded for the
        // same user even if login changes meanwhile.
        final String userId = LoginRepository.getInstance().getUserId();
        // Chain order: save locally, build the request, send, then on the shared scheduler record
        // success or failure against the same MessageTable.
        Observable.just(messageTable)
                .filter(new Func1() {
                    public Boolean isNotNull(MessageTable table) {
                        // Tests the captured messageTable, which is the same object
                        // Observable.just emitted; a null table is dropped before anything is
                        // saved or sent.
                        return messageTable != null;
                    }

                    @Override
                    public Object call(Object arg) {
                        return isNotNull((MessageTable) arg);
                    }
                })
                .compose(messageStore.saveMessageTransformer(userId))
                .map(new Func1() {
                    public ReqSendMsg buildRequest(MessageTable table) {
                        // Builds from the captured messageTable rather than the emitted value, so
                        // what the save transformer emits only decides whether a request is sent.
                        return buildSendRequest(messageTable);
                    }

                    @Override
                    public Object call(Object arg) {
                        return buildRequest((MessageTable) arg);
                    }
                })
                .flatMap(new Func1() {
                    public Observable<SendResult> sendRequest(ReqSendMsg reqSendMsg) {
                        // The caller's callback goes to the HTTP helper, while the emitted result
                        // is also handled in the subscriber below.
                        return MessageApi.sendMessage(reqSendMsg, callback);
                    }

                    @Override
                    public Object call(Object arg) {
                        return sendRequest((ReqSendMsg) arg);
                    }
                })
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(new Action1() {
                    public void onSent(SendResult response) {
                        if (response.success) {
                            // Both branches pass the original table and the server response to the
                            // store, so the local row is handled against the same response either
                            // way.
                            messageStore.onSendSuccess(userId, messageTable, response);
                        } else {
                            messageStore.onSendFailed(userId, messageTable, response);
                        }
                    }

                    @Override
                    public void call(Object arg) {
                        onSent((SendResult) arg);
                    }
                });
        // Returns null like deleteMessage; the subscription is not kept.
        return null;
    }

    /**
     * Retrieves reward details for a specific redpacket message.
     */
    public Observable<RewardDetailResponse> getRewardDetail(int rewardId,
                                                      HttpCallback<RewardDetailResponse> callback) {
        // Reward detail is always requested with cache off here.
        return MessageApi.getRewardDetail(rewardId, callback, false);
    }

    /**
     * Loads messages for a conversation from storage.
     */
    public Observable<List<MessageTable>> loadMessages(String peerPhone, Date messageId,
                                                                   int direction, long timestamp) {
        // The user id is read at call time; the query is delegated and returned for the caller to
        // subscribe.
        String userId = LoginRepository.getInstance().getUserId();
        return messageStore.queryMessages(userId, peerPhone, messageId, direction, timestamp);
    }

    /**
     * Loads message history from the server and synchronizes local cache.
     */
    public Subscription loadHistory(boolean cache, HttpCallback<MsgListResponse> callback) {
        // Only a successful response, from either the default request or the page 1 retry, reaches
        // the steps below.
        return loadHistoryOrFirstPage(cache, callback)
                .filter(new Func1() {
                    public Boolean isSuccess(MsgListResponse response) {
                        return response.success;
                    }

                    @Override
                    public Object call(Object arg) {
                        return isSuccess((MsgListResponse) arg);
                    }
                })
                .doOnNext(new Action1() {
                    public void replaceMessages(MsgListResponse response) {
                        // The stored list is replaced only when the response carries one; a null
                        // list leaves it as it was.
                        if (response.messages != null) {
                            messageStore.replaceMessageList(response.messages);
                        }
                    }

                    @Override
                    public void call(Object arg) {
                        replaceMessages((MsgListResponse) arg);
                    }
                })
                .subscribeOn(SchedulerProvider.getScheduler())
                .subscribe(new Action1() {
                    public void handleHistory(MsgListResponse response) {
                        // The history-read flag is set on every successful response, even one with
                        // no messages.
                        messageStore.setReadMsgHistory(true);
                        String userId = LoginRepository.getInstance().getUserId();
                        // Non-empty responses are processed as new messages; an empty or null list
                        // instead tells the store the recent list is empty with a count of 0.
                        if (response.messages != null
                                && response.messages.size() > 0) {
                            Logger.d(TAG, "该用户有私信" + response.messages.size() + "个");
                            messageStore.handleNewMessages(userId, response.messages);
                        } else {
                            Logger.d(TAG, "该用户没有私信");
                            ArrayList<RecentContactTable> data = new ArrayList<>();
                            messageStore.notifyRecentChanged(userId, data, 0);
                        }
                    }

                    @Override
                    public void call(Object arg) {
                        handleHistory((MsgListResponse) arg);
                    }
                });
    }

    /**
     * Registers login listener for data refresh.
     */
    public void registerLoginListener() {
        // loginListener receives no events until this call has added it.
        LoginKickHelper.getInstance().addLoginListener(loginListener);
    }

    /**
     * Deletes a message with no callback.
     */
    public void deleteMessage(Bundle data) {
        // A no-op callback is passed so the shared delete path always has one to hand to the HTTP
        // helper.
        deleteMessage(data, new HttpCallback<DeleteRecentCallback>() {
            @Override
            public void onFailure(int errcode, String message) {
                // ignored
            }

            @Override
            public void onSuccess(DeleteRecentCallback response) {
                // ignored
            }
        });
    }

    /**
     * Sends a message with default error handling.
     */
    public void sendMessage(MessageTable messageTable) {
        // Only failures reach the user, as a short toast with the server's message; success is
        // handled by the store in the send chain.
        sendMessage(messageTable, new HttpCallback<SendResult>() {
            @Override
            public void onFailure(int errcode, String message) {
                ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), message);
            }

            @Override
            public void onSuccess(SendResult response) {
                // ignored
            }
        });
    }

    /**
     * Marks a conversation as read.
     */
    public void deleteRecentContact(final RecentContactTable table) {
        final String userId = LoginRepository.getInstance().getUserId();
        // The server call made here is the read-mark, with no callback; local changes happen only
        // after it succeeds.
        markRead(table, null)
                .observeOn(SchedulerProvider.getScheduler())
                .filter(new Func1() {
                    public Boolean isSuccess(DeleteRecentCallback response) {
                        return response.success;
                    }

                    @Override
                    public Object call(Object arg) {
                        return isSuccess((DeleteRecentCallback) arg);
                    }
                })
                .doOnNext(new Action1() {
                    public void onMarkedRead(DeleteRecentCallback response) {
                        if (response.success) {
                            // Local read state is updated only after the server accepted the
                            // read-mark for this contact.
                            messageStore.markAsRead(userId, table);
                        }
                    }

                    @Override
                    public void call(Object arg) {
                        onMarkedRead((DeleteRecentCallback) arg);
                    }
                })
                .doOnNext(new Action1() {
                    public void notifyRecentSort(DeleteRecentCallback response) {
                        // With a null table no contact was marked, so a re-sort broadcast with
                        // TYPE 100 is sent instead, still only after server success.
                        if (table == null) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("TYPE", 100);
                            Intent intent = new Intent("NOTIFY_MSG_RECENT_SORTDATA");
                            intent.putExtras(bundle);
                            LocalBroadcastManager.getInstance(ThreadUtils.getAppContext()).sendBroadcast(intent);
                        }
                    }

                    @Override
                    public void call(Object arg) {
                        notifyRecentSort((DeleteRecentCallback) arg);
                    }
                })
                .subscribe();
    }

    /**
     * Synchronizes the latest messages using heartbeat API.
     */
    public void syncNewMessages(Long lastSystime, HttpCallback<HeartBeatCallback> callback) {
        // Either argument may be null; syncLastMessageTime passes a null time when nothing is
        // stored and always a null callback.
        MessageApi.getNewMessages(lastSystime, callback)
                .filter(new Func1() {
                    public Boolean hasNewMessages(HeartBeatCallback response) {
                        // Continues only when the call succeeded, a user is logged in and the
                        // heartbeat has a last message; a null lastMessage drops the whole
                        // response even if newMsgs has entries.
                        return response.success
                                && !StringUtil.isEmpty(LoginRepository.getInstance().getUserId())
                                && response.heartBeat != null
                                && response.heartBeat.lastMessage != null;
                    }

                    @Override
                    public Object call(Object arg) {
                        return hasNewMessages((HeartBeatCallback) arg);
                    }
                })
                .observeOn(SchedulerProvider.getScheduler())
                .doOnNext(new Action1() {
                    public void applyNewMessages(HeartBeatCallback response) {
                        String userId = LoginRepository.getInstance().getUserId();
                        List<MsgEntity> messages = response.heartBeat.newMsgs;
                        ArrayList<MessageTable> localMessages = new ArrayList<>();
                        // Fresh containers are filled by processMessages and then published
                        // together in one notifyMessagesChanged call.
                        ConcurrentHashMap<String, Pair<MsgEntity, Integer>> localRecent = new ConcurrentHashMap<>();
                        messageStore.processMessages(userId, messages, localRecent, localMessages, true);
                        messageStore.notifyMessagesChanged(userId, localRecent, localMessages);
                        // The last message time is stored from lastMessage even when newMsgs is empty.
                        messageStore.updateLastMessageTime(userId, response.heartBeat.lastMessage);
                        // Reward statuses are updated from the same new-message list after the
                        // last-message time is stored.
                        messageStore.updateRewardStatuses(userId, messages);
                    }

                    @Override
                    public void call(Object arg) {
                        applyNewMessages((HeartBeatCallback) arg);
                    }
                })
                .subscribe();
    }

    /**
     * Deletes a conversation by contact identifier.
     */
    public void deleteConversation(final String toId) {
        // A null message id sends a delete keyed by contact id alone.
        MessageApi.deleteMessage(toId, null, new HttpCallback<DeleteRecentCallback>() {
            @Override
            public void onFailure(int errcode, String message) {
                // On failure the local conversation is left in place and only the error broadcast
                // goes out.
                broadcastDeleteError(errcode, toId, message);
            }

            @Override
            public void onSuccess(DeleteRecentCallback response) {
                String userId = LoginRepository.getInstance().getUserId();
                // Local removal runs only after server success; the broadcast fires for each id
                // the store emits but always carries toId rather than the emitted id.
                messageStore
                        .deleteConversation(userId, toId)
                        .subscribe(new Action1() {
                            public void broadcastDeleted(String id) {
                                Bundle bundle = new Bundle();
                                bundle.putString("ID", toId);
                                bundle.putInt("TYPE", 0);
                                Intent intent = new Intent("DELETE_RECENT_MSG_NOTIFY");
                                intent.putExtras(bundle);
                                LocalBroadcastManager.getInstance(ThreadUtils.getAppContext()).sendBroadcast(intent);
                            }

                            @Override
                            public void call(Object arg) {
                                broadcastDeleted((String) arg);
                            }
                        });
            }
        }).subscribe();
    }

    /**
     * Marks a voice message as listened.
     */
    public void markListened(final String toId, final String messageId) {
        // An empty or null user id ends the chain before any lookup.
        final String userId = LoginRepository.getInstance().getUserId();
        Observable.just(userId)
                .filter(new Func1() {
                    public Boolean isNotEmpty(String s) {
                        return !StringUtil.isEmpty(s);
                    }

                    @Override
                    public Object call(Object arg) {
                        return isNotEmpty((String) arg);
                    }
                })
                .compose(messageStore.voiceMessageTransformer(toId, messageId))
                .filter(new Func1() {
                    public Boolean isNotNull(MessageTable messageTable) {
                        return messageTable != null;
                    }

                    @Override
                    public Object call(Object arg) {
                        return isNotNull((MessageTable) arg);
                    }
                })
                .doOnNext(new Action1() {
                    public void markAsListened(MessageTable messageTable) {
                        // The change is kept only by the update transformer below, which stores
                        // the mutated table.
                        messageTable.alreadyListen = 1;
                    }

                    @Override
                    public void call(Object arg) {
                        markAsListened((MessageTable) arg);
                    }
                })
                .compose(messageStore.updateMessageTransformer(userId))
                .subscribe();
    }

    /**
     * Loads message history and falls back to explicit page 1 if the first
     * request is not successful.
     */
    public Observable<MsgListResponse> loadHistoryOrFirstPage(final boolean cache,
                                                                             final HttpCallback<MsgListResponse> callback) {
        // -1 is not page 1, so the first attempt uses the default page; only an unsuccessful
        // response triggers a second request with page 1, and that second response is emitted as
        // is, successful or not.
        return MessageApi.getHistoryMessages(-1, cache, callback)
                .flatMap(new Func1() {
                    public Observable<MsgListResponse> fetchHistory(MsgListResponse response) {
                        if (response.success) {
                            Logger.d(TAG, "正常读取私信历史");
                            return Observable.just(response);
                        } else {
                            Logger.d(TAG, "page==1读取私信历史");
                            return MessageApi.getHistoryMessages(1, cache, callback);
                        }
                    }

                    @Override
                    public Object call(Object arg) {
                        return fetchHistory((MsgListResponse) arg);
                    }
                });
    }

    /**
     * Updates the current chat identifier.
     */
    public void clearMessages(String chatId) {
        // Only records the current chat id on the store; no messages are removed by this call.
        messageStore.setCurrentChatId(chatId);
    }

    /**
     * Returns the observable fields holder.
     */
    public ObservableFields getStoredConversation() {
        return messageStore.getSyncCounters();
    }

    /**
     * Resets the sync counters.
     */
    public void clearCache() {
        messageStore.resetSyncCounters();
    }

    /**
     * Refreshes heartbeat counters such as new fan count.
     */
    public void refreshHeartbeatCount() {
        Logger.d("heartReceiveNewCount: ");
        // Coordinates stay null unless a last location exists and reports success, so otherwise
        // the heartbeat is requested without a position.
        Double longitude = null;
        Double latitude = null;
        LocationInfo location = LocationProvider.getLastLocation();
        if (location != null && location.success) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
        }
        HeartBeatRepository.getInstance()
                .fetchNewCount(longitude, latitude, null)
                .observeOn(SchedulerProvider.getScheduler())
                .doOnNext(new Action1() {
                    public void applyHeartBeat(HeartBeatCallback response) {
                        // A null response or heartbeat ends handling without touching any counter.
                        if (response == null || response.heartBeat == null) {
                            return;
                        }
                        HeartBeatEntity heartBeat = response.heartBeat;
                        // A missing fan count becomes 0, e.g. fanscount null gives
                        // updateNewFansCount(0), which also avoids unboxing null.
                        int newFans = heartBeat.fanscount == null ? 0 : heartBeat.fanscount;
                        LoginRepository.getInstance().updateNewFansCount(newFans);
                        HeartBeatManager.getInstance().updateHeartBeat(heartBeat);
                    }

                    @Override
                    public void call(Object arg) {
                        applyHeartBeat((HeartBeatCallback) arg);
                    }
                })
                .subscribe();
    }

    /**
     * Synchronizes new messages using the most recently persisted timestamp.
     */
    public void syncLastMessageTime() {
        // The store's transformer turns the current user id into that user's last stored message
        // date.
        Observable.just(LoginRepository.getInstance().getUserId())
                .compose(messageStore.lastMessageTimeTransformer())
                .subscribe(new Action1() {
                    public void onLastMessageTime(Date date) {
                        // No stored date gives a null time, e.g. date null calls
                        // syncNewMessages(null, null); otherwise the date's epoch milliseconds are
                        // sent.
                        Long lastTime = null;
                        if (date != null) {
                            lastTime = date.getTime();
                        }
                        syncNewMessages(lastTime, null);
                    }

                    @Override
                    public void call(Object arg) {
                        onLastMessageTime((Date) arg);
                    }
                });
    }

    /**
     * Loads local recent messages and fetches history when cache is empty.
     */
    public Subscription loadRecentOrHistory() {
        // The recent-contact table is read on the calling thread before deciding whether to fetch
        // history.
        List<RecentContactTable> recentContacts = DatabaseHelper.getInstance(
                LoginRepository.getInstance().getUserId()).getRecentDao().queryAll();
        Subscription disposableRequest = null;
        // History is fetched without cache only when no recent contacts are stored; otherwise null
        // is returned, so callers must handle a null subscription.
        if (recentContacts == null || recentContacts.size() == 0) {
            Logger.d(TAG, "本地没有私信，读取私信历史");
            disposableRequest = loadHistory(false, null);
        } else {
            Logger.d(TAG, "本地已有私信，不读取私信历史");
        }
        return disposableRequest;
    }

    public void clearUserMessages() {
        String userId = LoginRepository.getInstance().getUserId();
        // The work is delegated entirely to syncPrivateMessages for the current user.
        messageStore.syncPrivateMessages(userId);
    }

    /**
     * Returns the pending message list.
     */
    public List<MsgEntity> getPendingMessages() {
        return messageStore.getMessageList();
    }

}
