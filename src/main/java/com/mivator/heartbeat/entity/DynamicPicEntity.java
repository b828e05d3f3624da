package com.mivator.heartbeat.entity;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * 功能：动态发表预览： 图片父类
 */
public class DynamicPicEntity implements IEntity {
    /**
     * 文件地址
     */
    public String pic;
    /**
     * 文件类型
     */
    public int type;
}
