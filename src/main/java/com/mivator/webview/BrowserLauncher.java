/*
 * Starts the in-app browser activity with a URL stored under KEY_INIT_URL in the extras bundle. It
 * can do this as a normal activity start, inside a freshly built task, or with the EXTRA_HAS_SHARE
 * flag set. Each entry point does nothing when the URL is null or empty.
 */
package com.mivator.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;

import com.common.utils.ActivityIntentUtil;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class BrowserLauncher {

  /**
   * Puts a fixed version string into the about-page URL's versionid query parameter, then opens
   * the result through openUrl.
   */
  public static void openAboutPage(Context context) {
    String versionNum = "5.6.1";
    openUrl(context, String.format("http://www.site.example/html/app/aboutapp.html?versionid=%1$s", versionNum));
  }

  public static void openUrl(Context context, String url) {
    // A null or empty URL returns without starting anything, so callers get no error.
    if (!TextUtils.isEmpty(url)) {
      Bundle bundle = new Bundle();
      bundle.putString(KEY_INIT_URL, url);

      ActivityIntentUtil.startActivityWithExtras(context, XyBrowserActivity.class, bundle);
    }
  }

  public static final String KEY_ARGS = "ARGS";
  public static final String KEY_INIT_URL = "INITURL";//开启页面的URL
  public static final String KEY_USER_NAME = "USERNAME";
  public static final String KEY_COMES_FROM = "COME_FROM";

  public static final String EXTRA_SINA_WEIBO = "EXTRA_SINA_WEIBO";
  public static final String EXTRA_HAS_SHARE = "EXTRA_HAS_SHARE";

  /**
   * 全新的task中打开网页
   */
  public static void openUrlInNewTask(Context context, String url) {
    if (!TextUtils.isEmpty(url)) {
      Intent intent = new Intent(context, XyBrowserActivity.class);
      Bundle args = new Bundle();
      args.putString(BrowserLauncher.KEY_INIT_URL, url);
      intent.putExtras(args);

      // The application context is used here, and the passed context is not. addParentStack places
      // the browser's manifest-declared parent activities beneath it, so Back goes to those
      // parents. startActivities launches the stack as a new task.
      TaskStackBuilder.create(ThreadUtils.getAppContext()).addParentStack(XyBrowserActivity.class).addNextIntent(intent).startActivities();
    }
  }

  /**
   * 打开分享的页面
   */
  public static void openShareUrl(Context context, String url) {
    if (!TextUtils.isEmpty(url)) {
      Bundle bundle = new Bundle();
      bundle.putString(KEY_INIT_URL, url);
      // Same as openUrl, but the boolean extra also marks the page as shareable.
      bundle.putBoolean(EXTRA_HAS_SHARE, true);
      ActivityIntentUtil.startActivityWithExtras(context, XyBrowserActivity.class, bundle);
    }
  }
}
