/*
 * Process-wide in-memory bitmap cache keyed by string. It evicts the least recently used bitmaps
 * once their total byte size passes 50 MB.
 */
package com.mivator.sendnews.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class ImageCache {
    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes.
     */
    static int cacheSize = 50 * 1024 * 1024;
    /**
     * The cache is static and is created by the private constructor on the first getInstance call.
     */
    private static LruCache<String, Bitmap> memoryCache;
    private volatile static ImageCache instance;

    private ImageCache() {
        createMemoryCache(cacheSize);

    }

    public static ImageCache getInstance() {
        if (instance == null) {
            synchronized (ImageCache.class) {
                if (instance == null) {
                    instance = new ImageCache();
                }
            }
        }
        return instance;
    }

    private static void createMemoryCache(int size) {
        memoryCache = new LruCache<String, Bitmap>(size) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Sizes are in bytes; for example, a 1000x1000 ARGB_8888 bitmap has 4000 row
                // bytes, so it counts as 4,000,000 bytes and about 13 such bitmaps fit.
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    public Bitmap getBitmap(String key) {

        return memoryCache.get(key);
    }

    public void putBitmap(String key, Bitmap bitmap) {

        // LruCache rejects a null key or null bitmap with NullPointerException.
        memoryCache.put(key, bitmap);
    }


}
