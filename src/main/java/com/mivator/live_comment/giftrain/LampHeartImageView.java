package com.mivator.live_comment.giftrain;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * One picture of the gift animation, placed by its layout.
 */
public class LampHeartImageView extends ImageView {

    /** Blink cycles played so far. */
    public int playCount;
    /** Where the lamp flies from and to when it leaves. */
    public float startX;
    public float startY;
    public float endX;
    public float endY;

    /**
     * Inflated from XML; the counters and positions start at zero until the animation sets them.
     */
    public LampHeartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
