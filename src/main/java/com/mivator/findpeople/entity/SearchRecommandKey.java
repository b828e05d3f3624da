/*
 * Holds one suggested search keyword and its pending-or-selected type flag; cityId and cityName
 * are public fields that the constructor does not set.
 */
package com.mivator.findpeople.entity;

import main.mmwork.com.mmworklib.utils.IEntity;

public class SearchRecommandKey implements IEntity {

    public String key;
    public int type;   // type == 0 代表;待选  type == 1 代表已经选中
    public String cityId;
    public String cityName;
    public SearchRecommandKey(String key, int type) {
        this.key = key;
        this.type = type;
    }
}
