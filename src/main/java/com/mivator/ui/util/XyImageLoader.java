/*
 * Loads images for the older screens from one shared instance. Most display and load overloads
 * drop their extra arguments and end in load(). load() shows the progress bar, uses the configured
 * loading picture as a placeholder, and lets Done hide the progress and preload views when the
 * load ends. Its target keeps the request under a dedicated view tag key. Local files, album pages
 * and GIFs go through Glide requests of their own.
 */
package com.mivator.ui.util;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.android.volley.toolbox.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.lidroid.xutils.BitmapUtils;
import com.mivator.image.XyImage;
import com.mivator.service.common.ConstCode;
import com.mivator.service.util.ImageLoaderUtil;

import java.io.File;

import main.mmwork.com.mmworklib.utils.ThreadUtils;
import pl.droidsonroids.gif.GifImageView;

/**
 * The older screens' image loader: every display call goes through Glide; the loaders it also hands
 * out (xUtils BitmapUtils, Volley ImageLoader) serve the callers that drive them directly.
 */
public class XyImageLoader {

    /**
     * Callers pass these values in, but every display method here loads through Glide whatever
     * value is given.
     */
    public enum ImageUtilType {
        FinalBitmap, BitmapUtils
    }

    private static XyImageLoader instance;

    /**
     * Created lazily by the first getBitmapUtils call and then reused.
     */
    private BitmapUtils bitmapUtils;
    /**
     * Drawable resource that load() uses as the Glide placeholder. Because the loader is shared,
     * the value configLoadingImage set last applies to every later load.
     */
    private int loadingImage;

    /**
     * One loader per process; synchronized so two threads cannot each create one.
     */
    public static synchronized XyImageLoader getInstance() {
        if (instance == null) {
            instance = new XyImageLoader();
        }
        return instance;
    }

    /**
     * The loader itself: its configLoadingImage sets the picture shown while loading.
     */
    public XyImageLoader getFinalBitmap() {
        return this;
    }

    public void configLoadingImage(int resId) {
        loadingImage = resId;
    }

    public synchronized BitmapUtils getBitmapUtils() {
        if (bitmapUtils == null) {
            bitmapUtils = new BitmapUtils(ThreadUtils.getAppContext(), ConstCode.DISK_IMAGE_CACHE_PATH, 8 * 1024 * 1024, 50 * 1024 * 1024);
        }
        return bitmapUtils;
    }

    public ImageLoader getImageLoader() {
        return ImageLoaderUtil.getImageLoader(ThreadUtils.getAppContext());
    }

    public void clearMemoryCache(String tag) {
        // Clears Glide's whole memory cache whatever tag is given; Glide allows this only on the
        // main thread.
        Glide.get(ThreadUtils.getAppContext()).clearMemory();
    }

    public void displayImage(ImageView view, String url) {
        load(view, url, null, null);
    }

    /**
     * The picture in the given size, e.g. "150".
     */
    public void displayImage(ImageView view, String url, String size) {
        // The size is applied only to a non-null url; a null url goes to Glide as it is.
        load(view, url == null ? null : XyImage.getImageSizeUrl(url, size), null, null);
    }

    /**
     * These overloads all load exactly as displayImage(view, url) does.
     */
    public void displayImage(ImageView view, String url, boolean animate) {
        load(view, url, null, null);
    }

    public void displayImage(ImageView view, String url, ImageUtilType type) {
        load(view, url, null, null);
    }

    public void displayImage(ImageView view, String url, ImageUtilType type, boolean animate) {
        load(view, url, null, null);
    }

    public void loadImage(ImageView view, String url) {
        load(view, url, null, null);
    }

    public void loadImage(ImageView view, String url, String size) {
        displayImage(view, url, size);
    }

    public void displayImageLocal(ImageView view, String path) {
        // Unlike load(), this uses Glide's default view target and shows no placeholder or
        // progress; a null path throws NullPointerException from new File.
        Glide.with(ThreadUtils.getAppContext()).load(new File(path)).into(view);
    }

