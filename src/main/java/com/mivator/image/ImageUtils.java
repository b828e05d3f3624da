/*
 * Loads an animated GIF through Glide into an ImageView and keeps a progress bar visible only
 * while the request is pending.
 */
package com.mivator.image;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Loads animated pictures for the photo viewer.
 */
public class ImageUtils {

    /**
     * Plays the GIF at the address in the view; the progress bar shows until it has loaded.
     */
    public static void loadGif(ImageView view, final ProgressBar progress, String url) {
        // Shown before the request starts so that it covers the whole load; both callbacks hide it
        // again.
        progress.setVisibility(View.VISIBLE);
        Glide.with(view.getContext()).load(url).asGif().listener(new RequestListener<String, GifDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GifDrawable> target, boolean isFirstResource) {
                progress.setVisibility(View.GONE);
                // Returning false lets Glide continue with its default failure handling after the
                // bar is hidden.
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, String model, Target<GifDrawable> target,
                                           boolean isFromMemoryCache, boolean isFirstResource) {
                progress.setVisibility(View.GONE);
                // Returning false here too lets Glide still set the GIF on the view; returning
                // true would leave that to the listener.
                return false;
            }
        }).into(view);
    }
}
