/*
 * Splits a slash-separated file name into directory, base name and extension, using the last slash
 * and the last dot.
 */
package com.mivator.service.util;

/**
 * 文件名拆分: /sys/aa.jpg -> getPath "sys/", getBaseName "aa", getExtension "jpg"
 */
public class FilenameUtils {

	public static String getPath(String filename) {
		// Drops one leading slash, so "/sys/aa.jpg" gives "sys/"; a name without any slash gives
		// "".
		int prefix = filename.startsWith("/") ? 1 : 0;
		return filename.substring(prefix, filename.lastIndexOf('/') + 1);
	}

	public static String getBaseName(String filename) {
		String name = filename.substring(filename.lastIndexOf('/') + 1);
		// "archive.tar.gz" gives the base "archive.tar" and the extension "gz"; a name without a
		// dot gives the whole name and an empty extension.
		int dot = name.lastIndexOf('.');
		return dot < 0 ? name : name.substring(0, dot);
	}

	public static String getExtension(String filename) {
		String name = filename.substring(filename.lastIndexOf('/') + 1);
		int dot = name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(dot + 1);
	}
}
