/*
 * Shows a progress bar and an optional placeholder while xUtils loads a large image into an
 * ImageView, and then reveals the image. onLoading hides the target image and shows the bar and
 * placeholder with the percentage loaded. onLoadCompleted sets the bitmap, finishes and hides the
 * bar, and sets the placeholder and video badge from the isShow and isVideo fields. Each companion
 * view is checked for null before use.
 */
package com.mivator.ui.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.mivator.service.util.Logger;

public class PreloadBigImageCallBack extends DefaultBitmapLoadCallBack<ImageView> {

	private static final String TAG = "PreloadBigImageCallBack";

	private ProgressBar pb;
	private ImageView ivPreload;
	private boolean isShow;

	// 区分视频
	private ImageView videoIcon;
	private Integer isVideo = 0;

	@Override
	public void onLoading(ImageView imageView, String uri, BitmapDisplayConfig config, long total, long current) {
		// The percentage uses long arithmetic: 512 of 2048 bytes gives 51200 / 2048 = 25. A total
		// of 0 throws ArithmeticException.
		int progress = (int) (current * 100 / total);
		Logger.e(TAG, "进度：" + progress);
		if (pb != null) {
			pb.setVisibility(View.VISIBLE);
		}
		imageView.setVisibility(View.INVISIBLE);
		if (pb != null) {
			pb.setProgress(progress);
		}
		if (ivPreload != null) {
			ivPreload.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onLoadCompleted(ImageView imageView, String uri, Bitmap bitmap, BitmapDisplayConfig config,
			BitmapLoadFrom from) {
		imageView.setVisibility(View.VISIBLE);
		imageView.setImageBitmap(bitmap);
		if (pb != null) {
			pb.setProgress(100);
			pb.setVisibility(View.GONE);
		}
		if (ivPreload != null) {
			// With isShow set, the placeholder keeps its layout space (INVISIBLE); otherwise it
			// gives the space up (GONE).
			if (isShow) {
				ivPreload.setVisibility(View.INVISIBLE);
			} else {
				ivPreload.setVisibility(View.GONE);
			}
		}

		if (videoIcon != null) {
			if (isVideo.intValue() == 1) {
				videoIcon.setVisibility(View.VISIBLE);
			} else {
				videoIcon.setVisibility(View.GONE);
			}
		}
	}

}
