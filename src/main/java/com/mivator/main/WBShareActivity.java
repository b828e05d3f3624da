/*
 * Runs a Weibo single sign-on as soon as the page is created. onCreate starts authorize with this
 * activity as the listener. The Weibo client's result comes back through onActivityResult and is
 * handed to the same SsoHandler, which then calls back onComplete, onCancel or onWeiboException.
 * Each of these callbacks finishes the page.
 */
package com.mivator.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.mivator.service.common.XYConfig;
import com.mivator.share.ShareHelper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Weibo share (the share entity comes in the VALUE extra): signs in through the Weibo client and
 * keeps the token; a cancelled or failed sign-in closes the page.
 */
public class WBShareActivity extends Activity implements WeiboAuthListener {

    private SsoHandler ssoHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is kept in a field because onActivityResult needs this same instance to
        // finish the exchange; the requested scope is "email".
        ssoHandler = new SsoHandler(this, new AuthInfo(this, XYConfig.SINA_APP_KEY, XYConfig.SINA_REDIRECT_URL, "email"));
        ssoHandler.authorize(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without forwarding the result here, the sign-on never reaches the listener callbacks.
        ssoHandler.authorizeCallBack(requestCode, resultCode, data);
    }

    @Override
    public void onComplete(Bundle values) {
        // The returned bundle is parsed into a token and stored before the page closes.
        ShareHelper.saveToken(Oauth2AccessToken.parseAccessToken(values));
        finish();
    }

    @Override
    public void onCancel() {
        finish();
    }

    @Override
    public void onWeiboException(WeiboException e) {
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        finish();
    }
}
