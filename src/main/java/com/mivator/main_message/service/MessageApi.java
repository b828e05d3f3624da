/*
 * Static wrappers over the shared HTTP helper for message operations: each method fills a
 * request-parameter object, then hands it with a response class and callback to the helper bound
 * to the application context and returns the resulting Observable. Only reward detail and history
 * pass the caller's cache flag through; send, new-message polling, delete and mark-read always
 * pass false. The methods keep no state, so they can be called in any order.
 */
package com.mivator.main_message.service;

import com.mivator.heartbeat.reqparam.ReqNewMessage;
import com.mivator.heartbeat.response.HeartBeatCallback;
import com.mivator.login.callback.DeleteRecentCallback;
import com.mivator.main_message.reqparam.ReqDeleteMsg;
import com.mivator.main_message.reqparam.ReqHistroyMsg;
import com.mivator.main_message.reqparam.ReqMarkReadMsg;
import com.mivator.main_message.reqparam.ReqRewardDetailParam;
import com.mivator.main_message.reqparam.ReqSendMsg;
import com.mivator.main_message.response.MsgListResponse;
import com.mivator.main_message.response.RewardDetailResponse;
import com.mivator.main_message.response.SendResult;

import rx.Observable;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * Wrapper around message-centric server APIs.
 */
public class MessageApi {

    /**
     * Load reward detail for a redpacket message.
     */
    public static Observable<RewardDetailResponse> getRewardDetail(int rewardId,
                                                                           HttpCallback<RewardDetailResponse> callback,
                                                                           boolean cache) {
        ReqRewardDetailParam request = new ReqRewardDetailParam();
        request.id = rewardId;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
                .request(request, RewardDetailResponse.class, callback, cache);
    }

    /**
     * Retrieve message history from the server.
     */
    public static Observable<MsgListResponse> getHistoryMessages(int page, boolean cache,
                                                                                  HttpCallback<MsgListResponse> callback) {
        ReqHistroyMsg request = new ReqHistroyMsg();
        // Only page 1 is written into the request; any other value, such as the -1 used by
        // MessageManager's first history call, leaves page at its default, so the argument acts as
        // a switch between the default request and an explicit first page.
        if (page == 1) {
            request.page = 1;
        }
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
                .request(request, MsgListResponse.class, callback, cache);
    }

    /**
     * Send a message to the server.
     */
    public static Observable<SendResult> sendMessage(ReqSendMsg reqSendMsg,
                                                                                HttpCallback<SendResult> callback) {
        // The caller supplies the fully built request, normally from
        // MessageManager.buildSendRequest, and sending passes cache as false.
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
                .request(reqSendMsg, SendResult.class, callback, false);
    }

    /**
     * Fetch newest messages after the provided system time.
     */
    public static Observable<HeartBeatCallback> getNewMessages(Long lastSystemTime,
                                                                                          HttpCallback<HeartBeatCallback> callback) {
        ReqNewMessage request = new ReqNewMessage();
        // A null time is passed straight through; MessageManager sends null when no last message
        // time is stored.
        request.systime = lastSystemTime;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
                .request(request, HeartBeatCallback.class, callback, false);
    }

    /**
     * Delete a conversation or message on the server.
     */
    public static Observable<DeleteRecentCallback> deleteMessage(String toId, String messageId,
                                                                                            HttpCallback<DeleteRecentCallback> callback) {
        ReqDeleteMsg request = new ReqDeleteMsg();
        // messageId may be null: MessageManager.deleteConversation passes null when deleting by
        // contact id alone.
        request.toid = toId;
        request.messageId = messageId;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
                .request(request, DeleteRecentCallback.class, callback, false);
    }

    /**
     * Mark a conversation as read on the server.
     */
    public static Observable<DeleteRecentCallback> markRead(String toId,
                                                                                          HttpCallback<DeleteRecentCallback> callback) {
        ReqMarkReadMsg request = new ReqMarkReadMsg();
        // toId may be null when MessageManager.markRead receives no contact row.
        request.toid = toId;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
                .request(request, DeleteRecentCallback.class, callback, false);
    }
}
