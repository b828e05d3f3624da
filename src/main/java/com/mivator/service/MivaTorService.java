/*
 * Runs a sticky Android service that keeps a static reference to itself, hands every client one
 * shared binder and creates the core manager when it starts. The static sendToMain methods forward
 * actions to the bound main side, and receiveFromMain passes incoming actions to the core manager.
 * On creation it registers the device for push with the stored user id and token. A successful
 * registration reports the device token to the server and sets a tag. The static accessors depend
 * on onCreate having run, since they read the saved instance.
 */
package com.mivator.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.mivator.service.listener.ApiPostHandler;
import com.mivator.service.manager.ApiDefinition;
import com.mivator.service.manager.CoreManager;
import com.mivator.service.model.vo.base.AppClient;
import com.mivator.service.model.vo.base.ResultData;
import com.mivator.service.util.ChannelUtil;

/**
 * 核心服务
 * 
 */

public class MivaTorService extends Service {
	private static String TAG = "MivaTorService";
	/**
	 * Set in onCreate; getInstance, getContext and receiveFromMain all read it, so they need the
	 * service to have been created first.
	 */
	private static MivaTorService mSelf;
	private CoreManager mCoreManager;
	/**
	 * Created once per process and returned from every onBind, so all bound clients share this
	 * binder and its listener state.
	 */
	private static CoreListenerImpl mCoreListenerImpl = new CoreListenerImpl();

	public static Context getContext() {
		return getInstance().getApplicationContext();
	}

	public static MivaTorService getInstance() {
		return mSelf;
	}

	public static void sendToMain(String action, int loaderId, Bundle data) {
		sendToMain(action, loaderId, data, 0);
	}

	/**
	 * The shorter overloads pass status 0, and a message is dropped silently when there is no live
	 * binder.
	 */
	public static void sendToMain(String action, int loaderId, Bundle data,
			int status) {
		// 如果有listener, 就返回到main
		if (mCoreListenerImpl != null && mCoreListenerImpl.isBinderAlive())
			mCoreListenerImpl.sendToMain(action, loaderId, data, status);
	}

	public static boolean isAlive() {
		return mCoreListenerImpl.isAlive();
	}

	public static void sendToMain(String action, int loaderId) {
		sendToMain(action, loaderId, Bundle.EMPTY);
	}

	public static void receiveFromMain(String action, Bundle data) {
		// 收到从Main过来的消息
		mSelf.mCoreManager.receiveMainAction(action, data);
	}

	public static void receiveFromMain(String action, Bundle data,
			int mainLoaderId) {
		// 收到从Main过来的消息
		mSelf.mCoreManager.receiveMainAction(action, data, mainLoaderId);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mSelf = this;
		// Publishes the application context through a static field before the core manager is
		// constructed.
		CoreContext.CoreContext = getApplicationContext();
		mCoreManager = new CoreManager();
		android.util.Log.d(TAG,"registerPush");
		registerPush(CoreManager.getUserId(),CoreManager.getToken());
	}
	
	public static void unregisterPush() {
		unregisterPush(getContext());
	}
	//信鸽推送
	public static void unregisterPush(Context context) {
		// After a successful unregister it registers again with a null user id, which becomes the
		// account "*", so the device still gets push without a user binding.
		XGPushManager.unregisterPush(context, new XGIOperateCallback() {
			@Override
			public void onSuccess(Object data, int flag) {
				registerPush(null,null);
				Log.d("XGPush", "注销成功：" + data);
			}

			@Override
			public void onFail(Object data, int errCode, String msg) {
				Log.d("XGPush",
						"注销失败，错误码：" + errCode + ",错误信息：" + msg);
			}
		});
	}
	//信鸽推送
	public static void registerPush(String userid,String token) {
		registerPush(getContext(),userid,token);
	}
	
	public static void registerPush(final Context context,final String userid,final String token) {
		android.util.Log.d(TAG, "context: " + context);
		// The install channel is the value looked up under that meta-data key.
		XGPushConfig.setInstallChannel(context, ChannelUtil.getMetaData(context, "UMENG_CHANNEL"));
		XGPushConfig.enableDebug(context, true);
		// A null or blank user id, such as "  ", registers as "*"; any other id is passed as
		// given.
		XGPushManager.registerPush(context, userid!=null&&!userid.trim().equals("")?userid:"*", new XGIOperateCallback() {
			@Override
			public void onSuccess(Object data, int flag) {
				// The device token is sent to the server only when a user id is set, and the call
				// uses the supplied token.
				if(userid!=null&&!userid.trim().equals("")){
					AppClient req = new AppClient();
					req.setPushTocken(data.toString()); 
					ApiDefinition.apiUpdatePushToken.invoke(req, token, new ApiPostHandler<ResultData<Boolean>>(){});
				}
				// The tag is set on every successful registration, with or without a user id.
				addTags(context);
				Log.d("XGPush", "注册成功，设备token为：" + data);
			}

			@Override
			public void onFail(Object data, int errCode, String msg) {
				if(userid!=null&&!userid.trim().equals("")){
					AppClient req = new AppClient();
					// On failure, a logged-in user's push token on the server is cleared by
					// sending an empty string.
					req.setPushTocken(""); 
					ApiDefinition.apiUpdatePushToken.invoke(req, token, new ApiPostHandler<ResultData<Boolean>>(){});
					Log.d("XGPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
				}
			}
		});
	}
	//信鸽推送 tag
	static void addTags(Context context) {
		XGPushManager.setTag(context, "PROD");
	}

	@Override
	public void onDestroy() {
		mCoreManager.serviceStop();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mCoreListenerImpl;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after it is killed, which runs
		// onCreate and push registration again.
		return START_STICKY;
	}

	/**
	 * Stops the service, after which onDestroy tells the core manager to stop.
	 */
	public void xinyunStop() {
		stopSelf();
	}
}
