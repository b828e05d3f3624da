/*
 * Varargs helpers that fold Boolean values into one answer, stopping at the first value that
 * decides it.
 */
package com.mivator.helper;

public class BooleanUtils {

    /**
     * 如果参数中有一个为真
     */
    public static boolean anyTrue(Boolean... bs){
        boolean result=false;
        for(Boolean b:bs){
            // Each element is auto-unboxed, so a null element throws NullPointerException; with no
            // arguments anyTrue gives false and allTrue gives true.
            if(b){
                result=true;
                break;
            }
        }
        return result;
    }

    /**
     * 如果参数中全部为真
     */
    public static boolean allTrue(Boolean... bs){
        boolean result=true;
        for(Boolean b:bs){
            if(!b){
                result=false;
                break;
            }
        }
        return result;
    }
}
