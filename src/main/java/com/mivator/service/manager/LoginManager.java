/*
 * Handles sign-in, sign-out, account binding, registration and password recovery for the service
 * by mapping action strings from `execute` onto server requests made through `ApiDefinition`. Each
 * request reports its outcome to the main side with `sendToMain`, using an action name, a result
 * (0 on success, -1 or an error code on failure) and an optional `Bundle`. It also reports to the
 * optional `LoginStatusListener` with `setLoginStatus`. Successful logins share one sequence:
 * store the token, report status 17, initialise caches, notify the main side, load welcome data
 * and the profile, then register for push. Logout and cache clearing unregister push and overwrite
 * the stored token with an empty string.
 */
package com.mivator.service.manager;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivator.service.MivaTorService;
import com.mivator.service.cache.ContactCache;
import com.mivator.service.cache.UserCache;
import com.mivator.service.cache.model.NumberModel;
import com.mivator.service.common.XYConfig;
import com.mivator.service.database.dao.DatabaseHelper;
import com.mivator.service.database.table.UserConfigTable;
import com.mivator.service.http.HttpPostCommon;
import com.mivator.service.listener.ApiPostHandler;
import com.mivator.service.listener.HttpCompleteListener;
import com.mivator.service.listener.LoginStatusListener;
import com.mivator.service.manager.model.SinaAccessTokenModel;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.entity.UserMobile;
import com.mivator.service.model.entity.UserMobileVc;
import com.mivator.service.model.vo.base.ResultData;
import com.mivator.service.model.vo.login.LoginParam;
import com.mivator.service.model.vo.status.HeartBeatParam;
import com.mivator.service.model.vo.welcome.VersionUpdatePush;
import com.mivator.service.model.vo.welcome.VideoSetting;
import com.mivator.service.model.vo.welcome.WelcomeData;
import com.mivator.service.util.DirectorHelper;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;

/**
 * 登陆、注册、绑定
 */
public class LoginManager extends BaseManager {
	/**
	 * Log tag taken from the simple class name and used by every log call here.
	 */
	public static final String TAG = LoginManager.class.getSimpleName();
	/**
	 * Receives status codes through `setLoginStatus`; it stays null when the one-argument
	 * constructor is used, and status updates are then dropped.
	 */
	private LoginStatusListener mLoginListener;

	/**
	 * Creates a manager with no status listener, so login progress reaches the main side only
	 * through `sendToMain`.
	 */
	public LoginManager(CoreManager coreMgr) {
		super(coreMgr);
	}

	/**
	 * Creates a manager that also reports status codes and the logged-in `User` to the given
	 * listener.
	 */
	public LoginManager(CoreManager coreMgr, LoginStatusListener listener) {
		super(coreMgr);
		mLoginListener = listener;
	}

