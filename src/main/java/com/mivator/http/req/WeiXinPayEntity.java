/*
 * Holds the same six pay fields as ReqWeiXinPayEntity, with no url or map of its own.
 */
package com.mivator.http.req;

/**
 * 微信支付参数
 */
public class WeiXinPayEntity{

    public int payType;
    public int type;
    public String id;
    public String userid;
    public int totalFee;
    public String message;

}
