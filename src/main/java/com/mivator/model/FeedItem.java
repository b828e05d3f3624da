package com.mivator.model;

/**
 * An entry of the hot feed grid with its kind.
 */
public class FeedItem<T> {
    /**
     * Defaults to 0. data is whatever object the caller stored under that kind.
     */
    private int type;
    private T data;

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
}
