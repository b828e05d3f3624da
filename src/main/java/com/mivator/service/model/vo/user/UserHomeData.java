/*
 * Serializable block of home-page details: an agent contact, two UserProfile references, services
 * and offers, works, sayings, friend logos and warranties. It pairs most lists with separate int
 * counts. The counts are primitive ints defaulting to 0 and are set independently of the lists, so
 * worksCount need not equal works.size(). Accessors assign and return references directly, without
 * copying.
 */
package com.mivator.service.model.vo.user;

import com.mivator.service.model.entity.CmsContact;
import com.mivator.service.model.entity.UserJob;
import com.mivator.service.model.entity.UserProfile;
import com.mivator.service.model.entity.UserServe;
import com.mivator.service.model.entity.XyServe;
import com.mivator.service.model.vo.dynamic.DynamicPic;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and any field
 * change alters it for serialized forms.
 */
public class UserHomeData implements Serializable{
	
	CmsContact agentContact;
	
	UserProfile profile;
	
	/**
	 * profile and contact are two separate UserProfile references. Nothing here links them, so
	 * they may be the same object, different objects, or null.
	 */
	UserProfile contact;

	List<UserServe> services;
	
	List<UserJob> offers;
	
	/**
	 * worksCount, sayingCount, serviceCount and offerCount are primitives. An unset count reads as
	 * 0, so it can't be told apart from a real zero.
	 */
	int worksCount;
	
	int sayingCount;
	
	int serviceCount;
	
	int offerCount;
	
	List<DynamicPic> works;
	
	List<DynamicPic> sayings;
	
	//0不隐藏，1隐藏
	Integer hideAllMyFriends;
	
	/**
	 * Boxed hideAllMyFriends may also be null, and its setter accepts any value. Nothing here ties
	 * these logos or friendsCount to it.
	 */
	List<DynamicPic> friendLogos;
	
	int friendsCount;
	
	/**
	 * This list has the same element type as UserHome.warranties, but the two fields are set
	 * separately.
	 */
	List<XyServe> warranty;
	
	public List<DynamicPic> getWorks() {
		return works;
	}

	public void setWorks(List<DynamicPic> works) {
		this.works = works;
	}

	public List<DynamicPic> getSayings() {
		return sayings;
	}

	public void setSayings(List<DynamicPic> sayings) {
		this.sayings = sayings;
	}

	public List<XyServe> getWarranty() {
		return warranty;
	}

	public void setWarranty(List<XyServe> warranty) {
		this.warranty = warranty;
	}

	public CmsContact getAgentContact() {
		return agentContact;
	}

	public void setAgentContact(CmsContact agentContact) {
		this.agentContact = agentContact;
	}

	public List<UserServe> getServices() {
		return services;
	}

	public void setServices(List<UserServe> services) {
		this.services = services;
	}

	public List<UserJob> getOffers() {
		return offers;
	}

	public void setOffers(List<UserJob> offers) {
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

	public UserProfile getProfile() {
		return profile;
	}

	public void setProfile(UserProfile profile) {
		this.profile = profile;
	}

	public UserProfile getContact() {
		return contact;
	}

	public void setContact(UserProfile contact) {
		this.contact = contact;
	}

	public Integer getHideAllMyFriends() {
		return hideAllMyFriends;
	}

	public void setHideAllMyFriends(Integer hideAllMyFriends) {
		this.hideAllMyFriends = hideAllMyFriends;
	}

	public List<DynamicPic> getFriendLogos() {
		return friendLogos;
	}

	public void setFriendLogos(List<DynamicPic> friendLogos) {
		this.friendLogos = friendLogos;
	}

	public int getFriendsCount() {
		return friendsCount;
	}

	public void setFriendsCount(int friendsCount) {
		this.friendsCount = friendsCount;
	}

}
