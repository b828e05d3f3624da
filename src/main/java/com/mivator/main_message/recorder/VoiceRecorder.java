/*
 * Drives voice-message recording on top of AudioRecorder: startRecord checks external storage,
 * pauses music playback and starts a timestamped .amr recording, and stopRecord stops it and
 * reports the file with its length in seconds. Recorder state arrives both through AudioRecorder's
 * StateListener callbacks and through a broadcast receiver that maps sound recorder broadcasts
 * onto the recorder's state. Each state change runs a volume meter that polls the peak amplitude
 * every 100 ms through the handler while the state stays recording. The file name is kept in a
 * static field that is set at start and read at stop, so stopRecord relies on an earlier
 * startRecord.
 */
package com.mivator.main_message.recorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import com.app.config.ChannelInfo;
import com.mivator.service.util.Logger;
import com.common.utils.ToastUtil;

import java.io.File;

public class VoiceRecorder implements AudioRecorder.StateListener {
    private AudioRecorder recorder;
    private RecordListener listener;
    private int previousVolumeLevel;
    private StateReceiver stateReceiver;
    private RecordFileWriter fileWriter;
    /**
     * Static, so every instance shares it; startRecording sets it and stopRecord rebuilds the
     * output path from it.
     */
    private static String recordFileName;

    private Context context;
    /**
     * -1 means no limit; any other value is also passed to fileWriter together with the current
     * file once recording starts.
     */
    private long maxDuration = -1;
    boolean highQuality = false;

    public VoiceRecorder(Context context) {
        this.context = context;
        ensureInitialized();
    }

    private void createComponents() {
        recorder = new AudioRecorder(context);
        recorder.setCallback(this);
        fileWriter = new RecordFileWriter();
        stateReceiver = new StateReceiver();
    }

