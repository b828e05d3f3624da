package com.mivator.findpeople.entity;

import com.mivator.login.model.entity.User;

import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * 功能:人脉搜索结果
 */
public class PeopleResultEntity implements IEntity {
    /**
     * Every list may be null if the response leaves that field out.
     */
    public List<String> suggests;  // 搜索词建议
    public List<CodeValueEntity> filters; //可过滤选项   用户删选
    public List<CodeValueEntity> skills; //技能树  选项 不可用户选择
    public List<CodeValueEntity> trades; //案例库按主题  选项   不可用户选择
    public List<User> users;
}
