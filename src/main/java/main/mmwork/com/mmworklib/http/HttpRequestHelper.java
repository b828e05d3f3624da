/*
 * Sends requests through the shared OkHttp client and turns each reply into a new instance of the
 * given HttpResponse subclass. request returns a cold Observable. Subscribing builds the request,
 * may first emit a reply cached in the database, runs the call synchronously on the io scheduler
 * and emits the parsed result on the main thread, where the callback also receives it unless it
 * was cancelled. Two static weak maps tie each callback to its last call and to a cancelled flag,
 * so cancel can both stop the call and suppress delivery. download streams a file to disk and
 * posts progress to the main thread.
 */
package main.mmwork.com.mmworklib.http;

import android.content.Context;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import main.mmwork.com.mmworklib.db.DatabaseHelper;
import main.mmwork.com.mmworklib.db.entity.NetWorkRsultEntity;
import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestBuilders;
import main.mmwork.com.mmworklib.http.builder.RequestParam;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.http.response.HttpResponse;
import main.mmwork.com.mmworklib.utils.ThreadUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * The request engine: a param becomes a request through its Endpoint's builder, its reply is parsed
 * into a new instance of the response class, which goes to the callback (main thread) and to the
 * returned Observable. Nothing is sent before the Observable is subscribed.
 */
public class HttpRequestHelper {

    /**
     * Requests that are not multipart are posted as a JSON body of this type.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile HttpRequestHelper instance;

    /**
     * Callbacks cancelled since their last request: results still in flight for them are dropped.
     */
    private static final Map<Object, Boolean> cancelled = Collections.synchronizedMap(new WeakHashMap<Object, Boolean>());

    /**
     * The call last made for each callback.
     */
    private static final Map<Object, Call> calls = Collections.synchronizedMap(new WeakHashMap<Object, Call>());

    /**
     * Only the application context is kept, so the singleton does not hold on to an activity.
     */
    private final Context context;

    private final Gson gson = new Gson();

