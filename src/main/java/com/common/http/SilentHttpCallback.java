/*
 * Drops every failure code and desc, so subclasses need not handle failures.
 */
package com.common.http;

import com.common.http.base.BaseHttpCallback;

/***
 * http请求错误时不会toast出服务器响应的desc
 * 继承这个类请求网络时,如果是交互性弱,甚至没有交互性的操作,比如浏览类的请求、赞、操作等操作
 * 在一些用户交互性强,结果需要用户了解的情况，建议用ErrorToastHttpCallback
 */
public abstract class SilentHttpCallback extends BaseHttpCallback {
    @Override
    protected void onFailure(int i, String s) {

    }
}
