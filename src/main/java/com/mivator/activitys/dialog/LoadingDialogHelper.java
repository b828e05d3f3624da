/*
 * Switches a screen between its content and two layouts found under parentView: a failure layout
 * whose tap asks the listener to reload, and an empty layout whose tap reports to the listener.
 * Showing either one first hides the given tips view and both layouts, so at most one layout is
 * visible at a time.
 */
package com.mivator.activitys.dialog;

import android.app.Activity;
import android.view.View;

import com.mivator.main.R;

/**
 * 加载提示：加载失败时显示失败界面（点击重新加载），没有数据时显示空界面（点击回调）
 */
public class LoadingDialogHelper {

	private View failLayout;

	private View emptyLayout;

	private LoadingDialogListener listener;

	/**
	 * Either layout may be missing from parentView; a null layout is skipped here and in every
	 * later call.
	 */
	public LoadingDialogHelper(Activity activity, View parentView, View loadingTips) {
		failLayout = parentView.findViewById(R.id.layout_load_fail);
		emptyLayout = parentView.findViewById(R.id.nodata_id);
		if (failLayout != null) {
			failLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is read at tap time, so it may be set after construction.
					if (listener != null) {
						listener.onReloadData();
					}
				}
			});
		}
		if (emptyLayout != null) {
			emptyLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onLoadEmptyTipClick();
					}
				}
			});
		}
	}

	/**
	 * Both setters replace the same single listener, so whichever is called last wins.
	 */
	public void setOnReloadListener(LoadingDialogListener listener) {
		this.listener = listener;
	}

	public void setListener(LoadingDialogListener listener) {
		this.listener = listener;
	}

	public void hide() {
		if (failLayout != null) {
			failLayout.setVisibility(View.GONE);
		}
		if (emptyLayout != null) {
			emptyLayout.setVisibility(View.GONE);
		}
	}

	public void showFailure(View tips) {
		show(tips, failLayout);
	}

	public void showEmpty(View tips) {
		show(tips, emptyLayout);
	}

	private void show(View tips, View layout) {
		if (tips != null) {
			tips.setVisibility(View.GONE);
		}
		hide();
		if (layout != null) {
			layout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Declared as a class with empty methods rather than an interface, so a subclass overrides
	 * only the callback it needs.
	 */
	public static class LoadingDialogListener {
		public void onReloadData() {
		}

		public void onLoadEmptyTipClick() {
		}
	}
}