	/**
	 * Dispatches one action string to its handler. The first five checks are separate `if`
	 * statements and the rest form an `else if` chain, but because an action equals only one
	 * string, at most one branch runs. Each branch reads its inputs from `params` under keys such
	 * as `VALUE`, `VALUE_1` or `model`, so the caller must fill the keys that branch expects.
	 */
	@Override
	public void execute(String action, Bundle params) {

		// When the bundle carries a serialized token model, login uses it directly; otherwise the
		// token is first fetched from the `url` entry.
		if (action.equals("SINA_TOKEN_ACTION")) {
			SinaAccessTokenModel model = (SinaAccessTokenModel) params
					.getSerializable("model");

			if (model == null) {
				getAccessTokenAndLogin(action, params);
			} else {
				login(model, "sina");
			}
		}

		// SSO login builds the token model from three bundle strings (token, uid, expiry) and
		// passes an empty string as the model's second argument.
		if (action.equals("SINA_SSO_TOKEN_ACTION")) {
			String token = params.getString("VALUE");
			String uid = params.getString("VALUE_1");
			String expire = params.getString("VALUE_2");

			SinaAccessTokenModel model = new SinaAccessTokenModel(token, "",
					expire, uid);
			login(model, "sina");
		}

		// WeChat login hands the whole bundle to the `Bundle` overload of `login`, which reads
		// `VALUE` through `VALUE_4`.
		if (action.equals("WECAHT_ACTION")) {
			login(params, "weChat");
		}

		// Builds the same kind of model as the SSO branch, but binds the Weibo account to the
		// current session instead of logging in.
		if (action.equals("BIND_WEIBO")) {
			String token = params.getString("VALUE");
			String uid = params.getString("VALUE_1");
			String expire = params.getString("VALUE_2");

			SinaAccessTokenModel model = new SinaAccessTokenModel(token, "",
					expire, uid);
			bindWeibo(model);
		}

		if (action.equals("BIND_WECAHT")) {
			bindWechat(params);
		}

		// 登录
		if (action.equals("MOBILE_LOGIN_ACTION")) {
			// Mobile login reuses the token-model path with type "mobile"; the model must be
			// present under `model`, because `login` reads its fields without a null check.
			SinaAccessTokenModel model = (SinaAccessTokenModel) params
					.getSerializable("model");
			login(model, "mobile");
		}
		// 退出登录
		else if (action.equals("LOGOUT_ACTION")) {
			// `Bundle.getBoolean` returns false when `VALUE` is absent, so a missing flag means a
			// normal logout with a server call.
			boolean isForce = params.getBoolean("VALUE");
			logout(isForce);
		} else if (action.equals("CLEAR_USER_CACHE")) {
			// Clears the local session without contacting the server; the bundle argument is not
			// read.
			clearCache(params);
		} else if (action.equals("CAN_NAVIGATION_HOME")) {
			// 设置版本号
			Logger.w(TAG, "default XYConfig.VERSION = " + XYConfig.VERSION);
			String version = params.getString("VALUE");
			// The configured version is overwritten only by a non-empty value; null or "" keeps
			// the current `XYConfig.VERSION`.
			if (!TextUtils.isEmpty(version)) {
				XYConfig.VERSION = version;
			}
			Logger.w(TAG, "changed XYConfig.VERSION = " + XYConfig.VERSION);

			// The result stays -1 (no auto login) unless a user id is stored. In that case it
			// becomes 0, status 17 is reported, caches are initialised and then local history is
			// read, in that order.
			int result = -1;
			// 判断是否自动登录
			if (!LocalStringUtils.isEmpty(CoreManager.getUserId())) {
				result = 0;
				setLoginStatus(17, null);
				// 初始化缓存
				mCore.initCache();
				// 读取本地历史消息
				mCore.readHistoryMsgs();
			}
			Logger.w(TAG, "core --> main");
			// Sends the auto-login result to the main side after any cache setup has finished.
			sendToMain(action, result);
		} else if (action.equals("WELCOME_ACTION")) {
			Logger.d(TAG, "ConstCode.ActionCode.WELCOME_ACTION");
			// Loads welcome data and the profile without reading local history, unlike the login
			// path.
			loadInitData2Main(true);
		}
		// 注册
		else if (action.equals("REG_SMS_CODE")) {
			requestSMSCode(params);
		} else if (action
				.equals("CHECK_REGISTER_SMS_VERIFICATION")) {
			checkRegisterVerification(params);
		} else if (action
				.equals("FORGET_PASSWORD_SMS_VERIFICATION")) {
			checkForgetPasswordVerification(params);
		} else if (action.equals("FORGET_PASSWORD")) {
			forgetPassword(params);
		} else if (action.equals("RESET_PASSWORD")) {
			resetPassword(params);
		}
	}

	/**
	 * Fetches a Weibo token model as JSON from the supplied URL and logs in with it when the
	 * response code is 0. For any other code, the main side receives that code under the original
	 * action and the listener gets status 20.
	 */
	private void getAccessTokenAndLogin(final String action, Bundle params) {
		String url = params.getString("url");
		new HttpPostCommon(url, null, null, new HttpCompleteListener() {
			@Override
			public void HttpComplete(int code, String data) {
				if (code == 0) {
					Gson gson = new Gson();
					SinaAccessTokenModel model = gson.fromJson(data,
							SinaAccessTokenModel.class);
					login(model, "sina");
				} else {
					sendToMain(action, code);
					setLoginStatus(20, null);
				}
			}
		}).start();
	}

