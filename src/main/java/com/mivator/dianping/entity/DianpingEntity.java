/*
 * Bundles two observable lists, experiences and recommend banners, and can pass them through a
 * Parcel. Setters refill each list in place, and the Parcel constructor rebuilds both lists in the
 * order writeToParcel writes them.
 */
package com.mivator.dianping.entity;

import android.databinding.ObservableArrayList;
import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.banner.entity.RecommendBannerEntity;

import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;

public class DianpingEntity implements Parcelable,IEntity {

    public List<ExperienceEntity> mExperiences = new ObservableArrayList<>();
    public List<RecommendBannerEntity> bannerEntityList = new ObservableArrayList<>();
    public List<ExperienceEntity> getmExperiences() {
        return mExperiences;
    }

    public void setmExperiences(List<ExperienceEntity> data) {
        // Clears and refills the same list instead of replacing it, so observers already attached
        // to it see the change. data must not be null, or addAll throws NullPointerException.
        mExperiences.clear();
        mExperiences.addAll(data);
    }

    public DianpingEntity(){}

    public DianpingEntity(Parcel source) {
        mExperiences = new ObservableArrayList<>();
        // Reads the lists in the order writeToParcel writes them; changing the order in one place
        // without the other mixes up the two lists when unparcelling.
        source.readList(mExperiences, ExperienceEntity.class.getClassLoader());
        bannerEntityList = new ObservableArrayList<>();
        source.readList(bannerEntityList,RecommendBannerEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<DianpingEntity> CREATOR = new Parcelable.Creator<DianpingEntity>() {
        @Override
        public DianpingEntity createFromParcel(Parcel source) {
            return new DianpingEntity(source);
        }

        @Override
        public DianpingEntity[] newArray(int size) {
            return new DianpingEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 打包
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes each element with Parcel's value writer, so every element must be of a
        // type a Parcel can write.
        dest.writeList(mExperiences);
        dest.writeList(bannerEntityList);
    }

    /**
     * 获取推荐的banner
     */
    public   List<RecommendBannerEntity> getBannerEntityList() {
        return bannerEntityList;
    }

    public   void setBannerEntityList(List<RecommendBannerEntity> list ) {
        bannerEntityList.clear();
        bannerEntityList.addAll(list);
    }
}
