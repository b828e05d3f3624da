/*
 * Reuses ImageViews through a synchronized pool that holds up to 60 idle views. obtain creates a
 * new ImageView when the pool is empty.
 */
package com.mivator.live_comment.helper;

import android.content.Context;
import android.support.v4.util.Pools;
import android.widget.ImageView;

public class ImageViewPool {

    private Pools.SynchronizedPool pool;

    public ImageViewPool() {
        this.pool = new Pools.SynchronizedPool<>(60);
    }

    public ImageView obtain(Context context){
        ImageView imageView = (ImageView)pool.acquire();
        if (imageView == null){
            imageView = new ImageView(context);
        }

        return imageView;
    }

    /**
     * Once 60 views are pooled, extra releases are dropped, and releasing a view that is already
     * pooled throws IllegalStateException.
     */
    public void recycle(ImageView imageView){
        if (imageView != null){
            pool.release(imageView);
        }
    }
}
