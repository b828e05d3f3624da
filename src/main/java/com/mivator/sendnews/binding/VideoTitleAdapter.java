/*
 * Sets a TextView to the video item's name, or clears the text when the item is null.
 */
package com.mivator.sendnews.binding;

import android.widget.TextView;

import com.mivator.sendnews.entity.VideoItem;

/**
 * 视频列表项的标题: 视频文件名
 */
public class VideoTitleAdapter {

    public static void setVideoTitle(TextView titleView, VideoItem videoItem) {
        titleView.setText(videoItem == null ? null : videoItem.getName());
    }
}
