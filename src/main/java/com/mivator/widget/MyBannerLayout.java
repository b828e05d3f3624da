/*
 * A banner that advances its ViewPager by itself. A single-thread scheduled executor increments
 * currentIndex every 8 seconds and sends an empty message, and the Handler moves the pager to that
 * index. A manual drag stops the timer and settling restarts it, while onPageSelected copies the
 * page the user reached into currentIndex so the next tick continues from there. Detaching from
 * the window stops the timer and remembers whether it was running, so reattaching resumes it.
 */
package com.mivator.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mivator.adapter.MyPagerAdapter;
import com.mivator.main.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 
 * 自动滚动的banner
 * 
 *
 */
public class MyBannerLayout extends RelativeLayout {
	private ViewPager mViewPager;
	private Context mContext;
	private ViewGroup mView;
	private int oldPosition = 0;
	private int currentIndex = 0;
	/**
	 * 真正用于滚动
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			mViewPager.setCurrentItem(currentIndex);
		}
	};
	private ScheduledExecutorService scheduledExecutor;
	private boolean isStart = false;
	private boolean resumeOnAttach = false;

	public MyBannerLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		initView();
	}

	public MyBannerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initView();
	}

	public MyBannerLayout(Context context) {
		super(context);
		this.mContext = context;
		initView();
	}

	public void initView() {
		mView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.widget_banner, null);
		mViewPager = (ViewPager) mView.findViewById(R.id.viewPager);
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		addView(mView);
	}

	public void onStart() {
		// The isStart flag makes repeated calls start only one timer.
		if (!isStart) {
			isStart = true;
			// A new executor on each start, because onStop shuts the previous one down.
			scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
			// The first advance comes 8 seconds after start, then one every 8 seconds.
			scheduledExecutor.scheduleAtFixedRate(new MyPagerTask(), 8, 8, TimeUnit.SECONDS);
		}
	}

	public void onStop() {
		if (isStart) {
			isStart = false;
			scheduledExecutor.shutdown();
		}
	}

	public void distory() {

	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (resumeOnAttach) {
			resumeOnAttach = false;
			onStart();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Saved before onStop clears isStart, so onAttachedToWindow knows whether to restart.
		resumeOnAttach = isStart;
		onStop();
		super.onDetachedFromWindow();
	}

	public void setAdapter(MyPagerAdapter mAdapter) {
		mViewPager.setAdapter(mAdapter);
	}

	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
			// Dragging pauses auto-advance; SETTLING after the finger lifts restarts it with a
			// fresh 8-second delay.
			if (state == ViewPager.SCROLL_STATE_DRAGGING) {
				onStop();
			} else if (state == ViewPager.SCROLL_STATE_SETTLING) {
				onStart();
			}
		}

		@Override
		public void onPageScrolled(int position, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			currentIndex = position;
			oldPosition = position;
		}
	}

	private class MyPagerTask implements Runnable {
		@Override
		public void run() {
			// Moves one page per tick; the Handler applies the new index.
			currentIndex++;
			mHandler.sendEmptyMessage(0);
		}
	}

}
