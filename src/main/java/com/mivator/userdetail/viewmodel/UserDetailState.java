/*
 * All fields are final and created with the state, so bound views keep the same objects and
 * changes are made through them. The observable fields notify their bindings when set.
 */
package com.mivator.userdetail.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.userdetail.entity.PUserDetailEntity;
import com.mivator.userdetail.entity.UserIsMyselfEntity;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

/**
 * What the user detail screen shows: the user with its posts, whether it is my own page, the
 * title bar text, and the item layouts of its avatar pager, post list and top givers.
 */
public class UserDetailState {
    public final PUserDetailEntity detail = new PUserDetailEntity();
    public final UserIsMyselfEntity pageState = new UserIsMyselfEntity();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableBoolean hasTimeline = new ObservableBoolean();
    public final ObservableBoolean loading = new ObservableBoolean();
    /**
     * Each ItemBinding pairs the variable an item is bound as with its row layout: avatars here,
     * then timeline posts, then top givers.
     */
    public final ItemBinding itemBinding = ItemBinding.of(BR.userLogo, R.layout.gridview_item_user_logos_image);
    public final ItemBinding timelineItemBinding = ItemBinding.of(BR.timeLine, R.layout.home_timeline_item);
    public final ItemBinding rewardItemBinding = ItemBinding.of(BR.item, R.layout.item_rank_top);
}
