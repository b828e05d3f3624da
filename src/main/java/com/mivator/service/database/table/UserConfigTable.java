/*
 * Holds a user's locally stored configuration and badge counters as one ORMLite row: display texts
 * and logo URLs, flags, version and update info, and many int counts. Each field annotated with
 * DatabaseField maps to a column named after it, so renaming a field changes the schema.
 * discoveryInfos has no such annotation, so ORMLite neither stores nor loads it: it lives only in
 * memory and is null on an object read back from the database.
 */
package com.mivator.service.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.mivator.service.cache.model.DiscoveryInfoModel;

import java.util.ArrayList;
import java.util.Date;

@DatabaseTable
public class UserConfigTable {
    /**
     * Assigned by the database when the row is first created; it stays 0 on an object that was
     * never stored.
     */
    @DatabaseField(generatedId = true)
    public int              id;
    @DatabaseField
    public String           userId;         // 登录的用户id
    /**
     * Like the other primitive int columns here, it is 0 on a fresh object and can never be null,
     * so a new object starts in the 0 state.
     */
    @DatabaseField
    public int              viewHelp;       // 首页帮助提示（1有｜0 没有）
    @DatabaseField
    public String           hbMeet;         // 遇见
    @DatabaseField
    public String           hbChannel;      // 精选
    @DatabaseField
    public String           recomUserNick;
    @DatabaseField
    public String           newUserNick;
    @DatabaseField
    public String           scoreNick;      // 积分流水昵称
    @DatabaseField
    public String           recomUserLogo;
    @DatabaseField
    public String           newUserLogo;
    @DatabaseField
    public String           scoreUserLogo;  // 积分流水logo
    @DatabaseField
    public int              scoreTime;    // 流水数量
    @DatabaseField
    public String           sameCityUserNick;
    @DatabaseField
    public String           sameCityUserLogo;
    /**
     * The column is created with a default of true, but a newly constructed Java object still
     * holds false until this field is set.
     */
    @DatabaseField(defaultValue = "true")
    public boolean isFirstRun;
    //推荐频道排序
    public ArrayList<DiscoveryInfoModel> discoveryInfos;

    @DatabaseField
    public int              faceTest;      // 是否显示测试入口
    @DatabaseField
    public int              cityUser;      // 是否显示同城入口
    @DatabaseField
    public int              cityStatus;    // 是否显示同城入口
    @DatabaseField
    public String           version;        // 版本号
    @DatabaseField
    public String           updateUrl;      // 更新url
    @DatabaseField
    public int              friendsOfFriendsCount;
    @DatabaseField
    public int              recommRank;
    @DatabaseField
    public int              hot;
    @DatabaseField
    public String           accessToken;
    @DatabaseField
    public int              wemeet;        // 遇见红点(0没有红点，1有红点)
    @DatabaseField
    public String           meetStarLogo;   // 遇见星秀L个头像列表
    @DatabaseField
    public String           selfChannelLogo;
    @DatabaseField
    public int              faceTopic;      // 发现话题红点
    /**
     * Being a Date, it can be null, unlike the primitive counters around it.
     */
    @DatabaseField()
    public Date              lastMessageTime;
    @DatabaseField
    public int              topicCount;
    @DatabaseField
    public int              starCount;
    @DatabaseField
    public int              warrantyCount;
    @DatabaseField
    public int              starshowRecommendCount;// 星秀跳转
    @DatabaseField
    public int              starshowNewCount;
    @DatabaseField
    public int              starshowEliteCount;
    @DatabaseField
    public int              starhostCount;

    @DatabaseField
    public int              dynamiccount;
    @DatabaseField
    public int              fanscount;
    @DatabaseField
    public int              channel;
    @DatabaseField
    public int              newRecommUser;   // 推荐达人距上次访问有新增
    @DatabaseField
    public String           hbFaceTest;     // 兴云测一测
    @DatabaseField
    public String           logoFaceTest;   //头像
    @DatabaseField
    public int              newjoin;        // 发现页面新加入
    @DatabaseField
    public int              recommendcount;
    @DatabaseField
    public int              scorecount;
    @DatabaseField
    public int              bifollowcount;
    @DatabaseField
    public int              noticecount;
    @DatabaseField
    public int              commentcount;
    @DatabaseField
    public int              mayknown;    // 可能认识
    @DatabaseField
    public int              hostShowCount;
    @DatabaseField
    public int              level;
    @DatabaseField
    public String              releaseNote;//发布说明
}
