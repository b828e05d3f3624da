/*
 * Shows one embedded video page in a WebView. init enables JavaScript, builds HTML through
 * XyStringHelper.createYoukuHTML from a fixed video ID and a 16:9 box sized to the screen width,
 * and loads it; the lifecycle methods pause, resume and destroy the WebView along with the
 * activity.
 */
package com.mivator.activitys;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.mivator.main.R;
import com.mivator.ui.util.DisplayUtil;
import com.mivator.utils.XyStringHelper;

public class LoginTestActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = "LoginMainFragment";

	private LinearLayout loadingLayout;// 数据加载提示
	private WebView wb;

	@Override
	protected void findViewById() {
		wb = (WebView) findViewById(R.id.sina_weibo_webview_id);
		loadingLayout = (LinearLayout) findViewById(R.id.loading_data_tips);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_xy_browser;
	}

	@Override
	protected void init() {
		WebSettings settings = wb.getSettings();
		String youkuVideoID = "XNzIyNTkzNjgw";
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setJavaScriptEnabled(true);
		int mWidth = DisplayUtil.getScreenWidth(context);
        // The height is width × 9 / 16 in floating point; for example, a 1080-pixel-wide screen
        // gives 607.5.
        double mHeight = (mWidth / 16.0 * 9.0);
		
		String htmlFormat = XyStringHelper.createYoukuHTML(youkuVideoID, mWidth, mHeight);
		wb.loadDataWithBaseURL("about:blank", htmlFormat.toString(), "text/html","utf-8", null);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onPause() {
		super.onPause();
		wb.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The WebView is paused before it is destroyed when the activity goes away.
		wb.onPause();
		wb.destroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		wb.onResume();
	}

}
