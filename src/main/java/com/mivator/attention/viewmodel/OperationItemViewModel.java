/*
 * Holds the timeline item shown in the operation bar and mirrors its like flag into an observable
 * int. setTimeLineEntity updates both and passes the item to the binding.
 */
package com.mivator.attention.viewmodel;

import android.databinding.ObservableInt;

import com.mivator.home.rsp.entity.TimeLineEntity;
import com.mivator.main.databinding.OperationItemLayoutBinding;

/**
 * 底部操作区的状态: 当前条目和是否已赞
 */
public class OperationItemViewModel {
    private OperationItemLayoutBinding binding;
    public TimeLineEntity item;
    public ObservableInt isLike = new ObservableInt();

    public OperationItemViewModel(OperationItemLayoutBinding binding) {
        this.binding = binding;
    }

    public void setTimeLineEntity(TimeLineEntity entity) {
        item = entity;
        // A null entity resets the flag to 0 instead of failing.
        isLike.set(entity != null ? entity.getIsLike() : 0);
        binding.setItem(entity);
    }
}
