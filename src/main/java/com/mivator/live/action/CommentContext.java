/*
 * Holds a Context and a LiveBigGiftWidgetBinding given to the constructor; no method of the class
 * reads them.
 */
package com.mivator.live.action;

import android.content.Context;

import com.mivator.main.databinding.LiveBigGiftWidgetBinding;

public class CommentContext {
    private Context context;
    private LiveBigGiftWidgetBinding binding;
    public CommentContext(Context context, LiveBigGiftWidgetBinding binding) {
        this.context = context;
        this.binding = binding;
    }
}
