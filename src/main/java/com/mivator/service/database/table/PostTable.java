/*
 * Stores one post locally, copied from a PostModel including its id. The author becomes its own
 * StarContactTable, linked as a foreign row that ORMLite reloads when the post is read; saving the
 * post writes only the author's id. hasMoreHotComments and relatedHots have no column, so they
 * exist only on objects built from a model and are null on rows read back from the table. ID names
 * the key column for queries.
 */
package com.mivator.service.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.mivator.service.cache.model.DynamicDataModel;
import com.mivator.service.cache.model.PostModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@DatabaseTable
public class PostTable {

    public static final String ID = "id";

    @DatabaseField(columnName = ID, generatedId = true)
    public Integer id;

    @DatabaseField
    public String userid;

    @DatabaseField
    public String title;

    @DatabaseField
    public String coverpath;

    @DatabaseField
    public Integer displaytype;

    @DatabaseField
    public Integer tradeid;

    @DatabaseField
    public Integer classid;

    @DatabaseField
    public Integer status;

    @DatabaseField
    public Integer isindex;

    @DatabaseField
    public Integer isdel;

    @DatabaseField
    public Integer statusCms;

    @DatabaseField
    public Date updatetime;

    @DatabaseField
    public Date systime;

    @DatabaseField
    public Integer posttype;

    @DatabaseField
    public Integer istop;

    @DatabaseField
    public Integer fromtype;

    @DatabaseField
    public Integer typeid; // 10000:普通，10001：视频，10002流程贴，10003问答贴

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    public StarContactTable author;

    @DatabaseField
    public String group;

    @DatabaseField
    public Integer star;

    @DatabaseField
    public Integer forwardCount;

    @DatabaseField
    public Integer hasFavor;

    @DatabaseField
    public String url;

    @DatabaseField
    public String weiboUrl;

    @DatabaseField
    public Integer hasPrivate;

    @DatabaseField
    public String messageId;

    @DatabaseField
    public Integer subscribed;

    @DatabaseField
    public Integer isVideo;

    @DatabaseField
    public Integer alreadyZan;

    @DatabaseField
    public Date sortTime;

    @DatabaseField
    public String reason;

    @DatabaseField
    public Integer reasonType; //(0：无小助手理由，1 :推荐（星云推荐），2，粉丝最多，3，我订阅的偶像

    @DatabaseField
    public Integer size;

    public Integer hasMoreHotComments;

    public List<DynamicDataModel> relatedHots;

    /**
     * ORMLite calls this when reading rows; the fields without a column then stay null.
     */
    public PostTable() {
    }

    /**
     * Copies each column one to one from the model's public fields, so any new column needs a
     * matching assignment here.
     */
    public PostTable(PostModel mModel) {
        this.id = mModel.id;
        this.userid = mModel.userid;
        this.title = mModel.title;
        this.coverpath = mModel.coverpath;
        this.displaytype = mModel.displaytype;
        this.tradeid = mModel.tradeid;
        this.classid = mModel.classid;
        this.status = mModel.status;
        this.isindex = mModel.isindex;
        this.isdel = mModel.isdel;
        this.statusCms = mModel.statusCms;
        this.updatetime = mModel.updatetime;
        this.systime = mModel.systime;
        this.posttype = mModel.posttype;
        this.istop = mModel.istop;
        this.fromtype = mModel.fromtype;
        this.typeid = mModel.typeid;
        // A new StarContactTable is built on each call, so two posts by the same author get
        // separate objects; with no author the link stays null.
        if (mModel.author != null) {
            this.author = new StarContactTable(mModel.author);
        }
        this.group = mModel.group;
        this.star = mModel.star;
        this.forwardCount = mModel.forwardCount;
        this.hasFavor = mModel.hasFavor;
        this.url = mModel.url;
        this.weiboUrl = mModel.weiboUrl;
        this.hasPrivate = mModel.hasPrivate;
        this.messageId = mModel.messageId;
        this.subscribed = mModel.subscribed;
        this.isVideo = mModel.isVideo;
        this.alreadyZan = mModel.alreadyZan;
        this.sortTime = mModel.sortTime;
        this.reason = mModel.reason;
        this.reasonType = mModel.reasonType;
        this.size = mModel.size;

        this.hasMoreHotComments = mModel.hasMoreHotComments;
        // Copies only when the model's list has entries, so both a null and an empty list leave
        // relatedHots null; e.g. a list of 3 gives a new list holding the same 3 objects.
        if (mModel.relatedHots != null && mModel.relatedHots.size() > 0) {
            this.relatedHots = new ArrayList<DynamicDataModel>();
            for (DynamicDataModel comment : mModel.relatedHots) {
                relatedHots.add(comment);
            }
        }
    }
}
