/*
 * Shows the registration agreement page in a WebView inside the fragment's own action bar.
 * createView looks up the views and wires the back button, and init, which uses those views, then
 * sets the title, configures zoom and sizing, and loads the page. Tapping the left action-bar area
 * closes the fragment.
 */
package com.mivator.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.activitys.LoginActivity;
import com.mivator.main.R;

public class MivaTorRegisterAgreementFragment extends BaseFragment implements View.OnClickListener {

	private LoginActivity.IRegisterListener mListerner;
	private WebView mWebView;
	private TextView mTitle;
	private static final String URL_LOCAL = "http://www.app-help.example/html/phone_help/009.html";

	/**
	 * Stores the registration listener; nothing else in this class reads it.
	 */
	public void setOnRegisterListener(LoginActivity.IRegisterListener mListener) {
		mListerner = mListener;
	}

	@Override
	public void createView(LayoutInflater inflater, ViewGroup container, View parentView, Bundle savedInstanceState) {
		mWebView = (WebView) parentView.findViewById(R.id.agreement_webview_id);
		// This fragment handles the left action-bar click itself; onClick routes it to finish().
		parentView.findViewById(R.id.actionbar_left_layout_id).setOnClickListener(this);
		mTitle = (TextView) parentView.findViewById(R.id.actionbar_title_text_id);
		// 隐藏右方的按钮
		View v = parentView.findViewById(R.id.actionbar_right_layout_id);
		// The right action-bar slot stays hidden, so only the back control and title are shown.
		v.setVisibility(View.GONE);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_register_agreement;
	}

	@Override
	public void init(Bundle savedInstanceState) {
		// init depends on createView having run first, because mTitle and mWebView are assigned
		// there.
		mTitle.setText(R.string.mivator_agreement);

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

		int screenWidth = dm.widthPixels;// 屏幕宽
		int screenHeigh = dm.heightPixels;// 屏幕高
		// The density is cast to int, so for example 1.5 becomes 1 and 2.0 becomes 2. If no case
		// matches, the zoom stays MEDIUM.
		int flag = (int) (dm.density);
		WebSettings ws = mWebView.getSettings();

		ws.setUseWideViewPort(true);
		ws.setLoadWithOverviewMode(true);
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		ws.setTextSize(WebSettings.TextSize.SMALLER);
		ws.setJavaScriptEnabled(true);
		ws.setDisplayZoomControls(true);
		ws.setBuiltInZoomControls(true);

		ws.setSupportZoom(true);
		// A 25% initial scale combined with wide viewport and overview mode makes the page open
		// zoomed out to fit the screen.
		mWebView.setInitialScale(25);

		WebSettings.ZoomDensity mDensity = WebSettings.ZoomDensity.MEDIUM;
		switch (flag) {
		case 160:
			mDensity = WebSettings.ZoomDensity.MEDIUM;
			break;
		case 120:
			mDensity = WebSettings.ZoomDensity.CLOSE;
			break;
		case 240:
			mDensity = WebSettings.ZoomDensity.FAR;
			break;
		}
		ws.setDefaultZoom(mDensity);
		// The WebView is given the full screen width and height in pixels, so it fills the display
		// whatever size the layout declares.
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(screenWidth, screenHeigh);
		mWebView.setLayoutParams(mParams);
		mWebView.loadUrl(URL_LOCAL);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_left_layout_id:
			finish();
			break;
		}
	}

}
