/*
 * Holds the observable blacklist that BlackService edits in place, and an item binding that
 * renders each User through item_black under the user variable.
 */
package com.mivator.black.viewmodel;

import android.databinding.ObservableArrayList;

import com.mivator.login.model.entity.User;
import com.mivator.main.BR;
import com.mivator.main.R;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class BlackViewModel {
    public final ItemBinding itemBinding = ItemBinding.of(BR.user, R.layout.item_black);
    /**
     * 黑名单列表
     */
    public ObservableArrayList<User> blacklist = new ObservableArrayList<>();


}
