/*
 * Holds a list of DianpingNearbyBiz items for a bound list, each bound to the nearbyBiz variable
 * of item_add_comment.
 */
package com.mivator.live.viewmodel;

import android.databinding.ObservableArrayList;

import com.mivator.live.entity.DianpingNearbyBiz;
import com.mivator.main.BR;
import com.mivator.main.R;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class CommentListViewModel {

    public ObservableArrayList<DianpingNearbyBiz> comments = new ObservableArrayList<>();
    public ItemBinding itemBinding = ItemBinding.of(BR.nearbyBiz, R.layout.item_add_comment);

}
