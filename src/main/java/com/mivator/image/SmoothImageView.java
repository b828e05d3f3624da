package com.mivator.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The picture of the full-screen image page (activity_browse_image).
 */
public class SmoothImageView extends ImageView {

    /**
     * Only the layout constructor exists, so it can be inflated but not built in code.
     */
    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
