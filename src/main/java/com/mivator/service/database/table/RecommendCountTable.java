/*
 * Holds one post's counter row through ORMLite, copied field for field from a PostCounter whose id
 * becomes the primary key.
 */
package com.mivator.service.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.mivator.service.model.entity.PostCounter;

import java.util.Date;

/**
 * 推荐表
 */
@DatabaseTable
public class RecommendCountTable {

    /**
     * Assigned from PostCounter.getId() rather than generated, so saving counters with the same id
     * addresses the same row.
     */
    @DatabaseField(id = true)
    public Integer id;

    @DatabaseField
    public Integer postid;

    @DatabaseField
    public String userid;

    /**
     * 查看次数
     */
    @DatabaseField
    public Integer viewcount;

    @DatabaseField
    public Integer recommendcount;

    /**
     * 赞数量统计
     */
    @DatabaseField
    public Integer zancount;

    /**
     * 评论数统计
     */
    @DatabaseField
    public Integer commentcount;

    /**
     * 收藏数量统计
     */
    @DatabaseField
    public Integer collectioncount;

    /**
     * 评分数量统计
     */
    @DatabaseField
    public Integer scorecount;

    /**
     * 时间
     */
    @DatabaseField
    public Date systime;

    public RecommendCountTable() {
    }

    /**
     * Each persisted field comes straight from the matching getter; null boxed values from the
     * source stay null here.
     */
    public RecommendCountTable(PostCounter postCounter) {
        this.id = postCounter.getId();
        this.postid = postCounter.getPostid();
        this.userid = postCounter.getUserid();
        this.viewcount = postCounter.getViewcount();
        this.recommendcount = postCounter.getRecommendcount();
        this.zancount = postCounter.getZancount();
        this.commentcount = postCounter.getCommentcount();
        this.collectioncount = postCounter.getCollectioncount();
        this.scorecount = postCounter.getScorecount();
        this.systime = postCounter.getSystime();
    }
}
