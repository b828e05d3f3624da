/*
 * Describes one nearby business as parsed into NearbyBizList items, plus one client-side flag,
 * showSelected, that bound views observe through BaseObservable.
 */
package com.mivator.sendnews.experience.entity;

import android.databinding.BaseObservable;

import com.mivator.main.BR;

import main.mmwork.com.mmworklib.utils.IEntity;

public class NearbyBizEntity extends BaseObservable implements IEntity {
    public String address;
    public String branch_name;
    public Integer business_id;
    public String business_url;
    public Integer checkin_count;
    public String city;
    public Integer experience_count;
    public Integer favorites_count;
    public Integer id;
    public Double latitude;
    public Double longitude;
    public String name;
    public Integer photo_count;
    public String photo_list_url;
    public String photo_url;
    public Integer review_count;
    public String s_photo_url;
    public String telephone;
    public Integer avg_price;

    //用于客户端本地标示是不是显示选中图标
    public boolean isShowSelected() {
        return showSelected;
    }

    /**
     * Goes through notifyPropertyChanged so layouts bound to showSelected refresh; assigning the
     * public field directly skips that notification.
     */
    public void setShowSelected(boolean isShowSelected) {
        this.showSelected = isShowSelected;
        notifyPropertyChanged(BR.showSelected);
    }

    /**
     * Starts false, so no business shows the selected mark until the setter is called.
     */
    public boolean showSelected = false;

    //八大菜系
    public static Integer TYPE_CATER= 1;
    //生活服务
    public static Integer TYPE_LIFE = 2;

}
