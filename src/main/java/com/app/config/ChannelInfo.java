package com.app.config;

import com.mivator.service.common.ConstCode;

import java.io.File;

/**
 * The app's storage folders, all under ConstCode.DISK_BASE_PATH. The root and image folders end
 * with a separator, because callers append file names to them directly.
 */
public class ChannelInfo {

    public static String getRootDir() {
        return ConstCode.DISK_BASE_PATH + File.separator;
    }

    public static String getImageDir() {
        return ConstCode.DISK_IMAGE_CACHE_PATH + File.separator;
    }

    /**
     * Unlike getImageDir, no trailing separator: add File.separator before a file name.
     */
    public static String getImageCacheDir() {
        return ConstCode.DISK_IMAGE_CACHE_PATH;
    }

    public static String getPhotoDir() {
        return ConstCode.DISK_TAKE_PHOTO_PATH;
    }

    /**
     * Shares the photo folder with getPhotoDir.
     */
    public static String getTempDir() {
        return ConstCode.DISK_TAKE_PHOTO_PATH;
    }

    /**
     * Returns the sound folder, DISK_SOUND_PATH.
     */
    public static String getCacheDir() {
        return ConstCode.DISK_SOUND_PATH;
    }

    public static String getRecordDir() {
        return ConstCode.DISK_MSG_RECORD_VOICE_PATH;
    }

    /**
     * Shares the voice folder with getRecordDir.
     */
    public static String getAudioDir() {
        return ConstCode.DISK_MSG_RECORD_VOICE_PATH;
    }

    public static String getDownloadPath() {
        return ConstCode.DISK_APP_DOWNLOAD_PATH;
    }
}
