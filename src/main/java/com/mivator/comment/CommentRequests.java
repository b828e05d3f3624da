/*
 * Turns comment operations into request parameter objects and sends each through the shared
 * HttpRequestHelper, returning an Rx observable of the typed response. The caller's callback goes
 * along unchanged; only fetchComments lets the caller choose caching, while adding and deleting
 * pass false.
 */
package com.mivator.comment;

import com.mivator.comment.param.AddCommentParam;
import com.mivator.comment.param.CommentDeleteParam;
import com.mivator.comment.param.CommmentParam;
import com.mivator.comment.response.CommentListCallback;
import com.mivator.comment.response.EmptyCommentCallback;
import com.mivator.comment.response.SingleCommentCallback;

import rx.Observable;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * 描述:评论相关的网络请求
 */
public class CommentRequests {

    public static Observable<CommentListCallback> fetchComments(int topicId, int hot, String type, int maxId, int page, boolean useCache, HttpCallback<CommentListCallback> callback){
        CommmentParam param = new CommmentParam();
        param.id = topicId;
        param.hot = hot;
        param.type = type;
        param.maxId = maxId;
        // A page of 0 or less, such as the -1 CommentManager passes, leaves the page field at its
        // default.
        if(page > 0){
            param.page = page;
        }
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, CommentListCallback.class, callback, useCache);
    }

    public static Observable<SingleCommentCallback> addComment(int topicId, int type, String commentContent, int upId, final HttpCallback<SingleCommentCallback> callback){
        final AddCommentParam param = new AddCommentParam();
        // messageId is the current time in milliseconds as a string, so two adds within the same
        // millisecond share one value.
        param.messageId = "" + System.currentTimeMillis();
        param.topicid = topicId;
        param.type = type;
        param.content = commentContent;
        // An upId of 0 or less leaves upid unset; a positive one, such as 17, is sent as the
        // string 17.
        if(upId > 0){
            param.upid = "" + upId;
        }

        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, SingleCommentCallback.class, callback, false);
    }

    public static Observable<EmptyCommentCallback> deleteComment(int commentId, final HttpCallback<EmptyCommentCallback> callback){
        CommentDeleteParam param = new CommentDeleteParam();
        param.id = commentId;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, EmptyCommentCallback.class, callback, false);
    }
}
