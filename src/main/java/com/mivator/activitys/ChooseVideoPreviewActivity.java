/*
 * Previews one video passed as a VideoItem inside the "VALUE" bundle. When the file exists, the
 * video view gets its path and a thumbnail is drawn over it, which the play-status listener hides
 * once playback starts. The play icon hands the path to ActivityIntentUtil.playVideo. Confirm
 * stores the item in the static CommonConstans.video, clears the application's temporary
 * activities and finishes.
 */
package com.mivator.activitys;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mivator.application.XYApplication;
import com.mivator.common.CommonConstans;
import com.mivator.main.R;
import com.mivator.media.VideoHelper;
import com.mivator.sendnews.entity.VideoItem;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.ActivityUtil;
import com.common.utils.ActivityIntentUtil;
import com.mivator.widget.XyVideoView;

import java.io.File;

public class ChooseVideoPreviewActivity extends BaseActivity {

	protected static final String TAG = "ChooseVideoPreviewActivity";

	@ViewInject(R.id.videoview_thumbnail)
	private ImageView videoThumbnail;

	@ViewInject(R.id.videoview)
	private XyVideoView videoView;

	@ViewInject(R.id.btn_confirm)
	public Button confirm;

	@ViewInject(R.id.iv_play)
	private ImageView ivPlay;

	private VideoItem videoItem;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_preview_video;
	}

	@Override
	protected void findViewById() {
	}

	@OnClick({ R.id.btn_confirm })
	public void confirmBtnClickListener(View v) {
		Logger.d(TAG, "send video");
		// The choice is handed on through this static field; no result is set on the intent.
		CommonConstans.video = videoItem;
		XYApplication.getInstance().removeAllTempActivity();
		finish();
	}

	@OnClick({ R.id.iv_play })
	public void playClickListener(View v) {
		ActivityIntentUtil.playVideo(context, videoItem.getPath());
	}

	@Override
	protected void init() {
		ViewUtils.inject(this);

		Bundle bundle = getIntent().getBundleExtra("VALUE");
		// The intent must carry the bundle with a VideoItem, since both are dereferenced here
		// without a check.
		videoItem = (VideoItem) bundle.getParcelable("VALUE");
		String path = videoItem.getPath();
		File file = new File(path);
		// When the file is missing, no path or thumbnail is set, but the listeners below are still
		// attached.
		if (file.exists()) {
			preparePlay(path);
		}

		videoView.setOnPlayStatusListener(playStatusListener);
		videoView.setOnCompletionListener(completionListener);
	}

	private void preparePlay(String path) {
		videoView.setVideoPath(path);
		VideoHelper.setVideoThumbnail(videoThumbnail, videoItem);
	}

	private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer mp) {
		}
	};

	private XyVideoView.OnPlayStatusListener playStatusListener = new XyVideoView.OnPlayStatusListener() {

		@Override
		public void onStart() {
			// Hides the thumbnail once playback starts so the video itself shows.
			videoThumbnail.setVisibility(View.GONE);
		}

		@Override
		public void onResume() {
		}

		@Override
		public void onPause() {

		}
	};
}
