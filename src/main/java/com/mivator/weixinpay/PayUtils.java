/*
 * Wraps the WeChat Pay SDK calls behind static helpers that share one IWXAPI. judge checks that
 * the WeChat client can pay, and weixinPay turns a server-signed order into a PayReq and sends it.
 * Before sending, weixinPay saves the trade number in XYConfig and, as "userId&tradeNo", in
 * SPUtil, where WeiXinPayActivity.onResume reads it back. The remaining helpers format cent
 * amounts and measure digit counts.
 */
package com.mivator.weixinpay;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import main.mmwork.com.mmworklib.utils.ThreadUtils;
import com.mivator.controller.LoginController;
import com.mivator.entity.PWinXinPayEntity;
import com.mivator.service.common.XYConfig;
import com.mivator.utils.SPUtil;

import java.text.DecimalFormat;

public class PayUtils {

	/**
	 * One IWXAPI instance is shared by every static call here. It is created when the class loads,
	 * from ThreadUtils.getAppContext().
	 */
	private static IWXAPI api = WXAPIFactory.createWXAPI(ThreadUtils.getAppContext(),WeiXinPayActivity.APP_ID);

	/**
	 * Shows a toast and returns false when WeChat is missing or its supported API level is below
	 * the fixed minimum; otherwise returns true.
	 */
	public static boolean judge(Activity content) {
		boolean isSupport = true;
		boolean isInstalled = api.isWXAppInstalled();
		boolean isPaySupported = api.getWXAppSupportAPI() >= 0x22000001;

		if (!isInstalled) {
			Toast.makeText(content, "未安装微信客户端", Toast.LENGTH_SHORT).show();
			isSupport = false;
		} else if(isInstalled && !isPaySupported) {
			Toast.makeText(content, "微信客户端版本不支持", Toast.LENGTH_SHORT).show();
			isSupport = false;
		}
		return isSupport;
	}

	public static void weixinPay(Context context, PWinXinPayEntity entity) {
		XYConfig.WXPAY_TRADENO = entity.tradeNo;

		String userId = LoginController.getInstance().getUserId();
		SPUtil.putString("tradeNo", userId + "&" + entity.tradeNo);

		api.registerApp(WeiXinPayActivity.APP_ID);

		PayReq req = new PayReq();
		req.appId = WeiXinPayActivity.APP_ID;
		req.partnerId = "YOUR_WX_PARTNER_ID";
		req.packageValue = "Sign=WXPay";

		req.prepayId = entity.prepayId;
		req.nonceStr = entity.nonceStr;
		req.timeStamp = String.valueOf(entity.timestamp);
		req.sign = entity.sign;
		api.sendReq(req);
	}

	/**
	 * Turns cents into a yuan string with two decimals: 1250 gives "12.50", and 5 gives ".05"
	 * because "#" prints no leading zero.
	 */
	public static String formatDouble(int d){
		double dd = d;
		DecimalFormat df = new DecimalFormat("#.00");
		return df.format(dd/100);
	}


	public static boolean checkFirst(CharSequence s, int max) {
		boolean valid =true;
		int number = max;
		for(int i=0;i<String.valueOf(max).length();i++){
			number = number/10;
		}
		int first = Integer.parseInt(s.toString().substring(0, 1));
		if(first>= number){
			valid = false;
		}
		return valid;
	}

	/**
	 * Counts decimal characters, e.g. 500 gives 3.
	 */
	public static int checkMax(int max) {
		String s=max+"";
		return s.length();
	}
	/**
	 * The float's text includes a decimal part, so 500f gives "500.0" and a length of 5.
	 */
	public static int checkMaxF(float max) {
		String s=max+"";
		return s.length();
	}

}
