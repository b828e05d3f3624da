/*
 * Holds photo-picker state: albums, images, and two selection lists. PhotoGridAdapter caps the
 * combined size of those two lists and copies it into imageSize.
 */
package com.mivator.sendnews.viewmodel;

import android.databinding.ObservableArrayList;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.media.cache.model.ImageItem;
import com.mivator.media.cache.model.ImageSetModel;
import com.mivator.sendnews.entity.SelectImageSizeEntity;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class PhotoChooseViewModel {
    public ObservableArrayList<ImageItem> selectedItems = new ObservableArrayList<>();
    /**
     * PhotoGridAdapter adds newly checked items here, and on uncheck it tries selectedItems before
     * this list.
     */
    public ObservableArrayList<ImageItem> newSelectedItems = new ObservableArrayList<>();
    public SelectImageSizeEntity imageSize = new SelectImageSizeEntity();
    public ObservableArrayList<ImageItem> images = new ObservableArrayList<>();
    public final ItemBinding itemBinding = ItemBinding.of(BR.imageItem, R.layout.item_gridview_photo_choose_new);

    /**
     * When true, PhotoGridAdapter hides the checkbox in each cell it binds.
     */
    public boolean hideCheckBox = false;
    //相册列表
    public ObservableArrayList<ImageSetModel> albums = new ObservableArrayList<>();
    public final ItemBinding albumItemBinding = ItemBinding.of(BR.imageAlbum, R.layout.item_listview_choose_photo_album);
}
