package com.mivator.sendnews;

import b.aa;
import b.ab;
import b.v;
import b.w;
import b.z;

import com.mivator.login.repository.LoginRepository;
import com.mivator.sendnews.param.ImageUpLoadParam;
import com.mivator.sendnews.param.ReqSendNewsParam;
import com.mivator.sendnews.progress.body.ProgressRequestBody;
import com.mivator.sendnews.progress.listener.ProgressListener;
import com.mivator.sendnews.response.DynamicResponse;
import com.mivator.sendnews.response.UploadImageResponse;

import d.c_2;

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
     * Three 30000 ms timeouts, so one stalled upload can block its worker thread for up to 30
     * seconds per phase.
     */
    private static final w client = new w.a_2()
            .a(30000L, TimeUnit.MILLISECONDS)
            .b(30000L, TimeUnit.MILLISECONDS)
            .c(30000L, TimeUnit.MILLISECONDS)
            .a();

    public static c_2<DynamicResponse> sendNews(ReqSendNewsParam params, boolean isAsync, HttpCallback<DynamicResponse> callback) {
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
                .send(params, DynamicResponse.class, callback, isAsync);
    }

    public static c_2<UploadImageResponse> uploadImage(String path, String id, HttpCallback<UploadImageResponse> callback) {
        ImageUpLoadParam params = new ImageUpLoadParam();
        params.file = path;
        params.uid = LoginRepository.getInstance().getUserId();
        params.id = id;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
                .send(params, UploadImageResponse.class, callback, false);
    }

    public static String postMultipart(HttpRequest request, ProgressListener listener) {
        v.a_2 multipartBuilder = new v.a_2().a(v.e);

        // Every parameter except "file" is cast to String, so a non-String value throws
        // ClassCastException; the "file" value is a local path sent as a file part named after the
        // file.
        for (Map.Entry<String, Object> param : request.getParams().entrySet()) {
            if (!param.getKey().equals("file")) {
                multipartBuilder.a(param.getKey(), (String) param.getValue());
            } else {
                File file = new File((String) param.getValue());
                multipartBuilder.a("file", file.getName(), aa.a(null, file));
            }
        }
        v multipartBody = multipartBuilder.a();
        z httpRequest = new z.a_2()
                .a(request.getUrl())
                .a("User-Agent", "OkHttp Headers.java")
                .a(ProgressRequestBody.wrap(multipartBody,listener))
                .a();

        try {
            ab response = client.a(httpRequest).a();
            // The response body is read whatever the HTTP status, so an error page comes back as
            // the result string.
            response.h();
            String result = response.f().f();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Null signals an I/O failure; callers check for an empty result before parsing.
        return null;
    }
}
