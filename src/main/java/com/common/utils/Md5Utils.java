/*
 * Checks a file's content against an expected MD5 by streaming it through MessageDigest in 8 KB
 * reads.
 */
package com.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class Md5Utils {

    /**
     * True when the file exists and its MD5 is the given one (hex, any case).
     */
    public static boolean isFileMatch(String md5, String path) {
        File file = new File(path);
        // A null hash, or a path that is missing or a directory, fails at once.
        if (md5 == null || !file.isFile()) {
            return false;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) > 0) {
                    digest.update(buffer, 0, count);
                }
            } finally {
                in.close();
            }
            // %032x pads with leading zeros, so a digest starting with a 0 byte still gives 32 hex
            // digits to compare.
            return md5.equalsIgnoreCase(String.format("%032x", new BigInteger(1, digest.digest())));
        } catch (Exception e) {
            // Any read or digest error counts as a mismatch.
            return false;
        }
    }
}
