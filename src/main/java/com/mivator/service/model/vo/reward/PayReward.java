/*
 * Extends a Reward with display data: two DynamicData objects, a Post, an expiry date, and three
 * text fields for the expiry tip and the reward message. An instance can be built empty, copied
 * from another Reward through its setters, or filled from a RewardTable row, whose fields it reads
 * directly. Among the constructors, only the table one sets expires, expiresTips and the two
 * message fields. The Reward copy leaves those fields, and dynamic, expr, work, fromUser, toUser
 * and tips, null. toString lists only the fields that are not null.
 */
package com.mivator.service.model.vo.reward;

import com.mivator.service.database.table.RewardTable;
import com.mivator.service.model.entity.Post;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.vo.dynamic.DynamicData;

import java.util.Date;

public class PayReward extends Reward{

	/**
	 * A fixed serialization id keeps serialized instances readable after compatible edits, and
	 * changing it makes older serialized forms fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -5117444297987799544L;

	/**
	 * These fields are package-private, so code in the same package can read and assign them
	 * without the accessors.
	 */
	DynamicData dynamic;
	DynamicData expr;
	Post work;
    Date expires;

    String expiresTips; 		//打赏过期提示语
    String rewardMsgContent; 		//赏赐消息内容
    String rewardMsgPicURL; 		//赏赐消息图片地址
    
    /**
     * Needed because declaring the other constructors removes the implicit no-arg one, and every
     * field here starts null.
     */
    public PayReward(){}
    
  	/**
  	 * Reads r through its getters, so r must not be null. The related User objects, tips and every
  	 * PayReward-only field are left null.
  	 */
  	public PayReward(Reward r){
  		this.setId(r.getId());
  		this.setAcceptTime(r.getAcceptTime());
  		this.setAddTime(r.getAddTime());
  		this.setUpdateTime(r.getUpdateTime());
  		this.setFromuserid(r.getFromuserid());
  		this.setTouserid(r.getTouserid());
  		this.setPayType(r.getPayType());
  		this.setRewardSourceType(r.getRewardSourceType());
  		this.setRewardSourceId(r.getRewardSourceId());
  		this.setRewardStatus(r.getRewardStatus());
  		this.setOrderNo(r.getOrderNo());
  		this.setTotalFee(r.getTotalFee());
  		this.setMessage(r.getMessage());
  		this.setMemo(r.getMemo());
  		this.setAddTime(r.getAddTime());
  	}

  	/**
  	 * Assigns the inherited fields directly, which needs them visible from this class, and table
  	 * must not be null.
  	 */
  	public PayReward(RewardTable table){
		this.id=table.id;
		this.fromuserid=table.fromuserid;
		this.touserid=table.touserid;
		this.orderNo=table.orderNo;
		this.totalFee=table.totalFee;
		this.payType=table.payType;
		this.rewardSourceType=table.rewardSourceType;
		this.rewardSourceId=table.rewardSourceId;
		this.rewardStatus=table.rewardStatus;
		this.message=table.message;
		this.memo=table.memo;
		this.addTime=table.addTime;
		this.acceptTime=table.acceptTime;
		this.updateTime=table.updateTime;
		this.expires=table.expires;
		this.expiresTips=table.expiresTips;
		this.rewardMsgContent=table.rewardMsgContent;
		this.rewardMsgPicURL=table.rewardMsgPicURL;
	}
    
    /**
     * The fromUser, toUser and tips overrides only read and write the inherited fields and add no
     * logic of their own.
     */
    @Override
	public User getFromUser() {
		return fromUser;
	}


	@Override
	public void setFromUser(User fromUser) {
		this.fromUser = fromUser;
	}


	@Override
	public User getToUser() {
		return toUser;
	}


	@Override
	public void setToUser(User toUser) {
		this.toUser = toUser;
	}


	@Override
	public String getTips() {
		return tips;
	}


