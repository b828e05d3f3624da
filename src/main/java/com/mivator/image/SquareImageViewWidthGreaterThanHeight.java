package com.mivator.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view three quarters as tall as it is wide, for video covers.
 */
public class SquareImageViewWidthGreaterThanHeight extends ImageView {

    public SquareImageViewWidthGreaterThanHeight(Context context) {
        super(context);
    }

    public SquareImageViewWidthGreaterThanHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the height after the normal pass, whatever the height spec said: 400 wide gives
        // 300 tall, rounded down.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() * 3 / 4);
    }
}
