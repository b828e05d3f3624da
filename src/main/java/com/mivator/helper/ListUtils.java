/*
 * Reports true for a null list or one with no elements, false otherwise.
 */
package com.mivator.helper;

import java.util.List;

public class ListUtils {
    public static boolean isEmpty(List list){
        if(list == null || list.size() <= 0){
            return true;
        }else{
            return false;
        }

    }
}
