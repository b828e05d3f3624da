/*
 * Holds a user's relationship and activity counters (follows, fans, recommendations and so on) as
 * a parcelable object. It is filled from a database row through copyFrom, from a UserCounter
 * entity, or from a Parcel. writeToParcel writes the same ten fields in the order the Parcel
 * constructor reads them.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.database.table.ContactCounterTable;
import com.mivator.service.model.entity.UserCounter;

import java.util.Date;

public class ContactCounterModel implements Parcelable {

    public Integer id;
    public String userid;
    /**
     * 关注人数
     */
    public Integer followcount;

    /**
     * 粉丝数
     */
    public Integer fanscount;

    /**
     * 推荐数
     */
    public Integer recommendcount;

    /**
     * 双向关注的人数
     */
    public Integer bifollowcount;

    /**
     * 喜欢的人数
     */
    public Integer affectcount;
    public Integer supportCount;

    /**
     * 推荐数据
     */
    public Integer myrecommendtalendcount;

    /**
     * 系统时间
     */
    public Date systitme;

    /**
     * Leaves all fields null for the caller to fill.
     */
    public ContactCounterModel() {
    }
    
    /**
     * Delegates to copyFrom, so a null row throws NullPointerException.
     */
    public ContactCounterModel(ContactCounterTable tb) {
        copyFrom(tb);
    }

    /**
     * Maps getters whose names differ from the fields: getMyRecommendTalentCount fills
     * myrecommendtalendcount and getSystime fills systitme. A null counter throws
     * NullPointerException.
     */
    public ContactCounterModel(UserCounter counter) {
        this.id = counter.getId();
        this.userid = counter.getUserid();
        this.followcount = counter.getFollowcount();
        this.fanscount = counter.getFanscount();
        this.recommendcount = counter.getRecommendcount();
        this.bifollowcount = counter.getBifollowcount();
        this.affectcount = counter.getAffectcount();
        this.supportCount = counter.getSupportCount();
        this.myrecommendtalendcount = counter.getMyRecommendTalentCount();
        this.systitme = counter.getSystime();
    }

    /**
     * Each counter is boxed and read with readValue, so a null count stays null instead of
     * becoming 0.
     */
    public ContactCounterModel(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        userid = in.readString();
        followcount = (Integer) in.readValue(Integer.class.getClassLoader());
        fanscount = (Integer) in.readValue(Integer.class.getClassLoader());
        recommendcount = (Integer) in.readValue(Integer.class.getClassLoader());
        bifollowcount = (Integer) in.readValue(Integer.class.getClassLoader());
        affectcount = (Integer) in.readValue(Integer.class.getClassLoader());
        supportCount = (Integer) in.readValue(Integer.class.getClassLoader());
        myrecommendtalendcount = (Integer) in.readValue(Integer.class.getClassLoader());
        systitme = (Date) in.readValue(Date.class.getClassLoader());
    }

    /**
     * Overwrites every field from the row, copying nulls too, so it can refresh an existing model
     * in place. None of the model's earlier values remain afterwards.
     */
    public void copyFrom(ContactCounterTable tb) {
        this.id = tb.id;
        this.userid = tb.userid;
        this.followcount = tb.followcount;
        this.fanscount = tb.fanscount;
        this.recommendcount = tb.recommendcount;
        this.bifollowcount = tb.bifollowcount;
        this.affectcount = tb.affectcount;
        this.supportCount = tb.supportCount;
        this.myrecommendtalendcount = tb.myrecommendtalendcount;
        this.systitme = tb.systitme;
    }

    /**
     * No file descriptors are written, so this is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the Parcel constructor's order; systitme goes last through writeValue as a
     * serialized Date.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(userid);
        dest.writeValue(followcount);
        dest.writeValue(fanscount);
        dest.writeValue(recommendcount);
        dest.writeValue(bifollowcount);
        dest.writeValue(affectcount);
        dest.writeValue(supportCount);
        dest.writeValue(myrecommendtalendcount);
        dest.writeValue(systitme);
    }

    public static final Creator<ContactCounterModel> CREATOR = new Creator<ContactCounterModel>() {
        public ContactCounterModel createFromParcel(Parcel in) {
            return new ContactCounterModel(in);
        }

        public ContactCounterModel[] newArray(int size) {
            return new ContactCounterModel[size];
        }
    };
}
