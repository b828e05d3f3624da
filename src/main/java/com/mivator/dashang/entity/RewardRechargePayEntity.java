/*
 * Public data holder for a reward recharge-pay result, combining gift, fee, message and trade
 * fields with a nested User object in touser; it has no methods.
 */
package com.mivator.dashang.entity;

import com.mivator.login.model.entity.User;

import main.mmwork.com.mmworklib.utils.IEntity;

public class RewardRechargePayEntity implements IEntity {

    public String fromid;
    public int fromtype;
    public int giftFee;
    public String giftName;
    public int giftNo;
    public String message;
    /**
     * resultCode is text while returnCode is an int, so the two are kept as separate fields.
     */
    public String resultCode;
    public int returnCode;
    public String returnMsg;
    public int rewardId;
    public String rewardMsgContent;
    public String rewardMsgPicURL;
    public int rewardNum;
    public int totalFee;

    public User touser;
    public String tradeNo;
}
