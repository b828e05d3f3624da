/*
 * Holds one warranty timeline entry as plain public fields and converts it between three forms: a
 * TimeLineWarrantyTable row (through copyFrom), an XyServe entity (through its constructor), and
 * an Android Parcel. writeToParcel and the Parcel constructor must keep the exact same field order
 * and use matching calls, because a Parcel is read back by position, with no field names. The
 * nested counter is rebuilt as a new TimeLineWarrantyCounterModel from either source. user is the
 * same User object that XyServe.getProvider returns.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.mivator.service.database.table.TimeLineWarrantyTable;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.entity.XyServe;

import java.util.Date;

public class TimeLineWarrantyModel implements Parcelable{

	/**
	 * Written first to the parcel and read back first. No other constructor and not copyFrom
	 * assign it, so outside a parcel round trip it keeps the int default 0 unless set directly.
	 */
	public int gid;
	public Integer id;
	public String userid;
	public String title;
	public Integer isminayi;
	public Integer pricedef;
	public String pricetypedef;
	public Integer pricexy;
	public String pricetypexy;
	public Integer showtype;
	public Integer classid;
	/**
	 * The only field here that carries the ORMLite DatabaseField annotation.
	 */
	@DatabaseField
	public Integer classnum;
	public String servercode;
	public Integer tradeid;
	public Integer provinceid;
	public Integer cityid;
	public String tradename;
	public String province;
	public String city;
	public Integer count;
	public Integer lianluo;
	public String coverpic;
	public Integer star;
	public Integer alreadyzan;
	public Date updatetime;
	public Date systime;
	public String wapurl;
	public String url;
	public String weibourl;
	public Integer forwardcount;
	public TimeLineWarrantyCounterModel counter;
	public User user;
	/**
	 * Leaves every boxed field null and gid at 0, for callers that fill the fields themselves.
	 */
	public TimeLineWarrantyModel(){
		
	}
	/**
	 * Delegates to copyFrom, so a model built from a row ends with gid 0 and user null.
	 */
	public TimeLineWarrantyModel(TimeLineWarrantyTable tb){
		this.copyFrom(tb);
	}
	/**
	 * Copies each XyServe getter into the matching field; isminayi comes from getIsmianyi and user
	 * from getProvider. counter gets a new TimeLineWarrantyCounterModel only when the entity has
	 * one, otherwise it stays null.
	 */
	public TimeLineWarrantyModel(XyServe warrant){
		this.id = warrant.getId();
		this.userid = warrant.getUserid();
		this.title = warrant.getTitle();
		this.isminayi = warrant.getIsmianyi();
		this.pricedef = warrant.getPriceDef();
		this.pricetypedef = warrant.getPriceTypeDef();
		this.pricexy = warrant.getPriceXy();
		this.pricetypexy = warrant.getPriceTypeXy();
		this.showtype = warrant.getShowtype();
		this.classid = warrant.getClassid();
		this.classnum = warrant.getClassnum();
		this.servercode = warrant.getServecode();
		this.tradeid = warrant.getTradeid();
		this.provinceid = warrant.getProvinceid();
		this.cityid = warrant.getCityid();
		this.tradename = warrant.getTradeName();
		this.province = warrant.getProvince();
		this.city = warrant.getCity();
		this.count = warrant.getCount();
		this.lianluo = warrant.getLianluo();
		this.coverpic = warrant.getCoverpic();
		this.star = warrant.getStar();
		this.alreadyzan = warrant.getAlreadyZan();
		this.updatetime = warrant.getUpdatetime();
		this.systime = warrant.getSystime();
		this.wapurl = warrant.getWapUrl();
		this.url = warrant.getUrl();
		this.weibourl = warrant.getWeiboUrl();
		this.forwardcount = warrant.getForwardCount();
		if(warrant.getCounter() != null){
			this.counter = new TimeLineWarrantyCounterModel(warrant.getCounter());
		}
		this.user = warrant.getProvider();
	}
	/**
	 * Overwrites the row-backed fields from tb but does not touch gid or user. counter is replaced
	 * only when tb.counter is non-null, so calling this on an existing model whose row has no
	 * counter keeps the previous counter object instead of clearing it.
	 */
	public void copyFrom(TimeLineWarrantyTable tb){
		this.id = tb.id;
		this.userid = tb.userid;
		this.title = tb.title;
		this.isminayi = tb.isminayi;
		this.pricedef = tb.pricedef;
		this.pricetypedef = tb.pricetypedef;
		this.pricexy = tb.pricexy;
		this.pricetypexy = tb.pricetypexy;
		this.showtype = tb.showtype;
		this.classid = tb.classid;
		this.classnum = tb.classnum;
		this.servercode = tb.servercode;
		this.tradeid = tb.tradeid;
		this.provinceid = tb.provinceid;
		this.cityid = tb.cityid;
		this.tradename = tb.tradename;
		this.province = tb.province;
		this.city = tb.city;
		this.count = tb.count;
		this.lianluo = tb.lianluo;
		this.coverpic = tb.coverpic;
		this.star = tb.star;
		this.alreadyzan = tb.alreadyzan;
		this.updatetime = tb.updatetime;
		this.systime = tb.systime;
		this.wapurl = tb.wapurl;
		this.url = tb.url;
		this.weibourl = tb.weibourl;
		this.forwardcount = tb.forwardcount;
		if(tb.counter != null){
			this.counter = new TimeLineWarrantyCounterModel(tb.counter);
		}
	}
	@Override
	public int describeContents() {
		// 0 means the parcel holds no file descriptors.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here is the wire format: each write must line up with the read at the same
		// position in the Parcel constructor, so adding or moving a field means changing both
		// together.
		dest.writeInt(this.gid);
        // Boxed Integer and Date fields go through writeValue, which tags the type and accepts
        // null, so a null id comes back as null rather than 0. Strings use writeString, which also
        // round-trips null.
        dest.writeValue(this.id);
        dest.writeString(this.userid);
        dest.writeString(this.title);
        dest.writeValue(this.isminayi);
        dest.writeValue(this.pricedef);
        dest.writeString(this.pricetypedef);
        dest.writeValue(this.pricexy);
        dest.writeString(this.pricetypexy);
        dest.writeValue(this.showtype);
        dest.writeValue(this.classid);
        dest.writeValue(this.classnum);
        dest.writeString(this.servercode);
        dest.writeValue(this.tradeid);
        dest.writeValue(this.provinceid);
        dest.writeValue(this.cityid);
        dest.writeString(this.tradename);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeValue(this.count);
        dest.writeValue(this.lianluo);
        dest.writeString(this.coverpic);
        dest.writeValue(this.star);
        dest.writeValue(this.alreadyzan);
        dest.writeValue(this.updatetime);
        dest.writeValue(this.systime);
        dest.writeString(this.wapurl);
        dest.writeString(this.url);
        dest.writeString(this.weibourl);
        dest.writeValue(this.forwardcount);
        dest.writeValue(this.counter);
        dest.writeValue(this.user);
	}
    /**
     * Reads fields in the order writeToParcel wrote them. The casts depend on that order; a
     * mismatch shifts every later field and either throws ClassCastException or misreads data.
     */
    public TimeLineWarrantyModel(Parcel in) {
    	this.gid = in.readInt();
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.userid = in.readString();
        this.title = in.readString();
        this.isminayi = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pricedef = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pricetypedef = in.readString();
        this.pricexy = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pricetypexy = in.readString();
        this.showtype = (Integer) in.readValue(Integer.class.getClassLoader());
        this.classid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.classnum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.servercode = in.readString();
        this.tradeid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.provinceid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.cityid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.tradename = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.lianluo = (Integer) in.readValue(Integer.class.getClassLoader());
        this.coverpic = in.readString();
        this.star = (Integer) in.readValue(Integer.class.getClassLoader());
        this.alreadyzan = (Integer) in.readValue(Integer.class.getClassLoader());
        this.updatetime = (Date) in.readValue(Date.class.getClassLoader());
        this.systime = (Date) in.readValue(Date.class.getClassLoader());
        this.wapurl = in.readString();
        this.url = in.readString();
        this.weibourl = in.readString();
        this.forwardcount = (Integer) in.readValue(Integer.class.getClassLoader());
        // counter and user are read with their own class loaders so readValue can resolve their
        // classes when restoring them.
        this.counter = (TimeLineWarrantyCounterModel) in.readValue(TimeLineWarrantyCounterModel.class.getClassLoader());
        this.user = (User) in.readValue(User.class.getClassLoader());
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances and arrays
     * when unparcelling.
     */
    public static final Parcelable.Creator<TimeLineWarrantyModel> CREATOR = new Parcelable.Creator<TimeLineWarrantyModel>() {
        @Override
        public TimeLineWarrantyModel createFromParcel(Parcel source) {
            return new TimeLineWarrantyModel(source);
        }

        @Override
        public TimeLineWarrantyModel[] newArray(int size) {
            return new TimeLineWarrantyModel[size];
        }
    };

}
