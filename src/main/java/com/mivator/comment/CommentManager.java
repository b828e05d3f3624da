/*
 * Adds, pages and deletes comments for two kinds of detail entity, timeline and show, keeping each
 * entity's in-memory comment list in step with the server. Every operation gets an Rx observable
 * from CommentRequests and chains a step on each response: paging appends fetched comments, adding
 * toasts and drops failures then inserts the new comment, and deleting removes the comment by id
 * or toasts the error. Timeline methods subscribe at once and return the Subscription, while
 * loadShowComments and loadShowCommentPage return the observable unsubscribed.
 */
package com.mivator.comment;

import android.util.Log;

import com.common.utils.ToastUtil;
import com.mivator.comment.response.CommentListCallback;
import com.mivator.comment.response.EmptyCommentCallback;
import com.mivator.comment.response.SingleCommentCallback;
import com.mivator.heartbeat.entity.CommentEntity;
import com.mivator.showdetail.entity.ShowDetailEntity;
import com.mivator.timelinedetail.entity.TimelineDetailEntity;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;
import rx.Subscription;

import java.util.List;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * 描述:评论的加载、添加与删除
 */
public class CommentManager {
    /**
     * volatile makes the fully built instance visible to other threads once assigned, which the
     * double check in getInstance needs.
     */
    private volatile static CommentManager instance;

    // 双重校验
    public static CommentManager getInstance() {
        // The first unlocked check skips locking once the instance exists; the second check under
        // the lock stops two threads that both passed the first from each creating one.
        if (null == instance) {
            synchronized (CommentManager.class) {
                if (null == instance) {
                    instance = new CommentManager();
                }
            }
        }
        return instance;
    }

    public Subscription loadTimelinePage(final TimelineDetailEntity entity, final int topicId, final HttpCallback<CommentListCallback> callback){
        final List<CommentEntity> comments = entity.getComments();
        int maxId = 0;
        // The id of the last held comment is the paging cursor: for ids 10, 11, 12 maxId is 12,
        // and an empty or null list sends 0.
        if(comments != null && comments.size() > 0){
            maxId = comments.get(comments.size() -1).getId();
        }

        // hot 0, type status and page -1 are fixed; page -1 is not above 0, so CommentRequests
        // leaves the page field unset.
        return CommentRequests.fetchComments(topicId, 0, "status", maxId, -1, false, callback)
                .doOnNext(new Action1<CommentListCallback>() {
                    @Override
                    public void call(CommentListCallback response) {
                        // Only successful responses with a non-null list are appended, so failures
                        // leave the entity untouched.
                        if(response.success){
                            if(response.comments != null){
                                entity.getComments().addAll(response.comments);
                            }
                        }
                    }
                })
                .subscribe();
    }

    public Subscription addTimelineComment(final TimelineDetailEntity entity, final int topicId, final String commentContent, final int upId, final HttpCallback<SingleCommentCallback> callback){
        return loadTimelineComments(entity, topicId, commentContent, upId, callback)
                .subscribe();
    }

    private Observable<SingleCommentCallback> loadTimelineComments(final TimelineDetailEntity entity, final int topicId, final String commentContent, final  int upId, final HttpCallback<SingleCommentCallback> callback){
        // Type 5 marks a timeline comment in the request; show comments use 1.
        return requestComments(entity.getComments(), topicId, 5, commentContent, upId, callback)
                .filter(new Func1<SingleCommentCallback, Boolean>() {
                    @Override
                    public Boolean call(SingleCommentCallback response) {
                        // Failed responses show the server's desc text as a toast and are filtered
                        // out, so the insert below only sees successful ones.
                        if (!response.success) {
                            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), response.desc);
                        }
                        return response.success;
                    }
                })
                .doOnNext(new Action1<SingleCommentCallback>() {
                    @Override
                    public void call(SingleCommentCallback response) {
                        entity.insertComments(response.comment);
                        Log.d("devlog", "insertComments -->" + entity.comments.size());
                    }
                });
    }

    /**
     * Posts a show comment; the filter and insert steps run only after a caller subscribes, as
     * addShowComment does.
     */
    public Observable<SingleCommentCallback> loadShowComments(final ShowDetailEntity entity, final int topicId, final String commentContent, final  int upId, final HttpCallback<SingleCommentCallback> callback){
        return requestComments(entity.getComments(), topicId, 1, commentContent, upId, callback)
                .filter(new Func1<SingleCommentCallback, Boolean>() {
                    @Override
                    public Boolean call(SingleCommentCallback response) {
                        if (!response.success) {
                            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), response.desc);
                        }
                        return response.success;
                    }
                })
                .doOnNext(new Action1<SingleCommentCallback>() {
                    @Override
                    public void call(SingleCommentCallback response) {
                        entity.insertComments(response.comment);
                    }
                });
    }

    public Subscription addShowComment(final ShowDetailEntity entity, final int topicId, final String commentContent, final int upId, final HttpCallback<SingleCommentCallback> callback){
        return loadShowComments(entity, topicId, commentContent, upId, callback).subscribe();
    }

    /**
     * Forwards topic, type, content, parent id and callback to CommentRequests.addComment.
     */
    private Observable<SingleCommentCallback> requestComments(List<CommentEntity> comments, int topicId, int type, String commentContent, int upId, final HttpCallback<SingleCommentCallback> callback){
        return CommentRequests.addComment(topicId, type, commentContent, upId, callback);
    }

    /**
     * Show-side twin of loadTimelinePage using type works and the same last-id cursor, but the
     * append step runs only when the caller subscribes to the returned observable.
     */
    public Observable<CommentListCallback> loadShowCommentPage(final ShowDetailEntity entity, final int topicId, final HttpCallback<CommentListCallback> callback){
        final List<CommentEntity> comments = entity.getComments();
        int maxId = 0;
        if(comments != null && comments.size() > 0){
            maxId = comments.get(comments.size() -1).getId();
        }

        return CommentRequests.fetchComments(topicId, 0, "works", maxId, -1, false, callback)
                .doOnNext(new Action1<CommentListCallback>() {
                    @Override
                    public void call(CommentListCallback response) {
                        if(response.success){
                            if(response.comments != null){
                                entity.getComments().addAll(response.comments);
                            }
                        }
                    }
                });
    }

    /**
     * On success removes the comment with this id from the entity's list; otherwise toasts the
     * server's desc and leaves the list as it is.
     */
    public Subscription deleteShowComment(final ShowDetailEntity entity, final int commentId, final HttpCallback<EmptyCommentCallback> callback){
        return CommentRequests.deleteComment(commentId, callback)
        .doOnNext(new Action1<EmptyCommentCallback>() {
            @Override
            public void call(EmptyCommentCallback response) {
                if (response.success) {
                    entity.deleteCommnet(commentId);
                } else {
                    ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), response.desc);
                }
            }
        })
        .subscribe();
    }

    /**
     * Same as deleteShowComment but for a timeline entity; the subscribe at the end starts the
     * chain.
     */
    public Subscription deleteTimelineComment(final TimelineDetailEntity entity, final int commentId, final HttpCallback<EmptyCommentCallback> callback){
        return CommentRequests.deleteComment(commentId, callback)
                .doOnNext(new Action1<EmptyCommentCallback>() {
                    @Override
                    public void call(EmptyCommentCallback response) {
                        if (response.success) {
                            entity.deleteCommnet(commentId);
                        } else {
                            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), response.desc);
                        }
                    }
                })
                .subscribe();
    }
}
