package com.mivator.friend.entity;

/**
 * 联合关注相关请求和返回值的参数
 **/
public enum FriendRelationType {
    /**
     * The constant names are taken as they stand, so renaming one changes the value that gets
     * sent.
     */
    recommender, // 推荐人列表
    recommended, // 我推荐的人列表
    follows, // 关注
    followers, // 我的粉丝
    double_follow, // 互相关注
    works_recommender, // 颜值推荐人列表
    mutuals // 可能认识的人
}
