/*
 * Compresses each image to a JPEG in the channel's temp directory, named by image id, and records
 * it as the upload path; when compression gives no file, the original path is used instead.
 */
package com.mivator.sendnews.util;

import com.app.config.ChannelInfo;
import com.mivator.media.cache.model.ImageItem;
import com.mivator.ui.util.ImageCompressUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 发布前压缩选中的图片，压缩后的文件作为上传地址；压缩失败时上传原图
 */
public class ImageProcessor {

    public static ArrayList<ImageItem> process(ArrayList<ImageItem> images) {
        ArrayList<ImageItem> result = new ArrayList<ImageItem>();
        for (ImageItem item : images) {
            String imagePath = item.getImagePath();
            // Images with no path, or a path starting with #, are left out of the result.
            if (imagePath == null || imagePath.startsWith("#")) {
                continue;
            }
            File file = ImageCompressUtil.compressImage(imagePath, ChannelInfo.getTempDir() + File.separator + item.getImageId() + ".jpg");
            // The result holds the same item objects it was given, changed in place.
            item.setUploadThumbnailPath(file != null ? file.getAbsolutePath() : imagePath);
            result.add(item);
        }
        return result;
    }
}
