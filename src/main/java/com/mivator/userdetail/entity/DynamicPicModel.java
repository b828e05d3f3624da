/*
 * Holds one picture entry of a dynamic; its boxed Integer fields stay null when the source omits
 * them.
 */
package com.mivator.userdetail.entity;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * 动态附加 图片
 */
public class DynamicPicModel implements IEntity{
    public Integer id;
    public String pic;
    public Integer type;
    public Integer topicid;
    public Integer dtype;
    public DynamicPicModel(){

    }
}
