/*
 * Routes an incoming link to a screen: onCreate configures the Magic Window SDK, registers MLink
 * callbacks, then runs initScheme on the launching intent. No URI opens LaunchActivity, and
 * isFromLaunch sends the query to openFromTypeLink. Without a token, the URI is forwarded to
 * LaunchActivity. Otherwise a web link opens a live room from its path, a /openwith path goes
 * through handleQueryString to openFromParams, and anything else goes to MLink. Both openers
 * switch on the numeric type parameter and fall back to MainActivity.
 */
package com.mivator.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.common.utils.ActivityIntentUtil;
import com.mivator.service.util.Logger;
import com.mivator.dianping.DianPingNavigator;
import com.mivator.login.repository.LoginRepository;
import com.mivator.play.LiveRouter;
import com.mivator.showdetail.ShowDetailNavigator;
import com.mivator.timelinedetail.TimelineDetailNavigator;
import com.mivator.userdetail.UserDetailNavigator;
import com.zxinsight.MLink;
import com.zxinsight.MWConfiguration;
import com.zxinsight.MagicWindowSDK;
import com.zxinsight.mlink.MLinkCallback;
import com.zxinsight.mlink.MLinkIntentBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * 外部链接的跳转类型： 1 跳转到个人空间 2 跳转到直播详情页 3 跳转到动态详情页 4 跳转到个人分享详情 5 跳转到APP首页
 */
public class IntentAcitivity extends Activity {

	private static final String TAG = IntentAcitivity.class.getSimpleName();

	/**
	 * isFromLaunch is tested before the token, so links coming back from the launch flow open
	 * without a token check; for the rest, the token check comes before any URI parsing.
	 */
	private void initScheme() {
		Intent intent = this.getIntent();
		Uri uri = intent.getData();

		Logger.d(TAG, "initSchem");
		boolean isfromLaunch = intent.getBooleanExtra("isFromLaunch", false);
		if (uri != null) {
			if (!isfromLaunch) {
				// Without a stored token nothing is parsed here; LaunchActivity is started
				// instead, with the same URI as its data.
				if (LoginRepository.getInstance().hasToken()) {
					String path = uri.getPath();
					String host = uri.getHost();
					String scheme = uri.getScheme();
					String uirAuthority = uri.getAuthority();

					// Any scheme other than mivator is handled as a web link; only hosts
					// containing app.example and paths under /live are acted on.
					if (!TextUtils.isEmpty(scheme)
							&& !scheme.trim().equals("mivator")) {
						if (!TextUtils.isEmpty(host)
								&& host.trim().contains("app.example")) {

							if (!TextUtils.isEmpty(path)
									&& path.trim().startsWith("/live")) {
								// File.separator is "/" on Android, so "/live/room/123" splits
								// into ["", "live", "room", "123"] and strs[3] is the third path
								// segment.
								String strs[] = path.split(File.separator);
								if (strs != null && strs.length > 0) {
									// A path with three or fewer pieces, such as "/live/123",
									// opens nothing and is only logged.
									if (strs.length > 3) {
										String roomId = strs[3];
										if (!TextUtils.isEmpty(roomId)) {
											// A non-numeric room id is printed and leaves liveid
											// at 0, and that 0 is still passed to enterLiveRoom.
											int liveid = 0;
											try {
												liveid = Integer
														.parseInt(roomId);
											} catch (NumberFormatException e) {
												e.printStackTrace();
											}
											LiveRouter
													.enterLiveRoom(
															this,
															"",
															liveid,
															"http://cdn.app.example/images/live/live_bg.png");
										}
										Log.d(TAG, "the length of strs is"
												+ strs.length);
									} else {
										Log.d(TAG, "strs length is zero!");
									}
								}

							}
						}
					} else if (uri.getPath().startsWith("/openwith")) {
						Logger.d(TAG, "openwith");

						// Passing false selects openFromParams, where a query without a type
						// defaults to 5 and opens MainActivity.
						handleQueryString(this, uri.getQuery(), false);

					} else {

						// 去魔窗解析
						if (MagicWindowSDK.getMLink() != null && uri != null) {
							routeMagicLink(uri);
						}
					}
				} else {
					Logger.d(TAG, "initSchem--LaunchActivity");
					Intent loginIntent = new Intent(this,
							LaunchActivity.class);
					loginIntent.setData(uri);
					startActivity(loginIntent);
				}
			}else{
				Logger.d(TAG, "initSchem--true");
				// Links that passed through the launch flow use openFromTypeLink, which calls
				// different navigator methods than openFromParams.
				handleQueryString(this,uri.getQuery(),true);
			}
		} else {
			Logger.d(TAG, "uri = null");
			ActivityIntentUtil.startActivity2(this, LaunchActivity.class);
		}
	}

	/**
	 * 去魔窗解析
	 * 
	 * @param uri
	 */
	private void routeMagicLink(Uri uri) {
		MagicWindowSDK.getMLink().router(uri);
	}

	/**
	 * 去映射界面
	 * 
	 * @param params
	 * @param context
	 * @param clazz
	 */

