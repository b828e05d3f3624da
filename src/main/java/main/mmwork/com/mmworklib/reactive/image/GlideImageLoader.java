/*
 * Wraps one Glide drawable request in a cold RxJava Observable, so nothing loads until something
 * subscribes. Each subscription sets the error picture, if one is given, and starts the request
 * into a new SimpleTarget. The target's two callbacks end the stream with either one onNext
 * followed by onCompleted, or a single onError, so at most one picture is ever emitted. The three
 * shorter overloads only fill in a null view or a zero error resource and then call the
 * four-argument one.
 */
package main.mmwork.com.mmworklib.reactive.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

/**
 * Runs a Glide request and hands its picture on as an Observable (null for a picture that is no
 * bitmap, such as a gif); a failed load ends in onError.
 */
public class GlideImageLoader {

    public static Observable<GlideBitmapDrawable> load(Context context, DrawableRequestBuilder<String> request) {
        return load(context, request, null, 0);
    }

    public static Observable<GlideBitmapDrawable> load(Context context, DrawableRequestBuilder<String> request, ImageView view) {
        return load(context, request, view, 0);
    }

    public static Observable<GlideBitmapDrawable> load(Context context, DrawableRequestBuilder<String> request, int errorRes) {
        return load(context, request, null, errorRes);
    }

    /**
     * @param view shows the picture, or the error picture, when not null
     * @param errorRes the picture of a failed load, 0 for none
     */
    public static Observable<GlideBitmapDrawable> load(Context context, final DrawableRequestBuilder<String> request,
                                                       final ImageView view, final int errorRes) {
        // Observable.create defers all work to call(), so every subscription runs the request
        // again on the same builder.
        return Observable.create(new Observable.OnSubscribe<GlideBitmapDrawable>() {
            @Override
            public void call(final Subscriber<? super GlideBitmapDrawable> subscriber) {
                // Zero means no error picture, so the builder's own error setting is left as it
                // was.
                if (errorRes != 0) {
                    request.error(errorRes);
                }
                request.into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        // The view is updated before the unsubscription check, so it still shows
                        // the picture after the subscriber has gone.
                        if (view != null) {
                            view.setImageDrawable(resource);
                        }
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }
                        // A GlideDrawable that is not a GlideBitmapDrawable is passed on as null
                        // rather than skipped, so a subscriber always sees exactly one onNext
                        // before onCompleted.
                        subscriber.onNext(resource instanceof GlideBitmapDrawable ? (GlideBitmapDrawable) resource : null);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // A failure can arrive without an error drawable, and in that case the
                        // view keeps whatever it showed before.
                        if (view != null && errorDrawable != null) {
                            view.setImageDrawable(errorDrawable);
                        }
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }
                        // onError is never given null: a failure reported without an exception
                        // becomes an IOException.
                        subscriber.onError(e != null ? e : new IOException("image load failed"));
                    }
                });
            }
        });
    }
}
