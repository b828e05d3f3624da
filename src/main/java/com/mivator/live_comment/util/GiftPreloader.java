/*
 * Downloads icon bitmaps named in a WelcomeEntity and keeps copies of them in one shared static
 * list. The icon URL supplies the base path and the extension, and the comma-separated name list
 * supplies one file name per icon. Each download finishes through a SimpleTarget that appends a
 * copy of the bitmap. The list is cleared when a new load starts, and bitmaps are added in the
 * order the loads finish.
 */
package com.mivator.live_comment.util;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.request.target.SimpleTarget;
import com.mivator.service.util.BitmapUtils;
import com.mivator.service.util.FilenameUtils;
import com.mivator.wlecome.entity.WelcomeEntity;

import java.util.ArrayList;
import java.util.List;

import main.mmwork.com.mmworklib.image.ImageLoader;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class GiftPreloader {

    public static List<Bitmap> bitmaps = new ArrayList<>();

    public static void loadGiftIcons(WelcomeEntity entity){
        // Returns before clearing when the entity, URL or names are missing, so the earlier
        // bitmaps stay.
        if (entity == null || TextUtils.isEmpty(entity.praiseIconUrl) || TextUtils.isEmpty(entity.praiseIconName)){
            return;
        }

        String baseUrl = FilenameUtils.getPath(entity.praiseIconUrl);
        String extension = FilenameUtils.getExtension(entity.praiseIconUrl);
        // Each name becomes baseUrl + name + "." + extension. split keeps empty names between
        // commas but drops trailing ones.
        String[] names = entity.praiseIconName.split(",");
        bitmaps.clear();

        if (names != null && names.length > 0) {
            for (int i = 0; i < names.length; i++){
                String url = baseUrl + names[i] + "." + extension;
                Log.d("LiveGiftUtils", "load url:" + url);

                ImageLoader.load(ThreadUtils.getAppContext(), url, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
                        Log.d("LiveGiftUtils", "onResourceReady resource:" + resource);
                        // Runs once per successful load; failed loads add nothing, so the list can
                        // end up shorter than the name list.
                        bitmaps.add(BitmapUtils.copy(resource));
                    }
                });
            }
        }
    }
}
