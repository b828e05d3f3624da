/*
 * Holds one job posting as flat public fields, so it can be built from the service entity or from
 * a cached timeline table row and then passed between Android components as a Parcelable. Both
 * copy paths assign the same twenty fields one by one; gid is set by neither and moves only
 * through the parcel. writeToParcel and the Parcel constructor must list the fields in the same
 * order with matching write and read calls, because a parcel carries no field names.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.table.DatabaseTable;
import com.mivator.service.database.table.TimeLineOfferTable;
import com.mivator.service.model.entity.UserJob;

import java.util.Date;

@DatabaseTable
public class UserJobModel implements Parcelable {
	
	/**
	 * Primitive int, so it defaults to 0 and can never be null; no copy constructor sets it, and
	 * it is written first with writeInt.
	 */
	public int gid;
	
	/**
	 * The numeric fields are boxed so they can hold null, and writeValue/readValue carry that null
	 * through a parcel where writeInt could not.
	 */
	public Integer id;
	
	public String userid;
	public String title;
	public String content;
	public Integer tradeidfirst;
	public Integer tradeidsecond;
	public Integer provinceid;
	public Integer cityid;
	public String tradeidfirstname;
	public String tradeidsecondname;
	public String province;
	public String city;
	public Integer jobtype;
	public Integer isindex;
	public Integer viewcount;
	public Integer alreadzan;
	public Date updatetime;
	public Date systime;
	public String url;
	public Integer forwardcount;
	public UserJobModel() {
		super();
	}
	/**
	 * Copies every field except gid from the entity, which must be non-null, so gid stays 0 here.
	 */
	public UserJobModel(UserJob model) {
		super();
		this.id = model.getId();
		this.userid = model.getUserid();
		this.title = model.getTitle();
		this.content = model.getContent();
		this.tradeidfirst = model.getTradeidFirst();
		this.tradeidsecond = model.getTradeidSecond();
		this.provinceid = model.getProvinceid();
		this.cityid = model.getCityid();
		this.tradeidfirstname = model.getTradeFirstName();
		this.tradeidsecondname = model.getTradeSecondName();
		this.province = model.getProvince();
		this.city = model.getCity();
		this.jobtype = model.getJobtype();
		this.isindex = model.getIsindex();
		this.viewcount = model.getViewCount();
		this.alreadzan = model.getAlreadyZan();
		this.updatetime = model.getUpdatetime();
		this.systime = model.getSystime();
		this.url = model.getUrl();
		this.forwardcount = model.getForwardCount();
	}
	public UserJobModel(TimeLineOfferTable model) {
		super();
		copyFrom(model);
	}
	/**
	 * Overwrites the same twenty fields and leaves gid as it was, so an existing instance can be
	 * refreshed from a row in place; Date fields end up sharing the row's objects.
	 */
	public void copyFrom(TimeLineOfferTable model) {
		this.id = model.id;
		this.userid = model.userid;
		this.title = model.title;
		this.content = model.content;
		this.tradeidfirst = model.tradeidfirst;
		this.tradeidsecond = model.tradeidsecond;
		this.provinceid = model.provinceid;
		this.cityid = model.cityid;
		this.tradeidfirstname = model.tradeidfirstname;
		this.tradeidsecondname = model.tradeidsecondname;
		this.province = model.province;
		this.city = model.city;
		this.jobtype = model.jobtype;
		this.isindex = model.isindex;
		this.viewcount = model.viewcount;
		this.alreadzan = model.alreadzan;
		this.updatetime = model.updatetime;
		this.systime = model.systime;
		this.url = model.url;
		this.forwardcount = model.forwardcount;
	}
	/**
	 * Reads in exactly the order writeToParcel writes; one shifted read would cast the wrong value
	 * and throw ClassCastException or silently swap two strings.
	 */
	public UserJobModel(Parcel in) {
		gid = in.readInt();
		id = (Integer) in.readValue(Integer.class.getClassLoader());
		userid = in.readString();
		title = in.readString();
		content = in.readString();
		tradeidfirst = (Integer) in.readValue(Integer.class.getClassLoader());
		tradeidsecond = (Integer) in.readValue(Integer.class.getClassLoader());
		provinceid = (Integer) in.readValue(Integer.class.getClassLoader());
		cityid = (Integer) in.readValue(Integer.class.getClassLoader());
		tradeidfirstname = in.readString();
		tradeidsecondname = in.readString();
		province = in.readString();
		city = in.readString();
		jobtype = (Integer) in.readValue(Integer.class.getClassLoader());
		isindex = (Integer) in.readValue(Integer.class.getClassLoader());
		viewcount = (Integer) in.readValue(Integer.class.getClassLoader());
		alreadzan = (Integer) in.readValue(Integer.class.getClassLoader());
		// Date is not Parcelable, so writeValue stores it through its Serializable form and
		// readValue restores it as a new Date.
		updatetime = (Date) in.readValue(Date.class.getClassLoader());
		systime = (Date) in.readValue(Date.class.getClassLoader());
		url = in.readString();
		forwardcount = (Integer) in.readValue(Integer.class.getClassLoader());
	}
	@Override
	public int describeContents() {
		// 0 because no file descriptors are written into the parcel.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(gid);
	    dest.writeValue(id);
	    dest.writeString(userid);
	    dest.writeString(title);
	    dest.writeString(content);
	    dest.writeValue(tradeidfirst);
	    dest.writeValue(tradeidsecond);
	    dest.writeValue(provinceid);
	    dest.writeValue(cityid);
	    dest.writeString(tradeidfirstname);
	    dest.writeString(tradeidsecondname);
	    dest.writeString(province);
	    dest.writeString(city);
	    dest.writeValue(jobtype);
	    dest.writeValue(isindex);
	    dest.writeValue(viewcount);
	    dest.writeValue(alreadzan);
	    dest.writeValue(updatetime);
	    dest.writeValue(systime);
	    dest.writeString(url);
	    dest.writeValue(forwardcount);
	}
	/**
	 * Android finds this by the exact name CREATOR to rebuild instances, so it must stay public,
	 * static, final and named this way.
	 */
	public static final Parcelable.Creator<UserJobModel> CREATOR = new Parcelable.Creator<UserJobModel>() {
		@Override
		public UserJobModel createFromParcel(Parcel source) {
			return new UserJobModel(source);
		}
		@Override
		public UserJobModel[] newArray(int size) {
			return new UserJobModel[size];
		}
	};
}
