/*
 * Static helpers for dialogs built with AlertDialogWrapper, for clearing caches and files, for
 * reading the status bar height, and for logout. clearAllData returns a cold Observable: its Glide
 * disk-cache clear, request cancel and WebView cache delete run on the io scheduler only after
 * someone subscribes. logout chains its session teardown onto that same emission, so the teardown
 * runs after the clean-up, on the same thread.
 */
package com.common.utils;

import com.mivator.service.util.Logger;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.mivator.login.helper.LoginKickHelper;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.main_message.DB.DatabaseHelper;
import com.mivator.main_message.recentcontact.RecentContactCache;
import com.mivator.xgpush.XGPushHelper;

import rx.Observable;
import rx.functions.Action1;

import java.io.File;
import java.lang.reflect.Field;

import main.mmwork.com.mmworklib.scheduler.SchedulerProvider;
import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * 系统工具类
 */
public class SystemUtils {

    public static void showDialog(final Context context, String content, final DialogInterface.OnClickListener listener) {
        // Passes null for both button texts, so the popup_gender_select_cancel and common_ok
        // strings are used.
        showThreeButtonDialog(context, content, null, null, listener);
    }

    /**
     * Has only a positive button that runs listener; there is no negative button.
     */
    public static void showTwoButtonDialog(final Context context, String content, String tips, final DialogInterface.OnClickListener listener) {
        new AlertDialogWrapper.Builder(context)
                .setTitle(content)
                .setMessage(tips)
                .setPositiveButton(android.R.string.yes, listener)
                .show();
    }

