/*
 * Holds one user's pay-related figures: star-coin amounts for recharge, balance, consumption,
 * withdrawal, rewards and in-app purchase, plus level data and two timestamps. It can be handed
 * between Android components as a Parcelable. writeToParcel flattens the fields in a fixed order,
 * and CREATOR rebuilds an instance through the Parcel constructor, which reads them back in that
 * same order. The two lists must stay aligned field for field. Getters and setters only read and
 * write the fields.
 */
package com.mivator.live.entity;

import android.databinding.BaseObservable;
import android.os.Parcel;
import android.os.Parcelable;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * 这个实体类主要是描述用户或者其他身份业务中有关付费的信息类
 */
public class UserPayInfoEntity extends BaseObservable implements Parcelable, IEntity {
    /**
     * Android's Parcelable contract looks up this public static field by name to rebuild objects,
     * so it must keep this exact name and stay static.
     */
    public static final Parcelable.Creator<UserPayInfoEntity> CREATOR = new Parcelable.Creator<UserPayInfoEntity>() {
        @Override
        public UserPayInfoEntity createFromParcel(Parcel parcel) {
            // Delegates to the protected constructor, which reads fields in the order
            // writeToParcel wrote them.
            return new UserPayInfoEntity(parcel);
        }

        @Override
        public UserPayInfoEntity[] newArray(int size) {
            // Returns an array of the requested length filled with nulls; the framework fills the
            // slots when it unparcels an array of these entities.
            return new UserPayInfoEntity[size];
        }
    };
    //用户id
    private String userid;
    //充值性星币
    private int rechargeFee;
    //余额
    private int balanceFee;
    //消费性星币
    private int consumeFee;
    //提现性星币
    private int withdrawFee;
    //提现申请中星币
    private int withdrawReqFee;
    //收到打赏星币
    private int rewardReceiveFee;
    //送出打赏星币
    private int rewardConsumeFee;
    //微信充值星币
    private int wxRechargeFee;
    //总收入
    private int totalReceiveFee;
    private int flag;
    private String upgradeDesc;
    //下一级等级所需要的经验值
    private int nextLevelFee;
    private int consumeLevel;
    //等级名称
    private String consumeLevelName;
    private long addtime;
    private long updatetime;
    //Itune内购充值星币；
    private int iapRechargeFee;

    /**
     * Leaves every int and long at 0 and every String at null until a setter is called.
     */
    public UserPayInfoEntity() {
    }

    /**
     * A Parcel carries no field names, only a stream of values, so these reads must match
     * writeToParcel in order and type exactly. For example, if a new int were written right after
     * userid but not read here, rechargeFee would receive that value and every later field would
     * shift by one.
     */
    protected UserPayInfoEntity(Parcel parcel) {
        userid = parcel.readString();
        rechargeFee = parcel.readInt();
        balanceFee = parcel.readInt();
        consumeFee = parcel.readInt();
        withdrawFee = parcel.readInt();
        withdrawReqFee = parcel.readInt();
        rewardReceiveFee = parcel.readInt();
        rewardConsumeFee = parcel.readInt();
        wxRechargeFee = parcel.readInt();
        totalReceiveFee = parcel.readInt();
        flag = parcel.readInt();
        // upgradeDesc is a String between ints, so it needs readString here and writeString on the
        // write side; mixing them up misaligns every field after it.
        upgradeDesc = parcel.readString();
        nextLevelFee = parcel.readInt();
        consumeLevel = parcel.readInt();
        consumeLevelName = parcel.readString();
        // addtime and updatetime are longs and must be read with readLong; readInt would consume
        // only part of each value and corrupt the fields that follow.
        addtime = parcel.readLong();
        updatetime = parcel.readLong();
        iapRechargeFee = parcel.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor or other special object.
        return 0;
    }

    public long getAddtime() {
        return addtime;
    }

    public int getBalanceFee() {
        return balanceFee;
    }

    public int getConsumeFee() {
        return consumeFee;
    }

    public int getConsumeLevel() {
        return consumeLevel;
    }

    public String getConsumeLevelName() {
        return consumeLevelName;
    }

    public int getFlag() {
        return flag;
    }

    public int getIapRechargeFee() {
        return iapRechargeFee;
    }

    public int getNextLevelFee() {
        return nextLevelFee;
    }

    public int getRechargeFee() {
        return rechargeFee;
    }

