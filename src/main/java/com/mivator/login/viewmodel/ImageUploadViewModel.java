/*
 * Holds an observable selected image, an observable loading flag starting false, and the current
 * user.
 */
package com.mivator.login.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;
import com.mivator.media.cache.model.ImageItem;

public class ImageUploadViewModel {

    public ObservableField<ImageItem> imageItem = new ObservableField<>();

    public ObservableBoolean loading = new ObservableBoolean();

    /**
     * Read from the LoginRepository singleton once, when this object is constructed, and not
     * refreshed afterwards.
     */
    public User user = LoginRepository.getInstance().getUser();
}
