/*
 * Puts images into ImageViews, using a cached file on disk when one exists and otherwise returning
 * a Volley ImageListener that shows the downloaded bitmap and can save it. Cache paths join an MD5
 * of the url with a size tag, under a per-user folder for portraits or an image folder for other
 * images. The disk branch decodes synchronously and returns null, so only the net branch leaves
 * work for the caller. The home helpers size a two-column tile from the screen width and clamp
 * aspect ratios beyond 2:1, both for the thumbnail url and for the tile's width and height.
 */
package com.mivator.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.mivator.service.cache.UserCache;
import com.mivator.service.util.DirectorHelper;
import com.mivator.service.util.FilenameUtils;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.mivator.service.util.MD5Util;
import com.mivator.ui.util.DensityUtility;
import com.mivator.ui.util.DisplayUtil;

/**
 * 图片下载类
 * 
 */

public class XyImage {
	
	private static final String TAG = "XyImage";
	
	/**
	 * String size tags; passed as size they end up in a cache file name (md5_size) or a sized url
	 * (base_size.ext).
	 */
	public final static String IMAGE_1010 = "1010";
	public final static String IMAGE_640 = "640";
	public final static String IMAGE_608 = "608";
	public final static String IMAGE_320 = "320";
	public final static String IMAGE_250 = "250";
	public final static String IMAGE_220 = "220";
	public final static String IMAGE_200 = "200";
	public final static String IMAGE_190 = "190";
	public final static String IMAGE_165 = "165";
	public final static String IMAGE_150 = "150";
	public final static String IMAGE_100 = "100";
	public final static String IMAGE_75 = "75";
	public final static String IMAGE_50 = "50";

	/**
	 * 获取头像图片，优先使用本地缓存
	 * @param dImage	图片链接、用户id及图片大小
	 * @param imageV  目标ImageView
	 * @param defaultImageResId 默认Resource 
	 * @return
	 */
	public static ImageListener getPortraitFromDiskOrNet(DownloadImage dImage,ImageView imageV, int defaultImageResId) {
	    String url = dImage.url;
	    String userId = dImage.userId;
	    String size = dImage.size;
	    // This path is both the lookup key and where a download is saved; isSave is not consulted
	    // here.
	    String portraitPath = getPortraitPath(url, userId, size);
		// A null return means the disk copy was shown; a non-null listener still has to be given
		// to an image load to fill the view.
		ImageListener listener = null;
		if(DirectorHelper.isExistFile(portraitPath)) {
             getImageFromDisk(portraitPath, imageV, defaultImageResId);
		} else {
			listener = getImageListener(imageV, defaultImageResId, portraitPath);
		}	
		
		return listener;
	}	
	
	/**
	 * 获取图片，优先使用本地缓存
	 * @param dImage	图片链接及图片大小
	 * @param imageV  目标ImageView
	 * @param defaultImageResId 默认Resource 
	 * @return
	 */
	public static ImageListener getImageFromDiskOrNet(DownloadImage dImage,ImageView imageV, int defaultImageResId) {
		String url = dImage.url;
        String size = dImage.size;
		String localImagePath = getLocalImagePath(url, size);
		ImageListener listener = null;
		if(DirectorHelper.isExistFile(localImagePath)) {
			getImageFromDisk(localImagePath, imageV, defaultImageResId);
		} else {
		    String filePath = localImagePath;
            // With isSave false the path is blanked, so getImageListener falls back to Volley's
            // stock listener and nothing is written.
            if(!dImage.isSave){
                filePath = "";
            }
			listener = getImageListener(imageV, defaultImageResId, filePath);
		}
		
		return listener;
	}
	
	/**
	 * 从磁盘获取ImageView
	 * @param localPath
	 * @param imageV
	 * @param defaultImageResId
	 */
	public static void getImageFromDisk(String localPath, ImageView imageV, int defaultImageResId) {
		try {
			// If this returns null, data.length throws; that and any other exception is only
			// logged, leaving the view unchanged.
			byte[] data = DirectorHelper.loadFile(localPath);
			Options decodeOptions = new Options();  
			// RGB_565 uses two bytes per pixel and no alpha, half the memory of ARGB_8888.
			decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;  
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
			if(bitmap != null) {
				imageV.setImageBitmap(bitmap);
			} else {
				imageV.setImageResource(defaultImageResId);
			}
		} catch (Exception e) {
			Logger.e(TAG, "getImageFromDisk", e);
		}
	}
	
	/**
	 * 根据url和userId生成头像的本地路径
	 * @param url
	 * @param userId
	 * @param size
	 * @return
	 */
	public static String getPortraitPath(String url, String userId, String size) {
		// The size suffix gives each size of one url its own file, and the folder is joined with
		// no separator added.
		String fileName = MD5Util.md5(url) + "_" + size;
		String filePath = DirectorHelper.getUserPathById(UserCache.ID, userId);
		return filePath + fileName;
	}
	
