/*
 * Holds one feed post as public fields with no behaviour: text, audio, video, pictures, location,
 * counters and the posting and target users. Callers read and write every value directly.
 */
package com.mivator.sendnews.entity;

import com.mivator.heartbeat.entity.PostEntity;
import com.mivator.heartbeat.entity.UploadPictureEntity;
import com.mivator.heartbeat.entity.XingyuPicEntity;
import com.mivator.heartbeat.entity.ZanEntity;
import com.mivator.login.model.entity.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * 单条新鲜事实体
 */
public class DynamicEntity implements IEntity{

    public Integer audioDuration; //音频时长
    public Long audioId; //音频id
    public Integer audioPlayTimes; //音频播放次数
    public String audioType; //音频类型（mp3）
    public String audioUrl; //音频链接
    public Integer commentcount; //评论数
    public String content;//内容
    public Integer forwardCount; //转发数
    public Integer id; //新鲜事id
    public String image; //图片
    /**
     * pics has no initializer, so it stays null until assigned. images and comments, by contrast,
     * start as empty lists and can be iterated at once.
     */
    public List<UploadPictureEntity> pics;
    public List<XingyuPicEntity> images = new ArrayList<>(); //照片
    public Integer shareToWeibo; //发到微博
    public Integer showtype;
    public Date systime;
    public User toUser;
    public String url; //播放地址
    public User user; //发布者用户信息
    public String userid;//用户唯一标识
    public Integer videoDuration;//视频时长
    public Long videoId;//视频id
    public String videoUrl;//视频url
    public String videoPicUrl;//视频预览图
    public String weiboUrl;
    public PostEntity works;
    public Integer zancount;
    public Integer dyid;
    /**
     * zans is also left null until assigned, so check it before iterating.
     */
    public List<ZanEntity> zans;
    /**
     * Elements are typed as Object, so code that reads a comment must cast each element itself.
     */
    public List<Object> comments = new ArrayList<>();//评论
    public Integer bizid;
    /**
     * lat and lon are boxed Doubles, so they stay null when no location was set rather than
     * defaulting to 0.
     */
    public Double lat;
    public Double lon;
    public String loc;
    public String topicid;

    public String messageId;
    public Integer fromtype;
    public Integer enableLoc;//是否支持地理位置
    public Integer xingyutype;
    public Integer dynamicCount;//产生新鲜事总数
    public Integer alreadyZan; //是否点赞
    public String uploadVideoId;
}
