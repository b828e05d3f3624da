package com.mivator.image.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.mivator.image.CropImageActivity;
import com.mivator.media.cache.model.ImageItem;

import java.util.ArrayList;

/**
 * Asks the crop screen to cut a picture: where to read it, where to write it, how big and whether
 * square. The screen answers request 6709 with the written file's address.
 */
public class Crop {

    /**
     * Callers must check this same code in onActivityResult.
     */
    public static final int REQUEST_CROP = 6709;

    private final Intent intent = new Intent();

    public Crop(Uri source) {
        // The picture goes as the intent's data, which the crop screen decodes.
        intent.setData(source);
    }

    public Crop output(Uri output) {
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        return this;
    }

    public Crop asSquare() {
        intent.putExtra(CropImageActivity.EXTRA_SQUARE, true);
        return this;
    }

    public Crop withMaxSize(int width, int height) {
        intent.putExtra(CropImageActivity.EXTRA_MAX_X, width);
        intent.putExtra(CropImageActivity.EXTRA_MAX_Y, height);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(intent.setClass(activity, CropImageActivity.class), REQUEST_CROP);
    }

    /**
     * The chosen pictures come back with the result under "SELECTED_IMAGES".
     */
    public void start(Activity activity, ArrayList<ImageItem> selected) {
        // Only comes back because the crop screen returns all its extras with the result.
        intent.putParcelableArrayListExtra("SELECTED_IMAGES", selected);
        start(activity);
    }

    public void startByFragment(Fragment fragment) {
        // The result goes to the fragment's onActivityResult; the fragment must be attached for
        // getActivity.
        fragment.startActivityForResult(intent.setClass(fragment.getActivity(), CropImageActivity.class), REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        // A null result, as on a cancel, gives null.
        return result == null ? null : (Uri) result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }
}
