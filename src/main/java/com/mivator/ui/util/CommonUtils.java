package com.mivator.ui.util;

import java.math.BigDecimal;

/**
 * Text for scores and money amounts.
 */
public class CommonUtils {

    /**
     * A score with one decimal, e.g. 8.5.
     */
    public static String getScrore(float score) {
        // Rounds the float's exact binary value, so 8.45f, stored as 8.4499998..., gives 8.4.
        return new BigDecimal(score).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * An amount in fen as yuan, e.g. "150" gives "1.50". Throws when the text is not a whole number.
     */
    public static String changeF2Y(String fen) throws Exception {
        // Dividing by 100 always ends, so divide needs no rounding mode. The scale is at most 2,
        // so setScale(2) only pads, e.g. "150" gives "1.50".
        return new BigDecimal(Long.parseLong(fen)).divide(new BigDecimal(100)).setScale(2).toString();
    }
}
