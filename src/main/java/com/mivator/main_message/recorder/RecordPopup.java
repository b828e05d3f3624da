/*
 * Shows a full-screen, non-focusable popup while a voice clip records, with a 60-second countdown,
 * a volume indicator and a cancel zone. The caller drives it: show() opens the popup and starts
 * the countdown and the VoiceRecorder, onTouchMove feeds finger positions that switch the cancel
 * state, and hide() dismisses the popup and stops the recording. Recorder events come back through
 * recordListener, which updates the views and passes finished clips to the RecordCallback. The
 * countdown and hide() share timedOut so that only one of them stops the recorder. onResume and
 * onDestroy register and unregister the recorder's receiver.
 */
package com.mivator.main_message.recorder;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivator.service.util.Logger;
import com.mivator.main.R;

import java.io.File;

public class RecordPopup {

    private static Handler mainHandler = new Handler();
    private String filePath = null;
    private RecordCallback callback = null;
    private VoiceRecorder recorder = null;
    private PopupWindow popupWindow = null;
    private View contentView = null;
    private View panelView = null;
    private View anchorView = null;
    private View volumeView;
    private ImageView panelImage = null;
    private ImageView volumeImage;
    private TextView tipText = null;
    private TextView timeText = null;

    /**
     * Last cancel state shown; onTouchMove compares against it so the UI and the callback change
     * only when the finger crosses the panel edge.
     */
    private boolean inCancelArea = false;

    private Context context = null;

    public RecordPopup(Context context, View anchorView, RecordCallback callback) {
        super();
        this.context = context;
        this.callback = callback;
        if (contentView == null) {
            contentView = LayoutInflater.from(this.context).inflate(R.layout.layout_record, null);
        }
        this.anchorView = anchorView;
        panelView = contentView.findViewById(R.id.layout_popupwindow_panel);
        panelImage = (ImageView) contentView.findViewById(R.id.layout_popupwindow_image);
        volumeView = contentView.findViewById(R.id.layout_mic_volume);
        volumeImage = (ImageView) contentView.findViewById(R.id.iv_mic_volume);
        tipText = (TextView) contentView.findViewById(R.id.layout_popupwindow_tip);
        timeText = (TextView) contentView.findViewById(R.id.layout_popupwindow_time);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
        }
        recorder = new VoiceRecorder(context);
        recorder.setListener(recordListener);

    }

    /**
     * Swaps the whole popup between its cancel look (red tip, cancel icon, time and volume hidden)
     * and its recording look, then tells the callback which zone was entered.
     */
    private void updateCancelState(boolean cancel) {
        if (cancel) {
            timeText.setVisibility(View.INVISIBLE);
            tipText.setText(R.string.voice_recode_cancel);
            tipText.setBackgroundColor(context.getResources().getColor(R.color.red));
            panelImage.setImageResource(R.drawable.sound_cancel);
            volumeImage.setVisibility(View.INVISIBLE);
            if (callback != null) callback.onEnterCancelZone();
        } else {
            timeText.setVisibility(View.VISIBLE);
            tipText.setText(R.string.voice_recording);
            tipText.setBackgroundDrawable(null);
            panelImage.setImageResource(R.drawable.voice_mic_big_icon);
            volumeImage.setVisibility(View.VISIBLE);
            if (callback != null) callback.onExitCancelZone();
        }
    }

    public void onResume() {
        recorder.registerReceiver();
    }

    public void onTouchMove(float x, float y) {
        int[] location = new int[2];
        panelView.getLocationOnScreen(location);
        // Being inside the panel's on-screen bounds counts as the cancel area, e.g. a panel at
        // (100,200) sized 300x300 with a touch at (250,350) gives true; left, right and top edges
        // count as inside, the bottom edge does not.
        boolean _inCancelArea = (x >= location[0] && x <= (location[0] + panelView.getWidth()) && y >= location[1] && y < (location[1] + panelView.getHeight()));
        if (inCancelArea != _inCancelArea) {
            inCancelArea = _inCancelArea;
            updateCancelState(inCancelArea);
        }
    }

    public void onPause() {
        recorder.prepare();
    }

    public void onDestroy() {
        recorder.unregisterReceiver();
    }

    /**
     * Set by the countdown's onFinish and read by hide(), so a recording the timer already stopped
     * is not stopped again.
     */
    boolean timedOut = false;

    public void show() {
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, -1, -1);
        // Counts down 60 seconds, ticking once per second to refresh the remaining-time label.
        timer = new RecordCountDownTimer(60 * 1000, 1000);
        timer.start();
        recorder.startRecord();
        // Cleared on each show so a timeout from an earlier recording does not stop hide() from
        // ending this one.
        timedOut = false;
    }

    public void hide() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (timer != null) {
            timer.cancel();
        }
        // After a timeout, onFinish has already stopped the recorder; otherwise cancelling the
        // timer above means hide() is the one that must stop it.
        if (!timedOut) {
            recorder.stopRecord();
        }
    }

    class RecordCountDownTimer extends CountDownTimer {
        public RecordCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Flag first, so a later hide() skips its own stopRecord.
            timedOut = true;
            recorder.stopRecord();
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Remaining milliseconds are cut to whole seconds, e.g. 59500 gives "59'".
            int L = (int) (millisUntilFinished / 1000);
            timeText.setText(L + "'");
        }
    }


    /**
     * Null until the first show(); each show() replaces it with a new timer.
     */
    private RecordCountDownTimer timer;

    /**
     * Implemented by the caller: the zone methods follow cancel-state changes, and
     * onRecordFinished receives the clip's duration and file.
     */
    public interface RecordCallback {
        public void onEnterCancelZone();

        public void onRecordFinished(int duration, File path);

        public void onExitCancelZone();
    }

    private RecordListener recordListener = new RecordListener() {
        @Override
        public void onStartRecord() {
            Logger.d("VoiceWindowNew", "onStartRecord");
            tipText.setText(R.string.voice_recording);

        }

        @Override
        public void onVolumeChanged(int vuMax) {

            // Maps the level to three images: 0 to 3 gives the lowest, 4 to 9 the middle, and
            // anything else, including negative values, the highest.
            if (vuMax >= 0 && vuMax < 4) {
                volumeImage.setImageResource(R.drawable.voice_volume_0);
            } else if (vuMax >= 4 && vuMax < 10) {
                volumeImage.setImageResource(R.drawable.voice_volume_1);
            } else {
                volumeImage.setImageResource(R.drawable.voice_volume_2);
            }
            Logger.d("VoiceWindowNew", "volume:" + vuMax);
        }

        @Override
        public void onRecordFinished(int duration, File path) {
            Logger.d("VoiceWindowNew", "path:" + path + "---录音时间duration---" + duration);
            if (callback != null) {
                // The clip is passed on whichever way recording ended, timeout or hide(); the
                // cancel state is not checked here.
                callback.onRecordFinished(duration, path);
            }
        }

        @Override
        public void onRecordFailed(int errorCode) {
            // Only the tip text changes; the popup stays open until hide() or the timeout.
            tipText.setText(R.string.voice_record_failed_try_again);
            Logger.d("VoiceWindowNew", "onRecordFailed:" + errorCode);
        }
    };
}
