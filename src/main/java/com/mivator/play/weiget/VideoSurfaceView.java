package com.mivator.play.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The surface a live video is drawn on.
 */
public class VideoSurfaceView extends SurfaceView {

    public VideoSurfaceView(Context context) {
        super(context);
    }

    /**
     * This is the constructor used when the view is inflated from a layout.
     */
    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
