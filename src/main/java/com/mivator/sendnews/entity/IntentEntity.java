/*
 * Carries a page string and an album animation flag between screens as public fields.
 */
package com.mivator.sendnews.entity;

import main.mmwork.com.mmworklib.utils.IEntity;

public class IntentEntity implements IEntity{

    /**
     *页面间传递的参数
     */
    public String page;
    /**
     * 查看其他人的专辑时收缩动画是否执行
     */
    public boolean albumAnimOpen;
}
