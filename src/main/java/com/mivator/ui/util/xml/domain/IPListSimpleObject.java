/*
 * Contract for plist values that hold one typed value, settable directly or from text.
 */
package com.mivator.ui.util.xml.domain;

/**
 * @Description: PLIst接口
 */
public interface IPListSimpleObject<E> {

    public E getValue();

    public void setValue(E val);

    public void setValue(java.lang.String val);

}
