/*
 * Loads the picture as a Bitmap through ImageLoader and passes it to ImageSaveUtil, which stores
 * it in the gallery.
 */
package com.common.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import main.mmwork.com.mmworklib.image.ImageLoader;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * Saves a picture, given by its address or path, to the phone's pictures.
 */
public class ImageSaver {

    public static void saveImage(final String url) {
        // The load is started on the main thread, so saveImage can be called from any thread.
        ThreadUtils.postToMain(new Runnable() {
            @Override
            public void run() {
                ImageLoader.load(ThreadUtils.getAppContext(), url, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                        // Nothing happens when the load fails, since only onResourceReady is
                        // handled.
                        ImageSaveUtil.saveBitmapToGallery(bitmap);
                    }
                });
            }
        });
    }
}
