/*
 * Finds playable videos through the MediaStore content provider, groups them by bucket id, and
 * shows a thumbnail for each video in an ImageView. getHelper must run first with a non-null
 * Context, because every query uses the static ContentResolver it stores. getVideo first maps
 * video ids to thumbnail file paths, then walks the video table and fills both the flat list and
 * the per-bucket map, which the two public getters reuse once loaded. setVideoThumbnail prefers a
 * stored thumbnail file, then the bitmap cache, then a background extraction whose result is
 * applied only if the view still shows that video.
 */
package com.mivator.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore.Video.Media;
import android.provider.MediaStore.Video.Thumbnails;
import android.text.TextUtils;
import android.widget.ImageView;

import com.mivator.image.BitmapCache;
import com.mivator.main.R;
import com.mivator.sendnews.entity.VideoItem;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A singleton that keeps its query results for the life of the process, so later getter calls
 * return the first non-empty load instead of querying again.
 */
public class VideoHelper {
	final static String TAG = VideoHelper.class.getSimpleName();
	private static VideoHelper instance = null;
	/**
	 * Set by init. It stays null until getHelper or init receives a non-null Context, and
	 * getVideo's query cannot run before then.
	 */
	private static ContentResolver cr;
	/**
	 * This list is static, so it outlives the instance fields. getVideoBucket fills it once from
	 * bucketMap and returns this same list on every later call.
	 */
	private static ArrayList<VideoBucket> videoBucketList = new ArrayList<>();
	/**
	 * Keyed by the MediaStore BUCKET_ID string. Each entry holds the bucket's name, its video
	 * items and their count.
	 */
	private HashMap<String, VideoBucket> bucketMap = new HashMap<String, VideoBucket>();
	private ArrayList<VideoItem> listVideo = new ArrayList<VideoItem>();
	/**
	 * Maps a video _ID string to that video's thumbnail file path. getThumbnailColumnData fills it
	 * before any video row is read.
	 */
	private HashMap<String, String> thumbnailList = new HashMap<String, String>();
	private static XyImageLoader imageLoader = XyImageLoader.getInstance();
	private static BitmapCache videoThumbCache = BitmapCache.getInstatnce();

	private VideoHelper() {}
	
	/**
	 * Calls init every time, so the stored ContentResolver follows the latest non-null Context. A
	 * null Context keeps the previous resolver.
	 */
	public static VideoHelper getHelper(Context context) {
		if (instance == null) {
			instance = new VideoHelper();
		}
		init(context);
		return instance;
	}

	public static void init(Context context) {
		if (context != null) {
			cr = context.getContentResolver();
		}
	}
	
    /**
     * 
     * @param videoOriginalPath 视频原始路径
     * @param width 希望获得的缩略图宽度
     * @param height 希望获得的缩略图高度
     * @param kind 縮略圖类型
     * @return 指定大小的视频缩略图
     */
	public static Bitmap getVideoThumbnail(String videoOriginalPath, int width, int height, int kind) {
        return getThumbnail(videoOriginalPath, width, height, kind);
    }
	
	/**
     * 获取视频缩略图，
     * 并使用ThumbnailUtils.extractThumbnail方法获取指定大小的bitmap
     * @param videoOriginalPath
     * @param width
     * @param height
     * @param kind
     * @return
     */
    private static Bitmap getThumbnail(String videoOriginalPath, int width, int height, int kind) {
        Bitmap bitmap = null;
        Bitmap compressedBitmap = null;
        //获取视频缩略图，kind为縮略圖类型
        bitmap = ThumbnailUtils.createVideoThumbnail(videoOriginalPath, kind);
        //压缩为指定大小的bitmap，传入的参数width和height是期望得到的图片的宽和高，而不是原始视频的宽高
        compressedBitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        // extractThumbnail center-crops and scales to exactly width by height, and
        // OPTIONS_RECYCLE_INPUT recycles the full-size frame. A null frame, for example from an
        // unreadable file, gives null.
        return compressedBitmap;
    }
    
