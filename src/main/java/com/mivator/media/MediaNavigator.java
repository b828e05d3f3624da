/*
 * Static shortcuts that pass a file URI to the video player helper and a URL to the in-app browser
 * launcher.
 */
package com.mivator.media;

import android.content.Context;

import com.common.utils.ActivityIntentUtil;
import com.mivator.webview.BrowserLauncher;

public class MediaNavigator {

    public static void openLink(Context context, String fileUri) {
        ActivityIntentUtil.playVideoFromUri(context, fileUri);
    }
    
    public static void openWebView(Context context, String url) {
        BrowserLauncher.openShareUrl(context, url);
    }
}
