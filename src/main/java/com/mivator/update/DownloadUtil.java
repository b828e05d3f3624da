/*
 * Downloads files in two ways. fetchFile streams a URL to the patch path through the HTTP helper
 * and only logs completion or failure. enqueueDownload hands a URL to the system DownloadManager,
 * and then installs the result when it finishes or opens it when its notification is tapped. The
 * static downloadManager and downloadId are shared between enqueueDownload and the two receivers,
 * so enqueueDownload must run before either receiver can act. Each new call overwrites downloadId,
 * so the receivers react only to the latest download.
 */
package com.mivator.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import okhttp3.Call;

import com.app.config.ChannelInfo;
import com.common.patch.PatchConfig;
import com.common.utils.ActivityIntentUtil;
import com.mivator.service.util.Logger;
import com.common.utils.StringUtil;
import com.mivator.main.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import main.mmwork.com.mmworklib.http.DownloadProgressListener;
import main.mmwork.com.mmworklib.http.HttpRequestHelper;

public class DownloadUtil {

    private static DownloadManager.Request request;
    static DownloadManager downloadManager;
    private static long downloadId;

    public static void fetchFile(Context context, String url) {
        // A url that StringUtil treats as empty returns here, with no request and no callbacks.
        if (StringUtil.isEmpty(url)) {
            return;
        }


        HttpRequestHelper.getInstance(context)
                .download(url, PatchConfig.PATCH_PATH, new DownloadProgressListener() {
                    @Override
                    public void onProgress(long current, long total, boolean done) {
                        // Only the final callback, where done is true, is logged; the intermediate
                        // current and total values are ignored.
                        if (done) {
                            Log.d("DownloadUtil", "update: done");
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d("DownloadUtil", "onFailure: ");
                    }
                });
    }

    public static void enqueueDownload(Context context, String url) {
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        request = new DownloadManager.Request(uri);

        // 设置何种网络状态下可以下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        //设置是否允许漫游状态下下载
        request.setAllowedOverRoaming(false);
        // The MIME type is looked up from the extension at the end of the url, so the result
        // depends on how the URL path ends.
        request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url)));
        request.setVisibleInDownloadsUi(true);
        // 设置通知的显示类型，下载进行时和完成后显示通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // 设置下载文件保存的路径
        File file  = new File(ChannelInfo.getDownloadPath());
        // The destination is a file: URI built from ChannelInfo.getDownloadPath(), so every
        // enqueued download is written to that same path.
        request.setDestinationUri(Uri.fromFile(file));
        request.allowScanningByMediaScanner();
        //通知栏文字
        request.setTitle(context.getString(R.string.common_downloading_app));
        //加入到队列，返回下载id
        downloadId = downloadManager.enqueue(request);

        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        IntentFilter filter2 = new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        // The receivers are registered on the application context rather than the caller, so they
        // stay registered after the calling activity is gone.
        Context appContext = context.getApplicationContext();
        try {
            // Unregistering first keeps repeated calls from stacking duplicate registrations. On
            // the first call nothing is registered yet, and the IllegalArgumentException that
            // follows is swallowed.
            appContext.unregisterReceiver(completeReceiver);
            appContext.unregisterReceiver(clickReceiver);
        } catch (IllegalArgumentException e) {
            // not registered yet
        }

        appContext.registerReceiver(completeReceiver, filter);
        appContext.registerReceiver(clickReceiver, filter2);
    }

    private static BroadcastReceiver completeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast whose id differs from the last enqueued id is ignored, as is one that
            // lacks the extra and so falls back to -1.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);

            if (downloadId == id) {
                Logger.d("DownloadUtil","下载完成");
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(id);
                Cursor c = downloadManager.query(query);
                // The APK is installed only when the row exists and its status is
                // STATUS_SUCCESSFUL; a failed download ends here without any action.
                if (c.moveToFirst() && c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                    String uriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    //下载完成直接安装
                    if (uriString != null) {
                        ActivityIntentUtil.installApk(context, Uri.parse(uriString));
                    }
                }
                // The cursor is closed whatever the status turned out to be.
                if (c != null) {
                    c.close();
                }
            }
        }
    };

    private static BroadcastReceiver clickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // One click broadcast can carry several download ids, and every id equal to downloadId
            // opens the downloaded file.
            long[] ids = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
            for (long id : ids) {
                if (id == downloadId) {
                    Logger.d("DownloadUtil","点击了下载项");
                    try {
                        //点击下载项
                        downloadManager.openDownloadedFile(id);
                    } catch (FileNotFoundException e) {
                        // A file that cannot be opened is only printed, and the click otherwise
                        // has no effect.
                        e.printStackTrace();
                    }
                }
            }
        }
    };
}
