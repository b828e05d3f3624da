/*
 * Runs a Weixin OAuth sign-in as soon as the fragment initializes, then hands the resulting
 * credentials to the app core and reacts to the core's replies. init registers a Weixin handler
 * with the social SDK and starts authorization. A successful callback captures the token fields,
 * fetches the platform profile, and sends the fields in a Bundle under "WECAHT_ACTION". Replies
 * arrive on the actions added in setBroadcaseFilter. onReceive turns them into navigation through
 * the registered IRegisterListener, or into opening the phone-binding screen.
 */
package com.mivator.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.mivator.activitys.LoginActivity;
import com.mivator.activitys.XyToBindPhoneActivity;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.manager.LoginManager;
import com.mivator.service.util.Logger;
import com.common.utils.ToastUtil;

import java.util.Map;

public class WeixinOauthFragment extends BaseFragment {
    public static final String TAG = WeixinOauthFragment.class.getSimpleName();

    public static final String APP_ID = "YOUR_WEIXIN_APP_ID";
    public static final String AppSecret = "YOUR_WEIXIN_APP_SECRET";

    /**
     * One service instance serves both the authorization call and the later profile fetch, so both
     * use the same SDK descriptor.
     */
    public UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.login");

    /**
     * May stay null; every navigation call below checks for null, so without a listener replies
     * are logged but never navigate.
     */
    private LoginActivity.IRegisterListener mListenter;

    /**
     * Set true when authorization starts and when the profile reply arrives, and set false on
     * every pause; onResume reads it.
     */
    private boolean isFirst = true;

    public void setOnRegisterListener(LoginActivity.IRegisterListener listener) {
        this.mListenter = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sina_oauth;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, View parentView, Bundle savedInstanceState) {

    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter intent) {
        // These strings must match the ones compared in onReceive, or the replies never reach a
        // branch there.
        intent.addAction("LOGIN_ACTION");
        intent.addAction("COMPLETE_INFO");
        intent.addAction("WECAHT_ACTION");
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The handler is added to the SDK before doOauthVerify, which asks for the WEIXIN platform
        // this handler supplies.
        UMWXHandler wxHandler = new UMWXHandler(getActivity(), APP_ID, AppSecret);
        wxHandler.addToSocialSDK();
        mController.doOauthVerify(context, SHARE_MEDIA.WEIXIN, new SocializeListeners.UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                isFirst = true;
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
                ToastUtil.showShortToastMessage(context, "授权错误");
                throw e;
            }

            @Override
            public void onComplete(Bundle value, final SHARE_MEDIA platform) {

                // Each value is read by key from the authorization result; a missing key gives
                // null, which is forwarded unchanged. The values are final so the nested profile
                // listener can capture them.
                final String token = value.getString("access_token");
                final String userid = value.getString("openid");
                final String expires = value.getString("expires_in");
                final String refreshToken = value.getString("refresh_token");
                final String unionid = value.getString("unionid");
                // The profile status and info map are not read; the reply only serves as the point
                // at which the credentials are sent.
                mController.getPlatformInfo(context, SHARE_MEDIA.WEIXIN, new SocializeListeners.UMDataListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(int status, Map<String, Object> info) {
                        isFirst = true;
                        // Hand the Weixin credentials over to the core for the login request
                        final Bundle bundle = new Bundle();
                        // The receiver reads fields by position: VALUE holds the expiry, then
                        // VALUE_1 the token, VALUE_2 the openid, VALUE_3 the refresh token, and
                        // VALUE_4 the unionid. The manager_tag routes the message to LoginManager.
                        bundle.putString("manager_tag", LoginManager.TAG);
                        bundle.putString("VALUE", expires);
                        bundle.putString("VALUE_1", token);
                        bundle.putString("VALUE_2", userid);
                        bundle.putString("VALUE_3", refreshToken);
                        bundle.putString("VALUE_4", unionid);
                        XYApplication.sendMessageToCore("WECAHT_ACTION", bundle);
                    }
                });

            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {

                // When the user cancels, the fragment closes after a 100 ms delay through the
                // shared handler.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 100);
            }
        });
    }


    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        Logger.d(TAG, "action : " + action + " type : " + type);
        // A type of -1 is treated as failure for every action: a toast is shown and the fragment
        // finishes before the action is looked at.
        if (type == -1) {
            ToastUtil.showShortToast(getActivity(), R.string.net_error_login_fail);
            finish();
        } else {
            if (action.equals("LOGIN_ACTION")) {
                String mobileNumber = bundle.getString("VALUE");
                // A null or empty mobile number opens the binding screen with CODE set to true;
                // any number goes straight to the home page.
                if (TextUtils.isEmpty(mobileNumber)) {

                    Intent intent = new Intent(context, XyToBindPhoneActivity.class);
                    intent.putExtra("CODE", true);
                    startActivity(intent);
                } else {
                    if (mListenter != null) {
                        mListenter.onNavigationFragment(LoginActivity.NavigationEnum.NAV_HOME);
                    }
                }
            } else if (action.equals("COMPLETE_INFO")) {
                // Only type 0 leads to nickname input; other non-failure types are ignored.
                if (type == 0) {
                    if (mListenter != null) {
                        mListenter.onNavigationFragment(LoginActivity.NavigationEnum.INPUT_NICKNAME);
                    }
                }
            } else if (action.equals("WECAHT_ACTION")) {

                // This branch is the reverse of COMPLETE_INFO. For example, type 1 shows the toast
                // and navigates home, while type 0 does nothing; -1 was already handled above.
                if (type != 0) {
                    ToastUtil.showShortToastMessage(context, "AccessToken ok:");
                    if (mListenter != null) {
                        mListenter.onNavigationFragment(LoginActivity.NavigationEnum.NAV_HOME);
                    }
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Asks the listener to return to the previous login screen; nothing happens if no listener is
     * set.
     */
    public void back() {
        if (mListenter != null) {
            mListenter.onNavigationFragment(LoginActivity.NavigationEnum.NAV_RESUME);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // True only after a pause that was not followed by a new authorization start or profile
        // reply.
        if (!isFirst) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 100);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isFirst = false;
    }
}
