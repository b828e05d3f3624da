/*
 * Bindable home data for a user profile page: friend, works, sayings, offer, warranty and service
 * sections, each kept as a list next to a separate count. Fields other than contact are
 * package-private and are reached through the getters and setters. Only setContact raises a
 * binding notification, so a view bound to any other property does not refresh when its setter
 * runs.
 */
package com.mivator.userdetail.entity;

import android.databinding.BaseObservable;

import com.mivator.heartbeat.entity.UserJobEntity;
import com.mivator.heartbeat.entity.UserServeEntity;
import com.mivator.heartbeat.entity.XyServeEntity;
import com.mivator.login.model.dynamic.DynamicPic;
import com.mivator.login.model.entity.UserProfile;
import com.mivator.main.BR;
import com.mivator.service.model.entity.CmsContact;

import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * 用户主页
 */
public class UserHomeData extends BaseObservable implements IEntity{


    /**
     * Counts are stored independently of the lists; nothing here keeps worksCount equal to
     * works.size(), for example, so either can change without the other.
     */
    int friendsCount;
    UserProfile profile;
    public UserProfile contact;

    CmsContact agentContact;

    List<DynamicPic> friendLogos;

    int worksCount;
    List<DynamicPic> works;

    int sayingCount;
    List<DynamicPic> sayings;

    List<UserJobEntity> offers;
    int offerCount;

    List<XyServeEntity> warranty;
    int serviceCount;
    List<UserServeEntity> services;
    /**
     * Boxed, so it can be null when the source omits it, and callers that unbox it must allow for
     * that.
     */
    Integer hideAllMyFriends; //好友

    public CmsContact getAgentContact() {
        return agentContact;
    }

    public UserProfile getContact() {
        return contact;
    }

    public List<DynamicPic> getFriendLogos() {
        return friendLogos;
    }

    public int getFriendsCount() {
        return friendsCount;
    }

    public Integer getHideAllMyFriends() {
        return hideAllMyFriends;
    }

    public int getOfferCount() {
        return offerCount;
    }

    public List<UserJobEntity> getOffers() {
        return offers;
    }

    public UserProfile getProfile() {
        return profile;
    }

    public int getSayingCount() {
        return sayingCount;
    }

    public List<DynamicPic> getSayings() {
        return sayings;
    }

    public int getServiceCount() {
        return serviceCount;
    }

    public List<UserServeEntity> getServices() {
        return services;
    }

    public List<XyServeEntity> getWarranty() {
        return warranty;
    }

    public List<DynamicPic> getWorks() {
        return works;
    }

    public int getWorksCount() {
        return worksCount;
    }

    /**
     * Assigns only; a view bound to this property keeps its old value until something else
     * triggers a rebind.
     */
    public void setAgentContact(CmsContact agentContact) {
        this.agentContact = agentContact;

    }

    /**
     * Notifying with BR.contact makes bound views reread getContact after the reference changes.
     */
    public void setContact(UserProfile contact) {
        this.contact = contact;
        notifyPropertyChanged(BR.contact);
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through here.
     */
    public void setFriendLogos(List<DynamicPic> friendLogos) {
        this.friendLogos = friendLogos;
    }

    public void setFriendsCount(int friendsCount) {
        this.friendsCount = friendsCount;
    }

    public void setHideAllMyFriends(Integer hideAllMyFriends) {
        this.hideAllMyFriends = hideAllMyFriends;
    }

    public void setOfferCount(int offerCount) {
        this.offerCount = offerCount;
    }

    public void setOffers(List<UserJobEntity> offers) {
        this.offers = offers;
    }

    public void setProfile(UserProfile profile) {
        this.profile = profile;
    }

    public void setSayingCount(int sayingCount) {
        this.sayingCount = sayingCount;
    }

    public void setSayings(List<DynamicPic> sayings) {
        this.sayings = sayings;
    }

    public void setServiceCount(int serviceCount) {
        this.serviceCount = serviceCount;
    }

    public void setServices(List<UserServeEntity> services) {
        this.services = services;
    }

    public void setWarranty(List<XyServeEntity> warranty) {
        this.warranty = warranty;
    }

    public void setWorks(List<DynamicPic> works) {
        this.works = works;
    }

    public void setWorksCount(int worksCount) {
        this.worksCount = worksCount;
    }
}
