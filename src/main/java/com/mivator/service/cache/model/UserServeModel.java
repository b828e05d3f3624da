/*
 * Holds one service offer with its title, price range, trade categories, location, tags and
 * counters, and moves it between the service entity, a cached timeline table row and Android
 * parcels. Both copy constructors fill the same fields and leave gid at 0. Tags are copied into a
 * new ArrayList: as strings from the entity, and from each StringTable row's stringvalue in the
 * table case. writeToParcel and the Parcel constructor must keep identical order, with gid first
 * as a raw int and tags as a string list placed between viewcount and updatetime.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.ForeignCollectionField;
import com.mivator.service.database.table.StringTable;
import com.mivator.service.database.table.TimeLineServiceTable;
import com.mivator.service.model.entity.UserServe;

import java.util.ArrayList;
import java.util.Date;

public class UserServeModel implements Parcelable {
	/**
	 * Primitive, so it defaults to 0; only the Parcel constructor assigns it.
	 */
	public int gid;

	/**
	 * id
	 */
	public Integer id;

	/**
	 * 用户ID
	 */
	public String userid;

	/**
	 * 来源
	 */
	public Integer fromtype;

	/**
	 * 标题
	 */
	public String title;

	/**
	 * 最小价格
	 */
	public String pricemin;

	/**
	 * 最大价格
	 */
	public String pricemax;

	/**
	 * 价格类型
	 */
	public Integer pricetype;

	/**
	 * 是否面议
	 */
	public Integer ismianyi;

	/**
	 * 内容
	 */
	public String description;

	/**
	 * 封面图
	 */
	public String coverpath;

	/**
	 * 一级服务
	 */
	public Integer tradeid0;

	/**
	 * 二级服务
	 */
	public Integer tradeid1;

	/**
	 * 一级服务名称
	 */
	public String trade0name;

	/**
	 * 二级服务名称
	 */
	public String trade1name;

	/**
	 * 省份
	 */
	public String province;

	/**
	 * 城市
	 */
	public String city;

	/**
	 * 置顶
	 */
	public Integer isindex;

	/**
	 * 浏览次数
	 */
	public Integer viewcount;

	/**
	 * Null when the source had no tags, but always a list after the Parcel constructor, which
	 * creates an empty one when there is nothing to read.
	 */
	@ForeignCollectionField
	public ArrayList<String> tags;

	/**
	 * 记录最后更新的时间
	 */
	public Date updatetime;

	/**
	 * 创建时间
	 */
	public Date systime;

	/**
	 * Last field on both sides of the parcel; any new field must be added at the same spot in
	 * writeToParcel and in the Parcel constructor.
	 */
	public Integer forwardcount;
	public UserServeModel() {
		super();
	}
	/**
	 * The entity must be non-null. Price values are kept as strings with no parsing, so empty or
	 * non-numeric text passes through unchanged.
	 */
	public UserServeModel(UserServe model) {
		super();
		this.id = model.getId();
		this.userid = model.getUserid();
		this.fromtype = model.getFromtype();
		this.title = model.getTitle();
		this.pricemin = model.getPriceMin();
		this.pricemax = model.getPriceMax();
		this.pricetype = model.getPriceType();
		this.ismianyi = model.getIsmianyi();
		this.description = model.getDescription();
		this.coverpath = model.getCoverpath();
		this.tradeid0 = model.getTradeid0();
		this.tradeid1 = model.getTradeid1();
		this.trade0name = model.getTrade0Name();
		this.trade1name = model.getTrade1Name();
		this.province = model.getProvince();
		this.city = model.getCity();
		this.isindex = model.getIsindex();
		this.viewcount = model.getViewCount();
		// addAll copies the strings into a list this model owns, so later changes to the entity's
		// list do not reach it; a null or empty source leaves tags null.
		if(model.getTags()!=null && model.getTags().size()>0) {
			this.tags = new ArrayList<String>();
			this.tags.addAll(model.getTags());
		}
		this.updatetime = model.getUpdatetime();
		this.systime = model.getSystime();
		this.forwardcount = model.getForwardCount();
	}
	/**
	 * model.tags is read with no null check, so the row's tag collection must be non-null; an
	 * empty collection leaves tags null.
	 */
	public UserServeModel(TimeLineServiceTable model) {
		super();
		this.id = model.id;
		this.userid = model.userid;
		this.fromtype = model.fromtype;
		this.title = model.title;
		this.pricemin = model.pricemin;
		this.pricemax = model.pricemax;
		this.pricetype = model.pricetype;
		this.ismianyi = model.ismianyi;
		this.description = model.description;
		this.coverpath = model.coverpath;
		this.tradeid0 = model.tradeid0;
		this.tradeid1 = model.tradeid1;
		this.trade0name = model.trade0name;
		this.trade1name = model.trade1name;
		this.province = model.province;
		this.city = model.city;
		this.isindex = model.isindex;
		this.viewcount = model.viewcount;
		if(model.tags.size()>0) {
			this.tags = new ArrayList<String>();
			// Each StringTable row contributes its stringvalue in iteration order, so rows holding
			// "a" then "b" become the list ["a", "b"].
			for(StringTable item : model.tags) {
				this.tags.add(item.stringvalue);
			}
		}
		this.updatetime = model.updatetime;
		this.systime = model.systime;
		this.forwardcount = model.forwardcount;
	}
	/**
	 * Must read gid with readInt before anything else, because writeToParcel writes it first with
	 * writeInt; reading it with readValue would misread the whole parcel.
	 */
	public UserServeModel(Parcel in) {
		gid = in.readInt();
		id = (Integer) in.readValue(Integer.class.getClassLoader());
	    userid = in.readString();
	    fromtype = (Integer) in.readValue(Integer.class.getClassLoader());
	    title = in.readString();
	    pricemin = in.readString();
	    pricemax = in.readString();
	    pricetype = (Integer) in.readValue(Integer.class.getClassLoader());
	    ismianyi = (Integer) in.readValue(Integer.class.getClassLoader());
	    description = in.readString();
	    coverpath = in.readString();
	    tradeid0 = (Integer) in.readValue(Integer.class.getClassLoader());
	    tradeid1 = (Integer) in.readValue(Integer.class.getClassLoader());
	    trade0name = in.readString();
	    trade1name = in.readString();
	    province = in.readString();
	    city = in.readString();
	    isindex = (Integer) in.readValue(Integer.class.getClassLoader());
	    viewcount = (Integer) in.readValue(Integer.class.getClassLoader());
	    tags = new ArrayList<String>();
	    // readStringList fills the list created just above; a null list written with
	    // writeStringList comes back as an empty list.
	    in.readStringList(tags);
	    updatetime = (Date) in.readValue(Date.class.getClassLoader());
	    systime = (Date) in.readValue(Date.class.getClassLoader());
	    forwardcount = (Integer) in.readValue(Integer.class.getClassLoader());
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(gid);
	    dest.writeValue(id);
	    dest.writeString(userid);
	    dest.writeValue(fromtype);
	    dest.writeString(title);
	    dest.writeString(pricemin);
	    dest.writeString(pricemax);
	    dest.writeValue(pricetype);
	    dest.writeValue(ismianyi);
	    dest.writeString(description);
	    dest.writeString(coverpath);
	    dest.writeValue(tradeid0);
	    dest.writeValue(tradeid1);
	    dest.writeString(trade0name);
	    dest.writeString(trade1name);
	    dest.writeString(province);
	    dest.writeString(city);
	    dest.writeValue(isindex);
	    dest.writeValue(viewcount);
	    // This sits between viewcount and updatetime, which matches where the Parcel constructor
	    // calls readStringList.
	    dest.writeStringList(tags);
	    dest.writeValue(updatetime);
	    dest.writeValue(systime);
	    dest.writeValue(forwardcount);
	}
	public static final Parcelable.Creator<UserServeModel> CREATOR = new Parcelable.Creator<UserServeModel>() {
		@Override
		public UserServeModel createFromParcel(Parcel in) {
			return new UserServeModel(in);
		}
		@Override
		public UserServeModel[] newArray(int size) {
			return new UserServeModel[size];
		}
	};
	
}
