/*
 * Receives the WeChat SDK's callbacks and turns each response into one of three outcomes: binding
 * a WeChat account, logging in with WeChat, or reporting a share result. The launching or new
 * intent goes to IWXAPI.handleIntent, which calls onResp. onResp picks the flow from shared
 * singleton state: DialogStateHolder's pending state marks a share, while WeChatBindDispatcher or
 * LoginKickHelper mark the two auth flows. For auth, handleAuthResponse builds an Observable that
 * fetches the access token on an io thread and parses it into a PWeChatEntity, and the chosen flow
 * then binds or logs in and reports the outcome. Each completed flow ends with finish().
 */
package com.mivator.main.wxapi;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.mivator.activity.BaseActivity;
import com.mivator.bind_wechat.WeChatBindDispatcher;
import com.mivator.login.callback.UserInfoCallback;
import com.mivator.login.helper.LoginKickHelper;
import com.mivator.login.model.PWeChatEntity;
import com.mivator.login.repository.LoginRepository;
import com.mivator.login.wechat.WeChatAuthHelper;
import com.mivator.main.R;
import com.mivator.widget.dialog.DialogStateHolder;

import main.mmwork.com.mmworklib.utils.JsonUtil;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initLayout() {
        // The API is created with the application context rather than the activity, and the same
        // app id is registered after the intent is handled.
        wxApi = WXAPIFactory.createWXAPI(ThreadUtils.getAppContext(), "YOUR_WECHAT_APP_ID");
        if (wxApi != null) {
            try {
                // Dispatches the launching intent, which leads to onResp. If dispatching throws,
                // the activity is finished, though the app id is still registered below.
                wxApi.handleIntent(getIntent(), WXEntryActivity.this);
            } catch (Exception e) {
                finish();
            }
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so getIntent() returns the newest intent, which is then dispatched the same way
        // as in initLayout.
        setIntent(intent);
        if (wxApi != null) {
            wxApi.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp != null) {
            // An empty pending set in DialogStateHolder means no share dialog is waiting, so the
            // response is treated as an auth result.
            if (DialogStateHolder.getInstance().isPendingEmpty()) {
                // The bind flow is checked first, so if both the bind dispatcher and the login
                // helper are busy, the response goes to binding. Its pending state is cleared
                // before the response is handled.
                if (!WeChatBindDispatcher.getInstance().isIdle()) {
                    WeChatBindDispatcher.getInstance().clearPending();
                    // Type 2 selects the bind-specific error reporting in handleAuthResponse. Null
                    // comes back for any response that is not a successful SendAuth.Resp, after
                    // any matching error has already been reported there.
                    Observable<PWeChatEntity> bindChain = handleAuthResponse(baseResp, 2);
                    if (bindChain == null) {
                        finish();
                        return;
                    }
                    bindChain
                        .doOnNext(new Action1<PWeChatEntity>() {
                            @Override
                            public void call(final PWeChatEntity weChatEntity) {
                                if (weChatEntity == null) {
                                    finish();
                                    return;
                                }
                                // Nested subscription: the outer chain does not wait for this bind
                                // request, whose result is switched to the main thread before
                                // notifying.
                                LoginRepository.getInstance()
                                    .bindWeChat(weChatEntity, null)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnNext(new Action1<UserInfoCallback>() {
                                        @Override
                                        public void call(UserInfoCallback userInfoCallback) {
                                            // Code 1 hands the WeChat entity back with the message
                                            // instead of a user, and any other code hands over the
                                            // returned user. Both paths finish the activity.
                                            if (userInfoCallback.code == 1) {
                                                WeChatBindDispatcher.getInstance()
                                                    .notifyEntity(weChatEntity, userInfoCallback.desc);
                                            } else {
                                                WeChatBindDispatcher.getInstance()
                                                    .notifyUser(userInfoCallback.user, userInfoCallback.desc);
                                            }
                                            finish();
                                        }
                                    }).subscribe(Actions.empty(), bindErrorAction());
                            }
                        }).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Actions.empty(), bindErrorAction());
                } else if (!LoginKickHelper.getInstance().isIdle()) {
                    // Login flow: the helper is reset before the chain runs. Type 1 routes errors
                    // through notifyLoginResult with codes 10 to 14.
                    LoginKickHelper.getInstance().reset();
                    Observable<PWeChatEntity> loginChain = handleAuthResponse(baseResp, 1);
                    if (loginChain == null) {
                        finish();
                        return;
                    }
                    loginChain
                        .doOnNext(new Action1<PWeChatEntity>() {
                            @Override
                            public void call(PWeChatEntity weChatEntity) {
                                // Also runs on the io thread, and the login request is started
                                // with a bare subscribe and not awaited. A null entity reports
                                // code 15, so an empty token response in this flow reports 14 in
                                // the map step and then 15 here.
                                if (weChatEntity != null) {
                                    LoginKickHelper.getInstance().loginWithWeChat(weChatEntity).subscribe();
                                } else {
                                    LoginKickHelper.getInstance().notifyLoginResult(false, 15, null);
                                }
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<PWeChatEntity>() {
                            @Override
                            public void call(PWeChatEntity pWeChatEntity) {
                                // Finishes as soon as the entity is emitted, without waiting for
                                // the login request started above.
                                finish();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Any error in the token fetch, the parsing or the step above
                                // reports failure code 15 and closes the activity.
                                LoginKickHelper.getInstance().notifyLoginResult(false, 15, null);
                                finish();
                            }
                        });
                }
                // Auth responses never fall through to the share handling below, including when
                // neither flow is busy.
                return;
            }
            // Share flow: hides the window before the toast. onStart makes it visible again only
            // on API level 23.
            setVisible(false);
            // Only success, cancel and denial produce a toast; other codes close without one.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    Toast.makeText(ThreadUtils.getAppContext(), "分享成功", Toast.LENGTH_SHORT).show();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toast.makeText(ThreadUtils.getAppContext(), "取消分享", Toast.LENGTH_SHORT).show();
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Toast.makeText(ThreadUtils.getAppContext(), "分享被拒绝", Toast.LENGTH_SHORT).show();
                    break;
            }
            //分享成功
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                // Only a successful share dismisses the waiting dialog, while the holder is reset
                // on every outcome.
                DialogStateHolder.getInstance().dispatchDismiss();
            }
            DialogStateHolder.getInstance().reset();
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Matches exactly API level 23 (M); other versions never call setVisible(true) here.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            setVisible(true);
        }
    }

    private Observable<PWeChatEntity> handleAuthResponse(BaseResp baseResp, final int loginType) {
        // Stays null unless the response is a SendAuth.Resp with ERR_OK, so callers treat null as
        // already handled and finish.
        Observable<PWeChatEntity> chain = null;
        if (baseResp instanceof SendAuth.Resp) {
            final SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
            // Each error case reports once: to the bind dispatcher for type 2, or to the login
            // helper for any other type. ERR_COMM and ERR_SENT_FAILED share one message and code
            // 11.
            switch (authResp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    String authDeniedError = getResources().getString(R.string.auth_denied);
                    if (loginType == 2) {
                        showBindError(authDeniedError);
                    } else {
                        //用户拒绝授权
                        LoginKickHelper.getInstance().notifyLoginResult(false, 10, null);
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    String authCancleError = getResources().getString(R.string.auth_cancle);
                    if (loginType == 2) {
                        showBindError(authCancleError);
                    } else {
                        //用户取消
                        LoginKickHelper.getInstance().notifyLoginResult(false, 13, null);
                    }
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                    String authFailError = getResources().getString(R.string.auth_send_failure);
                    if (loginType == 2) {
                        showBindError(authFailError);
                    } else {
                        //发送失败
                        LoginKickHelper.getInstance()
                                .notifyLoginResult(false, 11, null);
                    }
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    String authNotSupportError = getResources().getString(R.string.auth_not_support);
                    if (loginType == 2) {
                        showBindError(authNotSupportError);
                    } else {
                        //不支持错误
                        LoginKickHelper.getInstance().notifyLoginResult(false, 12, null);
                    }
                    break;
                default:
                    break;
            }
            if (authResp.errCode == BaseResp.ErrCode.ERR_OK) {
                //微信授权登录
                chain = Observable.create(new Observable.OnSubscribe<String>() {

                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        subscriber.onNext(WeChatAuthHelper.requestAccessToken(authResp));
                    }
                }).subscribeOn(Schedulers.io())
                        .map(new Func1<String, PWeChatEntity>() {
                            @Override
                            public PWeChatEntity call(String s) {
                                PWeChatEntity weChatEntity = null;
                                // An empty or null token body yields a null entity. Only the login
                                // flow reports code 14 here, and the bind flow learns of it from
                                // the null.
                                if (TextUtils.isEmpty(s)) {
                                    //请求结果为空,错误码14
                                    if (loginType == 1) {
                                        LoginKickHelper.getInstance().notifyLoginResult(false, 14, null);
                                    }
                                } else {
                                    weChatEntity = JsonUtil.fromJson(s, PWeChatEntity.class);
                                }
                                return weChatEntity;
                            }
                        });
            }
        }
        return chain;
    }

    private void showBindError(String error) {
        // Bind errors are sent as a user notification carrying a null user and the message.
        WeChatBindDispatcher.getInstance().notifyUser(null, error);
    }

    /**
     * Builds a fresh handler for each subscription. Any error in a bind chain reports the
     * send-failure message and finishes the activity.
     */
    private Action1<Throwable> bindErrorAction() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showBindError(getResources().getString(R.string.auth_send_failure));
                finish();
            }
        };
    }
}
