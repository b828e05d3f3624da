/*
 * Shows the member web page in a full-screen WebView, authenticated with the cached user's token.
 * init sizes the view to the display and sets the zoom and layout options. It then loads the
 * configured address with an Authorization header. When a page finishes loading, the loading tip
 * is hidden.
 */
package com.mivator.activitys;

import android.annotation.SuppressLint;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivator.main.R;
import com.mivator.service.common.XYConfig;
import com.mivator.service.model.entity.User;
import com.mivator.utils.UserCacheUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 星云会员
 */
public class XyMemberActivity extends BaseActivity {
	private WebView mWebView;
	private LinearLayout loadingLayout;

	@Override
	protected void findViewById() {
		mWebView = (WebView) findViewById(R.id.item_about_intro_web_id);
		loadingLayout = (LinearLayout) findViewById(R.id.loading_data_tips);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_about_intro;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void init() {
		setActionBarTitleId(R.string.comment_rencai_string);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		int screenWidth = dm.widthPixels;
		int screenHeigh = dm.heightPixels;
		int mDensity = (int) dm.density;

		WebSettings settings = mWebView.getSettings();
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setSupportZoom(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		settings.setTextSize(WebSettings.TextSize.NORMAL);
		// JavaScript is enabled for the page, and the wide viewport with overview mode fits the
		// page width to the view.
		settings.setJavaScriptEnabled(true);

		WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
		switch (mDensity) {
		case 120:
			zoomDensity = WebSettings.ZoomDensity.CLOSE;
			break;
		case 160:
			zoomDensity = WebSettings.ZoomDensity.MEDIUM;
			break;
		case 240:
			zoomDensity = WebSettings.ZoomDensity.FAR;
			break;
		}
		settings.setDefaultZoom(zoomDensity);

		Map<String, String> map = new HashMap<String, String>();
		User user = UserCacheUtil.getUser(this);
		// The cached user's token goes into an Authorization header with a Basic prefix; loadUrl
		// sends these headers with this request.
		map.put("Authorization", "Basic " + user.getToken());

		// The view is sized to the full display in pixels, replacing the layout params from the
		// layout file.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				screenWidth, screenHeigh);
		mWebView.setLayoutParams(params);
		mWebView.setInitialScale(25);
		mWebView.loadUrl(XYConfig.EBASE_URL, map);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Runs for every page that finishes, including links followed inside the view: it
				// hides the loading tip and adds 20 px of horizontal padding.
				mWebView.setPadding(20, 0, 20, 0);
				loadingLayout.setVisibility(View.GONE);
			}

		});

	}

}
