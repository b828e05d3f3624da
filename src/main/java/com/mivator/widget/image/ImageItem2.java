/*
 * Holds a title, an icon resource and an enabled flag for one image entry, and offers a static
 * helper that loads a drawable resource into an ImageView with Glide.
 */
package com.mivator.widget.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class ImageItem2 {

    // 标题
    public String title;

    // 图标
    public int imageRes;

    // 是否启用
    public boolean enabled;


    /**
     * 构造器
     *
     * @param title    标题
     * @param imageRes 图标
     * @param enabled  是否启用
     */
    public ImageItem2(String title, int imageRes, boolean enabled) {
        this.title = title;
        this.imageRes = imageRes;
        this.enabled = enabled;
    }


    /**
     * Uses the application context rather than the view's, caches on disk with
     * DiskCacheStrategy.ALL and center-crops to the view.
     */
    public static void loadImage(ImageView imageView, int imageResId) {
        Glide.with(ThreadUtils.getAppContext()).load(Integer.valueOf(imageResId)).
                diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(imageView);
    }

}
