/*
 * Keeps the three ranking buttons and the sliding highlight in step with the pager, which must
 * have exactly three pages. On each page change it checks the matching button, then animates the
 * highlight from the last settled button's offset to the new one.
 */
package com.mivator.activitys;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;
import android.widget.RadioButton;

/**
 * 星星榜翻页：选中对应的榜单按钮，把底色块滑到该按钮下
 */
class XingXingPageChangeListener implements ViewPager.OnPageChangeListener {
	private XingXingActivity activity;

	XingXingPageChangeListener(XingXingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		RadioButton[] buttons = { activity.famousStarButton, activity.newStarButton, activity.starButton };
		buttons[position].setChecked(true);
		int[] offsets = { 0, activity.thirdWidth, activity.twoThirdsWidth };
		// lastIndex below zero means no slide has finished yet, so the slide starts at 0. For
		// example, going from page 0 to page 2 slides from 0 to twoThirdsWidth.
		int from = activity.lastIndex < 0 ? 0 : offsets[activity.lastIndex];
		activity.selectedIndex = position;
		TranslateAnimation animation = new TranslateAnimation(from, offsets[position], 0, 0);
		animation.setDuration(200);
		// Fill-after keeps the highlight at its end offset, because the animation does not move
		// the view itself.
		animation.setFillAfter(true);
		animation.setAnimationListener(activity.animationListener);
		activity.bgView.startAnimation(animation);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
