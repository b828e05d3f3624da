/*
 * Shows the page an ad links to inside a WebView. init reads the AdModel passed under the "VALUE"
 * extra and hands its link to loadUrl, which sets up the view, builds request headers and loads
 * the page. The loading tips are hidden once a page finishes. The lifecycle callbacks pass pause,
 * resume and destroy on to the WebView.
 */
package com.mivator.activitys;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.mivator.config.AppConfig;
import com.mivator.main.R;
import com.mivator.service.cache.model.AdModel;
import com.mivator.service.util.Logger;
import com.mivator.utils.UserCacheUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 星云机会详情
 * 
 */
public class XyOpportunityIntroActivity extends BaseActivity {

	private WebView webXyOpp;
	private LinearLayout loadingLayout;
	
	@Override
	protected void findViewById() {
		webXyOpp = (WebView) findViewById(R.id.wv_mivator_opportunity_id);
		loadingLayout = (LinearLayout) findViewById(R.id.loading_data_tips);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_opportunity_intro;
	}

	@Override
	protected void init() {
		// The starting intent must carry an AdModel under the "VALUE" key.
		AdModel model = (AdModel) getIntent().getParcelableExtra("VALUE");
		String url = model.link;
		Logger.d("url", "------" + url);
		loadUrl(url);
	}
	/** 加载机会详情页面 */
	@SuppressLint("SetJavaScriptEnabled")
	private void loadUrl(String url) {
		WebSettings webSettings = webXyOpp.getSettings();
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		Map<String, String> extraHeaders = new HashMap<String, String>();
		// The token is added only for URLs under the configured server followed by a slash. This
		// check runs before the scheme is added below, so a server address written without a
		// scheme gets no Authorization header.
		if (url != null && url.startsWith(AppConfig.SERVER + "/")) {
			extraHeaders.put("Authorization", "Basic " + UserCacheUtil.getToken());
		}
		extraHeaders.put("mivatorFromApp", "Android");
		// Setting a WebViewClient keeps followed links inside this view. onPageFinished hides the
		// loading tips.
		webXyOpp.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				loadingLayout.setVisibility(View.GONE);
			}

		});

		if (!TextUtils.isEmpty(url) && !url.startsWith("http://") && !url.startsWith("https://")) {
			url = "http://" + url;
		}

		webXyOpp.loadUrl(url, extraHeaders);
		webXyOpp.setVisibility(View.VISIBLE);
	}
	
    @Override
    protected void onPause() {
        super.onPause();
        // The view field is null if findViewById has not run yet.
        if(webXyOpp != null) {
            webXyOpp.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(webXyOpp != null) {
            webXyOpp.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(webXyOpp != null) {
            webXyOpp.onResume();
        }
    }
}
