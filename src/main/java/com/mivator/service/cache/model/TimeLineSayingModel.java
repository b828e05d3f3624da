/*
 * Holds one short post for the timeline cache: its text, counters, optional audio, images and
 * video. It is filled either from a network entity or from a stored table row, and it is passed
 * between Android components as a Parcelable. Both filling paths copy field by field. The table
 * path goes through copyFrom, which can also refresh an existing instance in place. gid is set
 * only by the parcel path, never by either copy path.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.table.DatabaseTable;
import com.mivator.service.database.table.TimeLineImageTable;
import com.mivator.service.database.table.TimeLineSayingTable;
import com.mivator.service.model.entity.Xingyu;
import com.mivator.service.model.entity.XingyuPic;

import java.util.ArrayList;
import java.util.Date;

@DatabaseTable
public class TimeLineSayingModel implements Parcelable {

    /**
     * Only the Parcel constructor sets gid; otherwise it stays 0.
     */
    public int gid;
    public Integer id;
    public String userid;
    public String content;
    public Integer showtype;
    public Integer commentcount;
    public Integer zancount;
    public Integer dynamiccount;
    public Integer displaytype;
    public Integer fromtype;
    public Integer xingyuntype;
    public String topicid;
    public Long audioid;
    public String audiourl;
    public Integer audioduration;
    public String audiotype;
    public Integer audioplaytimes;
    public Date systime;
    public Integer forwardcount;
    public ArrayList<TimeLineImageModel> images;
    public Long videoId;
    public String videoUrl;
    public Integer videoDuration;
    public String videoPicUrl;

    /**
     * Delegates to the Parcel constructor so the field order is kept in one place.
     */
    public static final Creator<TimeLineSayingModel> CREATOR = new Creator<TimeLineSayingModel>() {
        @Override
        public TimeLineSayingModel createFromParcel(Parcel in) {
            return new TimeLineSayingModel(in);
        }

        @Override
        public TimeLineSayingModel[] newArray(int size) {
            return new TimeLineSayingModel[size];
        }
    };

    public TimeLineSayingModel() {
    }

    /**
     * Copies a network post field by field; images are converted only when the source has at least
     * one picture.
     */
    public TimeLineSayingModel(Xingyu say) {
        this.id = say.getId();
        this.userid = say.getUserid();
        this.content = say.getContent();
        this.showtype = say.getShowtype();
        this.commentcount = say.getCommentcount();
        this.zancount = say.getZancount();
        this.dynamiccount = say.getDynamicCount();
        this.displaytype = say.getShowtype();
        this.fromtype = say.getFromtype();
        this.xingyuntype = say.getXingyutype();
        this.topicid = say.getTopicid();
        this.audioid = say.getAudioId();
        this.audiourl = say.getAudioUrl();
        this.audioduration = say.getAudioDuration();
        this.audiotype = say.getAudioType();
        this.audioplaytimes = say.getAudioPlayTimes();
        this.systime = say.getSystime();
        this.forwardcount = say.getForwardCount();
        if (say.getImages() != null && say.getImages().size() > 0) {

            for (XingyuPic px : say.getImages()) {
                // The list is created on the first picture, so an empty source list leaves images
                // null.
                if (this.images == null) {
                    this.images = new ArrayList<TimeLineImageModel>();
                }
                TimeLineImageModel iModel = new TimeLineImageModel(px);
                this.images.add(iModel);
            }
        }
        this.videoId = say.getVideoId();
        this.videoUrl = say.getVideoUrl();
        this.videoDuration = say.getVideoDuration();
        this.videoPicUrl = say.getVideoPicUrl();
    }

    public TimeLineSayingModel(TimeLineSayingTable tb) {
        copyFrom(tb);
    }

    /**
     * Overwrites every field except gid from a table row, so an instance that is already held
     * elsewhere can be refreshed without being replaced.
     */
    public void copyFrom(TimeLineSayingTable tb) {
        this.id = tb.id;
        this.userid = tb.userid;
        this.content = tb.content;
        this.showtype = tb.showtype;
        this.commentcount = tb.commentcount;
        this.zancount = tb.zancount;
        this.dynamiccount = tb.dynamiccount;
        this.displaytype = tb.displaytype;
        this.fromtype = tb.fromtype;
        this.xingyuntype = tb.xingyuntype;
        this.topicid = tb.topicid;
        this.audioid = tb.audioid;
        this.audiourl = tb.audiourl;
        this.audioduration = tb.audioduration;
        this.audiotype = tb.audiotype;
        this.audioplaytimes = tb.audioplaytimes;
        this.systime = tb.systime;
        this.forwardcount = tb.forwardcount;

        // Unlike the network path, a non-null but empty image collection here yields an empty list
        // rather than null.
        if (tb.images != null) {
            this.images = new ArrayList<TimeLineImageModel>();
            for (TimeLineImageTable itb : tb.images) {
                TimeLineImageModel model = new TimeLineImageModel(itb);
                this.images.add(model);
            }
        }

        this.videoId = tb.videoId;
        this.videoUrl = tb.videoUrl;
        this.videoDuration = tb.videoDuration;
        this.videoPicUrl = tb.videoPicUrl;
    }

    /**
     * Must read in the same order that writeToParcel writes. Nullable boxed fields use readValue,
     * strings use readString, and gid uses readInt because it is a primitive.
     */
    public TimeLineSayingModel(Parcel in) {
        gid = in.readInt();
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        userid = in.readString();
        content = in.readString();
        showtype = (Integer) in.readValue(Integer.class.getClassLoader());
        commentcount = (Integer) in.readValue(Integer.class.getClassLoader());
        zancount = (Integer) in.readValue(Integer.class.getClassLoader());
        dynamiccount = (Integer) in.readValue(Integer.class.getClassLoader());
        displaytype = (Integer) in.readValue(Integer.class.getClassLoader());
        fromtype = (Integer) in.readValue(Integer.class.getClassLoader());
        xingyuntype = (Integer) in.readValue(Integer.class.getClassLoader());
        topicid = in.readString();
        audioid = (Long) in.readValue(Long.class.getClassLoader());
        audiourl = in.readString();
        audioduration = (Integer) in.readValue(Integer.class.getClassLoader());
        audiotype = in.readString();
        audioplaytimes = (Integer) in.readValue(Integer.class.getClassLoader());
        // The Date goes through writeValue and readValue; Parcel handles it as a Serializable
        // value, and a null date is carried as well.
        systime = (Date) in.readValue(Date.class.getClassLoader());
        forwardcount = (Integer) in.readValue(Integer.class.getClassLoader());
        images = new ArrayList<TimeLineImageModel>();
        // After unparceling, images is never null; a list that was null when written comes back
        // empty.
        in.readTypedList(images,TimeLineImageModel.CREATOR);
        videoId = (Long) in.readValue(Long.class.getClassLoader());
        videoUrl = in.readString();
        videoDuration = (Integer) in.readValue(Integer.class.getClassLoader());
        videoPicUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the layout that the Parcel constructor reads, so a new field must be
        // placed at the matching position in both methods.
        dest.writeInt(gid);
        dest.writeValue(id);
        dest.writeString(userid);
        dest.writeString(content);
        dest.writeValue(showtype);
        dest.writeValue(commentcount);
        dest.writeValue(zancount);
        dest.writeValue(dynamiccount);
        dest.writeValue(displaytype);
        dest.writeValue(fromtype);
        dest.writeValue(xingyuntype);
        dest.writeString(topicid);
        dest.writeValue(audioid);
        dest.writeString(audiourl);
        dest.writeValue(audioduration);
        dest.writeString(audiotype);
        dest.writeValue(audioplaytimes);
        dest.writeValue(systime);
        dest.writeValue(forwardcount);
        dest.writeTypedList(images);
        dest.writeValue(videoId);
        dest.writeString(videoUrl);
        dest.writeValue(videoDuration);
        dest.writeString(videoPicUrl);
    }
}
