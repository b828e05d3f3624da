/*
 * Wraps a Recorder to capture AMR voice messages and reports progress to an IVoiceRecordListener.
 * The constructor builds the Recorder, a RemainingTimeCalculator and a broadcast receiver;
 * onResume registers that receiver and onDestory unregisters it, so the two must be paired.
 * starRecord checks external storage and free space, pauses music playback, names the file from
 * the current time and starts the Recorder, while stopRecord stops it and reports the file's
 * length in seconds. State changes, from the Recorder or from broadcasts, run updateUi, which
 * starts a 100 ms volume-polling loop that runs while the Recorder is recording.
 */
package com.mivator.voice.recorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import com.mivator.service.common.ConstCode;
import com.mivator.service.util.Logger;
import com.common.utils.ToastUtil;

import java.io.File;

/**
 * 录音
 */
public class VoiceRecord implements Recorder.OnStateChangedListener {
	private static final String TAG = "VoiceRecord";

	private RemainingTimeCalculator mRemainingTimeCalculator;

	private RecorderReceiver mReceiver;

	private Context context;

	private static String AUDIO_NAME_PREFIX = "msg";
	private static final String FILE_EXTENSION_AMR = ".amr";
	private static final String AUDIO_AMR = "audio/amr";

	/**
	 * Set by each startRecording and read back by stopRecord to rebuild the output path; being
	 * static, it is shared by every instance, so the name from the most recent start by any
	 * instance is the one used.
	 */
	private static String AUDIO_NAME;

	public static final int BITRATE_AMR = 16 * 1024;

	public static final int BITRATE_3GPP = 160 * 1024;

	private Recorder mRecorder;

	// -1 means no file size limit
	private long mMaxFileSize = -1;

	// 是否是高清
	boolean isHighQuality = false;

	/**
	 * Peak-hold level of the volume meter, 0 to 10: it jumps up to a higher reading at once and
	 * drops by one step per poll.
	 */
	private int mPreviousVUMax;

	/**
	 * True only after startRecording passed the storage checks and started the Recorder;
	 * starRecord sends onStartRecord only in that case.
	 */
	private boolean mRecordStarted;

	private final Handler mHandler = new Handler();

	private IVoiceRecordListener recordListener;

	public VoiceRecord(Context context) {
		this.context = context;
		init();
	}

	public void setRecordListener(IVoiceRecordListener recordListener) {
		this.recordListener = recordListener;
	}

	public void init() {
		if (mRecorder == null) {
			// Checks mRecorder again inside the class-wide lock so that concurrent callers create
			// the recorder objects only once.
			synchronized (VoiceRecord.class) {
				if (mRecorder == null) {
					initRecord();
				}
			}
		}
	}

	private void initRecord() {
		mRecorder = new Recorder(context);
		mRecorder.setOnStateChangedListener(this);
		mRemainingTimeCalculator = new RemainingTimeCalculator();
		mReceiver = new RecorderReceiver();
	}

	public void onResume() {
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction("com.android.soundrecorder.broadcast");
		// Must come before onDestory, because unregisterReceiver throws IllegalArgumentException
		// for a receiver that is not registered.
		context.registerReceiver(mReceiver, iFilter);

		// Logs the current state and starts volume polling if the Recorder is already recording.
		updateUi();
	}

	public void onPause() {

	}

	public void onDestory() {
		context.unregisterReceiver(mReceiver);
	}

	public void starRecord() {
		startRecording();

		if (mRecordStarted && recordListener != null) {
			recordListener.onStartRecord();
		}
	}

	public void stopRecord() {
		mRecorder.stop();

		if (recordListener != null) {
			// Rebuilds the path from the name chosen in startRecording, so the file is found only
			// after a start that got past the storage checks.
			String path = ConstCode.DISK_MSG_RECORD_VOICE_PATH + File.separator + AUDIO_NAME + FILE_EXTENSION_AMR;

			File file = new File(path);
			if (file.exists()) {
				Uri uri = Uri.fromFile(file);
				MediaPlayer mediaPlayer = MediaPlayer
						.create(context, uri);
				if (mediaPlayer != null) {
					// MediaPlayer reports milliseconds, and integer division truncates them, e.g.
					// 4500 ms gives 4 seconds.
					int duration = mediaPlayer.getDuration() / 1000;

					recordListener.onStopRecord(duration, file);
					mediaPlayer.reset();
					mediaPlayer.release();
				} else {
					// Duration 0 with no file means the file exists but MediaPlayer could not open
					// it.
					recordListener.onStopRecord(0, null);
				}
			} else {
				// Duration -1 with no file means nothing was written at the expected path.
				recordListener.onStopRecord(-1, null);
			}
		}
	}

	private void startRecording() {
		// Cleared first so that a failed storage check leaves it false and starRecord sends no
		// start callback.
		mRecordStarted = false;
		mRemainingTimeCalculator.reset();

		// 检测是否有内容卡
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String message = "请插入SDCard";
			Logger.e(TAG, message);
			ToastUtil.showLongToastMessage(context, message);
		}

