/*
 * Wraps a user's home-page data as a cache model that can cross an Android Parcel and can also be
 * Java-serialized. The first constructor converts a UserHomeData into model types. Each non-null,
 * non-empty source list becomes a new list of wrapped items, and profile and contact are wrapped
 * when present. agentContact and the counts are copied as they are. writeToParcel and the Parcel
 * constructor must stay in step, field for field, in the same order. The public fields and their
 * getters and setters offer two routes to the same data.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.entity.CmsContact;
import com.mivator.service.model.entity.UserJob;
import com.mivator.service.model.entity.UserServe;
import com.mivator.service.model.entity.XyServe;
import com.mivator.service.model.vo.dynamic.DynamicPic;
import com.mivator.service.model.vo.user.UserHomeData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserHomeDataModel implements Parcelable,Serializable {
    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * fail to deserialize.
     */
    private static final long serialVersionUID = 868433004020666461L;
    public UserProfileModel profile;
    public UserProfileModel contact;
    public List<DynamicPicModel> friendLogos;
    public List<DynamicPicModel> works;
    public List<DynamicPicModel> sayings;
    public List<XyServeModel> warranty;
    /**
     * Kept as the source entity rather than wrapped in a model. It is parceled with
     * writeSerializable, so it travels as a Java-serialized object.
     */
    public CmsContact agentContact;
    public List<UserServeModel> services;
    public List<UserJobModel> offers;
    /**
     * The counts come straight from the source and are not derived from list sizes. So worksCount
     * can differ from works.size(), and a null works list does not imply a zero count.
     */
    public int worksCount;
    public int sayingCount;
    public int serviceCount;
    public int offerCount;
    public int friendsCount;
    /**
     * Nullable Integer; null and 0 are different states, and both survive parceling.
     */
    public Integer hideAllMyFriends; // 是否隐藏所有朋友
    /**
     * The getters and setters read and write the public fields directly, handing out the same list
     * objects with no copy.
     */
    public List<DynamicPicModel> getWorks() {
        return works;
    }
    public void setWorks(List<DynamicPicModel> works) {
        this.works = works;
    }
    public List<DynamicPicModel> getSayings() {
        return sayings;
    }
    public void setSayings(List<DynamicPicModel> sayings) {
        this.sayings = sayings;
    }
    public List<XyServeModel> getWarranty() {
        return warranty;
    }
    public void setWarranty(List<XyServeModel> warranty) {
        this.warranty = warranty;
    }
    public CmsContact getAgentContact() {
        return agentContact;
    }
    public void setAgentContact(CmsContact agentContact) {
        this.agentContact = agentContact;
    }
    public List<UserServeModel> getServices() {
        return services;
    }
    public void setServices(List<UserServeModel> services) {
        this.services = services;
    }
    public List<UserJobModel> getOffers() {
        return offers;
    }
    public void setOffers(List<UserJobModel> offers) {
        this.offers = offers;
    }
    public int getWorksCount() {
        return worksCount;
    }
    public void setWorksCount(int worksCount) {
        this.worksCount = worksCount;
    }
    public int getSayingCount() {
        return sayingCount;
    }
    public void setSayingCount(int sayingCount) {
        this.sayingCount = sayingCount;
    }
    public int getServiceCount() {
        return serviceCount;
    }
    public void setServiceCount(int serviceCount) {
        this.serviceCount = serviceCount;
    }
    public int getOfferCount() {
        return offerCount;
    }
    public void setOfferCount(int offerCount) {
        this.offerCount = offerCount;
    }
    public UserProfileModel getProfile() {
        return profile;
    }
    public void setProfile(UserProfileModel profile) {
        this.profile = profile;
    }
    public UserProfileModel getContact() {
        return contact;
    }
    public void setContact(UserProfileModel contact) {
        this.contact = contact;
    }

    public Integer getHideAllMyFriends() {
        return hideAllMyFriends;
    }

    public void setHideAllMyFriends(Integer hideAllMyFriends) {
        this.hideAllMyFriends = hideAllMyFriends;
    }

    public List<DynamicPicModel> getFriendLogos() {
        return friendLogos;
    }

    public void setFriendLogos(List<DynamicPicModel> friendLogos) {
        this.friendLogos = friendLogos;
    }

    public int getFriendsCount() {
        return friendsCount;
    }

    public void setFriendsCount(int friendsCount) {
        this.friendsCount = friendsCount;
    }

    @Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Wraps each source item in a model. A source list that is null or empty leaves its field
	 * null, so code using a freshly built instance must expect null rather than an empty list; for
	 * example, zero works gives works == null. A null userHomeData throws on the first getter
	 * call.
	 */
	public UserHomeDataModel(UserHomeData userHomeData) {
		if(null!=userHomeData.getProfile()){
			profile = new UserProfileModel(userHomeData.getProfile());
		}
		if(null!=userHomeData.getContact()){
			contact = new UserProfileModel(userHomeData.getContact());
		}
		if (null != userHomeData.getFriendLogos() && userHomeData.getFriendLogos().size() > 0) {
			friendLogos = new ArrayList<>();
			for (DynamicPic item : userHomeData.getFriendLogos()) {
				DynamicPicModel friendLogo = new DynamicPicModel(item);
				friendLogos.add(friendLogo);
			}
		}
		if (null != userHomeData.getWorks() && userHomeData.getWorks().size() > 0) {
			works = new ArrayList<>();
			for (DynamicPic work : userHomeData.getWorks()) {
				DynamicPicModel item = new DynamicPicModel(work);
				works.add(item);
			}
		}
		if (null != userHomeData.getSayings() && userHomeData.getSayings().size() > 0) {
			sayings = new ArrayList<>();
			for (DynamicPic saying : userHomeData.getSayings()) {
				DynamicPicModel item = new DynamicPicModel(saying);
				sayings.add(item);
			}
		}
		if (null != userHomeData.getWarranty() && userHomeData.getWarranty().size() > 0) {
			warranty = new ArrayList<>();
			for (XyServe xyserve : userHomeData.getWarranty()) {
				XyServeModel item = new XyServeModel(xyserve);
				warranty.add(item);
			}
		}
		// Shared reference: the same CmsContact object is held by both the source and this model.
		agentContact = userHomeData.getAgentContact();
		if (null != userHomeData.getServices() && userHomeData.getServices().size() > 0) {
			services = new ArrayList<>();
			for (UserServe score : userHomeData.getServices()) {
				UserServeModel userServeModel = new UserServeModel(score);
				services.add(userServeModel);
			}
		}
		if (null != userHomeData.getOffers() && userHomeData.getOffers().size() > 0) {
			offers = new ArrayList<>();
			for (UserJob job : userHomeData.getOffers()) {
				UserJobModel userJobModel = new UserJobModel(job);
				offers.add(userJobModel);
			}
		}
		worksCount = userHomeData.getWorksCount();
		sayingCount = userHomeData.getSayingCount();
		serviceCount = userHomeData.getServiceCount();
		offerCount = userHomeData.getOfferCount();
		friendsCount = userHomeData.getFriendsCount();
		hideAllMyFriends = userHomeData.getHideAllMyFriends();
	}

	/**
	 * Reads in the order writeToParcel writes. Every list field is set to a fresh ArrayList before
	 * readTypedList fills it, so after a round trip the lists are never null, even where the
	 * UserHomeData constructor left them null.
	 */
	public UserHomeDataModel(Parcel in) {
		// readValue needs a class loader that can find UserProfileModel to rebuild the tagged
		// value; a null written by writeValue comes back as null.
		this.profile = (UserProfileModel) in.readValue(UserProfileModel.class
				.getClassLoader());
		this.contact =(UserProfileModel) in.readValue(UserProfileModel.class
				.getClassLoader());
		this.friendLogos = new ArrayList<DynamicPicModel>();
		in.readTypedList(friendLogos, DynamicPicModel.CREATOR);
		this.works = new ArrayList<DynamicPicModel>();
		in.readTypedList(works, DynamicPicModel.CREATOR);
		this.sayings = new ArrayList<DynamicPicModel>();
		in.readTypedList(sayings, DynamicPicModel.CREATOR);
		this.warranty = new ArrayList<XyServeModel>();
		in.readTypedList(warranty, XyServeModel.CREATOR);
		// Must match the writeSerializable call in position; a null contact written there is read
		// back as null.
		this.agentContact = (CmsContact) in.readSerializable();
		this.services = new ArrayList<UserServeModel>();
		in.readTypedList(services, UserServeModel.CREATOR);
		this.offers = new ArrayList<UserJobModel>();
		in.readTypedList(offers, UserJobModel.CREATOR);
		this.worksCount = in.readInt();
		this.sayingCount = in.readInt();
		this.serviceCount = in.readInt();
		this.offerCount = in.readInt();
		this.friendsCount = in.readInt();
		// Read with readValue, so a null written by writeToParcel comes back as null.
		this.hideAllMyFriends = (Integer) in.readValue(Integer.class.getClassLoader());
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue prefixes a type tag, which lets a null profile or contact be written and read
		// back as null.
		dest.writeValue(this.profile);
		dest.writeValue(this.contact);
		// Each writeTypedList writes a count and then each element through its own writeToParcel.
		// The order of these list writes must match the readTypedList calls.
		dest.writeTypedList(friendLogos);
		dest.writeTypedList(works);
		dest.writeTypedList(sayings);
		dest.writeTypedList(warranty);
		dest.writeSerializable(this.agentContact);
		dest.writeTypedList(services);
		dest.writeTypedList(offers);
		dest.writeInt(this.worksCount);
		dest.writeInt(this.sayingCount);
		dest.writeInt(this.serviceCount);
		dest.writeInt(this.offerCount);
		dest.writeInt(this.friendsCount);
		// writeValue tags the type, so a null hideAllMyFriends survives the round trip as null.
		dest.writeValue(this.hideAllMyFriends);
	}

	/**
	 * Static CREATOR that Android looks up by name; it delegates to the Parcel constructor.
	 */
	public static final Creator<UserHomeDataModel> CREATOR = new Creator<UserHomeDataModel>() {

		@Override
		public UserHomeDataModel createFromParcel(Parcel source) {
			return new UserHomeDataModel(source);
		}

		@Override
		public UserHomeDataModel[] newArray(int size) {
			return new UserHomeDataModel[size];
		}
	};
}
