/*
 * Static helpers for the Android app. They ask PackageManager which apps can receive a share and
 * whether a package is installed, and read this app's version and its most recent task. They look
 * up numbered drawables by name to show user levels on views, and hand share requests to the core
 * through XYApplication. They also run a one-hour countdown that closes the app. That countdown is
 * the only shared state: quitAppTimer stores a QuitApp in a static field, and cancelQuitAppTimer
 * cancels it and clears the field.
 */
package com.mivator.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivator.activitys.dialog.SharePopWindow;
import com.mivator.activitys.dialog.SharePopWindowDyn;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.model.AppInfo;
import com.mivator.service.cache.model.DynamicDataModel;
import com.mivator.service.manager.SettingManager;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.DensityUtility;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppHelper {

	private final static String TAG = "AppHelper";
	/**
	 * One hour in milliseconds: 3600 * 1000 = 3,600,000.
	 */
	final static long SHUTDOWN_TIME = 3600 * 1000;
	/**
	 * The running exit countdown, or null when none has been started or it has been cancelled.
	 */
	static QuitApp quitApp = null;

	/**
	 * 获取能正常分享的应用列表
	 * 
	 * @param context
	 * @return
	 */
	public static List<ResolveInfo> getShareApps(Context context) {
		// Queries activities that accept ACTION_SEND in the default category for any MIME type;
		// the empty list made first is replaced by the query result.
		List<ResolveInfo> mApps = new ArrayList<ResolveInfo>();
		Intent intent = new Intent(Intent.ACTION_SEND, null);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setType("*/*");
		PackageManager pManager = context.getPackageManager();
		mApps = pManager.queryIntentActivities(intent, 0);
		return mApps;
	}

	/**
	 * 获取能正常分享的应用package的集合
	 * 
	 * @param context
	 * @return
	 */
	public static List<AppInfo> getShareAppList(Context context) {
		List<AppInfo> shareAppInfos = new ArrayList<AppInfo>();
		PackageManager pManager = context.getPackageManager();
		List<ResolveInfo> mApps = getShareApps(context);
		// A null query result yields null rather than an empty list, so callers have to check for
		// null.
		if (mApps == null) {
			shareAppInfos = null;
		} else {
			for (Iterator<ResolveInfo> iterator = mApps.iterator(); iterator
					.hasNext();) {
				ResolveInfo resolveInfo = iterator.next();
				// Each match becomes an AppInfo carrying the package, the activity class to
				// launch, the visible label and the icon; the label is loaded a second time just
				// for the log line.
				AppInfo appInfo = new AppInfo();
				appInfo.setAppPkgName(resolveInfo.activityInfo.packageName);
				Logger.d(TAG, "pkg>"
						+ resolveInfo.activityInfo.packageName
						+ ";name>"
						+ resolveInfo.activityInfo.name);
				appInfo.setAppLauncherClassName(resolveInfo.activityInfo.name);
				appInfo.setAppName(resolveInfo.loadLabel(pManager).toString());
				Logger.d(TAG,
						"share app name:"
								+ resolveInfo.loadLabel(pManager).toString());
				appInfo.setAppIcon(resolveInfo.loadIcon(pManager));
				shareAppInfos.add(appInfo);
			}
		}
		return shareAppInfos;
	}

	/**
	 * 获取程序版本
	 * 
	 * @param context
	 * @return versionName,versionCode
	 */
	public static AppInfo getAppVersion(Context context) {
		PackageManager pm = context.getPackageManager();
		// Stays null if the package lookup fails, so callers get null instead of version data.
		AppInfo appInfo = null;
		try {
			PackageInfo packageInfo = pm.getPackageInfo(
					context.getPackageName(), 0);
			String versionName = packageInfo.versionName;
			int versionCode = packageInfo.versionCode;
			appInfo = new AppInfo();
			appInfo.setVersionName(versionName);
			appInfo.setVersionCode(versionCode);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return appInfo;
	}

	@SuppressWarnings("deprecation")
	public static String getTaskTopActivity(Context context) {
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Reads only the most recent task and returns its top activity as a ComponentName string.
		List<RunningTaskInfo> runningTasks = manager.getRunningTasks(1);
		String activity = null;
		if (runningTasks != null) {
			ComponentName cn = runningTasks.get(0).baseActivity;
			String currentActivityName = cn.getClassName();
			activity = runningTasks.get(0).topActivity.toString();
		}
		return activity;

	}

	/**
	 * 是否运行在后台
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isBackground(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Looks only at the most recent task: the app counts as in the background when that task's
		// top activity belongs to another package; an empty task list gives false.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			if (!topActivity.getPackageName().equals(context.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 一小时后退出应用
	 */
	public static void quitAppTimer() {
		// Counts down one hour with one-second ticks; no activity is passed, so onFinish only
		// clears the temporary activities and ends the process.
		quitApp = new QuitApp(null, SHUTDOWN_TIME, 1000);
		quitApp.start();
	}

	/**
	 * 取消定时退出
	 */
	public static void cancelQuitAppTimer() {
		Logger.d(TAG, "取消定时关闭App");
		// Cancels the stored timer and clears the field; with none stored this does nothing.
		if (quitApp != null) {
			quitApp.cancel();
			quitApp = null;
		}
	}

	/**
	 * Countdown that logs the seconds left on each tick and, at the end, closes the temporary
	 * activities, finishes the given activity if there is one, and ends the process.
	 */
	private static class QuitApp extends CountDownTimer {

		private Activity activity;

		public QuitApp(Activity activity, long millisInFuture,
				long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.activity = activity;
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division drops the milliseconds, e.g. 3,599,400 ms left logs 3599.
			Logger.d(TAG, millisUntilFinished / 1000 + " 秒后退出应用");
		}

		@Override
		public void onFinish() {
            XYApplication.getInstance().removeAllTempActivity();
			if (activity != null) {
				activity.finish();
			}
			Logger.d(TAG, "退出应用");
			// System.exit(0) ends the whole process, so nothing queued after this point runs.
			System.exit(0);
		}

	}

	/**
	 * 根据level，得到头像对应的图标。
	 * 
	 * @param level
	 * @return
	 */
	public static int getLevelIconResourceId(Context context, int level) {
		// 该处无法直接通过R.drawable.XX的名字来访问图片hh，因为level里面值是一个变量或者变长来代表。
		String pkgName = context.getPackageName();
		// Builds the drawable name from the level, e.g. level 3 gives "level3"; getIdentifier
		// returns 0 when no drawable has that name.
		String levelName = "level" + level;
		int levelResId = context.getResources().getIdentifier(levelName,
				"drawable", pkgName);
		return levelResId;

	}

	/**
	 * 根据level，得到头像对应的图标。
	 * 
	 * @param level
	 * @return
	 */
	public static int getNewLevelIconResourceId(Context context, int level) {

		String pkgName = context.getPackageName();
		// Same lookup with the "identity_level" prefix, e.g. level 2 gives "identity_level2"; the
		// setUserLevel overloads use this id for their icons.
		String levelName = "identity_level" + level;
		int levelResId = context.getResources().getIdentifier(levelName,
				"drawable", pkgName);
		return levelResId;

	}

	/**
	 * 根据level，设置头像对应的图标。
	 * 
	 * @param level
	 */
	public static void setLevelIcon(Context context, int level,
			ImageView levelView) {

		String pkgName = context.getPackageName();
		String levelName = "identity_level" + level;
		int levelResId = context.getResources().getIdentifier(levelName,
				"drawable", pkgName);

		// Sets the view's background, not its image source; an id of 0 from a missing name clears
		// the background.
		levelView.setBackgroundResource(levelResId);
	}

	public static void setHotLevelIcon(Context context, int level,
			ImageView levelView) {

		String pkgName = context.getPackageName();
		// Uses the "hot_level" prefix, e.g. level 1 looks up "hot_level1".
		String levelName = "hot_level" + level;
		int levelResId = context.getResources().getIdentifier(levelName,
				"drawable", pkgName);
		levelView.setBackgroundResource(levelResId);

	}

	public static int getMainTipResourceId(Context context, int index) {
		String pkgName = context.getPackageName();
		// Index 2 looks up "main_guide_yanzhi_tip2"; the result is 0 when no such drawable exists.
		String levelName = "main_guide_yanzhi_tip" + index;
		int levelResId = context.getResources().getIdentifier(levelName,
				"drawable", pkgName);
		return levelResId;
	}

	public static void setUserLevel(Context context, TextView tv,
			Integer userLevel, String userGrade) {
	}

	/** 布局指向 **/
	public static enum Orientation {
		/**
		 * Chooses which side of a TextView the level icon is drawn on.
		 */
		LEFT, RIGHT;
	}

	/**
	 * 
	 * @param context
	 * @param tv
	 * @param userLevel
	 * @param userGrade
	 * @param orientation
	 */
	public static void setUserLevel(Context context, TextView tv,
			Integer userLevel, String userGrade, Orientation orientation) {
		// Only a positive level shows the identity_level icon and the grade text; a null, zero or
		// negative level shows the no_level text with a transparent left drawable.
		if (userLevel != null && userLevel > 0) {
			int level = getNewLevelIconResourceId(context, userLevel);
			Drawable drawable = context.getResources().getDrawable(level);
			// LEFT, and a null orientation through the last branch, put the icon on the left;
			// RIGHT puts it on the right.
			if (orientation == Orientation.LEFT) {

				tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null,
						null, null);
			} else if (orientation == Orientation.RIGHT) {
				tv.setCompoundDrawablesWithIntrinsicBounds(null, null,
						drawable, null);
			} else {
				tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null,
						null, null);
			}
			tv.setText(userGrade);
			tv.setVisibility(View.VISIBLE);
		} else {
			tv.setText(R.string.no_level);

			Drawable drawable = context.getResources().getDrawable(
					R.drawable.transparent);
			tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null,
					null);

			tv.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 
	 * @param context
	 * @param tv
	 * @param userLevel
	 * @param userGrade
	 * @param orientation
	 */
	public static void setUserLevel(Context context, TextView tv,
			Integer userLevel, String userGrade, Orientation orientation,
			boolean isShowZero) {
		// Padding between the text and the icon is 2 dp converted to pixels for this screen,
		// applied on every call.
		tv.setCompoundDrawablePadding(DensityUtility.dip2px(context, 2f));

		if (userLevel != null && userLevel > 0) {
			int level = getNewLevelIconResourceId(context, userLevel);
			Drawable drawable = context.getResources().getDrawable(level);
			if (orientation == Orientation.LEFT) {

				tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null,
						null, null);
			} else if (orientation == Orientation.RIGHT) {
				tv.setCompoundDrawablesWithIntrinsicBounds(null, null,
						drawable, null);
			} else {
				tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null,
						null, null);
			}
			tv.setText(userGrade);
			tv.setVisibility(View.VISIBLE);
		} else if (isShowZero) {
			// With isShowZero, a null or zero level shows the "identity_level100" icon beside the
			// no_level text; a negative level matches neither inner case, so only the padding
			// changes.
			int level = userLevel == null ? 0 : userLevel;
			if (level == 0) {
				int levelTemp = getNewLevelIconResourceId(context, 100);
				Drawable drawable = context.getResources().getDrawable(
						levelTemp);
				if (orientation == Orientation.LEFT) {

					tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null,
							null, null);
				} else if (orientation == Orientation.RIGHT) {
					tv.setCompoundDrawablesWithIntrinsicBounds(null, null,
							drawable, null);
				} else {
					tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null,
							null, null);
				}
				tv.setText(R.string.no_level);
				tv.setVisibility(View.VISIBLE);
			}
		} else {
			// Without isShowZero, a non-positive level is handled as in the five-argument version.
			tv.setText(R.string.no_level);

			Drawable drawable = context.getResources().getDrawable(
					R.drawable.transparent);
			tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null,
					null);

			tv.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Detects if the app is installed
	 * 
	 * @param package name
	 * @return true is app installed
	 */

	public static boolean isInstallApp(String packagename) {
		// Asks PackageManager through the application context.
		return isAppInstalled(XYApplication.getInstance(), packagename);
	}

	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed; that is
	 * caught, its stack trace printed, and false returned.
	 */
	public static boolean isAppInstalled(Context context, String packagename) {
		PackageInfo packageInfo;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(
					packagename, 0);
		} catch (NameNotFoundException e) {
			packageInfo = null;
			e.printStackTrace();
		}
		if (packageInfo == null) {
			return false;
		} else {
			return true;
		}
	}

	public static void showShareDialog(Context context, DynamicDataModel msgVo) {
		if(msgVo != null) {
			// Builds a SharePopWindow with a null second argument; a null msgVo skips it.
			SharePopWindow sharePopWindow = new SharePopWindow(context, null, msgVo);
		}
			
	}
	
	public static void showShareDialogDyn(Context context, DynamicDataModel msgVo) {
		if(msgVo != null) {
			// Same as showShareDialog, but builds a SharePopWindowDyn.
			SharePopWindowDyn sharePopWindow = new SharePopWindowDyn(context, null, msgVo);
		}
	}
	
	public static void shareTo(String topicId, int shareType, int shareTo, String TAG) {
	    // Packs the share request under fixed keys; the TAG parameter shadows the class constant,
	    // so the caller's tag is sent, while manager_tag carries SettingManager.TAG.
	    Bundle data = new Bundle();
        data.putString("manager_tag", SettingManager.TAG);
        data.putString("TOPIC_ID", topicId);
        data.putInt("SHARE_TYPE", shareType);
        data.putInt("TYPE", shareTo);
        data.putString("TAG", TAG);
        // The bundle goes to the core as a "SHARE_TO" message, and nothing comes back to the
        // caller.
        XYApplication.sendMessageToCore("SHARE_TO",
                data);
	}

}
