/*
 * Holds the payment data parsed from a reply; WxApiHelper.pay stores tradeNo and copies prepayId,
 * nonceStr, timestamp and sign into a WeChat PayReq.
 */
package com.mivator.wxpay_pre.entity;

import main.mmwork.com.mmworklib.utils.IEntity;

public class PWinXinPayEntity implements IEntity {
/**
 * 微信支付需要返回的结果
 */
    // 订单号
    public String tradeNo;

    // 预付交易会话
    public String prepayId;

    // 随机字符串
    public String nonceStr;

    // 时间戳
    public int timestamp;

    // 签名
    public String sign;

    public int returnCode;

    public String returnMsg;
}