    public int getRewardConsumeFee() {
        return rewardConsumeFee;
    }

    public int getRewardReceiveFee() {
        return rewardReceiveFee;
    }

    public int getTotalReceiveFee() {
        return totalReceiveFee;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public String getUpgradeDesc() {
        return upgradeDesc;
    }

    public String getUserid() {
        return userid;
    }

    public int getWithdrawFee() {
        return withdrawFee;
    }

    public int getWithdrawReqFee() {
        return withdrawReqFee;
    }

    public int getWxRechargeFee() {
        return wxRechargeFee;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public void setBalanceFee(int balanceFee) {
        this.balanceFee = balanceFee;
    }

    public void setConsumeFee(int consumeFee) {
        this.consumeFee = consumeFee;
    }

    public void setConsumeLevel(int consumeLevel) {
        this.consumeLevel = consumeLevel;
    }

    public void setConsumeLevelName(String consumeLevelName) {
        this.consumeLevelName = consumeLevelName;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setIapRechargeFee(int iapRechargeFee) {
        this.iapRechargeFee = iapRechargeFee;
    }

    public void setNextLevelFee(int nextLevelFee) {
        this.nextLevelFee = nextLevelFee;
    }

    public void setRechargeFee(int rechargeFee) {
        this.rechargeFee = rechargeFee;
    }

    public void setRewardConsumeFee(int rewardConsumeFee) {
        this.rewardConsumeFee = rewardConsumeFee;
    }

    public void setRewardReceiveFee(int rewardReceiveFee) {
        this.rewardReceiveFee = rewardReceiveFee;
    }

    public void setTotalReceiveFee(int totalReceiveFee) {
        this.totalReceiveFee = totalReceiveFee;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public void setUpgradeDesc(String upgradeDesc) {
        this.upgradeDesc = upgradeDesc;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setWithdrawFee(int withdrawFee) {
        this.withdrawFee = withdrawFee;
    }

    public void setWithdrawReqFee(int withdrawReqFee) {
        this.withdrawReqFee = withdrawReqFee;
    }

    public void setWxRechargeFee(int wxRechargeFee) {
        this.wxRechargeFee = wxRechargeFee;
    }

    @Override
    public String toString() {
        // Wraps the three String fields in single quotes, so a null String appears as 'null';
        // numeric fields are printed bare.
        return "UserPayInfoEntity{" +
                "userid='" + userid + '\'' +
                ", rechargeFee=" + rechargeFee +
                ", balanceFee=" + balanceFee +
                ", consumeFee=" + consumeFee +
                ", withdrawFee=" + withdrawFee +
                ", withdrawReqFee=" + withdrawReqFee +
                ", rewardReceiveFee=" + rewardReceiveFee +
                ", rewardConsumeFee=" + rewardConsumeFee +
                ", wxRechargeFee=" + wxRechargeFee +
                ", totalReceiveFee=" + totalReceiveFee +
                ", flag=" + flag +
                ", upgradeDesc='" + upgradeDesc + '\'' +
                ", nextLevelFee=" + nextLevelFee +
                ", consumeLevel=" + consumeLevel +
                ", consumeLevelName='" + consumeLevelName + '\'' +
                ", addtime=" + addtime +
                ", updatetime=" + updatetime +
                ", iapRechargeFee=" + iapRechargeFee +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The flags argument is not used; every field is written unconditionally. The order here
        // must match the Parcel constructor, and writeString accepts a null userid, which
        // readString returns as null.
        parcel.writeString(userid);
        parcel.writeInt(rechargeFee);
        parcel.writeInt(balanceFee);
        parcel.writeInt(consumeFee);
        parcel.writeInt(withdrawFee);
        parcel.writeInt(withdrawReqFee);
        parcel.writeInt(rewardReceiveFee);
        parcel.writeInt(rewardConsumeFee);
        parcel.writeInt(wxRechargeFee);
        parcel.writeInt(totalReceiveFee);
        parcel.writeInt(flag);
        parcel.writeString(upgradeDesc);
        parcel.writeInt(nextLevelFee);
        parcel.writeInt(consumeLevel);
        parcel.writeString(consumeLevelName);
        parcel.writeLong(addtime);
        parcel.writeLong(updatetime);
        // iapRechargeFee is the last value in the stream; a new field is added most easily by
        // appending it here and at the end of the constructor together.
        parcel.writeInt(iapRechargeFee);
    }
}
