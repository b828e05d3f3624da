/*
 * A LinearLayout that tells an optional listener each time a measure pass finishes.
 */
package com.mivator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TestLinearLayout extends LinearLayout {

	private OnMeasureListener listener;
	
	public OnMeasureListener getOnMeasureListener() {
		return listener;
	}

	public void setOnMeasureListener(OnMeasureListener listener) {
		this.listener = listener;
	}

	public TestLinearLayout(Context context) {
		super(context);
	}
	
	public TestLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TestLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measuring first means measured sizes are already set when the listener runs.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// With no listener set, measuring proceeds with no callback.
		if (listener != null) {
			listener.onMeasured();
		}
	}
	
	public interface OnMeasureListener {
		public void onMeasured();
	}
}
