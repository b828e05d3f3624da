/*
 * Connects OkHttp to Glide's loading of GlideUrl models as InputStreams. Glide asks the Factory to
 * build a loader, and the loader passes each request's URL, together with the Factory's
 * Call.Factory, to OkHttpStreamFetcher. Every Factory made with the no-argument constructor shares
 * one OkHttpClient, which is created lazily.
 */
package com.common.okhttp3;

import android.content.Context;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;

public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    private final Call.Factory client;
    public OkHttpUrlLoader(Call.Factory client) {
        this.client = client;
    }
    @Override
    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
        // Width and height are ignored; the fetcher receives only the shared client and the URL.
        return new OkHttpStreamFetcher(client,model);
    }


    public static class Factory implements ModelLoaderFactory<GlideUrl,InputStream> {
        /**
         * volatile, so the double-checked lock in createDefaultClient publishes a fully built
         * client to other threads.
         */
        private static volatile Call.Factory defaultClient;
        private Call.Factory client;

        /**
         * 初始化默认的okhttpclient
         */
        private static Call.Factory createDefaultClient(){
            // Double-checked locking: the outer check skips the lock once the client exists. The
            // inner check stops two threads that both saw null from each creating a client.
            if(defaultClient==null){
                synchronized (Factory.class){
                    if(defaultClient==null){
                        defaultClient=new OkHttpClient();
                    }
                }
            }
            return defaultClient;
        }
        public  Factory(){
            this(createDefaultClient());
        }
        public Factory(Call.Factory client) {
            this.client = client;
        }
        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory multiFactory) {
            // Each build call returns a new loader, but all of them share this factory's client.
            return new OkHttpUrlLoader(client);
        }

        @Override
        public void teardown() {

        }
    }
}