		// 检测SDCard是否够用
		else if (!mRemainingTimeCalculator.diskSpaceAvailable()) {
			String message = "SDCard空间不足";
			ToastUtil.showLongToastMessage(context, message);
			Logger.e(TAG, message);
		} else {

			// 停止音乐播放
			stopAudioPlayback();

			// Set output file
			String fileExtension = null;
			if (AUDIO_AMR.equals(AUDIO_AMR)) {
				fileExtension = FILE_EXTENSION_AMR;
			} else {
				throw new IllegalArgumentException("Invalid output file type requested");
			}

			mRemainingTimeCalculator.setBitRate(BITRATE_AMR);
			int outputFileFormat = isHighQuality ? MediaRecorder.OutputFormat.AMR_WB
					: MediaRecorder.OutputFormat.AMR_NB;

			// The timestamp suffix gives each recording its own file name.
			AUDIO_NAME = AUDIO_NAME_PREFIX + "_" + System.currentTimeMillis();
			// Start recording
			mRecorder.startRecording(outputFileFormat, AUDIO_NAME, fileExtension, isHighQuality,
					mMaxFileSize);
			mRecordStarted = true;

			// A value of -1 means no limit, so the calculator gets a size limit only when one was
			// set.
			if (mMaxFileSize != -1) {
				mRemainingTimeCalculator.setFileSizeLimit(mRecorder.sampleFile(), mMaxFileSize);
			}
		}
	}

	private void stopAudioPlayback() {
		// Ask the system music player to pause
		Intent i = new Intent("com.android.music.musicservicecommand");
		i.putExtra("command", "pause");
		// Broadcast to the system music player so that other playback pauses before recording
		// starts.
		context.sendBroadcast(i);
	}

	private Runnable mUpdateVUMetur = new Runnable() {
		@Override
		public void run() {
			updateVUMeterView();
		}
	};

	/**
	 * 更新音量
	 */
	private void updateVUMeterView() {

		final boolean[] VUMeterViewIdNeedToShow = new boolean[11];

		// 1: recording
		if (mRecorder.state() == Recorder.RECORDING_STATE) {

			// Scales the amplitude into 11 levels, e.g. 16384 * 11 / 32768 = 5; a reading of 32768
			// or more would give 11, which is clamped to 10 below.
			int VUMax = mRecorder.getMaxAmplitude() * 11 / 32768;

			if (VUMax >= 11) {
				VUMax = 10;
			}

			// If the level was 8 and readings stay at 3, successive polls report 7, 6, 5, 4 and
			// then 3.
			if (VUMax >= mPreviousVUMax) {
				mPreviousVUMax = VUMax;
			} else {
				if (mPreviousVUMax > 0) {
					mPreviousVUMax--;
				}
			}

			for (int i = 0; i < 11; i++) {
				if (i <= VUMax) {
					VUMeterViewIdNeedToShow[i] = true;
				} else {
					if (i == mPreviousVUMax) {
						VUMeterViewIdNeedToShow[i] = true;
					} else {
						VUMeterViewIdNeedToShow[i] = false;
					}
				}
			}

			Logger.e(TAG, "mPreviousVUMax:" + mPreviousVUMax);

			if (recordListener != null) {
				// Listeners receive the peak-held level, not the raw reading.
				recordListener.onVolumeChange(mPreviousVUMax);
			}

			// 循环更新
			mHandler.postDelayed(mUpdateVUMetur, 100);
		}
	}

	/**
	 * 更新UI
	 */
	private void updateUi() {
		// Only logs the state, except for state 0, which is reported to the listener as a failure.
		int state = mRecorder.state();
		switch (state) {
		case 0:
			Logger.d(TAG, "挂掉了");
			if (recordListener != null) {
				recordListener.onRecordFailed(state);
			}
		case 3:
			Logger.d(TAG, "播放暂停");

			break;

		case 1:
			Logger.d(TAG, "正在录音");

			break;
		case 2:
			Logger.d(TAG, "正在播放");
			break;

		default:
			break;
		}

		updateVUMeterView();
	}

	private class RecorderReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Turns broadcasts into a Recorder state or error; an is_recording extra takes
			// precedence over error_code when both are present.
			if (intent.hasExtra("is_recording")) {
				boolean isRecording = intent.getBooleanExtra("is_recording", false);
				mRecorder.setState(isRecording ? Recorder.RECORDING_STATE : Recorder.IDLE_STATE);
			} else if (intent.hasExtra("error_code")) {
				int error = intent.getIntExtra("error_code", 0);
				mRecorder.setError(error);
			}
		}

	}

	/**
	 * Called by Recorder on each state change, so logging and volume polling follow the new state.
	 */
	@Override
	public void onStateChanged(int state) {
		updateUi();
	}

	@Override
	public void onError(int error) {
		if (recordListener != null) {
			recordListener.onRecordFailed(error);
		}

	}

}
