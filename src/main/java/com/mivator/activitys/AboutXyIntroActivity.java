/*
 * Shows the help page in a WebView sized to the whole display, loading a fixed URL with an HTTP
 * Basic Authorization header built from the cached user token. A loading overlay stays visible
 * until the page finishes, then is hidden and side padding is added. init uses both views, so
 * findViewById must already have bound them.
 */
package com.mivator.activitys;

import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.TextSize;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivator.main.R;
import com.mivator.service.common.XYConfig;
import com.mivator.utils.UserCacheUtil;

import java.util.HashMap;
import java.util.Map;

public class AboutXyIntroActivity extends BaseActivity {

	private WebView mWebView;
	private LinearLayout loadingLayout;
	
	@Override
	protected void init() {
		setActionBarTitleId(R.string.about_mivator_help_string);
		int widthPixels=0;
		int heightPixels=0;
		int dirPi=0;
		DisplayMetrics dm = new DisplayMetrics();
		// Width, height and density come from the default display's metrics and are used below for
		// both the view size and the zoom choice.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		widthPixels=dm.widthPixels;
		heightPixels=dm.heightPixels;
		dirPi=dm.densityDpi;
		WebSettings webSetting = mWebView.getSettings();  
		webSetting.setUseWideViewPort(true);
		webSetting.setLoadWithOverviewMode(true);
		webSetting.setLayoutAlgorithm(LayoutAlgorithm.NORMAL);
		webSetting.setTextSize(TextSize.SMALLER);
		webSetting.setJavaScriptEnabled(true);
		webSetting.setDisplayZoomControls(false);  
		webSetting.setBuiltInZoomControls(false);  
		webSetting.setSupportZoom(false);
		// The page starts at 50 percent scale; wide viewport and overview mode let it fit the
		// screen width.
		mWebView.setInitialScale(50);
		ZoomDensity exactly = ZoomDensity.MEDIUM;
		// Medium density maps to MEDIUM, high to FAR, and low to CLOSE. Any other density, for
		// example 320 dpi, keeps the MEDIUM default set above.
		switch (dirPi) {
		case DisplayMetrics.DENSITY_MEDIUM:		
			exactly = ZoomDensity.MEDIUM;
			break;
		case DisplayMetrics.DENSITY_HIGH:
			exactly = ZoomDensity.FAR;
			break;
		case DisplayMetrics.DENSITY_LOW:
			exactly = ZoomDensity.CLOSE;
			break;
		default:
			break;
		}
		webSetting.setDefaultZoom(exactly);
		Map<String , String> header= new HashMap<String, String>();
		// The header value is "Basic " followed by the token exactly as cached; this code does no
		// encoding.
		String auth="Basic "+UserCacheUtil.getToken();
		header.put("Authorization", auth);
		// These layout params assume the WebView's parent is a RelativeLayout; the size is the
		// full display in pixels.
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(widthPixels, heightPixels);
		mWebView.setLayoutParams(param);
		mWebView.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// 20 px of left and right padding is applied only after loading, together with
				// hiding the overlay.
				mWebView.setPadding(20, 0, 20, 0);
				loadingLayout.setVisibility(View.GONE);
			}
		});
		// The Authorization header is attached to this initial request only.
		mWebView.loadUrl(XYConfig.XY_HELP_URL,header);
	}

	@Override
	protected void findViewById() {
		mWebView = (WebView) findViewById(R.id.item_about_intro_web_id);
		loadingLayout = (LinearLayout)findViewById(R.id.loading_data_tips);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_about_intro;
	}

}
