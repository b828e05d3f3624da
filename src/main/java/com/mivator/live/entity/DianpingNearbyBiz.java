/*
 * Holds one nearby business as a mutable, bindable value that can be passed between Android
 * components in a Parcel. It is filled in one of three ways: through the public fields and
 * setters, from an ExperienceEntity through the converting constructor, or from a Parcel through
 * CREATOR. writeToParcel and the Parcel constructor form a pair. They must handle the same fields,
 * in the same order and with the same types, so a new field has to be added to both at the same
 * position. Only the name and address setters notify observers, and the isSelected flag is not
 * carried through the Parcel.
 */
package com.mivator.live.entity;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mivator.dianping.entity.ExperienceEntity;
import com.mivator.main.BR;

import main.mmwork.com.mmworklib.utils.IEntity;

public class DianpingNearbyBiz extends BaseObservable implements Parcelable,IEntity {

    /**
     * Copies the business id, average spend, address, experience type, title and contact from the
     * experience record. Every other field keeps its Java default of 0, 0.0 or null. The
     * coordinates arrive as strings and are parsed below.
     */
    public DianpingNearbyBiz(ExperienceEntity experienceEntity){
        this.id = experienceEntity.getBizid();
        this.avg_price = experienceEntity.getAverageSpend();
        this.address = experienceEntity.getExperienceAddress();
        this.expType = experienceEntity.getExpType();
        // The experience title becomes name, so getName and any view bound to name show that
        // title.
        this.name = experienceEntity.getTitle();
        this.telephone = experienceEntity.getContact();

        // Both parses share one try block, so a NumberFormatException on the latitude skips the
        // longitude parse as well. For example, a latitude of "abc" leaves both coordinates at
        // 0.0. A valid latitude with a malformed longitude keeps the parsed latitude and leaves
        // longitude at 0.0.
        try {
            // TextUtils.isEmpty is true for both null and "", so a missing coordinate is skipped
            // rather than parsed and stays 0.0 instead of throwing.
            if (!TextUtils.isEmpty(experienceEntity.getLatitude()))
                this.latitude = Double.valueOf(experienceEntity.getLatitude());
            if (!TextUtils.isEmpty(experienceEntity.getLongitude()))
                this.longitude = Double.valueOf(experienceEntity.getLongitude());
        }catch (NumberFormatException e){
            // The failure is only printed. Construction still completes, keeping any coordinate
            // that was parsed before the exception.
            e.printStackTrace();
        }
    }

    /**
     * Leaves every field at its default. isSelected is still created by its field initializer, so
     * it is set after construction through any constructor.
     */
    public DianpingNearbyBiz() {

    }

    /**
     * The converting constructor sets this from the experience record's business id. business_id
     * below is a separate field that the converting constructor does not set.
     */
    public int id;

    public int poiType;

    public String poiId;

    public int avg_price;

    public int review_count;

    public String review_list_url;

    public int distance;

    public String business_url;

    public String photo_url;

    public String s_photo_url;

    public int photo_count;

    public String photo_list_url;

    public int has_coupon;

    public int coupon_id;

    public String coupon_description;

    public String coupon_url;

    public int has_deal;

    public int deal_count;

    public int has_online_reservation;

    public String online_reservation_url;

    public int business_id;

    public String name;

    public String branch_name;

    public String address;

    public String telephone;

    public String city;

    /**
     * Stays 0.0 when the source coordinate is missing or cannot be parsed, so 0.0 also stands for
     * "no coordinate".
     */
    public double latitude;

    public double longitude;

    public float avg_rating;

    public String rating_img_url;

    public String rating_s_img_url;

    public int product_grade;

    public int decoration_grade;

    public int service_grade;

    public float product_score;

    public float decoration_score;

    public float service_score;

    public int experience_count;

    public int favorites_count;

    public int checkin_count;

    public int city_id;

    /**
     * Carried through the Parcel as a long (writeLong and readLong), unlike the int counters
     * around it.
     */
    public long systime;

//    独有字段

    public int liveStatus;
    public int roomId;
    public int expType;
    public String userId;
    public String nearbyBizTitle;
    /**
     * Observable selection state that is not written to the Parcel. An instance rebuilt from a
     * Parcel starts unselected with a new ObservableBoolean, and observers of the old flag are not
     * carried over.
     */
    public ObservableBoolean isSelected = new ObservableBoolean();


