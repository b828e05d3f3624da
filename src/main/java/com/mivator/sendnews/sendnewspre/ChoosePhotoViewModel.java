/*
 * Keeps the state the preview binds to: every image, the selected subset and the limit on how many
 * may be chosen, with itemBinding showing each image as imageItem in its item layout.
 */
package com.mivator.sendnews.sendnewspre;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableInt;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.media.cache.model.ImageItem;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class ChoosePhotoViewModel {
    /**
     * The presenter compares the selected count against this value before it adds another image.
     */
    public ObservableInt allowChooseCount = new ObservableInt();
    public ObservableArrayList<ImageItem> allImages = new ObservableArrayList<>();
    public ObservableArrayList<ImageItem> selectedImages = new ObservableArrayList<>();
    public final ItemBinding itemBinding =
            ItemBinding.of(BR.imageItem,
                    R.layout.item_gridview_photo_choose_new_pre);
}
