/*
 * Timeline list state: the main page entity, an observable column count starting at 0, and two
 * item bindings that bind each item to the timeLine variable in either the list or the grid item
 * layout.
 */
package com.mivator.play.viewmodel;

import android.databinding.ObservableInt;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.play.entity.LiveMainEntity;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class TimelineState {

    public LiveMainEntity liveMain = new LiveMainEntity();
    public ObservableInt columnCount = new ObservableInt(0);

    // 240 为列表项布局中使用的绑定变量 id
    public final ItemBinding listItemView = ItemBinding.of(BR.timeLine, R.layout.home_timeline_item);
    public final ItemBinding gridItemView = ItemBinding.of(BR.timeLine, R.layout.home_timeline_grid_item);
}
