/*
 * Saves a Bitmap as a JPEG named by timestamp in the channel temp directory, using
 * ImageFileSaver's Observable, and reports the outcome with a toast.
 */
package com.common.utils;

import android.graphics.Bitmap;

import com.common.utils.image.ImageFileSaver;
import com.app.config.ChannelInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class ImageSaveUtil {

    public static void saveBitmapToGallery(Bitmap bitmap) {


        // The name is milliseconds since the epoch, so two saves in the same millisecond get the
        // same name.
        String name = System.currentTimeMillis() + ".jpg";
        String directory = ChannelInfo.getTempDir();
        ImageFileSaver.ensureDirectory(directory);
        // subscribeOn(mainThread) starts the subscription, and any work ImageFileSaver does not
        // move to another scheduler, on the main thread.
        ImageFileSaver.save(ThreadUtils.getAppContext(), bitmap, directory, name)
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), "图片保存失败");
                    }
                })
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String name) {
                        // Shows whatever string the Observable emits, after the "保存到" prefix.
                        ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), "保存到" + name);
                    }
                }, new Action1<Throwable>() {
                    // An error action is still required here: in RxJava 1, subscribing without one
                    // turns an error into OnErrorNotImplementedException.
                    @Override
                    public void call(Throwable throwable) {
                        // The failure toast is already shown in doOnError.
                    }
                });


    }
}
