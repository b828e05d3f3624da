/*
 * Parcelable page model holding a timeline list, a banner list, a nullable query index, a dynamic
 * index and tip text. Both lists are ObservableArrayList instances that are created once and then
 * edited in place by the setters. Anything observing them therefore receives item-level change
 * events instead of losing its reference when the lists are replaced. Parcel writing and reading
 * use one fixed field order so that an instance survives being passed between components.
 */
package com.mivator.play.entity;

import android.databinding.ObservableArrayList;
import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.banner.entity.RecommendBannerEntity;
import com.mivator.home.rsp.entity.TimeLineEntity;

import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;

public class LiveMainEntity implements Parcelable, IEntity {

    /**
     * Boxed Long so that "no index yet" can be represented as null. It is written with writeValue
     * for the same reason.
     */
    public Long queryIndex;
    public List<TimeLineEntity> list;
    public List<RecommendBannerEntity> ads;

    public String tipMessage;
    public String tipUrl;
    public int dynamicIndex;

    /**
     * Both lists must exist before setAds or setList run, because those setters edit this.ads and
     * this.list in place.
     */
    public LiveMainEntity() {
        list = new ObservableArrayList<>();
        ads = new ObservableArrayList<>();
    }

    public List<RecommendBannerEntity> getAds() {
        return ads;
    }

    public int getDynamicIndex() {
        return dynamicIndex;
    }

    public List<TimeLineEntity> getList() {
        return list;
    }

    public Long getQueryIndex() {
        return queryIndex;
    }

    public String getTipMessage() {
        return tipMessage;
    }

    public String getTipUrl() {
        return tipUrl;
    }

    /**
     * Replaces the contents rather than the reference, so observers of the same list object see a
     * clear followed by an add. The argument must not be null, since ArrayList.addAll(null)
     * throws.
     */
    public void setAds(List<RecommendBannerEntity> ads) {
        this.ads.clear();
        this.ads.addAll(ads);
    }

    public void setDynamicIndex(int dynamicIndex) {
        this.dynamicIndex = dynamicIndex;
    }

    /**
     * Brings the kept list into line with the new one using in-place edits, so that only changed
     * positions fire change events. A null or empty argument changes nothing, and the old rows
     * stay.
     */
    public void setList(List<TimeLineEntity> list) {
        if (null != list && list.size() > 0) {
            int newSize = list.size();
            int oldSize = this.list.size();
            if (oldSize == 0) {
                this.list.addAll(list);
            } else {
                // First trims or extends the tail so both lists have the same length. For example,
                // old [A,B,C] and new [A,D] give [A,B] after C is removed from the end.
                if (newSize < oldSize) {
                    for (int i = oldSize - 1; i >= newSize; i--) {
                        this.list.remove(i);
                    }
                } else if (newSize > oldSize) {
                    // Appends the new tail at the matching index. For example, old [A] and new
                    // [A,B,C] gives [A,B,C] here.
                    for (int i = oldSize; i < newSize; i++) {
                        TimeLineEntity entity = list.get(i);
                        this.list.add(i, entity);
                    }
                }

                // Then swaps any position in the shared range whose entry differs by both
                // reference and equals. Continuing the example, B at index 1 differs from D, so
                // the list becomes [A,D].
                int commonSize = Math.min(newSize, oldSize);
                for (int i = 0; i < commonSize; i++) {
                    TimeLineEntity newEntity = list.get(i);
                    TimeLineEntity oldEntity = this.list.get(i);
                    if (newEntity != oldEntity && !newEntity.equals(oldEntity)) {
                        this.list.remove(i);
                        this.list.add(i, newEntity);
                    }
                }
            }
        }
    }

    public void setQueryIndex(Long queryIndex) {
        this.queryIndex = queryIndex;
    }

    public void setTipMessage(String tipMessage) {
        this.tipMessage = tipMessage;
    }
    public void setTipUrl(String tipUrl) {
        this.tipUrl = tipUrl;
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor exactly, because Parcel values are read
     * back by position and not by name.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.list);
        dest.writeList(this.ads);
        dest.writeValue(this.queryIndex);
        dest.writeString(this.tipMessage);
        dest.writeString(this.tipUrl);
        dest.writeInt(this.dynamicIndex);
    }

    /**
     * Fresh observable lists are filled with readList, so a restored instance keeps the same list
     * type that the setters rely on.
     */
    protected LiveMainEntity(Parcel in) {
        this.list = new ObservableArrayList<>();
        in.readList(this.list, TimeLineEntity.class.getClassLoader());
        this.ads = new ObservableArrayList<>();
        in.readList(this.ads, RecommendBannerEntity.class.getClassLoader());
        this.queryIndex = (Long) in.readValue(Long.class.getClassLoader());
        this.tipMessage = in.readString();
        this.tipUrl = in.readString();
        this.dynamicIndex = in.readInt();
    }

    /**
     * Static Parcelable factory that Android uses to rebuild instances through the protected
     * Parcel constructor.
     */
    public static final Creator<LiveMainEntity> CREATOR = new Creator<LiveMainEntity>() {
        @Override
        public LiveMainEntity createFromParcel(Parcel source) {
            return new LiveMainEntity(source);
        }

        @Override
        public LiveMainEntity[] newArray(int size) {
            return new LiveMainEntity[size];
        }
    };
}
