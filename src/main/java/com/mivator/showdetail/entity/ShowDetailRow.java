/*
 * Holds one row of the work detail list as public fields that callers fill and read directly. The
 * type field says which kind of row it is. The typed fields (item, comment, zan, related tags and
 * users, experience) carry that row's data, and their setters only assign.
 */
package com.mivator.showdetail.entity;

import com.mivator.dianping.entity.ExperienceEntity;
import com.mivator.heartbeat.entity.CommentEntity;
import com.mivator.heartbeat.entity.ZanEntity;
import com.mivator.login.model.entity.User;

import java.util.List;

/**
 * 作品详情列表的一行: type 0 头部, 1-6 作品内容, 7 标签, 8 分割, 9 标签栏, 10 评论, 11 赞, 13/14 空
 */
public class ShowDetailRow {
    /**
     * No getter or setter exists for this field or most others, so callers read and assign them
     * directly.
     */
    public int type;
    public int id;
    public int dynamicId;
    public String userId;
    public String title;
    public long sysTime;
    public int visitCount;
    public int isRecommend;
    public User author;
    public int hasFavor;
    public ShowDetailItemEntity item;
    public CommentEntity comment;
    public ZanEntity zan;
    public List<RelatedTagsEntity> relatedTags;
    public List<User> relatedUsers;
    public ExperienceEntity experience;

    public ShowDetailItemEntity getItem() {
        return item;
    }

    public void setItem(ShowDetailItemEntity item) {
        this.item = item;
    }

    public void setComment(CommentEntity comment) {
        this.comment = comment;
    }

    public void setZan(ZanEntity zan) {
        this.zan = zan;
    }

    public void setRelatedTags(List<RelatedTagsEntity> relatedTags) {
        this.relatedTags = relatedTags;
    }

    public void setRelatedUsers(List<User> relatedUsers) {
        this.relatedUsers = relatedUsers;
    }

    public void setExperience(ExperienceEntity experience) {
        this.experience = experience;
    }
}