	/**
	 * Works like `getAccessTokenAndLogin`, but a fetched model goes to `bindWeibo`. On failure
	 * only the error code is reported, with no listener update.
	 */
	private void getAccessTokenAndBind(final String action, Bundle params) {
		String url = params.getString("url");
		new HttpPostCommon(url, null, null, new HttpCompleteListener() {
			@Override
			public void HttpComplete(int code, String data) {
				if (code == 0) {
					Gson gson = new Gson();
					SinaAccessTokenModel model = gson.fromJson(data,
							SinaAccessTokenModel.class);
					bindWeibo(model);
				} else {
					sendToMain(action, code);
				}
			}
		}).start();
	}

	/**
	 * Local sign-out: unregisters push, stores an empty token and reports status 18, without
	 * calling the server.
	 */
	private void clearCache(Bundle params) {
		MivaTorService.unregisterPush();
		CoreManager.saveToken("", 1, true);
		setLoginStatus(18, null);
	}

	private void logout(boolean isForce) {
		MivaTorService.unregisterPush();
		// The token is read before `saveToken` overwrites it with an empty string, so the logout
		// request can still send the value held at logout time.
		final String token = getToken();
		CoreManager.saveToken("", 3, true);
		// A forced logout reports status 18 at once and skips the server call.
		if (isForce) {
			setLoginStatus(18, null);
		} else {
			final Object object = new Object();
			Logger.e(TAG, "logout token present:" + !TextUtils.isEmpty(token));
			// Both outcomes report status 18 to the listener; only the result sent to the main
			// side differs (0 on success, -1 on failure).
			ApiDefinition.apiLogout.invoke(object, token,
					new ApiPostHandler<Object>() {
						@Override
						public void success(Object resp) {
							sendToMain("LOGOUT_ACTION", 0);
							setLoginStatus(18, null);
							Logger.e(TAG, "logout success");
						}

						@Override
						public void fail(int code, String message, Object resp) {
							sendToMain("LOGOUT_ACTION",
									-1);
							setLoginStatus(18, null);
							Logger.e(TAG, "logout fail");
						}
					});
		}
	}

	/**
	 * Sends the Weibo expiry, token and uid with the current session token. On success it reports
	 * status 21 with the returned user and sends that user under `VALUE`; on failure it sends the
	 * server message under `VALUE`.
	 */
	private void bindWeibo(SinaAccessTokenModel model) {
		LoginParam params = new LoginParam();
		params.setExpires(model.getExpiresIn());
		params.setToken(model.getAccessToken());
		params.setUserid(model.getUid());
		ApiDefinition.apiBindWeibo.invoke(params, getToken(),
				new ApiPostHandler<User>() {
					@Override
					public void success(User resp) {
						setLoginStatus(21, resp);
						Bundle bundle = new Bundle();
						bundle.putSerializable("VALUE", resp);
						sendToMain("BIND_WEIBO", 0, bundle);
					}

					@Override
					public void fail(int code, String message, User resp) {
						Bundle bundle = new Bundle();
						bundle.putString("VALUE", message);
						sendToMain("BIND_WEIBO", -1, bundle);
					}
				});
	}

	/**
	 * WeChat binding reads expiry, token, user id and refresh token from `VALUE` to `VALUE_3`. It
	 * reports status 22 on success and otherwise mirrors `bindWeibo`.
	 */
	private void bindWechat(Bundle bundle) {
		LoginParam params = new LoginParam();
		String expires = bundle.getString("VALUE");
		String token = bundle.getString("VALUE_1");
		String userid = bundle.getString("VALUE_2");
		String refToken = bundle.getString("VALUE_3");
		params.setExpires(expires);
		params.setToken(token);
		params.setUserid(userid);
		params.setRefreshToken(refToken);
		ApiDefinition.apiBindWechat.invoke(params, getToken(),
				new ApiPostHandler<User>() {
					@Override
					public void success(User resp) {
						setLoginStatus(22, resp);
						Bundle bundle = new Bundle();
						bundle.putSerializable("VALUE", resp);
						sendToMain("BIND_WECAHT", 0, bundle);
					}

					@Override
					public void fail(int code, String message, User resp) {
						Bundle bundle = new Bundle();
						bundle.putString("VALUE", message);
						sendToMain("BIND_WECAHT", -1, bundle);
					}
				});
	}

