/*
 * Keeps the observable list of images to preview; the layout binds itemBinding so that each image
 * is shown as imageModel in its item layout.
 */
package com.mivator.sendnews.selectedpre;

import android.databinding.ObservableArrayList;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.media.cache.model.ImageItem;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class PublishPreviewViewModel {
    public ObservableArrayList<ImageItem> selectedImages = new ObservableArrayList<>();
    public final ItemBinding itemBinding =
            ItemBinding.of(BR.imageModel,
                    R.layout.item_gridview_photo_publish_new_pre);
}
