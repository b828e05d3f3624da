package com.mivator.media;

import com.mivator.sendnews.entity.VideoItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A folder of videos on the phone.
 */
public class VideoBucket implements Serializable {

    /**
     * Kept at 1 so serialized buckets stay readable while the fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    public String bucketName;
    public int count;
    public ArrayList<VideoItem> videoList;
}