	/**
	 * Logs in with a token model and a type label, sending a null session token because no session
	 * exists yet.
	 */
	private void login(SinaAccessTokenModel model, final String type) {
		LoginParam params = new LoginParam();
		params.setExpires(model.getExpiresIn());
		params.setToken(model.getAccessToken());
		params.setUserid(model.getUid());
		params.setType(type);
		ApiDefinition.apiLogin.invoke(params, null, new ApiPostHandler<User>() {
			@Override
			public void success(User resp) {
				// A user whose nickname step is flagged 0 and whose nickname is empty goes to the
				// completion flow. For example, flag 0 with nickname "" leads to
				// `loginSuccessAndCompleteInfo`, while flag 0 with nickname "abc" or flag 1 leads
				// to `loginSuccess`.
				if (resp.getProgress().getIsfinishNickname().intValue() == 0 && TextUtils.isEmpty(resp.getNickname())) {
					loginSuccessAndCompleteInfo(resp);
				} else {
					loginSuccess(resp);
				}
			}

			@Override
			public void fail(int code, String message, User resp) {
				// Failure reports status 20 and sends the server message under `LOGIN_ACTION` with
				// result -1.
				setLoginStatus(20, null);
				Bundle bundle = new Bundle();
				bundle.putString("VALUE", message);
				sendToMain("LOGIN_ACTION", -1, bundle);
			}
		});

	}

	/**
	 * Same login flow as the model overload, but the fields come from bundle keys
	 * `VALUE`…`VALUE_4` and also include a refresh token and a union id.
	 */
	private void login(Bundle bundle, final String type) {
		LoginParam params = new LoginParam();
		String expires = bundle.getString("VALUE");
		String token = bundle.getString("VALUE_1");
		String userid = bundle.getString("VALUE_2");
		String refToken = bundle.getString("VALUE_3");
		String unionid = bundle.getString("VALUE_4");
		params.setExpires(expires);
		params.setToken(token);
		params.setUserid(userid);
		params.setRefreshToken(refToken);
		params.setUnionid(unionid);
		params.setType(type);
		ApiDefinition.apiLogin.invoke(params, null, new ApiPostHandler<User>() {
			@Override
			public void success(User resp) {
				if (resp.getProgress().getIsfinishNickname().intValue() == 0 && TextUtils.isEmpty(resp.getNickname())) {
					loginSuccessAndCompleteInfo(resp);
				} else {
					loginSuccess(resp);
				}
			}

			@Override
			public void fail(int code, String message, User resp) {
				setLoginStatus(20, null);
				Bundle bundle = new Bundle();
				bundle.putString("VALUE", message);
				sendToMain("LOGIN_ACTION", -1, bundle);
			}
		});

	}

	/**
	 * Logs in and always takes the completion path, whatever the returned nickname state. Failure
	 * is reported under `COMPLETE_INFO` instead of `LOGIN_ACTION`.
	 */
	private void loginAndComplete(SinaAccessTokenModel model, final String type) {
		LoginParam params = new LoginParam();
		params.setExpires(model.getExpiresIn());
		params.setToken(model.getAccessToken());
		params.setUserid(model.getUid());
		params.setType(type);
		ApiDefinition.apiLogin.invoke(params, null, new ApiPostHandler<User>() {
			@Override
			public void success(User resp) {
				loginSuccessAndCompleteInfo(resp);
			}

			@Override
			public void fail(int code, String message, User resp) {
				setLoginStatus(20, null);
				Bundle bundle = new Bundle();
				bundle.putString("VALUE", message);
				sendToMain("COMPLETE_INFO", -1, bundle);
			}
		});
	}