    public void displayImageLocal(ImageView view, String path, boolean animate) {
        displayImageLocal(view, path);
    }

    public void displayImageLocal(ImageView view, String path, ImageUtilType type, boolean animate) {
        displayImageLocal(view, path);
    }

    /**
     * Shows the progress bar and the preload picture until the image is in.
     */
    public void displayImageProgress(ImageView view, String url, ProgressBar progress, ImageView preload) {
        load(view, url, progress, preload);
    }

    public void displayImageProgress(ImageView view, String url, ProgressBar progress, ImageView preload,
                                     ImageUtilType type) {
        load(view, url, progress, preload);
    }

    public void displayShowImageProgress(String url, ImageView view, ProgressBar progress, ImageView preload,
                                         ImageView videoIcon, Integer isVideo, boolean animate) {
        if (videoIcon != null) {
            // The video icon shows only when isVideo is 1; null or any other value hides it.
            videoIcon.setVisibility(isVideo != null && isVideo == 1 ? View.VISIBLE : View.GONE);
        }
        load(view, url, progress, preload);
    }

    /**
     * Loads an album page and keeps its bitmap under the page's position.
     */
    public void displayAlbumProgress(final ImageView view, String url, final ProgressBar progress, final int position,
                                     final SparseArray<Bitmap> cache) {
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
        // asBitmap delivers a decoded Bitmap to the target, so it can be put in the cache as well
        // as shown.
        Glide.with(ThreadUtils.getAppContext()).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                // Keys are page positions, so reloading a page replaces its bitmap.
                cache.put(position, bitmap);
                view.setImageBitmap(bitmap);
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLoadFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }
            }
        });
    }

    public void displayGif(GifImageView view, ImageView preload, ProgressBar progress, int width, int height, int type,
                           String url) {
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
        // Done hides the progress bar and the preload picture once the GIF loads or fails; width,
        // height and type do not change the request.
        Glide.with(ThreadUtils.getAppContext()).load(url).asGif().listener(new Done<com.bumptech.glide.load.resource.gif.GifDrawable>(progress, preload)).into(view);
    }

    private void load(final ImageView view, String url, ProgressBar progress, ImageView preload) {
        // The bar is shown before the request starts, and Done, which gets the same bar, hides it.
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
        // Loading with the application context ties requests to the app's lifecycle rather than
        // the screen's, so they are not paused or cleared when a screen stops.
        Glide.with(ThreadUtils.getAppContext()).load(url).placeholder(loadingImage)
                .listener(new Done<GlideDrawable>(progress, preload)).into(new GlideDrawableImageViewTarget(view) {
                    // the screens tag their image views with their own data: the request is kept under a key of its own
                    @Override
                    public void setRequest(Request request) {
                        view.setTag(com.mivator.main.R.id.image_request, request);
                    }

                    @Override
                    public Request getRequest() {
                        // This reads the same key, so Glide finds the view's earlier request and
                        // clears it before a new load into the view.
                        return (Request) view.getTag(com.mivator.main.R.id.image_request);
                    }
                });
    }

    /**
     * Hides the progress bar and the preload picture when the load ends either way.
     */
    private static class Done<R> implements RequestListener<Object, R> {
        private final ProgressBar progress;
        private final ImageView preload;

        Done(ProgressBar progress, ImageView preload) {
            this.progress = progress;
            this.preload = preload;
        }

        /**
         * Both views are optional, and either may be null.
         */
        private void hide() {
            if (progress != null) {
                progress.setVisibility(View.GONE);
            }
            if (preload != null) {
                preload.setVisibility(View.GONE);
            }
        }

        @Override
        public boolean onException(Exception e, Object model, Target<R> target, boolean isFirstResource) {
            hide();
            // Returning false lets Glide go on as usual and hand the failure to the target.
            return false;
        }

        @Override
        public boolean onResourceReady(R resource, Object model, Target<R> target, boolean isFromMemoryCache,
                                       boolean isFirstResource) {
            hide();
            // Returning false lets the target set the image as usual; true would skip that.
            return false;
        }
    }
}
