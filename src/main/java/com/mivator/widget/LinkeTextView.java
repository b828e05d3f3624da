/*
 * A TextView that, on each touch, lets the base class handle the event and then looks for
 * ClickableSpan objects between the current selection start and end. On ACTION_UP it sets a gray
 * highlight and clicks the first span found.
 */
package com.mivator.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.mivator.main.R;
import com.mivator.service.util.Logger;
import com.mivator.service.util.XyDateUtil;

import java.util.Date;

public class LinkeTextView extends TextView {
	private static final String TAG = "LinkeTextView";

	public LinkeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LinkeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LinkeTextView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		Logger.d(TAG, "onTouchEvent");
		CharSequence text = getText();
		// Wraps the current text so getSpans can read the ClickableSpan objects it carries.
		SpannableString spannableString = new SpannableString(text);
		ClickableSpan[] spans = spannableString.getSpans(getSelectionStart(), getSelectionEnd(), ClickableSpan.class);
		boolean action = true;
		// With no span in the selection, the method returns false although super.onTouchEvent has
		// already run.
		if (spans.length != 0) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				setHighlightColor(getContext().getResources().getColor(R.color.xy_gray_l));
				// Only the first span in the range is clicked.
				spans[0].onClick(this);
				Logger.d(TAG, "links.length != 0 ACTION_UP");
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
				setHighlightColor(getContext().getResources().getColor(R.color.xy_gray_l));
				Logger.d(TAG, "other action");
			}
		} else {
			setHighlightColor(getContext().getResources().getColor(R.color.xy_gray_l));
			String format = XyDateUtil.getFormatTime(new Date(), "yyyy-MM-dd HH:mm:ss:ssss");
			Logger.d(TAG, "action false , time:" + format);
			action = false;
		}
		return action;
	}

}
