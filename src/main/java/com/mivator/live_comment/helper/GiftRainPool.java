package com.mivator.live_comment.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.Pools;

import com.mivator.live_comment.giftrain.ScaledBitmapView;

/**
 * Shared pool of up to 12 gift-rain views, so repeated rain effects reuse views.
 */
public class GiftRainPool {

    private static final Pools.SynchronizedPool pool = new Pools.SynchronizedPool<>(12);

    public static ScaledBitmapView obtain(Context context, Bitmap bitmap, int extra, float duration, float delay){
        // A reused view takes the bitmap, extra, duration and delay of this call, as a new view
        // does.
        ScaledBitmapView view = (ScaledBitmapView)pool.acquire();
        if (view == null){
            view = new ScaledBitmapView(context, bitmap, extra, duration, delay);
        } else {
            view.loadBitmap(bitmap, extra, duration, delay);
        }
        return view;
    }

    // Acquires every pooled instance, leaving the pool empty.
    public static void warmUp(){
        for (int i = 0; i < 12; i++){
            pool.acquire();
        }
    }

    public static void recycle(ScaledBitmapView currentView) {
        if (currentView != null){
            // Releasing the same view twice while it is pooled throws IllegalStateException.
            pool.release(currentView);
        }
    }
}