	private void buildLinkIntent(Map<String, String> params, Context context,
			Class clazz) {
		MLinkIntentBuilder.buildIntent(params, context, clazz);
	}

	/**
	 * 初始化魔窗功能
	 */
	private void initMagicWindow() {
		// Must run before registerMLinkCallbacks, which calls methods on getMLink() directly;
		// onCreate keeps that order.
		MWConfiguration config = new MWConfiguration(this);
		config.setChannel("WanDouJia") // 设置你的渠道名称
				.setDebugModel(false) // 关闭调试模式
				.setPageTrackWithFragment(true) // 设置是否打开Fragment的PageTrack功能
				.setSharePlatform(0) // 设置分享平台
				.setMLinkOpen(); // 打开Mlink功能
		MagicWindowSDK.initSDK(config);
	}

	/**
	 * 打开外部链接
	 * 
	 * @param context
	 * @param params
	 */
	private void openFromTypeLink(Context context, Map<String, String> params) {
		// A missing or non-numeric type matches no case here, because there is no default like the
		// one in openFromParams.
		String type = params.get("type");
		// Chosen when the intent carried isFromLaunch. It mirrors openFromParams but calls
		// openInNewTask, enterOwnLiveOrSubscribe with the application context,
		// openDetailInTaskWithOwner and startWithBackStack, and it has no case 6.
		switch (parseIntOr(type, 0)) {
		case 1:
			String userid = params.get("userid");
			if (!TextUtils.isEmpty(userid)) {
				UserDetailNavigator.openInNewTask(context, userid);
			} else {
				ActivityIntentUtil.startActivity2(this, MainActivity.class);
			}
			break;
		case 2:
			String roomId = params.get("roomId");
			if (!TextUtils.isEmpty(roomId)) {
				int liveid = parseIntOr(roomId, 0);
				String logourl = params.get("logourl");
				if (TextUtils.isEmpty(logourl)) {
					logourl = "http://cdn.app.example/images/live/live_bg.png";
				}
				LiveRouter.enterOwnLiveOrSubscribe(
						ThreadUtils.getAppContext(), "", liveid, logourl);
			} else {
				ActivityIntentUtil.startActivity2(this, MainActivity.class);
			}
			break;
		case 3:
			String timlineId3 = params.get("timlineId");
			String authorId3 = params.get("authorId");

			if (!TextUtils.isEmpty(timlineId3) && !TextUtils.isEmpty(authorId3)) {
				// Unlike roomId, timlineId is parsed with Integer.parseInt directly, so a value
				// like "12a" throws NumberFormatException out of this method.
				int timelineid = Integer.parseInt(timlineId3);
				TimelineDetailNavigator.openDetailInTaskWithOwner(context,
						timelineid, authorId3);
			} else {
				ActivityIntentUtil.startActivity2(this, MainActivity.class);
			}
			break;
		case 4:
			String timlineId4 = params.get("timlineId");
			if (!TextUtils.isEmpty(timlineId4)) {
				int timelineid = Integer.parseInt(timlineId4);
				ShowDetailNavigator.startWithBackStack(context, timelineid);
			} else {
				ActivityIntentUtil.startActivity2(this, MainActivity.class);
			}
			break;
		case 5:

			ActivityIntentUtil.startActivity2(this, MainActivity.class);
			break;
		default:
			break;
		}

	}

	/**
	 * android_mainactivity builds an intent for MainActivity from the link's params. The six page
	 * keys all share openFromParams and pass this activity rather than the callback's context, so
	 * the type parameter, not the key, picks the screen.
	 */
	private void registerMLinkCallbacks() {
		MLink mLink = MagicWindowSDK.getMLink();
		//回调函数
		mLink.registerDefault(new MLinkCallback() {
			@Override
			public void execute(Map<String, String> params, Uri uri, Context context) {
				// 未注册的key走默认回调，这里不做处理
			}
		});

		mLink.register("android_mainactivity", new MLinkCallback() {

			// 这里编写跳转
			@Override
			public void execute(Map<String, String> params, Uri uri, Context context) {
				buildLinkIntent(params, context, MainActivity.class);
			}
		});


		mLink.register("first_tabbar_page", new MLinkCallback() {
			@Override
			public void execute(Map<String, String> params, Uri uri, Context context) {
				openFromParams(IntentAcitivity.this, params);
			}
		});

		mLink.register("work_detail_page", new MLinkCallback() {
			@Override
			public void execute(Map<String, String> params, Uri uri, Context context) {
				openFromParams(IntentAcitivity.this, params);
			}
		});

		mLink.register("dynamic_detail_page", new MLinkCallback() {
			@Override
			public void execute(Map<String, String> params, Uri uri, Context context) {
				openFromParams(IntentAcitivity.this, params);
			}
		});

		mLink.register("living_room_open", new MLinkCallback() {
			@Override
			public void execute(Map<String, String> params, Uri uri, Context context) {
				openFromParams(IntentAcitivity.this, params);
			}
		});

		mLink.register("person_home_page", new MLinkCallback() {
			@Override
			public void execute(Map<String, String> params, Uri uri, Context context) {
				openFromParams(IntentAcitivity.this, params);
			}
		});

		mLink.register("biz_home_page", new MLinkCallback() {
			@Override
			public void execute(Map<String, String> params, Uri uri, Context context) {
				openFromParams(IntentAcitivity.this, params);
			}
		});

	}

