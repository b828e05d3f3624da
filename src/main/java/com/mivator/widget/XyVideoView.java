/*
 * A VideoView that tells one optional listener when start, pause and resume are called. Each
 * notification comes after the underlying VideoView call returns. With no listener set, playback
 * behaves as plain VideoView.
 */
package com.mivator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class XyVideoView extends VideoView {
	private OnPlayStatusListener listener;

	public interface OnPlayStatusListener {
		void onStart();

		void onPause();

		void onResume();
	}

	/**
	 * This replaces any earlier listener; passing null turns the callbacks off.
	 */
	public void setOnPlayStatusListener(OnPlayStatusListener listener) {
		this.listener = listener;
	}

	public XyVideoView(Context context) {
		super(context);
	}

	public XyVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public XyVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void start() {
		// The super call comes first, so the listener hears about playback only after it has been
		// requested.
		super.start();
		if (listener != null) {
			listener.onStart();
		}
	}

	@Override
	public void pause() {
		super.pause();
		if (listener != null) {
			listener.onPause();
		}
	}

	@Override
	public void resume() {
		super.resume();
		if (listener != null) {
			listener.onResume();
		}
	}

	@Override
	public boolean isPlaying() {
		return super.isPlaying();
	}

}
