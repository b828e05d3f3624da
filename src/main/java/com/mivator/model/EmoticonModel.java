package com.mivator.model;

/**
 * An emoticon tab (by type: 1-3 smiley sets, 4-5 gif sets) or one emoticon of a page.
 */
public class EmoticonModel {
    public int type;
    public int resourceId;
    public String emoStr;
    public String token;

    /**
     * Tab form sets only the type. resourceId stays 0 and both strings stay null.
     */
    public EmoticonModel(int type) {
        this.type = type;
    }

    /**
     * Single-emoticon forms leave type at 0. token is null unless the three-argument form is used.
     */
    public EmoticonModel(int resourceId, String emoStr) {
        this.resourceId = resourceId;
        this.emoStr = emoStr;
    }

    public EmoticonModel(int resourceId, String emoStr, String token) {
        this.resourceId = resourceId;
        this.emoStr = emoStr;
        this.token = token;
    }
}
