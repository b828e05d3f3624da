/*
 * Pairs an optional integer id with a name as a small Parcelable value. It can be built from a
 * BaseIdNameData, from explicit values, or from a Parcel. The Parcel constructor reads the id and
 * then the name, the same order writeToParcel writes them, and CREATOR uses it when the framework
 * unmarshals.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通用id，name标签
 */
public class BaseIdNameDataModel implements Parcelable{
	private Integer dataId;
	private String dataName;	//标签key
	
	public BaseIdNameDataModel() {
	}
	
	public BaseIdNameDataModel(BaseIdNameData data){
		this.dataId = data.getDataId();
		this.dataName = data.getDataName();
	}
	
	/**
	 * Leaves dataName null, which toString prints as "null".
	 */
	public BaseIdNameDataModel(Integer id) {
		this.dataId=id;
	}
	
	public BaseIdNameDataModel(Integer id,String name) {
		this.dataId=id;
		this.dataName=name;
	}

	public Integer getDataId() {
		return dataId;
	}

	public void setDataId(Integer dataId) {
		this.dataId = dataId;
	}

	public String getDataName() {
		return dataName;
	}

	public void setDataName(String dataName) {
		this.dataName = dataName;
	}
	

	@Override
	public String toString() {
		return "BaseIdNameDataModel [dataId=" + dataId + ", dataName="
				+ dataName + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue keeps a null dataId, matching the readValue cast in the Parcel constructor.
		dest.writeValue(this.dataId);
		dest.writeString(this.dataName);
	}
	
	public BaseIdNameDataModel(Parcel in) {
		this.dataId = (Integer) in.readValue(Integer.class.getClassLoader());
		this.dataName = in.readString();
	}

	public static final Creator<BaseIdNameDataModel> CREATOR = new Creator<BaseIdNameDataModel>() {
		public BaseIdNameDataModel createFromParcel(Parcel source) {
			return new BaseIdNameDataModel(source);
		}

		public BaseIdNameDataModel[] newArray(int size) {
			return new BaseIdNameDataModel[size];
		}
	};
	
}
