/*
 * Maps the screen's pixel size to an index into the ad's image list by bucketing the width in
 * hundreds.
 */
package com.mivator.startupad.util;

public class AdSlotCalculator {

    public static int getAdSlotIndex(int screenWidth, int screenHeight) {
        // Integer division. For example, 1080x1920 gives width bucket 10 and slot 4, and 640x960
        // gives width bucket 6 with height bucket 9, so slot 1.
        int widthIndex = screenWidth / 100;
        int heightIndex = screenHeight / 100;

        switch (widthIndex) {
            case 3: //屏幕宽度300-399
                return 0;
            case 6:  //屏幕宽度600-699
                // 屏幕高度低于1000
                if (heightIndex < 10) return 1;
                // 屏幕高度1000及以上
                return 2;
            case 7: //屏幕宽度700-799
                return 3;
            case 10: // 屏幕宽度1000-1099
                return 4;
            case 11: //屏幕宽度1100~1199
            case 12: //屏幕宽度1200-1299
            case 13: //屏幕宽度1300-1399
            case 14: //屏幕宽度1400-1499
            case 15: //屏幕宽度1500-1599
            case 16: //屏幕宽度1600-1699
            case 17: //屏幕宽度1700-1799
                return 7;
            // Any other width, such as 480 or 1920, falls back to slot 6.
            default:
                return 6;
        }
    }
}
