/*
 * Holds bound comment state for a live screen: a list of DianpingNearbyBiz items, a list of
 * Integer counts, and a single DianpingNearbyBiz comment.
 */
package com.mivator.live.viewmodel;

import android.databinding.ObservableArrayList;

import com.mivator.live.entity.DianpingNearbyBiz;
import com.mivator.main.BR;
import com.mivator.main.R;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class LiveCommentViewModel {

    public ObservableArrayList<DianpingNearbyBiz> comments = new ObservableArrayList<>();
    public ObservableArrayList<Integer> commentCount = new ObservableArrayList<>();
    /**
     * Binds each item of comments to the nearbyBiz variable of item_add_comment.
     */
    public ItemBinding commentItemBinding = ItemBinding.of(BR.nearbyBiz, R.layout.item_add_comment);
    public DianpingNearbyBiz comment = new DianpingNearbyBiz();

}
