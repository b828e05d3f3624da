package com.mivator.service.cache.model;

/**
 * Holds the version numbers and timestamps carried by a heartbeat. Most fields are boxed Long and
 * may be null, but newWemeetTime and newDaxiaTime are primitive and default to 0.
 */
public class HeartbeatField {

    /** 活动消息Id */
    public Long newFaceTest;

    /** 活动推荐id */
    public Long newFaceTopic;

    /** 推荐内容 */
    public Long newRecommend;

    /** 主推内容 */
    public Long newMainRecommend;

    /** 达人推荐 */
    public Long newRecommUser;

    /** 达人排行 */
    public Long newRecommRank;

    /** 热点内容 */
    public Long newHot;

    /** 同城模块 推荐用户版本号 */
    public Long newCityUser;

    /** 同城模块 状态更新版本号 */
    public Long newCityStatus;

    /** 同城频道更新id */
    public Long newChannel;

    /** 相识时间戳 */
    public long newWemeetTime;
    
    /** 遇见用户加入时间戳 */
    public Long newJoinTime;

    /** 大侠排行时间戳 */
    public long newDaxiaTime;

    /** 分数总排行时间戳 */
    public Long newScoreTime;

}
