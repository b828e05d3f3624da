package main.mmwork.com.mmworklib.http.integration.okhttp3;

import android.content.Context;

import b.e_2;

import com.bumptech.glide.load.a.c_2;
import com.bumptech.glide.load.c.d_2;
import com.bumptech.glide.load.c.l;
import com.bumptech.glide.load.c.m;

import java.io.InputStream;

import main.mmwork.com.mmworklib.http.HttpClientHolder;

public class OkHttpUrlLoader implements l<d_2, InputStream> {
    private final e_2.a_2 callFactory;

    public static class Factory implements m<d_2, InputStream> {

        /**
         * Volatile so the double-checked lazy read below publishes the client safely across
         * threads.
         */
        private static volatile e_2.a_2 defaultCallFactory;

        private e_2.a_2 callFactory;

        /**
         * Constructor for a new Factory that runs requests using a static singleton client.
         */
        public Factory() {
            this(getDefaultCallFactory());
        }

        /**
         * Constructor for a new Factory that runs requests using given client.
         *
         * @param callFactory client
         */
        public Factory(e_2.a_2 callFactory) {
            this.callFactory = callFactory;
        }

        private static e_2.a_2 getDefaultCallFactory() {
            // Copied once from the holder; if the holder is still null at that moment, it is read
            // again on the next call.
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
        public l<d_2, InputStream> a(Context context, com.bumptech.glide.load.c.c_2 factories) {
            return new OkHttpUrlLoader(callFactory);
        }

        @Override
        public void a() {
            // Do nothing, this instance doesn't own the client.
        }
    }

    public OkHttpUrlLoader(e_2.a_2 callFactory) {
        this.callFactory = callFactory;
    }

    @Override
    public c_2<InputStream> a(d_2 model, int width, int height) {
        // Width and height are ignored; every request fetches the full stream.
        return new OkHttpStreamFetcher(callFactory, model);
    }
}