	/* 登陆处理 */
	private void loginSuccess(User user) {
		// A null user is ignored silently, so nothing reaches the main side. The cached user is
		// set before the token is saved, and status 17 comes before caches are initialised.
		if (user != null) {
			UserCache.User = user;
			saveToken(user.getToken(), 7);
			setLoginStatus(17, user);
			mCore.initCache();

			Bundle bundle = new Bundle();
			bundle.putBoolean("CANLOGIN", true);
			// `VALUE` carries the bound mobile number, or "" when the user has no binding;
			// `CANLOGIN` true separates this path from `loginSuccess2`.
			bundle.putString("VALUE", user.getBindingMobile() == null ? "" : user.getBindingMobile().getMobileNumber());
			sendToMain("LOGIN_ACTION", 0, bundle);

			// Welcome and profile loading and push registration run after the main side has been
			// told about the login. Registration uses the id and token just stored.
			loadInitData(true);
			MivaTorService.registerPush(getUserId(), getToken());
		}
	}

	/* 通过手机号,完成分装注册,不需要完善信息 */
	private void loginSuccess2(User user) {
		// Same sequence as `loginSuccess`, except the token is saved before the user is cached, a
		// different second argument goes to `saveToken`, and `CANLOGIN` is false.
		if (user != null) {
			saveToken(user.getToken(), 8);
			UserCache.User = user;

			setLoginStatus(17, user);
			mCore.initCache();

			Bundle bundle = new Bundle();
			bundle.putBoolean("CANLOGIN", false);
			bundle.putString("VALUE", user.getBindingMobile() == null ? "" : user.getBindingMobile().getMobileNumber());
			sendToMain("LOGIN_ACTION", 0, bundle);

			loadInitData(true);
			MivaTorService.registerPush(getUserId(), getToken());
		}
	}

	/* 通过第三方注册 ,完成资料注册 */
	private void loginSuccessAndCompleteInfo(User user) {
		// Unlike the other success handlers, this one leaves `UserCache.User` unset and signals
		// `COMPLETE_INFO` with `TYPE` "completeInfo" instead of `LOGIN_ACTION`. The profile
		// request in `loadInitData` fills the cached user later.
		if (user != null) {
			saveToken(user.getToken(), 6);
			setLoginStatus(17, user);
			mCore.initCache();
			Bundle bundle = new Bundle();
			bundle.putString("TYPE", "completeInfo");
			sendToMain("COMPLETE_INFO", 0, bundle);
			Logger.d(TAG, "register success and complete info");
			loadInitData(true);
			MivaTorService.registerPush(getUserId(), getToken());
		}
	}

