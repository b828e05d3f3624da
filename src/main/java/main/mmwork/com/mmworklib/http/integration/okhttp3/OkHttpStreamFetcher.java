/*
 * Glide data fetcher backed by OkHttp. loadData rewrites the picture URL's host, copies Glide's
 * headers, runs the call synchronously and returns the body stream. cleanup closes that body
 * afterwards, cancel stops the running call from another thread, and getId gives Glide its cache
 * key.
 */
package main.mmwork.com.mmworklib.http.integration.okhttp3;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.mivator.config.AppConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches a picture's bytes with an OkHttp call. The picture hosts the code names (its default
 * pictures) are reached through the one setting AppConfig.SERVER, as the API hosts are.
 */
public class OkHttpStreamFetcher implements DataFetcher<InputStream> {

    private final Call.Factory client;
    private final GlideUrl url;
    /**
     * volatile because cancel reads it from a thread other than the one running loadData.
     */
    private volatile Call call;
    private ResponseBody body;

    public OkHttpStreamFetcher(Call.Factory client, GlideUrl url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public InputStream loadData(Priority priority) throws Exception {
        // Only an http or https URL whose host matches the pattern and is followed by a slash has
        // its scheme and host replaced by AppConfig.SERVER; every other URL passes through
        // unchanged.
        Request.Builder request = new Request.Builder().url(url.toStringUrl().replaceFirst(
                "^https?://((pic)?cdn\\.(sample-)?app\\.example|images\\.example)(?=/)", AppConfig.SERVER));
        for (Map.Entry<String, String> header : url.getHeaders().entrySet()) {
            request.addHeader(header.getKey(), header.getValue());
        }
        call = client.newCall(request.build());
        Response response = call.execute();
        // Stored before the status check so cleanup can also close the body of a failed reply.
        body = response.body();
        if (!response.isSuccessful()) {
            throw new IOException("Request failed with code: " + response.code());
        }
        return body.byteStream();
    }

    @Override
    public void cleanup() {
        if (body != null) {
            body.close();
        }
    }

    @Override
    public String getId() {
        return url.getCacheKey();
    }

    @Override
    public void cancel() {
        Call current = call;
        if (current != null) {
            current.cancel();
        }
    }
}
