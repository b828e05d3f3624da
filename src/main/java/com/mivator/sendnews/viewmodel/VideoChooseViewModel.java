/*
 * Holds the observable list of videos to choose from, each bound to item_video_choose through its
 * item variable.
 */
package com.mivator.sendnews.viewmodel;

import android.databinding.ObservableArrayList;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.sendnews.entity.VideoItem;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class VideoChooseViewModel {
    public ObservableArrayList<VideoItem> videos = new ObservableArrayList<>();
    public final ItemBinding itemBinding = ItemBinding.of(BR.item, R.layout.item_video_choose);
}
