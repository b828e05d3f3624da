/*
 * Singleton that loads the user's comments page by page into a MyCommentsEntity. Each fetch builds
 * a request through CommentRequests and, when the response reports success, merges the returned
 * list into the entity. refresh replaces the list, and loadMore appends to it.
 */
package com.mivator.mycomment;

import com.common.utils.PageUtils;
import com.mivator.mycomment.entity.MyCommentsEntity;
import com.mivator.mycomment.http.MyCommentsHttpHandler;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;

public class CommentManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private  volatile  static CommentManager instance;
    public static CommentManager getInstance()
    {
        if(instance==null)
        {
            synchronized (CommentManager.class){
                if(instance==null)
                {
                    instance=new CommentManager();

                }
            }
        }
        return instance;
    }

    private rx.Observable<MyCommentsHttpHandler> fetchNextPage(final MyCommentsEntity entity, HttpCallback<MyCommentsHttpHandler> callback){
       // The page number is the page count PageUtils gives for the loaded list size at 20 per
       // page, plus one; if it returns 2, page 3 is requested. A response without success leaves
       // the list unchanged.
       return CommentRequests.fetchComments(0,0,PageUtils.getPageCount(entity.list.size(),20)+1,false,callback).doOnNext(new rx.functions.Action1() {
            public void onResult(MyCommentsHttpHandler result) {
            if(result.success){
                entity.addAllCommentList(result.result.list);
            }
            }

            @Override
            public void call(Object o) {
                onResult((MyCommentsHttpHandler) o);
            }
        });

    }

    private rx.Observable<MyCommentsHttpHandler> fetchFirstPage  (final MyCommentsEntity entity, HttpCallback<MyCommentsHttpHandler> callback){

        // Always requests page 1 with forceUpdate set, and clears the list before adding, so a
        // refresh replaces the list rather than appending to it.
        return CommentRequests.fetchComments(0,0,1,true,callback).doOnNext(new rx.functions.Action1() {
            public void onResult(MyCommentsHttpHandler result) {
                if(result.success){
                    entity.clearList();
                    entity.addAllCommentList(result.result.list);
                }
            }

            @Override
            public void call(Object o) {
                onResult((MyCommentsHttpHandler) o);
            }
        });

    }

    public void refresh(MyCommentsEntity entity,HttpCallback<MyCommentsHttpHandler> callback){
        fetchFirstPage(entity,callback).subscribe();
    }

    /**
     * Returns the same entity it was given. The new page is added only when the observable emits,
     * so it may not yet be in the returned object.
     */
    public MyCommentsEntity loadMore(MyCommentsEntity entity, HttpCallback<MyCommentsHttpHandler> callback){

        fetchNextPage(entity, callback).subscribe();

        return entity;
    }
}
