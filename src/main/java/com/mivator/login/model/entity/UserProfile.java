/*
 * Observable profile details that are mostly read through getters. Only birthdayStatus and title
 * have setters. setTitle notifies BR.title alone, while setBirthdayStatus calls notifyChange and
 * refreshes every binding on the profile. All the other fields are set only by direct field
 * writes, which notify nothing.
 */
package com.mivator.login.model.entity;

import android.databinding.BaseObservable;

import com.mivator.main.BR;

import main.mmwork.com.mmworklib.utils.IEntity;

/** A user's profile details. */
public class UserProfile extends BaseObservable implements IEntity {
    /**
     * A boxed Integer, so it may be null, and unboxing it into an int then throws.
     */
    public Integer gender;
    /**
     * Kept as a String; nothing here parses or checks it as a date.
     */
    public String birthday;
    public int birthdayStatus;
    /**
     * User has its own height, weight, province and city fields; these copies are separate and are
     * not kept in sync.
     */
    public String height;
    public String weight;
    public String province;
    public String city;
    public String interest;
    public String title;
    public String mobile;
    public String qq;
    public String weixin;
    public String blogurl;
    public String email;

    public Integer getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getBirthdayStatus() {
        return birthdayStatus;
    }

    public void setBirthdayStatus(int birthdayStatus) {
        this.birthdayStatus = birthdayStatus;
        notifyChange();
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getInterest() {
        return interest;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    public String getMobile() {
        return mobile;
    }

    public String getQq() {
        return qq;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getBlogurl() {
        return blogurl;
    }
}
