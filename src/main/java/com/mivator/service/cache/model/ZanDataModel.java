/*
 * Holds one user's fields (id, userid, nickname, lid, verified, logourl, systime), filled from a
 * comment's sender, a TimeLineZanTable row or a ZanData value, and passes them between Android
 * components as a Parcelable. The Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them, or later values are read from the wrong positions. equals and
 * hashCode use only id, logourl, systime and userid. Two models that differ only in gid, nickname,
 * lid or verified therefore count as equal, for example in a HashSet.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.database.table.TimeLineZanTable;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.entity.XyComment;
import com.mivator.service.model.vo.dynamic.ZanData;

import java.util.Date;

public class ZanDataModel implements android.os.Parcelable {
	/**
	 * 唯一标识
	 */
	public int gid;

	/**
	 * 数据ID
	 */
	public Integer id;
	/**
	 * 用户ID
	 */
	public String userid;
	/**
	 * 用户名
	 */
	public String nickname;
	/**
	 * 靓号
	 */
	public Integer lid;
	/**
	 * 是否实名认证
	 */
	public Integer verified;
	/**
	 * 头像的地址
	 */
	public String logourl;
	/**
	 * 系统当前时间
	 */
	public Date systime;

	public ZanDataModel() {
    }
	/**
	 * If comment or its sender is null, the object is left empty: gid is 0 and every other field
	 * is null. This constructor never sets id, so such models depend on logourl, systime and
	 * userid for equality.
	 */
	public ZanDataModel(XyComment comment) {
        if (comment == null || comment.getFromUser() == null) {
            return;
        }

        User user = comment.getFromUser();
		this.userid = user.getUserid();
		this.nickname = user.getNickname();
        this.lid = user.getLid();
		this.verified = user.getVerified();
        this.logourl = user.getLogourl();
		this.systime = user.getSystime();
	}
	public ZanDataModel(TimeLineZanTable tb) {
		copyFrom(tb);
	}
	/**
	 * There is no null check, so a null zData throws NullPointerException on the first getter.
	 */
	public ZanDataModel(ZanData zData) {

		this.id = zData.getId();
        this.userid = zData.getUserid();
		this.nickname = zData.getNickname();
		this.lid = zData.getLid();
		this.verified = zData.getVerified();
		this.logourl = zData.getLogoUrl();
		this.systime = zData.getSystime();
	}

	/**
	 * Overwrites every field except gid, so it can refresh an existing instance from a table row
	 * while keeping its gid; tb must be non-null.
	 */
	public void copyFrom(TimeLineZanTable tb) {
		this.id = tb.id;
		this.userid = tb.userid;
		this.nickname = tb.nickname;
		this.lid = tb.lid;
		this.verified = tb.verified;
		this.logourl = tb.logourl;
		this.systime = tb.systime;
	}
	/**
	 * The read order (gid, id, userid, nickname, lid, verified, logourl, systime) mirrors
	 * writeToParcel. readValue is used for the boxed and Date fields so a null written by
	 * writeValue comes back as null.
	 */
	public ZanDataModel(Parcel in) {
		this.gid = in.readInt();
		this.id = (Integer) in.readValue(Integer.class.getClassLoader());
		this.userid = in.readString();
		this.nickname = in.readString();
		this.lid = (Integer) in.readValue(Integer.class.getClassLoader());
		this.verified = (Integer) in.readValue(Integer.class.getClassLoader());
		this.logourl = in.readString();
		this.systime = (Date) in.readValue(Date.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.gid);
		// writeValue is used instead of writeInt because id, lid and verified may be null, and
		// writeInt would unbox them and throw.
		dest.writeValue(this.id);
		dest.writeString(this.userid);
		dest.writeString(this.nickname);
		dest.writeValue(this.lid);
		dest.writeValue(this.verified);
		dest.writeString(this.logourl);
		// Date has no dedicated Parcel method, so writeValue stores it through Java serialization.
		dest.writeValue(this.systime);
	}

	/**
	 * The Android Parcelable mechanism looks up this static CREATOR field by name to rebuild
	 * instances and arrays.
	 */
	public static final Parcelable.Creator<ZanDataModel> CREATOR = new Parcelable.Creator<ZanDataModel>() {
		@Override
		public ZanDataModel createFromParcel(Parcel source) {
			return new ZanDataModel(source);
		}

		@Override
		public ZanDataModel[] newArray(int size) {
			return new ZanDataModel[size];
		}
	};

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The hash combines the same four fields that equals compares, so equal models always get
        // the same hash; a null field adds 0.
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        result = prime * result + ((logourl == null) ? 0 : logourl.hashCode());
        result = prime * result + ((systime == null) ? 0 : systime.hashCode());
        result = prime * result + ((userid == null) ? 0 : userid.hashCode());
        return result;
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // The exact class check means a subclass instance is never equal to a plain ZanDataModel,
        // even when its fields match.
        if (getClass() != obj.getClass())
            return false;
        ZanDataModel other = (ZanDataModel) obj;
        if (id == null) {
            if (other.id != null)
                return false;
        } else if (!id.equals(other.id))
            return false;
        if (logourl == null) {
            if (other.logourl != null)
                return false;
        } else if (!logourl.equals(other.logourl))
            return false;
        if (systime == null) {
            if (other.systime != null)
                return false;
        } else if (!systime.equals(other.systime))
            return false;
        if (userid == null) {
            if (other.userid != null)
                return false;
        } else if (!userid.equals(other.userid))
            return false;
        return true;
    }
}