	/**
	 * 加载欢迎数据、本地历史消息和用户个人信息
	 */
	private void loadInitData(boolean isLogin) {
		Logger.d(TAG, "Token present = " + !TextUtils.isEmpty(getToken()));
		// Only when `isLogin` is true does it request welcome data and read local history. The
		// profile request below runs whenever a token is stored.
		if (isLogin) {
			HeartBeatParam req = new HeartBeatParam();
			ApiDefinition.apiWelcome.invoke(req, getToken(),
					new ApiPostHandler<WelcomeData>() {
						@Override
						public void success(WelcomeData resp) {
							// The stored config table is attached to the core whenever the
							// database helper exists and returns a row, before the welcome bundle
							// is built.
							if (DatabaseHelper.Instance != null) {
								UserConfigTable config = DatabaseHelper.Instance.UserConfigDao.query();

								if (config != null) {
									Logger.d(TAG,
											"apiWelcome success UserConfigTable lastMessageTime:"
													+ config.lastMessageTime);
									mCore.ConfigTable = config;
								}
							}

							VideoSetting setting = resp.getVideoSetting();
							VersionUpdatePush newVersion = resp.getNewVersion();

							Bundle bundle = new Bundle();
							bundle.putSerializable("VALUE", setting);
							bundle.putInt("WEIXIN_SHARE_ISLOGO",
									resp.getWeixinShareLogoEnable());
							bundle.putString("WEIXIN_SHARE_LOGO",
									resp.getWeixinShareLogo());
							// The `NEW_VERSION_*` keys are present only when the server reports a
							// new version, so receivers must handle their absence.
							if (newVersion != null) {
								bundle.putString("NEW_VERSION_NAME",
										newVersion.getVersion());
								bundle.putString("NEW_VERSION_URL",
										newVersion.getUpdateUrl());
								bundle.putInt("NEW_VERSION_LEVEL",
										newVersion.getLevel());
								bundle.putString("NEW_VERSION_NOTE",
										newVersion.getReleaseNote());
							}
							sendToMain("WELCOME_ACTION", 0, bundle);
							// Counters from the welcome response are processed after the main side
							// has received the welcome bundle.
							processWelcomeDate(resp);
						}

						@Override
						public void fail(int code, String message,
								WelcomeData resp) {

							// When the welcome request fails, counters are rebuilt from the
							// locally stored config row, so the last saved counts are still shown.
							// Nothing is processed when the database helper or the row is missing.
							if (DatabaseHelper.Instance != null) {
								UserConfigTable config = DatabaseHelper.Instance.UserConfigDao.query();
								if (config != null) {
									Logger.d(TAG,
											"apiWelcome fail lastMessageTime:"
													+ config.lastMessageTime);
									mCore.ConfigTable = config;
									NumberModel counterModel = new NumberModel();
									copyTableToModel(config, counterModel);
									mCore.procesCounter(counterModel);
								}
							} else {
								Logger.d(TAG,
										"DatabaseHelper.Instance is null");

							}
						}
					});

			ContactCache.RecentList.size();

			// History is read right after the welcome request is issued, without waiting for its
			// result.
			mCore.readHistoryMsgs();
		}

		final String token = getToken();

		// With an empty or null token the profile is not requested. On success the user id
		// initialises `DirectorHelper`, the profile is saved and it replaces the cached user;
		// failures are ignored.
		if (!TextUtils.isEmpty(token)) {
			Logger.d(TAG, "读取用户个人信息");
			ApiDefinition.apiMyUserinfo.invoke(new Object(), token,
					new ApiPostHandler<User>() {
						@Override
						public void success(User user) {
							DirectorHelper.init(user.getUserid());
							UserManager.saveUserInfo(user);
							UserCache.User = user;
						}

						@Override
						public void fail(int code, String message, User resp) {
						}
					});
		}
	}

	/**
	 * 加载数据到主线程
	 */
	private void loadInitData2Main(boolean isLogin) {
		// Mirrors `loadInitData`, except that it never reads local history.
		Logger.d(TAG, "Token present = " + !TextUtils.isEmpty(getToken()));
		if (isLogin) {
			HeartBeatParam req = new HeartBeatParam();
			ApiDefinition.apiWelcome.invoke(req, getToken(),
					new ApiPostHandler<WelcomeData>() {
						@Override
						public void success(WelcomeData resp) {
							if (DatabaseHelper.Instance != null) {
								UserConfigTable config = DatabaseHelper.Instance.UserConfigDao.query();

								if (config != null) {
									Logger.d(TAG,
											"apiWelcome success UserConfigTable lastMessageTime:"
													+ config.lastMessageTime);
									mCore.ConfigTable = config;
								}
							}

							VideoSetting setting = resp.getVideoSetting();
							VersionUpdatePush newVersion = resp.getNewVersion();

							Bundle bundle = new Bundle();
							bundle.putSerializable("VALUE", setting);
							bundle.putInt("WEIXIN_SHARE_ISLOGO",
									resp.getWeixinShareLogoEnable());
							bundle.putString("WEIXIN_SHARE_LOGO",
									resp.getWeixinShareLogo());
							if (newVersion != null) {
								bundle.putString("NEW_VERSION_NAME",
										newVersion.getVersion());
								bundle.putString("NEW_VERSION_URL",
										newVersion.getUpdateUrl());
								bundle.putInt("NEW_VERSION_LEVEL",
										newVersion.getLevel());
								bundle.putString("NEW_VERSION_NOTE",
										newVersion.getReleaseNote());
							}
							sendToMain("WELCOME_ACTION", 0, bundle);
							processWelcomeDate(resp);
						}

						@Override
						public void fail(int code, String message,
								WelcomeData resp) {

							if (DatabaseHelper.Instance != null) {
								UserConfigTable config = DatabaseHelper.Instance.UserConfigDao.query();
								if (config != null) {
									Logger.d(TAG,
											"apiWelcome fail lastMessageTime:"
													+ config.lastMessageTime);
									mCore.ConfigTable = config;
									NumberModel counterModel = new NumberModel();
									copyTableToModel(config, counterModel);
									mCore.procesCounter(counterModel);
								}
							} else {
								Logger.d(TAG,
										"DatabaseHelper.Instance is null");

							}
						}
					});

			ContactCache.RecentList.size();
		}

		final String token = getToken();

		if (!TextUtils.isEmpty(token)) {
			Logger.d(TAG, "读取用户个人信息");
			ApiDefinition.apiMyUserinfo.invoke(new Object(), token,
					new ApiPostHandler<User>() {
						@Override
						public void success(User user) {
							DirectorHelper.init(user.getUserid());
							UserManager.saveUserInfo(user);
							UserCache.User = user;
						}

						@Override
						public void fail(int code, String message, User resp) {
						}
					});
		}
	}

