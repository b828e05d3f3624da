/*
 * Wraps the server calls of the news-posting feature. Posting a news item and uploading one image
 * go through the shared HttpRequestHelper. postMultipart builds and sends a multipart form request
 * itself on a static OkHttp client, and it blocks the calling thread until the reply arrives, so
 * SendNewsManager calls it from inside io-scheduled observables.
 */
package com.mivator.sendnews;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import com.mivator.login.repository.LoginRepository;
import com.mivator.sendnews.param.ImageUpLoadParam;
import com.mivator.sendnews.param.ReqSendNewsParam;
import main.mmwork.com.mmworklib.http.progress.ProgressBodyFactory;
import main.mmwork.com.mmworklib.http.progress.ProgressListener;
import com.mivator.sendnews.response.DynamicResponse;
import com.mivator.sendnews.response.UploadImageResponse;

import rx.Observable;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class SendNewsApi {
    private static final String TAG = SendNewsApi.class.getSimpleName();

    /**
     * One client is shared by every postMultipart call; connect, read and write each time out
     * after 30000 ms, i.e. 30 seconds.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30000L, TimeUnit.MILLISECONDS)
            .readTimeout(30000L, TimeUnit.MILLISECONDS)
            .writeTimeout(30000L, TimeUnit.MILLISECONDS)
            .build();

    public static Observable<DynamicResponse> sendNews(ReqSendNewsParam params, boolean isAsync, HttpCallback<DynamicResponse> callback) {
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
                .request(params, DynamicResponse.class, callback, isAsync);
    }

    /**
     * The user id comes from the logged-in user at call time, and isAsync is always false here,
     * while sendNews lets the caller choose it.
     */
    public static Observable<UploadImageResponse> uploadImage(String path, String id, HttpCallback<UploadImageResponse> callback) {
        ImageUpLoadParam params = new ImageUpLoadParam();
        params.file = path;
        params.uid = LoginRepository.getInstance().getUserId();
        params.id = id;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
                .request(params, UploadImageResponse.class, callback, false);
    }

    public static String postMultipart(HttpRequest request, ProgressListener listener) {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // The key "file" is read as a local path and sent as a file part named after the file;
        // every other value is cast to String, so a non-String parameter throws
        // ClassCastException.
        for (Map.Entry<String, Object> param : request.getParams().entrySet()) {
            if (!param.getKey().equals("file")) {
                multipartBuilder.addFormDataPart(param.getKey(), (String) param.getValue());
            } else {
                File file = new File((String) param.getValue());
                // No media type is given for the file part.
                multipartBuilder.addFormDataPart("file", file.getName(), RequestBody.create(null, file));
            }
        }
        MultipartBody multipartBody = multipartBuilder.build();
        // The multipart body is wrapped so the listener can follow the upload; uploadImages passes
        // null as the listener.
        Request httpRequest = new Request.Builder()
                .url(request.getUrl())
                .addHeader("User-Agent", "OkHttp Headers.java")
                .post(ProgressBodyFactory.create(multipartBody,listener))
                .build();

        try {
            // execute is synchronous and runs on the caller's thread.
            Response response = client.newCall(httpRequest).execute();
            response.isSuccessful();
            // The body text is returned for any status code.
            String result = response.body().string();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Null is returned only after an IOException; callers test the result with
        // TextUtils.isEmpty.
        return null;
    }
}
