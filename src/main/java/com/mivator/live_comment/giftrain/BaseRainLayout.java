package com.mivator.live_comment.giftrain;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The full-screen layer that a gift's falling or driving pictures are added to.
 */
public class BaseRainLayout extends RelativeLayout {

    /**
     * Built in code only: there is no constructor that takes XML attributes.
     */
    public BaseRainLayout(Context context) {
        super(context);
    }
}
