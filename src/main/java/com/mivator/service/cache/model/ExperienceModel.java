/*
 * Holds one experience entry as a Parcelable so Android can pass it between components. An
 * instance is built either by copying an Experience value object or by reading a Parcel that
 * writeToParcel produced. The copy converts the value object's user lists into ExperienceUserModel
 * and its nearby links into NearbyBizLinkModel. The Parcel constructor and writeToParcel form one
 * format in which each field is read back in exactly the order it was written, so the two must
 * change together.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.vo.experience.Experience;
import com.mivator.service.model.vo.experience.ExperienceUser;
import com.mivator.service.model.vo.experience.NearbyBizLink;

import java.util.ArrayList;

/**
 * 体验信息。
 */
public class ExperienceModel implements Parcelable{
    public static final String TAG = "ExperienceModel";

    /** 创建体验Id */
    public int bizid;

    /** 作者ID */
    public String authorId;

    /** 作者昵称 */
    public String authorNickname;

    /** 作者logo */
    public String authorLogo;

    /** 创建者是否付费会员 */
    public Integer payUser;

    /** 创建者是否认证 */
    public Integer verified;

    /** 标题 */
    public String title;

    /** 签到人数 */
    public int signInCount;

    /** 收藏次数 */
    public int favoriteCount;

    /** 体验数 */
    public int experienceCount;

    /** 地点详细信息 */
    public String experienceAddress;

    /** 地点经度 */
    public double longitude;

    /** 地点纬度 */
    public double latitude;

    /** 联系方式 */
    public String contact;

    /** 人均消费 */
    public int averageSpend;

    /** 距离，为空时取0 */
    public int distance;

    /**
     * Users converted from the source's experience user list. It is null when built from an
     * Experience whose list is null, but always a list, possibly empty, after reading from a
     * Parcel.
     */
    public ArrayList<ExperienceUserModel> experienceUsersArray;

    /**
     * Same shape and null-versus-empty behavior as experienceUsersArray, but filled from the
     * sign-in user list.
     */
    public ArrayList<ExperienceUserModel> signInUsersArray;

    /** 当前用户是否已收藏 */
    public Integer isFavor;

    /** 当前用户是否已签到 */
    public Integer isCheckin;

    /** 附近商圈链接 */
    public ArrayList<NearbyBizLinkModel> links;

    /**
     * Leaves every field at its Java default (0, 0.0 or null); the public fields can then be set
     * directly.
     */
    public ExperienceModel() {
    }

    /**
     * A null experience yields the same all-default object as the no-arg constructor instead of
     * throwing. Scalars are copied as returned, except distance, where null becomes 0 and 1500
     * stays 1500.
     */
    public ExperienceModel(Experience experience) {
        if (experience != null) {
            bizid = experience.getBizid();

            authorId = experience.getAuthorId();
            authorNickname = experience.getAuthorNickname();
            authorLogo = experience.getAuthorLogo();
            payUser = experience.getPayUser();
            verified = experience.getVerified();

            title = experience.getTitle();
            signInCount = experience.getSignInCount();
            favoriteCount = experience.getFavoriteCount();
            experienceCount = experience.getExperienceCount();
            experienceAddress = experience.getExperienceAddress();
            longitude = experience.getLongitude();
            latitude = experience.getLatitude();
            contact = experience.getContact();
            averageSpend = experience.getAverageSpend();
            distance = experience.getDistance() == null ? 0 : experience.getDistance().intValue();

            // Each list is created only when the source list exists, so a missing source list
            // leaves the field null. Each element goes through ExperienceUserModel's constructor,
            // which throws NullPointerException on a null element.
            if (experience.getExperienceUsersArray() != null) {
                experienceUsersArray = new ArrayList<ExperienceUserModel>();

                for (ExperienceUser experienceUser : experience.getExperienceUsersArray()) {
                    ExperienceUserModel experienceUserModel = new ExperienceUserModel(experienceUser);
                    experienceUsersArray.add(experienceUserModel);
                }
            }
            if (experience.getSignInUsersArray() != null) {
                signInUsersArray = new ArrayList<ExperienceUserModel>();

                for (ExperienceUser experienceUser : experience.getSignInUsersArray()) {
                    ExperienceUserModel experienceUserModel = new ExperienceUserModel(experienceUser);
                    signInUsersArray.add(experienceUserModel);
                }
            }
            
            isFavor = experience.getIsFavor();
            isCheckin = experience.getIsCheckin();

            // Links follow the same rule: a null source list gives a null field, otherwise one
            // NearbyBizLinkModel per source link, in source order.
            if (experience.getLinks() != null) {
                links = new ArrayList<NearbyBizLinkModel>();
                
                for (NearbyBizLink nearbyBizLink : experience.getLinks()) {
                    NearbyBizLinkModel nearbyBizLinkModel = new NearbyBizLinkModel(nearbyBizLink);
                    links.add(nearbyBizLinkModel);
                }
            }
        }
    }

