/*
 * Observable view model for the main timeline. It holds the list entity, item bindings for list
 * and grid rows, the column mode, and an empty-state widget built from the given context.
 */
package com.mivator.home.model;

import android.content.Context;
import android.databinding.BaseObservable;

import com.common.utils.PageListeners;
import com.mivator.live.weiget.empty.LiveEmptyView;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.play.entity.LiveMainEntity;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class LiveMainViewModel extends BaseObservable implements PageListeners {
    public LiveMainEntity entity = new LiveMainEntity();
    public final ItemBinding listItemBinding = ItemBinding.of(BR.timeLine, R.layout.home_timeline_item);
    public final ItemBinding gridItemBinding = ItemBinding.of(BR.timeLine,
            R.layout.home_timeline_grid_item);
    /**
     * 1 selects the grid layout, and setColumnMode notifies BR.columnMode so bound views refresh.
     */
    public int columnMode = 1;
    public LiveEmptyView liveWidget;

    public LiveMainViewModel(Context context) {
        liveWidget = new LiveEmptyView(context);
    }

    public int getColumnMode() {
        return columnMode;
    }

    public void setColumnMode(int columnMode) {
        this.columnMode = columnMode;
        notifyPropertyChanged(BR.columnMode);
    }

}
