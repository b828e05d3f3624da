package com.mivator.widget.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A picture of the staggered grid; its list sets its height from the picture's size.
 */
public class DynamicHeightImageView extends ImageView {

    /**
     * Both ImageView constructors are passed through, so the view can be built in code or inflated
     * from layout XML.
     */
    public DynamicHeightImageView(Context context) {
        super(context);
    }

    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
