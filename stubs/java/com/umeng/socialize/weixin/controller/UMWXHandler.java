// Stand-in for Umeng social's WeChat handler: no WeChat client is installed here.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler {

    private final String appId;
    private String title;
    private String targetUrl;
    private boolean toCircle;
    private boolean showCompressToast = true;

    public UMWXHandler(Context context, String appId, String appSecret) {
        this.appId = appId;
    }

    /**
     * Empty here, whereas Umeng's handler registers itself with the share platforms.
     */
    public void addToSocialSDK() {
    }

    public boolean isClientInstalled() {
        return false;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }

    public void showCompressToast(boolean show) {
        showCompressToast = show;
    }
}
