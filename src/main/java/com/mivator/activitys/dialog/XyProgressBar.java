/*
 * A spinning progress dialog that the back key can cancel. Its setters set the message from a
 * string or a string resource and switch cancelling on outside touch.
 */
package com.mivator.activitys.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中的转圈提示框，可带一行文字
 */
public class XyProgressBar extends ProgressDialog {

	public XyProgressBar(Context context) {
		super(context);
		setIndeterminate(true);
		setCancelable(true);
	}

	public void setProgressText(String text) {
		setMessage(text);
	}

	public void setProgressText(int resId) {
		setMessage(getContext().getString(resId));
	}

	public void setOutsideTouchable(boolean touchable) {
		setCanceledOnTouchOutside(touchable);
	}
}
