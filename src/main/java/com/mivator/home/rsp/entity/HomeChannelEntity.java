package com.mivator.home.rsp.entity;

import com.mivator.widget.childtab.ListTabHeaderLayout;

import java.io.Serializable;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * 频道: one tab of a list (ranking periods, comment filters, nearby channels).
 */
public class HomeChannelEntity implements IEntity, Serializable, ListTabHeaderLayout.TabTextProvider {
    public int id;
    public String name;

    /**
     * The tab label is the name as it came, with no fallback when it is null.
     */
    @Override
    public String getText() {
        return name;
    }
}
