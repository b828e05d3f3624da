/*
 * Carries one named, ordered section of a user's profile together with its items, built from the
 * service entity and parcelled for Android. The entity constructor turns each entity item into a
 * UserProfileOtherItemModel. The parcel pair writes the scalar fields first and the typed item
 * list last, then reads them back in the same order.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.entity.UserProfileOther;
import com.mivator.service.model.entity.UserProfileOtherItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Has no no-argument constructor, so instances come only from an entity or from a parcel.
 */
public class UserProfileOtherModel implements Parcelable  {
	private Integer id;

	/**
	 * 用户名
	 */
	private String userid;

	/**
	 * 名称
	 */
	private String name;

	/**
	 * 序号
	 */
	private Integer seq;

	/**
	 * 是否显示
	 */
	private Integer isshow;

	private Date systime;

	private List<UserProfileOtherItemModel> items;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * 获取用户名
	 * 
	 * @return userid - 用户名
	 */
	public String getUserid() {
		return userid;
	}

	/**
	 * 设置用户名
	 * 
	 * @param userid
	 *            用户名
	 */
	public void setUserid(String userid) {
		this.userid = userid;
	}

	/**
	 * 获取名称
	 * 
	 * @return name - 名称
	 */
	public String getName() {
		return name;
	}

	/**
	 * 设置名称
	 * 
	 * @param name
	 *            名称
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 获取序号
	 * 
	 * @return seq - 序号
	 */
	public Integer getSeq() {
		return seq;
	}

	/**
	 * 设置序号
	 * 
	 * @param seq
	 *            序号
	 */
	public void setSeq(Integer seq) {
		this.seq = seq;
	}

	/**
	 * 获取是否显示
	 * 
	 * @return isshow - 是否显示
	 */
	public Integer getIsshow() {
		return isshow;
	}

	/**
	 * 设置是否显示
	 * 
	 * @param isshow
	 *            是否显示
	 */
	public void setIsshow(Integer isshow) {
		this.isshow = isshow;
	}

	public Date getSystime() {
		return systime;
	}

	public void setSystime(Date systime) {
		this.systime = systime;
	}

	public List<UserProfileOtherItemModel> getItems() {
		return items;
	}

	public void setItems(List<UserProfileOtherItemModel> items) {
		this.items = items;
	}
	
	public UserProfileOtherModel(UserProfileOther entity) {
		super();
		this.id = entity.getId();
		this.userid = entity.getUserid();
		this.name = entity.getName();
		this.seq = entity.getSeq();
		this.isshow = entity.getIsshow();
		this.systime = entity.getSystime();
		// items stays null when the entity list is null or empty, so callers must check for null;
		// after a parcel round trip it is an empty list instead.
		if(entity.getItems()!=null && entity.getItems().size()>0) {
			this.items = new ArrayList<UserProfileOtherItemModel>();
			// Builds one item model per entity item, keeping the entity's order.
			for(UserProfileOtherItem   item : entity.getItems()) {
				UserProfileOtherItemModel model = new UserProfileOtherItemModel(item);
				this.items.add(model);
			}
		}
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	public UserProfileOtherModel(Parcel in) {
		id = (Integer) in.readValue(Integer.class.getClassLoader());
	    userid = in.readString();
	    name = in.readString();
	    seq = (Integer) in.readValue(Integer.class.getClassLoader());
	    isshow = (Integer) in.readValue(Integer.class.getClassLoader());
	    systime = (Date) in.readValue(Date.class.getClassLoader());
	    // readTypedList fills the list it is given, so the list has to exist first; a null list
	    // written on the other side comes back as this empty list.
	    items = new ArrayList<UserProfileOtherItemModel>();
	    in.readTypedList(items, UserProfileOtherItemModel.CREATOR);
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(id);
	    dest.writeString(userid);
	    dest.writeString(name);
	    dest.writeValue(seq);
	    dest.writeValue(isshow);
	    dest.writeValue(systime);
	    // writeTypedList stores each item without its class name, which is why the reader must
	    // name UserProfileOtherItemModel.CREATOR explicitly.
	    dest.writeTypedList(items);
	}
	public static final Parcelable.Creator<UserProfileOtherModel> CREATOR = new Parcelable.Creator<UserProfileOtherModel>() {
		@Override
		public UserProfileOtherModel createFromParcel(Parcel source) {
			return new UserProfileOtherModel(source);
		}
		@Override
		public UserProfileOtherModel[] newArray(int size) {
			return new UserProfileOtherModel[size];
		}
	};
}
