/*
 * Builds the app's alert and progress dialogs. Most methods configure an AlertDialog.Builder and
 * return the created dialog without showing it, while showCopyDialog and showDownloadAppDialog
 * show theirs. Button clicks go to the small listener interfaces declared here, and each call is
 * checked for a null listener. Several methods are thin wrappers that fill in default texts and
 * then delegate to createConfirmDialog, createWarningDialog or createIndeterminateProgressDialog.
 */
package com.mivator.activitys.dialog;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.common.utils.ToastUtil;
import com.mivator.main.R;
import com.mivator.service.cache.model.AppRecommendModel;
import com.mivator.service.cache.model.MessageModel;

/**
 * 各种对话框的创建
 */
public class DialogFactory {

	/**
	 * Receives the positive button click, along with the dialog and the button code that the
	 * framework passes.
	 */
	public interface OnConfirmClickListener {
		void onConfirmClick(DialogInterface dialog, int which);
	}

	/**
	 * Each callback carries the id given at creation, so one listener can serve several dialogs.
	 * onWarningDialogMiddle is never called by the methods in this class.
	 */
	public interface WarningDialogListener {
		void onWarningDialogOK(int id);

		void onWarningDialogCancel(int id);

		void onWarningDialogMiddle(int id);
	}

	/**
	 * createInputDialogShowSoftInput is the only builder here that uses this interface, and it
	 * passes id 0 to all three callbacks.
	 */
	public interface InputDialogListener {
		void onInputDialogOK(int id, String value);

		void onInputDialogCancel(int id);

		void onNeutralClick(int id);
	}

