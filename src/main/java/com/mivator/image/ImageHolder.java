package com.mivator.image;

import android.graphics.Bitmap;

/**
 * Holds the picture that the crop screen is cutting, for the views that draw over it.
 */
public class ImageHolder {

    /**
     * One static picture at a time; setting another replaces it for every reader.
     */
    private static Bitmap image;

    public static Bitmap getImage() {
        return image;
    }

    public static void setImage(Bitmap bitmap) {
        image = bitmap;
    }
}
