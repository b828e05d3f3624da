/*
 * Starts WeChat authorization through the Umeng social SDK as soon as the screen initializes. Once
 * authorized, it fetches the platform info and sends the expiry, access token, openid and refresh
 * token to the core as BIND_WECAHT. A failure reply finishes with RESULT false. Otherwise a
 * WechatProfile built from the returned User is saved into the cached user and the nickname is
 * returned with result code 2. If the launch intent carried a non-empty VALUE,
 * XyToBindPhoneActivity is opened before finishing.
 */
package com.mivator.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.manager.LoginManager;
import com.mivator.service.manager.UserManager;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.entity.WechatProfile;
import com.common.utils.ToastUtil;
import com.mivator.utils.UserCacheUtil;

import java.util.Map;

public class XyBindWechatActivity extends BaseActivity {
	public static final String TAG = XyBindWechatActivity.class.getSimpleName();
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	public static final String AppSecret = "YOUR_WECHAT_APP_SECRET";
	public UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.login");
	/**
	 * Raw "VALUE" extra from the launching intent; only whether it is empty matters, in onReceive.
	 */
	private String isBind ;
	@Override
	protected void findViewById() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_sina_oauth;
	}

	@Override
	protected void init() {
		isBind = getIntent().getStringExtra("VALUE");
		// 添加微信平台
		UMWXHandler wxHandler = new UMWXHandler(this, APP_ID, AppSecret);
		// The handler is added to the SDK before doOauthVerify, so the WEIXIN platform is
		// registered when authorization starts.
		wxHandler.addToSocialSDK();
		mController.doOauthVerify(context, SHARE_MEDIA.WEIXIN,
				new SocializeListeners.UMAuthListener() {
					@Override
					public void onStart(SHARE_MEDIA platform) {
					}

					@Override
					public void onError(SocializeException e,
							SHARE_MEDIA platform) {
						ToastUtil.showShortToastMessage(context, "授权错误");
						throw e;
					}

					@Override
					public void onComplete(Bundle value, SHARE_MEDIA platform) {
						// The auth values are held in final locals so the inner data listener can
						// capture them and send them once the platform info call completes.
						final String token = value.getString("access_token");
						final String userid = value.getString("openid");
						final String expires = value.getString("expires_in");
						final String refreshToken = value
								.getString("refresh_token");

						mController.getPlatformInfo(context,
								SHARE_MEDIA.WEIXIN, new SocializeListeners.UMDataListener() {

									@Override
									public void onStart() {
									}

									@Override
									public void onComplete(int status,
											Map<String, Object> info) {
										// Bundle layout for the core: VALUE is expires_in, VALUE_1
										// is access_token, VALUE_2 is openid and VALUE_3 is
										// refresh_token, routed through LoginManager's tag.
										Bundle bundle = new Bundle();
										bundle.putString(
												"manager_tag",
												LoginManager.TAG);
										bundle.putString("VALUE",
												expires);
										bundle.putString("VALUE_1",
												token);
										bundle.putString("VALUE_2",
												userid);
										bundle.putString("VALUE_3",
												refreshToken);
										XYApplication
												.sendMessageToCore(
														"BIND_WECAHT",
														bundle);

									}
								});
					}

					@Override
					public void onCancel(SHARE_MEDIA platform) {
						// A cancelled authorization closes the screen after 100 ms, through the
						// handler provided by BaseActivity, without setting a result.
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								XyBindWechatActivity.this.finish();
							}
						}, 100);

					}
				});
	}

	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter intentFilte) {
		intentFilte.addAction("BIND_WECAHT");

	}

	@Override
	public void onReceive(String action, int code, Bundle receiver) {
		// Code -1 is checked before the action, so any -1 reply ends the screen: a toast with the
		// reply text or common_bind_wechat_fail, then RESULT false and CODE 101 under RESULT_OK.
		if (code == -1) {
			String value = receiver.getString("VALUE");
			if (!TextUtils.isEmpty(value)) {
				ToastUtil.showShortToastMessage(context, value);
			} else {
				ToastUtil.showShortToast(context,
						R.string.common_bind_wechat_fail);
			}
			Intent intent = new Intent();
			intent.putExtra("RESULT", false);
			intent.putExtra("CODE", 101);
			setResult(Activity.RESULT_OK, intent);
			finish();
		} else if (action.equals("BIND_WECAHT")) {
			// The nickname and uid are copied only when the reply carries a User with a WeChat
			// profile. Otherwise the saved profile has a null nickname and no uid, and the result
			// still reports RESULT true.
			User user = (User) receiver.getSerializable("VALUE");
			String wechatNickname = null;
			if (null != user && null != user.getWeChat()) {
				wechatNickname = user.getWeChat().getNickname();
			}
			WechatProfile weChat = new WechatProfile();
			weChat.setNickname(wechatNickname);
			if (null != user && null != user.getWeChat()) {
				weChat.setUid(user.getWeChat().getUid());
			}
			User user2 = UserCacheUtil.getUser(context);
			user2.setWeChat(weChat);
			UserManager.saveUserInfo(this, user2);
			Intent intent = new Intent();
			intent.putExtra("NAME", wechatNickname);
			intent.putExtra("RESULT", true);
			// Result code 2 is what XyBindSetupActivity.onActivityResult compares against
			// REQUEST_CODE_BIND_WECHAT to update its WeChat row.
			setResult(2, intent);
			if(!TextUtils.isEmpty(isBind)){
				startActivity(new Intent(this,XyToBindPhoneActivity.class));
			}
			finish();
		}

	}
}
