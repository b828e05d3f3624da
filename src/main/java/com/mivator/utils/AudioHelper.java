/*
 * Binds a voice-message bubble to playback: each playVoice or playMsgVoice call creates an
 * AudioPlayer, stores the caller's views and chosen frame animation in fields, and installs a
 * click listener on the bubble. A tap stops every registered player, then plays the audio from a
 * local file, a cached path or a fresh download. Player callbacks drive the UI through
 * showDownloadVoice, starPlayAnim and stopPlayAudio. Each bind call replaces the stored views and
 * player, so the listeners act on those from the most recent call.
 */
package com.mivator.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.mivator.activitys.SingleConversationActivity;
import com.mivator.application.XYApplication;
import com.mivator.common.CommonConstans;
import com.mivator.main.R;
import com.mivator.media.AudioPlayer;
import com.mivator.service.cache.model.MessageModel;
import com.mivator.service.common.ConstCode;
import com.mivator.service.manager.ConversationManager;
import com.mivator.service.util.Logger;
import com.common.utils.ToastUtil;

import java.io.File;

public class AudioHelper {

	private static final String TAG = "AudioHelper";

	/**
	 * 消息在左端
	 */
	public static final int LEFT = 0;

	public static final int RIGHT = 1;

	/**
	 * Decides what the next tap does: false starts playback, true stops it; set once playUrl is
	 * called and cleared by stopPlayAudio or a stopping tap.
	 */
	boolean alreadyPlay = false;

	private View voiceLayout;

	private HttpUtils http;

	private ImageView ivAudio;

	private AnimationDrawable frameAnim;

	private Context context;

	private AudioPlayer audioPlayer;

	private ImageView ivAudioAnim;

	private ProgressBar pb;

	/**
	 * Icon restored on the plain voice image when playback ends; set per call from the bubble
	 * style or direction.
	 */
	private int defaultImage;

	public AudioHelper() {
		http = new HttpUtils();
	}

	/**
	 * 播放音频消息
	 * 
	 * @param context
	 * @param audiourl
	 *            音频url，本地流路径
	 * @param audioId
	 *            音频Id
	 * @param voiceLayout
	 *            音频点击布局
	 * @param ivAudio
	 *            声音图标
	 * @param ivAudioAnim
	 *            声音动画图标
	 * @param pb
	 *            加载的progressBar
	 */
	public void playVoice(Context context, String audiourl, Object audioId, View voiceLayout, ImageView ivAudio,
			ImageView ivAudioAnim, ProgressBar pb) {
		// voiceLayout, ivAudio, ivAudioAnim and pb are not checked here but are dereferenced
		// later, so they must be non-null as well.
		if (context == null || audiourl == null || audioId == null) {
			throw new RuntimeException("args can't be null");
		}
		// A fresh player per bind; init also adds it to the shared list so stopPlay can silence it
		// from any helper.
		AudioPlayer audioPlayer = new AudioPlayer();
		init(context, voiceLayout, ivAudio, ivAudioAnim, pb, audioPlayer);
		this.defaultImage = R.drawable.voice_icon;
		// The conversation screen gets voice_anim; any other context gets voice_left_anim_new, and
		// both use voice_icon as the idle image.
		if (context instanceof SingleConversationActivity) {
			this.frameAnim = (AnimationDrawable) context.getResources().getDrawable(R.drawable.voice_anim);
		} else {
			this.frameAnim = (AnimationDrawable) context.getResources().getDrawable(R.drawable.voice_left_anim_new);
		}
		audioPlayer.setListener(new AudioPlayStatuListener());
		voiceLayout.setOnClickListener(new AudioPlayListener(audioId, audiourl));
	}

	/**
	 * 播放音频消息
	 * 
	 * @param context
	 * @param audiourl
	 *            音频url，本地流路径
	 * @param audioId
	 *            音频Id
	 * @param voiceLayout
	 *            音频点击布局
	 * @param ivAudio
	 *            声音图标
	 * @param ivAudioAnim
	 *            声音动画图标
	 * @param pb
	 *            加载的progressBar
	 * @param dir
	 *            声音播放的方向,LEFT,RIGHT
	 */
	public void playMsgVoice(Context context, String audiourl, Object audioId, View voiceLayout, ImageView ivAudio,
			ImageView ivAudioAnim, ProgressBar pb, int dir) {
		if (context == null || audiourl == null || audioId == null) {
			throw new RuntimeException("args can't be null");
		}
		AudioPlayer audioPlayer = new AudioPlayer();
		init(context, voiceLayout, ivAudio, ivAudioAnim, pb, audioPlayer);
		// Any value other than LEFT is treated as RIGHT, for example dir 5 gives the right-side
		// image and animation.
		if (dir == LEFT) {
			this.defaultImage = R.drawable.left_chat_voice_node_playing3;
			this.frameAnim = (AnimationDrawable) context.getResources().getDrawable(R.drawable.voice_left_anim);
		} else {
			this.defaultImage = R.drawable.right_chat_voice_node_playing3;
			this.frameAnim = (AnimationDrawable) context.getResources().getDrawable(R.drawable.voice_right_anim);
		}
		audioPlayer.setListener(new AudioPlayStatuListener());
		voiceLayout.setOnClickListener(new AudioPlayListener(audioId, audiourl));
	}