	/**
	 * Copies each counter and version field from the stored config row into the counter model. It
	 * does no null checks, so both arguments must be non-null.
	 */
	public static void copyTableToModel(UserConfigTable table, NumberModel model) {
		model.fanscount = table.fanscount;
		model.recommendcount = table.recommendcount;
		model.noticecount = table.noticecount;
		model.commentcount = table.commentcount;
		model.dynamiccount = table.dynamiccount;

		model.viewHelp = table.viewHelp;
		model.friendsOfFriendsCount = table.friendsOfFriendsCount;
		model.starhostCount = table.starhostCount;
		model.starshowRecommendCount = table.starshowRecommendCount;
		model.hostShowCount = table.hostShowCount;
		model.bifollowcount = table.bifollowcount;

		model.newjoin = table.newjoin;
		model.mayknown = table.mayknown;
		model.version = table.version;
		model.level = table.level;
		model.releaseNote = table.releaseNote;
		model.updateUrl = table.updateUrl;

		model.wemeet = table.wemeet;
		model.hot = table.hot;
		model.channel = table.channel;
		model.cityUser = table.cityUser;
		model.cityStatus = table.cityStatus;

	}

	/**
	 * Passes the welcome response's counter block to the core's counter processing.
	 */
	private void processWelcomeDate(WelcomeData resp) {
		mCore.procesCounter(resp.getNum());
	}

	/**
	 * Forwards the code and user to the listener only when one was supplied at construction.
	 */
	private void setLoginStatus(int type, User user) {
		if (mLoginListener != null) {
			mLoginListener.updateStatus(type, user);
		}
	}

	/**
	 * Requests a registration SMS code for the mobile number and password, with "" as the token.
	 * The caller's `PAGE` value is echoed back on both outcomes so the right screen can react, and
	 * failures also carry the server code under `CODE`.
	 */
	private void requestSMSCode(Bundle params) {
		String mobileStr = params.getString("VALUE");
		String passwordStr = params.getString("VALUE_1");
		final String page = params.getString("PAGE");
		UserMobile body = new UserMobile();
		body.setMobile(mobileStr);
		body.setPassword(passwordStr);
		ApiDefinition.apiRegRegister.invoke(body, "",
				new ApiPostHandler<ResultData<Integer>>() {
					@Override
					public void success(ResultData<Integer> resp) {
						Bundle bundle = new Bundle();
						bundle.putString("PAGE", page);
						sendToMain("REG_SMS_CODE", 0, bundle);
					}

					@Override
					public void fail(int code, String message,
							ResultData<Integer> resp) {
						Bundle bundle = new Bundle();
						bundle.putInt("CODE", code);
						bundle.putString("VALUE", message);
						bundle.putString("PAGE", page);
						sendToMain("REG_SMS_CODE", -1, bundle);
					}
				});
	}

