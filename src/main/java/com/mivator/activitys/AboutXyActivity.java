/*
 * Shows an about screen: one row opens AboutXyIntroActivity, and a WebView loads a remote page
 * whose query carries the app's version name. findViewById requests the page load, sets the
 * initial scale and then calls setupWebView, so the web settings are applied right after the load
 * is requested. setupWebView also picks a default zoom level from the screen density.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.mivator.config.AppConfig;
import com.mivator.main.R;
import com.mivator.service.util.Logger;

public class AboutXyActivity extends com.mivator.activitys.BaseActivity implements View.OnClickListener {
	private static String TAG = "AboutXyActivity";
	 
	
	@Override
	protected void findViewById() {
		findViewById(R.id.item_about_mivator_intro_id).setOnClickListener(this);
		webView = (WebView) getView(R.id.xy_about_webview);
		// The version name is appended as the versionid query value, so the served page can differ
		// per installed version.
		String versionId = AppConfig.getInstance(context).getVersionName();
		Logger.e(TAG, versionId+"+++++++++++");
		webView.loadUrl("http://www.app-portal.example/html/app/aboutapp.html?versionid="+versionId);
		// setInitialScale takes a percentage, so the page first renders at 39% of its natural
		// size.
		webView.setInitialScale(39);
		setupWebView();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_about_mivator;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.item_about_mivator_intro_id:
			startActivity(new Intent(this, AboutXyIntroActivity.class));
			break;
		default:
			break;
		}
	}


	private WebView webView;

	private int loadAttempts;


	@Override
	protected void init() {
		setActionBarTitle(R.string.about_mivator_2);
	}

 
	public void setupWebView() {
		WebSettings localWebSettings = this.webView.getSettings();
		localWebSettings.setJavaScriptEnabled(true);

		localWebSettings.setJavaScriptEnabled(true);
		localWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);

		// A wide viewport together with the overview mode set below lets the page lay out at its
		// own declared width and then zoom out to fit the screen.
		localWebSettings.setUseWideViewPort(true);
		localWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		localWebSettings.setDisplayZoomControls(false);
		//开启JavaScript支持
		localWebSettings.setJavaScriptEnabled(true);
		/* 不允许访问文件 */
		localWebSettings.setAllowFileAccess(false);
		// 设置这个项目可以缩放
		localWebSettings.setBuiltInZoomControls(true);
		localWebSettings.setSupportZoom(true);
		localWebSettings.setLoadWithOverviewMode(true);


		//根据屏幕密度自动适应屏幕大小
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		int densityDpi = metrics.densityDpi;
		Log.d( "webzoom", "densityDpi = " + densityDpi );
		// Density mapping: 240, 320 and 213 dpi get FAR, 120 gets CLOSE, while 160 and every other
		// value get MEDIUM.
		if (densityDpi == 240) {
			localWebSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else if (densityDpi == 160) {
			localWebSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else if(densityDpi == 120){
			localWebSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		}else if(densityDpi == 320){
			localWebSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		}else if(densityDpi ==213){
			localWebSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else {
			localWebSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		}

	}
}
