/*
 * Public city name, city id, title and experience list; unset fields read as null or 0.
 */
package com.mivator.dianping.entity;

import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;

public class DianPingBizInfoEntity implements IEntity{

    public String cityName;
    public int cityId;
    public String title;
    public List<ExperienceEntity> experiences;
}
