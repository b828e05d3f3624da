/*
 * Base for upload progress callbacks: subclasses must implement onProgress, while onStart and
 * onFinish do nothing unless overridden.
 */
package com.mivator.sendnews.network.upload.progress;

/**
 * 上传进度(在主线程回调): onStart 在第一块数据写出时, onFinish 在服务器答复时
 */
public abstract class UploadProgressListener {

    public abstract void onProgress(long currentBytes, long totalBytes, boolean done);

    public void onStart(long currentBytes, long totalBytes, boolean done) {
    }

    public void onFinish(long currentBytes, long totalBytes, boolean done) {
    }
}
