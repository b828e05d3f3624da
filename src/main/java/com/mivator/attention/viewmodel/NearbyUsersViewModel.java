/*
 * Bindable state for a nearby-users list: the observable users list, the item layout binding, two
 * selection indices and the current page number.
 */
package com.mivator.attention.viewmodel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableInt;

import com.common.utils.PageListeners;
import com.mivator.login.model.entity.User;
import com.mivator.main.BR;
import com.mivator.main.R;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class NearbyUsersViewModel implements PageListeners {
    public ObservableArrayList<User> users = new ObservableArrayList<>();
    /**
     * Both indices start at -1, outside any list position, and the page counter starts at 0. None
     * of them are changed here.
     */
    public ObservableInt selectedIndex = new ObservableInt(-1);
    public ObservableInt previousIndex = new ObservableInt(-1);
    public final ItemBinding itemBinding = ItemBinding.of(BR.usersItem, R.layout.item_nearby_users);
    public ObservableInt currentPage = new ObservableInt(0);
}
