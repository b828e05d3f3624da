/*
 * Pairs a row kind with a payload of any type, so one list can mix rows of different shapes.
 */
package com.mivator.model;

/**
 * A row of a custom archive: 0 title, 1 text, 2 pictures, with the picture size.
 */
public class CustomArchiveModel<T> {
    /**
     * Nothing ties type to the class of data, so a reader picks the cast from type. Width and
     * height stay 0 unless set.
     */
    private int type;
    private T data;
    private int width;
    private int height;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
