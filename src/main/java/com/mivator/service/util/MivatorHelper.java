/*
 * Static helpers for a service that works alongside the com.mivator.main app. They cover random
 * IDs, hex conversion, a registration key built from SHA-1 and MD5 digests, checks of which task
 * or process is running, and status-bar notifications that open screens in that app. The only
 * shared state is a notification counter, which showPushNotification increments and logs.
 * cleanAllPush cancels the fixed id that showPushNotification uses for type 7.
 */
package com.mivator.service.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivator.service.CoreContext;
import com.mivator.service.R;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class MivatorHelper {

	private static final String TAG = "MivatorHelper";

	/**
	 * get UUID
	 * 
	 * @return
	 */
	public static byte[] getUUID() {
		UUID uuid = UUID.randomUUID();
		// The 16 bytes hold the UUID's least significant half first, then its most significant
		// half, each big-endian as ByteBuffer writes by default. flip does not change what array()
		// returns, which is the whole backing array.
		ByteBuffer bf = ByteBuffer.allocate(16);
		bf.putLong(uuid.getLeastSignificantBits());
		bf.putLong(uuid.getMostSignificantBits());
		bf.flip();
		return bf.array();
	}

	/**
	 * 获取 String uuid
	 * 
	 * @return
	 */
	public static String getStringUUID() {
		UUID uuid = UUID.randomUUID();
		return uuid.toString();
	}

	public static String bytes2String(byte[] value) {
		StringBuilder sb = new StringBuilder();
		// Each byte becomes two uppercase hex digits, e.g. {0x0A, (byte)0xFF} gives "0AFF". An
		// empty array gives an empty string.
		for (byte b : value)
			sb.append(String.format("%02X", b));
		return sb.toString();
	}

	/**
	 * 用来将字符串转化成字节数组的小工具。
	 * 
	 * @param hexString
	 * @return
	 */
	public static byte[] toByteArray(String hexString) {
		String pubhex = hexString.toLowerCase(Locale.getDefault());
		// Two hex characters make one byte, so an odd-length string ignores its last character.
		// For example, "0aFf" gives {0x0A, (byte)0xFF}.
		byte[] byteArray = new byte[pubhex.length() / 2];
		int k = 0;
		for (int i = 0; i < byteArray.length; i++) {// 两个16进制的数字是一个 byte，所以 length / 2
			byte high = (byte) (Character.digit(pubhex.charAt(k), 16) & 0xff);
			byte low = (byte) (Character.digit(pubhex.charAt(k + 1), 16) & 0xff);
			byteArray[i] = (byte) (high << 4 | low);
			k += 2;
		}
		return byteArray;
	}

	/**
	 * 生成 regKey
	 * 
	 * @param userId
	 * @param domain
	 * @param password
	 * @param serverKey
	 * @return
	 */
	public static byte[] mkRegKey(long userId, String domain, String password,
			byte[] serverKey) {
		MessageDigest sha;  
		byte[] result = null;
		try {
			sha = MessageDigest.getInstance("SHA");
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			
			// First half: a 24-byte buffer holds the user id as 4 little-endian bytes plus the
			// 20-byte SHA-1 of "domain:password". That buffer is hashed with SHA-1 and then MD5,
			// giving 16 bytes.
			ByteBuffer source = ByteBuffer.allocate(24);
			// Only the low 32 bits of userId go into this buffer, while the string hashed for the
			// second half uses the full long value.
			byte[] userids = intToByteArray((int) userId);
			source.put(userids);
			byte[] pwds = sha.digest((domain + ":" + password).getBytes("UTF-8"));
			source.put(pwds);
			byte[] pwd = md5.digest(sha.digest(source.array()));
			
			// Second half: a 40-byte buffer holds the 16-byte MD5 of "userId@domain:password"
			// followed by serverKey, so serverKey can fill at most 24 bytes. A shorter key leaves
			// zero bytes that are still hashed; a longer one throws, and the method returns null.
			ByteBuffer resp1 = ByteBuffer.allocate(40);
			resp1.put(md5.digest((userId + "@" + domain + ":" + password)
					.getBytes("UTF-8")));
			resp1.put(serverKey);
			byte[] pwd2 = md5.digest(resp1.array());
			
			
			// The result is 32 bytes: the first-half digest followed by the second-half digest.
			ByteBuffer resp = ByteBuffer.allocate(32);
			resp.put(pwd);
			resp.put(pwd2);
			
			result = resp.array();
			
		} catch (Exception e) {
			e.printStackTrace();
		} 
			
		// Null here means a digest or encoding step failed or serverKey overflowed its buffer.
		return result;
	}

	public static byte[] intToByteArray(int i) {
		byte[] result = new byte[4];
		// Little-endian order: 0x01020304 becomes {0x04, 0x03, 0x02, 0x01}.
		result[0] = (byte) (i & 0xFF);
		result[1] = (byte) ((i >> 8) & 0xFF);
		result[2] = (byte) ((i >> 16) & 0xFF);
		result[3] = (byte) ((i >> 24) & 0xFF);
		return result;
	}

	/**
	 * 应用是否在后台
	 * 
	 * @return
	 */
	public static boolean isBackground() {

		ActivityManager activityManager = (ActivityManager) CoreContext.CoreContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the top task is requested. The result is true when some package other than
		// com.mivator.main is in front, and false when the list is empty.
		List<RunningTaskInfo> runningTaskInfos = activityManager
				.getRunningTasks(1);
		if (!runningTaskInfos.isEmpty()) {
			ComponentName topActivity = runningTaskInfos.get(0).topActivity;
			if (topActivity.getPackageName().equals("com.mivator.main")) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * 星云是否在运行
	 * 
	 * @return
	 */
	public static boolean checkMivaTorIsRun() {

		ActivityManager am = (ActivityManager) CoreContext.CoreContext
			.getSystemService(Context.ACTIVITY_SERVICE);
		CoreContext.CoreContext.getPackageManager();
		List<RunningAppProcessInfo> appProcessList = am.getRunningAppProcesses();
		// Matches on the process name. A null or empty list, or no matching process, returns
		// false.
		if (null != appProcessList && appProcessList.size() > 0) {
			for (RunningAppProcessInfo appProcess : appProcessList) {
				int pid = appProcess.pid;
				String processName = appProcess.processName;
				if (processName.equals("com.mivator.main")) {
					Logger.d(TAG, "星云正在运行，结束循环");
					return true;
				}
				Logger.d(TAG, "processName: " + processName + "  pid: " + pid);
			}
			return false;
		}
		return false;
	}

	/**
	 * Starts at 100 and rises with each notification that is not type 7, so those notifications
	 * stack instead of replacing each other.
	 */
	private static int PUSH_NOTIFICATION_ID = 100;

	/**
	 * 推送通知
	 * 
	 * @param context
	 * @param type
	 * @param msg
	 * @param msgId
	 */
	public static void showPushNotification(Context context, int type, String msg, String msgId, boolean playSound) {
		Notification mPushNotification = new Notification();
		mPushNotification.flags |= Notification.FLAG_AUTO_CANCEL;
		mPushNotification.defaults = Notification.DEFAULT_LIGHTS;
		mPushNotification.icon = R.drawable.ic_launcher;
		
		if (playSound){
			mPushNotification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
		}else {
			mPushNotification.defaults = Notification.DEFAULT_LIGHTS;
		}

		mPushNotification.tickerText = msg;

		Intent intent = null;
		
		// Types 2 and 3 parse msgId as an int, so a non-numeric msgId throws NumberFormatException
		// here. Types 20 and 24 pass msgId as a String, type 7 opens MainActivity with TAB 3, and
		// any other type opens MainActivity plainly.
		if (type == 2) { // 评论
			int id = Integer.valueOf(msgId);
			intent = new Intent("com.mivator.activitys.CommentDetailFragmentActivityNew");
			intent.putExtra("ID", id);
			intent.putExtra("from", "FROM_CORE");
			intent.setComponent(new ComponentName("com.mivator.main", "com.mivator.activitys.CommentDetailFragmentActivityNew"));
		} else if (type == 3) {
			int id = Integer.valueOf(msgId);
			intent = new Intent("com.mivator.activitys.ShowDetailFragmentActivity");
			Bundle bundle = new Bundle();
			bundle.putInt("ID", id);
			intent.putExtra("from", "FROM_CORE");
			intent.putExtra("VALUE", bundle);
			intent.setComponent(new ComponentName("com.mivator.main", "com.mivator.activitys.ShowDetailFragmentActivity"));
		} else if (type == 20) {
			intent = new Intent("com.mivator.activitys.PersonalHomePage");
			intent.putExtra("from", "FROM_CORE");
			intent.putExtra("ID", msgId);
			intent.setComponent(new ComponentName("com.mivator.main", "com.mivator.activitys.PersonalHomePage"));
		} else if (type == 7) {
			intent = new Intent("com.mivator.main.MainActivity");
			intent.putExtra("from", "FROM_CORE");
			intent.setComponent(new ComponentName("com.mivator.main", "com.mivator.activitys.MainActivity"));
			intent.putExtra("TAB",3);
		} else if(type == 24){
			intent = new Intent("com.mivator.main.ExperienceDetailActivity");
			intent.putExtra("from", "FROM_CORE");
			intent.putExtra("ID", msgId);
			intent.setComponent(new ComponentName("com.mivator.main", "com.mivator.activitys.ExperienceDetailActivity"));
			intent.putExtra("TAB",3);
		}else {
			intent = new Intent("com.mivator.main.MainActivity");
			intent.putExtra("from", "FROM_CORE");
			intent.setComponent(new ComponentName("com.mivator.main", "com.mivator.activitys.MainActivity"));
		}
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The timestamp data URI makes intents built in different milliseconds unequal. So, with
		// request code 0 and FLAG_UPDATE_CURRENT, each notification gets its own PendingIntent
		// instead of rewriting the extras of an earlier one.
		intent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		mPushNotification.contentIntent = pendingIntent;

		String title = context.getString(R.string.mivator_name);
		if (!TextUtils.isEmpty(msg)) {
			// A "title:body" message is split, e.g. "News:Hello" gives the title News and the text
			// Hello. With more colons only the second piece is shown, and a message without a
			// colon keeps the app name as its title.
			String[] arr = msg.trim().split(":");
			if (arr.length >= 2) {
				title = arr[0];
				msg = arr[1];
			}
		}

		mPushNotification.setLatestEventInfo(context, title, msg,
				mPushNotification.contentIntent);
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Type 7 always uses id 7, so a new one replaces the old one, and cleanAllPush can remove
		// it.
		if (type == 7) {
			notificationManager.notify(type, mPushNotification);
		} else {
			notificationManager.notify(PUSH_NOTIFICATION_ID++, mPushNotification);
		}
		// For types other than 7, the logged counter has already been incremented, so it shows the
		// next id to be used.
		Logger.d(TAG, "msg:" + msg + ",PUSH_NOTIFICATION_ID:" + PUSH_NOTIFICATION_ID);
	}
	
	public static void cleanAllPush(Context context) {
		
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Logger.d(TAG, "cleanAllPush manager: " + notificationManager.toString());
		// Only the type 7 notification is cancelled; the ones posted under counter ids stay.
		notificationManager.cancel(7);
	}

}