    /**
     * Zero means the parcel carries no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror writeToParcel step by step, because one out-of-order read shifts every later
     * read. The int fields were written boxed by writeValue, so the cast and unboxing see a
     * non-null Integer.
     */
    public ExperienceModel(Parcel in) {
        bizid = (Integer) in.readValue(Integer.class.getClassLoader());
        authorId = in.readString();
        authorNickname = in.readString();
        authorLogo = in.readString();
        payUser = (Integer) in.readValue(Integer.class.getClassLoader());
        verified = (Integer) in.readValue(Integer.class.getClassLoader());
        title = in.readString();
        signInCount = (Integer) in.readValue(Integer.class.getClassLoader());
        favoriteCount = (Integer) in.readValue(Integer.class.getClassLoader());
        experienceCount = (Integer) in.readValue(Integer.class.getClassLoader());
        experienceAddress = in.readString();
        longitude = in.readDouble();
        latitude = in.readDouble();
        contact = in.readString();
        averageSpend = (Integer) in.readValue(Integer.class.getClassLoader());
        distance = (Integer) in.readValue(Integer.class.getClassLoader());
        // Each list gets a fresh ArrayList before readTypedList fills it, so these fields are
        // never null after unparceling, even if they were null when written.
        experienceUsersArray = new ArrayList<ExperienceUserModel>();
        in.readTypedList(experienceUsersArray, ExperienceUserModel.CREATOR);
        signInUsersArray = new ArrayList<ExperienceUserModel>();
        in.readTypedList(signInUsersArray, ExperienceUserModel.CREATOR);
        isFavor = (Integer) in.readValue(Integer.class.getClassLoader());
        isCheckin = (Integer) in.readValue(Integer.class.getClassLoader());
        links = new ArrayList<NearbyBizLinkModel>();
        in.readTypedList(links, NearbyBizLinkModel.CREATOR);
    }

    /**
     * Nullable Integer fields use writeValue so that null survives the round trip. The coordinates
     * use writeDouble, and the Strings use writeString, which also carries null.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(bizid);
        out.writeString(authorId);
        out.writeString(authorNickname);
        out.writeString(authorLogo);
        out.writeValue(payUser);
        out.writeValue(verified);
        out.writeString(title);
        out.writeValue(signInCount);
        out.writeValue(favoriteCount);
        out.writeValue(experienceCount);
        out.writeString(experienceAddress);
        out.writeDouble(longitude);
        out.writeDouble(latitude);
        out.writeString(contact);
        out.writeValue(averageSpend);
        out.writeValue(distance);
        out.writeTypedList(experienceUsersArray);
        out.writeTypedList(signInUsersArray);
        out.writeValue(isFavor);
        out.writeValue(isCheckin);
        out.writeTypedList(links);
    }

    /**
     * Parcelable requires this static field named CREATOR. createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<ExperienceModel> CREATOR = new Parcelable.Creator<ExperienceModel>() {
        @Override
        public ExperienceModel createFromParcel(Parcel in) {
            return new ExperienceModel(in);
        }

        @Override
        public ExperienceModel[] newArray(int size) {
            return new ExperienceModel[size];
        }
    };
}
