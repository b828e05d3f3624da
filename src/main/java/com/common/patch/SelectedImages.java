package com.common.patch;

import com.mivator.media.cache.model.ImageItem;

import java.util.ArrayList;

/**
 * The pictures picked to send in a conversation; the conversation sends them and clears the list.
 */
public class SelectedImages {

    /**
     * One list shared by the whole process, kept for as long as the process lives.
     */
    public static ArrayList<ImageItem> selectedImages = new ArrayList<>();
}
