/*
 * Presenter for the recharge screen, holding the click handlers the layout binds and the listener
 * that receives trade results. A recharge button requests a WeChat payment for its option amount,
 * hands the returned payment data to WxApiHelper.pay when returnCode is 1, and shows the message
 * otherwise. Config loads and trade results both end in setResultAmount, which puts the available
 * amount into the activity result.
 */
package com.mivator.wxpay_pre.recharge.binding;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;
import com.common.utils.ToastUtil;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.databinding.RechargeBinding;
import com.mivator.webview.BrowserLauncher;
import com.mivator.wxpay_pre.PayRequestManager;
import com.mivator.wxpay_pre.entity.PWinXinPayEntity;
import com.mivator.wxpay_pre.recharge.entity.ConfigEntity;
import com.mivator.wxpay_pre.recharge.entity.PTransNoEntity;
import com.mivator.wxpay_pre.recharge.param.ReqWeiXinPayparam;
import com.mivator.wxpay_pre.recharge.viewmodel.RechargeViewModel;
import com.mivator.wxpay_pre.response.WinXinPayResponse;
import com.mivator.wxpay_pre.wxapi.WxApiHelper;

import rx.functions.Action1;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class RechargePresenter  {

    private Activity activity;
    private RechargeViewModel viewModel;
    private RechargeBinding binding;

    public RechargePresenter(Activity activity, RechargeViewModel viewModel,
                             RechargeBinding binding) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.binding = binding;
    }

    private View.OnClickListener h5ClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // Opens config.h5Url directly, with no empty check like the one the exchange link has.
            BrowserLauncher.openUrl(activity, viewModel.config.h5Url);
        }
    };

    public TransNoListener transNoListener = new TransNoListener() {
        @Override
        public void onTransNo(PTransNoEntity transNo) {
            viewModel.config.setAvailableAmount(transNo.availableAmount);
            setResultAmount(transNo.availableAmount);
        }
    };

    public View.OnClickListener exchangeClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // A null or empty exchangeUrl makes the click do nothing.
            if (!TextUtils.isEmpty(viewModel.config.exchangeUrl)) {
                BrowserLauncher.openUrl(v.getContext(), viewModel.config.exchangeUrl);
            }
        }
    };

    /**
     * Gives the button a debounced click that pays the amount in config.option for the logged-in
     * user.
     */
    public static void bindRechargeButton(final Button button,
                                          final ConfigEntity config) {
        button.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(final View view) {
                // The analytics event is logged on every click, even when WeChat support is
                // missing and no request follows.
                MobclickAgent.onEvent(view.getContext(), "recharge_click");
                if (WxApiHelper.checkSupport()) {
                    ReqWeiXinPayparam reqPayparam = new ReqWeiXinPayparam();
                    reqPayparam.payType = 1;
                    reqPayparam.userid = LoginRepository.getInstance().getUserId();
                    // The chosen option becomes the order's total fee.
                    reqPayparam.totalFee = config.option;
                    PayRequestManager.getInstance().requestWeiXinPay(reqPayparam, new HttpCallback<WinXinPayResponse>() {
                        @Override
                        public void onFailure(int errorCode, String message) {
                            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), message);
                        }

                        @Override
                        public void onSuccess(WinXinPayResponse response) {

                        }
                    }).doOnNext(new Action1<WinXinPayResponse>() {
                        @Override
                        public void call(WinXinPayResponse response) {
                            // A null result skips both payment and message, so nothing is shown.
                            if (response.result != null) {
                                PWinXinPayEntity pWinXinPayEntity = response.result;
                                if (1 == pWinXinPayEntity.returnCode) {
                                    WxApiHelper.pay(view.getContext(), pWinXinPayEntity);
                                } else {
                                    ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), pWinXinPayEntity.returnMsg);
                                }
                            }
                        }
                    }).subscribe();
                }
            }
        });
    }

    public View.OnClickListener getH5ClickListener() {
        return h5ClickListener;
    }

    /**
     * The amount goes under the "VALUE" extra with RESULT_CANCELED, so the caller must read the
     * extra whatever the result code is. Each call replaces the earlier result, and the last one
     * before finish wins.
     */
    public void setResultAmount(int availableAmount) {
        Intent intent = new Intent();
        intent.putExtra("VALUE", availableAmount);
        activity.setResult(Activity.RESULT_CANCELED, intent);
    }
}