	/**
	 * 根据url生成图片的本地路径
	 * @param url
	 * @param size
	 * @return
	 */
	public static String getLocalImagePath(String url, String size) {
		String fileName = MD5Util.md5(url) + "_" + size;
		String filePath = DirectorHelper.getImagePath(UserCache.ID);
		return filePath + fileName;
	}
	
	/**
	 * 获取按url和按大小返回的url
	 * @param url
	 * @param imageSize
	 * @return
	 */
	public static String getImageSizeUrl(String url, String imageSize) {
		String baseName = FilenameUtils.getBaseName(url);// aa
		String path = FilenameUtils.getPath(url);// /sys/
		String suffix = FilenameUtils.getExtension(url); //jpg
		// With the pieces noted beside each call and size 100, this gives /sys/aa_100.jpg.
		return path + baseName + "_" + imageSize + "." + suffix;
	}
	
	/**
	 * 获取下载头像的获取监听器
	 * filaPath 下载完成后文件保存的路径
	 * @param portraitV
	 * @param defaultImageResId
	 * @param filaPath 
	 * @return
	 */
	public static ImageListener getImageListener(ImageView portraitV, final int defaultImageResId, String filaPath) {
		//文件目录为空的话，不做保存
		if(LocalStringUtils.isEmpty(filaPath)){
			// Volley's stock listener shows the default resource while loading and on error, and
			// sets the bitmap when it arrives, without saving it.
			return ImageLoader.getImageListener(portraitV, defaultImageResId, defaultImageResId);
		}
		return getInnerImageListener(portraitV, defaultImageResId, filaPath);
	}

	private static ImageListener getInnerImageListener(final ImageView portraitV,
			final int defaultImageResId, final String path) {
		return new ImageListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

			}

			@Override
			public void onResponse(ImageContainer response,
					boolean isImmediate) {
				// Volley first calls onResponse immediately, with a null bitmap on a cache miss,
				// so that call shows the default resource; any non-null bitmap is shown and
				// written to path.
				if(response.getBitmap() != null) {
					portraitV.setImageBitmap(response.getBitmap());
					DirectorHelper.saveImage(response.getBitmap(), path);
				} else if(defaultImageResId != 0) {
					portraitV.setImageResource(defaultImageResId);
				}
			}
			
		};
	}
	
	public static String getHomeImageUrl(Context context, String url, int w,
			int h) {
		int screenW = DisplayUtil.getScreenWidth(context);
		int dividerW = DensityUtility.dip2px(context, 6f);
		// This is the tile width for two columns with three 6dp gaps; for example, screenW 1080
		// and dividerW 18 give (1080 - 54) / 2 = 513.
		int imageW = (screenW - dividerW * 3) / 2;
		float per = 0;
		String imageUrl = "";

		if (w > h) { // landscape
			per = (float) w / h;
			if (per > 2f) {
				// Beyond 2:1, h*2 goes before the x; w 1000 and h 400 give
				// crop/800x|imageMogr2/thumbnail/513x, matching the height clamp in
				// getHomeImageParams.
				imageUrl = url + "?imageMogr2/crop/" + h * 2 + "x|imageMogr2/thumbnail/" + imageW + "x";
			} else {
				imageUrl = url + "?imageMogr2/thumbnail/" + imageW + "x";
			}
		} else { // portrait
			per = (float) h / w;
			if(per > 2f){
				// The portrait case mirrors this with w*2 after the x, so w 300 and h 900 give
				// crop/x600.
				imageUrl = url + "?imageMogr2/crop/x" + w * 2 + "|imageMogr2/thumbnail/" + imageW + "x";
			} else {
				imageUrl = url + "?imageMogr2/thumbnail/" + imageW + "x";
			}
		}
		return imageUrl;
	}
	
	/**
	 * Returns {width, height} of a home tile for a w by h image, using the same imageW as
	 * getHomeImageUrl so the layout matches the thumbnail; equal sides take the portrait branch.
	 */
	public static int[] getHomeImageParams(Context context, int w, int h) {
		int screenW = DisplayUtil.getScreenWidth(context);
		int dividerW = DensityUtility.dip2px(context, 6f);
		int imageW = (screenW - dividerW * 3) / 2;
		int imageH = 0;
		int[] params = new int[2];
		float per = 0;

		if (w > h) { // landscape
			per = (float) w / h;
			if (per > 2f) {
				// Ratios past 2:1 are clamped: w 1000 and h 400 give 513 / 2 = 256 by integer
				// division.
				imageH = imageW / 2;
			} else {
				// Otherwise the height keeps the aspect ratio: for w 800 and h 600 the scale is
				// 800/513 ≈ 1.559, and 600 / 1.559 ≈ 384.7 truncates to 384.
				imageH = (int)(h / ((float) w / imageW));
			}
		} else { // portrait
			per = (float) h / w;
			if(per > 2f){
				imageH = imageW * 2;
			} else {
				imageH = (int)(h / ((float) w / imageW));
			}
		}
		params[0] = imageW;
		params[1] = imageH;
		return params;
	}

}
