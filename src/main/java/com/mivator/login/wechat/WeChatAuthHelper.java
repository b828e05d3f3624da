/*
 * Supports WeChat login through the Tencent open SDK by mapping integer error codes to localized
 * messages and trading the authorization code from a SendAuth.Resp for an access-token response.
 * requestAccessToken builds the token URL with buildAccessTokenUrl, issues a blocking OkHttp GET,
 * and returns the raw response text for the caller to parse.
 */
package com.mivator.login.wechat;

import android.content.Context;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.mivator.main.R;

import java.io.IOException;

public class WeChatAuthHelper {

    /**
     * Each code from 10 through 15 picks its own string resource; any other value falls to default
     * and returns the empty string, so 13 gives the auth_cancle text and 16 gives empty.
     */
    public static String getErrorMessage(Context context, int errorCode) {
        String strMsg = "";
        switch (errorCode) {
            case 10:
            {
                strMsg = context.getResources().getString(R.string.auth_denied);
                break;
            }
            case 11:
            {
                strMsg = context.getResources().getString(R.string.auth_send_failure);
                break;
            }
            case 12:
            {
                strMsg = context.getResources().getString(R.string.auth_not_support); //不支持错误
                break;
            }
            case 13:
            {
                strMsg = context.getResources().getString(R.string.auth_cancle);
                break;
            }
            case 14:
            {
                strMsg = context.getResources().getString(R.string.auth_json_null);
                break;
            }
            case 15:
            {
                strMsg = context.getResources().getString(R.string.auth_json_parse_error);
                break;
            }
            default:
                break;
        }
        return strMsg;
    }

    /**
     * Blocks on execute(), so on Android it must run off the main thread; an IOException is
     * printed and null is returned instead of a body.
     */
    public static String requestAccessToken(SendAuth.Resp resp) {
        String url = buildAccessTokenUrl(resp.code);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("User-Agent", "OkHttp Headers.java")
                .build();

        OkHttpClient client = new OkHttpClient();
        String result = null;
        try {
            result = client.newCall(request).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static final String URL_ACCESS_TOKEN = "https://api.weixin.qq.com/sns/oauth2/access_token";
    private static final String KEY_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String KEY_APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    /**
     * Appends app id, secret, the given code and grant_type=authorization_code as query parameters
     * to the token endpoint.
     */
    public static final String buildAccessTokenUrl(String code) {
        // https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code
        return URL_ACCESS_TOKEN + "?appid=" + KEY_APP_ID + "&secret=" + KEY_APP_SECRET + "&code=" + code + "&grant_type=authorization_code";
    }
}
