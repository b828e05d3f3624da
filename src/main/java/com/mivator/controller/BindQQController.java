/*
 * Drives QQ sign-in and QQ account binding through the QQ SDK and sends the resulting credentials
 * to the server through LoginRepository. One shared instance holds the SDK object, whose token,
 * expiry and openid are filled by saveToken and read back when building requests. login records
 * the login type, ends any valid session and starts authorization with LoginUiListener, whose
 * completion sends a server login. loginCallback then reports to LoginKickHelper for type 1 or
 * goes on to bind for type 2. handleResult passes the activity result to the SDK with qqListener,
 * which saves the token and binds the account.
 */
package com.mivator.controller;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.common.utils.ToastUtil;
import com.tencent.tauth.UiError;
import com.mivator.login.callback.UserInfoCallback;
import com.mivator.login.helper.LoginKickHelper;
import com.mivator.login.repository.LoginRepository;
import com.mivator.login.reqparam.ReqBindQQParam;
import com.mivator.login.reqparam.ReqLoginParam;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

import org.json.JSONObject;

public class BindQQController {

    /**
     * Set by login and read later by loginCallback: 1 reports a sign-in result, 2 continues with
     * bindAccount, and other values do nothing on success.
     */
    private int loginType;

    /**
     * volatile pairs with the double-checked lock in getInstance, so no thread sees a partly built
     * instance.
     */
    private static volatile BindQQController instance = null;

    /**
     * Created once by initTencent and reused; until then getUserInfo, handleResult and bindAccount
     * do nothing.
     */
    private com.tencent.tauth.Tencent tencent;

    private LoginUiListener loginListener;

    public static final synchronized BindQQController getInstance() {
        if (instance == null) {
            synchronized (BindQQController.class) {
                if (instance == null) {
                    instance = new BindQQController();
                }
            }
        }
        return instance;
    }

    /**
     * An empty JSON response is reported as a failure; anything else is saved and then bound to
     * the current account.
     */
    private com.tencent.tauth.IUiListener qqListener = new com.tencent.tauth.IUiListener(){
        @Override
        public void onComplete(Object o) {
            JSONObject jsonResponse = (JSONObject)o;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                Toast.makeText(ThreadUtils.getAppContext(), "登录失败", Toast.LENGTH_SHORT).show();
            } else {
                saveToken(jsonResponse);
                //绑定qq账户
                bindAccount();
            }
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(UiError d) {
            Log.e("BindQQController", "onError!");
        }
    };

