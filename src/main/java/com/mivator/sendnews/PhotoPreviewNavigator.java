/*
 * Opens the publish preview screen for a result, passing the tapped grid position as
 * "CURRENT_POSITION" and the whole image list as "VALUE"; SendNewsActivity reads the edited list
 * back from the same "VALUE" key under request code 904.
 */
package com.mivator.sendnews;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.os.Bundle;

import com.mivator.media.cache.model.ImageItem;
import com.mivator.sendnews.selectedpre.ChoosePhotoPublishPreviewActivity;

public class PhotoPreviewNavigator {
    /**
     * 跳转到相册预览页面
     */
    public static void startPhotoPreview(Activity activity, int position, ObservableArrayList<ImageItem> images, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("CURRENT_POSITION", position);
        bundle.putParcelableArrayList("VALUE", images);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(activity, ChoosePhotoPublishPreviewActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

}
