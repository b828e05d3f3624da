package com.mivator.heartbeat.entity;

import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * 功能：心跳接口 返回类
 */
public class HeartBeatEntity implements IEntity {
    /**
     * 关注数
     */
    public Integer bifollowcount;
    /**
     * 评论数
     */
    public Integer commentcount;
    /**
     * 动态数
     */
    public Integer dynamiccount;
    /**
     * 粉丝数
     */
    public Integer fanscount;
    /**
     * 输入状态
     */
    public Integer inputStatus;
    /**
     * 推送输入状态用户
     */
    public String inputStatusUserid;
    /**
     * 最新一条会话消息时间
     */
    public Long lastMessage;
    /**
     * 用户头像
     */
    public String myCommentLogo;
    /**
     * 通知消息
     */
    public Integer noticecount;
    /**
     * 评分
     */
    public Integer scorecount;
    /**
     * 已完成任务
     */
    public Integer taskCompleted;
    /**
     * 新任务
     */
    public Integer taskNew;
    /**
     * 任务总数
     */
    public Integer taskTotal;
    // 私信内容
    public List<MsgEntity> newMsgs;
    // 版本号
    public VersionUpdatePushEntity newVersion;
    /**
     * 红包记录实体
     */
    public RedDataEntity red;
}
