/*
 * Converts a ServicesResult into parcelable lists: ads become AdModel, services become
 * WarrantyModel, and categories, atts and orders become CodeValueModel built with 0, 1 and 2
 * respectively. Each list is created only when its source list is non-null and non-empty, so
 * otherwise the field stays null. After a Parcel round trip, though, all five fields are allocated
 * lists, possibly empty, because the Parcel constructor creates them before reading.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.entity.IosAds;
import com.mivator.service.model.vo.base.CodeValue;
import com.mivator.service.model.vo.warranty.ServicesResult;
import com.mivator.service.model.vo.warranty.Warranty;

import java.util.ArrayList;
import java.util.List;

public class ServicesResultModel implements Parcelable {

	public List<AdModel> serviceAds;
	public ArrayList<CodeValueModel> categories;
	public ArrayList<CodeValueModel> atts;
	public ArrayList<WarrantyModel> services;
	public ArrayList<CodeValueModel> orders;

	public ServicesResultModel(ServicesResult result) {
		if (result.getServiceAds() != null && result.getServiceAds().size() > 0) {
			this.serviceAds = new ArrayList<AdModel>();
			for (IosAds entity : result.getServiceAds()) {
				AdModel model = new AdModel(entity);
				this.serviceAds.add(model);
			}
		}
		if (result.getServices() != null && result.getServices().size() > 0) {
			this.services = new ArrayList<WarrantyModel>();
			for (Warranty entity : result.getServices()) {
				WarrantyModel model = new WarrantyModel(entity);
				this.services.add(model);
			}
		}
		if (result.getCategories() != null && result.getCategories().size() > 0) {
			this.categories = new ArrayList<CodeValueModel>();
			for (CodeValue entity : result.getCategories()) {
				// Categories pass 0, atts pass 1 and orders pass 2 as the second argument; this
				// number is the only difference between the three list conversions.
				CodeValueModel model = new CodeValueModel(entity, 0);
				this.categories.add(model);
			}
		}

		if (result.getAtts() != null && result.getAtts().size() > 0) {
			this.atts = new ArrayList<CodeValueModel>();
			for (CodeValue entity : result.getAtts()) {
				CodeValueModel model = new CodeValueModel(entity, 1);
				this.atts.add(model);
			}
		}

		if (result.getOrders() != null && result.getOrders().size() > 0) {
			this.orders = new ArrayList<CodeValueModel>();
			for (CodeValue entity : result.getOrders()) {
				CodeValueModel model = new CodeValueModel(entity, 2);
				this.orders.add(model);
			}
		}
	}

	/**
	 * Allocates all five lists first because readTypedList fills an existing list. It then reads
	 * them in the same order writeToParcel writes them: serviceAds, categories, atts, services,
	 * orders.
	 */
	public ServicesResultModel(Parcel in) {
		this.serviceAds = new ArrayList<AdModel>();
		this.categories = new ArrayList<CodeValueModel>();
		this.atts = new ArrayList<CodeValueModel>();
		this.services = new ArrayList<WarrantyModel>();
		this.orders = new ArrayList<CodeValueModel>();
		in.readTypedList(this.serviceAds, AdModel.CREATOR);
		in.readTypedList(this.categories, CodeValueModel.CREATOR);
		in.readTypedList(this.atts, CodeValueModel.CREATOR);
		in.readTypedList(this.services, WarrantyModel.CREATOR);
		in.readTypedList(this.orders, CodeValueModel.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fields still null from the conversion constructor are written as null typed lists.
		dest.writeTypedList(this.serviceAds);
		dest.writeTypedList(this.categories);
		dest.writeTypedList(this.atts);
		dest.writeTypedList(this.services);
		dest.writeTypedList(this.orders);
	}

	/**
	 * Android looks up this static factory by the name CREATOR to rebuild this model from a
	 * Parcel.
	 */
	public static final Parcelable.Creator<ServicesResultModel> CREATOR = new Parcelable.Creator<ServicesResultModel>() {
		@Override
		public ServicesResultModel createFromParcel(Parcel source) {
			return new ServicesResultModel(source);
		}

		@Override
		public ServicesResultModel[] newArray(int size) {
			return new ServicesResultModel[size];
		}
	};

}
