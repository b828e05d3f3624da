package com.mivator.city_list.entity;

import android.text.TextUtils;

import com.google.gson.Gson;

import main.mmwork.com.mmworklib.utils.IEntity;
import main.mmwork.com.mmworklib.utils.JsonUtil;

/**
 * desc: 城市Entity类
 */

public class CityEntity implements IEntity{

    /** city ID */
    public int cityId;
    /** city name */
    public String cityName;
    /** city English name */
    public String cityEnName;
    /** cityImage Url */
    public String imageUrl;

    public int selected;

    /** city Image id */
    public int imgResId;

    /**
     * No-arg constructor, so Gson-based parsing in toCity can create an instance before filling in
     * its fields.
     */
    public CityEntity(){
        super();
    }

    /**
     * @param cityId the city id
     * @param cityName the city name
     * @param cityEnName the Engish name for the city
     * @param imageUrl imageUrl
     * @param selected 是否被选中
     * @param imgResId 图片
     */
    public CityEntity(int cityId, String cityName, String cityEnName, String imageUrl, int selected, int imgResId){
        this.cityId = cityId;
        this.cityName = cityName;
        this.cityEnName = cityEnName;
        this.imageUrl = imageUrl;
        this.selected = selected;
        this.imgResId = imgResId;
    }

    /**
     * CityPreferences passes an empty string here when no city has been saved.
     */
    public static CityEntity toCity(String json) {
        return JsonUtil.fromJson(json, CityEntity.class);
    }

    /**
     * Equality uses only cityName. Id, English name, image and selected are ignored. Two distinct
     * objects with a null or empty name never compare equal, but an object always equals itself.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if(obj == null || !(obj instanceof  CityEntity)){
            result = false;
        }else{
            if(obj == this){
                return result;
            }else{
                final CityEntity other = (CityEntity)obj;
                if(TextUtils.isEmpty(other.cityName) || !other.cityName.equals(this.cityName)){
                    result = false;
                }
            }
        }

        return result;
    }

    /**
     * Serialises every public field, including selected and imgResId. getCurrentCity reads this
     * string back through toCity.
     */
    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
