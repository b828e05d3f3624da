// Stand-in for xUtils 2's BitmapUtils: loads a bitmap from a path or URL (OkHttp) through memory and disk caches into a view.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Checks the memory cache on the calling thread. On a miss it queues a task on three shared worker
 * threads. That task downloads http(s) URIs with OkHttp into the cache folder or reads a local
 * path. It then decodes the image, optionally rotates it by EXIF and posts the result to the main
 * thread. Unlike the xUtils class, the disk cache has no size limit.
 */
public class BitmapUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final File diskCacheDir;
    private final LruCache<String, Bitmap> memoryCache;
    private final BitmapDisplayConfig config = new BitmapDisplayConfig();
    private boolean memoryCacheEnabled = true;
    private boolean diskCacheEnabled = true;
    private boolean paused;
    /** The last uri asked for each view, so a late load does not overwrite a newer one. */
    private final java.util.Map<View, String> current = new java.util.WeakHashMap<View, String>();

    /**
     * diskCacheSize is ignored. memoryCacheSize is counted in bytes of bitmap data, and a value
     * below 1 becomes 1.
     */
    public BitmapUtils(Context context, String diskCachePath, int memoryCacheSize, int diskCacheSize) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.diskCacheDir = new File(diskCachePath != null ? diskCachePath : context.getCacheDir() + "/xBitmapCache");
        this.memoryCache = new LruCache<String, Bitmap>(Math.max(1, memoryCacheSize)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public BitmapUtils configDefaultLoadingImage(int resId) {
        config.setLoadingDrawable(context.getResources().getDrawable(resId));
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(int resId) {
        config.setLoadFailedDrawable(context.getResources().getDrawable(resId));
        return this;
    }

    public BitmapUtils configDefaultAutoRotation(boolean autoRotation) {
        config.setAutoRotation(autoRotation);
        return this;
    }

    public BitmapUtils configMemoryCacheEnabled(boolean enabled) {
        memoryCacheEnabled = enabled;
        return this;
    }

    public BitmapUtils configDiskCacheEnabled(boolean enabled) {
        diskCacheEnabled = enabled;
        return this;
    }

    public synchronized void pauseTasks() {
        paused = true;
    }

    public synchronized void resumeTasks() {
        paused = false;
        notifyAll();
    }

    public <T extends View> void display(T container, String uri) {
        display(container, uri, new DefaultBitmapLoadCallBack<T>());
    }

    public <T extends View> void display(final T container, final String uri, final BitmapLoadCallBack<T> callBack) {
        if (uri == null || uri.length() == 0) {
            callBack.onLoadFailed(container, uri, config.getLoadFailedDrawable());
            return;
        }
        Bitmap cached = memoryCacheEnabled ? memoryCache.get(uri) : null;
        if (cached != null) {
            callBack.onLoadCompleted(container, uri, cached, config, BitmapLoadFrom.MEMORY_CACHE);
            return;
        }
        Drawable loading = config.getLoadingDrawable();
        if (loading != null && container instanceof android.widget.ImageView) {
            ((android.widget.ImageView) container).setImageDrawable(loading);
        }
        current.put(container, uri);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                waitIfPaused();
                BitmapLoadFrom from = BitmapLoadFrom.DISK_CACHE;
                File file = new File(uri);
                try {
                    if (uri.startsWith("http://") || uri.startsWith("https://")) {
                        // The cache file is named by the hex of uri.hashCode().
                        file = new File(diskCacheDir, Integer.toHexString(uri.hashCode()));
                        if (!diskCacheEnabled || !file.exists()) {
                            from = BitmapLoadFrom.URI;
                            fetch(container, uri, file, callBack);
                        }
                    }
                    final Bitmap bitmap = decode(file);
                    // With the disk cache off, a fetched file is decoded once and then deleted, so
                    // each display downloads again.
                    if (from == BitmapLoadFrom.URI && !diskCacheEnabled) {
                        file.delete();
                    }
                    final BitmapLoadFrom loadFrom = from;
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap == null) {
                                callBack.onLoadFailed(container, uri, config.getLoadFailedDrawable());
                                return;
                            }
                            if (memoryCacheEnabled) {
                                memoryCache.put(uri, bitmap);
                            }
                            // A result for a view that has since been asked for another uri is
                            // still cached but not shown.
                            if (uri.equals(current.get(container))) {
                                callBack.onLoadCompleted(container, uri, bitmap, config, loadFrom);
                            }
                        }
                    });
                } catch (IOException e) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onLoadFailed(container, uri, config.getLoadFailedDrawable());
                        }
                    });
                }
            }
        });
    }

    /**
     * An interrupt ends the wait, and the task goes on even while still paused.
     */
    private synchronized void waitIfPaused() {
        while (paused) {
            try {
                wait();
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private <T extends View> void fetch(final T container, final String uri, File file, final BitmapLoadCallBack<T> callBack) throws IOException {
        Response response = CLIENT.newCall(new Request.Builder().url(uri).build()).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            final long total = response.body().contentLength();
            file.getParentFile().mkdirs();
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                long current = 0;
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    current += n;
                    final long loaded = current;
                    // Progress is posted only when the server gives a length, once for each 8 KB
                    // chunk read.
                    if (total > 0) {
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onLoading(container, uri, config, total, loaded);
                            }
                        });
                    }
                }
            } finally {
                out.close();
            }
        } finally {
            response.close();
        }
    }

    private Bitmap decode(File file) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null || !config.isAutoRotation()) {
            return bitmap;
        }
        int orientation = new ExifInterface(file.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
