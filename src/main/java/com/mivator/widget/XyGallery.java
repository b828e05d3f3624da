/*
 * A Gallery that moves one item per fling and can advance to the right on its own every six
 * seconds. In auto mode a Timer thread sends MSG_SLIDE to mHandler, which slides on its looper's
 * thread. A touch-down stops the timer but keeps isAutoSlideMode set. A later fling, or
 * re-attaching to a window, then restarts the timer. Detaching stops the timer and drops any slide
 * message still queued.
 */
package com.mivator.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import java.util.Timer;
import java.util.TimerTask;

public class XyGallery extends Gallery {
	private static final int PERIOD = 6000;
	private static final int MSG_SLIDE = 1;
	private float myX1, myX2;
	private Timer timer = new Timer();
	private boolean isAutoSlideMode;
	private TimerTask autoSlideTask = new TimerTask() {
		@Override
		public void run() {
			Message msg = new Message();
			msg.what = MSG_SLIDE;
			mHandler.sendMessage(msg);
		}
	};

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_SLIDE) {
				slideToRight();
			}
		}
	};


	public XyGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public XyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSoundEffectsEnabled(false);
	}

	public XyGallery(Context context) {
		super(context);
	}

	/**
	 * Auto mode stays on here; only the timer is torn down, so the next fling resumes it.
	 */
	public boolean onDown(MotionEvent e) {
		if (isAutoSlideMode) {
			cancelAutoSlide();
		}
		myX1 = e.getRawX();
		return super.onDown(e);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		myX2 = e2.getRawX();
		// A finger moving left, with X decreasing (for example from 300 to 120, giving -180),
		// advances through slideToRight. Equal X values slide nothing.
		if ((myX2 - myX1) < 0) {
			slideToRight();
		} else if ((myX2 - myX1) > 0) {
			slideToLeft();
		}
		if (isAutoSlideMode) {
			startAutoSlide();
		}
		// super.onFling is never called, so the built-in fling scroll is replaced by a single-item
		// step.
		return false;
	}

	/**
	 * A cancelled Timer rejects new tasks and a cancelled TimerTask cannot be rescheduled, so both
	 * are created fresh here. The first slide comes 6000 ms after this call, then one every 6000
	 * ms.
	 */
	public void startAutoSlide() {
		if (timer == null) {
			timer = new Timer();
		}
		if (autoSlideTask != null) {
			autoSlideTask.cancel();
			autoSlideTask = null;
		}
		autoSlideTask = new TimerTask() {
			@Override
			public void run() {
				Message m = Message.obtain();
				m.what = MSG_SLIDE;
				mHandler.sendMessage(m);
			}
		};
		timer.schedule(autoSlideTask, PERIOD, PERIOD);
		isAutoSlideMode = true;
	}

	private void cancelAutoSlide() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (isAutoSlideMode) {
			startAutoSlide();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		cancelAutoSlide();
		// This drops a slide the timer may already have posted, so it cannot run after detach.
		mHandler.removeMessages(MSG_SLIDE);
		super.onDetachedFromWindow();
	}

	private void slideToLeft() {
		try {
			// A one-pixel scroll with null events is attempted and any exception from it is
			// ignored. The DPAD key event then moves the selection.
			onScroll(null, null, -1, 0);
		} catch (Exception e) {
		}
		super.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
	}

	private void slideToRight() {
		try {
			onScroll(null, null, 1, 0);
		} catch (Exception e) {
		}
		super.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
	}

}
