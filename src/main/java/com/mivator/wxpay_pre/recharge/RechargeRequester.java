/*
 * Singleton front for the recharge requests built by RechargeRequestFactory. The config fetch
 * allows cache and copies each successful response into the view model before subscribers receive
 * it. The trade query bypasses the cache and returns the factory observable unchanged.
 */
package com.mivator.wxpay_pre.recharge;

import com.mivator.wxpay_pre.recharge.entity.ConfigEntity;
import com.mivator.wxpay_pre.recharge.response.RechargeConfigResponse;
import com.mivator.wxpay_pre.recharge.response.TransNoResponse;
import com.mivator.wxpay_pre.recharge.viewmodel.RechargeViewModel;

import rx.Observable;
import rx.functions.Action1;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;

public class RechargeRequester {

    /**
     * Volatile together with the double-checked lock in getInstance lets threads see only a fully
     * built instance.
     */
    private static volatile RechargeRequester instance;

    public static RechargeRequester getInstance() {
        if (instance == null) {
            synchronized (RechargeRequester.class) {
                if (instance == null) {
                    instance = new RechargeRequester();
                }
            }
        }
        return instance;
    }

    /**
     * 获取配置信息
     */
    public Observable<RechargeConfigResponse> fetchConfig(final RechargeViewModel viewModel, HttpCallback<RechargeConfigResponse> callback) {
        return RechargeRequestFactory.requestConfig(true, callback)
                .doOnNext(new Action1<RechargeConfigResponse>() {
                    @Override
                    public void call(RechargeConfigResponse response) {
                        if (response.success) {
                            if (response.config != null) {
                                viewModel.config.setEntity(response.config);
                                int size = response.config.optionMsgs.size();
                                // Clearing first keeps repeated resumes from adding duplicate
                                // option rows.
                                viewModel.configItems.clear();
                                // optionMsgs and options are paired by index, and the count comes
                                // from optionMsgs, so options needs at least as many entries. Two
                                // messages and two options yield two entities pairing index 0 with
                                // 0 and index 1 with 1.
                                for (int i = 0; i < size; i++) {
                                    ConfigEntity entity = new ConfigEntity();
                                    entity.optionMsg = response.config.optionMsgs.get(i);
                                    entity.option = response.config.options.get(i);
                                    viewModel.configItems.add(entity);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 查询交易结果及可用余额
     */
    public Observable<TransNoResponse> fetchTransNo(HttpCallback<TransNoResponse> callback) {
        return RechargeRequestFactory.requestTransNo(false, callback);
    }
}
