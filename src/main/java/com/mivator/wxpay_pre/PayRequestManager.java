/*
 * Singleton front for the payment requests that forwards to PayHttpRequests and, for the
 * pre-order, also copies the response into a PayViewModel. requestPreOrder returns an Observable
 * whose doOnNext step fills viewModel.preState and rebuilds viewModel.payList, so any later step a
 * caller chains, such as the title update in WeiXinPayPreActivity, already sees that data. The
 * recharge and WeChat pay calls only add a no-dialog choice.
 */
package com.mivator.wxpay_pre;

import com.mivator.wxpay_pre.entity.PayEntity;
import com.mivator.wxpay_pre.param.ReqWeiXinPreParam;
import com.mivator.wxpay_pre.recharge.param.ReqRechargePayParam;
import com.mivator.wxpay_pre.recharge.param.ReqWeiXinPayparam;
import com.mivator.wxpay_pre.response.TransNoResponse;
import com.mivator.wxpay_pre.response.WinXinPayPreResponse;
import com.mivator.wxpay_pre.response.WinXinPayResponse;
import com.mivator.wxpay_pre.viewmodel.PayViewModel;

import rx.Observable;
import rx.functions.Action1;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;

/**
 *      管理支付的请求
 */

public class PayRequestManager {

    /**
     * Declared volatile so the double-checked getInstance gives other threads a fully built
     * instance.
     */
    private static volatile PayRequestManager instance;

    public static PayRequestManager getInstance () {
        if (null == instance) {
            synchronized (PayRequestManager.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (null == instance) {
                    instance = new PayRequestManager();
                }
            }
        }

        return instance;
    }

    /**
     * pre订单信息获取
     */
    public Observable<WinXinPayPreResponse> requestPreOrder(final PayViewModel viewModel,
                                                     ReqWeiXinPreParam param,
                                                     HttpCallback<WinXinPayPreResponse> callback) {
        return PayHttpRequests.createPreOrder(param, true, callback)
                .doOnNext(new Action1<WinXinPayPreResponse>() {
            @Override
            public void call(WinXinPayPreResponse preEntityEntityBaseContent) {
                Boolean result = preEntityEntityBaseContent.success;
                // When success is false, the view model is left as it was, including any earlier
                // pay list.
                if (result) {
                    viewModel.preState.setPreEntity(preEntityEntityBaseContent.result);
                    // Clearing first makes a repeated request replace the options rather than add
                    // to them; for example, two option messages give exactly two PayEntity items,
                    // all unselected.
                    viewModel.payList.clear();
                    for (String msg : preEntityEntityBaseContent.result.optionMsgs) {
                        PayEntity payEntity = new PayEntity();
                        payEntity.msg = msg;
                        payEntity.isSelected = false;
                        viewModel.payList.add(payEntity);
                    }
                }
            }
        });
    }

    /**
     * 钻石信息获取
     */
    public Observable<TransNoResponse> requestRecharge(ReqRechargePayParam param,
                                                HttpCallback<TransNoResponse> callback) {
        return PayHttpRequests.createRecharge(param, false, callback);
    }

    /**
     * 微信预置订单
     */
    public Observable<WinXinPayResponse> requestWeiXinPay(ReqWeiXinPayparam payparam ,
                                                   HttpCallback<WinXinPayResponse> callback) {
        return PayHttpRequests.createWeiXinPay(payparam, false, callback);
    }
}
