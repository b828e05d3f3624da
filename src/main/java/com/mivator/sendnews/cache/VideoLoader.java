/*
 * Scans the device's external media store for video files, keeps those that exist on disk and are
 * at most 30 MB, and groups them into albums keyed by bucket id while also building one flat list.
 * getInstance hands out one shared loader and refreshes its content resolver, which scanVideos and
 * scanThumbnails query; getVideos runs the scan lazily. Before the video query, thumbnail rows are
 * read into a map from video id to thumbnail file, so each item can carry its indexed thumbnail
 * path. The static thumbnail methods fill an ImageView from that file, from a shared bitmap cache
 * keyed by video path, or by decoding a frame on an IO thread and setting it back on the main
 * thread.
 */
package com.mivator.sendnews.cache;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.mivator.service.util.Logger;
import com.mivator.main.R;
import com.mivator.sendnews.entity.VideoAlbum;
import com.mivator.sendnews.entity.VideoItem;

import rx.Subscriber;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import main.mmwork.com.mmworklib.image.ImageLoader;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class VideoLoader {
    final static String TAG = VideoLoader.class.getSimpleName();
    private static ContentResolver resolver;
    private static VideoLoader instance;
    /**
     * Albums by bucket id, filled during scanVideos, which creates an album the first time a kept
     * video from that bucket appears.
     */
    private HashMap<String, VideoAlbum> albumsByBucket = new HashMap<String, VideoAlbum>();
    /**
     * Every kept video across all buckets; getVideos also treats an empty list as not yet scanned.
     */
    private ArrayList<VideoItem> videos = new ArrayList<VideoItem>();
    /**
     * Video id as a decimal string mapped to the thumbnail file path read by readThumbnails; the
     * string form matches the _ID string read in scanVideos, so video 42 is stored and looked up
     * as "42".
     */
    private HashMap<String, String> thumbnailPaths = new HashMap<String, String>();
    private static ArrayList<VideoAlbum> albums = new ArrayList<VideoAlbum>();
    /**
     * Shared bitmap cache whose entries are keyed by the video's file path, not its media store
     * id.
     */
    private static ImageCache thumbnailCache = ImageCache.getInstance();

    private VideoLoader() {
    }

    // 缩略图
    final static int THUMBNAIL_SIZE = 100;

    // 缩略图种类
    final static int THUMBNAIL_KIND = MediaStore.Video.Thumbnails.MINI_KIND;

    public static Bitmap createThumbnail(String path, int w, int h, int kind) {
        return extractThumbnail(path, w, h, kind);
    }

    /**
     * The same loader is returned on each call. A non-null context replaces the stored resolver
     * every time, and a null one keeps the previous resolver, so some call with a context must
     * come before getVideos.
     */
    public static VideoLoader getInstance(Context context) {
        if (instance == null) {
            instance = new VideoLoader();
        }
        setResolver(context);
        return instance;
    }

    /**
     * Work runs only once the returned observable is subscribed: the frame is decoded on an IO
     * thread and the item is then handed to the main thread. The item must already carry its
     * target view through setIvVideo, since the main-thread step reads it.
     */
    public static rx.Observable loadThumbnailAsync(final VideoItem item) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<VideoItem>() {
            @Override
            public void call(Subscriber<? super VideoItem> subscriber) {
                String id = item.getPath();
                Bitmap bitmap = VideoLoader.createThumbnail(id, THUMBNAIL_SIZE, THUMBNAIL_SIZE, THUMBNAIL_KIND);
                // A failed decode leaves the cache untouched, but the item is still emitted so the
                // main-thread step runs.
                if (bitmap != null) {
                    thumbnailCache.putBitmap(id, bitmap);
                }
                subscriber.onNext(item);
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(new rx.functions.Action1<VideoItem>() {
            @Override
            public void call(VideoItem item) {
                // This runs after the work-thread step finishes and uses the view last attached to
                // the item. A view recycled for another video since is tagged with that video, and
                // keeps its picture.
                if (item.getPath().equals(item.getIvVideo().getTag(R.id.iv_video_cover))) {
                    item.getIvVideo().setImageBitmap(thumbnailCache.getBitmap(item.getPath()));
                }
            }
        });
    }

    /**
     * Maps each video id to the path of its thumbnail file.
     */
    private void readThumbnails(Cursor cursor) {
        // An empty cursor leaves the map unchanged; if several rows name the same video id, put
        // keeps the last row read.
        if (cursor.moveToFirst()) {
            int idColIndex = cursor.getColumnIndex(MediaStore.Video.Thumbnails._ID);
            int vidColIndex = cursor.getColumnIndex(MediaStore.Video.Thumbnails.VIDEO_ID);
            int dataColIndex = cursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA);
            do {
                int id = cursor.getInt(idColIndex);
                int vid = cursor.getInt(vidColIndex);
                String data = cursor.getString(dataColIndex);
                thumbnailPaths.put("" + vid, data);
            } while (cursor.moveToNext());
        }
    }

    public static void loadThumbnail(final ImageView imageView, final VideoItem item) {
        showThumbnail(imageView, item);
    }

    /**
     * createVideoThumbnail decodes one frame of the given kind; extractThumbnail then scales and
     * center-crops it to w by h and recycles the full-size frame, so only the smaller bitmap is
     * returned.
     */
    private static Bitmap extractThumbnail(String uri, int w, int h, int kind) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(uri, kind);
        return ThumbnailUtils.extractThumbnail(bitmap, w, h, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    public static void setResolver(Context context) {
        if (context != null) {
            resolver = context.getContentResolver();
        }
    }

    public static void showThumbnail(ImageView imageView, VideoItem item) {
        // A thumbnail file indexed by the media store wins. After that comes an in-memory bitmap,
        // and only then is the frame decoded from the video. The tag names the video the view
        // shows now; Glide keeps the plain tag.
        imageView.setTag(R.id.iv_video_cover, item.getPath());
        // Both checks are needed: a media store row can point at a file that has since been
        // deleted, and then the cache or decode path is used instead.
        if (!TextUtils.isEmpty(item.thumbnailPath) && new File(item.thumbnailPath).exists()) {
            ImageLoader.loadImage(ThreadUtils.getAppContext(), imageView, item.thumbnailPath);
        } else if (thumbnailCache.getBitmap(item.getPath()) != null) {
            Bitmap bitmap = thumbnailCache.getBitmap(item.getPath());
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                // General thumbnail, takes times
                imageView.setImageResource(R.drawable.default_portrait);
                item.setIvVideo(imageView);
                loadThumbnailAsync(item).subscribe();
            }
        } else {
            // General thumbnail, takes times
            imageView.setImageResource(R.drawable.default_portrait);
            // The placeholder shows until the async step sets the decoded frame; the view is
            // stored on the item so that step knows where to put it.
            item.setIvVideo(imageView);
            loadThumbnailAsync(item).subscribe();
        }
    }

    @SuppressWarnings("WeakerAccess")
    private void scanVideos() {
        int bucketIdColumnIndex;
        int bucketNameColumnIndex;
        int nameColumnIndex;
        int durationColumnIndex;
        int sizeColumnIndex;
        int pathColumnIndex;
        long duration;
        String id, bucketId, name, bucketName;
        long size;
        String path;


        // Runs first so thumbnailPaths is filled before each video looks up its thumbnail by id.
        scanThumbnails();
        String[] projection = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATA
        };
        // No selection or sort order is given, so every external video row is returned in the
        // provider's default order.
        Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            String videoId = "";

            // getColumnIndexOrThrow throws IllegalArgumentException if a projected column is
            // absent, ending the scan before any row is read.
            int idColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
            bucketIdColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID);
            nameColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
            bucketNameColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
            durationColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
            sizeColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
            pathColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);

            do {
                videoId = cursor.getString(idColumnIndex);
                id = videoId;
                bucketId = cursor.getString(bucketIdColumnIndex);
                name = cursor.getString(nameColumnIndex);
                bucketName = cursor.getString(bucketNameColumnIndex);
                duration = cursor.getLong(durationColumnIndex);
                size = cursor.getLong(sizeColumnIndex);
                path = cursor.getString(pathColumnIndex);

                VideoAlbum album = albumsByBucket.get(bucketId);

                File video = new File(path);
                // Rows whose file no longer exists, or which are over the size limit, are skipped
                // entirely and never create an album or an item.
                boolean existsVideo = video.exists();

                // The size limit is only checked for existing files
                boolean isVideoValid = existsVideo && isWithinSizeLimit(size);

                if (existsVideo && isVideoValid) {
                    if (album == null) {
                        album = new VideoAlbum();
                        albumsByBucket.put(bucketId, album);
                        album.videos = new ArrayList<VideoItem>();
                        album.bucketName = bucketName;
                    }
                    // Incremented once for each video added to this album.
                    album.selectedIndex++;

                    // 获取缩略图
                    String thumbnailPath = thumbnailPaths.get(id);

                    VideoItem item = new VideoItem();
                    item.setId(id);
                    item.setBucketId(bucketId);
                    item.setName(name);
                    item.setBucketName(bucketName);
                    item.setDuration(duration);
                    item.setSize(size);
                    item.setPath(path);
                    // 缩略图路径，可能为空
                    item.setThumbnailPath(thumbnailPath);

                    if (TextUtils.isEmpty(thumbnailPath)) {
                    }

                    album.videos.add(item);

                    if (!videos.contains(item)) {
                        videos.add(item);
                    }

                    Logger.d(TAG, "videoName:" + name);
                    Logger.d(TAG, "videoBucket:" + bucketName);
                    Logger.d(TAG, "videoDuration:" + duration);
                    Logger.d(TAG, "videoSize:" + size);
                    Logger.d(TAG, "videoPath:" + path);
                    Logger.d(TAG, "videoThumbnail:" + thumbnailPath);
                }
            } while (cursor.moveToNext());
        }
        // The cursor is closed whether or not any row was read; a failure to close is printed and
        // not rethrown.
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressWarnings("WeakerAccess")
    private void scanThumbnails() {
        Cursor cursor = null;
        String[] projection = {
                MediaStore.Video.Thumbnails._ID,
                MediaStore.Video.Thumbnails.VIDEO_ID,
                MediaStore.Video.Thumbnails.DATA
        };
        cursor = resolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                projection, null, null, null);
        readThumbnails(cursor);
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * The scan runs on the first call and again on any call while the list is still empty, for
     * example when no video passed the checks; once filled, the same list instance is returned
     * without rescanning.
     */
    public ArrayList<VideoItem> getVideos() {
        if (videos == null || videos.size() <= 0) {
            scanVideos();
        }
        return videos;
    }

    public boolean isWithinSizeLimit(long filesize) {
        // Bytes become megabytes rounded to two decimals, so the limit is 30 MB inclusive. For
        // example, 31,457,280 bytes gives "30.00" and passes, while 31,500,000 bytes gives "30.04"
        // and fails.
        // The string is written with '.' as the decimal separator whatever the device's locale,
        // so the parse below reads it back.
        String filesizeString = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(filesize / (1024 * 1024.0));
        double size = Double.valueOf(filesizeString);
        return size <= 30;
    }

}
