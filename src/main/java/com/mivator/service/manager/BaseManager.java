/*
 * Base for feature managers that CoreManager dispatches actions to and that post results to the
 * main side through MivaTorService.sendToMain. Each manager keeps the CoreManager that built it,
 * and user ID and token lookups go through CoreManager's static accessors. The sendFailAction
 * variants pack CODE and DESC, plus PAGE and TYPE where given, into a fresh Bundle. Every variant
 * sends it with Activity.RESULT_OK, so the result type alone does not mark a failure.
 */
package com.mivator.service.manager;

import android.app.Activity;
import android.os.Bundle;

import com.mivator.service.MivaTorService;
import com.mivator.service.listener.ExecuteManagerListener;
import com.mivator.service.util.Logger;

public abstract class BaseManager implements ExecuteManagerListener {

	private static final String TAG = BaseManager.class.getSimpleName();

	protected final CoreManager mCore;

	public BaseManager(CoreManager core) {
		mCore = core;
	}

	/**
	 * CoreManager.receiveMainAction calls this on the manager whose TAG matches the bundle's
	 * manager_tag. This default only logs, so a subclass that does not override it ignores every
	 * action.
	 */
	@Override
	public void execute(String action, Bundle bundle) {
		Logger.d(TAG, "action : " + action);
	}

	/**
	 * 获取用户ID
	 * 
	 * @return 用户ID
	 */
	protected String getUserId() {
		return CoreManager.getUserId();
	}

	/**
	 * 获取用户Token
	 * 
	 * @return 用户Token
	 */
	protected String getToken() {
		return CoreManager.getToken();
	}

	/**
	 * 获取用户Token
	 * 
	 * @return 用户Token
	 */
	public static String getUserToken() {
		return CoreManager.getToken();
	}

	/**
	 * 保存Token
	 * 
	 * @param token
	 */
	protected void saveToken(String token, int src) {
		// src is only a tag that CoreManager writes to its logs. isSave is fixed to true, so the
		// token is always persisted as well as kept in memory.
		CoreManager.saveToken(token, src, true);
	}

	/**
	 * 初始化缓存<br>
	 * 使用步骤:<br>
	 * USE CoreContext.CoreManager.initCache() ---><br>
	 * PAGE CoreContext.CoreManager.receiveMainAction()---><br>
	 * DO Manager.initCache()
	 */
	public void initCache() {
	}

	public void sendToMain(String action, int type, Bundle bundle, int loader) {
		MivaTorService.sendToMain(action, type, bundle, loader);
	}

	public void sendToMain(String action, int type, Bundle bundle) {
		MivaTorService.sendToMain(action, type, bundle);
	}

	public void sendToMain(String action, int type) {
		// Bundle.EMPTY is a shared immutable bundle, so receivers of this overload get no extras
		// and cannot add any.
		sendToMain(action, type, Bundle.EMPTY);
	}

	protected void sendFailAction(int code, String desc, String action,
			String page, int loader) {
		Bundle b = new Bundle();
		b.putInt("CODE", code);
		b.putString("DESC", desc);
		b.putString("PAGE", page);
		sendToMain(action, Activity.RESULT_OK, b, loader);
	}

	protected void sendFailAction(int code, String desc, String action,
			String page) {
		Bundle b = new Bundle();
		b.putInt("CODE", code);
		b.putString("DESC", desc);
		b.putString("PAGE", page);
		sendToMain(action, Activity.RESULT_OK, b);
	}

	protected void sendFailAction(int code, String desc, String action,
			int loader) {

		Bundle b = new Bundle();
		b.putInt("CODE", code);
		b.putString("DESC", desc);
		sendToMain(action, Activity.RESULT_OK, b, loader);
	}

	protected void sendFailAction(int code, String desc, String action,
			int loader, String pageTag) {

		Bundle b = new Bundle();
		b.putInt("CODE", code);
		b.putString("DESC", desc);
		b.putString("PAGE", pageTag);
		sendToMain(action, Activity.RESULT_OK, b, loader);
	}

	protected void sendFailActionToPublish(int code, String desc, String action,
			int loader, String pageTag, int publishType) {

		Bundle b = new Bundle();
		b.putInt("CODE", code);
		b.putString("DESC", desc);
		b.putString("PAGE", pageTag);
		// TYPE is the only key this variant adds beyond the pageTag variant of sendFailAction.
		b.putInt("TYPE", publishType);
		sendToMain(action, Activity.RESULT_OK, b, loader);
	}

}
