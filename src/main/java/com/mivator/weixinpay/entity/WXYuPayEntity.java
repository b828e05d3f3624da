/*
 * Carries the result of placing a WeChat Pay prepay order (message, prepay id, order number,
 * nonce, signature, return code and timestamp). As a Parcelable it can be passed between Android
 * components: writeToParcel flattens it and CREATOR rebuilds it field by field.
 */
package com.mivator.weixinpay.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Any reader must consume fields in exactly the order they are written: five strings, then two
 * boxed values.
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
	    // The two ints go through writeValue, which boxes each one and writes a type tag ahead of
	    // it, so the reader must use readValue rather than readInt.
	    out.writeValue(returnCode);
		out.writeValue(timestamp);
	}
	public static final Parcelable.Creator<WXYuPayEntity> CREATOR = new Parcelable.Creator<WXYuPayEntity>() {
		public WXYuPayEntity createFromParcel(Parcel in) {
			WXYuPayEntity entity = new WXYuPayEntity();
			entity.returnMsg = in.readString();
			entity.prepayId = in.readString();
			entity.tradeNo = in.readString();
			entity.nonceStr = in.readString();
			entity.sign = in.readString();
			// readValue returns an Object; it is cast back to Integer and unboxed into the int
			// field.
			entity.returnCode = (Integer) in.readValue(Integer.class.getClassLoader());
			entity.timestamp = (Integer) in.readValue(Integer.class.getClassLoader());
			return entity;
		}
		// Required by the Creator contract to allocate typed arrays; every slot starts out null.
		public WXYuPayEntity[] newArray(int size) {
			return new WXYuPayEntity[size];
		}
	};
}
