/*
 * Extends a reward record with payment extras: an expiry Date and its tip text, two
 * DynamicDataEntity references, a PostEntity, reward message text and picture address, and a gift
 * picture address. An instance is built either empty or from an existing RewardEntity, whose base
 * fields are copied across through setters. The from-user, to-user and tips accessors are
 * overridden to read and write the inherited fields directly. toString prints each non-null field
 * by name.
 */
package com.mivator.heartbeat.entity;

import com.mivator.login.model.entity.User;

import java.util.Date;

public class PayRewardEntity extends RewardEntity {

    /**
     * Fixes the serialization version; changing it makes instances serialized before the change
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -5117444297987799544L;

    /**
     * java.util.Date is mutable and getExpires returns this same instance, so changing the
     * returned Date changes the stored expiry.
     */
    Date expires;//打赏过期时间
    String expiresTips;
    DynamicDataEntity dynamic;
    DynamicDataEntity expr;
    PostEntity work;

    String rewardMsgContent;
    String rewardMsgPicURL;
    String giftPicUrl;//礼物图片url

    public DynamicDataEntity getDynamic() {
        return dynamic;
    }

    public Date getExpires() {
        return expires;
    }

    public String getExpiresTips() {
        return expiresTips;
    }

    public DynamicDataEntity getExpr() {
        return expr;
    }

    /**
     * Reads the inherited fromUser field directly, the same field toString prints.
     */
    @Override
    public User getFromUser() {
        return fromUser;
    }

    public String getGiftPicUrl() {
        return giftPicUrl;
    }

    public String getRewardMsgContent() {
        return rewardMsgContent;
    }

    public String getRewardMsgPicURL() {
        return rewardMsgPicURL;
    }

    @Override
    public String getTips() {
        return tips;
    }

    @Override
    public User getToUser() {
        return toUser;
    }

    public PostEntity getWork() {
        return work;
    }

    public void setDynamic(DynamicDataEntity dynamic) {
        this.dynamic = dynamic;
    }

    /**
     * Stores the given Date reference itself, so later changes made by the caller show in
     * getExpires and toString.
     */
    public void setExpires(Date expires) {
        this.expires = expires;
    }

    public void setExpiresTips(String expiresTips) {
        this.expiresTips = expiresTips;
    }

    public void setExpr(DynamicDataEntity expr) {
        this.expr = expr;
    }


    @Override
    public void setFromUser(User fromUser) {
        this.fromUser = fromUser;
    }

    public void setGiftPicUrl(String giftPicUrl) {
        this.giftPicUrl = giftPicUrl;
    }

    public void setRewardMsgContent(String rewardMsgContent) {
        this.rewardMsgContent = rewardMsgContent;
    }

    public void setRewardMsgPicURL(String rewardMsgPicURL) {
        this.rewardMsgPicURL = rewardMsgPicURL;
    }

    @Override
    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public void setToUser(User toUser) {
        this.toUser = toUser;
    }

    public void setWork(PostEntity work) {
        this.work = work;
    }

    public PayRewardEntity() {
    }

    /**
     * Copies the base reward fields one by one through setters, so rewardEntity must be non-null
     * or the first getter throws NullPointerException. fromUser, toUser and tips are not copied,
     * and every field declared in this class stays null until set.
     */
    public PayRewardEntity(RewardEntity rewardEntity) {
        setId(rewardEntity.getId());
        setAcceptTime(rewardEntity.getAcceptTime());
        setAddTime(rewardEntity.getAddTime());
        setUpdateTime(rewardEntity.getUpdateTime());
        setFromuserid(rewardEntity.getFromuserid());
        setTouserid(rewardEntity.getTouserid());
        setPayType(rewardEntity.getPayType());
        setRewardSourceType(rewardEntity.getRewardSourceType());
        setRewardSourceId(rewardEntity.getRewardSourceId());
        setRewardStatus(rewardEntity.getRewardStatus());
        setOrderNo(rewardEntity.getOrderNo());
        setTotalFee(rewardEntity.getTotalFee());
        setMessage(rewardEntity.getMessage());
        setMemo(rewardEntity.getMemo());
        setAddTime(rewardEntity.getAddTime());
    }

    @Override
    public String toString() {
        // Appends each non-null field as name=value followed by ", " and skips null ones;
        // rewardMsgPicURL comes last and gets no separator.
        StringBuilder builder = new StringBuilder();
        builder.append("PayReward [");
        if (id != null) builder.append("id=").append(id).append(", ");
        if (fromuserid != null) builder.append("fromuserid=").append(fromuserid).append(", ");
        if (touserid != null) builder.append("touserid=").append(touserid).append(", ");
        if (orderNo != null) builder.append("orderNo=").append(orderNo).append(", ");
        if (totalFee != null) builder.append("totalFee=").append(totalFee).append(", ");
        if (payType != null) builder.append("payType=").append(payType).append(", ");
        if (rewardSourceType != null) builder.append("rewardSourceType=").append(rewardSourceType).append(", ");
        if (rewardSourceId != null) builder.append("rewardSourceId=").append(rewardSourceId).append(", ");
        if (rewardStatus != null) builder.append("rewardStatus=").append(rewardStatus).append(", ");
        if (message != null) builder.append("message=").append(message).append(", ");
        if (memo != null) builder.append("memo=").append(memo).append(", ");
        if (addTime != null) builder.append("addTime=").append(addTime).append(", ");
        if (acceptTime != null) builder.append("acceptTime=").append(acceptTime).append(", ");
        if (updateTime != null) builder.append("updateTime=").append(updateTime).append(", ");
        if (fromUser != null) builder.append("fromUser=").append(fromUser).append(", ");
        if (toUser != null) builder.append("toUser=").append(toUser).append(", ");
        if (tips != null) builder.append("tips=").append(tips).append(", ");
        if (expires != null) builder.append("expires=").append(expires).append(", ");
        if (expiresTips != null) builder.append("expiresTips=").append(expiresTips).append(", ");
        if (dynamic != null) builder.append("dynamic=").append(dynamic).append(", ");
        if (expr != null) builder.append("expr=").append(expr).append(", ");
        if (work != null) builder.append("work=").append(work).append(", ");
        if (rewardMsgContent != null) builder.append("rewardMsgContent=").append(rewardMsgContent).append(", ");
        // Example: with only id 7 and orderNo "A1" set, the result is "PayReward [id=7,
        // orderNo=A1, ]", because the separator after orderNo stays when rewardMsgPicURL is null.
        if (rewardMsgPicURL != null) builder.append("rewardMsgPicURL=").append(rewardMsgPicURL);
        builder.append("]");
        return builder.toString();
    }
}
