/*
 * Shows a list dialog when the attached view is long-pressed; choosing an entry saves that view's
 * drawing cache to the gallery through ImageSaveUtil.
 */
package com.mivator.photo.listener;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.common.utils.ImageSaveUtil;
import com.mivator.main.R;

public class PhotoLongClickHandler {

    public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(final View view) {
            new AlertDialog.Builder(view.getContext())
                    .setItems(R.array.private_pic_mode, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The chosen index is ignored, so every entry in private_pic_mode
                            // triggers the same save.
                            ImageSaveUtil.saveBitmapToGallery(view.getDrawingCache());
                        }
                    })
                    .show();
            return false;
        }
    };
}
