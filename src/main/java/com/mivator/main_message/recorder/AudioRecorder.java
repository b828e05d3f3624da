/*
 * Drives voice recording for the UI by sending start and stop intents to RecorderService and
 * reading that service's static state back. startRecording makes a temp file in the record
 * directory, renames it to the caller's name and asks the service to record into it.
 * stopRecordingService asks the service to stop and keeps a duration in whole seconds. State
 * changes and errors go to one StateListener.
 */
package com.mivator.main_message.recorder;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import com.app.config.ChannelInfo;

import java.io.File;
import java.io.IOException;

public class AudioRecorder implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
	public static final int STATE_NONE = 0;           //录音停止

	public static final int STATE_RECORDING = 1;      //正在录音

	public static final int STATE_PLAYING = 2;        //正在播放录音

	public static final String RECORD_DIR = ChannelInfo.getRecordDir();

	private int state = STATE_NONE;

	private StateListener callback = null;

	private long startTime = 0;

	private int duration = 0;

	private File currentFile = null;

	private File recordDir = null;

	private MediaPlayer player = null;

	private Context context;

	public AudioRecorder(Context context) {

		this.context = context;

		File SDPathFile = new File(RECORD_DIR);
		if (!SDPathFile.exists()) {
			SDPathFile.mkdirs();
		}
		this.recordDir = SDPathFile;

		// Picks up a recording the service is still running, for example after this object is
		// recreated.
		restoreState();
	}

	public void setState(int state) {
		if (state != this.state) {
			this.state = state;
			notifyState(this.state);
		}
	}

	/**
	 * 开始录音
	 */
	public void startRecording(
			int format, String fileNameNoExt, String suffix, boolean highQuality, long maxFileSize) {
		stopAndRelease();
		currentFile = null;
		if (currentFile == null) {
			// If no temp file can be created, the listener gets error 1 and no start request is
			// sent.
			try {
				currentFile = File.createTempFile("recording", suffix, recordDir);
				renameRecording(fileNameNoExt);
			} catch (IOException e) {
				notifyError(1);
				return;
			}
		}
		RecorderService.requestStart(context, format,
				currentFile.getAbsolutePath(), highQuality, maxFileSize);
		startTime = System.currentTimeMillis();
	}

	public void setCallback(StateListener callback) {
		this.callback = callback;
	}

	/**
	 * Renames the current file to the given name plus its existing suffix, so recording123.amr
	 * renamed with voice1 becomes voice1.amr in the same folder. It does nothing while recording
	 * or playing, for an empty name, or when the path would not change. If renameTo fails, the
	 * temp name is kept.
	 */
	public void renameRecording(String fileNameNoExt) {
		if (currentFile != null && state != STATE_RECORDING && state != STATE_PLAYING) {
			if (TextUtils.isEmpty(fileNameNoExt)) {
				return;
			}
			String oldPath = currentFile.getAbsolutePath();
			String suffix = oldPath.substring(oldPath.lastIndexOf('.'));
			File newFile = new File(currentFile.getParent() + "/" + fileNameNoExt + suffix);
			String newPath = newFile.getAbsolutePath();
			if (TextUtils.equals(oldPath, newPath)) {
				return;
			}
			if (currentFile.renameTo(newFile)) {
				currentFile = newFile;
			}
		}
	}

	/**
	 * Takes the service's start time and file when it is recording. Returns false when this object
	 * was recording but the service has stopped, or when a file exists with zero duration; the
	 * state is set here without notifying the listener.
	 */
	public boolean restoreState() {
		boolean recording = RecorderService.isRecording();
		boolean wasRecording = (state == STATE_RECORDING);
		if (recording) {
			state = STATE_RECORDING;
			startTime = RecorderService.getStartTime();
			currentFile = new File(RecorderService.getCurrentPath());
		} else if (wasRecording) {
			return false;
		} else {
			if (currentFile != null) {
				if (duration == 0) {
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * 获取声音的大小，以便更新UI
	 */
	public int getMaxAmplitude() {
		if (state != STATE_RECORDING) {
			return 0;
		} else {
			int ret = RecorderService.getMaxAmplitude();
			Log.d("Recorder", "maxAmplitude");
			return ret;
		}
	}

	public void notifyError(int what) {
		if (callback != null) {
			callback.onError2(what);
		}
	}

	/**
	 * 录音状态控制一共有Idle，Recording和Playback三种，声音播放按钮的更新值录音的状况
	 *
	 */
	private void notifyState(int state) {
		if (callback != null) {
			callback.onStateChanged(state);
		}
	}

	public int getState() {
		return state;
	}

	public File getCurrentFile() {
		return currentFile;
	}

	public void stopRecordingService() {
		if (RecorderService.isRecording()) {
			RecorderService.requestStop(context);
			long now = System.currentTimeMillis();
			// Whole seconds rounded down with a floor of 1, so a 400 ms tap counts as 1 second and
			// 2.9 s as 2.
			duration = (int) ((now - startTime) / 1000);
			if (duration == 0) {
				duration = 1;
			}
		}
	}

	/**
	 * 释放播放器资源
	 */
	public void releasePlayer() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
			setState(STATE_NONE);
		}
	}

	public void stopAndRelease() {
		stopRecordingService();
		releasePlayer();
	}

	// /MediaPlayer.OnCompletionListener /////////////////////////////////
	public void onCompletion(MediaPlayer mp) {
		stopAndRelease();
	}

	// /MediaPlayer.OnErrorListener ////////////////////////////////////////////////////
	public boolean onError(MediaPlayer mp, int what, int extra) {
		stopAndRelease();
		notifyError(1);
		// Returning true tells MediaPlayer the error was handled, so it does not also call
		// onCompletion.
		return true;
	}

	/**
	 * 录音回调接口
	 */
	public interface StateListener {
		void onStateChanged(int state);

		void onError2(int error);
	}
}
