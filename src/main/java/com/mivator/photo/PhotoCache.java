package com.mivator.photo;

import android.content.Context;
import android.graphics.Bitmap;

import com.mivator.image.BitmapCache;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers which originals were loaded in full, and hands back a loaded picture by its url.
 */
public class PhotoCache {
    private static PhotoCache instance;
    /**
     * Keys stay for the life of the process. Nothing here removes them.
     */
    private final Set<String> originals = new HashSet<>();

    /**
     * The context is neither used nor kept. The first call creates the one shared instance.
     */
    public static synchronized PhotoCache getInstance(Context context) {
        if (instance == null) {
            instance = new PhotoCache();
        }
        return instance;
    }

    /**
     * Bitmaps come from BitmapCache, not from the key set. contains() says nothing about whether
     * this returns one.
     */
    public Bitmap getBitmap(String key) {
        return BitmapCache.getInstatnce().getBitmap(key);
    }

    public boolean contains(String key) {
        return originals.contains(key);
    }

    public void save(String key) {
        originals.add(key);
    }
}
