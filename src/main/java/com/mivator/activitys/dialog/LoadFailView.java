/*
 * Switches a screen between a "load failed" layout and an optional loading view. The layout is
 * found in the activity or a given parent view. Tapping the failure layout shows the loading view,
 * hides the failure and then asks the OnReloadDataListener to load again. The delayed show methods
 * do the reverse: they show the loading view at once, then after 300 ms hide it and reveal the
 * failure layout. This gives a short loading pause before the error appears.
 */
package com.mivator.activitys.dialog;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivator.main.R;

/**
 * 加载失败界面，点击后加载数据
 * 
 * <p/> {@link #setOnReloadDataListener(com.mivator.activitys.dialog
 * .LoadFailView.OnReloadDataListener)}
 *
 */
public class LoadFailView {

	private Activity context;

	protected View loadFailLayout;

	protected TextView tvFailReason;

	private View loadingView;

	/**
	 * Created in each constructor, so it is bound to the constructing thread's Looper; construct
	 * on the UI thread so the delayed runnables change views there.
	 */
	private Handler handler;

	private OnReloadDataListener listener;

	public LoadFailView(Activity context) {
		this.context = context;
		handler = new Handler();
		initView();
	}

	public LoadFailView(Activity context, View parentView, View loadingView) {
		this.context = context;
		handler = new Handler();
		this.loadingView = loadingView;
		findView(parentView);
	}

	public LoadFailView(Activity context, View loadingView) {
		this.context = context;
		handler = new Handler();
		this.loadingView = loadingView;
		initView();
	}

	/**
	 * The show and hide methods dereference loadFailLayout, so the activity's content must contain
	 * layout_load_fail for them to work.
	 */
	private void initView() {
		loadFailLayout = context.findViewById(R.id.layout_load_fail);
		tvFailReason = (TextView) context.findViewById(R.id.tv_fail_reason);

		if (loadFailLayout != null) {
			loadFailLayout.setOnClickListener(loadFailClickListener);
		}
	}

	/**
	 * Unlike initView there is no null check, so parentView must contain layout_load_fail.
	 */
	private void findView(View view) {
		loadFailLayout = view.findViewById(R.id.layout_load_fail);
		tvFailReason = (TextView) view.findViewById(R.id.tv_fail_reason);
		loadFailLayout.setOnClickListener(loadFailClickListener);
	}

	public void setOnReloadDataListener(OnReloadDataListener listener) {
		this.listener = listener;
	}

	/**
	 * Both branches show the loading view and hide the failure; only a registered listener is told
	 * to reload.
	 */
	private View.OnClickListener loadFailClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (listener != null) {
				if (loadingView != null) {
					loadingView.setVisibility(View.VISIBLE);

				}
				hideLoadFailLayout();
				// Called after the views switch, so the listener starts in the loading state and
				// can call showLoadFailLayoutDelay again if the reload fails.
				listener.onReload();
			} else {
				if (loadingView != null) {
					loadingView.setVisibility(View.VISIBLE);
				}
				hideLoadFailLayout();
			}
		}
	};

	public void showLoadFailLayout() {
		loadFailLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 300毫秒后显示加载失败fragment，并同时消除viewTips
	 * 
	 * @param viewTips
	 *            转动的view
	 */
	public void showLoadFailLayoutDelay(final View viewTips) {
		if (viewTips != null) {
			// Replaces the stored loading view, so later taps on the failure layout show this one.
			loadingView = viewTips;
			viewTips.setVisibility(View.VISIBLE);
		}
		hideLoadFailLayout();
		// Posted runnables are not cancelled: calling at t=0 and t=100 ms shows the failure layout
		// at about 300 and again at 400 ms.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (viewTips != null) {
					viewTips.setVisibility(View.GONE);
				}
				showLoadFailLayout();
			}
		}, 300);
	}

	/**
	 * 300毫秒后显示加载失败fragment，并同时消除loadingView
	 */
	public void showLoadFailLayoutDelay() {
		if (loadingView != null) {
			loadingView.setVisibility(View.VISIBLE);
		}
		hideLoadFailLayout();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (loadingView != null) {
					loadingView.setVisibility(View.GONE);
				}
				showLoadFailLayout();
			}
		}, 300);
	}

	public void setLoadFailText(String text) {
		try {
			// Null or empty text leaves the previous reason displayed.
			if (!TextUtils.isEmpty(text)) {
				tvFailReason.setText(text);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The int is a string resource id; a bad id or a missing text view throws, and the exception
	 * is caught and printed.
	 */
	public void setLoadFailText(int text) {
		try {
			tvFailReason.setText(text);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void hideLoadFailLayout() {
		loadFailLayout.setVisibility(View.GONE);
	}

	public interface OnReloadDataListener {
		void onReload();
	}
}
