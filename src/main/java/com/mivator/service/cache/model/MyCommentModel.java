/*
 * Holds one comment entry as an Android Parcelable so it can be cached or passed between
 * components. An instance can be built from a database row (MyCommentTable), from a service value
 * object (MyCommentData), or from a Parcel written by writeToParcel. The Parcel constructor and
 * writeToParcel form one serialization format and must read and write the same fields in the same
 * order. The two source constructors do not fill the same set of fields: the table path leaves
 * several fields at their declared defaults or null.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mivator.service.database.table.MyCommentTable;
import com.mivator.service.model.vo.user.MyCommentData;

import java.util.Date;

public class MyCommentModel implements Parcelable {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_MORE = 1;

    /**
     * Lists both item-type constants, TYPE_NORMAL and TYPE_MORE, in that order.
     */
    public static int[] TYPE_ARR = {TYPE_NORMAL, TYPE_MORE};

    /**
     * Starts at -1 and is only replaced by a non-null value in the MyCommentData constructor, so
     * no constructor leaves it null. writeToParcel unboxes it with writeInt, so assigning null to
     * it directly would make parceling fail.
     */
    public Integer picType = -1;
    public Integer consumeLevel;
    public String consumeLevelName;
    /**
     * Starts as "" and is replaced only by a non-empty URL, so a null or empty source leaves it
     * "".
     */
    public String picUrl = "";
    /**
     * Written and read with writeInt/readInt. No constructor here sets it from source data, so it
     * stays TYPE_NORMAL unless a caller assigns it.
     */
    public int itemType = TYPE_NORMAL;
    public Integer id;
    public Integer upid;
    public String userid;
    public String logo;
    public Integer level;
    public Integer verified;
    public Integer payUser;
    public Integer hostUser;
    public String nickName;
    public Integer fromtype;
    public String content;
    public Integer type;
    public String topic;
    public Integer topicid;
    public String topicuserid;
    public String pic;
    public Integer isComment;
    public Integer isReply;
    public Integer dtopicid;
    public Integer canReply;
    public Integer canDelete;
    public Date systime;
    public Integer topictype;
    public String upuserid;
    public String upNickName;
    public Integer privatetype;
    public Integer upzantype;
    public String audioUrl;
    public Integer audioDuration;
    public String audioType;
    public String upAudioUrl;
    public Integer upAudioDuration;
    public String upAudioType;
    /**
     * This primitive int is written boxed with writeValue and read back as an Integer that is
     * auto-unboxed on assignment.
     */
    public int mastertype;
    public String topicUserNickname;
    public Integer topicUserLevel;
    public Integer topicUserVerified;
    public Integer topicUserPayUser;
    public String topicContent;
    public Integer userLevel;
    public String levelName;


    public MyCommentModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or moving a
     * field on one side only shifts every later read onto the wrong data.
     */
    public MyCommentModel(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        upid = (Integer) in.readValue(Integer.class.getClassLoader());
        userid = in.readString();
        logo = in.readString();
        level = (Integer) in.readValue(Integer.class.getClassLoader());
        verified = (Integer) in.readValue(Integer.class.getClassLoader());
        payUser = (Integer) in.readValue(Integer.class.getClassLoader());
        hostUser = (Integer) in.readValue(Integer.class.getClassLoader());
        nickName = in.readString();
        fromtype = (Integer) in.readValue(Integer.class.getClassLoader());
        content = in.readString();
        type = (Integer) in.readValue(Integer.class.getClassLoader());
        topic = in.readString();
        topicid = (Integer) in.readValue(Integer.class.getClassLoader());
        topicuserid = in.readString();
        pic = in.readString();
        isComment = (Integer) in.readValue(Integer.class.getClassLoader());
        isReply = (Integer) in.readValue(Integer.class.getClassLoader());
        dtopicid = (Integer) in.readValue(Integer.class.getClassLoader());
        canReply = (Integer) in.readValue(Integer.class.getClassLoader());
        canDelete = (Integer) in.readValue(Integer.class.getClassLoader());
        // writeValue stores the Date together with a type tag, so readValue rebuilds a Date or
        // returns null.
        systime = (Date) in.readValue(Date.class.getClassLoader());
        topictype = (Integer) in.readValue(Integer.class.getClassLoader());
        upuserid = in.readString();
        upNickName = in.readString();
        privatetype = (Integer) in.readValue(Integer.class.getClassLoader());
        upzantype = (Integer) in.readValue(Integer.class.getClassLoader());
        audioUrl = in.readString();
        audioDuration = (Integer) in.readValue(Integer.class.getClassLoader());
        audioType = in.readString();
        upAudioUrl = in.readString();
        upAudioDuration = (Integer) in.readValue(Integer.class.getClassLoader());
        upAudioType = in.readString();
        mastertype = (Integer) in.readValue(Integer.class.getClassLoader());
        // From here the int fields are read with readInt to match the writeInt calls.
        // topicUserLevel, topicUserVerified and topicUserPayUser therefore come back as 0, never
        // null.
        itemType = in.readInt();
        picType = in.readInt();
        picUrl = in.readString();
        topicUserNickname = in.readString();
        topicUserLevel = in.readInt();
        topicUserVerified = in.readInt();
        topicUserPayUser = in.readInt();
        topicContent = in.readString();
        userLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        levelName = in.readString();
        consumeLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        consumeLevelName = in.readString();
    }

    /**
     * Copies only the fields from id through mastertype. itemType, picType and picUrl keep their
     * defaults (TYPE_NORMAL, -1, ""). The topic-user fields, topicContent, userLevel, levelName
     * and the consume-level fields stay null.
     */
    public MyCommentModel(MyCommentTable myCommentTable) {
        this.id = myCommentTable.id;
        this.upid = myCommentTable.upid;
        this.userid = myCommentTable.userid;
        this.logo = myCommentTable.logo;
        this.level = myCommentTable.level;
        this.verified = myCommentTable.verified;
        this.payUser = myCommentTable.payUser;
        this.hostUser = myCommentTable.hostUser;
        this.nickName = myCommentTable.nickName;
        this.fromtype = myCommentTable.fromtype;
        this.content = myCommentTable.content;
        this.type = myCommentTable.type;
        this.topic = myCommentTable.topic;
        this.topicid = myCommentTable.topicid;
        this.topicuserid = myCommentTable.topicuserid;
        this.pic = myCommentTable.pic;
        this.isComment = myCommentTable.isComment;
        this.isReply = myCommentTable.isReply;
        this.dtopicid = myCommentTable.dtopicid;
        this.canReply = myCommentTable.canReply;
        this.canDelete = myCommentTable.canDelete;
        this.systime = myCommentTable.systime;
        this.topictype = myCommentTable.topictype;
        this.upuserid = myCommentTable.upuserid;
        this.upNickName = myCommentTable.upNickName;
        this.privatetype = myCommentTable.privatetype;
        this.upzantype = myCommentTable.upzantype;
        this.audioUrl = myCommentTable.audioUrl;
        this.audioDuration = myCommentTable.audioDuration;
        this.audioType = myCommentTable.audioType;
        this.upAudioUrl = myCommentTable.upAudioUrl;
        this.upAudioDuration = myCommentTable.upAudioDuration;
        this.upAudioType = myCommentTable.upAudioType;
        this.mastertype = myCommentTable.mastertype;
    }

    /**
     * Copies every field the class holds from the value object. picType and picUrl are overwritten
     * only when the source supplies a usable value.
     */
    public MyCommentModel(MyCommentData myCommentData) {
        this.id = myCommentData.getId();
        this.upid = myCommentData.getUpid();
        this.userid = myCommentData.getUserid();
        this.logo = myCommentData.getLogo();
        this.level = myCommentData.getLevel();
        this.verified = myCommentData.getVerified();
        this.payUser = myCommentData.getPayUser();
        this.hostUser = myCommentData.getHostUser();
        this.nickName = myCommentData.getNickName();
        this.fromtype = myCommentData.getFromtype();
        this.content = myCommentData.getContent();
        this.type = myCommentData.getType();
        this.topic = myCommentData.getTopic();
        this.topicid = myCommentData.getTopicid();
        this.topicuserid = myCommentData.getTopicuserid();
        this.pic = myCommentData.getPic();
        this.isComment = myCommentData.getIsComment();
        this.isReply = myCommentData.getIsReply();
        this.dtopicid = myCommentData.getDtopicid();
        this.canReply = myCommentData.getCanReply();
        this.canDelete = myCommentData.getCanDelete();
        this.systime = myCommentData.getSystime();
        this.topictype = myCommentData.getTopictype();
        this.upuserid = myCommentData.getUpuserid();
        this.upNickName = myCommentData.getUpNickName();
        this.privatetype = myCommentData.getPrivatetype();
        this.upzantype = myCommentData.getUpzantype();
        this.audioUrl = myCommentData.getAudioUrl();
        this.audioDuration = myCommentData.getAudioDuration();
        this.audioType = myCommentData.getAudioType();
        this.upAudioUrl = myCommentData.getUpAudioUrl();
        this.upAudioDuration = myCommentData.getUpAudioDuration();
        this.upAudioType = myCommentData.getUpAudioType();
        this.mastertype = myCommentData.getMastertype();
        this.topicUserNickname = myCommentData.getTopicUserNickname();
        this.topicUserLevel = myCommentData.getTopicUserLevel();
        this.topicUserVerified = myCommentData.getTopicUserVerified();
        this.topicUserPayUser = myCommentData.getTopicUserPayUser();
        this.topicContent = myCommentData.getTopicContent();

        // A null source picType keeps the default -1. This keeps the later writeInt(picType) from
        // unboxing null.
        if (myCommentData.getPicType() != null)
            this.picType = myCommentData.getPicType();
        // TextUtils.isEmpty treats both null and "" as empty. For example, getPicUrl() returning
        // "" or null leaves picUrl as "", while "a.jpg" replaces it.
        if (!TextUtils.isEmpty(myCommentData.getPicUrl()))
            this.picUrl = myCommentData.getPicUrl();
        this.userLevel = myCommentData.getUserLevel();
        this.levelName = myCommentData.getLevelName();

        this.consumeLevel = myCommentData.getConsumeLevel();
        this.consumeLevelName = myCommentData.getConsumeLevelName();
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Boxed Integer fields go through writeValue, which records null separately from 0. Strings go
     * through writeString, which also carries null. The order here is the format the Parcel
     * constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(upid);
        dest.writeString(userid);
        dest.writeString(logo);
        dest.writeValue(level);
        dest.writeValue(verified);
        dest.writeValue(payUser);
        dest.writeValue(hostUser);
        dest.writeString(nickName);
        dest.writeValue(fromtype);
        dest.writeString(content);
        dest.writeValue(type);
        dest.writeString(topic);
        dest.writeValue(topicid);
        dest.writeString(topicuserid);
        dest.writeString(pic);
        dest.writeValue(isComment);
        dest.writeValue(isReply);
        dest.writeValue(dtopicid);
        dest.writeValue(canReply);
        dest.writeValue(canDelete);
        dest.writeValue(systime);
        dest.writeValue(topictype);
        dest.writeString(upuserid);
        dest.writeString(upNickName);
        dest.writeValue(privatetype);
        dest.writeValue(upzantype);
        dest.writeString(audioUrl);
        dest.writeValue(audioDuration);
        dest.writeString(audioType);
        dest.writeString(upAudioUrl);
        dest.writeValue(upAudioDuration);
        dest.writeString(upAudioType);
        dest.writeValue(mastertype);
        dest.writeInt(itemType);
        dest.writeInt(picType);
        dest.writeString(picUrl);
        dest.writeString(topicUserNickname);
        // A null here is flattened to 0. For example, topicUserLevel == null is written as 0 and
        // read back as Integer 0, so null does not survive a round trip for these three fields.
        dest.writeInt(topicUserLevel == null ? 0 : topicUserLevel);
        dest.writeInt(topicUserVerified == null ? 0 : topicUserVerified);
        dest.writeInt(topicUserPayUser == null ? 0 : topicUserPayUser);
        dest.writeString(topicContent);
        dest.writeValue(userLevel);
        dest.writeString(levelName);
        dest.writeValue(consumeLevel);
        dest.writeString(consumeLevelName);
    }


    /**
     * Parcelable requires this static CREATOR. createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<MyCommentModel> CREATOR = new Parcelable.Creator<MyCommentModel>() {
        @Override
        public MyCommentModel createFromParcel(Parcel source) {
            return new MyCommentModel(source);
        }

        @Override
        public MyCommentModel[] newArray(int size) {
            return new MyCommentModel[size];
        }
    };
}
