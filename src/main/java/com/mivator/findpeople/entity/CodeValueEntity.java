/*
 * Two public strings, both null until a caller sets them.
 */
package com.mivator.findpeople.entity;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * 搜索的一个选项: 代码和显示的值
 */
public class CodeValueEntity implements IEntity {
    public String code;
    public String value;
}
