/*
 * Holds the publish screen's state: chosen images and videos, caption, location and share choices,
 * a busy flag, the picked business and the signed-in user. The Observable fields push their
 * changes to bound views. showLocation, shareToWeibo and the other plain fields do not.
 */
package com.mivator.sendnews.viewmodel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.mivator.live.entity.DianpingNearbyBiz;
import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.media.cache.model.ImageItem;
import com.mivator.sendnews.entity.SelectImageSizeEntity;
import com.mivator.sendnews.entity.ShareEntity;
import com.mivator.sendnews.entity.VideoItem;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class PublishViewModel {

    public final ObservableInt count = new ObservableInt();
    public ObservableArrayList<ImageItem> images = new ObservableArrayList<>();
    /**
     * Each image is bound to item_gridview_publish_image through its imageItem variable.
     */
    public final ItemBinding itemBinding = ItemBinding.of(BR.imageItem, R.layout.item_gridview_publish_image);
    public SelectImageSizeEntity imageSize = new SelectImageSizeEntity();

    public ObservableArrayList<ImageItem> selectedImages = new ObservableArrayList<>();
    public ObservableArrayList<ImageItem> selectedVideos = new ObservableArrayList<>();
    public VideoItem video;

    public ObservableBoolean busy = new ObservableBoolean();
    public boolean showLocation = false;
    public boolean shareToWeibo = false;
    public ShareEntity shareInfo = new ShareEntity();
    public final ObservableField<String> caption = new ObservableField<>();

    public User currentUser;
    public DianpingNearbyBiz bizInfo = new DianpingNearbyBiz();

    public void reset() {

    }

    public PublishViewModel() {
        // Reads the user once when the object is built; later login changes are not seen unless
        // currentUser is reassigned.
        currentUser = LoginRepository.getInstance().getUser();
    }
}
