package com.mivator.friend.entity;

import android.databinding.ObservableArrayList;

import com.mivator.service.model.entity.PostRecommendType;
import com.mivator.login.model.entity.User;

import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * 找人 显示实体
 **/
public class PeopleResultEntity implements IEntity {

    /**
     * Starts as an empty observable list, so it is never null unless the parser writes null.
     */
    public List<PostRecommendType> filters = new ObservableArrayList<>();
    /**
     * Empty by default, so reading it before any result arrives finds no users.
     */
    public List<User> list = new ObservableArrayList<>();
    /**
     * Kept apart from list, so it need not equal list.size().
     */
    public int count;
    public int qtype;
    public int newCount;
}