    private HttpRequestHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HttpRequestHelper getInstance(Context context) {
        // Only the first caller's context is used; contexts passed later are ignored once the
        // instance exists.
        if (instance == null) {
            synchronized (HttpRequestHelper.class) {
                if (instance == null) {
                    instance = new HttpRequestHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * With useCache, the reply last stored for the same request is delivered first, then the
     * server's reply.
     */
    public <T extends HttpResponse> Observable<T> request(final RequestParam param, final Class<T> responseClass,
                                                       final HttpCallback<T> callback, final boolean useCache) {
        // Everything in call runs on each subscription, so subscribing twice sends the request
        // twice.
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                if (callback != null) {
                    // A new request for a callback clears any earlier cancel, so this request's
                    // results reach it.
                    cancelled.remove(callback);
                }
                HttpRequest request = RequestBuilders.build(param);
                // The key is the URL followed by the JSON of the cache-key params, or of all
                // params when none are given. Example: URL u with params name=a gives the key
                // u{"name":"a"}.
                String cacheKey = request.getUrl() + gson.toJson(request.getCacheKeyParams() != null
                        ? request.getCacheKeyParams() : request.getParams());
                if (useCache) {
                    String cached = readCache(cacheKey);
                    if (cached != null) {
                        // The cached reply is emitted before the network call starts, so with
                        // useCache a subscriber may see two onNext values.
                        subscriber.onNext(parse(cached, responseClass));
                    }
                }
                String body = null;
                T response;
                Call call = newCall(request);
                if (callback != null) {
                    // The call is recorded before it runs, so cancel can reach it while execute is
                    // blocking.
                    calls.put(callback, call);
                }
                try {
                    // execute blocks this io thread; a non-2xx status or a network error becomes a
                    // failure response with code -1 rather than an Observable error.
                    body = execute(call);
                    response = parse(body, responseClass);
                } catch (Exception e) {
                    response = failure(responseClass, e);
                }
                // A cancelled call ends the stream without a result, even when a reply had already
                // arrived.
                if (call.isCanceled()) {
                    subscriber.onCompleted();
                    return;
                }
                // Only successful replies are cached; success can be true only after parse read a
                // body, so body is not null here.
                if (useCache && response.success) {
                    writeCache(cacheKey, body);
                }
                subscriber.onNext(response);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).lift(new Observable.Operator<T, T>() {
            @Override
            public Subscriber<? super T> call(final Subscriber<? super T> child) {
                // The wrapping subscriber passes every event on unchanged and adds delivery to the
                // callback.
                return new Subscriber<T>(child) {
                    @Override
                    public void onNext(T response) {
                        // The callback hears the reply after the caller's own steps (saving the user ...).
                        child.onNext(response);
                        // The cancelled check runs on the main thread at delivery time, so a
                        // cancel made after the reply arrived but before delivery still suppresses
                        // it.
                        if (callback != null && !cancelled.containsKey(callback)) {
                            callback.deliver(response);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        child.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        child.onError(e);
                    }
                };
            }
        });
    }

    private Call newCall(HttpRequest request) {
        // Every request is a POST, with either a multipart body or a JSON body.
        Request.Builder builder = new Request.Builder().url(request.getUrl());
        if (request.getReqType() == HttpRequest.TYPE_MULTIPART) {
            MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> param : request.getParams().entrySet()) {
                // A param named file is read as a local path and sent as a file part named file;
                // every other value is sent as its string form.
                if (param.getKey().equals("file")) {
                    File file = new File(String.valueOf(param.getValue()));
                    form.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
                } else {
                    form.addFormDataPart(param.getKey(), String.valueOf(param.getValue()));
                }
            }
            builder.post(form.build());
        } else {
            builder.post(RequestBody.create(JSON, gson.toJson(request.getParams())));
        }
        return HttpClientHolder.okHttpClient.newCall(builder.build());
    }

    private static String execute(Call call) throws IOException {
        Response response = call.execute();
        try {
            if (!response.isSuccessful()) {
                // A non-2xx status is turned into an IOException, so callers treat it like a
                // network failure.
                throw new IOException("HTTP " + response.code());
            }
            return response.body().string();
        } finally {
            // The response is closed after the body is read, on both the success and the error
            // path.
            response.close();
        }
    }

    private static <T extends HttpResponse> T parse(String body, Class<T> responseClass) {
        T response = newResponse(responseClass);
        try {
            // parseResponse decides success from the JSON; any exception, including invalid JSON,
            // yields a failure response instead.
            response.success = response.parseResponse(new JSONObject(body));
        } catch (Exception e) {
            return failure(responseClass, e);
        }
        // onResponse receives the raw body only when parsing did not throw.
        response.onResponse(body);
        return response;
    }

    /**
     * A request that got no readable reply: code -1.
     */
    private static <T extends HttpResponse> T failure(Class<T> responseClass, Exception e) {
        T response = newResponse(responseClass);
        response.success = false;
        response.code = -1;
        // A subclass message for code -1 takes precedence over the exception text; String.valueOf
        // turns a null exception message into the text null.
        String message = response.getErrorMessage(-1);
        response.desc = message != null ? message : String.valueOf(e.getMessage());
        return response;
    }

    private static <T extends HttpResponse> T newResponse(Class<T> responseClass) {
        try {
            // The response class needs an accessible no-argument constructor; otherwise this
            // throws IllegalArgumentException.
            return responseClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private String readCache(String key) {
        try {
            // The cache key is the entity's id, so each request has at most one stored reply.
            NetWorkRsultEntity entity = cacheDao().queryForId(key);
            return entity == null ? null : entity.resultJsonStr;
        } catch (Exception e) {
            // Any database error counts as no cached reply.
            return null;
        }
    }

    private void writeCache(String key, String body) {
        NetWorkRsultEntity entity = new NetWorkRsultEntity();
        entity.url = key;
        entity.resultJsonStr = body;
        try {
            // createOrUpdate replaces the reply stored earlier under the same key; a failed write
            // is ignored.
            cacheDao().createOrUpdate(entity);
        } catch (Exception ignored) {
        }
    }

    private Dao<NetWorkRsultEntity, String> cacheDao() throws java.sql.SQLException {
        return DatabaseHelper.getInstance(context).getDao(NetWorkRsultEntity.class);
    }

    /**
     * Fetches url into the file at path; progress and the end are reported on the main thread.
     */
    public void download(String url, final String path, final DownloadProgressListener listener) {
        // enqueue runs the call on OkHttp's own threads; every listener call is posted to the main
        // thread.
        HttpClientHolder.okHttpClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                ThreadUtils.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure(call, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length, and that value is
                    // passed on as the total.
                    final long total = response.body().contentLength();
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(path);
                    byte[] buffer = new byte[8192];
                    long read = 0;
                    int n;
                    try {
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            read += n;
                            final long current = read;
                            // One progress post per read of up to 8192 bytes. Example: a
                            // 20000-byte body read in full buffers reports 8192, 16384, then
                            // 20000.
                            ThreadUtils.postToMain(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onProgress(current, total, false);
                                }
                            });
                        }
                    } finally {
                        // The file stream and the response are closed even when reading fails;
                        // closing the response also closes its body stream.
                        out.close();
                        response.close();
                    }
                    final long size = read;
                    ThreadUtils.postToMain(new Runnable() {
                        @Override
                        public void run() {
                            // The final report gives the byte count as both current and total with
                            // done set, even when the length was unknown.
                            listener.onProgress(size, size, true);
                        }
                    });
                } catch (IOException e) {
                    // A bad status or an I/O error takes the failure path, so the listener gets
                    // onFailure on the main thread.
                    onFailure(call, e);
                }
            }
        });
    }

    /**
     * The callbacks given get no results of the requests made so far, whose calls end.
     */
    public static void cancel(Object... callbacks) {
        for (Object callback : callbacks) {
            if (callback == null) {
                continue;
            }
            // The flag stays until the callback makes a new request or is attached again; the keys
            // are weak, so a collected callback drops out by itself.
            cancelled.put(callback, Boolean.TRUE);
            // The call is removed from the map, and cancelling it makes that request's subscriber
            // complete without a result.
            Call call = calls.remove(callback);
            if (call != null) {
                call.cancel();
            }
        }
    }

    /**
     * Callbacks cancelled before get the results still in flight again.
     */
    public static void attachCallbacks(Object... callbacks) {
        for (Object callback : callbacks) {
            // Only the flag is cleared; calls that were already cancelled stay cancelled.
            cancelled.remove(callback);
        }
    }

    public void cancelAll() {
        // Cancels every queued and running call of the shared client, downloads included, but sets
        // no cancelled flags; requests cut off this way complete without a result.
        HttpClientHolder.okHttpClient.dispatcher().cancelAll();
    }
}
