/*
 * Flat data counterpart of UserHomeData that uses the Model entity types; PUserDetailEntity
 * creates one as homeData. Fields are public and written directly, so no binding notification is
 * raised despite the BaseObservable base.
 */
package com.mivator.userdetail.entity;

import android.databinding.BaseObservable;

import com.mivator.service.cache.model.UserProfileModel;
import com.mivator.service.model.entity.CmsContact;

import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;

public class UserHomeDataModel extends BaseObservable implements IEntity{
    /**
     * Pinned serialization identifier for instances.
     */
    private static final long serialVersionUID = 868433004020666461L;
    public UserProfileModel profile;
    public int friendsCount;
    public Integer hideAllMyFriends; //好友
    public UserProfileModel contact;
    public CmsContact agentContact;


    public List<DynamicPicModel> friendLogos;

    public int worksCount;
    public List<DynamicPicModel> works;

    public int sayingCount;
    public List<DynamicPicModel> sayings;

    public List<UserJobModel> offers;
    public int offerCount;

    public List<XyServeModel> warranty;
    public int serviceCount;
    public List<UserServeModel> services;

}