	private void init(Context context, View voiceLayout, ImageView ivAudio, ImageView ivAudioAnim, ProgressBar pb,
			AudioPlayer audioPlayer) {
		// The list is shared by all helpers and only grows here; stopPlay walks it to stop every
		// player.
		CommonConstans.audioPlayerList.add(audioPlayer);
		this.context = context;
		this.audioPlayer = audioPlayer;
		this.voiceLayout = voiceLayout;
		this.ivAudio = ivAudio;
		this.ivAudioAnim = ivAudioAnim;
		this.pb = pb;
	}

	private class AudioPlayListener implements View.OnClickListener {

		private Object audioId;
		private String audioUrl;

		public AudioPlayListener(Object audioId, String audioUrl) {
			this.audioId = audioId;
			this.audioUrl = audioUrl;
		}

		@Override
		public void onClick(View v) {
			// stopPlay runs before preparing so that only one clip sounds at a time across all
			// bubbles.
			if (!alreadyPlay) { // 开始播放音乐
				stopPlay(); // 将所有播放的音乐停止
				preparePlay(audioId, audioUrl);
				Logger.w(TAG, "开始播放");
				// The bubble's tag must be a MessageModel or null; with null the listened notice
				// is skipped.
				MessageModel model = (MessageModel) v.getTag();
				if (model != null) {
					sendListenedVoiceMessage(audioId, audioUrl, model);
				}
			} else { // 停止播放音乐
				// Cleared before stopPlay so the next tap starts playback again even if the player
				// sends no onStop callback.
				alreadyPlay = false;
				stopPlay();
				Logger.w(TAG, "停止开始播放");
			}
		}
	}

	/**
	 * Maps player events to the bubble UI: preparing hides the icon, starting runs the animation,
	 * and stop, error or completion restore the idle icon.
	 */
	private class AudioPlayStatuListener implements AudioPlayer.PlayStatuListener {

		@Override
		public void onPrepare() {
			showDownloadVoice();
			Logger.d(TAG, "onPrepare");
		}

		@Override
		public void onStart() {
			starPlayAnim();
			Logger.d(TAG, "onStart");
		}

		@Override
		public void onPause() {

			Logger.d(TAG, "onPause");
		}

		@Override
		public void onStop() {
			stopPlayAudio();
			Logger.d(TAG, "onStop");
		}

		@Override
		public void onException(Exception e) {
			stopPlayAudio();
			Logger.d(TAG, "onException");
		}

		@Override
		public void onCompletion() {
			stopPlayAudio();
			Logger.d(TAG, "onCompletion");
		}
	}

	/**
	 * 发送已读广播
	 * 
	 * @param audioId
	 * @param audioUrl
	 * @param model
	 */
	private void sendListenedVoiceMessage(Object audioId, String audioUrl, MessageModel model) {
		// 没有被听过
		if (model.getAlreadyListen() != 1) {
			// The same bundle goes both to the application broadcaster with type 0 and to the core
			// as CLEAR_NEW_VOICE; nothing is sent for a message whose listened flag is already 1.
			final String action = "CLEAR_NEW_VOICE";
			final int type = 0;
			Bundle b = new Bundle();
			b.putString("manager_tag", ConversationManager.TAG);
			b.putString("ARGS", model.getVoiceUrl());
			b.putString("uid", model.getFromId());
			XYApplication.getInstance().getBrocast().sendBroadcast(action, type, b);
			XYApplication.sendMessageToCore("CLEAR_NEW_VOICE", b);
		}
	}

