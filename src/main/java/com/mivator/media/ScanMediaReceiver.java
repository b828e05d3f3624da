/*
 * Listens for the media scanner's start and finish broadcasts to count images before and after a
 * scan. Each finish starts a background task that groups every image on external storage into
 * folders. The folder list is stored in a static field, an IMAGE_UPDATE_NOTIFY broadcast is sent,
 * and the listener is called. The counts and context live on the instance, so the before and after
 * counts only pair up when the same instance receives both broadcasts.
 */
package com.mivator.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.mivator.service.util.Logger;
import com.mivator.media.cache.model.ImageItem;
import com.mivator.media.cache.model.ImageSetModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanMediaReceiver extends BroadcastReceiver {
	/**
	 * Set at scan start. If this instance never saw a start, it stays 0 and the difference equals
	 * the whole count.
	 */
	private int countBefore;
	private int countAfter;
	/**
	 * countAfter minus countBefore: 120 images before and 123 after gives 3.
	 */
	private int countDifference;
	List<HashMap<String, String>> images = new ArrayList<HashMap<String, String>>();
	/**
	 * Shared by all three queries, though the count queries only use the row count.
	 */
	String[] projection = { MediaStore.Images.Media._ID,
			MediaStore.Images.Media.BUCKET_ID,
			MediaStore.Images.Media.PICASA_ID, MediaStore.Images.Media.DATA,
			MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.TITLE,
			MediaStore.Images.Media.SIZE,
			MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
			MediaStore.Images.Media.DATE_MODIFIED,MediaStore.Images.Media.ORIENTATION };
	// 排序
	String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " desc";
	/**
	 * Taken from the latest onReceive and used by ScanTask both for its query and to send the
	 * broadcast.
	 */
	private Context context;

	private ScanListener listener;

	/**
	 * Only the row count is used; the cursor is closed right after it is read.
	 */
	private void refreshCount(Context context) {
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null,
				null, sortOrder);
		countAfter = cursor.getCount();// SD卡当前的图片数量
		cursor.close();
		countDifference = countAfter - countBefore;
	}

	/**
	 * Groups images by BUCKET_ID into one ImageSetModel per folder. Rows come newest first, so
	 * each folder's images keep that order. Two images in folder A and one in folder B give a map
	 * with two entries, and A's position rises by two.
	 */
	public HashMap<String, ImageSetModel> queryImageBuckets(Context context) {
		HashMap<String, ImageSetModel> imageModelMap = new HashMap<String, ImageSetModel>();
		long startTime = System.currentTimeMillis();
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null,
				null, "date_modified desc");
		// With no rows the loop is skipped and an empty map is returned.
		if (!cursor.moveToFirst()) {
		} else {
			int _id;
			int bucketId;
			int picasaId;
			int image_path;
			int name;
			int title;
			int size;
			int bucketName;
			String _path;
			String _id_value;
			String bucketName_value;
			String bucketId_value;
			// -----orientation------
			int orientation;
			int orientation_value;

			// 获得后在cursor中的字段位置
			_id = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
			image_path = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			name = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
			title = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE);
			size = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
			bucketName = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
			bucketId = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
			picasaId = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.PICASA_ID);
			orientation = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION);
			
			cursor.getCount();
			do {
				_id_value = cursor.getString(_id);
				cursor.getString(name);
				_path = cursor.getString(image_path);
				cursor.getString(title);
				cursor.getString(size);
				bucketId_value = cursor.getString(bucketId);
				bucketName_value = cursor.getString(bucketName);
				cursor.getString(picasaId);
				orientation_value=cursor.getInt(orientation);
				// Only images with a nonzero orientation are logged.
				if(orientation_value!=0) Logger.d("ScanSdReceiver", _path+"翻转角度："+orientation_value);
					// 获取图片文件夹实体
					ImageSetModel imageSetModel = imageModelMap
							.get(bucketId_value);
					// The first image of a folder creates its model, named after the folder; later
					// images of that folder reuse it.
					if (imageSetModel == null) {
						imageSetModel = new ImageSetModel();
						imageModelMap.put(bucketId_value, imageSetModel);
						imageSetModel.images = new ArrayList<ImageItem>();
						imageSetModel.name = bucketName_value;
					}
					// Rises by one for each image, so it tracks how many images the folder has.
					imageSetModel.position = imageSetModel.position + 1;
					ImageItem imageItem = new ImageItem();
					imageItem.imageId = _id_value;
					imageItem.imagePath = _path;
					imageItem.orientation=orientation_value;
					imageSetModel.images.add(imageItem);

				 
			} while (cursor.moveToNext());

		}
		cursor.close();
		long endTime = System.currentTimeMillis();
		Logger.i("ScanSdReceiver", "use time: " + (endTime - startTime) + " ms");
		return imageModelMap;

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		String action = intent.getAction();
		// A scan is starting, so the current image count is recorded as the baseline.
		if (Intent.ACTION_MEDIA_SCANNER_STARTED.equals(action)) {
			// 打描开始 ,记录照片数量
			Cursor cursor = context.getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
					null, null, sortOrder);
			countBefore = cursor.getCount();// SD卡的图片数量
			cursor.close();
			System.out.println("count:" + countDifference);
		}else if (Intent.ACTION_MEDIA_SCANNER_FINISHED.equals(action)) {
			// Set again here, because the ScanTask started below reads it.
			this.context = context;
			// 扫描SDCARD结束后收到该广播
			refreshCount(context);// 刷新countAfter

			// 开始进行查询
			new ScanTask().execute();
			// The task above runs after every finished scan, whatever the difference; these
			// branches only log it. A difference of -2 takes the last branch.
			if (countDifference >= 1) {
				Logger.i("ScanSdReceiver", "增加前的数量：" + countDifference);

			} else if (countDifference == 0) {
				Logger.i("ScanSdReceiver", "共增加" + countDifference + "张照片");

			} else {
				Logger.i("ScanSdReceiver", "共减少" + countDifference + "张照片");

			}
		};

	}

	/**
	 * doInBackground runs the query off the main thread, and onPostExecute then stores and
	 * publishes the result on the main thread.
	 */
	class ScanTask extends AsyncTask<Void, Void, ArrayList<ImageSetModel>> {
		protected ArrayList<ImageSetModel> loadImages(Void... params) {
			HashMap<String,ImageSetModel> imagedata=queryImageBuckets(context);
			ArrayList<ImageSetModel> data=new ArrayList<ImageSetModel>();//存放图片文件夹
			// HashMap iteration order is unspecified, so the folder order is too.
			for (Map.Entry<String, ImageSetModel> entry : imagedata.entrySet()) 
			{
				data.add(entry.getValue());
			}
			return data;
		}

		protected void onImagesLoaded(ArrayList<ImageSetModel> data) {
			// Stored before the broadcast, so anyone who calls getBucketList on receiving
			// IMAGE_UPDATE_NOTIFY gets the new list.
			scannedImages = data;
			// 发出图片更新通知
			Intent intent = new Intent("IMAGE_UPDATE_NOTIFY");
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			context.sendBroadcast(intent);
			if (listener != null) {
				listener.onScanned(scannedImages);
			}
		}

		@Override
		protected ArrayList<ImageSetModel> doInBackground(Void... params) {
			return loadImages(params);
		}

		@Override
		protected void onPostExecute(ArrayList<ImageSetModel> data) {
			onImagesLoaded(data);
		}
	}

	/**
	 * Shared by every receiver instance; each completed scan replaces it.
	 */
	private static ArrayList<ImageSetModel> scannedImages;

	/**
	 * The picture folders of the last scan, or null before the first one ends.
	 */
	public static ArrayList<ImageSetModel> getBucketList() {
		return scannedImages;
	}

	/**
	 * Called on the main thread with the folder list after each scan that finishes while the
	 * listener field is set.
	 */
	public interface ScanListener {
		public abstract void onScanned(ArrayList<ImageSetModel> images);
	}
}
