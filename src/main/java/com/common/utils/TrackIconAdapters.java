/*
 * Provides ItemBinding factories for track icon lists. Both bind each item to BR.traceItem and
 * differ only in layout: normal or small.
 */
package com.common.utils;

import com.mivator.main.BR;
import com.mivator.main.R;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class TrackIconAdapters {
    // 256为数据绑定的变量id
    public static ItemBinding trackIconAdapter() {
        return ItemBinding.of(BR.traceItem, R.layout.track_icon_item_layout);
    }
    public static ItemBinding trackIconSmallAdapter() {
        return ItemBinding.of(BR.traceItem, R.layout.track_icon_small_item_layout);
    }
}
