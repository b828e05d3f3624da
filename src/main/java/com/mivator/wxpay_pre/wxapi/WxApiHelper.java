/*
 * Wraps one WeChat API object, created from the app context when the class loads, for two jobs:
 * checking that WeChat can take a payment and starting one. checkSupport shows a toast and returns
 * false when WeChat is missing or too old; WxPayController calls it before any order request. pay
 * stores the order number in the static tradeNo and in SPUtil, then registers the app and sends a
 * PayReq built from a PWinXinPayEntity.
 */
package com.mivator.wxpay_pre.wxapi;

import android.content.Context;
import android.widget.Toast;

import com.mivator.utils.SPUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.wxpay_pre.entity.PWinXinPayEntity;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class WxApiHelper {

    private static IWXAPI api = WXAPIFactory.createWXAPI(ThreadUtils.getAppContext(), "YOUR_WECHAT_APP_ID");
    // 当前微信支付的订单号
    public static String tradeNo;
    // 调起微信支付接口
    public static void pay(Context context, PWinXinPayEntity response) {
        tradeNo = response.tradeNo;
        // The stored value joins the user id and the order number with '&', e.g. user 42 and order
        // T1 give "42&T1".
        SPUtil.putString("TRADENO_AND_USERID", LoginRepository.getInstance().getUserId() + "&" + response.tradeNo);
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();

        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = "YOUR_PARTNER_ID";
        request.packageValue = "Sign=WXPay";
        request.prepayId = response.prepayId;
        request.nonceStr = response.nonceStr;
        // PayReq takes the timestamp as a string, so the int is converted.
        request.timeStamp = String.valueOf(response.timestamp);
        request.sign = response.sign;
        api.sendReq(request);
    }


    // 检查微信是否支持
    public static boolean checkSupport() {
        boolean isApi = false;
        int wxSdkVersion = api.getWXAppSupportAPI();
        // WeChat counts as supporting payment when its reported API level is at least 0x22000001.
        isApi = wxSdkVersion >= 0x22000001;
        // The installed check comes first, so a device without WeChat gets only the not-installed
        // toast.
        if (!isWxInstalled()) {
            Toast.makeText(ThreadUtils.getAppContext(), R.string.weixin_not_installed, Toast.LENGTH_SHORT).show();
            return false;
        } else if (isWxInstalled() && !isApi) {
            Toast.makeText(ThreadUtils.getAppContext(), R.string.weixin_not_support, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public static boolean isWxInstalled() {
        return api.isWXAppInstalled();
    }

}
