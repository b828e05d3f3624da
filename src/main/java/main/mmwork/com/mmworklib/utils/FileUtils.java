/*
 * File helpers around a shared base directory that callers set through setBaseDir. saveBitmap
 * writes a JPEG under that directory, creating it first if missing. fileExists and getFile build
 * their paths by appending text straight onto baseDir. deleteFile works relative to the external
 * storage root instead, and formatSize and getFileNameWithoutExtension work on values alone.
 */
package main.mmwork.com.mmworklib.utils;

import com.mivator.service.util.Logger;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

/***
 * 文件操作工具类
 *
 */
public class FileUtils {

    /**
     * 文件路径
     */
    public static String baseDir;

    /**
     * The pattern always gives two decimals and no leading zero below one, so 0.5 prints as ".50".
     */
    public static DecimalFormat sizeFormat = new DecimalFormat("#.00");

    /**
     * fileName is resolved against the external storage root, not baseDir. The result is true only
     * if the file existed and was deleted, and any exception is logged and gives false.
     */
    public static boolean deleteFile(String fileName) {
        boolean result = false;
        try {
            final File file = new File(Environment.getExternalStorageDirectory(), fileName);
            if (file.exists()) {
                result = file.delete();
            }
        } catch (Exception e) {
           Logger.d("FileUtils","deleteFile", e);
        }
        return result;
    }

    public static File saveBitmap(Bitmap b, String strFileName) {
        return saveBitmapToDir(b, strFileName, null);
    }

    private static File saveBitmapToDir(Bitmap b, String strFileName, String dir) {
        File file = null;
        FileOutputStream fos = null;

        try {
            // The base folder is made on disk if it does not exist yet.
            if (!fileExists("")) {
                File folder = getFile("");
                folder.mkdirs();
            }
            if (!TextUtils.isEmpty(dir)) {
                // Adds the ".JPEG" extension and deletes any existing file of that name first.
                file = new File(dir, strFileName + ".JPEG");
            } else {
                file = new File(baseDir, strFileName + ".JPEG");
            }
            if (file.exists()) {
                file.delete();
            }
            fos = new FileOutputStream(file);
            if (fos != null) {
                // JPEG at quality 60. Exceptions are logged, and the File is still returned once
                // its path is built, so a non-null result does not prove the image was written.
                b.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                Logger.d("", "已经保存");
            }
        } catch (FileNotFoundException e) {
            Logger.d("FileUtils","FileNotFoundException", e);
        } catch (IOException e) {
            Logger.d("FileUtils","IOException", e);
        } catch (NullPointerException e) {
            Logger.d("FileUtils","NullPointerException", e);
        } finally {
            // The stream is flushed and closed even after a failure, and a close error is only
            // printed.
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * 获取文件大小，返回需要的单位
     *
     * @param size 传输进来的指
     */
    public static String formatSize(long size) {
        String ret = "";
        // Negative sizes also fall here. 500 gives "500.00B", while 1536 is 1536 / 1024.0 = 1.5,
        // giving "1.50KB".
        if (size < 1024) {
            ret = sizeFormat.format(size) + "B";
        } else if (size < 1024 * 1024) {
            double f = size / 1024.0;
            ret = sizeFormat.format(f) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            double f = size / (1024.0 * 1024);
            ret = sizeFormat.format(f) + "MB";
        } else {
            double f = size / (1024.0 * 1024 * 1024);
            ret = sizeFormat.format(f) + "GB";
        }
        return ret;
    }

    /**
     * 返回无后缀名的文件名
     *
     * @return 无后缀名的文件名
     */
    public static String getFileNameWithoutExtension(File f) {
        if (f == null)
            return null;
        String fileName = f.getName();
        if (!TextUtils.isEmpty(f.getName())) {
            fileName = f.getName();
            // Keeps the text before the first dot: "archive.tar.gz" gives "archive", ".hidden"
            // gives "", and a name with no dot is returned whole.
            String[] names = fileName.split("\\.");
            if (null != names) {
                fileName = names[0];
            }
        }
        return fileName;
    }

    /**
     * 判断文件是否存在
     */
    public static boolean fileExists(String strFile) {
        // Plain concatenation, so baseDir needs a trailing separator: with "/x" and "a" this
        // checks "/xa". While baseDir is null, the path begins with "null".
        File file = new File(baseDir + strFile);
        if (file.isFile()) {
        }
        return file.exists();
    }

    /**
     * 获取File对象
     *
     */
    public static File getFile(String folderName) {
        // Returns the File whatever the storage state, and creates nothing on disk.
        File file = new File(baseDir + folderName);
        if (android.os.Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
        }
        return file;
    }

    public static void setBaseDir(String presetDir) {
        baseDir = presetDir;
    }
}
