package com.common.utils.image;

import android.text.TextUtils;

import com.mivator.image.XyImage;

/**
 * Picture addresses: the server keeps each picture in sizes, named name_&lt;size&gt;.ext.
 */
public class ImageUrlUtils2 {

    /**
     * The picture in the given size, e.g. "150"; an empty address stays as it is.
     */
    public static String getSizedUrl(String url, String size) {
        // A null or empty address comes back unchanged rather than going to XyImage.
        return TextUtils.isEmpty(url) ? url : XyImage.getImageSizeUrl(url, size);
    }

    /**
     * The small picture, as in a grid of thumbnails.
     */
    public static String getThumbnailUrl(String url) {
        return getSizedUrl(url, XyImage.IMAGE_200);
    }

    /**
     * The picture in its own size.
     */
    public static String getUrl(String url) {
        // The address as given is already the full-size picture.
        return url;
    }
}
