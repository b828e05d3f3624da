/*
 * Holds the state that the admin list layout binds to: a number field, the user list, and the item
 * layout binding.
 */
package com.mivator.liveuseradmin.viewmodel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableInt;

import com.mivator.live.entity.UserCardEntity;
import com.mivator.main.BR;
import com.mivator.main.R;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class AdminListViewModel {

    /**
     * Holds the room id read from the launch extras, and the presenter reads it back as the
     * request's room id.
     */
    public final ObservableInt adminCount = new ObservableInt();

    /**
     * Observable, so the bound list view updates when the repository clears and refills it.
     */
    public ObservableArrayList<UserCardEntity> users = new ObservableArrayList<>();

    // 262 is the generated binding variable id of the item
    public final ItemBinding itemBinding = ItemBinding
            .of(BR.user, R.layout.item_user_live_admin);

}
