/*
 * Asks ScanMediaReceiver for the device's image buckets and returns them as a list, one entry per
 * album. With withAll it puts first a combined set that holds every image of every album.
 */
package com.mivator.sendnews.cache;

import com.mivator.media.ScanMediaReceiver;
import com.mivator.media.cache.model.ImageItem;
import com.mivator.media.cache.model.ImageSetModel;

import java.util.ArrayList;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * 查询手机里的图片，按相册分组；withAll 时在最前面加一个包含全部图片的相册
 */
public class PhotoQuery {

    private static final PhotoQuery instance = new PhotoQuery();

    public static PhotoQuery getInstance() {
        return instance;
    }

    public ArrayList<ImageSetModel> queryImageSets(boolean withAll) {
        ArrayList<ImageSetModel> sets = new ArrayList<ImageSetModel>(
                new ScanMediaReceiver().queryImageBuckets(ThreadUtils.getAppContext()).values());
        // No combined set is added to an empty result. Albums of 3 and 5 images give a combined
        // set of 8 images, with position 8, at index 0.
        if (withAll && !sets.isEmpty()) {
            ImageSetModel all = new ImageSetModel();
            all.name = "所有图片";
            all.images = new ArrayList<ImageItem>();
            for (ImageSetModel set : sets) {
                all.images.addAll(set.images);
            }
            all.position = all.images.size();
            sets.add(0, all);
        }
        return sets;
    }
}
