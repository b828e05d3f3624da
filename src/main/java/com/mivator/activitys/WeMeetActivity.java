/*
 * Shows a web page from the configured URL in a WebView sized to the full display, sending the
 * cached token as a Basic Authorization header plus a header naming the app platform. A loading
 * layout stays visible until a page finishes. The action bar's right image opens a dialog with one
 * button, which dismisses the dialog and opens ShowDetailFragmentActivity with a fixed ID. Back
 * and the left action bar button step back through the WebView history before finishing the
 * activity.
 */
package com.mivator.activitys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.main.R;
import com.mivator.service.common.XYConfig;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.utils.UserCacheUtil;

import java.util.HashMap;
import java.util.Map;

public class WeMeetActivity extends BaseActivity {

    private WebView mWebView;
    private static final String WE_MEET_URL = XYConfig.WE_MEET_URL;
    private LinearLayout loadingLayout;

    @Override
    protected void findViewById() {
        mWebView = (WebView) findViewById(R.id.we_meet_web_id);
        loadingLayout = (LinearLayout) findViewById(R.id.loading_data_tips);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_we_meet;
    }

    @Override
    protected boolean isShowRightImage() {
        return true;
    }

    @Override
    protected void onActionBarRightClick() {
        if (!mDialog.isShowing())
            mDialog.show();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void init() {
        setActionBarTitleId(R.string.star_we_meet);
        // Must run before any right click or button tap, since onActionBarRightClick and
        // applyServiceListener both use mDialog without a null check.
        initDialog();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int w = metrics.widthPixels;
        int h = metrics.heightPixels;
        // The float scale factor is truncated, so a density of 1.5 becomes 1 and 2.0 becomes 2.
        int density = (int) metrics.density;

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(LayoutAlgorithm.NORMAL);

        webSettings.setJavaScriptEnabled(true);// 设置支持Javascript
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 设置允许JS弹窗

        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        mWebView.setInitialScale(50);
        // MEDIUM stays in effect whenever no case below matches the density value.
        ZoomDensity zoomDensity = ZoomDensity.MEDIUM;
        switch (density) {
            case DisplayMetrics.DENSITY_LOW:
                zoomDensity = ZoomDensity.CLOSE;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                zoomDensity = ZoomDensity.MEDIUM;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                zoomDensity = ZoomDensity.FAR;
                break;

            default:
                break;
        }

        webSettings.setDefaultZoom(zoomDensity);
        // Width and height are the display's raw pixel size, so the WebView is given the full
        // screen dimensions.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);

        mWebView.setLayoutParams(layoutParams);

        // Hides the loading layout each time a page finishes; hiding it again on later pages has
        // no further effect.
        mWebView.setWebViewClient(new WebViewClient() {
        	@Override
        	public void onPageFinished(WebView view, String url) {
        		super.onPageFinished(view, url);
        		loadingLayout.setVisibility(View.GONE);
        	}
        });
        
        Map<String, String> header = new HashMap<String, String>();
        // These headers accompany only this initial loadUrl request, not later navigation inside
        // the page.
        header.put("Authorization", "Basic " + UserCacheUtil.getToken());
        header.put("mivatorFromApp", "Android");
        mWebView.loadUrl(WE_MEET_URL, header);
    }

    /**
     * Created once in initDialog and reused for every right click; it is shown only when not
     * already showing, so repeated taps never stack dialogs.
     */
    private AlertDialog mDialog;

    private void initDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View popView = LayoutInflater.from(context).inflate(R.layout.listview_item_personal_profile_pop, null);
        builder.setView(popView);

        TextView titleText = (TextView) popView.findViewById(R.id.profile_pop_title);
        titleText.setVisibility(View.GONE);

        Button applyService = (Button) popView.findViewById(R.id.profile_pop_id_1);
        applyService.setVisibility(View.VISIBLE);
        applyService.setText("约见申请");
        applyService.setOnClickListener(applyServiceListener);

        mDialog = builder.create();
        // Tapping outside the dialog closes it without starting the apply flow.
        mDialog.setCanceledOnTouchOutside(true);
    }

    private View.OnClickListener applyServiceListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            mDialog.dismiss();
            Bundle bundle = new Bundle();
            // The fixed ID travels inside a bundle that ActivityUtil passes under the "VALUE" key.
            bundle.putInt("ID", 1400227);
            ActivityUtil.toActivity(context, ShowDetailFragmentActivity.class, "VALUE", bundle);
        }
    };

    @Override
    protected void onActionBarLeftClick() {
        back();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the base handler does not also finish the activity
        // while the WebView still has history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shared by the back key and the left action bar button, so both behave the same way.
     */
    private void back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }
}
