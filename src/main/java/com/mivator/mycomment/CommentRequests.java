/*
 * Builds the comment-list request parameters and hands them to HttpRequestHelper, returning its
 * observable.
 */
package com.mivator.mycomment;

import com.mivator.mycomment.param.MyCommentsParam;
import com.mivator.mycomment.http.MyCommentsHttpHandler;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class CommentRequests {

    /**
     * 获取评论
     */

    public  static rx.Observable<MyCommentsHttpHandler> fetchComments(int qtype, int filter, int page, boolean forceUpdate,
                                                                        HttpCallback<MyCommentsHttpHandler> callback){
        MyCommentsParam param =new MyCommentsParam();
        param.qtype = qtype;
        // A filter of 0 or below is not set, which leaves the parameter's default value.
        if(filter>0){
            param.filter =  filter;
        }
        param.page = page;
        // forceUpdate and the callback are passed through unchanged to HttpRequestHelper.
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, MyCommentsHttpHandler.class, callback, forceUpdate);

    }
}
