/*
 * Parcelable copy of one XyServe entry with twenty-three fields: ids, a title, several Integer
 * codes, two Integer price amounts with their String type fields, location ids, a cover picture
 * and two Date values. The converting constructor copies every getter directly. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.entity.XyServe;

import java.util.Date;

public class XyServeModel  implements Parcelable{

    public Integer id;
    public String userid;
    public String title;
    public Integer status;
    public Integer overtype;
    public Integer attribute;
    public Integer priceDef;
    public String priceTypeDef;
    public Integer priceXy;
    public String priceTypeXy;
    public Integer showtype;
    public Integer classid;
    public  Integer classnum;
    public String servecode;
    public Integer tradeid;
    public Integer provinceid;
    public Integer cityid;
    public Integer count;
    public Integer lianluo;
    public String coverpic;
    /**
     * Both Date fields travel through writeValue and readValue, which write a type tag with each
     * value and also accept null.
     */
    public Date updatetime;
    public Date systime;
    public  Integer ismianyi;

    /**
     * Assigns every field from serve with no null checks or defaults, so a null from a getter
     * stays null here. serve must be non-null.
     */
    public XyServeModel(XyServe serve) {
        this.id = serve.getId();
        this.userid = serve.getUserid();
        this.title = serve.getTitle();
        this.status = serve.getStatus();
        this.overtype =  serve.getOvertype();
        this.attribute = serve.getAttribute();
        this.priceDef =   serve.getPriceDef();
        this.priceTypeDef = serve.getPriceTypeDef();
        this.priceXy = serve.getPriceXy();
        this.priceTypeXy = serve.getPriceTypeXy();
        this.showtype = serve.getShowtype();
        this.classid = serve.getClassid();
        this.classnum = serve.getClassnum();
        this.servecode = serve.getServecode();
        this.tradeid = serve.getTradeid();
        this.provinceid = serve.getProvinceid();
        this.cityid = serve.getCityid();
        this.count = serve.getCount();
        this.lianluo = serve.getLianluo();
        this.coverpic = serve.getCoverpic();
        this.updatetime = serve.getUpdatetime();
        this.systime = serve.getSystime();
        this.ismianyi = serve.getIsmianyi();

    }

    @Override
    public int describeContents() {
        return 0;
    }





    /**
     * The field order must match writeToParcel exactly. For example, updatetime and systime are
     * the twenty-first and twenty-second items and are both read as Date. Swapping them on only
     * one side would quietly exchange the two timestamps rather than fail.
     */
    public XyServeModel(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.userid = in.readString();
        this.title = in.readString();
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.overtype =  (Integer) in.readValue(Integer.class.getClassLoader());
        this.attribute = (Integer) in.readValue(Integer.class.getClassLoader());
        this.priceDef =   (Integer) in.readValue(Integer.class.getClassLoader());
        this.priceTypeDef = in.readString();
        this.priceXy =   (Integer) in.readValue(Integer.class.getClassLoader());
        this.priceTypeXy = in.readString();
        this.showtype = (Integer) in.readValue(Integer.class.getClassLoader());
        this.classid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.classnum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.servecode = in.readString();
        this.tradeid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.provinceid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.cityid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.lianluo = (Integer) in.readValue(Integer.class.getClassLoader());
        this.coverpic = in.readString();
        this.updatetime = (Date) in.readValue(Date.class.getClassLoader());
        this.systime = (Date) in.readValue(Date.class.getClassLoader());
        this.ismianyi = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Integers and Dates use writeValue and Strings use writeString, so every field, including a
     * null one, survives the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.userid);
        dest.writeString(this.title);
        dest.writeValue(this.status);
        dest.writeValue(this.overtype);
        dest.writeValue(this.attribute);
        dest.writeValue(this.priceDef);
        dest.writeString(this.priceTypeDef);
        dest.writeValue(this.priceXy);
        dest.writeString(this.priceTypeXy);
        dest.writeValue(this.showtype);
        dest.writeValue(this.classid);
        dest.writeValue(this.classnum);
        dest.writeString(this.servecode);
        dest.writeValue(this.tradeid);
        dest.writeValue(this.provinceid);
        dest.writeValue(this.cityid);
        dest.writeValue(this.count);
        dest.writeValue(this.lianluo);
        dest.writeString(this.coverpic);
        dest.writeValue(this.updatetime);
        dest.writeValue(this.systime);
        dest.writeValue(this.ismianyi);
    }

    public  static final Creator<XyServeModel> CREATOR = new Creator<XyServeModel>() {
        @Override
        public XyServeModel createFromParcel(Parcel source) {
            return new XyServeModel(source);
        }

        @Override
        public XyServeModel[] newArray(int size) {
            return new XyServeModel[size];
        }
    };
}
