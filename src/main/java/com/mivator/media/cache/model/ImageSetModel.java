/*
 * Holds one named set of images together with a selection flag and a position, as a data-binding
 * observable that can also be serialized; the getters expose the name and the position to binding
 * expressions.
 */
package com.mivator.media.cache.model;

import android.databinding.BaseObservable;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageSetModel extends BaseObservable implements Serializable {

    public String name; // name
    public int position = 0;
    public boolean selected = false;
    public ArrayList<ImageItem> images;

    /**
     * 图片被选中的位置
     *
     * @return
     */
    public int getPosition() {
        return position;
    }


    /**
     * 图片名称
     *
     * @return
     */
    public String getName() {
        return name;
    }
}
