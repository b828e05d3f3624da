/*
 * Returns a spinning progress dialog, not yet shown, with the given message and the default title
 * and cancel settings.
 */
package com.mivator.activitys.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 创建转圈的进度对话框
 */
public class ProgressDialogFactory {

	public static ProgressDialog create(Context context, String message) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setIndeterminate(true);
		dialog.setMessage(message);
		return dialog;
	}
}