    private boolean startRecording() {
        fileWriter.reset();
        // The name is set before the storage checks, so a start that fails still replaces the
        // previous name.
        recordFileName = "msg_" + System.currentTimeMillis();
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Logger.i("VoiceRecord", "请插入SDCard");
            ToastUtil.showLongToastMessage(context, "请插入SDCard");
            return false;
        }
        if (!fileWriter.hasSpace()) {
            ToastUtil.showLongToastMessage(context, "SDCard空间不足");
            Logger.i("VoiceRecord", "SDCard空间不足");
            return false;
        }
        // Asks the stock music service to pause before recording begins.
        pauseMusicPlayer();
        fileWriter.setBitRate(16384);
        int format = highQuality ? 4 : 3;
        recorder.startRecording(format, recordFileName, ".amr", highQuality, maxDuration);
        if (maxDuration != -1) {
            fileWriter.setFile(recorder.getCurrentFile(), maxDuration);
        }
        return true;
    }

    private void pauseMusicPlayer() {
        Intent it = new Intent("com.android.music.musicservicecommand");
        it.putExtra("command", "pause");
        context.sendBroadcast(it);
    }

    private void updateVolumeLevel() {
        boolean[] valArray = new boolean[11];
        if (AudioRecorder.STATE_RECORDING != recorder.getState()) {
            return;
        }
        // Scale the amplitude to a level of 0..10; the shown peak falls back one step per update
        int mCurVUMax = (recorder.getMaxAmplitude() * 11) / 32768;
        // Example: an amplitude of 16384 gives 16384*11/32768 = 5, and 32767 gives 10; the clamp
        // keeps the level at 10 or below.
        int mVUMax = mCurVUMax >= 11 ? 10 : mCurVUMax;
        // A new level at or above the held peak replaces it; otherwise the peak drops by one, e.g.
        // a held 7 and a new 3 give 6.
        if (mVUMax >= previousVolumeLevel) {
            previousVolumeLevel = mVUMax;
        } else if (previousVolumeLevel > 0) {
            previousVolumeLevel--;
        }
        for (int i = 0; i < 11; i++) {
            if (i <= mVUMax) {
                valArray[i] = true;
            } else if (i == previousVolumeLevel) {
                valArray[i] = true;
            } else {
                valArray[i] = false;
            }
        }
        Logger.i("VoiceRecord", "mPreviousVUMax:" + previousVolumeLevel);
        if (listener != null) {
            // The listener gets the decaying held peak, not the raw level.
            listener.onVolumeChanged(previousVolumeLevel);
        }
        // Reposting itself keeps the polling going every 100 ms; the state check at the top ends
        // the loop once the state leaves recording.
        handler.postDelayed(volumeUpdater, 100);
    }

    private void onStateChanged() {
        int s = recorder.getState();
        switch (s) {
            case AudioRecorder.STATE_NONE:
                Logger.d("VoiceRecord", "挂掉了");
                if (listener != null) {
                    listener.onRecordFailed(s);
                }
            case 3:
                Logger.d("VoiceRecord", "播放暂停");
                break;
            case AudioRecorder.STATE_RECORDING:
                Logger.d("VoiceRecord", "正在录音");
                break;
            case AudioRecorder.STATE_PLAYING:
                Logger.d("VoiceRecord", "正在播放");
                break;
        }
        // Every state change restarts volume polling, which returns at once unless the state is
        // recording.
        updateVolumeLevel();
    }

    private class StateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // When a broadcast carries both extras, the recording flag wins and the error code is
            // ignored.
            if (intent.hasExtra("is_recording")) {
                boolean start = intent.getBooleanExtra("is_recording", false);
                if (start) {
                    recorder.setState(AudioRecorder.STATE_RECORDING);
                } else {
                    recorder.setState(AudioRecorder.STATE_NONE);
                }
            } else if (intent.hasExtra("error_code")) {
                int errorCode = intent.getIntExtra("error_code", 0);
                recorder.notifyError(errorCode);
            }
        }

    }

    /**
     * Creates the recorder, file writer and receiver once per instance; the constructor already
     * calls this, and the lock is on the class, so all instances share it.
     */
    public void ensureInitialized() {
        if (recorder == null) {
            synchronized (VoiceRecorder.class) {
                if (recorder == null) {
                    createComponents();
                }
            }
        }
    }

    @Override
    public void onStateChanged(int newState) {

        onStateChanged();
    }



    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    /**
     * Bound to the looper of the thread that constructs this object, so volume updates run on that
     * thread.
     */
    private final Handler handler = new Handler();

    public void prepare() {
    }

    public void registerReceiver() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("com.android.soundrecorder.broadcast");
        context.registerReceiver(stateReceiver, mFilter);
        // Syncs with the recorder's current state right after registration, which also starts
        // volume polling if a recording is already running.
        onStateChanged();
    }

    private Runnable volumeUpdater = new Runnable() {
        @Override
        public void run() {
            updateVolumeLevel();
        }
    };

    @Override
    public void onError2(int errorCode) {
        if (listener != null) {
            listener.onRecordFailed(errorCode);
        }

    }

    public void unregisterReceiver() {
        // Needs a prior registerReceiver; Android throws IllegalArgumentException for a receiver
        // that is not registered.
        context.unregisterReceiver(stateReceiver);
    }

    public void startRecord() {
        // The listener hears onStartRecord only if the storage and space checks passed.
        if (startRecording() && listener != null) {
            listener.onStartRecord();
        }
    }

    public void stopRecord() {
        recorder.stopRecordingService();

        if (listener != null) {
            // This must match the name startRecording gave AudioRecorder: audio directory, the
            // static file name and .amr.
            String path = ChannelInfo.getAudioDir() + File.separator + recordFileName + ".amr";
            File file = new File(path);
            Logger.d("VoiceRecord", "file path : " + path);
            // Three outcomes: the duration in seconds with the file, 0 with null when MediaPlayer
            // cannot open it, or -1 with null when the file is absent.
            if (file.exists()) {
                Logger.d("VoiceRecord", "file is exists" + file);
                Uri uri = Uri.fromFile(file);
                MediaPlayer mediaPlayer = MediaPlayer.create(context, uri);
                if (mediaPlayer != null) {
                    // Milliseconds are truncated to whole seconds, e.g. 4500 ms reports 4.
                    int duration = mediaPlayer.getDuration() / 1000;
                    Logger.d("VoiceRecord", "MediaPlayer != null 录音时间duration = " + duration);
                    listener.onRecordFinished(duration, file);
                    // The player was opened only to read the duration, so it is released right
                    // away.
                    mediaPlayer.reset();
                    mediaPlayer.release();
                } else {
                    Logger.d("VoiceRecord", "Mediaplayer = null duration = 0 +\u3000uri = " + uri);
                    listener.onRecordFinished(0, null);
                }
            } else {
                Logger.d("VoiceRecord", "file is not exists");
                listener.onRecordFinished(-1, null);
            }
        }
    }

}
