/*
 * Holds two mutable public ints, both zero when first created.
 */
package com.common.utils;

public class IntPair {
    public int first;
    public int second;
}
