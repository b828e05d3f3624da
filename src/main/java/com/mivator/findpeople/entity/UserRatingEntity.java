/*
 * Response entity pairing a list of recommendation type entries with a list of users.
 */
package com.mivator.findpeople.entity;

import com.mivator.login.model.entity.User;
import com.mivator.service.model.entity.PostRecommendType;

import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;

public class UserRatingEntity implements IEntity{
    public List<PostRecommendType> lids;
    public List<User> users;

}
