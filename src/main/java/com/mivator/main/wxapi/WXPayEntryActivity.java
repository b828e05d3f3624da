/*
 * Receives the WeChat pay result. For success or a general error, it asks the server for the
 * transaction number before closing. onCreate creates the API and dispatches the intent to onResp.
 * queryRecharge keeps its subscription so that onDestroy can cancel a query still running. The
 * cancel, failure and confirmed-success paths clear the stored TRADENO_AND_USERID value.
 */
package com.mivator.main.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.mivator.utils.SPUtil;
import com.common.utils.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.mivator.main.R;
import com.mivator.wxpay_pre.recharge.RechargeRequester;
import com.mivator.wxpay_pre.recharge.TransNoDispatcher;
import com.mivator.wxpay_pre.recharge.response.TransNoResponse;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;

import rx.Subscription;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;
    private Subscription subscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pay_result);

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops the pending server query once the activity is gone.
        if(subscription != null){
            subscription.unsubscribe();
        }
    }

    //请求我们服务端查询订单的信息
    private void queryRecharge() {
        subscription = RechargeRequester.getInstance().fetchTransNo(rechargeCallback).subscribe();
    }
    private HttpCallback<TransNoResponse> rechargeCallback = new HttpCallback<TransNoResponse>() {

        @Override
        public void onSuccess(TransNoResponse rechargeResponse) {
            // Only a response with success set dispatches the transaction number, clears the
            // stored value and closes; otherwise the activity stays open.
            if (rechargeResponse.success) {
                TransNoDispatcher.getInstance().dispatchTransNo(rechargeResponse.transNo);
                ToastUtil.showShortToastMessage(WXPayEntryActivity.this, "支付成功");
                SPUtil.putString("TRADENO_AND_USERID", "");
                finish();
            }
        }

        @Override
        public void onFailure(int i, String s) {
            ToastUtil.showShortToastMessage(WXPayEntryActivity.this, s);
            SPUtil.putString("TRADENO_AND_USERID", "");
            finish();
        }
    };

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {

        // This finish() does not return, so the errCode checks below still run.
        if(baseResp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX){
            finish();
        }

        // The codes 0, -1 and -2 are BaseResp.ErrCode.ERR_OK, ERR_COMM and ERR_USER_CANCEL.
        // Failure still queries the server, and any other code does nothing.
        if (baseResp.errCode == 0) {
            MobclickAgent.onEvent(this,"recharge_success");
            queryRecharge();
        } else if (baseResp.errCode == -1) {
            MobclickAgent.onEvent(this,"recharge_failed");
            queryRecharge();
        } else if (baseResp.errCode == -2) {
            ToastUtil.showShortToastMessage(this, "用户取消");
            SPUtil.putString("TRADENO_AND_USERID", "");
            MobclickAgent.onEvent(this,"recharge_user_cancel");
            finish();
        }
    }
}
