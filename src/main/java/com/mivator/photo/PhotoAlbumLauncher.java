/*
 * Starts PhotoAlbumActivity from several kinds of image lists. Each method converts its source
 * list into ShowDetailPicEntity objects through ShowDetailPicConverter. It then puts that
 * ArrayList, as a Serializable extra, and a start index under the two key constants, which the
 * activity reads back. The methods differ only in the converter they call and in how the start
 * index is chosen.
 */
package com.mivator.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mivator.dianping.entity.ShangJiaGalleryEntity;
import com.mivator.login.model.entity.UserLogo;
import com.mivator.media.cache.model.ImageItem;
import com.mivator.photo.entity.ShowDetailPicConverter;
import com.mivator.photo.entity.ShowDetailPicEntity;
import com.mivator.showdetail.entity.ShowDetailItemEntity;
import com.mivator.timelinedetail.entity.TimelineDetailPicEntity;

import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumLauncher {
    /**
     * Key for the serialized picture list; PhotoAlbumActivity reads it with getSerializableExtra
     * and casts it back to a list.
     */
    public static final String KEY_EXTRA_LIST_PIC_ENTITY_LIST = "KEY_EXTRA_LIST_PIC_ENTITY_LIST";
    /**
     * Key for the start page index; the activity uses 0 when it is missing.
     */
    public static final String KEY_EXTRA_PIC_ENTITY_LIST_POSITION = "KEY_EXTRA_PIC_ENTITY_LIST_POSITION";

    /**
     * The position is passed through unchanged, so it must already index the converted list.
     */
    public static void startAlbumFromImages(Activity activity, ArrayList<ImageItem> imageItems, int position) {
        ArrayList<ShowDetailPicEntity> pics = ShowDetailPicConverter.fromImageItems(imageItems);
        Intent intent = new Intent(activity, PhotoAlbumActivity.class);
        intent.putExtra(KEY_EXTRA_LIST_PIC_ENTITY_LIST, pics);
        intent.putExtra(KEY_EXTRA_PIC_ENTITY_LIST_POSITION, position);
        activity.startActivity(intent);
    }

    public static void startAlbumFromTimeline(Activity activity, List<TimelineDetailPicEntity> images, int position) {
        ArrayList<ShowDetailPicEntity> pics = ShowDetailPicConverter.fromTimelinePics(images);
        Intent intent = new Intent(activity, PhotoAlbumActivity.class);
        intent.putExtra(KEY_EXTRA_LIST_PIC_ENTITY_LIST, pics);
        intent.putExtra(KEY_EXTRA_PIC_ENTITY_LIST_POSITION, position);
        activity.startActivity(intent);
    }

    /**
     * Takes a Context rather than an Activity, because the personal detail header calls it with
     * its root view's context.
     */
    public static void startAlbumFromUserLogos(Context context, List<UserLogo> images, int position) {
        ArrayList<ShowDetailPicEntity> pics = ShowDetailPicConverter.fromUserLogos(images);
        Intent intent = new Intent(context, PhotoAlbumActivity.class);
        intent.putExtra(KEY_EXTRA_LIST_PIC_ENTITY_LIST, pics);
        intent.putExtra(KEY_EXTRA_PIC_ENTITY_LIST_POSITION, position);
        context.startActivity(intent);
    }

    public static void startAlbumFromShowDetails(Activity activity, List<ShowDetailItemEntity> images, int position) {
        ArrayList<ShowDetailPicEntity> pics = ShowDetailPicConverter.fromDetailItems(images);
        // 找到指定的details的ItemType的数量。
       int finalPostion= ShowDetailPicConverter.countPicsUpTo(images,position);

        Intent intent = new Intent(activity, PhotoAlbumActivity.class);
        intent.putExtra(KEY_EXTRA_LIST_PIC_ENTITY_LIST, pics);
        intent.putExtra(KEY_EXTRA_PIC_ENTITY_LIST_POSITION, finalPostion);
        activity.startActivity(intent);
    }

    public static void startAlbumFromGallery(Activity activity, List<ShangJiaGalleryEntity> images, int position) {
        ArrayList<ShowDetailPicEntity> pics = ShowDetailPicConverter.fromGalleryItems(images);
        int finalPostion=position+1;

        Intent intent = new Intent(activity, PhotoAlbumActivity.class);
        intent.putExtra(KEY_EXTRA_LIST_PIC_ENTITY_LIST, pics);
        intent.putExtra(KEY_EXTRA_PIC_ENTITY_LIST_POSITION, position);
        activity.startActivity(intent);
    }
}
