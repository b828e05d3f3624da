/*
 * Stores the Weibo OAuth token in the SharedPreferences file com_weibo_sdk_android. saveToken
 * writes the uid, access token, refresh token and expiry under fixed keys, loadToken reads them
 * back into a new token object, and getExpiresIn reads only the expiry.
 */
package com.mivator.share;

import android.content.Context;
import android.content.SharedPreferences;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class ShareHelper {
    // 读取上次保存的微博TOKEN
    public static com.sina.weibo.sdk.auth.Oauth2AccessToken loadToken() {
        com.sina.weibo.sdk.auth.Oauth2AccessToken token = new com.sina.weibo.sdk.auth.Oauth2AccessToken();
        SharedPreferences sp = ThreadUtils.getAppContext()
                .getSharedPreferences(
                "com_weibo_sdk_android",
                Context.MODE_APPEND);

        // Missing keys fall back to empty strings and an expiry of 0, so loadToken returns a token
        // object even before anything has been saved.
        String uid = sp.getString("uid", "");
        String accessToken = sp.getString("access_token", "");
        String refreshToken = sp.getString("refresh_token", "");
        long expiresIn = sp.getLong("expires_in", 0);

        token.setUid(uid);
        token.setToken(accessToken);
        token.setRefreshToken(refreshToken);
        token.setExpiresTime(expiresIn);
        return token;
    }

    // 保存获取的微博TOKEN
    public static void saveToken(com.sina.weibo.sdk.auth.Oauth2AccessToken oauthToken) {
        Context context = ThreadUtils.getAppContext();
        // A null token returns early and leaves the stored values as they are.
        if (oauthToken == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND).edit();
        editor.putString("uid", oauthToken.getUid());
        editor.putString("access_token", oauthToken.getToken());
        editor.putString("refresh_token", oauthToken.getRefreshToken());
        editor.putLong("expires_in", oauthToken.getExpiresTime());
        // commit writes synchronously, so the calling thread waits until the preferences are
        // written.
        editor.commit();
    }

    // 获取微博token的过期时间
    public static long getExpiresIn(){
        return ThreadUtils.getAppContext().getSharedPreferences(
                "com_weibo_sdk_android",
                Context.MODE_APPEND).getLong("expires_in", 0);
    }
}