    public static void showThreeButtonDialog(final Context context, String content, String cancle, String confrim, final DialogInterface.OnClickListener listener) {

        // TextUtils.isEmpty covers both null and "", and either one falls back to the resource
        // string.
        if (TextUtils.isEmpty(cancle)) {
            cancle = context.getResources().getString(R.string.popup_gender_select_cancel);
        }
        if (TextUtils.isEmpty(confrim)) {
            confrim = context.getResources().getString(R.string.common_ok);
        }
        new AlertDialogWrapper.Builder(context)
                .setMessage(content)
                .setNegativeButton(cancle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The negative button only dismisses; listener is attached only to the
                        // positive button.
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(confrim, listener)
                .show();
    }

    public static void showFourButtonDialog(final Context context, String content, String tips, String cancle, String confrim, final DialogInterface.OnClickListener listener) {

        if (TextUtils.isEmpty(cancle)) {
            cancle = context.getResources().getString(R.string.popup_gender_select_cancel);
        }
        if (TextUtils.isEmpty(confrim)) {
            confrim = context.getResources().getString(R.string.common_ok);
        }
        new AlertDialogWrapper.Builder(context)
                .setTitle(content)
                .setMessage(tips)
                .setNegativeButton(cancle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(confrim, listener)
                .show();
    }

    /**
     * A single button whose only action is to dismiss.
     */
    public static void showMessageDialog(final Context context, String content) {
        new AlertDialogWrapper.Builder(context)
                .setMessage(content)
                .setPositiveButton(R.string.reward_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 显示超时弹出框
     */
    public static void showTimeoutDialog(final Context mContext, final DialogInterface.OnClickListener listener) {
        // The OK button runs listener; there is no cancel button.
        new AlertDialogWrapper.Builder(mContext)
                .setMessage(mContext.getResources().getString(R.string.search_time_out_tip))
                .setPositiveButton(mContext.getResources().getString(R.string.common_ok), listener)
                .show();
    }

    public static void showDialogSafely(Context context, String message, String title, DialogInterface.OnClickListener onClickListener) {
        // A null Context shows nothing and throws nothing.
        if (context != null) {
            try {
                createConfirmDialog(context, message, title, onClickListener).show();
            } catch (MaterialDialog.DialogException throwable) {
                // Only MaterialDialog.DialogException from show() is caught and logged; any other
                // exception still reaches the caller.
                Log.e("SystemUtils", "showDialog: " + throwable);
            }
        }
    }

    public static AlertDialogWrapper.Builder createConfirmDialog(Context context, String message, String title, DialogInterface.OnClickListener onClickListener) {
        // The message argument becomes the dialog title and the title argument becomes its body
        // text. Cancel only dismisses; OK runs onClickListener.
        return new AlertDialogWrapper.Builder(context).setTitle(message).setMessage(title).setNegativeButton(R.string.popup_gender_select_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton(R.string.common_ok, onClickListener);
    }

    /**
     * 创建AlertDialog，手动show
     *
     * @param activity 前者
     * @return 返回AlertDialog(.Builder.show();)
     */
    public static AlertDialogWrapper.Builder createAlertDialog(Activity activity, String content, DialogInterface.OnClickListener listener) {
        // Returned without being shown, so the caller must call show(). listener is attached to
        // the "知道了" negative button.
        return new AlertDialogWrapper.Builder(activity).setMessage(content).setNegativeButton("知道了", listener);
    }

    public static void showConfirmDialog(Activity activity, String message, String title, DialogInterface.OnClickListener onClickListener) {
        AlertDialogWrapper.Builder builder = createConfirmDialog(activity, message, title, onClickListener);
        // setCancelable(false) means Back and taps outside do not dismiss; only the buttons close
        // it.
        builder.setCancelable(false).show();
    }

    /**
     * 释放 glide ImageLoader、httpRequest 图片缓存，http请求，webview缓存
     */
    public static Observable clearAllData() {
        // A single emission; the work runs only once subscribed, on the io scheduler.
        return Observable.just("")
                .subscribeOn(SchedulerProvider.io())
                .doOnNext(new Action1() {
                    @Override
                    public void call(Object o) {
                        // Glide's clearDiskCache must run off the main thread, which the io
                        // scheduler ensures.
                        Glide.get(ThreadUtils.getAppContext()).clearDiskCache();
                        HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).cancelAll();
                        clearWebViewCache(ThreadUtils.getAppContext());
                    }
                });
    }

    /**
     * 清除WebView缓存
     */
    public static void clearWebViewCache(Context context) {
        //清理Webview缓存数据库
        context.deleteDatabase("webview.db");
        // deleteDatabase just returns false when a database is absent, so missing files cause no
        // error.
        context.deleteDatabase("webviewCache.db");

        // The WebView cache directory is "webviewCache" under the app's cache directory.
        File webviewCacheDir = new File(context.getCacheDir().getAbsolutePath() + "/webviewCache");
        Logger.d("SystemUtils", "webviewCacheDir path=" + webviewCacheDir.getAbsolutePath());

        //删除webview 缓存目录
        if (webviewCacheDir.exists()) {
            deleteRecursively(webviewCacheDir);
        }

    }

    /**
     * 递归删除 文件/文件夹
     */
    public static void deleteRecursively(File fileOrDirectory) {
        // A path that does not exist is only logged.
        if (fileOrDirectory.exists()) {
            if (fileOrDirectory.isFile()) {
                boolean result = fileOrDirectory.delete();
            } else if (fileOrDirectory.isDirectory()) {
                // Children are deleted first, because File.delete fails on a non-empty directory.
                // If listFiles returns null, the children are skipped and the later delete of the
                // directory fails.
                File[] child = fileOrDirectory.listFiles();
                if (child != null && child.length > 0) {
                    for (int i = 0; i < child.length; i++) {
                        deleteRecursively(child[i]);
                    }
                }
            }
            // Delete results are discarded, so any failure is silent.
            boolean result = fileOrDirectory.delete();
        } else {
            Logger.d("SystemUtils", "delete file no exists " + fileOrDirectory.getAbsolutePath());
        }
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context mContext) {
        Class<?> c = null;
        Object obj = null;
        Object temObj = null;
        Field field = null;
        // sbar is returned as-is if any step below throws, so the fallback is 38.
        int x = 0, sbar = 38;//默认为38
        try {
            // Uses reflection to read the resource id of the internal status_bar_height dimension.
            // getDimensionPixelSize then resolves that id to pixels for this device.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            temObj = field.get(obj);
            // The field holds an int id; toString and parseInt unbox it into x.
            x = Integer.parseInt(temObj.toString());
            sbar = mContext.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return sbar;
    }

    /**
     * 清空数据库，退出登录，推送解绑
     */
    public static Observable logout() {
        // Adds the session teardown after clearAllData's step on the same emission.
        return clearAllData().doOnNext(new Action1() {
            @Override
            public void call(Object o) {

                BugtagsWrapper.clearUser();
                XGPushHelper.getInstance().unregister();
                // The user id is read before LoginRepository.logout() runs. The database is
                // cleared only for a non-empty id, while releaseHelper runs either way.
                String userId = LoginRepository.getInstance().getUserId();
                if (!TextUtils.isEmpty(userId)) {
                    DatabaseHelper.getInstance(userId).clearData();
                }
                DatabaseHelper.releaseHelper();
                LoginRepository.getInstance().logout();
                LoginKickHelper.getInstance().reset();
                RecentContactCache.clear();
            }
        });
    }
}
