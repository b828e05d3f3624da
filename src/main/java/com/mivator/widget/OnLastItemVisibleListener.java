package com.mivator.widget;

/**
 * @Description 滚动到底部 回调接口
 */
public interface OnLastItemVisibleListener {

	/**
	 * Called from the list when the bottom is reached with more data. It is called at most once
	 * per 800 ms window.
	 */
	public void onLastItemVisible();
}
