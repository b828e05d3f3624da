/*
 * Caches reward records through ORMLite, built from either a PayReward or a Reward. The row key is
 * gid, which the database generates. The id copied from the source is therefore an ordinary
 * column, and the mapping itself does not keep two rows from sharing one id. The two constructors
 * fill overlapping field sets: the PayReward one adds the expiry and reply-content fields, and the
 * Reward one adds tips.
 */
package com.mivator.service.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.mivator.service.model.vo.reward.PayReward;
import com.mivator.service.model.vo.reward.Reward;

import java.util.Date;

@DatabaseTable
public class RewardTable {
    /**
     * The database assigns this on insert; until then the object holds the int default 0.
     */
    @DatabaseField(generatedId = true)
    public int gid;//assist primary key
    /**
     * Copied from the source reward but not a key, so lookups by reward id must query this column
     * explicitly.
     */
    @DatabaseField
    public Integer id;//打赏记录id
    @DatabaseField
    public String fromuserid;//打赏人ID

    @DatabaseField
    public String touserid;//被打赏者ID
    @DatabaseField
    public String orderNo;//订单号&交易号
    @DatabaseField
    public Integer totalFee;//支付金额
    @DatabaseField
    public Integer payType;//支付方式
    @DatabaseField
    public Integer rewardSourceType;//打赏来源
    @DatabaseField
    public Long rewardSourceId;//打赏来源id
    @DatabaseField
    public Integer rewardStatus;//打赏状态
    @DatabaseField
    public String message;//打赏留言
    @DatabaseField
    public String memo;//打赏备注
    @DatabaseField
    public Date addTime;//创建时间
    @DatabaseField
    public Date acceptTime;//接收时间
    @DatabaseField
    public Date updateTime;//更新时间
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

    public RewardTable() {
    }

    /**
     * Fills expires, expiresTips, rewardMsgContent and rewardMsgPicURL, which the Reward
     * constructor leaves null; tips stays null here.
     */
    public RewardTable(PayReward reward) {
        this.id = reward.getId();
        this.fromuserid = reward.getFromuserid();
        this.touserid = reward.getTouserid();
        this.orderNo = reward.getOrderNo();
        this.totalFee = reward.getTotalFee();
        this.payType = reward.getPayType();
        this.rewardSourceType = reward.getRewardSourceType();
        this.rewardSourceId = reward.getRewardSourceId();
        this.rewardStatus = reward.getRewardStatus();
        this.message = reward.getMessage();
        this.memo = reward.getMemo();
        this.addTime = reward.getAddTime();
        this.acceptTime = reward.getAcceptTime();
        this.updateTime = reward.getUpdateTime();
        this.expires = reward.getExpires();
        this.expiresTips = reward.getExpiresTips();
        this.rewardMsgContent = reward.getRewardMsgContent();
        this.rewardMsgPicURL = reward.getRewardMsgPicURL();
    }

    /**
     * Only this constructor sets tips; the expiry and reply-content fields stay null.
     */
    public RewardTable(Reward reward) {
        this.id = reward.getId();
        this.fromuserid = reward.getFromuserid();
        this.touserid = reward.getTouserid();
        this.orderNo = reward.getOrderNo();
        this.totalFee = reward.getTotalFee();
        this.payType = reward.getPayType();
        this.rewardSourceType = reward.getRewardSourceType();
        this.rewardSourceId = reward.getRewardSourceId();
        this.rewardStatus = reward.getRewardStatus();
        this.message = reward.getMessage();
        this.memo = reward.getMemo();
        this.addTime = reward.getAddTime();
        this.acceptTime = reward.getAcceptTime();
        this.updateTime = reward.getUpdateTime();
        this.tips = reward.getTips();
    }
}
