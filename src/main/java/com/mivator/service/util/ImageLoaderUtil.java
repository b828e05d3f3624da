/*
 * Lazily builds one Volley ImageLoader, backed by a BitmapCache and its own request queue, and
 * hands that same instance to every later caller.
 */
package com.mivator.service.util;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class ImageLoaderUtil {

	private static ImageLoader mImageLoader;

	private static RequestQueue mQueue;

	private ImageLoaderUtil() {

	}

	public static ImageLoader getImageLoader(Context context) {
		// Only the first call's context is used to create the queue; contexts passed on later
		// calls are ignored.
		if (mImageLoader == null) {
			mQueue = Volley.newRequestQueue(context);
			mImageLoader = new ImageLoader(mQueue, new BitmapCache());
		}
		return mImageLoader;
	}

}
