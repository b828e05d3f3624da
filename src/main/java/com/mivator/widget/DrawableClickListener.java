/*
 * Callback that reports a click together with one of four positions: top, bottom, left or right.
 */
package com.mivator.widget;

public interface DrawableClickListener {
	public static enum DrawablePosition {
		TOP, BOTTOM, LEFT, RIGHT
	};

	public void onClick(DrawablePosition target);
}
