/*
 * Holds the observable list of recommended users and an item binding that renders each one with
 * item_find_people_recomm through the user variable.
 */
package com.mivator.findpeople.viewmodel;

import android.databinding.ObservableArrayList;

import com.mivator.login.model.entity.User;
import com.mivator.main.BR;
import com.mivator.main.R;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class RecommendViewModel {
    public ObservableArrayList<User> items = new ObservableArrayList<>();

    public final ItemBinding itemBinding = ItemBinding.of(BR.user, R.layout.item_find_people_recomm);

}
