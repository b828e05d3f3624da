// Stand-in for xUtils 2's HttpUtils: sends the multipart POST or download with OkHttp and calls back on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class HttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Returns nothing, where xUtils 2's send returns an HttpHandler through which the caller can
     * cancel the request.
     */
    public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params, final RequestCallBack<T> callBack) {
        start(callBack);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                RequestBody body = null;
                if (params != null && !params.getBodyParams().isEmpty()) {
                    // Body parameters always go out as a multipart form here, while xUtils 2 sends
                    // them URL-encoded unless a file is among them.
                    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    for (Map.Entry<String, Object> e : params.getBodyParams().entrySet()) {
                        if (e.getValue() instanceof File) {
                            File file = (File) e.getValue();
                            builder.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
                        } else {
                            builder.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
                        }
                    }
                    body = new ProgressBody(builder.build(), callBack);
                }
                Request request = new Request.Builder().url(url)
                        .method(method.name(), body == null && method == HttpRequest.HttpMethod.POST ? RequestBody.create(null, new byte[0]) : body).build();
                try {
                    Response response = CLIENT.newCall(request).execute();
                    try {
                        if (!response.isSuccessful()) {
                            failure(callBack, new HttpException(response.code(), response.message()));
                            return;
                        }
                        @SuppressWarnings("unchecked")
                        T result = (T) response.body().string();
                        success(callBack, result, response.code());
                    } finally {
                        response.close();
                    }
                } catch (IOException e) {
                    failure(callBack, new HttpException(e));
                }
            }
        });
    }

    /**
     * autoResume and autoRename are ignored, so the whole file is always fetched from the start
     * into target; xUtils 2 can resume a partial file with a Range request and can rename it from
     * the response headers.
     */
    public void download(final String url, final String target, boolean autoResume, boolean autoRename, final RequestCallBack<File> callBack) {
        start(callBack);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(target);
                try {
                    Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute();
                    try {
                        if (!response.isSuccessful()) {
                            failure(callBack, new HttpException(response.code(), response.message()));
                            return;
                        }
                        if (file.getParentFile() != null) {
                            file.getParentFile().mkdirs();
                        }
                        long total = response.body().contentLength();
                        InputStream in = response.body().byteStream();
                        OutputStream out = new FileOutputStream(file);
                        try {
                            byte[] buf = new byte[8192];
                            long current = 0;
                            for (int n; (n = in.read(buf)) != -1; ) {
                                out.write(buf, 0, n);
                                current += n;
                                // Progress is posted after every chunk read, while xUtils 2 limits
                                // onLoading calls to the callback's rate.
                                loading(callBack, total, current, false);
                            }
                        } finally {
                            out.close();
                        }
                        success(callBack, file, response.code());
                    } finally {
                        response.close();
                    }
                } catch (IOException e) {
                    failure(callBack, new HttpException(e));
                }
            }
        });
    }

    private static void start(final RequestCallBack<?> callBack) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
    }

    private static void loading(final RequestCallBack<?> callBack, final long total, final long current, final boolean uploading) {
        if (total <= 0) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onLoading(total, current, uploading);
            }
        });
    }

    private static <T> void success(final RequestCallBack<T> callBack, final T result, final int code) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(new ResponseInfo<T>(result, code));
            }
        });
    }

    private static void failure(final RequestCallBack<?> callBack, final HttpException error) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, error.getMessage());
            }
        });
    }

    /** The request body, reporting the bytes written as upload progress. */
    private static class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final RequestCallBack<?> callBack;

        ProgressBody(RequestBody body, RequestCallBack<?> callBack) {
            this.body = body;
            this.callBack = callBack;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long current;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    current += byteCount;
                    loading(callBack, total, current, true);
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
