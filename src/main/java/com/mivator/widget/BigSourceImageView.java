package com.mivator.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.mivator.biv.view.BigImageView;

/**
 * The photo viewer's page picture, which can switch to the original file.
 */
public class BigSourceImageView extends BigImageView {

    /**
     * Both constructors only pass through to BigImageView; this class adds no behaviour of its
     * own.
     */
    public BigSourceImageView(Context context) {
        super(context);
    }

    public BigSourceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
