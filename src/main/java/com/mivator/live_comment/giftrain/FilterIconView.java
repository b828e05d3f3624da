package com.mivator.live_comment.giftrain;

import android.content.Context;
import android.widget.ImageView;

/**
 * One coloured star of the five-star path.
 */
public class FilterIconView extends ImageView {

    /**
     * Built in code only; resId is the star's picture and is set once.
     */
    public FilterIconView(Context context, int resId) {
        super(context);
        setImageResource(resId);
    }
}
