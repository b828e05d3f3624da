/*
 * Holds state for the latest-live screen: a live-info entity, an empty-state widget, and the
 * binding that renders timeline items with the grid item layout.
 */
package com.mivator.latest_live.model;

import android.content.Context;

import com.common.utils.PageListeners;
import com.mivator.live.weiget.empty.LiveEmptyView;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.play.entity.LiveMainEntity;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class LatestLiveState implements PageListeners {

    public LiveMainEntity liveInfo = new LiveMainEntity();

    public LiveEmptyView liveWidget;

    /**
     * The widget is built eagerly, so a Context is required at construction.
     */
    public LatestLiveState(Context context){
        liveWidget = new LiveEmptyView(context);
    }


    public final ItemBinding itemBinding = ItemBinding.of(BR.timeLine, R.layout.home_timeline_grid_item);

}
