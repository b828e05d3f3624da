/*
 * Represents one timeline entry as a Parcelable, with its users, attached content, audio,
 * comments, likes and visitors. It can be built from a stored TimeLineDataTable row through
 * copyFrom, from a DynamicData object, or from a Parcel. Each path converts nested objects into
 * this package's model classes. writeToParcel and the Parcel constructor must keep the same field
 * sequence, which ends with visitCount and visitors rather than following declaration order.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.database.table.TimeLineCommentTable;
import com.mivator.service.database.table.TimeLineDataTable;
import com.mivator.service.database.table.TimeLineZanTable;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.entity.XyComment;
import com.mivator.service.model.vo.dynamic.DynamicData;
import com.mivator.service.model.vo.dynamic.ZanData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeLineDataModel implements Parcelable {

    /**
     * Android calls this to rebuild entries, and it forwards to the Parcel constructor.
     */
    public static final Creator<TimeLineDataModel> CREATOR = new Creator<TimeLineDataModel>() {
        @Override
        public TimeLineDataModel createFromParcel(Parcel in) {
            return new TimeLineDataModel(in);
        }

        @Override
        public TimeLineDataModel[] newArray(int size) {
            return new TimeLineDataModel[size];
        }
    };

    public Integer id;
    /**
     * fromId
     */
    public Integer upid;
    /**
     * Refs:{@code XyFeedType},信鸽动态类型非发表的动态类型
     * {@code MivatorDynamicFromType}
     */
    public Integer fromType;
    /**
     * 是否点赞
     */
    public Integer isLike;
    /**
     * 是否能转发
     */
    public Integer canForward;

    /**
     * 用户动态类型 0:无效动态,1:发布作品 2:发布说说 3:发布服务 4:发布求职 5:发布保障
     * {@code UserDynamicType}
     */
    public Integer type;

    /**
     * 0:非话题动态 非0:话题id
     */
    public Integer topicId;
    public Integer topicDeleted;
    public UserModel fromUser;

    /**
     * 达人--扫一扫后返回该模块
     */
    public UserModel talent;

    /**
     * 使用 talent
     * Deprecated
     */
    public UserModel author;
    public TimeLineWorksModel works;
    public TimeLineSayingModel saying;
    public UserServeModel service;
    public UserJobModel offer;
    public TimeLineWarrantyModel warranty;
    /**
     * 转发原因
     */
    public String reason;

    public Long audioId;
    public String audiourl;
    public Integer audioDuration;
    public String audiotype;

    /**
     * commentcount and hasmorecomment are copied from the source as given, and nothing here checks
     * them against the size of comments.
     */
    public Integer commentcount;
    public Integer hasmorecomment;
    /**
     * comments, zans and visitors stay null when built from a source that has none. After
     * unmarshalling they are non-null, possibly empty lists, so readers should handle both cases.
     */
    public ArrayList<CommentModel> comments;
    public ArrayList<ZanDataModel> zans;
    public Date systime;
    public Date sorttime;
    public Integer hasprivate;

    /**
     * 该动态访客列表
     */
    public List<UserModel> visitors;
    /**
     * 该动态访客数量
     */
    public Integer visitCount;

    /**
     * Leaves every field null, for callers that set fields directly or call copyFrom later.
     */
    public TimeLineDataModel() {
    }

    /**
     * Delegates to copyFrom, which can also be called on an existing instance to refresh it from a
     * row.
     */
    public TimeLineDataModel(TimeLineDataTable tb) {
        copyFrom(tb);
    }

    /**
     * A null DynamicData leaves every field null. Otherwise scalars are copied directly, and each
     * non-null nested object is wrapped in its model class. The visitor, comment and like lists
     * are converted element by element and stay null when the source list is null or empty.
     */
    public TimeLineDataModel(DynamicData dd) {
        if (dd != null) {
            id = dd.getId();
            upid = dd.getUpid();
            fromType = dd.getFromType();
            isLike = dd.getIsLike();
            canForward = dd.getCanForward();
            type = dd.getType();
            topicId = Integer.valueOf(dd.getTopicId());
            topicDeleted = dd.getTopicDeleted();
            visitCount = dd.getVisitCount();

            if (dd.getVisitors() != null && dd.getVisitors().size() > 0) {
                visitors = new ArrayList<>();
                for (User user : dd.getVisitors()) {
                    UserModel model = new UserModel(user);
                    visitors.add(model);
                }
            }

            // Nested objects are created only when present, so a missing user or content block
            // stays null rather than becoming an empty model.
            if (dd.getFromUser() != null) {
                fromUser = new UserModel(dd.getFromUser());
            }
            if (dd.getTalent() != null) {
                talent = new UserModel(dd.getTalent());
            }
            if (dd.getAuthor() != null) {
                author = new UserModel(dd.getAuthor());
            }
            if (dd.getWorks() != null) {
                works = new TimeLineWorksModel(dd.getWorks());
            }
            if (dd.getSaying() != null) {
                saying = new TimeLineSayingModel(dd.getSaying());
            }
            if (dd.getService() != null) {
                service = new UserServeModel(dd.getService());
            }
            if (dd.getOffer() != null) {
                offer = new UserJobModel(dd.getOffer());
            }
            if (dd.getWarranty() != null) {
                warranty = new TimeLineWarrantyModel(dd.getWarranty());
            }
            reason = dd.getReason();
            audioId = dd.getAudioId();
            audiourl = dd.getAudioUrl();
            audioDuration = dd.getAudioDuration();
            audiotype = dd.getAudioType();
            commentcount = dd.getCommentCount();
            hasmorecomment = dd.getHasMoreComment();

            if (dd.getComments() != null && dd.getComments().size() > 0) {
                comments = new ArrayList<>();
                for (XyComment comment : dd.getComments()) {
                    CommentModel cModel = new CommentModel(comment);
                    comments.add(cModel);
                }
            }

            if (dd.getZans() != null && dd.getZans().size() > 0) {
                zans = new ArrayList<>();
                for (ZanData zan : dd.getZans()) {
                    ZanDataModel zModel = new ZanDataModel(zan);
                    zans.add(zModel);
                }
            }
            systime = dd.getSystime();
            sorttime = dd.getSorttime();
            hasprivate = dd.getHasPrivate();
        }
    }

    /**
     * Overwrites the scalar fields from the row, including with nulls. Nested objects and the
     * comment and like lists are replaced only when the row has them, so a nested field already
     * set keeps its old value when the row's is null. visitors and visitCount are not touched
     * here.
     */
    public void copyFrom(TimeLineDataTable tb) {
        id = tb.id;
        upid = tb.upid;
        fromType = tb.fromType;
        isLike = tb.isLike;
        canForward = tb.canForward;
        type = tb.type;
        topicId = tb.topicId;
        topicDeleted = tb.topicDeleted;
        if (tb.fromUser != null) {
            fromUser = new UserModel(tb.fromUser);
        }
        if (tb.talent != null) {
            talent = new UserModel(tb.talent);
        }
        if (tb.author != null) {
            author = new UserModel(tb.author);
        }
        if (tb.works != null) {
            works = new TimeLineWorksModel(tb.works);
        }
        if (tb.saying != null) {
            saying = new TimeLineSayingModel(tb.saying);
        }
        if (tb.service != null) {
            service = new UserServeModel(tb.service);
        }
        if (tb.offer != null) {
            offer = new UserJobModel(tb.offer);
        }
        if (tb.warranty != null) {
            warranty = new TimeLineWarrantyModel(tb.warranty);
        }
        reason = tb.reason;
        audioId = tb.audioId;
        audiourl = tb.audiourl;
        audioDuration = tb.audioDuration;
        audiotype = tb.audiotype;
        commentcount = tb.commentcount;
        hasmorecomment = tb.hasmorecomment;

        // copyFrom requires tb.comments and tb.zans to be non-null. An empty list in the row
        // leaves the model's list unchanged.
        if (tb.comments.size() > 0) {
            comments = new ArrayList<>();
            for (TimeLineCommentTable comt : tb.comments) {
                CommentModel model = new CommentModel(comt);
                comments.add(model);
            }
        }
        if (tb.zans.size() > 0) {
            zans = new ArrayList<>();
            for (TimeLineZanTable ztb : tb.zans) {
                ZanDataModel model = new ZanDataModel(ztb);
                zans.add(model);
            }
        }
        systime = tb.systime;
        sorttime = tb.sorttime;
        hasprivate = tb.hasprivate;
    }

    /**
     * Reads thirty values in exactly writeToParcel's order. Nested models come back through
     * readValue. The three lists are always allocated before readTypedList fills them, so they are
     * non-null after unmarshalling.
     */
    public TimeLineDataModel(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        upid = (Integer) in.readValue(Integer.class.getClassLoader());
        fromType = (Integer) in.readValue(Integer.class.getClassLoader());
        isLike = (Integer) in.readValue(Integer.class.getClassLoader());
        canForward = (Integer) in.readValue(Integer.class.getClassLoader());
        type = (Integer) in.readValue(Integer.class.getClassLoader());
        topicId = (Integer) in.readValue(Integer.class.getClassLoader());
        topicDeleted = (Integer) in.readValue(Integer.class.getClassLoader());
        // readValue needs a class loader that can see the nested model class. Passing each model's
        // own loader lets it find that class and its CREATOR.
        fromUser = (UserModel) in.readValue(UserModel.class.getClassLoader());
        talent = (UserModel) in.readValue(UserModel.class.getClassLoader());
        author = (UserModel) in.readValue(UserModel.class.getClassLoader());
        works = (TimeLineWorksModel) in.readValue(TimeLineWorksModel.class.getClassLoader());
        saying = (TimeLineSayingModel) in.readValue(TimeLineSayingModel.class.getClassLoader());
        service = (UserServeModel) in.readValue(UserServeModel.class.getClassLoader());
        offer = (UserJobModel) in.readValue(UserJobModel.class.getClassLoader());
        warranty = (TimeLineWarrantyModel) in.readValue(TimeLineWarrantyModel.class.getClassLoader());
        reason = in.readString();
        // Each cast must match the boxed type that was written. audioId was written as a Long, so
        // reading it as Integer would throw ClassCastException.
        audioId = (Long) in.readValue(Long.class.getClassLoader());
        audiourl = in.readString();
        audioDuration = (Integer) in.readValue(Integer.class.getClassLoader());
        audiotype = in.readString();
        commentcount = (Integer) in.readValue(Integer.class.getClassLoader());
        hasmorecomment = (Integer) in.readValue(Integer.class.getClassLoader());
        comments = new ArrayList<>();
        in.readTypedList(comments, CommentModel.CREATOR);
        zans = new ArrayList<>();
        in.readTypedList(zans, ZanDataModel.CREATOR);
        systime = (Date) in.readValue(Date.class.getClassLoader());
        sorttime = (Date) in.readValue(Date.class.getClassLoader());
        hasprivate = (Integer) in.readValue(Integer.class.getClassLoader());
        // visitCount and visitors come last, after hasprivate. This matches their position at the
        // end of writeToParcel rather than their place among the field declarations.
        visitCount = (Integer) in.readValue(Integer.class.getClassLoader());
        visitors = new ArrayList<>();
        in.readTypedList(visitors, UserModel.CREATOR);
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag before each value and accepts null, so nullable Integers,
        // Dates and nested Parcelable models round-trip as null. Any field added here must be read
        // at the same position in the Parcel constructor.
        dest.writeValue(id);
        dest.writeValue(upid);
        dest.writeValue(fromType);
        dest.writeValue(isLike);
        dest.writeValue(canForward);
        dest.writeValue(type);
        dest.writeValue(topicId);
        dest.writeValue(topicDeleted);
        dest.writeValue(fromUser);
        dest.writeValue(talent);
        dest.writeValue(author);
        dest.writeValue(works);
        dest.writeValue(saying);
        dest.writeValue(service);
        dest.writeValue(offer);
        dest.writeValue(warranty);
        dest.writeString(reason);
        dest.writeValue(audioId);
        dest.writeString(audiourl);
        dest.writeValue(audioDuration);
        dest.writeString(audiotype);
        dest.writeValue(commentcount);
        dest.writeValue(hasmorecomment);
        // writeTypedList has each CommentModel and ZanDataModel write itself, and the reader
        // rebuilds them with the matching CREATOR.
        dest.writeTypedList(comments);
        dest.writeTypedList(zans);
        dest.writeValue(systime);
        dest.writeValue(sorttime);
        dest.writeValue(hasprivate);
        dest.writeValue(visitCount);
        dest.writeTypedList(visitors);
    }
}
