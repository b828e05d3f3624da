/*
 * In-memory image cache for Volley's ImageLoader: it maps url keys to Bitmaps in an LruCache whose
 * bound is measured in bytes rather than in entry count.
 */
package com.mivator.service.util;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Volley 图片的内存缓存
 */
public class BitmapCache implements ImageLoader.ImageCache {

	/**
	 * Capacity is 10 * 1024 * 1024 = 10485760 bytes, because sizeOf reports bytes; least recently
	 * used entries are evicted beyond that.
	 */
	private LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>(10 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			// A 100x100 ARGB_8888 bitmap counts as 400 row bytes * 100 = 40000.
			return bitmap.getRowBytes() * bitmap.getHeight();
		}
	};

	@Override
	public Bitmap getBitmap(String url) {
		return mCache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		mCache.put(url, bitmap);
	}
}
