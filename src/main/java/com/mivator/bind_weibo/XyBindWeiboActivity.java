/*
 * Runs Weibo OAuth through the SDK's SsoHandler and then acts on the token according to the int
 * "VALUE" extra: 1 binds the account, 2 logs in with it, and 3 only reports success to the caller.
 * handleIntent clears WebView cookies and starts authorization immediately. onActivityResult
 * forwards results to ssoHandler so that the SSO flow can complete. AuthListener holds the
 * activity weakly, and each callback that needs the activity checks that reference first, so a
 * destroyed screen is skipped rather than touched.
 */
package com.mivator.bind_weibo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.widget.Toast;

import com.mivator.activity.BaseActivity;
import com.mivator.service.util.Logger;
import com.common.utils.ToastUtil;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.mivator.login.callback.UserInfoCallback;
import com.mivator.login.helper.LoginKickHelper;
import com.mivator.login.reqparam.ReqLoginParam;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.share.ShareHelper;

import java.lang.ref.WeakReference;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class XyBindWeiboActivity extends BaseActivity {
    /**
     * Kept as a field because onActivityResult has to hand the SSO result back to this same
     * handler.
     */
    private SsoHandler ssoHandler;

    /**
     * Set to -1 when the extra is absent; AuthListener acts only on the values 1, 2 and 3.
     */
    private int bindType;

    private void clearCookies() {
        // Removes every WebView cookie before authorization starts, so web login pages begin with
        // no stored cookies.
        CookieManager.getInstance().removeAllCookie();
    }

    @Override
    protected void handleIntent(Intent intent) {
        bindType = getIntent().getIntExtra("VALUE", -1);
        clearCookies();
        startAuth();
    }

    @Override
    protected void initLayout() {
        Log.d("BaseActivity", "bindingView: ");
    }


    public void startAuth() {
        // The arguments after the context are the app key, the redirect URL and a comma-separated
        // list of requested scopes.
        AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://www.service.example",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        ssoHandler = new SsoHandler(this, authInfo);
        // The listener receives this activity but stores it only weakly, so a pending
        // authorization does not keep the screen alive.
        ssoHandler.authorize(new XyBindWeiboActivity.AuthListener(this));
    }

    public int getBindType() {
        return bindType;
    }

    /**
     * Declared as a static nested class, so it carries no implicit reference to the activity; its
     * only link is the WeakReference.
     */
    private static class AuthListener implements WeiboAuthListener {
        private WeakReference<XyBindWeiboActivity> activityRef;

        public AuthListener(XyBindWeiboActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onComplete(Bundle values) {
            XyBindWeiboActivity activity = activityRef.get();
            if (activity != null) {
                Logger.d("BaseActivity", "AuthListener onComplete");
                // The token is parsed from the returned bundle and saved before the validity
                // check, so it is stored whichever branch runs below.
                final Oauth2AccessToken response = Oauth2AccessToken.parseAccessToken(values);
                ShareHelper.saveToken(response);

                if (response.isSessionValid()) {
                    if (activity.getBindType() == 1) {//绑定操作
                        // Expiry is sent as the seconds remaining. For example, an expiry
                        // 7,200,000 ms after now gives 7200000 / 1000, which is "7200".
                        LoginRepository.getInstance().bindWeibo(response.getToken(), response.getUid(), (response.getExpiresTime() - System.currentTimeMillis()) / 1000 + "", bindCallback).subscribe();
                    } else if (activity.getBindType() == 2) {//登陆操作
                        // The login request is built from the Weibo token with type "sina". Its
                        // result goes to loginCallback, which reports through LoginKickHelper
                        // instead of finishing this activity.
                        ReqLoginParam param = new ReqLoginParam();
                        param.type = "sina";
                        param.userid = response.getUid();
                        param.token = response.getToken();
                        param.refreshToken = response.getRefreshToken();
                        // Uses the same seconds-remaining conversion as the bind branch; integer
                        // division drops the fraction, so 1,500 ms left gives "1".
                        param.expires = (response.getExpiresTime() - System.currentTimeMillis()) / 1000 + "";
                        LoginRepository.getInstance().login(param, loginCallback).subscribe();
                    } else if (activity.getBindType() == 3) {
                        // Type 3 only tells the caller that authorization succeeded, with VALUE
                        // set to true, and does not contact the server.
                        Intent intent = new Intent();
                        intent.putExtra("VALUE", true);
                        ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), ThreadUtils.getAppContext().getResources().getString(R.string.weibosdk_demo_toast_auth_success));
                        activity.setResult(RESULT_CANCELED, intent);
                        activity.finish();
                    }

                } else {
                    // For an invalid session, the bundle's "code" value, if present, is appended
                    // to the toast before the screen closes.
                    String code = values.getString("code");
                    String message = ThreadUtils.getAppContext().getString(R.string.weibosdk_demo_toast_auth_success);
                    if (!TextUtils.isEmpty(code)) {
                        message = message + "\nObtained the code: " + code;
                    }
                    Toast.makeText(ThreadUtils.getAppContext(), message, Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
            }
        }

        /**
         * Held by the listener instance, so it reaches the activity through the same weak
         * reference.
         */
        private HttpCallback<UserInfoCallback> bindCallback = new HttpCallback<UserInfoCallback>() {
            @Override
            public void onSuccess(UserInfoCallback callback) {
                XyBindWeiboActivity activity = activityRef.get();
                if (activity == null) {
                    Log.d("BaseActivity", "the activity reference is null");
                    return;
                }
                // When success is false, nothing happens here and the activity stays open. When
                // success is true but no user came back, the caller still gets VALUE set to true,
                // but the local bound flag is not saved.
                if (callback.success) {
                    Intent intent = new Intent();
                    intent.putExtra("VALUE", true);
                    if (callback.user != null) {
                        LoginRepository.getInstance().saveWeiboBound(true);
                        ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), ThreadUtils.getAppContext().getResources().getString(R.string.bind_weibo_success));
                    }
                    activity.setResult(RESULT_CANCELED, intent);
                    activity.finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorResponse) {
                XyBindWeiboActivity activity = activityRef.get();
                if (activity != null) {
                    ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), errorResponse);
                    Intent intent = new Intent();
                    // Failure reports VALUE as false, so a caller that used launchForResult can
                    // tell it apart from success, which sends true; both cases use
                    // RESULT_CANCELED.
                    intent.putExtra("VALUE", false);
                    activity.setResult(RESULT_CANCELED, intent);
                    activity.finish();
                }
            }
        };

        @Override
        public void onCancel() {
            XyBindWeiboActivity activity = activityRef.get();
            if (activity != null) {
                Logger.d("BaseActivity", "AuthListener onCancel");
                // The user cancelled authorization, so a short toast is shown and the screen
                // closes without setting a result.
                Toast.makeText(ThreadUtils.getAppContext(), "取消", Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            XyBindWeiboActivity activity = activityRef.get();
            if (activity != null) {
                Logger.d("BaseActivity", "AuthListener onWeiboException");
                Toast.makeText(ThreadUtils.getAppContext(), "Auth exception : " + e.getMessage(), Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        }

        /**
         * Never touches the activity; it only reports to LoginKickHelper. It passes the callback
         * on success and a numeric code otherwise: 15 when no user came back, 11 when the request
         * failed.
         */
        private HttpCallback<UserInfoCallback> loginCallback = new HttpCallback<UserInfoCallback>() {
            @Override
            public void onSuccess(UserInfoCallback callback) {
                if (callback.user == null) {
                    LoginKickHelper.getInstance().notifyLoginResult(false, 15, null);
                } else {
                    LoginKickHelper.getInstance().notifyLoginResult(true, 0, callback);
                    Logger.d("LoginActivity", "moblieCallBack" + callback.user.toString() + "==========登陆成功=========");
                }
            }

            @Override
            public void onFailure(int statusCode, String errorResponse) {
                LoginKickHelper.getInstance().notifyLoginResult(false, 11, null);
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // SSO 授权回调
        if (ssoHandler != null) {
            // Forwards every activity result to the SSO handler, which needs it to finish the
            // authorization it started; the null check covers results that arrive before startAuth
            // has run.
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        setVisible(true);
    }
}
