/*
 * Groups contacts under the upper-case first letter of their pinyin name. Names that are empty,
 * null or start with anything else go under "#". The nested HashList keeps each group in a map and
 * the keys in a list, so groups can be reached by position. Keys stay in first-seen order until
 * sortKeyComparator reorders them.
 */
package com.mivator.ui.util;

import com.mivator.service.cache.model.StarContactModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Contacts grouped under the first letter of their pinyin name, "#" for the rest.
 */
public class AssortPinyinList {

    private HashList hashList = new HashList();

    public HashList getHashList() {
        return hashList;
    }

    /**
     * The group letter of a pinyin name: its first letter in upper case, or "#".
     */
    public String getFirstChar(String pinyin) {
        if (pinyin == null || pinyin.length() == 0) {
            return "#";
        }
        char c = Character.toUpperCase(pinyin.charAt(0));
        // E.g. "zhang" gives "Z", while "1abc" gives "#".
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    public class HashList {
        private List<String> keys = new ArrayList<String>();
        private HashMap<String, List<StarContactModel>> groups = new HashMap<String, List<StarContactModel>>();

        public void add(StarContactModel model) {
            String key = getFirstChar(model.pinyinname);
            List<StarContactModel> group = groups.get(key);
            if (group == null) {
                group = new ArrayList<StarContactModel>();
                groups.put(key, group);
                // Only a new key is appended, so each letter appears once in keys, and keys
                // matches the map's keys.
                keys.add(key);
            }
            group.add(model);
        }

        public void sortKeyComparator(Comparator<String> comparator) {
            Collections.sort(keys, comparator);
        }

        public int size() {
            return keys.size();
        }

        public List<StarContactModel> getValueListIndex(int index) {
            // The index counts over keys, so it follows the latest sort.
            return groups.get(keys.get(index));
        }

        public StarContactModel getValueIndex(int index, int child) {
            return getValueListIndex(index).get(child);
        }
    }
}
