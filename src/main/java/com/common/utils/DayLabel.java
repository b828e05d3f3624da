/*
 * Labels a day relative to today, pairing each constant with an ascending number from 0 to 3 and a
 * display text.
 */
package com.common.utils;

public enum DayLabel {
    BEFORE(0, "昨天之前"),
    YESTERDAY(1, "昨天"),
    TODAY(2, "今天"),
    TOMORROW(3, "明天");

    private String text;
    private int value;

    private DayLabel(int value, String text) {
        this.value = value;
        this.text = text;
    }

    public String getLabel() {
        return this.text;
    }
    
    public Integer getValue() {
        return this.value;
    }

}
