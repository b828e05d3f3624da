/*
 * Runs MediaRecorder inside a started service and holds a partial wake lock once recording begins.
 * Clients send start and stop requests as intents through requestStart and requestStop. They read
 * the recorder, file path and start time through static fields shared by every instance. A phone
 * call, a recorder error, low memory or a remaining-time estimate of zero releases the recorder
 * and stops the service. State and error codes are broadcast under BROADCAST_NAME.
 */
package com.mivator.main_message.recorder;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.IOException;

public class RecorderService extends Service implements MediaRecorder.OnErrorListener {

	private static final int TICK_INTERVAL = 500;

	private static final int TIME_THRESHOLD = 30 * 60;
	
	/**
	 * Static so AudioRecorder can query it through isRecording and getMaxAmplitude without
	 * binding; it is non-null only while a recording runs.
	 */
	private static MediaRecorder recorder = null;
	
	private static String currentPath = null;
	
	private static long startTime = 0L;
	
	private static final int TYPE_REQUEST_STOP = 2;

	private static final int TYPE_REQUEST_START = 1;

	private RecordFileWriter estimator;

	private KeyguardManager keyguardManager;

	private NotificationManager notificationManager;

	private TelephonyManager telephonyManager;

	private PowerManager.WakeLock wakeLock;

	private Notification notification;

