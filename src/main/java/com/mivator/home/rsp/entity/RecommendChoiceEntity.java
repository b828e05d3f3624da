/*
 * Holds a list of home channels, a list of timeline entries and a channel id, and carries them
 * across Parcel boundaries through CREATOR, the Parcel constructor and writeToParcel. Both lists
 * are ObservableArrayList instances created once and then filled, cleared or replaced in place, so
 * the list objects stay the same for the entity's whole life.
 */
package com.mivator.home.rsp.entity;

import android.databinding.ObservableArrayList;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;

public class RecommendChoiceEntity implements Parcelable,IEntity{
    public List<HomeChannelEntity> channels;            // 频道
    public List<TimeLineEntity> list;                // 时间线
    public int channelid;                // 渠道Id
    /**
     * The channel id starts at -1 until setChannelid or unparcelling gives it a value.
     */
    public RecommendChoiceEntity() {
        channels = new ObservableArrayList<>();
        list = new ObservableArrayList<>();
        channelid =-1;
    }
    /**
     * Reads fields in the same order writeToParcel writes them (channels, timeline, id); changing
     * one order without the other misaligns every value.
     */
    protected RecommendChoiceEntity(Parcel in) {
        channels = new ObservableArrayList<>();
        in.readList(channels, HomeChannelEntity.class.getClassLoader());
        list = new ObservableArrayList<>();
        in.readList(list, TimeLineEntity.class.getClassLoader());
        channelid = in.readInt();
    }
    /**
     * Fills channels only while it is still empty, so a second call is ignored, and a null
     * argument is ignored too; setChannels is the way to replace the contents.
     */
    public void addAllHomeChannelList(List homeChannelList) {
        if (homeChannelList != null && channels.size() ==0) {
            channels.addAll(homeChannelList);
        }
    }

    /**
     * Appends rather than replaces: two calls with three items each leave six entries. Null is
     * ignored.
     */
    public void addAllTimelineList(List timelineList) {
        if (timelineList != null) {
            list.addAll(timelineList);
        }
    }
    public void clearList(){
        list.clear();
    }
    public static final Creator<RecommendChoiceEntity> CREATOR = new Creator<RecommendChoiceEntity>() {
        @Override
        public RecommendChoiceEntity createFromParcel(Parcel in) {
            return new RecommendChoiceEntity(in);
        }

        @Override
        public RecommendChoiceEntity[] newArray(int size) {
            return new RecommendChoiceEntity[size];
        }
    };

    public List<HomeChannelEntity> getChannels() {
        return channels;
    }

    public int getChannelid() {
        return channelid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(channels);
        dest.writeList(list);
        dest.writeInt(channelid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setChannelid(int channelid) {
        this.channelid = channelid;
    }

    public List<TimeLineEntity> getList() {
        return list;
    }

    /**
     * Copies into the existing observable list instead of swapping the reference, so anyone
     * holding the list from getChannels keeps seeing the current data.
     */
    public void setChannels(List<HomeChannelEntity> channels) {
        this.channels.clear();
        this.channels.addAll(channels);
    }

    public void setList(List<TimeLineEntity> list) {
        this.list.clear();
        this.list.addAll(list);
    }
}
