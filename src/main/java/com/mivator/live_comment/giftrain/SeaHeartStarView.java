package com.mivator.live_comment.giftrain;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * One picture of the gift animation, placed by its layout.
 */
public class SeaHeartStarView extends ImageView {

    /** Blinks played so far. */
    public int blinkCount;

    /**
     * Inflated from XML; blinkCount starts at zero until the animation sets it.
     */
    public SeaHeartStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
