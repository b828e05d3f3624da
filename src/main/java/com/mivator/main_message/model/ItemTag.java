/*
 * Describes a list item either by id and name or by send type alone. The type-only constructor
 * leaves id 0 and name null, and the other constructor leaves sendType 0 and extra null.
 */
package com.mivator.main_message.model;

public class ItemTag {

    public int id;
    public String name;
    public int sendType = 0;
    public String extra = null;

    public ItemTag(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public ItemTag(int type) {
        this.sendType = type;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

}
