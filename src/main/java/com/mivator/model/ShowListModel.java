package com.mivator.model;

/**
 * A row of the show list: 0 user header, 1 group title, 2 grid of posts.
 */
public class ShowListModel<T> {
    /**
     * The three row types in order, 0 to 2.
     */
    public static final int[] TYPE_ARR = {0, 1, 2};

    /**
     * Public with no getter, so bindings and adapters read the field directly.
     */
    public int type;
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }
}
