/*
 * Describes one recommended app (name, icon, texts, provider, download link and bundle id), filled
 * from an AppRecommend entity. It is passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor share one fixed field order, and CREATOR uses that
 * constructor to rebuild instances.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.entity.AppRecommend;

/**
 * 应用推荐列表
 */
public class AppRecommendModel implements Parcelable{
	public Integer id;
	public String appName;// App名称
	public String appIcon;// App图标
	public String appDesc;// App简介
	public String appNote;// App备注
	public String appProvider;// App提供者
	public String downloadLink;// App下载链接
	public String bundleId;// App的bundleid
	
	public AppRecommendModel(){
		
	}
	/**
	 * appre must be non-null; every field is copied as given, nulls included.
	 */
	public AppRecommendModel(AppRecommend appre){
		this.id = appre.getId();
		this.appName = appre.getAppName();
		this.appIcon = appre.getAppIcon();
		this.appDesc = appre.getAppDesc();
		this.appNote = appre.getAppNote();
		this.appProvider = appre.getAppProvider();
		this.downloadLink = appre.getDownloadLink();
		this.bundleId = appre.getBundleId();
	}
	public int describeContents() {
		return 0;
	}

	/**
	 * id goes through writeValue so a null id survives, and writeString also carries null strings.
	 * Keep this order matched with AppRecommendModel(Parcel).
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.id);
		dest.writeString(this.appName);
		dest.writeString(this.appIcon);
		dest.writeString(this.appDesc);
		dest.writeString(this.appNote);
		dest.writeString(this.appProvider);
		dest.writeString(this.downloadLink);
		dest.writeString(this.bundleId);
	}

	/** Recreate object from Parcel **/
	public AppRecommendModel(Parcel in) {
		this.id = (Integer) in.readValue(Integer.class.getClassLoader());
		this.appName = in.readString();
		this.appIcon = in.readString();
		this.appDesc = in.readString();
		this.appNote = in.readString();
		this.appProvider = in.readString();
		this.downloadLink = in.readString();
		this.bundleId = in.readString();
	}

	/** Creator **/
	public static final Creator<AppRecommendModel> CREATOR = new Creator<AppRecommendModel>() {
		public AppRecommendModel createFromParcel(Parcel source) {
			return new AppRecommendModel(source);
		}

		public AppRecommendModel[] newArray(int size) {
			return new AppRecommendModel[size];
		}
	};
}
