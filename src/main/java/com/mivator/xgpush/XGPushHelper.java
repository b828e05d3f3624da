/*
 * Registers the device with the XG push SDK and, for a signed-in user, uploads the device token
 * the SDK returns. register reads the user id from LoginRepository and passes it through
 * registerUser to registerPush. registerPush sets the channel and debug flags, then registers
 * under the account, or under "*" when there is none. On success the token is sent through
 * XGPushTokenUploader with tokenCallback, and the PROD tag is set. Once the SDK confirms
 * unregisterPush, the helper registers again with no account, so the device stays registered under
 * "*".
 */
package com.mivator.xgpush;

import android.content.Context;

import com.mivator.service.util.Logger;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.mivator.login.repository.LoginRepository;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import com.mivator.service.util.ChannelUtil;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class XGPushHelper {

    private static volatile XGPushHelper instance;

    /**
     * Double-checked locking. The volatile field makes the fully built instance visible to other
     * threads that skip the lock.
     */
    public static XGPushHelper getInstance() {
        if (instance == null) {
            synchronized (XGPushHelper.class) {
                if (instance == null) {
                    instance = new XGPushHelper();
                }
            }
        }
        return instance;
    }

    private static void setPushTag(Context context) {
        XGPushManager.setTag(context, "PROD");
    }

    public void register(Context context) {
        String account = LoginRepository.getInstance().getUserId();
        String token = LoginRepository.getInstance().getToken();
        registerUser(account, token);
    }

    public void registerPush(final Context context, final String account, String token) {
        Logger.d("XYPushHelper", "context: " + context);
        // The channel is set on the application context, while the other calls here use the
        // context passed in.
        XGPushConfig.setInstallChannel(ThreadUtils.getAppContext(), ChannelUtil.getChannelCode(context));
        XGPushConfig.enableDebug(context, false);
        // A null or blank account, e.g. "  ", registers under "*" and also skips the token upload
        // below.
        XGPushManager.registerPush(context, account != null && !account.trim().equals("") ? account : "*",
                new XGIOperateCallback() {
                    @Override
                    public void onSuccess(Object data, int flag) {
                        if (account != null && !account.trim().equals("")) {
                            ReqPushToken request = new ReqPushToken();
                            request.pushTocken = data.toString();
                            XGPushTokenUploader.getInstance().uploadToken(request, tokenCallback).subscribe();
                        }
                        // The tag is set after every successful registration, with or without an
                        // account.
                        setPushTag(context);
                        Logger.d("XGPush", "注册成功，设备token为：" + data.toString());
                    }

                    @Override
                    public void onFail(Object data, int errCode, String msg) {
                        if (account != null && !account.trim().equals("")) {
                            ReqPushToken request = new ReqPushToken();
                            request.pushTocken = "";
                            Logger.d("XGPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
                        }
                    }
                });
    }

    public void registerUser(String userId, String token) {
        Logger.d("XYPushHelper", "[userId]" + userId);
        registerPush(ThreadUtils.getAppContext(), userId, token);
    }

    public void unregister() {
        unregisterPush(ThreadUtils.getAppContext());
    }

    public void unregisterPush(final Context context) {
        XGPushManager.unregisterPush(context, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                // Registers again with no account, so the device registers under "*".
                registerUser(null, null);
                Logger.d("XGPush", "注销成功：" + data);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Logger.d("XGPush", "注销失败，错误码：" + errCode + ",错误信息：" + msg);
            }
        });
    }


    /**
     * Logs only when the upload succeeds. Failures are ignored.
     */
    private HttpCallback<PushTokenResponse> tokenCallback = new HttpCallback<PushTokenResponse>() {
        @Override
        public void onSuccess(PushTokenResponse dataObject) {
            if (dataObject.success) {
                Logger.d("XYPushHelper", "pushtoken上传成功");
            }
        }

        @Override
        public void onFailure(int code, String cacheData) {

        }
    };
}
