/*
 * Turns a payment bundle into a prepay API call and sends the server's answer back under the same
 * action name. weixinPay copies six fields into a PayParam and invokes the prepay endpoint with
 * the session token. The asynchronous handler then posts either the signing fields or the error.
 */
package com.mivator.service.manager;

import android.os.Bundle;

import com.mivator.service.listener.ApiPostHandler;
import com.mivator.service.model.vo.pay.PayOrderData;
import com.mivator.service.model.vo.pay.PayParam;
import com.mivator.service.util.Logger;

public class WXPayManager extends BaseManager {

    public static final String TAG = WXPayManager.class.getSimpleName();

    public WXPayManager(CoreManager core) {
        super(core);
    }

    @Override
    public void execute(String action, Bundle bundle) {
        Logger.d(TAG, "action : " + action);
        // Any other action is ignored; a null action throws here because equals is called on it.
        if (action.equals("WEIXIN_PAY")) {
            weixinPay(bundle);
        }
    }

    private void weixinPay(Bundle bundle) {
        PayParam req = new PayParam();
        // Missing keys take Bundle defaults: null for the strings and 0 for payType, type and
        // totalFee.
        req.setId(bundle.getString("id"));
        req.setMessage(bundle.getString("message"));
        req.setPayType(bundle.getInt("payType"));
        req.setType(bundle.getInt("type"));
        req.setUserid(bundle.getString("userid"));
        req.setTotalFee(bundle.getInt("totalFee"));

        ApiDefinition.apiPayPre.invoke(req, getToken(), new ApiPostHandler<PayOrderData>() {
            @Override
            public void success(PayOrderData content) {
                super.success(content);
                Bundle bundle = new Bundle();
                bundle.putInt("returnCode", content.getReturnCode());
                bundle.putString("prepayId", content.getPrepayId());
                bundle.putString("sign", content.getSign());
                bundle.putString("nonceStr", content.getNonceStr());
                bundle.putInt("timestamp", content.getTimestamp());
                bundle.putString("TAG", TAG);
                // Status 0 marks success, sent through the overload without a loader type.
                sendToMain("WEIXIN_PAY", 0, bundle);
                Logger.d(TAG, "55555555"+content.toString());
            }

            @Override
            public void fail(int errorCode, String message, PayOrderData content) {
                super.fail(errorCode, message, content);
                Bundle bundle = new Bundle();
                bundle.putInt("CODE", errorCode);
                bundle.putString("VALUE", message);
                // Failures post status -1 with code and message, and pass loader type 1, unlike
                // the success path.
                sendToMain("WEIXIN_PAY", -1, bundle,
                        1);
            }
        });
    }
}
