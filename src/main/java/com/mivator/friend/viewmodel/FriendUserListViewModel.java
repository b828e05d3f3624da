package com.mivator.friend.viewmodel;

import android.databinding.ObservableArrayList;

import com.mivator.login.model.entity.User;
import com.mivator.main.BR;
import com.mivator.main.R;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

/**
 * 联合关注模块三:搜索得到的用户
 **/
public class FriendUserListViewModel {

    /**
     * Changes to this observable list are seen by views bound to it.
     */
    public ObservableArrayList<User> users = new ObservableArrayList<>();

    /**
     * Binds each user with R.layout.item_user_info under variable id 262.
     */
    public final ItemBinding itemBinding = ItemBinding.of(BR.user, R.layout.item_user_info);
}
