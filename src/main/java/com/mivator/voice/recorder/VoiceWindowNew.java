/*
 * Shows a full-screen popup while a voice message is recorded and links touch input and a
 * countdown to a VoiceRecord. startRecord shows the popup, starts a 60-second countdown and begins
 * recording; stopRecord dismisses the popup, cancels the countdown and stops recording unless the
 * countdown already did. The inner IVoiceRecordListener updates the tip text and volume icon and
 * forwards the finished file to the caller's RecordListener. fingerMove switches between a cancel
 * view and a recording view based on the finger position, notifying the RecordListener only when
 * that state flips. The host must relay onResume and onDestory so that VoiceRecord registers and
 * unregisters its receiver.
 */
package com.mivator.voice.recorder;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivator.main.R;
import com.mivator.service.util.Logger;

import java.io.File;

public class VoiceWindowNew{

	private static final String TAG = "VoiceWindowNew";

	private String 					mVoicePath = null;
	
	private static Handler				mHandler = new Handler();
	
	private RecordListener				mRecordListener = null;
	
	private VoiceRecord				voiceRecord = null;
	
	private PopupWindow 				mPopupWindow = null;
	
	private View						mRecordView = null;
	private View						mPanel = null;
	private View						mParnt = null;
	private ImageView					mRecordingImageView = null;
	private TextView					mRecordText = null;
	private TextView					mRecordTime = null;

	private boolean 					mIsCancel = false;

	private Context 					mContext = null;
	
	private RecordTime recordTimeTask;
	
	private View micVolumeLayout;
	private ImageView ivVolume;
	
	private IVoiceRecordListener iVoiceRecordListener = new IVoiceRecordListener() {
		
		@Override
		public void onStartRecord() {
			Logger.d(TAG, "onStartRecord");
			mRecordText.setText(R.string.voice_recording);
		}
		
		@Override
		public void onVolumeChange(int volume) {
			// Maps the 0 to 10 meter level onto three icons: 0 to 3 low, 4 to 9 middle, and 10 or
			// any other value high.
			if(volume >= 0 && volume < 4){
				ivVolume.setImageResource(R.drawable.voice_volume_0);
			}else if(volume >= 4 && volume < 10){
				ivVolume.setImageResource(R.drawable.voice_volume_1);
			}else{
				ivVolume.setImageResource(R.drawable.voice_volume_2);
			}
			Logger.d(TAG, "volume:"+volume);
		}
		
		@Override
		public void onStopRecord(int duration, File voiceFile) {
			// voiceFile is null when VoiceRecord found no file (duration -1) or could not open it
			// (duration 0).
			Logger.d(TAG, "path:"+voiceFile);
			if(mRecordListener != null){
				mRecordListener.onStop(duration, voiceFile);
			}
		}
		
		@Override
		public void onRecordFailed(int state) {
			// Only changes the tip text; the popup stays up and recording is not stopped here.
			mRecordText.setText(R.string.voice_record_failed_try_again);
			Logger.d(TAG, "onRecordFailed:"+state);
		}
	};
	
	public interface RecordListener{
		/**
		 * 停止录音
		 * @param duration
		 * @param file
		 */
		public void onStop(int duration, File file);
		
		public void onNormalRecord();
		
		public void onCancelRecord();
	} 
	
	public VoiceWindowNew(Context context, View parnt, RecordListener listener) {
		this.mContext = context;
		this.mRecordListener = listener;
		
		// In a new instance mRecordView is still null here, so each window object inflates its own
		// layout.
		if(mRecordView == null){
			mRecordView = LayoutInflater.from(mContext).inflate(R.layout.layout_record, null);
		}
		mParnt = parnt;
		mPanel = mRecordView.findViewById(R.id.layout_popupwindow_panel);
		mRecordingImageView = (ImageView) mRecordView.findViewById(R.id.layout_popupwindow_image);
		micVolumeLayout = mRecordView.findViewById(R.id.layout_mic_volume);
		ivVolume = (ImageView) mRecordView.findViewById(R.id.iv_mic_volume);
		
		mRecordText = (TextView) mRecordView.findViewById(R.id.layout_popupwindow_tip);
		mRecordTime = (TextView) mRecordView.findViewById(R.id.layout_popupwindow_time);
		
		if(mPopupWindow == null){
			// Non-focusable popup that fills the screen and hosts the inflated view.
			mPopupWindow = new PopupWindow(mRecordView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, false); 
		}
		
		// Each window owns its own VoiceRecord, though the recording file name inside VoiceRecord
		// is static.
		voiceRecord = new VoiceRecord(context);
		voiceRecord.setRecordListener(iVoiceRecordListener);
	}
	