	/**
	 * Confirms the registration code. On success `loginSuccess2` runs first, so the main side
	 * receives `LOGIN_ACTION` before `CHECK_REGISTER_SMS_VERIFICATION`.
	 */
	private void checkRegisterVerification(Bundle params) {
		String mobile = params.getString("VALUE");
		String code = params.getString("VALUE_1");
		UserMobileVc req = new UserMobileVc();
		req.setMobile(mobile);
		req.setCode(code);
		ApiDefinition.apiRegConfirm.invoke(req, getToken(),
				new ApiPostHandler<User>() {
					@Override
					public void success(User resp) {
						loginSuccess2(resp);
						sendToMain("CHECK_REGISTER_SMS_VERIFICATION",
								0);
					}

					@Override
					public void fail(int code, String message, User resp) {
						Bundle bundle = new Bundle();
						bundle.putString("VALUE", message);
						sendToMain("CHECK_REGISTER_SMS_VERIFICATION",
								-1, bundle);
					}
				});
	}

	/**
	 * Confirms a password-recovery code and reports only success (0) or failure (-1 with the
	 * message); the response body is not read.
	 */
	private void checkForgetPasswordVerification(Bundle params) {
		String mobile = params.getString("VALUE");
		String code = params.getString("VALUE_1");
		UserMobileVc req = new UserMobileVc();
		req.setMobile(mobile);
		req.setCode(code);
		ApiDefinition.apiForgetConfirm.invoke(req, getToken(),
				new ApiPostHandler<ResultData<Integer>>() {
					@Override
					public void success(ResultData<Integer> resp) {
						sendToMain(
								"FORGET_PASSWORD_SMS_VERIFICATION", 0);
					}

					@Override
					public void fail(int code, String message,
							ResultData<Integer> resp) {
						Bundle bundle = new Bundle();
						bundle.putString("VALUE", message);
						sendToMain(
								"FORGET_PASSWORD_SMS_VERIFICATION",
								-1, bundle);
					}
				});
	}

	/**
	 * Starts password recovery for the mobile number. On success the caller's `TAG` value is
	 * echoed back; failure returns only the message.
	 */
	private void forgetPassword(Bundle params) {
		String mobile = params.getString("VALUE");
		final String tag = params.getString("TAG");
		UserMobile req = new UserMobile();
		req.setMobile(mobile);
		Logger.e(TAG, "执行了吗。。。。。");
		ApiDefinition.apiForgetPwd.invoke(req, getToken(),
				new ApiPostHandler<ResultData<Boolean>>() {
					@Override
					public void success(ResultData<Boolean> resp) {
						Bundle bundle = new Bundle();
						bundle.putString("TAG", tag);
						sendToMain("FORGET_PASSWORD", 0, bundle);
						Logger.e(TAG, "ok......");
					}

					@Override
					public void fail(int code, String message,
							ResultData<Boolean> resp) {
						Bundle bundle = new Bundle();
						bundle.putString("VALUE", message);
						sendToMain("FORGET_PASSWORD", -1, bundle);
						Logger.e(TAG, "err.....");
					}
				});
	}

	/**
	 * Sets a new password for the mobile number. On success the user is logged in unless `TYPE` is
	 * "bind_forget_reset", and `RESET_PASSWORD` with 0 is sent in either case. Failure sends the
	 * message under `VALUE` and the error code under `VALUE_1`.
	 */
	private void resetPassword(Bundle params) {
		String mobile = params.getString("VALUE");
		String password = params.getString("VALUE_1");
		final String type = params.getString("TYPE");
		UserMobile req = new UserMobile();
		req.setMobile(mobile);
		req.setPassword(password);
		ApiDefinition.apiResetPwd.invoke(req, getToken(),
				new ApiPostHandler<User>() {
					@Override
					public void success(User resp) {
						if (!"bind_forget_reset".equals(type)) {
							loginSuccess(resp);
						}
						sendToMain("RESET_PASSWORD", 0);
					}

					@Override
					public void fail(int code, String message, User resp) {
						Bundle bundle = new Bundle();
						bundle.putString("VALUE", message);
						bundle.putInt("VALUE_1", code);
						sendToMain("RESET_PASSWORD", -1, bundle);

					}
				});
	}

}
