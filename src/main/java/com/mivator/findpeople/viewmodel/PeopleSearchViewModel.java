/*
 * Holds bindable search state: the keyword the presenter reads when building requests, the
 * observable user list it fills, and an item binding rendering each user with item_find_people.
 */
package com.mivator.findpeople.viewmodel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;

import com.mivator.login.model.entity.User;
import com.mivator.main.BR;
import com.mivator.main.R;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class PeopleSearchViewModel {
    public final ObservableField<String> keyword = new ObservableField<>();
    // 需要展示的数据
    public ObservableArrayList<User> items = new ObservableArrayList<>();

    public final ItemBinding itemBinding = ItemBinding.of(BR.user, R.layout.item_find_people);

}
