/*
 * Drives one MediaRecorder at a time to capture microphone audio into a file under the
 * voice-record folder, reporting state changes and start failures to a single listener.
 * startRecording always stops any earlier recording first, then builds, prepares and starts a new
 * recorder; stop ends and releases it and returns to idle. The recorder field is non-null only
 * between a successful start and the next stop.
 */
package com.mivator.voice.recorder;

import android.content.Context;
import android.media.MediaRecorder;

import com.mivator.service.common.ConstCode;

import java.io.File;

/**
 * Records the microphone into a voice-message file. States: 0 idle, 1 recording.
 */
public class Recorder {

    public interface OnStateChangedListener {
        void onStateChanged(int state);

        void onError(int error);
    }

    public static final int IDLE_STATE = 0;
    public static final int RECORDING_STATE = 1;

    private final Context context;
    private OnStateChangedListener listener;
    private MediaRecorder recorder;
    private File sampleFile;
    private int state = IDLE_STATE;

    public Recorder(Context context) {
        this.context = context;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public int state() {
        return state;
    }

    /**
     * Notifies the listener only when the state actually changes, so a stop while idle sends
     * nothing.
     */
    public void setState(int state) {
        if (this.state != state) {
            this.state = state;
            if (listener != null) {
                listener.onStateChanged(state);
            }
        }
    }

    public void setError(int error) {
        if (listener != null) {
            listener.onError(error);
        }
    }

    public File sampleFile() {
        return sampleFile;
    }

    /**
     * Returns 0 when idle, so level meters can poll this at any time without touching a released
     * recorder.
     */
    public int getMaxAmplitude() {
        return state == RECORDING_STATE && recorder != null ? recorder.getMaxAmplitude() : 0;
    }

    /**
     * Records AMR into the voice folder as name + extension; a positive size limit stops the recording
     * there.
     */
    public void startRecording(int outputFormat, String name, String extension, boolean highQuality, long maxFileSize) {
        // Releases any recorder still running first, so two never share the microphone.
        stop();
        File dir = new File(ConstCode.DISK_MSG_RECORD_VOICE_PATH);
        dir.mkdirs();
        sampleFile = new File(dir, name + extension);
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(outputFormat);
            recorder.setAudioEncoder(highQuality ? MediaRecorder.AudioEncoder.AMR_WB : MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(sampleFile.getAbsolutePath());
            if (maxFileSize > 0) {
                recorder.setMaxFileSize(maxFileSize);
            }
            recorder.prepare();
            recorder.start();
            setState(RECORDING_STATE);
        } catch (Exception e) {
            // A setup failure frees the native recorder, leaves the state idle and reports error
            // code 1; sampleFile still names the file that was not written.
            recorder.release();
            recorder = null;
            setError(1);
        }
    }

    public void stop() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stopped before any sound was taken: the file stays empty
            }
            recorder.release();
            recorder = null;
        }
        setState(IDLE_STATE);
    }
}
