/*
 * ORMLite row for one reward inside a private message, also observable for data binding. The base
 * constructor copies the common fields from a RewardEntity and turns null numbers into 0. The
 * PayRewardEntity constructor runs the base one first, then adds expiry, reply and gift-picture
 * fields. Each row points to its MessageTable through a foreign column.
 */
package com.mivator.main_message.DB.table;

import android.databinding.BaseObservable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.mivator.heartbeat.entity.PayRewardEntity;
import com.mivator.heartbeat.entity.RewardEntity;

import java.util.Date;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * 私信里的打赏记录
 */
@DatabaseTable
public class RewardTable extends BaseObservable implements IEntity {
    /**
     * gid, not id, is the table key: it is generated on insert, while id keeps the reward record
     * id copied from the entity.
     */
    @DatabaseField(generatedId = true)
    public int gid;
    @DatabaseField
    public int id;//打赏记录id
    @DatabaseField
    public String fromuserid;//打赏人ID
    @DatabaseField
    public String touserid;//被打赏者ID
    @DatabaseField
    public int totalFee;//支付金额
    @DatabaseField
    public int rewardStatus;//打赏状态
    @DatabaseField
    public String message;//打赏留言
    @DatabaseField
    public Date expires;//过期时间
    @DatabaseField
    public String expiresTips;//过期的tips
    @DatabaseField
    public String rewardMsgContent;//回复内容
    @DatabaseField
    public String rewardMsgPicURL;//回复内容图片的url
    @DatabaseField
    public String tips;
    @DatabaseField
    public String giftPicUrl;
    @DatabaseField
    public int giftNo;
    @DatabaseField
    public String giftName;
    @DatabaseField
    public int rewardNum;
    /**
     * The message whose rewards collection holds this row.
     */
    @DatabaseField(foreign = true)
    public transient MessageTable messageTable;

    public RewardTable() {
    }

    public RewardTable(PayRewardEntity reward) {
        // The cast makes this() resolve to the RewardEntity constructor rather than to this
        // constructor itself.
        this((RewardEntity) reward);
        this.expires = reward.getExpires();
        this.expiresTips = reward.getExpiresTips();
        this.rewardMsgContent = reward.getRewardMsgContent();
        this.rewardMsgPicURL = reward.getRewardMsgPicURL();
        this.giftPicUrl = reward.getGiftPicUrl();
    }

    public RewardTable(RewardEntity reward) {
        // Unboxing a null Integer would throw, so a missing id, fee or status becomes 0. For
        // example, a null getTotalFee() leaves totalFee at 0. Neither constructor sets giftNo,
        // giftName or rewardNum.
        this.id = reward.getId() == null ? 0 : reward.getId();
        this.fromuserid = reward.getFromuserid();
        this.touserid = reward.getTouserid();
        this.totalFee = reward.getTotalFee() == null ? 0 : reward.getTotalFee();
        this.rewardStatus = reward.getRewardStatus() == null ? 0 : reward.getRewardStatus();
        this.message = reward.getMessage();
        this.tips = reward.getTips();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    public int getRewardStatus() {
        return rewardStatus;
    }

    public void setRewardStatus(int rewardStatus) {
        this.rewardStatus = rewardStatus;
        // Only the status setter notifies binding observers, using the fixed property id 204; the
        // other setters change values without a notification.
        notifyPropertyChanged(204);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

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

    public void setRewardMsgContent(String rewardMsgContent) {
        this.rewardMsgContent = rewardMsgContent;
    }

    public void setRewardMsgPicURL(String rewardMsgPicURL) {
        this.rewardMsgPicURL = rewardMsgPicURL;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getGiftPicUrl() {
        return giftPicUrl;
    }

    public void setGiftPicUrl(String giftPicUrl) {
        this.giftPicUrl = giftPicUrl;
    }

    public int getGiftNo() {
        return giftNo;
    }

    public void setGiftNo(int giftNo) {
        this.giftNo = giftNo;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }
}
