/*
 * Launches the photo chooser screen for a result. The selection limit goes into the intent extras
 * under "COUNT" and a caller tag under "PAGE". The second entry point also passes the already
 * chosen images under "SELECTED_IMAGES". The caller's onActivityResult receives the same
 * requestCode it passed in.
 */
package com.mivator.sendnews;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mivator.media.cache.model.ImageItem;

import java.util.ArrayList;

public class ChoosePhotoNavigator {
    /**
     * @param count    最多允许选的数量
     */
    public static void startChoosePhoto(Activity activity, int count, String fromPageString, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("COUNT", count);
        bundle.putString("PAGE", fromPageString);
        Intent intent = new Intent();
        intent.setClass(activity, ChooseNewPhotoActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startChoosePhotoWithSelected(Activity activity, ArrayList<ImageItem> selectedImages, int count, String fromPageString, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("SELECTED_IMAGES", selectedImages);
        bundle.putInt("COUNT", count);
        bundle.putString("PAGE", fromPageString);
        Intent intent = new Intent();
        intent.setClass(activity, ChooseNewPhotoActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }
}
