/*
 * Glide model loader that hands each GlideUrl request a new OkHttpStreamFetcher built on one
 * OkHttp Call.Factory. The nested Factory picks that call factory, either given or taken from
 * HttpClientHolder.okHttpClient and cached, and passes it to each loader it builds. Loaders and
 * fetchers share the client, and teardown releases nothing.
 */
package main.mmwork.com.mmworklib.http.integration.okhttp3;

import android.content.Context;

import okhttp3.Call;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;

import main.mmwork.com.mmworklib.http.HttpClientHolder;

public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    private final Call.Factory callFactory;

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

        private static volatile Call.Factory defaultCallFactory;

        private Call.Factory callFactory;

        /**
         * Constructor for a new Factory that runs requests using a static singleton client.
         */
        public Factory() {
            // The no-argument form shares one client across all factories made this way.
            this(getDefaultCallFactory());
        }

        /**
         * Constructor for a new Factory that runs requests using given client.
         *
         * @param callFactory client
         */
        public Factory(Call.Factory callFactory) {
            this.callFactory = callFactory;
        }

        /**
         * Double-checked lazy read, with volatile making the assigned reference visible to other
         * threads. If HttpClientHolder.okHttpClient is still null here, nothing is cached and a
         * later call reads it again.
         */
        private static Call.Factory getDefaultCallFactory() {
            if (defaultCallFactory == null) {
                synchronized (Factory.class) {
                    if (defaultCallFactory == null) {
                        defaultCallFactory = HttpClientHolder.okHttpClient;
                    }
                }
            }
            return defaultCallFactory;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, com.bumptech.glide.load.model.GenericLoaderFactory factories) {
            return new OkHttpUrlLoader(callFactory);
        }

        @Override
        public void teardown() {
            // Do nothing, this instance doesn't own the client.
        }
    }

    public OkHttpUrlLoader(Call.Factory callFactory) {
        this.callFactory = callFactory;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
        // A fresh fetcher per request carries the model. The width and height are not used.
        return new OkHttpStreamFetcher(callFactory, model);
    }
}
