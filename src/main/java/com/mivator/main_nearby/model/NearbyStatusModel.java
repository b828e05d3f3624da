/*
 * Holds what the nearby posts list is bound to.
 */
package com.mivator.main_nearby.model;

import android.databinding.ObservableArrayList;

import com.mivator.home.rsp.entity.TimeLineEntity;
import com.mivator.main.BR;
import com.mivator.main.R;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

/**
 * 附近的动态: the posts shown and their row layout.
 */
public class NearbyStatusModel {
    /**
     * Being an ObservableArrayList, it notifies its listeners of every change, so entries added
     * here reach the bound adapter.
     */
    public final ObservableArrayList<TimeLineEntity> statusList = new ObservableArrayList<>();
    public final ItemBinding itemBinding = ItemBinding.of(BR.timeLine, R.layout.home_timeline_grid_item);
}
