/*
 * String keys for timeline news categories (all, original, mivator, myself, follows), plus
 * NEWS_SIZE, a fixed count of 20.
 */
package com.mivator.service.common;

public class TimeLineType {

    public static final String NEWS_ALL = "all";
    public static final String NEWS_ORIGINAL = "original";
    public static final String NEWS_MIVATOR = "mivator";
    public static final String NEWS_MYSELF = "myself";
    public static final String NEWS_FOLLOWS = "follows";

    public static final int NEWS_SIZE = 20;

}
