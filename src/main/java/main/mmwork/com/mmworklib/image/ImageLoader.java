/*
 * Static entry points that wrap Glide 3 requests. Each starts from Glide.with on the view's or a
 * given context, loads a URL or resource id, optionally adds a placeholder, listener or rounding
 * transformation, and ends in an ImageView or a target. buildRequest and buildRoundRequest return
 * the unfinished builder so callers can add options before into.
 */
package main.mmwork.com.mmworklib.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Loads pictures into views and targets through Glide.
 */
public class ImageLoader {

    public static void loadImage(ImageView view, String url) {
        // Using the view's context ties the request to whatever lifecycle Glide derives from that
        // context.
        Glide.with(view.getContext()).load(url).into(view);
    }

    public static void loadImage(ImageView view, Drawable placeholder, String url) {
        Glide.with(view.getContext()).load(url).placeholder(placeholder).into(view);
    }

    public static void loadImage(ImageView view, String url, RequestListener<String, GlideDrawable> listener) {
        Glide.with(view.getContext()).load(url).listener(listener).into(view);
    }

    public static void loadImage(Context context, ImageView view, String url) {
        Glide.with(context).load(url).into(view);
    }

    public static void loadImage(Context context, ImageView view, String url, RequestListener<String, GlideDrawable> listener) {
        Glide.with(context).load(url).listener(listener).into(view);
    }

    public static void loadImage(Context context, ImageView view, int resId) {
        Glide.with(context).load(resId).into(view);
    }

    /**
     * The picture with its corners rounded by radius pixels.
     */
    public static void loadRoundImage(ImageView view, String url, int radius) {
        buildRoundRequest(view.getContext(), url, radius).into(view);
    }

    public static void setBitmap(ImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }

    public static void loadDrawable(Context context, String url, SimpleTarget<GlideDrawable> target) {
        Glide.with(context).load(url).into(target);
    }

    public static void loadDrawable(Context context, String url, SimpleTarget<GlideDrawable> target, int radius) {
        buildRoundRequest(context, url, radius).into(target);
    }

    public static void load(Context context, String url, SimpleTarget<Bitmap> target) {
        // asBitmap makes the target receive a decoded Bitmap rather than a GlideDrawable.
        Glide.with(context).load(url).asBitmap().into(target);
    }

    public static DrawableRequestBuilder<String> buildRequest(Context context, String url) {
        return Glide.with(context).load(url);
    }

    public static DrawableRequestBuilder<String> buildRoundRequest(Context context, String url, int radius) {
        // Each call builds a new RoundTransformation, and its getId lets Glide cache results
        // separately per radius.
        return Glide.with(context).load(url).bitmapTransform(new RoundTransformation(context, radius));
    }

    /**
     * Draws the source bitmap through a shader into a rounded rectangle on a fresh bitmap, leaving
     * the corners outside the curve empty.
     */
    private static class RoundTransformation extends BitmapTransformation {
        private final int radius;

        RoundTransformation(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The result keeps the source's size, and ARGB_8888 gives it an alpha channel so the
            // cut corners stay transparent.
            Bitmap result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // CLAMP only matters past the source edges. The rectangle below matches the source
            // exactly, so every drawn pixel maps to a source pixel.
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(result).drawRoundRect(new RectF(0, 0, result.getWidth(), result.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Part of Glide's cache key: an image rounded with radius 8 gets the id round8 and is
            // not reused for radius 16.
            return "round" + radius;
        }
    }
}
