/*
 * Provides a WebView that reports scroll changes to an optional listener and sends JavaScript
 * interface registration through its own method.
 */
package com.kepler.jd.sdk;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.kepler.jd.sdk.core.CrashReporter;

public class ScrollWebView extends WebView {

	public ScrollWebView(Context context) {
		super(context);
	}

	/**
	 * Calls the WebView registration directly, passing by the overridden addJavascriptInterface
	 * below.
	 */
	public void addInterface(Object object, String name) {
		super.addJavascriptInterface(object, name);
	}

	// Direct registration is blocked and only reported; interfaces go through addInterface
	@Override
	public void addJavascriptInterface(Object object, String name) {
		try {
			CrashReporter.reportException(new Exception("this is cc"), "");
		} catch (Exception e) {
		}
	}

	public void loadUrl(String url) {
		super.loadUrl(url);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The listener gets the new and old left/top offsets; it is a public field and may be
		// null.
		if (scrollListener != null) {
			scrollListener.onScroll(l, t, oldl, oldt);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	public interface ScrollListener {
		void onScroll(int l, int t, int oldl, int oldt);
	}

	public ScrollListener scrollListener;

}
