/*
 * Completes the slide that the page change listener starts: when the highlight animation ends,
 * selectedIndex is copied into lastIndex, and the next slide starts from there.
 */
package com.mivator.activitys;

import android.view.animation.Animation;

/**
 * 星星榜底色块滑动结束后，记下它现在停在哪个按钮下
 */
class XingXingAnimationListener implements Animation.AnimationListener {
	private XingXingActivity activity;

	XingXingAnimationListener(XingXingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.lastIndex = activity.selectedIndex;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
