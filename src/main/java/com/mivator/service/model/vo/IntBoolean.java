/*
 * Interface constants map true and false onto Integer 1 and 0.
 */
package com.mivator.service.model.vo;

public interface IntBoolean {
    public static Integer TRUE = 1;
    public static Integer FALSE =0 ;
}
