/*
 * Groups observable fields for a logo, an image and an integer position, each null until set, plus
 * the current user.
 */
package com.mivator.login.viewmodel;

import android.databinding.ObservableField;

import com.mivator.login.model.entity.User;
import com.mivator.login.model.entity.UserLogo;
import com.mivator.login.repository.LoginRepository;
import com.mivator.media.cache.model.ImageItem;

public class UserInfoViewModel {

    public ObservableField<UserLogo> logo = new ObservableField<>();
    public ObservableField<ImageItem> image = new ObservableField<>();
    public ObservableField<Integer> position = new ObservableField<>();
    /**
     * The repository is queried only once, at construction; this field is not re-read.
     */
    public User user = LoginRepository.getInstance().getUser();
}