    /**
     * A Parcel has no field names, so this reads fields in exactly the order writeToParcel writes
     * them. One swapped or missing read shifts every later value. CREATOR calls this constructor.
     */
    protected DianpingNearbyBiz(Parcel in) {
        id = in.readInt();
        poiType = in.readInt();
        poiId = in.readString();
        avg_price = in.readInt();
        review_count = in.readInt();
        review_list_url = in.readString();
        distance = in.readInt();
        business_url = in.readString();
        photo_url = in.readString();
        s_photo_url = in.readString();
        photo_count = in.readInt();
        photo_list_url = in.readString();
        has_coupon = in.readInt();
        coupon_id = in.readInt();
        coupon_description = in.readString();
        coupon_url = in.readString();
        has_deal = in.readInt();
        deal_count = in.readInt();
        has_online_reservation = in.readInt();
        online_reservation_url = in.readString();
        business_id = in.readInt();
        name = in.readString();
        branch_name = in.readString();
        address = in.readString();
        telephone = in.readString();
        city = in.readString();
        // At each position the read type must match the write type: doubles for the coordinates,
        // floats for the rating and scores. Otherwise the neighbouring fields are read wrongly.
        latitude = in.readDouble();
        longitude = in.readDouble();
        avg_rating = in.readFloat();
        rating_img_url = in.readString();
        rating_s_img_url = in.readString();
        product_grade = in.readInt();
        decoration_grade = in.readInt();
        service_grade = in.readInt();
        product_score = in.readFloat();
        decoration_score = in.readFloat();
        service_score = in.readFloat();
        experience_count = in.readInt();
        favorites_count = in.readInt();
        checkin_count = in.readInt();
        city_id = in.readInt();
        systime = in.readLong();
        // These last fields follow writeToParcel's order (expType, roomId, liveStatus), which is
        // the reverse of their declaration order. Keep to the write order when changing this
        // block.
        expType = in.readInt();
        roomId = in.readInt();
        liveStatus = in.readInt();
        userId = in.readString();
        nearbyBizTitle = in.readString();
    }

