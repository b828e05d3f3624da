/*
 * Startup ad as parsed from the response JSON. adpicPath holds one image per screen slot, chosen
 * by the AdSlotCalculator index. Show type 2 means every launch and 1 means once per process.
 */
package com.mivator.startupad.entity;

import java.util.ArrayList;
import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;

public class StartupADEntity implements IEntity {

    public int id;
    /**
     * 广告链接
     */
    public String link;
    /**
     * 链接类型
     */
    public String linkType;
    /**
     * 展示的图片
     */
    public List<String> adpicPath = new ArrayList<>();
    /**
     * 展示类型：1次/每次
     */
    public int showType;
    /**
     * 展示时间（秒）
     */
    public int showInterval;
    public String linkId;

}
