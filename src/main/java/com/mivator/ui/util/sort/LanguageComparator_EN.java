/*
 * Sorts index letters by plain String order, with equal strings tied and "#" placed after every
 * other letter.
 */
package com.mivator.ui.util.sort;

import java.util.Comparator;

/**
 * Orders group letters alphabetically, with "#" last.
 */
public class LanguageComparator_EN implements Comparator<String> {

    @Override
    public int compare(String a, String b) {
        if (a.equals(b)) {
            return 0;
        }
        // Checked before compareTo, since "#" would otherwise sort ahead of the letters.
        if ("#".equals(a)) {
            return 1;
        }
        if ("#".equals(b)) {
            return -1;
        }
        return a.compareTo(b);
    }
}
