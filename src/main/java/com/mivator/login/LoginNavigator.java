/*
 * Static helpers for login screens: opening the agreement URL in the browser, starting the
 * change-mobile, bind-phone and change-password activities with their extras, and firing the two
 * change-mobile verification requests. No state is kept; every method works only from its
 * arguments.
 */
package com.mivator.login;

import android.content.Context;
import android.content.Intent;

import com.mivator.login.activity.BindPhoneNumberActivity;
import com.mivator.login.activity.ChangeMobileActivity;
import com.mivator.login.activity.ChangePwdActivity;
import com.mivator.login.callback.DeleteRecentCallback;
import com.mivator.login.repository.LoginApi;
import com.mivator.main.R;
import com.mivator.webview.BrowserLauncher;

import rx.functions.Func1;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;

public class LoginNavigator {
    /**
     * Extra key for the mobile number, used by both openChangeMobile and openChangePassword.
     */
    public static final String KEY_USER_MOBILE = "mobile";

    /**
     * Extra key for the boolean that openBindPhone passes to BindPhoneNumberActivity; any reader
     * must use the same string.
     */
    private static final String KEY_IS_FROM_MAIN = "isFromMainMe";

    public static void openAgreement(Context context){
        BrowserLauncher.openUrl(context, context.getString(R.string.yan_agreement_url));
    }
    public static void openChangeMobile(Context context, String mobile) {
        Intent i = new Intent(context, ChangeMobileActivity.class);
        i.putExtra(KEY_USER_MOBILE, mobile);
        context.startActivity(i);
    }

    public static void openBindPhone(Context context, boolean isFromMainMe) {
        Intent i = new Intent(context, BindPhoneNumberActivity.class);
        i.putExtra(KEY_IS_FROM_MAIN, isFromMainMe);
        context.startActivity(i);
    }

    /**
     * The callback goes to LoginApi; the filter here passes on only a non-null result whose
     * success flag is set, and subscribe adds no handlers of its own.
     */
    public static void verifyUser(String mobile, HttpCallback<DeleteRecentCallback> callback) {
        LoginApi.requestChangeMobileOldSms(callback).filter(new Func1<DeleteRecentCallback, Boolean>() {
            @Override
            public Boolean call(DeleteRecentCallback deleteRecentCallback) {
                if (deleteRecentCallback != null && deleteRecentCallback.success) {
                    return true;
                }
                return false;
            }
        }).subscribe();
    }

    public static void openChangePassword(Context context, String mobile) {
        Intent i = new Intent(context, ChangePwdActivity.class);
        i.putExtra(KEY_USER_MOBILE, mobile);
        context.startActivity(i);
    }

    /**
     * Same as verifyUser, but the mobile number is passed to requestChangeMobile.
     */
    public static void verifyUserByMobile(String mobile, HttpCallback<DeleteRecentCallback> callback) {
        LoginApi.requestChangeMobile(mobile, callback).filter(new Func1<DeleteRecentCallback, Boolean>() {
            @Override
            public Boolean call(DeleteRecentCallback deleteRecentCallback) {
                if (deleteRecentCallback != null && deleteRecentCallback.success) {
                    return true;
                }
                return false;
            }
        }).subscribe();

    }
}
