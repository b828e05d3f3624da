/*
 * Abstract list row view that inflates its own layout from the constructor and keeps one bound
 * item of type T plus a position and size set by its creator.
 */
package com.mivator.adapter.base;

import android.content.Context;
import android.widget.RelativeLayout;

public abstract class BaseItemView<T> extends RelativeLayout {
    protected final String TAG = this.getClass().getSimpleName();
    protected int size;
    protected int pos;
    protected T t;

    public abstract void setMsg(T t);
    public abstract T getMsg();
    public abstract void onInflate();

    public BaseItemView(Context context) {
        super(context);
        // onInflate runs inside the superclass constructor, before subclass field initializers
        // run, so subclasses must not give their view fields initializers.
        onInflate();
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setSize(int size) {
        this.size = size;
    }

}