    // 保存QQ登录返回的token、有效期和openid
    private void saveToken(JSONObject response) {
        try {
            // A missing key throws JSONException, which is caught below, leaving the SDK's stored
            // credentials unchanged.
            String token = response.getString("access_token");
            String expires = response.getString("expires_in");
            String openId = response.getString("openid");
            // Credentials are stored only when all three values are non-empty, so a partial
            // response keeps the earlier session.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
                tencent.setAccessToken(token, expires);
                tencent.setOpenId(openId);
            }
        } catch (Exception e) {
            Log.e("BindQQController", "err: " + e.getMessage());
        }
    }

    public void getUserInfo(Activity activity){
        if (null != tencent) {
            // Uses the get_user_info scope with qqListener, so a successful grant also leads to
            // bindAccount.
            tencent.login(activity, "get_user_info", qqListener);
        }
    }

    public void login(Activity activity, int type) {

        // Stored before authorization starts because loginCallback reads it when the server
        // answers.
        this.loginType = type;

        initTencent(activity);

        // A valid session is logged out first, so every login goes through a fresh authorization.
        if (tencent.isSessionValid()) {
            tencent.logout(activity);
        }

        // Created on the first login and reused by later ones.
        if (null == loginListener) {
            loginListener = new LoginUiListener();
        }

        tencent.login(activity, "all", loginListener);
    }

    public void handleResult(Intent data) {
        if (null != tencent)
            tencent.handleResultData(data, qqListener);
    }

    public com.tencent.tauth.Tencent getTencent() {
        return tencent;
    }

    public void initTencent(Activity activity) {
        if (null == tencent) {
            // The application context is passed so the shared SDK object does not hold on to the
            // calling activity.
            tencent = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
        }
    }

    /**
     * 绑定qq账号
     */
    public void bindAccount() {
        if (null != tencent) {
            ReqBindQQParam qqParam = new ReqBindQQParam();
            qqParam.userid = tencent.getOpenId();
            qqParam.token = tencent.getAccessToken();
            // The SDK's numeric expiry is sent as its decimal string.
            qqParam.expires = String.valueOf(tencent.getExpiresIn());

            // subscribe() starts the request; its outcome arrives in bindCallback.
            LoginRepository.getInstance().bindQq(qqParam, bindCallback).subscribe();
        }
    }

    private HttpCallback<UserInfoCallback> bindCallback = new HttpCallback<UserInfoCallback>() {

        @Override
        public void onSuccess(UserInfoCallback userInfoCallback) {
            // A reply whose success flag is false shows nothing.
            if (userInfoCallback != null && userInfoCallback.success) {
                //绑定qq成功！
                Log.d("BindQQController","onSucessed==>");
                ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), userInfoCallback.desc);
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            Log.d("BindQQController","onFailed==>code="+code+", msg="+msg);
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), msg);
        }
    };

    /**
     * qq登录
     */
    private HttpCallback<UserInfoCallback> loginCallback = new HttpCallback<UserInfoCallback>() {

        @Override
        public void onSuccess(UserInfoCallback userInfoCallback) {
            Log.d("BindQQController","mQQNetworkCallback==>onSucessed...");

            // For type 1, a reply with no user is reported as a failed sign-in with code 15; type
            // 2 treats a successful reply as the cue to bind.
            if (loginType == 1) {
                if (userInfoCallback.user == null) {
                    LoginKickHelper.getInstance().notifyLoginResult(false, 15, null);
                } else {
                    LoginKickHelper.getInstance().notifyLoginResult(true, 0, userInfoCallback);
                }
            } else if (loginType == 2) {
                bindAccount();
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            Log.d("BindQQController","mQQNetworkCallback==>onFailed...code="+code+", msg="+msg);

            // Every network failure is reported as a failed sign-in with code 11, whatever the
            // login type.
            LoginKickHelper.getInstance().notifyLoginResult(false, 11, null);
        }
    };

    private class BaseUiListener implements com.tencent.tauth.IUiListener {

        @Override
        public void onComplete(Object o) {
            Log.d("BindQQController","BaseUiListener==>onComplete...");
            JSONObject jsonResponse = (JSONObject)o;
            // Only an empty JSON object counts as failure; otherwise the success toast shows
            // before doComplete runs.
            if (null != jsonResponse && jsonResponse.length() == 0) {
                Toast.makeText(ThreadUtils.getAppContext(), "登录失败", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ThreadUtils.getAppContext(), "登录成功", Toast.LENGTH_SHORT).show();
                doComplete((JSONObject)o);
            }
        }

        /**
         * Hook for subclasses; the base version does nothing.
         */
        protected void doComplete(JSONObject response) {
        }

        @Override
        public void onCancel() {
            Log.d("BindQQController","onCancel==>");
        }

        @Override
        public void onError(UiError d) {
            Log.d("BindQQController","onError==>err: " + d.errorDetail);
        }
    }

    public class LoginUiListener extends BaseUiListener {
        /**
         * The private constructor means instances are made only inside the controller, by login.
         */
        private LoginUiListener() {
            super();
        }

        protected void doComplete(JSONObject response) {
            super.doComplete(response);
            Log.d("BindQQController","doComplete==>");

            // Credentials go into the SDK first, because the request below reads them back from
            // it.
            saveToken(response);

            if (tencent != null){
                ReqLoginParam loginParam = new ReqLoginParam();
                loginParam.type = "qq";
                loginParam.userid = tencent.getOpenId();
                loginParam.token = tencent.getAccessToken();
                loginParam.refreshToken = "";
                loginParam.expires = String.valueOf(tencent.getExpiresIn());

                LoginRepository.getInstance().login(loginParam, loginCallback ).subscribe();
            }
        }
    }

    public LoginUiListener getLoginListener() {
        // Null until login has been called at least once.
        return loginListener;
    }
}
