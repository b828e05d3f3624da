/*
 * A single public static array of ten int ids, kept in a fixed order.
 */
package com.mivator.live_comment.util;

public class GiftIconIds {

    // Drawable resource ids
    public static final int[] giftIconIds = new int[] {
            2130838062,
            2130838064,
            2130838065,
            2130838066,
            2130838067,
            2130838068,
            2130838069,
            2130838070,
            2130838071,
            2130838063
    };

}
