package com.mivator.biv.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Shows one large picture fetched from an address, telling its caller when loading starts, moves on
 * and ends.
 */
public class BigImageView extends ImageView {

    public interface LoadCallback {
        void onStart();

        void onProgress(int progress);

        void onFinish();
    }

    private Uri current;

    public BigImageView(Context context) {
        super(context);
    }

    public BigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The caller's own progress bar follows the load through the callback, so the indicator adds
     * nothing to draw.
     */
    public void setProgressIndicator(Object indicator) {
    }

    /**
     * Loads the picture; the original flag asks for the full-size file. The callback may be null.
     */
    public void loadImage(final Uri uri, boolean original, final LoadCallback callback) {
        // The address is kept as soon as loading is asked for. getCurrentImage therefore reports
        // it even while the load is pending or after it fails.
        current = uri;
        // onStart runs at once, on the caller's thread, before Glide starts.
        if (callback != null) {
            callback.onStart();
        }
        // asBitmap makes Glide hand over a Bitmap, which is what SimpleTarget<Bitmap> expects.
        Glide.with(getContext()).load(uri).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                showImage(bitmap);
                // On success the callback always gets onProgress(100) and then onFinish. No other
                // progress values are reported.
                if (callback != null) {
                    callback.onProgress(100);
                    callback.onFinish();
                }
            }

            @Override
            public void onLoadFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
                // On failure only onFinish is called, so the caller's indicator closes without
                // reaching 100.
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }

    public void showImage(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    /**
     * The address of the picture on show.
     */
    public String getCurrentImage() {
        // This is null until the first loadImage, or when that call passed a null Uri.
        return current == null ? null : current.toString();
    }
}
