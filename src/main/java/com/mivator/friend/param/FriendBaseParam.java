package com.mivator.friend.param;

import com.mivator.friend.entity.FriendRelationType;

import java.util.Date;

import main.mmwork.com.mmworklib.http.builder.RequestParam;

/**
 * 联合关注 请求参数 基类
 */
public class FriendBaseParam implements RequestParam {

    /**
     * Fields left null here stay unset.
     */
    public Integer returnCount;
    public Integer page; // 第几页
    public Integer size; // 一页有多少条
    public Integer order; // 排序
    /**
     * A Date is sent, not a formatted string; the format comes from the request builder.
     */
    public Date systime; // 用户当前时间
    public String userid;
    /**
     * Selects which relation list is returned.
     */
    public FriendRelationType type; // 要查的是什么列表
}
