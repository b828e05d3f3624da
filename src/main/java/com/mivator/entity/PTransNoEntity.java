/*
 * Serializable record of a payment result that PayController.notifyPayResult passes to its
 * listener.
 */
package com.mivator.entity;

import com.mivator.service.model.entity.User;

import java.io.Serializable;

public class PTransNoEntity  implements Serializable {
	public int returnCode;
	public String returnMsg;
	public String tradeNo;
	public int resultCode;
	public User touser;
	public int availableAmount;
	public int totalFee;
	public String message;
	public int rewardId;
	public String rewardMsgPicURL;
	public String rewardMsgContent;
	public int fromtype;
	public String fromid;
	@Override
	public String toString() {
		// Only seven fields are printed, joined without separators, e.g. rewardId 3 and totalFee
		// 100 give "[rewardId] = 3[rewardMsgPicURL] = null[totalFee ] = 100...".
		return "[rewardId] = "+rewardId+"[rewardMsgPicURL] = "+rewardMsgPicURL+
		"[totalFee ] = "+totalFee+ "[rewardMsgContent] = "+rewardMsgContent+
		"[message] = "+message+ 
		"[fromtype] = "+fromtype+ 
		"[fromid] = "+fromid;
	}
}
