/*
 * Bundles a user's home screen into one model that can be parceled and Java-serialized: the user,
 * sidebar items, home data, module, warranties and status entries. The UserHome constructor wraps
 * each source part in its model type. writeToParcel and the Parcel constructor carry the same
 * fields in the same order.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.entity.XyServe;
import com.mivator.service.model.vo.dynamic.DynamicData;
import com.mivator.service.model.vo.user.PersonalHomeItem;
import com.mivator.service.model.vo.user.UserHome;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserHomeModel implements Parcelable,Serializable {

	/**
	 * 序列化
	 */
	private static final long serialVersionUID = 7979610035327244762L;
	public UserModel user;
	public List<PersonalHomeItemModel> sidebar;
	public UserHomeDataModel homeData;
	public UserProfileOtherModel module;
	public List<XyServeModel> warranties;
	public List<DynamicDataModel> status;
	public String cantShowMoreStatus;
	/**
	 * Boxed so that a missing count stays null. Both Integers are parceled with writeValue, so
	 * null survives a round trip.
	 */
	public Integer dynamicCount;
	public Integer experDynCount; // 服务列表达人动态数
	
	/**
	 * A null userHome leaves every field null. Lists are built only from non-null, non-empty
	 * sources, so an empty sidebar, warranty or status list becomes null here. The three scalar
	 * fields are copied as they are.
	 */
	public UserHomeModel(UserHome userHome) {
			if(userHome != null){
			if(null != userHome.getUser()){
				user = new UserModel(userHome.getUser());
			}
			if(null != userHome.getSidebar()&& userHome.getSidebar().size() > 0){
				sidebar = new ArrayList<>();
				for(PersonalHomeItem item : userHome.getSidebar()){
					PersonalHomeItemModel model = new PersonalHomeItemModel(item);
					sidebar.add(model);
				}
			}
			if(null != userHome.getHomeData()){
				homeData = new UserHomeDataModel(userHome.getHomeData());
			}
			if(null != userHome.getModule()){
				module = new UserProfileOtherModel(userHome.getModule());
			}
			if(null != userHome.getWarranties() &&  userHome.getWarranties().size() >0){
				warranties =  new ArrayList<>();
				for(XyServe xyserve: userHome.getWarranties()){
					XyServeModel xyserveModel = new XyServeModel(xyserve);
					warranties.add(xyserveModel);
				}
			}
			if(null!= userHome.getStatus() && userHome.getStatus().size()>0){
				status = new ArrayList<>();
				for(DynamicData dynamic : userHome.getStatus()){
					DynamicDataModel dynamicModel = new DynamicDataModel(dynamic);
					status.add(dynamicModel);
				}
			}
			this.cantShowMoreStatus = userHome.getCantShowMoreStatus();
			this.dynamicCount = userHome.getDynamicCount();
			this.experDynCount = userHome.getExperDynCount();
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Nested models go through writeValue, which tags the type and allows null, and lists go
		// through writeTypedList. The sequence must match the Parcel constructor read for read.
		dest.writeValue(this.user);
		dest.writeTypedList(sidebar);	
		dest.writeValue(this.homeData);
		dest.writeValue(this.module);
		dest.writeTypedList(warranties);
		dest.writeTypedList(status);
		dest.writeString(this.cantShowMoreStatus);
		dest.writeValue(this.dynamicCount);
		dest.writeValue(this.experDynCount);
	}

	public static final Creator<UserHomeModel> CREATOR = new Creator<UserHomeModel>() {

		@Override
		public UserHomeModel createFromParcel(Parcel source) {
			return new UserHomeModel(source);
		}

		@Override
		public UserHomeModel[] newArray(int size) {
			return new UserHomeModel[size];
		}
	};

	/**
	 * Mirrors writeToParcel. The three lists are created before readTypedList fills them, so
	 * unlike after the UserHome constructor they are never null after unparceling.
	 */
	public UserHomeModel(Parcel in) {
		this.user = (UserModel) in.readValue(UserModel.class
				.getClassLoader());
		this.sidebar = new ArrayList<PersonalHomeItemModel>();
		in.readTypedList(sidebar, PersonalHomeItemModel.CREATOR);
		this.homeData = (UserHomeDataModel) in.readValue(UserHomeDataModel.class.getClassLoader());
		this.module = (UserProfileOtherModel)in.readValue(UserProfileOtherModel.class.getClassLoader());
		this.warranties = new ArrayList<XyServeModel>();
		in.readTypedList(warranties, XyServeModel.CREATOR);
		this.status = new ArrayList<DynamicDataModel>();
		in.readTypedList(status, DynamicDataModel.CREATOR);
		this.cantShowMoreStatus = in.readString();
		this.dynamicCount = (Integer)in.readValue(Integer.class.getClassLoader());
		this.experDynCount = (Integer)in.readValue(Integer.class.getClassLoader());
	}

	/**
	 * Builds a debug string from six fields using each one's own toString; null fields print as
	 * null.
	 */
	@Override
	public String toString() {
		return "UserHomeModel [user=" + user + ", sidebar=" + sidebar
				+ ", homeData=" + homeData + ", module=" + module
				+ ", warranties=" + warranties + ", status=" + status + "]";
	}
	
}
