package com.mivator.login.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.common.utils.SystemUtils;
import com.mivator.bind_wechat.WeChatBindDispatcher;
import com.mivator.login.callback.UserInfoCallback;
import com.mivator.login.model.PWeChatEntity;
import com.mivator.login.presenter.LoginCallback;
import com.mivator.login.reqparam.ReqLoginParam;
import com.mivator.login.repository.LoginRepository;
import com.mivator.loginout.LogoutDialogActivity;
import com.mivator.main.Navigator;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Hands sign-in results (phone, WeChat, QQ, Weibo) to the screens that wait for them, starts the
 * WeChat authorization, and ends the session on sign-out or when the server or a push kicks it.
 */
public class LoginKickHelper {

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile LoginKickHelper instance;

    private final List<LoginCallback> loginListeners = new ArrayList<>();

    /** True while a WeChat sign-in waits for WXEntryActivity. */
    private boolean weixinPending;

    public static LoginKickHelper getInstance() {
        if (instance == null) {
            synchronized (LoginKickHelper.class) {
                if (instance == null) {
                    instance = new LoginKickHelper();
                }
            }
        }
        return instance;
    }

    public void addLoginListener(LoginCallback listener) {
        // A listener added twice is held once, so it hears each result once.
        if (!loginListeners.contains(listener)) {
            loginListeners.add(listener);
        }
    }

    public void removeLoginListener(LoginCallback listener) {
        loginListeners.remove(listener);
    }

    /**
     * Success hands the reply to every listener; a failure hands them its code (see
     * WeChatAuthHelper.getErrorMessage).
     */
    public void notifyLoginResult(boolean success, int code, UserInfoCallback callback) {
        // Iterates over a copy because listeners remove themselves while being told, which would
        // break iterating the list itself.
        for (LoginCallback listener : new ArrayList<>(loginListeners)) {
            if (success) {
                listener.onUserLoaded(callback);
            } else {
                listener.onStepChanged(code);
            }
        }
    }

    /**
     * Asks WeChat for an authorization code; type 1 signs in, type 2 binds the account. The
     * answer comes back to WXEntryActivity.
     */
    public void requestAuth(Context context, int type) {
        // A binding request is counted by WeChatBindDispatcher; any other type marks a sign-in as
        // pending.
        if (type == 2) {
            WeChatBindDispatcher.getInstance().addPending();
        } else {
            weixinPending = true;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat sends this state back with its answer, so the answer can be matched to this
        // request.
        req.state = "mivator_login";
        api.sendReq(req);
    }

    /**
     * Only a pending WeChat sign-in makes this false; pending bindings do not count.
     */
    public boolean isIdle() {
        return !weixinPending;
    }

    /**
     * Clears the pending sign-in; requestAuth sets it again.
     */
    public void reset() {
        weixinPending = false;
    }

    /**
     * Signs in with the WeChat account and reports the result as BindQQController does for QQ.
     */
    public Observable<UserInfoCallback> loginWithWeChat(PWeChatEntity entity) {
        ReqLoginParam param = new ReqLoginParam();
        param.type = "weixin";
        param.userid = entity.openid;
        param.unionid = entity.unionid;
        param.token = entity.access_token;
        param.refreshToken = entity.refresh_token;
        // The lifetime is sent as text, so 7200 becomes "7200".
        param.expires = entity.expires_in + "";
        return LoginRepository.getInstance().login(param, new HttpCallback<UserInfoCallback>() {
            @Override
            public void onFailure(int code, String message) {
                // Every request failure is reported as code 11, whatever the server's own code
                // was.
                notifyLoginResult(false, 11, null);
            }

            @Override
            public void onSuccess(UserInfoCallback response) {
                // A reply without a user fails with code 15, so listeners never receive a null
                // user on success.
                if (response.user == null) {
                    notifyLoginResult(false, 15, null);
                } else {
                    notifyLoginResult(true, 0, response);
                }
            }
        });
    }

    /**
     * Signs out on the user's request and opens the sign-in screen.
     */
    public void logout(final Activity activity) {
        // The sign-in screen opens only after sign-out completes, and on the main thread.
        SystemUtils.logout().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                Navigator.startLoginActivity(activity);
                activity.finish();
            }
        });
    }

    /**
     * The server refused the session (desc says why).
     */
    public void handle(Context context, String desc) {
        // A server refusal ends the session the same way a kick does.
        kickOff(context, desc);
    }

    /**
     * Ends the session and shows why in LogoutDialogActivity, which leads back to the start.
     */
    public void kickOff(Context context, String desc) {
        // The dialog opens without waiting for sign-out to finish.
        SystemUtils.logout().subscribe();
        Intent intent = new Intent(context, LogoutDialogActivity.class);
        intent.putExtra("DESC", desc);
        // NEW_TASK is required because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