	@Override
	public void setTips(String tips) {
		this.tips = tips;
	}


	

	/**
	 * Outside setExpires, only the RewardTable constructor fills this, so a PayReward built from a
	 * Reward returns null here.
	 */
	public Date getExpires() {
		return expires;
	}


	public void setExpires(Date expires) {
		this.expires = expires;
	}


	public String getExpiresTips() {
		return expiresTips;
	}


	public void setExpiresTips(String expiresTips) {
		this.expiresTips = expiresTips;
	}


	public DynamicData getDynamic() {
		return dynamic;
	}


	public void setDynamic(DynamicData dynamic) {
		this.dynamic = dynamic;
	}


	public Post getWork() {
		return work;
	}


	public void setWork(Post work) {
		this.work = work;
	}


	public DynamicData getExpr() {
		return expr;
	}


	public void setExpr(DynamicData expr) {
		this.expr = expr;
	}
	
	
  	public String getRewardMsgContent() {
		return rewardMsgContent;
	}


	public void setRewardMsgContent(String rewardMsgContent) {
		this.rewardMsgContent = rewardMsgContent;
	}


	public String getRewardMsgPicURL() {
		return rewardMsgPicURL;
	}


	public void setRewardMsgPicURL(String rewardMsgPicURL) {
		this.rewardMsgPicURL = rewardMsgPicURL;
	}


	/**
	 * Each non-null field is printed followed by a comma and space, except rewardMsgPicURL, which
	 * comes last with no separator. For example, if only id 5 is set, the result is "PayReward
	 * [id=5, ]", and if nothing is set, it is "PayReward []".
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("PayReward [");
		if (id != null)
			builder.append("id=").append(id).append(", ");
		if (fromuserid != null)
			builder.append("fromuserid=").append(fromuserid).append(", ");
		if (touserid != null)
			builder.append("touserid=").append(touserid).append(", ");
		if (orderNo != null)
			builder.append("orderNo=").append(orderNo).append(", ");
		if (totalFee != null)
			builder.append("totalFee=").append(totalFee).append(", ");
		if (payType != null)
			builder.append("payType=").append(payType).append(", ");
		if (rewardSourceType != null)
			builder.append("rewardSourceType=").append(rewardSourceType)
					.append(", ");
		if (rewardSourceId != null)
			builder.append("rewardSourceId=").append(rewardSourceId)
					.append(", ");
		if (rewardStatus != null)
			builder.append("rewardStatus=").append(rewardStatus).append(", ");
		if (message != null)
			builder.append("message=").append(message).append(", ");
		if (memo != null)
			builder.append("memo=").append(memo).append(", ");
		if (addTime != null)
			builder.append("addTime=").append(addTime).append(", ");
		if (acceptTime != null)
			builder.append("acceptTime=").append(acceptTime).append(", ");
		if (updateTime != null)
			builder.append("updateTime=").append(updateTime).append(", ");
		if (fromUser != null)
			builder.append("fromUser=").append(fromUser).append(", ");
		if (toUser != null)
			builder.append("toUser=").append(toUser).append(", ");
		if (tips != null)
			builder.append("tips=").append(tips).append(", ");
		if (expires != null)
			builder.append("expires=").append(expires).append(", ");
		if (expiresTips != null)
			builder.append("expiresTips=").append(expiresTips).append(", ");
		if (dynamic != null)
			builder.append("dynamic=").append(dynamic).append(", ");
		if (expr != null)
			builder.append("expr=").append(expr).append(", ");
		if (work != null)
			builder.append("work=").append(work).append(", ");
		if (rewardMsgContent != null)
			builder.append("rewardMsgContent=").append(rewardMsgContent)
					.append(", ");
		if (rewardMsgPicURL != null)
			builder.append("rewardMsgPicURL=").append(rewardMsgPicURL);
		builder.append("]");
		return builder.toString();
	}
	
	
	

	



	
}