	/**
	 * This must run on the main thread, because it changes the view and starts an AsyncTask. The
	 * R.id.iv_video_cover tag is the key that ties a view to the video it currently shows.
	 */
	public static void setVideoThumbnail(ImageView iv_video, VideoItem item) {
		
		// A MediaStore thumbnail file takes priority. The view tag records which file was already
		// loaded, so a rebound view does not reload it.
		if (!TextUtils.isEmpty(item.getThumbnailPath()) && new File(item.getThumbnailPath()).exists()) {
			// The tag holds the path of the thumbnail file currently shown; Glide keeps the plain tag.
			if (!item.getThumbnailPath().equals(iv_video.getTag(R.id.iv_video_cover))) {
				imageLoader.displayImageLocal(iv_video, item.getThumbnailPath(), false);
				iv_video.setTag(R.id.iv_video_cover, item.getThumbnailPath());
			} 
		} else {
			// The view is tagged with the video path before the lookup. A task started earlier for
			// another item can then see that the view now shows a different video and skip it.
			iv_video.setTag(R.id.iv_video_cover, item.getPath());
			if (videoThumbCache.getBitmap(item.getPath()) != null) {
				Bitmap thumbnail = videoThumbCache.getBitmap(item.getPath());
				if (thumbnail != null) {
					iv_video.setImageBitmap(thumbnail);
				} else {
					iv_video.setImageResource(R.drawable.default_portrait);
					item.setIvVideo(iv_video);
					new GetVideoThumbnailTask().execute(item);
				}
			} else {
				// The placeholder shows until extraction finishes. The view is stored on the item
				// so that the task's result can reach it.
				iv_video.setImageResource(R.drawable.default_portrait);
				item.setIvVideo(iv_video);
				new GetVideoThumbnailTask().execute(item);
			}
		}
	}
	
	/**
	 * doInBackground extracts and caches the thumbnail off the main thread. onPostExecute runs on
	 * the main thread and reads the bitmap back from the cache by the video path.
	 */
	static class GetVideoThumbnailTask extends AsyncTask<VideoItem, Void, VideoItem> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected VideoItem doInBackground(VideoItem... params) {
			VideoItem item = params[0];
			String path = item.getPath();
			// Produces a 100 by 100 pixel square from the MINI_KIND frame. It is cached under the
			// video file path, the same key that setVideoThumbnail checks.
			Bitmap bitmap = getVideoThumbnail(path, 100, 100, Thumbnails.MINI_KIND);
			// A failed extraction leaves the cache empty, so nothing is set afterwards.
			if (bitmap != null) {
				videoThumbCache.putBitmap(path, bitmap);
			}
			return item;
		}

