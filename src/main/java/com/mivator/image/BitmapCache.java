/*
 * Serves as Volley's in-memory image cache through one shared instance that is created lazily,
 * mapping each URL key to its decoded Bitmap in an LRU map.
 */
package com.mivator.image;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Decoded pictures kept in memory, up to an eighth of the app's heap.
 */
public class BitmapCache implements ImageLoader.ImageCache {

    private static BitmapCache instance;

    /**
     * The limit is in bytes, because sizeOf charges each bitmap its byte count. For example, a 64
     * MB heap allows about 8 MB of pictures before the least recently used are evicted.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /**
     * Synchronized so that two threads cannot both see null and create two caches.
     */
    public static synchronized BitmapCache getInstatnce() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
