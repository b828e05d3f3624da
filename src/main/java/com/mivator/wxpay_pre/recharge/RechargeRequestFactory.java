/*
 * Builds the two recharge HTTP requests, configuration and trade-result query, as observables from
 * the app-context HttpRequestHelper. Each request is tied to the caller's callback and a caching
 * flag.
 */
package com.mivator.wxpay_pre.recharge;

import com.mivator.wxpay_pre.recharge.param.ReqRechargeConfigParam;
import com.mivator.wxpay_pre.recharge.param.ReqTransNoParam;
import com.mivator.wxpay_pre.recharge.response.RechargeConfigResponse;
import com.mivator.wxpay_pre.recharge.response.TransNoResponse;
import com.mivator.wxpay_pre.wxapi.WxApiHelper;

import rx.Observable;
import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class RechargeRequestFactory {
    /**
     * 获取配置信息
     */
    public static Observable<RechargeConfigResponse> requestConfig(boolean useCache, HttpCallback<RechargeConfigResponse> callback) {
        // The config request is sent with no fields set, so only its endpoint decides what the
        // server returns.
        ReqRechargeConfigParam reqPayparam = new ReqRechargeConfigParam();
        HttpRequestHelper httpRequestHelper = HttpRequestHelper.getInstance(ThreadUtils.getAppContext());
        Observable<RechargeConfigResponse> observable = httpRequestHelper.request(reqPayparam, RechargeConfigResponse.class, callback, useCache);
        return observable;
    }

    public static Observable<TransNoResponse> requestTransNo(boolean useCache, HttpCallback<TransNoResponse> callback) {
        ReqTransNoParam reqPayparam = new ReqTransNoParam();
        // The trade to query comes from the static WxApiHelper.tradeNo. The result therefore
        // refers to whatever trade that helper last recorded, not to a value passed in by the
        // caller.
        reqPayparam.tradeNo = WxApiHelper.tradeNo;
        HttpRequestHelper httpRequestHelper = HttpRequestHelper.getInstance(ThreadUtils.getAppContext());
        Observable<TransNoResponse> observable = httpRequestHelper.request(reqPayparam, TransNoResponse.class, callback, useCache);
        return observable;
    }
}
