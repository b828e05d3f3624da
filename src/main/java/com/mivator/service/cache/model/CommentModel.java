/*
 * Represents a comment on a post and can be built empty, from a database row
 * (TimeLineCommentTable), from a network entity (XyComment) or from a Parcel. Both entity
 * constructors copy the same core fields and wrap the author and the replied-to author in
 * UserModel objects only when those are present. Only the XyComment path also fills audioId,
 * zancount and isLike. writeToParcel and the Parcel constructor must list fields in the same
 * order, because reading is purely positional.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.database.table.TimeLineCommentTable;
import com.mivator.service.model.entity.XyComment;
import com.mivator.service.util.Logger;

import java.util.Date;

public class CommentModel implements Parcelable {

    //音频id
    public Long audioId;
    /**
     * 主键id
     */
    public Integer id;

    /**
     * 帖子作者的id
     */
    public String topicuserid;


    /**
     * 评论所在贴子外键id
     */
    public Integer topicid;

    /**
     * 类型
     */
    public Integer type;

    public Integer zantype;

    /**
     * 简化评论种类（0：普通评论 1:回复评论)
     */
    public Integer commenttype;

    /**
     * 简化评论评论者用户id
     */
    public String fromuserid;

    /**
     * 简化评论评论内容
     */
    public String content;

    /**
     * 简化评论的源评论用户Id
     */
    public String upuserid;

    /**
     * 简化评论的源评论内容
     */
    public String upcontent;

    /**
     * 评论出处端
     */
    public Integer fromtype;

    /**
     * 记录生成时间
     */
    public Date systime;

    /**
     * Built from the source's user only when that user is non-null, so null here means no author
     * was attached.
     */
    public UserModel fromuser;

    /**
     * Follows the same rule as fromuser, for the user whose comment is being replied to.
     */
    public UserModel upuser;

    //删除标识
    public Integer candelete;

    /**
     * 可见性
     */
    public Integer privatetype;


    /**
     * 源评论的赞种类
     */
    public Integer upzantype;

    public String audiourl;

    public Integer audioduration;

    //头条评论的状态，ui展示判断
    public Integer headerLineStatus = NONE;

    //是否是热门评论
    public Integer isHotComment;

    /**
     * SHOW and NONE are the values for headerLineStatus, which starts at NONE on every instance.
     */
    public static final Integer SHOW = 1;
    public static final Integer NONE = 0;
    //声音格式
    public String audiotype;

    /**
     * contentType and contentId are set by neither entity constructor and are not carried in a
     * Parcel. They stay 0 unless assigned directly.
     */
    public int contentType;

    public int contentId;

    //评论
    public static final int COMMENT = 0;
    //回复评论
    public static final int REPLAY_COMMENT = 1;

    //点赞数量和点赞标识
    public Integer zancount;
    public Integer isLike;

    /**
     * Log tag used when the XyComment constructor receives null.
     */
    private static final String TAG = "TimeLineCommentModel";


    /**
     * Leaves the boxed fields null, headerLineStatus at NONE and the two int fields at 0.
     */
    public CommentModel() {
    }

    /**
     * Reads fields in the order writeToParcel writes them. headerLineStatus, isHotComment,
     * contentType and contentId are not in the parcel, so after a round trip they hold NONE, null,
     * 0 and 0, whatever the sender held.
     */
    public CommentModel(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        topicuserid = in.readString();
        topicid = (Integer) in.readValue(Integer.class.getClassLoader());
        type = (Integer) in.readValue(Integer.class.getClassLoader());
        zantype = (Integer) in.readValue(Integer.class.getClassLoader());
        commenttype = (Integer) in.readValue(Integer.class.getClassLoader());
        fromuserid = in.readString();
        content = in.readString();
        upuserid = in.readString();
        upcontent = in.readString();
        fromtype = (Integer) in.readValue(Integer.class.getClassLoader());
        systime = (Date) in.readValue(Date.class.getClassLoader());
        // fromuser and upuser were written with writeValue, so the UserModel class loader is
        // passed to locate the class when reading them back.
        fromuser = (UserModel) in.readValue(UserModel.class.getClassLoader());
        upuser = (UserModel) in.readValue(UserModel.class.getClassLoader());
        candelete = (Integer) in.readValue(Integer.class.getClassLoader());
        privatetype = (Integer) in.readValue(Integer.class.getClassLoader());
        upzantype = (Integer) in.readValue(Integer.class.getClassLoader());
        audiourl = in.readString();
        audioduration = (Integer) in.readValue(Integer.class.getClassLoader());
        audiotype = in.readString();
        audioId = (Long) in.readValue(Long.class.getClassLoader());
        zancount = (Integer) in.readValue(Long.class.getClassLoader());
        isLike = (Integer) in.readValue(Long.class.getClassLoader());
    }

    /**
     * A null row throws NullPointerException at the first field. audioId, zancount and isLike are
     * not read from the row and stay null.
     */
    public CommentModel(TimeLineCommentTable comment) {
        this.id = comment.id;
        this.topicuserid = comment.topicuserid;
        this.topicid = comment.topicid;

        this.type = comment.type;
        this.zantype = comment.zantype;
        this.commenttype = comment.commenttype;
        this.fromuserid = comment.fromuserid;
        this.content = comment.content;
        this.upuserid = comment.upuserid;

        this.upcontent = comment.upcontent;
        this.fromtype = comment.fromtype;
        this.systime = comment.systime;
        if(comment.fromuser != null){
            this.fromuser = new UserModel(comment.fromuser);
        }
        if(comment.upuser != null){
            this.upuser = new UserModel(comment.upuser);
        }
        this.candelete = comment.candelete;
        this.privatetype = comment.privatetype;
        this.upzantype = comment.upzantype;
        this.audiourl = comment.audiourl;
        this.audioduration = comment.audioduration;
        this.audiotype = comment.audiotype;
    }

    /**
     * A null entity is logged and yields a model whose fields all keep their defaults, instead of
     * throwing.
     */
    public CommentModel(XyComment comment) {
        if (comment == null) {
            Logger.d(TAG, "comment is null");
            return;
        }
        this.id = comment.getId();
        this.topicuserid = comment.getTopicuserid();
        this.topicid = comment.getTopicid();

        this.type = comment.getType();
        this.zantype = comment.getZantype();
        this.commenttype = comment.getCommenttype();
        this.fromuserid = comment.getFromuserid();
        this.content = comment.getContent();
        this.upuserid = comment.getUpuserid();

        this.upcontent = comment.getUpcontent();
        this.fromtype = comment.getFromtype();
        this.systime = comment.getSystime();
        if(comment.getFromUser() != null){
            this.fromuser = new UserModel(comment.getFromUser());
        }
        if(comment.getUpUser() != null){
            this.upuser = new UserModel(comment.getUpUser());
        }
        this.candelete = comment.getCanDelete();
        this.privatetype = comment.getPrivatetype();
        this.upzantype = comment.getUpzantype();
        this.audiourl = comment.getAudioUrl();
        this.audioduration = comment.getAudioDuration();
        this.audiotype = comment.getAudioType();
        this.audioId= comment.getAudioId();
        this.zancount=comment.getZancount();
        this.isLike=comment.getIsLike();
    }

    /**
     * No field is a file descriptor, hence 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nulls are preserved: writeValue records null for boxed fields and users, and writeString
     * does the same for strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(topicuserid);
        dest.writeValue(topicid);
        dest.writeValue(type);
        dest.writeValue(zantype);
        dest.writeValue(commenttype);
        dest.writeString(fromuserid);
        dest.writeString(content);
        dest.writeString(upuserid);
        dest.writeString(upcontent);
        dest.writeValue(fromtype);
        dest.writeValue(systime);
        dest.writeValue(fromuser);
        dest.writeValue(upuser);
        dest.writeValue(candelete);
        dest.writeValue(privatetype);
        dest.writeValue(upzantype);
        dest.writeString(audiourl);
        dest.writeValue(audioduration);
        dest.writeString(audiotype);
        dest.writeValue(audioId);
        dest.writeValue(zancount);
        dest.writeValue(isLike);
    }

    /**
     * Lets the framework recreate instances. createFromParcel calls the Parcel constructor, and
     * newArray makes an empty array of the given size.
     */
    public static final Creator<CommentModel> CREATOR = new Creator<CommentModel>() {
        public CommentModel createFromParcel(Parcel in) {
            return new CommentModel(in);
        }

        public CommentModel[] newArray(int size) {
            return new CommentModel[size];
        }
    };

}