	/**
	 * Ringing or an active call ends the current recording.
	 */
	private final PhoneStateListener phoneListener = new PhoneStateListener() {

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			if (state != TelephonyManager.CALL_STATE_IDLE) {
				releaseRecorder();
			}
		}
	};

	private final Handler handler = new Handler();
	
	private boolean ticking;
	
	/**
	 * Runs one estimate when posted; tickRemainingTime reposts it every 500 ms while the recorder
	 * exists and ticking is true.
	 */
	private Runnable tickTask = new Runnable() {
		
		@Override
		public void run() {
			if (recorder != null && ticking) {
				tickRemainingTime();
			}
		}
	};
	
	private static final String EXTRA_ACTION_TYPE = "action_type";
	
	private static final String EXTRA_FORMAT = "format";
	
	private static final String EXTRA_PATH = "path";
	
	private static final String EXTRA_HIGH_QUALITY = "high_quality";

	private static final String EXTRA_MAX_FILE_SIZE = "max_file_size";

	/**
	 * Both state broadcasts (is_recording) and error broadcasts (error_code) use this action.
	 */
	private static final String BROADCAST_NAME = "com.android.soundrecorder.broadcast";

	private static final String EXTRA_ERROR_CODE = "error_code";

	private static final String EXTRA_IS_RECORDING = "is_recording";
	
	private void broadcastError(int error) {
		Intent intent = new Intent(BROADCAST_NAME);
		intent.putExtra(EXTRA_ERROR_CODE, error);
		sendBroadcast(intent);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		recorder = null;
		notification = null;
		estimator = new RecordFileWriter();
		ticking = false;
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Registers for call-state changes; onDestroy unregisters with LISTEN_NONE.
		telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
	    wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "SoundRecorder");
	    keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
	}
	
	@Override
	public void onDestroy() {
		telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}
	    super.onDestroy();
	}

	@Override
	public void onError(MediaRecorder mr, int what, int extra) {
		broadcastError(2);
		releaseRecorder();
	}
	
	@Override
	public void onLowMemory() {
		releaseRecorder();
		super.onLowMemory();
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	
	/**
	 * The action_type extra selects the request: 1 starts recording with the given options, 2
	 * releases it, 3 starts the tick loop if recording, and 4 stops the loop. Intents without that
	 * extra, including a null intent on restart, fall through to the default handling.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final Bundle bundle = intent != null ? intent.getExtras() : null;
		if (bundle != null && bundle.containsKey(EXTRA_ACTION_TYPE)) {
			final int type = bundle.getInt(EXTRA_ACTION_TYPE, 0);
			switch (type) {
			case TYPE_REQUEST_START:
				int format = bundle.getInt(EXTRA_FORMAT);
				String path = bundle.getString(EXTRA_PATH);
				boolean highQuality = bundle.getBoolean(EXTRA_HIGH_QUALITY);
				long maxFileSize = bundle.getLong(EXTRA_MAX_FILE_SIZE);
				startRecording(format, path, highQuality, maxFileSize);
				break;
			case TYPE_REQUEST_STOP:
				releaseRecorder();
				break;
			case 3: // 开始计时
				if (recorder != null) {
					ticking = true;
					handler.post(tickTask);
				}
				break;
			case 4: // 停止计时
				ticking = false;
				if (recorder != null) {
				}
				break;
			}
			return START_STICKY;
		}
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * Same key string as EXTRA_ACTION_TYPE, which is what onStartCommand reads.
	 */
	private static final String EXTRA_REQUEST_TYPE = "action_type";

	public static void requestStop(final Context context) {
		final Intent intent = new Intent(context, RecorderService.class);
		intent.putExtra(EXTRA_REQUEST_TYPE, TYPE_REQUEST_STOP);
		context.startService(intent);
	}
	

	public static void requestStart(final Context context,
			final int format,
			final String path,
			final boolean highQuality,
			final long maxFileSize) {

		final Intent intent = new Intent(context, RecorderService.class);
		intent.putExtra(EXTRA_REQUEST_TYPE, TYPE_REQUEST_START);
		intent.putExtra(EXTRA_FORMAT, format);
		intent.putExtra(EXTRA_PATH, path);
		intent.putExtra(EXTRA_HIGH_QUALITY, highQuality);
		intent.putExtra(EXTRA_MAX_FILE_SIZE, maxFileSize);
		context.startService(intent);
	}


	public static boolean isRecording() {
		return recorder != null;
	}
	
	public static int getMaxAmplitude() {
		return recorder == null ? 0 : recorder.getMaxAmplitude();
	}

	/**
	 * MediaRecorder.stop throws a RuntimeException when no audio was captured, for example right
	 * after starting, so the exception is caught and the recorder is still released. stopSelf runs
	 * even when no recorder existed.
	 */
	private void releaseRecorder() {
		if (recorder != null) {
			ticking = false;
			try {				
				recorder.stop();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			recorder.release();
			recorder = null;
			broadcastState();
		}
		stopSelf();
	}
	
	/**
	 * Ignored while a recorder exists. A max size of -1 means no file limit, so only free storage
	 * bounds the estimate. 3GPP output uses AAC at 44.1 or 22.05 kHz with a 163840 bit/s estimate;
	 * other formats use AMR wideband at 16 kHz or narrowband at 8 kHz with 16384 bit/s. The output
	 * format is set before the encoder because MediaRecorder requires that order.
	 */
	private void startRecording(int format, String path, boolean highQuality, long maxFileSize) {
		if (recorder == null) {
			estimator.reset();
			if (maxFileSize != -1L) {
				File file = new File(path);
				estimator.setFile(file, maxFileSize);
			}
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			if (format == MediaRecorder.OutputFormat.THREE_GPP) {
				estimator.setBitRate(163840);
				recorder.setAudioSamplingRate(highQuality ?
						44100 : 22050);
				recorder.setOutputFormat(format);
				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			} else {
				estimator.setBitRate(16384);
				recorder.setAudioSamplingRate(highQuality ?
						16000 : 8000);
				recorder.setOutputFormat(format);
				recorder.setAudioEncoder(highQuality ?
						MediaRecorder.AudioEncoder.AMR_WB : MediaRecorder.AudioEncoder.AMR_NB);
			}
			recorder.setOutputFile(path);
			recorder.setOnErrorListener(this);
			
			
			try {
				recorder.prepare();
			} catch (IOException e) {
				// A failed prepare broadcasts error 2 and frees the recorder, leaving isRecording
				// false.
				broadcastError(2);
				recorder.reset();
				recorder.release();
				recorder = null;
				return;
			}
			
			try {
				recorder.start();
			} catch (RuntimeException exception) {
				AudioManager audioMngr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				// A start failure during a call is reported as 3 and any other start failure as 2.
				boolean isInCall = (audioMngr.getMode() == AudioManager.MODE_IN_CALL);
				if (isInCall) {
					broadcastError(3);
				} else {
					broadcastError(2);
				}
				recorder.reset();
				recorder.release();
				recorder = null;
				return;
			}
			currentPath = path;
			startTime = System.currentTimeMillis();

			wakeLock.acquire();

			// The tick loop stays off until a type 3 request arrives.
			ticking = false;
			broadcastState();
		}
	}
	
	/**
	 * Stops recording once the estimate reaches zero or below; otherwise it schedules the next
	 * check 500 ms later.
	 */
	private void tickRemainingTime() {
		long remaining = estimator.getRemainingSeconds();
		if (remaining <= 0L) {
			releaseRecorder();
		} else {
			if (remaining <= TIME_THRESHOLD) {
				if (estimator.getStatus() != RecordFileWriter.STATUS_OK) {

				}
			}
			if (recorder != null && ticking) {
				handler.postDelayed(tickTask, TICK_INTERVAL);
			}
		}
	}

	
	private void broadcastState() {
		Intent intent = new Intent(BROADCAST_NAME);
		intent.putExtra(EXTRA_IS_RECORDING, recorder != null);
		sendBroadcast(intent);
	}
	
	public static String getCurrentPath() {
		return currentPath;
	}
	
	public static long getStartTime() {
		return startTime;
	}

}
