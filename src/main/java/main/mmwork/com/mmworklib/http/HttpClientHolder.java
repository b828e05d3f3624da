package main.mmwork.com.mmworklib.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one OkHttp client, shared by the request engine and Glide.
 */
public class HttpClientHolder {

    /**
     * Each of connect, read and write gives up after 15 seconds, and a request engine call that
     * times out ends as a code -1 failure.
     */
    public static OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build();
}
