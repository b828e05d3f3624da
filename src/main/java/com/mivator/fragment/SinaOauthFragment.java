/*
 * Starts Weibo single sign-on as soon as the fragment initialises, after clearing WebView cookies.
 * AuthListener receives the SDK result. A valid token is forwarded to the login manager in the
 * core as SINA_SSO_TOKEN_ACTION, while a failure, a cancel or an exception closes the fragment.
 * The core's replies arrive on the registered broadcast actions, and onReceive turns them into
 * navigation: to the phone-binding screen, to home, or to nickname input. The SsoHandler built
 * during init is exposed through a getter.
 */
package com.mivator.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.mivator.activitys.LoginActivity;
import com.mivator.activitys.XyToBindPhoneActivity;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.common.XYConfig;
import com.mivator.service.manager.LoginManager;
import com.mivator.service.util.Logger;
import com.common.utils.ToastUtil;

public class SinaOauthFragment extends BaseFragment {
	private static final String TAG = "SinaOauthFragment";

	/**
	 * Comma-separated Weibo permission scope, passed to AuthInfo together with the app key and
	 * redirect URL.
	 */
	String SCOPE = 
			"email,direct_messages_read,direct_messages_write,"
					+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
					+ "follow_app_official_microblog,invitation_write";
	
	// Sina Open WeiBo
	private AuthInfo         mWeiboAuth;
	private SsoHandler       mSsoHandler;
	/**
	 * Token parsed from the last completed authorization; it stays null until onComplete runs.
	 */
	private Oauth2AccessToken mAccessToken;
	private LoginActivity.IRegisterListener mListenter;
	
	public void setOnRegisterListener(LoginActivity.IRegisterListener listerner) {
		mListenter = listerner;
	}
	
	@Override
	public void createView(LayoutInflater inflater, ViewGroup container,	View parentView, Bundle savedInstanceState) {
		
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_sina_oauth;
	}

	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}
	
	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		filter.addAction("LOGIN_ACTION");
		filter.addAction("COMPLETE_INFO");
		
		// sina weibo sso
		filter.addAction("SINA_SSO_TOKEN_ACTION");
	}

	@Override
	public void init(Bundle savedInstanceState) {
		Logger.d(TAG, "init");
		// Cookies are cleared before authorization starts, so no earlier WebView cookie state is
		// present while the SDK runs.
		cleanCookie();
		processWeiboSSO();
	}
	
	private void processWeiboSSO() {
		mWeiboAuth = new AuthInfo(getActivity(), XYConfig.SINA_APP_KEY, XYConfig.SINA_REDIRECT_URL, SCOPE);
		mSsoHandler = new SsoHandler(getActivity(), mWeiboAuth);
		// authorize does not return the result; the outcome is delivered to AuthListener.
		mSsoHandler.authorize(new AuthListener());
	}

	@Override
	public void onReceive(String action, int type, Bundle bundle) {
		Logger.d(TAG, "action : " + action + " type : " + type);
		// This is checked before the action, so type -1 on any registered action shows a network
		// error and closes the fragment.
		if (type == -1) {
			ToastUtil.showShortToast(getActivity(), R.string.net_error_login_fail);
			finish();
		} else if (action.equals("LOGIN_ACTION")) {
			String mobileNumber = bundle.getString("VALUE");
			// An empty VALUE means there is no mobile number, so the user is sent to bind one;
			// otherwise login is finished and the app goes home.
			if(TextUtils.isEmpty(mobileNumber)){
				Intent intent = new Intent(getActivity(), XyToBindPhoneActivity.class);
				startActivity(intent);
			} else{
				if (mListenter != null) {
					mListenter.onNavigationFragment(LoginActivity.NavigationEnum.NAV_HOME);
				}
			}
		} else if (action.equals("COMPLETE_INFO")) {
			// Only type 0 moves on to nickname input; other non-negative types are ignored here.
			if (type == 0) {
				if (mListenter != null) {
					mListenter.onNavigationFragment(LoginActivity.NavigationEnum.INPUT_NICKNAME);
				}
			}
		} else if(action.equals("SINA_SSO_TOKEN_ACTION")){
			// Any type other than 0 (-1 was handled above) shows a toast and goes home; type 0
			// does nothing in this branch.
			if(type != 0){
				ToastUtil.showShortToastMessage(context, "AccessToken ok:");
				if (mListenter != null) {
					mListenter.onNavigationFragment(LoginActivity.NavigationEnum.NAV_HOME);
				}
			}
		}
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
	}
	
	class AuthListener implements WeiboAuthListener {
		@Override
		public void onComplete(Bundle values) {
			Logger.d(TAG, "AuthListener onComplete");
			// Parse the authorization result into an Oauth2AccessToken
			mAccessToken = Oauth2AccessToken.parseAccessToken(values);
			if (mAccessToken.isSessionValid()) {
				// Hand the token over to the core
				Bundle bundle = new Bundle();
				bundle.putString("manager_tag", LoginManager.TAG);
				bundle.putString("VALUE", mAccessToken.getToken());
				bundle.putString("VALUE_1", mAccessToken.getUid());
				// The expiry time goes through integer division by 1000 before being sent as text,
				// e.g. 1700000000123 becomes "1700000000".
				bundle.putString("VALUE_2", String.valueOf(mAccessToken.getExpiresTime()/1000));
				XYApplication.sendMessageToCore("SINA_SSO_TOKEN_ACTION", bundle);
			} else {
				// Authorization failed; show the returned code if there is one
				String code = values.getString("code");
				String message = getString(R.string.weibosdk_demo_toast_auth_failed);
				if (!TextUtils.isEmpty(code)) {
				    message = message + "\nObtained the code: " + code;
				}
				Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
				finish();
			}
		}

		@Override
		public void onCancel() {
			Logger.d(TAG, "AuthListener onCancel");
			// Closing is delayed by 300 ms instead of happening inside the cancel callback.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					finish();
				}
			}, 300);
		}

		@Override
		public void onWeiboException(WeiboException e) {
			Logger.d(TAG, "AuthListener onWeiboException");
			Toast.makeText(getActivity(), "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
			finish();
		}
	}
	
	private void cleanCookie() {
		// CookieSyncManager needs createInstance before getInstance; sync then flushes the emptied
		// cookie store.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
		CookieSyncManager.getInstance().sync();
	}

	public SsoHandler getmSsoHandler() {
		return mSsoHandler;
	}
}
