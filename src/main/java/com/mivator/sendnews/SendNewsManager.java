/*
 * Coordinates publishing as a singleton. uploadImages posts each selected image that is not yet
 * uploaded, one at a time with the blocking postMultipart on an io thread, then parses the reply
 * into an ImageItem carrying the server id and path. That item is appended to the view model's
 * selectedVideos list, which serves as the record of finished image uploads and is checked against
 * images.size() - 1. requestString and uploadVideo wrap one multipart upload in an Observable that
 * delivers the raw reply on the main thread.
 */
package com.mivator.sendnews;

import android.databinding.ObservableArrayList;
import android.text.TextUtils;
import android.util.Log;

import com.mivator.service.util.Logger;
import com.common.utils.ToastUtil;
import com.mivator.login.repository.LoginRepository;
import com.mivator.media.cache.model.ImageItem;
import com.mivator.sendnews.param.ImageParam;
import com.mivator.sendnews.network.upload.progress.UploadProgressListener;
import com.mivator.sendnews.param.ReqSendNewsParam;
import com.mivator.sendnews.param.VideoParam;
import main.mmwork.com.mmworklib.http.progress.ProgressListener;
import com.mivator.sendnews.response.DynamicResponse;
import com.mivator.sendnews.viewmodel.PublishViewModel;

import rx.Observable;
import rx.Subscriber;

import main.mmwork.com.mmworklib.http.builder.HttpRequest;
import main.mmwork.com.mmworklib.http.builder.RequestBuilders;
import main.mmwork.com.mmworklib.http.builder.RequestParam;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.scheduler.SchedulerProvider;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendNewsManager {

    private volatile static SendNewsManager instance;

    public static final String TAG = SendNewsManager.class.getSimpleName();

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static SendNewsManager getInstance() {
        if (instance == null) {
            synchronized (SendNewsManager.class) {
                if (instance == null) {
                    instance = new SendNewsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Expects a JSON reply whose "data" array holds an object with "path" and "id" first. An empty
     * array or a missing key throws JSONException, which is printed, and nothing is added. Tag and
     * cover flag are copied from the local item.
     */
    private void handleUploadResponse(final PublishViewModel viewModel, final ImageItem imageItem, final String responseString) {
        Log.d("robin", "upload dongtai response:" + responseString.toString());

        try {
            JSONObject  body = new JSONObject(responseString);
            JSONArray arr = body.getJSONArray("data");
            JSONObject obj = (JSONObject) arr.get(0);
            String path = obj.getString("path");
            String id = obj.getString("id");
            ImageItem item = new ImageItem();
            item.setImageId(id);
            item.setImagePath(path);
            item.setTag(imageItem.getTag());
            item.setCorver(imageItem.isCorver);
            Logger.d(TAG,"上传成功的图片地址：" + path);
            // Items are de-duplicated by id, so a repeated reply adds nothing.
            if (!isImageInList(item, viewModel.selectedVideos)) {
                viewModel.selectedVideos.add(item);
                Logger.d(TAG, "已经上传成功:" + viewModel.selectedVideos.size() + "/" + (viewModel.images.size() - 1));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Matching is by image id only; a null id on item throws NullPointerException.
     */
    private boolean isImageInList(ImageItem item, ObservableArrayList<ImageItem> imageItems) {
        if (imageItems == null || item == null) {
            return false;
        }
        for (ImageItem imageItem : imageItems) {
            if (item.getImageId().equals(imageItem.getImageId())) {
                return true;
            }
        }
        return false;
    }

    public Observable<PublishViewModel> uploadImages(final PublishViewModel viewModel) {
        return Observable.create(new Observable.OnSubscribe<PublishViewModel>() {
            @Override
            public void call(Subscriber<? super PublishViewModel> subscriber) {

                // Images whose id already appears in selectedVideos are skipped, so a repeated run
                // uploads only the rest.
                for (ImageItem item : viewModel.selectedImages) {
                    if (!isImageInList(item, viewModel.selectedVideos)) {
                        ImageParam param = new ImageParam();
                        param.id = item.getImageId();
                        param.uid = LoginRepository.getInstance().getUserId();
                        param.file = item.getUploadThumbnailPath();
                        HttpRequest request = RequestBuilders.build(param);
                        // The upload runs with no progress listener; a null or empty reply skips
                        // parsing without any error signal.
                        String post = SendNewsApi.postMultipart(request, null);
                        if (!TextUtils.isEmpty(post)) {
                            handleUploadResponse(viewModel, item, post);
                        }
                    }

                    // The check runs after each image. For example, with 4 entries in images the
                    // target is 3, and the toast appears as soon as 3 uploads are recorded.
                    if (viewModel.selectedVideos.size() == viewModel.images.size() - 1) {
                        ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), "图片上传完成");
                        Logger.d(TAG, "上传完成");
                    } else {
                        Logger.d(TAG, "需要上传" + (viewModel.images.size() - 1) + "张照片，" + "已上传" + viewModel.selectedVideos.size() + "张");
                    }
                }

                // Emits the same view model once, after every image has been tried, whether or not
                // each upload succeeded.
                subscriber.onNext(viewModel);
            }
        }).subscribeOn(SchedulerProvider.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * This call is always made with isAsync set to false.
     */
    public Observable<DynamicResponse> sendNews(ReqSendNewsParam params, HttpCallback<DynamicResponse> callback) {
        return SendNewsApi.sendNews(params, false, callback);
    }

    /**
     * The request is built at call time, but nothing is posted until subscription; each
     * subscription posts again. A failed post emits null instead of an error.
     */
    public Observable<String> requestString(RequestParam requestParam, final ProgressListener listener) {
        final HttpRequest request = RequestBuilders.build(requestParam);
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String result =  SendNewsApi.postMultipart(request, listener);
                subscriber.onNext(result);
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Uploads the video and reports its progress to the listener on the main thread; once the
     * whole file is written, onFinish comes after the server's answer.
     */
    public Observable<String> uploadVideo(VideoParam param, final UploadProgressListener listener) {
        // One-element and two-element arrays act as mutable holders the anonymous classes can
        // write; they are read and written only inside runnables posted to the main thread.
        final long[] sent = new long[2];
        final boolean[] written = new boolean[1];
        return requestString(param, new ProgressListener() {
            // onStart fires once, just before the first onProgress, and only on the main thread.
            private boolean started;

            @Override
            public void onProgress(final long progress, final long total, final boolean done) {
                ThreadUtils.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        if (!started) {
                            started = true;
                            listener.onStart(progress, total, done);
                        }
                        listener.onProgress(progress, total, done);
                        sent[0] = progress;
                        sent[1] = total;
                        // The last counts are kept so that onFinish can repeat them.
                        written[0] = done;
                    }
                });
            }
        }).doOnNext(new rx.functions.Action1<String>() {
            @Override
            public void call(String response) {
                // Posted behind the progress already queued, which the answer may overtake.
                ThreadUtils.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        // onFinish reuses the last recorded counts, for example 5000 of 5000
                        // bytes, and nothing from the reply itself, which may be null after a
                        // failed post.
                        if (written[0]) {
                            listener.onFinish(sent[0], sent[1], true);
                        }
                    }
                });
            }
        });
    }
}
