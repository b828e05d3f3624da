/*
 * Caches one warranty listing as a Parcelable with twenty public fields, copied from a Warranty
 * through copyFrom or restored from a Parcel. Every field is a boxed Integer or a String, so any
 * of them may be null. Integers travel through writeValue and readValue, Strings through
 * writeString and readString. The Parcel constructor and writeToParcel list the fields in one
 * shared order, and that order must stay identical on both sides when a field is added or moved.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.vo.warranty.Warranty;

/**
 * Warranty 数据缓存实体
 */
public class WarrantyModel implements Parcelable {
    public Integer id;           //':int, --id
    public String coverPath;    //':string, --封面
    public Integer star;         //':int, --星
    public Integer isMivator;    //':int, --0|1是否星云平台用户
    public String userid;        //':string, --发布人id
    public String nickname;      //':string, --发布人昵称
    public Integer verified;     //':int, --发布人是否已验证
    public Integer payUser;      //':int, --是否历史交易用户 1：是 0否
    public Integer lid;          //':int, --话题领域id
    public String title;         //':string, --名称
    public Integer isMianyi;     //':int,--是否是星云0担保
    public Integer price;        //':int,--0|金额
    public String priceShow;    //':string,--金额展示文字
    public Integer xyPrice;      //':int,--星云折扣价格0|金额
    public String xyPriceShow;  //':string,--星云折扣金额文字
    public String province;      //':string,--省
    public Integer provinceid;   //':int,--省id
    public String city;          //':string, --市
    public Integer cityid;       //':int,--市id
    public Integer vob;          //,-- 置顶权重

    /**
     * Leaves every field null until it is set directly or through copyFrom.
     */
    public WarrantyModel() {
    }

    /**
     * All values come from copyFrom. w must not be null, because copyFrom calls its getters
     * directly.
     */
    public WarrantyModel(Warranty w) {
        copyFrom(w);
    }

    /**
     * Reads the twenty fields in the order writeToParcel writes them. For example, coverPath is
     * the second item and star the third, and a mismatch at any position shifts every field read
     * after it.
     */
    public WarrantyModel(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        coverPath = in.readString();
        star = (Integer) in.readValue(Integer.class.getClassLoader());
        isMivator = (Integer) in.readValue(Integer.class.getClassLoader());
        userid = in.readString();
        nickname = in.readString();
        verified = (Integer) in.readValue(Integer.class.getClassLoader());
        payUser = (Integer) in.readValue(Integer.class.getClassLoader());
        lid = (Integer) in.readValue(Integer.class.getClassLoader());
        title = in.readString();
        isMianyi = (Integer) in.readValue(Integer.class.getClassLoader());
        price = (Integer) in.readValue(Integer.class.getClassLoader());
        priceShow = in.readString();
        xyPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        xyPriceShow = in.readString();
        province = in.readString();
        provinceid = (Integer) in.readValue(Integer.class.getClassLoader());
        city = in.readString();
        cityid = (Integer) in.readValue(Integer.class.getClassLoader());
        vob = (Integer) in.readValue(Integer.class.getClassLoader());

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Integer fields use writeValue so that nulls are kept. writeInt would need unboxing and would
     * throw on a null Integer.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.coverPath);
        dest.writeValue(this.star);
        dest.writeValue(this.isMivator);
        dest.writeString(this.userid);
        dest.writeString(this.nickname);
        dest.writeValue(this.verified);
        dest.writeValue(this.payUser);
        dest.writeValue(this.lid);
        dest.writeString(this.title);
        dest.writeValue(this.isMianyi);
        dest.writeValue(this.price);
        dest.writeString(this.priceShow);
        dest.writeValue(this.xyPrice);
        dest.writeString(this.xyPriceShow);
        dest.writeString(this.province);
        dest.writeValue(this.provinceid);
        dest.writeString(this.city);
        dest.writeValue(this.cityid);
        dest.writeValue(this.vob);

    }

    /**
     * Android finds this static field by name when restoring a WarrantyModel from a Parcel.
     */
    public static final Creator<WarrantyModel> CREATOR = new Creator<WarrantyModel>() {
        @Override
        public WarrantyModel createFromParcel(Parcel in) {
            return new WarrantyModel(in);
        }

        @Override
        public WarrantyModel[] newArray(int size) {
            return new WarrantyModel[size];
        }
    };


    /**
     * Overwrites all twenty fields, including with null wherever a getter returns null, so it
     * replaces the earlier state rather than merging into it.
     */
    public void copyFrom(Warranty warranty) {
        this.id = warranty.getId();
        this.coverPath = warranty.getCoverPath();
        this.star = warranty.getStar();
        this.isMivator = warranty.getIsMivator();
        this.userid = warranty.getUserid();
        this.nickname = warranty.getNickname();
        this.verified = warranty.getVerified();
        this.payUser = warranty.getPayUser();
        this.lid = warranty.getLid();
        this.title = warranty.getTitle();
        this.isMianyi = warranty.getIsMianyi();
        this.price = warranty.getPrice();
        this.priceShow = warranty.getPriceShow();
        this.xyPrice = warranty.getXyPrice();
        this.xyPriceShow = warranty.getXyPriceShow();
        this.province = warranty.getProvince();
        this.provinceid = warranty.getProvinceid();
        this.city = warranty.getCity();
        this.cityid = warranty.getCityid();
        this.vob = warranty.getVob();

    }
}