	public static AlertDialog createConfirmDialog(Context context, String title, String message,
			final OnConfirmClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// A null or empty title is left off, so the dialog has no title area.
		if (!TextUtils.isEmpty(title)) {
			builder.setTitle(title);
		}
		builder.setMessage(message);
		builder.setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (listener != null) {
					listener.onConfirmClick(dialog, which);
				}
			}
		});
		// With a null listener, the negative button only dismisses the dialog.
		builder.setNegativeButton(R.string.common_cancel, null);
		return builder.create();
	}

	/**
	 * Passes its arguments unchanged to createConfirmDialog, so it also drops an empty title and
	 * adds the cancel button.
	 */
	public static AlertDialog createXYConfirmDialog(Context context, String title, String message,
			OnConfirmClickListener listener) {
		return createConfirmDialog(context, title, message, listener);
	}

	/**
	 * Unlike createConfirmDialog, this sets the title even when it is empty and offers only the OK
	 * button.
	 */
	public static AlertDialog createSingleConfirmDialog2(Context context, String title, String message,
			final OnConfirmClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (listener != null) {
					listener.onConfirmClick(dialog, which);
				}
			}
		});
		return builder.create();
	}

	/**
	 * A one-button dialog whose button text comes from the caller instead of the common OK string.
	 */
	public static AlertDialog createTipsDialog(Context context, String title, String buttonText, String message,
			final OnConfirmClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (listener != null) {
					listener.onConfirmClick(dialog, which);
				}
			}
		});
		return builder.create();
	}

	/**
	 * The tip's own words; statuses 1 to 3 have a next step (income, withdraw rules) behind OK.
	 */
	public static AlertDialog createDaShangDialog(Context context, String title, int rewardStatus,
			OnConfirmClickListener listener, MessageModel message) {
		// The message must carry a reward, because its tips are read without a null check. The
		// tips text is the body in both branches.
		String tips = message.getReward().getTips();
		// Status 2, for example, gets OK plus Cancel with the listener on OK. Status 0 or 4 gets a
		// single OK, and the listener is not passed on.
		if (rewardStatus >= 1 && rewardStatus <= 3) {
			return createConfirmDialog(context, title, tips, listener);
		}
		return createSingleConfirmDialog2(context, title, tips, null);
	}

	/**
	 * titleLayoutId, when not 0, is shown as the title view; iconId, when not 0, as the icon. The
	 * listener gets back the given id.
	 */
	public static AlertDialog createWarningDialog(Context context, int titleLayoutId, int iconId, String title,
			String message, String okText, String cancelText, final int id, final WarningDialogListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// A custom title layout takes precedence: when one is given, the title string is not set
		// as the title.
		if (titleLayoutId != 0) {
			builder.setCustomTitle(LayoutInflater.from(context).inflate(titleLayoutId, null));
		} else if (!TextUtils.isEmpty(title)) {
			builder.setTitle(title);
		}
		if (iconId != 0) {
			builder.setIcon(iconId);
		}
		// A null message falls back to the title. So title "Delete?" with no message also shows
		// "Delete?" as the body, which is the only place it appears when a custom title layout is
		// used.
		builder.setMessage(message != null ? message : title);
		builder.setPositiveButton(okText, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (listener != null) {
					listener.onWarningDialogOK(id);
				}
			}
		});
		builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (listener != null) {
					listener.onWarningDialogCancel(id);
				}
			}
		});
		return builder.create();
	}

	/**
	 * A warning dialog that uses the common OK and Cancel strings as its button texts.
	 */
	public static AlertDialog createSureCancleWarningDialog(Context context, int titleLayoutId, int iconId,
			String title, String message, int id, WarningDialogListener listener) {
		return createWarningDialog(context, titleLayoutId, iconId, title, message,
				context.getString(R.string.common_ok), context.getString(R.string.common_cancel), id, listener);
	}

	/**
	 * Shortcut for a spinning dialog with no title that the back key can cancel.
	 */
	public static ProgressDialog createIndetemineProgressDialog(Context context, String message) {
		return createIndeterminateProgressDialog(context, null, message, true, true);
	}

	public static ProgressDialog createIndeterminateProgressDialog(Context context, String title, String message,
			boolean indeterminate, boolean cancelable) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setIndeterminate(indeterminate);
		dialog.setCancelable(cancelable);
		return dialog;
	}

	/**
	 * An input box preset with value; neutralText, when not null, adds a third button.
	 */
	public static AlertDialog createInputDialogShowSoftInput(Context context, String title, String value,
			String hint, final InputDialogListener listener, String neutralText) {
		final EditText editText = new EditText(context);
		editText.setHint(hint);
		if (value != null) {
			editText.setText(value);
			// Puts the cursor after the preset text, so typing appends to it.
			editText.setSelection(value.length());
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setView(editText);
		builder.setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (listener != null) {
					// The text is trimmed, so an entry of only spaces arrives as an empty string.
					listener.onInputDialogOK(0, editText.getText().toString().trim());
				}
			}
		});
		builder.setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (listener != null) {
					listener.onInputDialogCancel(0);
				}
			}
		});
		// With no neutral text, the dialog has only OK and Cancel.
		if (neutralText != null) {
			builder.setNeutralButton(neutralText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (listener != null) {
						listener.onNeutralClick(0);
					}
				}
			});
		}
		AlertDialog dialog = builder.create();
		// Set on the created dialog's window so the keyboard opens along with the dialog, instead
		// of waiting for a tap in the box.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		return dialog;
	}

	/**
	 * Puts the given view under a title and adds no buttons.
	 */
	public static AlertDialog createGridViewDialog(Context context, String title, View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setView(view);
		return builder.create();
	}

	public static AlertDialog showCopyDialog(final Context context, final String text) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// A single-item list: picking Copy puts the text on the clipboard and confirms with a
		// short toast.
		builder.setItems(new String[] { context.getString(R.string.common_copy) }, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setText(text);
				ToastUtil.showShortToastMessage(context, context.getString(R.string.already_copy));
			}
		});
		AlertDialog dialog = builder.create();
		// This dialog is shown before it is returned, and a touch outside dismisses it.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		return dialog;
	}

	public static void showDownloadAppDialog(final Context context, final AppRecommendModel data) {
		createConfirmDialog(context, data.appName, data.appDesc, new OnConfirmClickListener() {
			@Override
			public void onConfirmClick(DialogInterface dialog, int which) {
				// For an app with no download link, OK only closes the dialog.
				if (!TextUtils.isEmpty(data.downloadLink)) {
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.downloadLink)));
				}
			}
		}).show();
	}
}