    /**
     * Plain accessors for the public fields. Callers can also assign the fields directly, which
     * skips any change notification.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPoiType() {
        return poiType;
    }

    public void setPoiType(int poiType) {
        this.poiType = poiType;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public int getAvg_price() {
        return avg_price;
    }

    public void setAvg_price(int avg_price) {
        this.avg_price = avg_price;
    }

    public int getReview_count() {
        return review_count;
    }

    public void setReview_count(int review_count) {
        this.review_count = review_count;
    }

    public String getReview_list_url() {
        return review_list_url;
    }

    public void setReview_list_url(String review_list_url) {
        this.review_list_url = review_list_url;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getBusiness_url() {
        return business_url;
    }

    public void setBusiness_url(String business_url) {
        this.business_url = business_url;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public String getS_photo_url() {
        return s_photo_url;
    }

    public void setS_photo_url(String s_photo_url) {
        this.s_photo_url = s_photo_url;
    }

    public int getPhoto_count() {
        return photo_count;
    }

    public void setPhoto_count(int photo_count) {
        this.photo_count = photo_count;
    }

    public String getPhoto_list_url() {
        return photo_list_url;
    }

    public void setPhoto_list_url(String photo_list_url) {
        this.photo_list_url = photo_list_url;
}

    public int getHas_coupon() {
        return has_coupon;
    }

    public void setHas_coupon(int has_coupon) {
        this.has_coupon = has_coupon;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCoupon_description() {
        return coupon_description;
    }

    public void setCoupon_description(String coupon_description) {
        this.coupon_description = coupon_description;
    }

    public String getCoupon_url() {
        return coupon_url;
    }

    public void setCoupon_url(String coupon_url) {
        this.coupon_url = coupon_url;
    }

    public int getHas_deal() {
        return has_deal;
    }

    public void setHas_deal(int has_deal) {
        this.has_deal = has_deal;
    }

    public int getDeal_count() {
        return deal_count;
    }

    public void setDeal_count(int deal_count) {
        this.deal_count = deal_count;
    }

    public int getHas_online_reservation() {
        return has_online_reservation;
    }

    public void setHas_online_reservation(int has_online_reservation) {
        this.has_online_reservation = has_online_reservation;
    }

    public String getOnline_reservation_url() {
        return online_reservation_url;
    }

    public void setOnline_reservation_url(String online_reservation_url) {
        this.online_reservation_url = online_reservation_url;
    }

    public int getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(int business_id) {
        this.business_id = business_id;
    }

    public String getName() {
        return name;
    }

    /**
     * One of only two setters that fire a change notification, so views bound to the name refresh.
     * Assigning name directly does not notify.
     */
    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }

    public String getBranch_name() {
        return branch_name;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Like setName, this notifies observers after assigning. The setters for all other fields only
     * assign.
     */
    public void setAddress(String address) {
        this.address = address;
        notifyPropertyChanged(BR.address);
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getAvg_rating() {
        return avg_rating;
    }

    public void setAvg_rating(float avg_rating) {
        this.avg_rating = avg_rating;
    }

    public String getRating_img_url() {
        return rating_img_url;
    }

    public void setRating_img_url(String rating_img_url) {
        this.rating_img_url = rating_img_url;
    }

    public String getRating_s_img_url() {
        return rating_s_img_url;
    }

    public void setRating_s_img_url(String rating_s_img_url) {
        this.rating_s_img_url = rating_s_img_url;
    }

    public int getProduct_grade() {
        return product_grade;
    }

    public void setProduct_grade(int product_grade) {
        this.product_grade = product_grade;
    }

    public int getDecoration_grade() {
        return decoration_grade;
    }

    public void setDecoration_grade(int decoration_grade) {
        this.decoration_grade = decoration_grade;
    }

    public int getService_grade() {
        return service_grade;
    }

    public void setService_grade(int service_grade) {
        this.service_grade = service_grade;
    }

    public float getProduct_score() {
        return product_score;
    }

    public void setProduct_score(float product_score) {
        this.product_score = product_score;
    }

    public float getDecoration_score() {
        return decoration_score;
    }

    public void setDecoration_score(float decoration_score) {
        this.decoration_score = decoration_score;
    }

    public float getService_score() {
        return service_score;
    }

    public void setService_score(float service_score) {
        this.service_score = service_score;
    }

    public int getExperience_count() {
        return experience_count;
    }

    public void setExperience_count(int experience_count) {
        this.experience_count = experience_count;
    }

    public int getFavorites_count() {
        return favorites_count;
    }

    public void setFavorites_count(int favorites_count) {
        this.favorites_count = favorites_count;
    }

    public int getCheckin_count() {
        return checkin_count;
    }

    public void setCheckin_count(int checkin_count) {
        this.checkin_count = checkin_count;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public long getSystime() {
        return systime;
    }

    public void setSystime(long systime) {
        this.systime = systime;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getExpType() {
        return expType;
    }

    /**
     * The converting constructor also copies this value from the experience record. The setter
     * does not notify.
     */
    public void setExpType(int expType) {
        this.expType = expType;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNearbyBizTitle() {
        return nearbyBizTitle;
    }

    public void setNearbyBizTitle(String nearbyBizTitle) {
        this.nearbyBizTitle = nearbyBizTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(poiType);
        parcel.writeString(poiId);
        parcel.writeInt(avg_price);
        parcel.writeInt(review_count);
        parcel.writeString(review_list_url);
        parcel.writeInt(distance);
        parcel.writeString(business_url);
        parcel.writeString(photo_url);
        parcel.writeString(s_photo_url);
        parcel.writeInt(photo_count);
        parcel.writeString(photo_list_url);
        parcel.writeInt(has_coupon);
        parcel.writeInt(coupon_id);
        parcel.writeString(coupon_description);
        parcel.writeString(coupon_url);
        parcel.writeInt(has_deal);
        parcel.writeInt(deal_count);
        parcel.writeInt(has_online_reservation);
        parcel.writeString(online_reservation_url);
        parcel.writeInt(business_id);
        parcel.writeString(name);
        parcel.writeString(branch_name);
        parcel.writeString(address);
        parcel.writeString(telephone);
        parcel.writeString(city);
        // The coordinates are written as doubles and the rating as a float, matching the read
        // calls at the same positions.
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
        parcel.writeFloat(avg_rating);
        parcel.writeString(rating_img_url);
        parcel.writeString(rating_s_img_url);
        parcel.writeInt(product_grade);
        parcel.writeInt(decoration_grade);
        parcel.writeInt(service_grade);
        parcel.writeFloat(product_score);
        parcel.writeFloat(decoration_score);
        parcel.writeFloat(service_score);
        parcel.writeInt(experience_count);
        parcel.writeInt(favorites_count);
        parcel.writeInt(checkin_count);
        parcel.writeInt(city_id);
        parcel.writeLong(systime);
        // expType, roomId and liveStatus are written in this order, and the Parcel constructor
        // mirrors it. New fields appended after nearbyBizTitle leave the existing positions
        // unchanged.
        parcel.writeInt(expType);
        parcel.writeInt(roomId);
        parcel.writeInt(liveStatus);
        parcel.writeString(userId);
        parcel.writeString(nearbyBizTitle);
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds instances, so it must
     * stay public, static and named exactly so.
     */
    public static final Parcelable.Creator<DianpingNearbyBiz> CREATOR = new Creator<DianpingNearbyBiz>() {
        @Override
        public DianpingNearbyBiz createFromParcel(Parcel in) {
            // Hands off to the protected Parcel constructor, which this anonymous class can reach
            // because it is nested in the same class.
            return new DianpingNearbyBiz(in);
        }

        @Override
        public DianpingNearbyBiz[] newArray(int size) {
            // Returns an array of nulls of the requested size, for the framework to fill.
            return new DianpingNearbyBiz[size];
        }
    };
}
