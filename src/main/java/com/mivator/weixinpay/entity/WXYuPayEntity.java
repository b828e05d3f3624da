package com.mivator.weixinpay.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only the write side of Parcelable is shown, so any reader must consume fields in exactly this
 * order: five strings, then two boxed values.
 */
public class WXYuPayEntity implements Parcelable{
	public String returnMsg;   // 返回的提示信息
	public String prepayId;   // 微信预支付序列号
	public String tradeNo;//订单号=商户订单号
	public String nonceStr;//随机字符串
	public String sign;//加密签名
	public int returnCode;//商户下单返回码  
	public int timestamp;//时间戳
	public WXYuPayEntity(){}
	public int describeContents() {
		return 0;
	}
	public void writeToParcel(Parcel out, int paramInt) {
		out.writeString(returnMsg);
		out.writeString(prepayId);
		out.writeString(tradeNo);
		out.writeString(nonceStr);
		out.writeString(sign);
	    // writeValue boxes the int and writes a type tag before it, so a reader must use readValue
	    // rather than readInt for these two fields.
	    out.writeValue(returnCode);
		out.writeValue(timestamp);
	}
}
