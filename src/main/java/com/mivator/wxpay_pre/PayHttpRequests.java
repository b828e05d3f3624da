/*
 * Static wrappers that send the three payment requests through the shared HttpRequestHelper. Each
 * one names the response class to parse into and passes the caller's callback and dialog flag
 * through unchanged. PayRequestManager calls them with the flag set to true for the pre-order and
 * false for the other two.
 */
package com.mivator.wxpay_pre;

import com.mivator.wxpay_pre.param.ReqWeiXinPreParam;
import com.mivator.wxpay_pre.recharge.param.ReqRechargePayParam;
import com.mivator.wxpay_pre.recharge.param.ReqWeiXinPayparam;
import com.mivator.wxpay_pre.response.TransNoResponse;
import com.mivator.wxpay_pre.response.WinXinPayPreResponse;
import com.mivator.wxpay_pre.response.WinXinPayResponse;

import rx.Observable;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 *      http 请求相关
 */

public class PayHttpRequests {

    /**
     * 预支付订单
     */
    public static Observable<WinXinPayPreResponse> createPreOrder(ReqWeiXinPreParam param, boolean isShowDialog,
                                                           HttpCallback<WinXinPayPreResponse> callback) {
        // Takes the application context from ThreadUtils instead of a caller's context, so callers
        // need no Activity; the Observable is returned for the caller to chain onto.
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
                .request(param, WinXinPayPreResponse.class, callback, isShowDialog);
    }

    /**
     * 钻石获取
     */
    public static Observable<TransNoResponse> createRecharge(ReqRechargePayParam param, boolean isShowDialog,
                                                      HttpCallback<TransNoResponse> callback) {
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
                .request(param, TransNoResponse.class, callback, isShowDialog);
    }

    /**
     * 微信预置订单
     */
    public static Observable<WinXinPayResponse> createWeiXinPay(ReqWeiXinPayparam param, boolean isShowDialog,
                                                         HttpCallback<WinXinPayResponse> callback) {
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
                .request(param, WinXinPayResponse.class, callback, isShowDialog);
    }
}
