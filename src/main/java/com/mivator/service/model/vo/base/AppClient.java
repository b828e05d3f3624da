/*
 * Describes the device and app version that go with each request.
 */
package com.mivator.service.model.vo.base;

import android.os.Build;

import com.mivator.service.common.XYConfig;

/**
 * 客户端信息, 随每个请求发送
 */
public class AppClient {

	private String appSystem;
	private String appVersion;
	private String systemVersion;
	private String model;
	private String pushTocken;

	/**
	 * Fills four fields from the platform and XYConfig.VERSION but leaves pushTocken untouched, so
	 * setPushTocken must be called separately.
	 */
	public void initAll() {
		appSystem = "android";
		appVersion = XYConfig.VERSION;
		systemVersion = Build.VERSION.RELEASE;
		model = Build.MODEL;
	}

	public void setPushTocken(String pushTocken) {
		this.pushTocken = pushTocken;
	}
}
