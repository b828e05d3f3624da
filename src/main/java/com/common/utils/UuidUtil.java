/*
 * Returns a random, version 4 UUID as its 36-character hyphenated string.
 */
package com.common.utils;

import java.util.UUID;

/**
 * <h2>UUID 生成, 都是随机数.</h2>
 */
public class UuidUtil {


    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }
}
