package com.mivator.friend.entity;

import com.mivator.findpeople.entity.CodeValueEntity;
import com.mivator.login.model.entity.User;

import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * 找人搜索 显示实体
 **/
public class PeopleSearchResultEntity implements IEntity {

    /**
     * These lists have no default and stay null when the response leaves them out.
     */
    public List<String> suggests;
    public List<User> users;
    public List<CodeValueEntity> filters;
    /**
     * CodeValueEntity entries for trades.
     */
    public List<CodeValueEntity> trades; // 行业
    public List<CodeValueEntity> skills; // 专长
}
