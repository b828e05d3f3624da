/*
 * Splits a list into consecutive chunks of n elements.
 */
package com.mivator.helper;

import java.util.ArrayList;
import java.util.List;

/**切割 List 小工具
 */
public class ListPartitioner {

    public static List partition(List list, int n){
        // A null or empty list is returned unchanged before n is checked, so n of 0 with an empty
        // list does not throw.
        if(list == null || list.size() == 0)
        {
            return list;
        }
        if(n <= 0)
        {
            throw new IllegalArgumentException("Wrong quantity.");
        }
        List newlist = new ArrayList();
        for(int i=0;i<list.size();i=i+n)
        {
            // The last chunk takes what remains: five items with n 2 give [a,b], [c,d], [e]. Each
            // chunk is copied into its own ArrayList.
            int toIndex = i + n > list.size() ? list.size() : i + n;
            List newsublist = new ArrayList(list.subList(i, toIndex));
            newlist.add(newsublist);
        }
        return newlist;
    }



}
