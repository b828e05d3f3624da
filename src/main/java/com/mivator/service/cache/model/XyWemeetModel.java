/*
 * Parcelable snapshot of an XyWemeet. The entity constructor copies every field and wraps the
 * nested user in a UserModel. writeToParcel flattens the twelve fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.entity.XyWemeet;

public class XyWemeetModel implements Parcelable {

	private Integer id;
	private String userid;
	private String meetTitle;
	private String meetTime;
	private String meetPlace;
	private String coverPic;
	private String listPic;
	private String url;
	private String enrollUrl;
	private Integer enroll;
	private String showCount;
	private UserModel user;

	public XyWemeetModel() {
	}

	/**
	 * Must mirror writeToParcel field by field. id and enroll go through readValue, so a null
	 * written by writeValue comes back as null rather than 0.
	 */
	protected XyWemeetModel(Parcel in) {
		this.id = (Integer) in.readValue(Integer.class.getClassLoader());
		this.userid = in.readString();
		this.meetTitle = in.readString();
		this.meetTime = in.readString();
		this.meetPlace = in.readString();
		this.coverPic = in.readString();
		this.listPic = in.readString();
		this.url = in.readString();
		this.enrollUrl = in.readString();
		this.enroll = (Integer) in.readValue(Integer.class.getClassLoader());
		this.showCount = in.readString();
		// readParcelable returns null when writeToParcel wrote a null user, so user stays optional
		// after a round trip.
		this.user = in.readParcelable(UserModel.class.getClassLoader());
	}

	public XyWemeetModel(XyWemeet wemeet) {
		this.id = wemeet.getId();
		this.userid = wemeet.getUserid();
		this.meetTitle = wemeet.getMeetTitle();
		this.meetTime = wemeet.getMeetTime();
		this.meetPlace = wemeet.getMeetPlace();
		this.coverPic = wemeet.getCoverPic();
		this.listPic = wemeet.getListPic();
		this.url = wemeet.getUrl();
		this.enrollUrl = wemeet.getEnrollUrl();
		this.enroll = wemeet.getEnroll();
		this.showCount = wemeet.getShowCount();
		// The user is wrapped only when present; otherwise user stays null rather than wrapping a
		// null entity.
		if (wemeet.getUser() != null) {
			this.user = new UserModel(wemeet.getUser());
		}
	}

	public Integer getId() {
		return id;
	}

	public String getUserid() {
		return userid;
	}

	public String getMeetTitle() {
		return meetTitle;
	}

	public String getMeetTime() {
		return meetTime;
	}

	public String getMeetPlace() {
		return meetPlace;
	}

	public String getCoverPic() {
		return coverPic;
	}

	public String getListPic() {
		return listPic;
	}

	public String getUrl() {
		return url;
	}

	public String getEnrollUrl() {
		return enrollUrl;
	}

	public Integer getEnroll() {
		return enroll;
	}

	public String getShowCount() {
		return showCount;
	}

	public UserModel getUser() {
		return user;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue keeps a null Integer; writeInt would have to unbox it and would throw
		// NullPointerException.
		dest.writeValue(this.id);
		dest.writeString(this.userid);
		dest.writeString(this.meetTitle);
		dest.writeString(this.meetTime);
		dest.writeString(this.meetPlace);
		dest.writeString(this.coverPic);
		dest.writeString(this.listPic);
		dest.writeString(this.url);
		dest.writeString(this.enrollUrl);
		dest.writeValue(this.enroll);
		dest.writeString(this.showCount);
		dest.writeParcelable(this.user, flags);
	}

	public static final Parcelable.Creator<XyWemeetModel> CREATOR = new Parcelable.Creator<XyWemeetModel>() {
		public XyWemeetModel createFromParcel(Parcel in) {
			return new XyWemeetModel(in);
		}

		public XyWemeetModel[] newArray(int size) {
			return new XyWemeetModel[size];
		}
	};
}