	/**
	 * Returns the text before the first "=": "type=2" gives "type", and a pair with no "=", such
	 * as "flag", gives "flag".
	 */
	public String getParamKey(String str ){
		String key = str.split("=")[0];
		return key;
	};
	/**
	 * Splits the query on "&" into a map, so a repeated key keeps its last value. With tag false,
	 * "type=3&timlineId=42&authorId=7" calls openDetailForUser with 42 and "7"; tag true selects
	 * openFromTypeLink instead. A null or empty query opens nothing.
	 */
	public void handleQueryString(Context context,String str,boolean tag){
		Logger.d(TAG, "queryString"+str);
		Map<String,String> params = new HashMap<>();
		if(!TextUtils.isEmpty(str)){
			String allParam[] = str.split("&");
			for(String st:allParam){
				Logger.d(TAG, "params"+st);
					params.put(getParamKey(st),getParamValue(st));
			}
			if(!tag){
				openFromParams(context,params);
			}else{
				openFromTypeLink(context, params);
			}
		}
	}

		/**
		 * A missing or empty type defaults to "5" (MainActivity), while a non-numeric type parses
		 * to 0 and opens nothing. Each numbered case falls back to MainActivity when its id
		 * parameter is absent, and case 6 exists only here.
		 */
		public void openFromParams (Context context, Map<String, String> params){
			String type = params.get("type");
			type = TextUtils.isEmpty(type) ? "5" : type;
			switch (parseIntOr(type, 0)) {
				case 1:
					String userid = params.get("userid");
					if (!TextUtils.isEmpty(userid)) {
						UserDetailNavigator.open(context, userid);
					} else {
						ActivityIntentUtil.startActivity2(this, MainActivity.class);
					}
					break;
				case 2:
					String roomId = params.get("roomId");
					if (!TextUtils.isEmpty(roomId)) {
						int liveid = parseIntOr(roomId, 0);
						String logourl = params.get("logourl");
						// Both branches call enterLiveRoom the same way; the only difference is
						// that an empty logourl is first replaced by the default image.
						if (TextUtils.isEmpty(logourl)) {
							logourl = "http://cdn.app.example/images/live/live_bg.png";
							LiveRouter.enterLiveRoom(context, "", liveid, logourl);
						}else {
							LiveRouter.enterLiveRoom(context, "", liveid, logourl);
						}
					} else {
						ActivityIntentUtil.startActivity2(this, MainActivity.class);
					}
					break;
				case 3:
					String timlineId3 = params.get("timlineId");
					String authorId3 = params.get("authorId");

					if (!TextUtils.isEmpty(timlineId3) && !TextUtils.isEmpty(authorId3)) {
						int timelineid = Integer.parseInt(timlineId3);
						TimelineDetailNavigator.openDetailForUser(context, timelineid, authorId3);
					} else {
						ActivityIntentUtil.startActivity2(this, MainActivity.class);
					}
					break;
				case 4:
					String timlineId4 = params.get("timlineId");
					if (!TextUtils.isEmpty(timlineId4)) {
						int timelineid = Integer.parseInt(timlineId4);
						ShowDetailNavigator.startWithBundle(context, timelineid);
					} else {
						ActivityIntentUtil.startActivity2(this, MainActivity.class);
					}
					break;

                case 6:
                    String bizId = params.get("bizId");
                    if (!TextUtils.isEmpty(bizId)) {
                        // bizId is parsed with Integer.parseInt, so a non-numeric value throws
                        // NumberFormatException instead of falling back.
                        int mbizId = Integer.parseInt(bizId);
                        DianPingNavigator.startDetail(this,mbizId);
                    } else {
                        ActivityIntentUtil.startActivity2(this, MainActivity.class);
                    }
                    break;

				case 5:
					ActivityIntentUtil.startActivity2(this, MainActivity.class);
					break;
				default:
					break;
			}

		}
	/**
	 * Returns the text after "=" only when the pair splits into exactly two pieces. For example,
	 * "roomId=9" gives "9", "type=" gives "" because split drops the trailing empty piece, and
	 * "a=b=c" gives "" because it splits into three.
	 */
	public String getParamValue(String str){
		String value = "";
		String tempValue[] = str.split("=");
		if(tempValue.length == 2){
			value = str.split("=")[1];
		}
		return value;
	}

	/**
	 * Integer.parseInt throws NumberFormatException for null as well as for non-numeric text, so
	 * "12" returns 12 while null, "" or "x" return the fallback.
	 */
	private static int parseIntOr(String str, int fallback) {
		try {
			return Integer.parseInt(str);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
	/**
	 * The SDK is configured before callbacks are registered on its MLink, and both happen before
	 * initScheme, which may route the URI through MLink.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initMagicWindow();
		registerMLinkCallbacks();
		initScheme();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 不隐藏
		 setVisible(true);
	}

}
