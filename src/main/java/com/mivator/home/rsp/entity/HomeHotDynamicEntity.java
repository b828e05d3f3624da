/*
 * Holds one hot-dynamic response page: a list of time-line entities and a dynamicIndex value.
 */
package com.mivator.home.rsp.entity;

import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;

public class HomeHotDynamicEntity implements IEntity{
    public int dynamicIndex;
    public List<TimeLineEntity> list ;

}
