/*
 * Splash screen that prepares the app, then hands over to MainActivity. init chooses a market logo
 * by channel code, starts location, and stores the app version in XYConfig.VERSION. It also starts
 * InitThread, which fills DeviceInfo and creates the external-storage folders off the main thread.
 * Two seconds later it sends CAN_NAVIGATION_HOME with the version to the core. It then starts a
 * two-second countdown, whose onFinish opens MainActivity and finishes this screen, about four
 * seconds after init.
 */
package com.mivator.activitys;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.model.AppInfo;
import com.mivator.service.common.ConstCode;
import com.mivator.service.common.XYConfig;
import com.mivator.service.manager.LoginManager;
import com.mivator.service.util.ChannelUtil;
import com.mivator.service.util.DeviceInfo;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.utils.AppHelper;

import java.io.File;

/**
 * @Description: 显示公司图标等待核心层启动相应的资源
 */
public class LauncherActivity extends BaseActivity {

	private static final String TAG = "LauncherActivity";

	@ViewInject(R.id.iv_huawei_market_logo)
	private ImageView ivHuaweiMarketLogo;
	
	@ViewInject(R.id.layout_market)
	private View market360Layout;


	@Override
	protected void findViewById() {
		
	}


	@Override
	protected int getLayoutId() {
		// 隐藏标题

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		return R.layout.activity_launcher2;
	}

	@Override
	protected void init() {
 		ViewUtils.inject(this);
 		String channelCode = ChannelUtil.getChannelCode(this);
		Log.d(TAG, "channel : " + channelCode);
		// The channel "360" shows the 360 market layout and hides the Huawei logo, and "huawei"
		// does the reverse. Any other channel hides only the 360 layout and leaves the logo as the
		// layout declares it.
		if (!TextUtils.isEmpty(channelCode) && channelCode.equals("360")) {
			market360Layout.setVisibility(View.VISIBLE);
			ivHuaweiMarketLogo.setVisibility(View.GONE);
		}else if(!TextUtils.isEmpty(channelCode) && channelCode.equals("huawei")){
			market360Layout.setVisibility(View.GONE);
			ivHuaweiMarketLogo.setVisibility(View.VISIBLE);
		}else{
			market360Layout.setVisibility(View.GONE);
		}
		
		XYApplication.getInstance().startLocation(null);
		
		final AppInfo appInfo = AppHelper.getAppVersion(this);
		final String versionName = appInfo.getVersionName();
		// The version is stored globally before the delayed message that also carries it.
		XYConfig.VERSION = versionName;
		
		handler.postDelayed(new Runnable() {

			private MyCountDown myCountDown;

			@Override
			public void run() {
				Bundle bundle = new Bundle();
				bundle.putString("manager_tag", LoginManager.TAG);
				bundle.putString("VALUE", versionName);
				XYApplication.sendMessageToCore("CAN_NAVIGATION_HOME", bundle);
				
				// Only onFinish matters; with 2000 ms and a 1000 ms interval, onFinish runs two
				// seconds after start.
				myCountDown = new MyCountDown(2000, 1000);
				
				myCountDown.start();
			}
		}, 2000);


		// Device information and folder creation run on this background thread so the splash is
		// not blocked; any exception there is only logged.
		Thread thread = new InitThread();
		thread.start();
		Logger.d(TAG, "XYConfig.VERSION = " + XYConfig.VERSION);
		Logger.w(TAG, "当前是线上环境");
		
		XYApplication.getInstance().addTempActivity("LauncherActivity", this);
	}
	
	
	private class MyCountDown extends CountDownTimer {

		public MyCountDown(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {

		}

		@Override
		public void onFinish() {
			Logger.d(TAG, "进入主界面");
			ActivityUtil.toActivity(context, MainActivity.class);
			// Finishing the splash keeps Back on the main screen from returning here.
			LauncherActivity.this.finish();
		}

	}

	private class InitThread extends Thread {
		public void run() {
			super.run();
			try {
				/* 初始化手机类里的属性 **/
				DeviceInfo.Init(LauncherActivity.this, LauncherActivity.this);
				
				// 初始化在SD卡上创建的文件夹
				initDirs();

			}catch (Exception e) {
				// A failure in DeviceInfo.Init skips initDirs, because both calls share this try
				// block.
				Logger.e(TAG, "init", e);
			}

		}
	}

	/**
	 * 
	 * 初始化在SD卡上创建的文件夹
	 */
	private void initDirs() {
		// SD卡可用
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// One try covers every folder, so the first exception stops the steps after it.
			try {

				// 图片
				File folder = new File(ConstCode.DISK_IMAGE_CACHE_PATH);
				if (!folder.exists()) {
					folder.mkdirs();
				}
				
				// 剪裁后的图片
				File folder2 = new File(ConstCode.DISK_IMAGE_CACHE_PATH_2);
				if (!folder2.exists()) {
					folder2.mkdirs();
				}

				// 更多界面上传的图片
				File folder3 = new File(ConstCode.DISK_IMAGE_CACHE_PATH_3);
				if (!folder3.exists()) {
					folder3.mkdirs();
				}
				
				// 拍照存放处
				File take_photo = new File(ConstCode.DISK_TAKE_PHOTO_PATH);
				if (!take_photo.exists()) {
					take_photo.mkdirs();
				}

				// 音频
				File sound = new File(ConstCode.DISK_SOUND_PATH);
				if (!sound.exists()) {
					sound.mkdirs();
				}

				// gif图片
				File gifFolder = new File(ConstCode.DISK_GIF_IMAGE_CACHE_PATH);
				if (!gifFolder.exists()) {
					gifFolder.mkdirs();
				}

				// 文件夹生成功在文件夹中建一个不显示在媒体库中图片的文件（避免图片生效其他影像）
				if (gifFolder.exists()) {
					// A .nomedia entry keeps Android's media scanner from listing the folder's
					// images in galleries.
					File file = new File(new StringBuilder(gifFolder.getAbsolutePath()).append("/").append(".nomedia").toString());
					if(!file.exists()){
						file.mkdirs();
					}
					file.createNewFile();
				}
				
				// 文件夹生成功在文件夹中建一个不显示在媒体库中图片的文件（避免图片生效其他影像）
				if (take_photo.exists()) {
					File file = new File(new StringBuilder(take_photo.getAbsolutePath()).append("/").append(".nomedia").toString());
					file.createNewFile();
					
					if(!file.exists()){
						file.mkdirs();
					}
					
					// The message cache folder gets its .nomedia entry here too, but only when the
					// photo folder exists.
					File file2 = new File(new StringBuilder(ConstCode.DISK_MSG_CACHE_PATH).append("/").append(".nomedia").toString());
					
					if(!file2.exists()){
						file2.mkdirs();
					}
					
					file2.createNewFile();
				}
				
			} catch (Exception e) {
				// Folder errors are logged and startup continues.
				Logger.e(TAG, "initDirs", e);
			}

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.d(TAG, "onDestroy");
	}

	@Override
	protected boolean isRegisterBroadcast() {
		
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		filter.addAction("CAN_NAVIGATION_HOME");
	}

	@Override
	public void onReceive(String action, int type, Bundle bundle) {

		action.equals("CAN_NAVIGATION_HOME");

	}

}
