/*
 * View model for a profile screen. It exposes three observable lists, each paired with an
 * ItemBinding that names the per-item variable and layout: profile rows, user logos and interest
 * strings. It starts with a freshly constructed User rather than the logged-in one, so user holds
 * a new User's defaults until it is replaced.
 */
package com.mivator.person_setup.model;

import android.databinding.ObservableArrayList;

import com.mivator.login.model.entity.User;
import com.mivator.login.model.entity.UserLogo;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.person_setup.entity.ProfileItemEntity;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class ProfileViewModel {
    public final ObservableArrayList<ProfileItemEntity> items = new ObservableArrayList<>();
    public final ItemBinding itemBinding = ItemBinding.of(BR.entity, R.layout.personnal_profile_item_layout);
    public User user;
    public ObservableArrayList<UserLogo> logos = new ObservableArrayList<>();
    public final ItemBinding logoItemBinding = ItemBinding.of(BR.userLogo, R.layout.gridview_item_user_logos_image);
    public final ObservableArrayList<String> interests = new ObservableArrayList<>();
    public final ItemBinding interestItemBinding = ItemBinding.of(BR.interest, R.layout.gridview_item_user_interest);

    public ProfileViewModel() {
        user = new User();
    }
}