	/**
	 * 声音播放前的准备工作
	 * 
	 * @param audioId
	 * @param audioUrl
	 */
	private void preparePlay(Object audioId, String audioUrl) {
		boolean fileExists = false;
		File f = null;
		if (audioUrl.startsWith("http://")) {
			String path = SPUtil.getString(audioId + "", "");
			f = new File(path);
			fileExists = f.exists();
		} else {
			f = new File(audioUrl);
			if (!f.exists()) {
				ToastUtil.showShortToast(context, R.string.private_msg_local_file_null);
				return;
			} else {
				fileExists = true;
			}
		}
		if (!fileExists) {
			showDownloadVoice();
			downLoadSound(audioUrl, audioId);
		} else {
			Logger.d(TAG, "audio url:" + audioUrl);
			// alreadyPlay is set here and in saveAndPlayAudio, so the next tap stops playback
			// whether or not a download came first.
			audioPlayer.playUrl(f.getAbsolutePath());
			alreadyPlay = true;
		}
	}

	/**
	 * 清除正在播放的语音
	 */
	public static void stopPlay() {
		// Static so any screen can silence every player registered through init, including those
		// of other helpers.
		Logger.d(TAG, "audioPlayer size:" + CommonConstans.audioPlayerList.size());
		for (AudioPlayer audioPlayer : CommonConstans.audioPlayerList) {
			if (audioPlayer != null) {
				audioPlayer.stop();
			}
		}
	}

	/**
	 * 显示下载或者加载停止的声音图标
	 */
	private void showDownloadVoice() {
		// Taps are ignored while the audio is prepared or downloaded; starPlayAnim or
		// stopPlayAudio makes the bubble clickable again.
		voiceLayout.setClickable(false);
		ivAudio.setVisibility(View.GONE);
	}

	/**
	 * 开始播放动画
	 */
	private void starPlayAnim() {
		// Restores clicks turned off by showDownloadVoice.
		voiceLayout.setClickable(true);
		/** -----开始帧动画----- */
		{
			ivAudioAnim.setVisibility(View.VISIBLE);
			ivAudioAnim.setBackgroundDrawable(frameAnim);
			if (frameAnim != null) {
				if (!frameAnim.isRunning()) {
					frameAnim.start();
				}
			}
			pb.setVisibility(View.GONE);
		}
	}

	/**
	 * 停止播放动画
	 */
	private void stopPlayAudio() {
		// Does nothing when no animation was set; otherwise it clears alreadyPlay so the next tap
		// starts playback, shows the idle icon and hides the animation and progress bar.
		if (frameAnim != null) {
			alreadyPlay = false;
			ivAudio.setImageResource(defaultImage);
			ivAudio.setVisibility(View.VISIBLE);
			ivAudioAnim.setBackgroundDrawable(frameAnim);
			ivAudioAnim.setVisibility(View.GONE);
			pb.setVisibility(View.GONE);
			voiceLayout.setClickable(true);
			frameAnim.stop();
		}
	}

	/**
	 * 下载声音并播放
	 */
	private void downLoadSound(String url, final Object id) {
		String urlName = XyStringHelper.getUrlName(url);
		Logger.d(TAG, "urlName:" + urlName);
		// The file name comes from the URL, so a clip already saved under that name is played
		// without downloading again.
		String path = ConstCode.DISK_SOUND_PATH + "/" + urlName;
		final File f = new File(path);
		if (f.exists()) {
			saveAndPlayAudio(id, f.getAbsolutePath());
		} else {
			http.download(url, path, true, true, new RequestCallBack<File>() {
				@Override
				public void onStart() {
					Logger.d(TAG, "conn...");
				}

				@Override
				public void onLoading(long total, long current, boolean isUploading) {
					// Skips the zero cases, which also keeps total out of the division; for
					// example current 512 and total 2048 give 51200 / 2048 = 25 percent.
					if (current == 0 || total == 0) {
						return;
					}
					int ratio = (int) (current * 100 / total);
					Logger.e(TAG, "进度：" + ratio);
				}

				@Override
				public void onSuccess(ResponseInfo<File> responseInfo) {
					File result = responseInfo.result;
					Logger.d(TAG, "downloaded:" + result.getPath() + "," + result.getName());
					saveAndPlayAudio(id, result.getAbsolutePath());
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					Logger.d(TAG, "msg:" + msg + "," + "exception:" + error.getMessage());
					ToastUtil.showShortToastMessage(context, error.getMessage());
					// stopPlayAudio puts the bubble back to its idle state and clicks back on, and
					// stopPlay stops any other player still sounding.
					stopPlayAudio();
					stopPlay();
				}
			});
		}
	}

	/**
	 * 保存文件路径并且播放声音
	 * 
	 * @param id
	 * @param path
	 */
	public void saveAndPlayAudio(Object id, String path) {
		SPUtil.putString(id + "", path);
		audioPlayer.playUrl(path);
		alreadyPlay = true;
	}

}