		@Override
		protected void onPostExecute(VideoItem result) {
			ImageView ivVideo = result.getIvVideo();
			Bitmap bitmap = videoThumbCache.getBitmap(result.getPath());
			// The path-versus-tag check drops stale results. If the view was rebound to video B
			// while A was being extracted, the tag holds B's path, so A's bitmap is not shown,
			// though it stays cached.
			if (bitmap != null && result.getPath().equals(ivVideo.getTag(R.id.iv_video_cover))) {
				ivVideo.setImageBitmap(bitmap);
			}
		}
	};

    public ArrayList<VideoBucket> getVideoBucket() {
		// The bucket list is built only when it is empty. Since getAllVideo fills the same
		// bucketMap, a prior getAllVideo call means no second query here.
		if (videoBucketList == null || videoBucketList.size() <= 0) {
			long start = System.currentTimeMillis();
			if (bucketMap == null || bucketMap.size() <= 0) {
				getVideo();
			}
			long end = System.currentTimeMillis();
			Logger.d(TAG, "加载所有视频耗时：" + (end - start));
			
			long start1 = System.currentTimeMillis();
			// A HashMap is iterated here, so the buckets come out in no defined order.
			Set<Map.Entry<String, VideoBucket>> entries = bucketMap.entrySet();
			for (Iterator<Map.Entry<String, VideoBucket>> it = entries.iterator(); it.hasNext();) {
				Map.Entry<String, VideoBucket> entry = (Map.Entry<String, VideoBucket>) it.next();
				VideoBucket value = entry.getValue();
				videoBucketList.add(value);
			}
			long end1 = System.currentTimeMillis();
			Logger.d(TAG, "迭代取视频目录耗时：" + (end1 - start1));
		}
		return videoBucketList;
	}
	
	public ArrayList<VideoItem> getAllVideo() {
		if (listVideo == null || listVideo.size()  <= 0) {
			getVideo();
		}
		return listVideo;
	}
	
	/**
	 * Thumbnails are read first because each video row looks up its thumbnail path in
	 * thumbnailList.
	 */
	private void getVideo() {
		//获取视频缩略图
		getThumbnail();
		//获取视频
		String[] projection = {
				Media._ID,
				Media.BUCKET_ID,
				Media.DISPLAY_NAME,
				Media.BUCKET_DISPLAY_NAME,
				Media.DURATION,
				Media.SIZE,
				Media.DATA
		};
		// There is no selection or sort order, so every external video row is read in whatever
		// order the provider returns.
		Cursor c = cr.query(Media.EXTERNAL_CONTENT_URI, 
				projection, 
				null, 
				null, 
				null);
		
		//获取列数和行数
		int colCount = c.getColumnCount();
		int rowCount = c.getCount();
		
		if(c.moveToFirst()) {
			int idCol = c.getColumnIndexOrThrow(Media._ID);
			int bucketIdCol = c.getColumnIndexOrThrow(Media.BUCKET_ID);
			int nameCol = c.getColumnIndexOrThrow(Media.DISPLAY_NAME);
			int bucketNameCol = c.getColumnIndexOrThrow(Media.BUCKET_DISPLAY_NAME);
			int durationCol = c.getColumnIndexOrThrow(Media.DURATION);
			int sizeCol = c.getColumnIndexOrThrow(Media.SIZE);
			int dataCol = c.getColumnIndexOrThrow(Media.DATA);

			do {
				String id = c.getString(idCol);
				String bucketId = c.getString(bucketIdCol);
				String name = c.getString(nameCol);
				String bucketName = c.getString(bucketNameCol);
				long duration = c.getLong(durationCol);
				long size = c.getLong(sizeCol);
				String data = c.getString(dataCol);
				
				// A bucket is created only for a row that passes the file checks, so every bucket
				// in bucketMap has a count of at least one.
				VideoBucket bucket = bucketMap.get(bucketId);
				File videoPath = new File(data);
				// A row is left out of both the bucket and the flat list if its file no longer
				// exists on disk or FileUtils.isValidVideo rejects its size.
				if(videoPath.exists() && FileUtils.isValidVideo(size)) {
					if (bucket == null) {
						bucket = new VideoBucket();
						bucketMap.put(bucketId, bucket);
						bucket.videoList = new ArrayList<VideoItem>();
						bucket.bucketName = bucketName;
					}
					bucket.count++;
					// This is null when the thumbnails table had no row for this video.
					// setVideoThumbnail then falls back to the cache and background extraction.
					String thumbnailData = thumbnailList.get(id);
					VideoItem item = new VideoItem();
					item.setId(id);
					item.setBucketId(bucketId);
					item.setName(name);
					item.setBucketName(bucketName);
					item.setDuration(duration);
					item.setSize(size);
					item.setPath(data);
					item.setThumbnailPath(thumbnailData);
					bucket.videoList.add(item);
					// The duplicate test uses VideoItem's equals, so whether two rows count as the
					// same item depends on that class.
					if (!listVideo.contains(item)) {
						listVideo.add(item);
					}
					
					Logger.d(TAG, "videoName:" + name);
					Logger.d(TAG, "videoBucket:" + bucketName);
					Logger.d(TAG, "videoDuration:" + duration);
					Logger.d(TAG, "videoSize:" + size);
					Logger.d(TAG, "videoPath:" + data);
					Logger.d(TAG, "videoThumbnail:" + thumbnailData);
				}
			} while (c.moveToNext());
		}
		c.close();
	}
	
	/**
	 * 视频缩略图路径
	 */
	private void getThumbnail() {
		String[] projection = { Media._ID, Thumbnails.VIDEO_ID, Thumbnails.DATA};
		// Queries all external video thumbnails. The cursor is closed in getThumbnailColumnData.
		Cursor cursor = cr.query(Thumbnails.EXTERNAL_CONTENT_URI, projection, null, null, null); 
		getThumbnailColumnData(cursor);
	}
	
	/**
	 * 读取缩略图路径，按视频id保存
	 * @param cur
	 */
	private void getThumbnailColumnData(Cursor cur){  
	    if ( cur.moveToFirst() ) {  
	        int _id;  
	        int videoId;  
	        String thumbnailPath;  
	        int _idColumn = cur.getColumnIndex( Media._ID );  
	        int videoIdColumn = cur.getColumnIndex( Thumbnails.VIDEO_ID );  
	        int dataColumn = cur.getColumnIndex( Thumbnails.DATA );  
	        do {  
	            // Get the field values  
	            _id = cur.getInt( _idColumn );  
	            videoId = cur.getInt( videoIdColumn );  
	            thumbnailPath = cur.getString( dataColumn );  
	            // The int video id is turned into its decimal string, so 42 becomes "42", which
	            // matches the string _ID that getVideo reads. A later row with the same video id
	            // overwrites the earlier path.
	            thumbnailList.put("" + videoId, thumbnailPath);
	        } while ( cur.moveToNext() );  
	    }  
	    cur.close();
	}
}
