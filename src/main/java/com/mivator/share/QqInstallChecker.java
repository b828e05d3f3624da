/*
 * Lazily created singleton that wraps one Tencent SDK instance and one ShareUiListener for sharing
 * content to QQ and Qzone. Each share method builds a parameter Bundle from a ShareEntity inside
 * an Rx Observable and moves to the scheduler from SchedulerProvider. It then tags the shared
 * listener with a request code and calls the SDK. isQqInstalled looks up the QQ package through
 * the package manager, and getListener exposes the same listener instance the share calls use.
 */
package com.mivator.share;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.common.utils.ToastUtil;
import com.mivator.main.R;
import com.mivator.share.entity.ShareEntity;
import com.mivator.share.handler.ShareUiListener;

import java.util.ArrayList;

import main.mmwork.com.mmworklib.scheduler.SchedulerProvider;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class QqInstallChecker {

	public static final String TAG = QqInstallChecker.class.getName();
	private static volatile QqInstallChecker instance = null;
	private com.tencent.tauth.Tencent tencentApi = null;
	private ShareUiListener qqListener;

	/**
	 * The context argument is not used; the SDK instance is created with the application context
	 * from ThreadUtils.
	 */
	private QqInstallChecker(Context context) {
		this.tencentApi = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID",
				ThreadUtils.getAppContext());
		qqListener = new ShareUiListener();
	}

	public static QqInstallChecker getInstance(Context context) {
		// Double-checked locking: the volatile field lets the unlocked first check see a fully
		// built instance, and the second check inside the lock stops two threads from each
		// building one. A context passed on later calls has no effect.
		if (instance == null) {
			synchronized (QqInstallChecker.class) {
				if (instance == null) {
					instance = new QqInstallChecker(context);
				}
			}
		}

		return instance;
	}

	public static final boolean isQqInstalled(Context context) {
		PackageInfo packageInfo = null;
		// If the package is absent, NameNotFoundException is swallowed and packageInfo stays null,
		// so the method returns false.
		try {
			packageInfo = context.getPackageManager().getPackageInfo(
					"com.tencent.mobileqq", 0);
		} catch (PackageManager.NameNotFoundException e) {

		}
		if (packageInfo == null) {
			return false;
		}
		return true;
	}

	public com.tencent.tauth.IUiListener getListener() {
		return this.qqListener;
	}

	public void shareToQq(final Activity activity, final ShareEntity entity) {
		// When QQ is not installed, the user sees a toast and no Observable is built.
		if (!isQqInstalled(ThreadUtils.getAppContext())) {
			ToastUtil.showShortToastMessage(
					activity,
					activity.getResources().getString(R.string.qq_not_installed));
			return;
		}
		rx.Observable
				.create(new rx.Observable.OnSubscribe<Bundle>() {
					@Override
					public void call(rx.Subscriber<? super Bundle> subscriber) {
						// The Bundle is filled when the Observable is subscribed, reading entity
						// and activity at that moment.
						Bundle params = new Bundle();
						params.putInt("req_type", 1);
						params.putString("title",
								entity.title);
						params.putString("summary",
								entity.content);
						params.putString("targetUrl",
								entity.url);
						params.putString("imageUrl", entity.pic);
						params.putString("appName",
								activity.getResources().getString(R.string.app_name));
						subscriber.onNext(params);
						subscriber.onCompleted();
					}
				}).observeOn(SchedulerProvider.getScheduler())
				.doOnNext(new rx.functions.Action1<Bundle>() {
					@Override
					public void call(Bundle bundle) {
						// Both share methods pass the same listener, so its request code is set
						// right before each SDK call: 0 here for QQ and 1 in shareToQzone.
						qqListener.setRequestCode(0);
						tencentApi.shareToQQ(
								activity,
								bundle, qqListener);
					}
				}).subscribe();
	}

	public void shareToQzone(final Activity activity, final ShareEntity entity) {
		rx.Observable
				.create(new rx.Observable.OnSubscribe<Bundle>() {
					@Override
					public void call(rx.Subscriber<? super Bundle> subscriber) {
						Bundle params = new Bundle();
						params.putInt(
								"req_type",
								1);
						params.putString("title",
								entity.title);
						params.putString("summary",
								entity.content);
						params.putString(
								"targetUrl",
								entity.url);
						// For Qzone the image goes in as a list, so the single picture URL is
						// wrapped in a one-element list, unlike the plain string used for QQ.
						ArrayList<String> picList = new ArrayList<>();
						picList.add(entity.pic);
						params.putStringArrayList(
								"imageUrl", picList);

						subscriber.onNext(params);
						subscriber.onCompleted();
					}
				})
				.observeOn(SchedulerProvider.getScheduler())
				.doOnNext(new rx.functions.Action1<Bundle>() {
					@Override
					public void call(Bundle bundle) {
						qqListener.setRequestCode(1);
						tencentApi.shareToQzone(activity, bundle,
								qqListener);
					}
				}).subscribe();

	}
}
