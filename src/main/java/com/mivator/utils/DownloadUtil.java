/*
 * Starts a DownloadManager download of a URL into ConstCode.DISK_APP_DOWNLOAD_PATH. The manager,
 * request and latest download id are kept in static fields that two static receivers read.
 * downloadNewVersion and downloadApp differ only in the notification title, and both enqueue
 * before calling registerReceivers. On completion the first receiver queries the manager for that
 * id and, if the download succeeded, passes its local URI to ActivityIntentUtil.installApk. The
 * second receiver opens the file when its notification is clicked.
 */
package com.mivator.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.mivator.main.R;
import com.mivator.service.common.ConstCode;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.ActivityUtil;
import com.common.utils.ActivityIntentUtil;

import java.io.File;
import java.io.FileNotFoundException;

public class DownloadUtil {
	protected static final String TAG = null;
	/**
	 * Overwritten by each enqueue, so only the most recent download triggers install or open.
	 */
	private static long downloadId;
	private static DownloadManager.Request request;
	static DownloadManager downloadManager;

	private static BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Defaults to -1 when the extra is absent.
			long reference = intent.getLongExtra(
					DownloadManager.EXTRA_DOWNLOAD_ID, -1);
			if (downloadId == reference) {
				Logger.d(TAG, "下载完成");
				DownloadManager.Query myDownloadQuery = new DownloadManager.Query();
				myDownloadQuery.setFilterById(reference);
				Cursor myDownload = downloadManager.query(myDownloadQuery);
				// moveToFirst is false when no row matches. Only STATUS_SUCCESSFUL leads to
				// install.
				if (myDownload.moveToFirst()
						&& myDownload.getInt(myDownload.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
					int uriIndex = myDownload
							.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
					String downloadFileLocalUri = myDownload.getString(uriIndex);
					// The local URI is a file URI because the destination was set with
					// Uri.fromFile.
					Uri uri = Uri.parse(downloadFileLocalUri);
					ActivityIntentUtil.installApk(context, uri);
				}

			}
		}
	};
	private static BroadcastReceiver receiver2 = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			long[] ids = intent
					.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
			// One click broadcast may carry several ids. Only the one equal to downloadId is
			// opened.
			for (long id : ids) {
				if (id == downloadId) {
					Logger.d(TAG, "点击了下载项");
					try {
						downloadManager.openDownloadedFile(id);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
			}
		}
	};

	public static void downloadNewVersion(Context context, String url) {
		// 获取下载管理
		downloadManager = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);
		Uri uri = Uri.parse(url);
		request = new DownloadManager.Request(uri);
		// Either mobile or Wi-Fi may be used, and roaming is excluded on the next line.
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
		request.setAllowedOverRoaming(false);

		MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
		// The MIME type comes from the URL's extension. MimeTypeMap returns null for unknown
		// extensions.
		String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap
				.getFileExtensionFromUrl(url));
		request.setMimeType(mimeString);
		// 下载UI
		request.setVisibleInDownloadsUi(true);
		// 通知栏
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		// Takes everything after the last slash, including any query string. For example,
		// ".../app.apk" gives "app.apk". With no slash at all, lastIndexOf is -1 and the whole URL
		// is used.
		String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
		File file = new File(ConstCode.DISK_APP_DOWNLOAD_PATH + "/" + fileName);
		File parent = file.getParentFile();
		// Only the directory is created, so the manager can write the destination file itself.
		if(parent != null && !parent.exists()){ 
			parent.mkdirs();
		}
		request.setDestinationUri(Uri.fromFile(file));
		// 允许管理mediascanner 扫描
		request.allowScanningByMediaScanner();
		// 通知标题
		request.setTitle(context.getString(R.string.common_downloading_app));
		// 执行下载
		downloadId = downloadManager.enqueue(request);
		registerReceivers(context);
	}
	
	/**
	 * Same steps as downloadNewVersion, but the title is formatted with appName.
	 */
	public static void downloadApp(Context context, String url,String appName) {
		// 获取下载管理
		downloadManager = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);
		Uri uri = Uri.parse(url);
		request = new DownloadManager.Request(uri);
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
		request.setAllowedOverRoaming(false);

		MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
		String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap
				.getFileExtensionFromUrl(url));
		request.setMimeType(mimeString);
		// 下载UI
		request.setVisibleInDownloadsUi(true);
		// 通知栏
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
		File file = new File(ConstCode.DISK_APP_DOWNLOAD_PATH + "/" + fileName);
		// 只创建所在目录，目标文件本身由下载管理写入
		File parent = file.getParentFile();
		if(parent != null && !parent.exists()){ 
			parent.mkdirs();
		}
		request.setDestinationUri(Uri.fromFile(file));
		// 允许管理mediascanner 扫描
		request.allowScanningByMediaScanner();
		// 通知标题
		request.setTitle(context.getString(R.string.common_downloading_app_2, appName));
		// 执行下载
		downloadId = downloadManager.enqueue(request);
		registerReceivers(context);
	}

	/** The receivers listen on the application context, registered once whatever the number of downloads. */
	private static void registerReceivers(Context context) {
		IntentFilter filter = new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		IntentFilter filter2 = new IntentFilter(
				DownloadManager.ACTION_NOTIFICATION_CLICKED);
		// Registering on the application context keeps the receivers alive after the calling
		// activity ends.
		Context appContext = context.getApplicationContext();
		try {
			appContext.unregisterReceiver(receiver);
			appContext.unregisterReceiver(receiver2);
		} catch (IllegalArgumentException e) {
			// not registered yet
		}
		// Both receivers are registered again after the unregister attempt, so repeated downloads
		// reuse the same pair.
		appContext.registerReceiver(receiver, filter);
		appContext.registerReceiver(receiver2, filter2);
	}

}
