/*
 * Result of the trade validation call, filled from the response's data object by TransNoResponse.
 * toString reports only the reward and sender fields, with labels run together, e.g. "[rewardId] =
 * 5[rewardMsgPicURL] = null..." and so on. tradeNo, resultCode, availableAmount and the return
 * fields are left out.
 */
package com.mivator.wxpay_pre.recharge.entity;

import com.mivator.login.model.entity.User;

import main.mmwork.com.mmworklib.utils.IEntity;

public class PTransNoEntity implements IEntity {
    public int availableAmount;
    public int resultCode;
    public String tradeNo;

    public int rewardId;
    public int returnCode;
    public String returnMsg;
    public int totalFee;
    public String rewardMsgPicURL;
    public String rewardMsgContent;
    public String message;
    public User touser;
    public String fromid;
    public int fromtype;

    @Override
    public String toString() {
        return "[rewardId] = " + rewardId + "[rewardMsgPicURL] = " + rewardMsgPicURL + "[totalFee " +
                "] = " + totalFee + "[rewardMsgContent] = " + rewardMsgContent + "[message] = " + message
                + "[fromtype] = " + fromtype + "[fromid] = " + fromid;
    }
}