	public void onResume(){
		voiceRecord.onResume();
	}
	
	public void onPause(){
		voiceRecord.onPause();
	}
	
	public void onDestory(){
		voiceRecord.onDestory();
	}

	public void startRecord() {
		mPopupWindow.showAtLocation(mParnt, Gravity.CENTER, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		
		// 提示剩余多少时间
		recordTimeTask = new RecordTime(60 * 1000, 1000);
		recordTimeTask.start();

		voiceRecord.starRecord();
		// Reset so that the next stopRecord stops the recorder; onFinish sets it again after
		// stopping on its own.
		autoClose = false;
	}

	
	/**
	 * True once the countdown has stopped recording, so that a later manual stopRecord does not
	 * stop the recorder a second time.
	 */
	boolean autoClose = false;
	

	public void stopRecord() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
		if (recordTimeTask != null) {
			recordTimeTask.cancel();
		}
		if (!autoClose) {
			
			voiceRecord.stopRecord();
		}

	}
	
	
	class RecordTime extends CountDownTimer{
		
		public RecordTime(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Truncates to whole seconds, e.g. 59400 ms shows 59'.
			int second = (int) (millisUntilFinished / 1000);
			mRecordTime.setText(new StringBuilder().append(second).append("'").toString());
			
		}

		@Override
		public void onFinish() {
			
			// Set before stopping, so a stopRecord that arrives afterwards skips the duplicate
			// stop.
			autoClose = true;
			
			voiceRecord.stopRecord();
			
			if (mPopupWindow != null && mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			}
		}
	}
	
	
	/**
	 * 手指移动
	 * @param x
	 * @param y
	 */
	public void fingerMove(float x,float y){
		int[] location  = new int[2];
		mPanel.getLocationOnScreen(location);
		
		boolean isCancel = false;
		
		// The point counts as cancel when it lies inside the panel's screen rectangle; the left,
		// top and right edges are inclusive and the bottom edge is exclusive.
		if(!(x < location[0] || x > location[0] + mPanel.getWidth() || y < location[1] || y >= location[1] + mPanel.getHeight())){
			isCancel = true;
		}
		
		// Only a change of state redraws the view and calls the listener, so repeated moves within
		// the same region produce a single callback.
		if(this.mIsCancel != isCancel){
			this.mIsCancel = isCancel;
			
			changeView(this.mIsCancel);
		}
	}

	/**
	 * 改变记录状态
	 * @param isCancel
	 */
	private void changeView(boolean isCancel){

		// The cancel view hides the timer and volume icon and tints the tip red; nothing here
		// stops recording.
		if(isCancel){
			mRecordTime.setVisibility(View.INVISIBLE);
			mRecordText.setText(R.string.voice_recode_cancel);
			mRecordText.setBackgroundColor(mContext.getResources().getColor(R.color.red));
			mRecordingImageView.setImageResource(R.drawable.sound_cancel);
			ivVolume.setVisibility(View.INVISIBLE);
			
			if(mRecordListener != null){
				mRecordListener.onCancelRecord();
			}
		}else{
			// Restores the recording view and tells the caller through onNormalRecord.
			mRecordTime.setVisibility(View.VISIBLE);
			mRecordText.setText(R.string.voice_recording);
			mRecordText.setBackgroundDrawable(null);
			mRecordingImageView.setImageResource(R.drawable.voice_mic_big_icon);
			ivVolume.setVisibility(View.VISIBLE);
			if(mRecordListener != null){
				mRecordListener.onNormalRecord();
			}
		}
		
	}
	
}
