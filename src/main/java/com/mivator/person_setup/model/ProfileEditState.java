/*
 * Holds the state the profile setup handlers read: the logged-in user, captured once at
 * construction; an observable list of user logos; and the binding that renders each logo with its
 * grid item layout.
 */
package com.mivator.person_setup.model;

import android.databinding.ObservableArrayList;

import com.mivator.login.model.entity.User;
import com.mivator.login.model.entity.UserLogo;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.BR;
import com.mivator.main.R;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class ProfileEditState {
    public User user;
    public ObservableArrayList<UserLogo> logos = new ObservableArrayList<>();
    public final ItemBinding logoItemBinding = ItemBinding.of(BR.userLogo, R.layout.gridview_item_user_logos_image);

    public ProfileEditState() {
        user = LoginRepository.getInstance().getUser();
    }
}
