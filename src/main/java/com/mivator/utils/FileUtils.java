package com.mivator.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.mivator.service.common.ConstCode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * File helpers of the older screens: deleting, saving bitmaps as JPEG, names and sizes.
 */
public class FileUtils {

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Gives false for a folder or a missing path; only plain files are deleted.
        return file.isFile() && file.delete();
    }

    /**
     * Deletes everything under the folder, and the folder itself.
     */
    public static void deleteDirFile(String path) {
        deleteRecursively(new File(path));
    }

    private static void deleteRecursively(File file) {
        // listFiles gives null for a plain file or an unreadable folder, so such a file is deleted
        // directly. Children go first because a folder must be empty before it can be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /**
     * Empties the app's own cache folder.
     */
    public static void clearAllCacheFile() {
        // The cache folder itself is kept; only its contents are removed.
        File[] children = ThreadUtils.getAppContext().getCacheDir().listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
    }

    public static File saveBitmap(Bitmap bitmap, String name) {
        return saveBitmap(bitmap, name, ConstCode.DISK_TAKE_PHOTO_PATH);
    }

    /**
     * Writes the bitmap as dir/name.jpg; the folder is made when missing. Gives null when it can't be
     * written.
     */
    public static File saveBitmap(Bitmap bitmap, String name, String dir) {
        File folder = new File(dir);
        // If the folder cannot be made, opening the stream fails and null is returned.
        folder.mkdirs();
        // A file of the same name in the folder is overwritten.
        File file = new File(folder, name + ".jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG quality 90 on the 0 to 100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // already written or failed above
                }
            }
        }
    }

    /**
     * The bitmap that a crop or camera intent returns in its "data" extra.
     */
    public static Bitmap getBitmapFromSystem(Activity activity, Intent data) {
        Bundle extras = data == null ? null : data.getExtras();
        // Null when there is no intent, no extras, or no "data" entry.
        return extras == null ? null : (Bitmap) extras.getParcelable("data");
    }

    /**
     * The file name without its extension.
     */
    public static String getName(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a name that starts with a dot whole: ".nomedia" stays ".nomedia", and
        // "a.b.jpg" gives "a.b".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static boolean isValidVideo(long size) {
        return size > 0;
    }

    /**
     * Reads the whole file into memory. The input is closed even when reading throws.
     */
    public static byte[] getBytesFromFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * A byte count as B, KB or MB with two decimals.
     */
    public static String getFileSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        // Steps are 1024-based: 1023 gives "1023B" with no decimals, 1536 gives "1.50KB", and
        // 1048576 gives "1.00MB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "KB";
        }
        return format.format(size / (1024.0 * 1024)) + "MB";
    }
}
