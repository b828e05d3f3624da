/*
 * Plain state for the live-users layout: the list, the title, the compact flag and the item
 * binding.
 */
package com.mivator.liveusers.viewmodel;

import com.mivator.liveusers.entity.LiveUserEntity;
import com.mivator.main.BR;
import com.mivator.main.R;

import java.util.List;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class LiveUsersViewModel {
    /**
     * A plain field with no change notification, so LiveUsersView calls invalidateAll after
     * replacing it.
     */
    public List<LiveUserEntity> users;
    public String title;
    /**
     * Controls whether avatar clicks open the recommend screen, and defaults to off.
     */
    public boolean compact = false;
    // 23 is the generated binding variable id of the item
    public final ItemBinding itemBinding = ItemBinding
            .of(BR.avatar, R.layout.item_user_avatar_simple);
}
