package com.common.utils;

public class PageUtils {

    /**
     * The number of pages that count items fill, the last one maybe in part.
     */
    public static int getPageCount(int count, int pageSize) {
        // Rounds up: 21 items at 10 a page gives (21 + 9) / 10 = 3; 0 items give 0.
        return (count + pageSize - 1) / pageSize;
    }
}
