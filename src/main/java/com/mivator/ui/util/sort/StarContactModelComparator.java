/*
 * Compares two contacts by their pinyin names without regard to case, for sorting contact lists.
 */
package com.mivator.ui.util.sort;

import com.mivator.service.cache.model.StarContactModel;

import java.util.Comparator;

/**
 * Orders contacts by pinyin name, ignoring case.
 */
public class StarContactModelComparator implements Comparator<StarContactModel> {

    @Override
    public int compare(StarContactModel a, StarContactModel b) {
        // A missing pinyin name counts as empty, so such contacts sort first instead of throwing.
        String pa = a.pinyinname == null ? "" : a.pinyinname;
        String pb = b.pinyinname == null ? "" : b.pinyinname;
        return pa.compareToIgnoreCase(pb);
    }
}
