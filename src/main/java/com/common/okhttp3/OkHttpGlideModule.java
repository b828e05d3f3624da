/*
 * Routes Glide's GlideUrl loads through OkHttp and sets the sizes of Glide's caches. Glide calls
 * registerComponents to install OkHttpUrlLoader.Factory, and applyOptions to set a 30 MB disk
 * cache in internal storage plus a memory cache and a bitmap pool of equal size.
 */
package com.common.okhttp3;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/**
 * 用okhttp3替代glide的网络请求
 */

public class OkHttpGlideModule implements GlideModule {

    @Override
    public void registerComponents(Context context, Glide glide) {
        // Registers the OkHttp-backed factory for GlideUrl models that load as InputStream, so
        // these network image requests use OkHttp's client.
        glide.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //缓存
        //获取可用内存最大值，使用内存的1/8作为图片缓存（在这平均分配了下，memoryCacheSize ：pictureCacheSize = 1:1）
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // Both the memory cache and the bitmap pool get this full amount. With a 256 MB heap
        // limit, each gets 32 MB, so together they can hold up to a quarter of the heap.
        int memoryCacheSize = maxMemory / 8;
        //设置磁盘缓存大小
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "glide", 30 * 1024 * 1024));
        //设置内存缓存大小
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
        //设置图片池大小
        builder.setBitmapPool(new LruBitmapPool(memoryCacheSize));

    }
}
