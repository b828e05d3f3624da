/*
 * Maps one timeline post to an ORMLite table row. copyFrom, or the Post constructor, copies the
 * post's scalar fields into the columns, and ORMLite persists them. The primary key is the post's
 * own id, so storing the same post again targets the same row instead of adding one. The pics
 * collection and the counter reference are not filled by copyFrom; ORMLite supplies them when a
 * row is queried, and the caller must set counter before storing if the reference column should be
 * filled.
 */
package com.mivator.service.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.mivator.service.model.entity.Post;

import java.util.Collection;
import java.util.Date;

@DatabaseTable
public class TimeLineWorksTable {

    /**
     * Primary key taken from Post.getId in copyFrom; it is supplied by the caller, not generated
     * by the database.
     */
    @DatabaseField(id = true)
    public Integer                  id;

    @DatabaseField()
    public String                   userid;
    @DatabaseField()
    public String                   group;
    @DatabaseField()
    public String                   title;
    @DatabaseField()
    public String                   coverpath;
    @DatabaseField()
    public Integer                   tradeid;

    @DatabaseField()
    public Integer                width;

    @DatabaseField()
    public Integer                height;

    @DatabaseField()
    public Integer                 classid;
    @DatabaseField()
    public Integer                 displaytype;

    @DatabaseField
    public Integer                alreadyZan;

    @DatabaseField()
    public String                   pic;


    @DatabaseField()
    public String                   weiboUrl;

    @DatabaseField()
    public Integer                   forwardCount;

    @DatabaseField()
    public Integer                   picCount;

    @DatabaseField()
    public Integer                 status;


    /**
     * Not a column: ORMLite fills it with the StringTable rows whose foreign field points at this
     * row, and by default loads them lazily when iterated.
     */
    @ForeignCollectionField
    public Collection<StringTable> pics;

    /**
     * Stored as the id of a RecommendCountTable row; foreignAutoRefresh makes ORMLite load that
     * row's other fields whenever this row is queried.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    public RecommendCountTable          counter;

    /**
     * Filled from Post.getSortTime. The column name comes from the field name, so renaming the
     * field changes the schema.
     */
    @DatabaseField()
    public Date                     sortTiem;

    @DatabaseField()
    public Integer                  fromtype;
    @DatabaseField
    public Integer              statusCms;
    @DatabaseField()
    public Integer                   posttype;
    @DatabaseField
    public Integer              istop;
    @DatabaseField
    public Integer              star;

    @DatabaseField()
    public Integer                  isindex;

    @DatabaseField
    public Integer              hasFavor;

    @DatabaseField
    public Date                     updatetime;
    @DatabaseField()
    public Date                     systime;

    @DatabaseField()
    public String                   url;

    @DatabaseField()
    public Integer                  isVideo;

    @DatabaseField()
    public Integer                   isdel;

    /**
     * No-argument constructor that ORMLite uses to build instances when reading rows.
     */
    public TimeLineWorksTable() {}

    public TimeLineWorksTable(Post post) {
        copyFrom(post);
    }

    /**
     * Overwrites every scalar column, id included, with the post's values, nulls included. pics
     * and counter keep what they held before, which is null on a freshly built object.
     */
    public void copyFrom(Post post) {
        id = post.getId();
        userid = post.getUserid();
        fromtype = post.getFromtype();
        title = post.getTitle();
        coverpath = post.getCoverpath();
        tradeid = post.getTradeid();
        classid = post.getClassid();
        displaytype = post.getDisplaytype();
        status = post.getStatus();
        isindex = post.getIsindex();
        isdel = post.getIsdel();
        statusCms = post.getStatusCms();
        posttype = post.getPosttype();
        istop = post.getIstop();
        star = post.getStar();
        group = post.getGroup();
        hasFavor = post.getHasFavor();
        alreadyZan = post.getAlreadyZan();
        updatetime = post.getUpdatetime();
        systime = post.getSystime();
        url = post.getUrl();
        weiboUrl = post.getWeiboUrl();
        forwardCount = post.getForwardCount();
        sortTiem = post.getSortTime();
        isVideo = post.getIsVideo();
        pic = post.getPic();
        width = post.getWidth();
        height = post.getHeight();
        picCount = post.getPicCount();
    }
}
