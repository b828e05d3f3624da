/*
 * Keeps the signed-in user in two places, a JSON profile file per user id and the in-memory
 * UserCache, and mirrors cache changes to the main interface by sending a message that names the
 * cache class, the method and its arguments. Start-up (init()) restores a saved user only when a
 * token exists, while sign-in (init(User)) records the id, opens that user's database, loads the
 * config row, writes the file and updates both caches, in that order. execute maps action strings
 * to server calls whose handlers reply to the main interface under the same action. Badge counts
 * live in one shared model that clearing actions zero field by field before resending it.
 */
package com.mivator.service.manager;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivator.service.CoreContext;
import com.mivator.service.MivaTorService;
import com.mivator.service.cache.UserCache;
import com.mivator.service.cache.model.AppRecommendModel;
import com.mivator.service.cache.model.NumberModel;
import com.mivator.service.cache.model.UserConfigModel;
import com.mivator.service.cache.model.UserHomeModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.common.ParcelClassLoader;
import com.mivator.service.database.dao.DatabaseHelper;
import com.mivator.service.database.table.UserConfigTable;
import com.mivator.service.listener.ApiPostHandler;
import com.mivator.service.model.entity.AppRecommend;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.entity.UserBlacklist;
import com.mivator.service.model.entity.UserComplaint;
import com.mivator.service.model.vo.base.ResultData;
import com.mivator.service.model.vo.dic.DicParam;
import com.mivator.service.model.vo.page.Page;
import com.mivator.service.model.vo.status.DynamicUserBlockStatus;
import com.mivator.service.model.vo.status.HeartBeatData;
import com.mivator.service.model.vo.status.HeartBeatParam;
import com.mivator.service.model.vo.user.UserHome;
import com.mivator.service.util.DirectorHelper;
import com.mivator.service.util.JsonUtil;
import com.mivator.service.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户: 当前用户的缓存与文件, 角标, 用户首页, 黑名单, 应用推荐
 */
public class UserManager extends BaseManager {

	public static final String TAG = UserManager.class.getSimpleName();

	/** 最近一次的角标 */
	private NumberModel mNumber = new NumberModel();

	public UserManager(CoreManager core) {
		super(core);
	}

	/**
	 * Reads the in-memory cache only; getUser(Context) reads the saved file instead.
	 */
	public static User getUser() {
		return UserCache.User;
	}

	/**
	 * 从文件中读取保存的用户
	 */
	public static User getUser(Context context) {
		// The saved user id picks the profile file; with no id saved there is nothing to read, so
		// the result is null.
		String userId = DirectorHelper.getUserID(context);
		if (TextUtils.isEmpty(userId)) {
			return null;
		}
		byte[] bytes = DirectorHelper.loadFile(DirectorHelper.getUserProfile(userId));
		// No file gives null bytes and so a null user; otherwise the bytes are decoded with the
		// platform default charset and parsed as JSON.
		return bytes == null ? null : new Gson().fromJson(new String(bytes), User.class);
	}

	public static UserConfigModel getUserConfig(Context context) {
		String userId = DirectorHelper.getUserID(context);
		byte[] bytes = DirectorHelper.loadFile(DirectorHelper.getUserConfigProfile(userId));
		return bytes == null ? null : new Gson().fromJson(new String(bytes), UserConfigModel.class);
	}

	/**
	 * 保存用户到文件
	 */
	public static void saveUserInfo(User user) {
		// The user must not be null: its id drives both the helper's set-up and the profile path,
		// and set-up runs before the file is written.
		DirectorHelper.init(user.getUserid());
		DirectorHelper.saveFile(JsonUtil.ToJsonString(user), DirectorHelper.getUserProfile(user.getUserid()));
	}

	/**
	 * Writes the file and adds the user to this process's cache only; unlike updateCache, nothing
	 * is sent to the main interface.
	 */
	public static void saveUserInfo(Context context, User user) {
		saveUserInfo(user);
		UserCache.add(user);
	}

	/**
	 * 更新核心与主界面的用户缓存
	 */
	public static void updateCache(User user) {
		UserCache.add(user);
		// The bundle describes a call for the receiver to repeat: the cache class name, the method
		// "add" and its argument array, so the main interface's cache gets the same user.
		Bundle bundle = new Bundle();
		bundle.putString("CLASS", UserCache.Name);
		bundle.putString("METHOD", "add");
		bundle.putSerializable("ARGS", new Object[] { user });
		MivaTorService.sendToMain("NONE_ACTION", 0, bundle);
	}

	public static void resetUser() {
		UserCache.clean();
	}

	/**
	 * 核心启动: 恢复已登录用户
	 */
	public void init() {
		User user = getUser(CoreContext.CoreContext);
		// A saved user without a token is not restored: the database, config and cache are left
		// untouched.
		if (user != null && !TextUtils.isEmpty(getToken())) {
			// The database must be opened before initConfig, because initConfig queries
			// DatabaseHelper.Instance.
			DatabaseHelper.Init(user.getUserid());
			initConfig();
			UserCache.add(user);
		}
	}

	/**
	 * 登录成功
	 */
	public void init(User user) {
		// The id is saved first so that later getUser(Context) and getUserConfig calls read this
		// user's files; the database again opens before initConfig.
		DirectorHelper.saveUserID(CoreContext.CoreContext, user.getUserid());
		DatabaseHelper.Init(user.getUserid());
		initConfig();
		saveUserInfo(user);
		updateCache(user);
	}

	/**
	 * 当前用户的配置行 (私信的最后时间等), 没有时新建; 其计数 (UserCacheUtil.getUserConfig) 放入核心与主界面的缓存
	 */
	private void initConfig() {
		UserConfigTable config = DatabaseHelper.Instance.UserConfigDao.query();
		// When there is no row yet, an empty one is inserted, so mCore.ConfigTable is non-null
		// after this method in either case.
		if (config == null) {
			config = new UserConfigTable();
			DatabaseHelper.Instance.UserConfigDao.insert(config);
		}
		mCore.ConfigTable = config;
		UserConfigModel model = new UserConfigModel(config);
		UserCache.update(model);
		// Same call-description message as updateCache, here asking the main interface's cache to
		// run "update" with the config model.
		Bundle bundle = new Bundle();
		bundle.putString("CLASS", UserCache.Name);
		bundle.putString("METHOD", "update");
		bundle.putSerializable("ARGS", new Object[] { model });
		MivaTorService.sendToMain("NONE_ACTION", 0, bundle);
	}

	public void update(User user) {
		saveUserInfo(user);
		updateCache(user);
	}

	/**
	 * Actions not listed here are ignored; each branch reads its own bundle keys ("ID", "VALUE",
	 * "PAGE" or "appId"), and the action itself must not be null.
	 */
	@Override
	public void execute(String action, Bundle bundle) {
		if (action.equals("USER_HOME_PAGE")) {
			getUserHome(action, bundle.getString("ID"));
		} else if (action.equals("ADD_BLACK_LIST_AND_REPORT")) {
			addBlackList(action, bundle.getString("ID"), bundle.getString("VALUE"));
		} else if (action.equals("CANCEL_BLACK_LIST")) {
			cancelBlackList(action, bundle.getString("ID"));
		} else if (action.equals("NO_SEE_HE_STATUS")) {
			blockStatus(action, bundle.getString("ID"), bundle.getInt("VALUE"));
		} else if (action.equals("APP_RECOMMEND")) {
			getAppList(action, bundle.getInt("PAGE"));
		} else if (action.equals("APP_RECOMMEND_CLICK")) {
			DicParam req = new DicParam();
			req.setId(bundle.getInt("appId"));
			// The reply goes to a plain handler, so the click report sends nothing back to the
			// main interface.
			ApiDefinition.apiAppClick.invoke(req, getToken(), new ApiPostHandler<ResultData<Boolean>>());
		} else if (action.equals("RECOVER_USER_CACHE")) {
			// The in-memory user is preferred and the saved file is the fallback; with neither,
			// nothing is sent.
			User user = UserCache.User != null ? UserCache.User : getUser(CoreContext.CoreContext);
			if (user != null) {
				updateCache(user);
			}
		} else if (action.startsWith("CLEAR_UNREAD_")) {
			// Any action with this prefix goes to cleanNum, so an unknown suffix zeros nothing but
			// still resends the counts.
			cleanNum(action);
		}
	}

	private void getUserHome(final String action, String userId) {
		User req = new User();
		req.setUserid(userId);
		ApiDefinition.apiUserHome.invoke(req, getToken(), new ApiPostHandler<UserHome>() {
			@Override
			public void success(UserHome resp) {
				Bundle b = new Bundle();
				b.putParcelable("VALUE", new UserHomeModel(resp));
				// Success answers under the caller's own action with code 0 and the page in
				// "VALUE"; failures go through sendFailAction with the server's code and text.
				sendToMain(action, 0, b);
			}

			@Override
			public void fail(int code, String desc, UserHome resp) {
				sendFailAction(code, desc, action, 0);
			}
		});
	}

	private void addBlackList(final String action, String userId, String reason) {
		UserComplaint req = new UserComplaint();
		req.setUserid(userId);
		req.setReason(reason);
		ApiDefinition.apiAddBlackList.invoke(req, getToken(), new ApiPostHandler<ResultData<UserBlacklist>>() {
			@Override
			public void success(ResultData<UserBlacklist> resp) {
				// Only the outcome is reported; the blacklist entry the server returns is dropped.
				sendToMain(action, 0);
			}

			@Override
			public void fail(int code, String desc, ResultData<UserBlacklist> resp) {
				sendFailAction(code, desc, action, 0);
			}
		});
	}

	private void cancelBlackList(final String action, String userId) {
		UserBlacklist req = new UserBlacklist();
		req.setUserid(userId);
		ApiDefinition.apiDeleteBlackList.invoke(req, getToken(), new ApiPostHandler<ResultData<Boolean>>() {
			@Override
			public void success(ResultData<Boolean> resp) {
				sendToMain(action, 0);
			}

			@Override
			public void fail(int code, String desc, ResultData<Boolean> resp) {
				sendFailAction(code, desc, action, 0);
			}
		});
	}

	private void blockStatus(final String action, String userId, int status) {
		DynamicUserBlockStatus req = new DynamicUserBlockStatus();
		req.setUserid(userId);
		req.setBlockStatus(status);
		ApiDefinition.apiStatusBlockUpdate.invoke(req, getToken(), new ApiPostHandler<User>() {
			@Override
			public void success(User user) {
				Bundle b = new Bundle();
				// The server answers with the updated user, which goes back wrapped as a
				// UserModel.
				b.putParcelable("VALUE", new UserModel(user));
				sendToMain(action, 0, b);
			}

			@Override
			public void fail(int code, String desc, User resp) {
				sendFailAction(code, desc, action, 0);
			}
		});
	}

	private void getAppList(final String action, int page) {
		Page req = new Page();
		req.setPage(page);
		ApiDefinition.apiAppList.invoke(req, getToken(), new ApiPostHandler<List<AppRecommend>>() {
			@Override
			public void success(List<AppRecommend> list) {
				ArrayList<AppRecommendModel> models = new ArrayList<AppRecommendModel>();
				for (AppRecommend app : list) {
					models.add(new AppRecommendModel(app));
				}
				Bundle b = new Bundle();
				b.putParcelableArrayList("VALUE", models);
				sendToMain(action, 0, b);
			}

			@Override
			public void fail(int code, String desc, List<AppRecommend> resp) {
				Bundle b = new Bundle();
				b.putString("VALUE", desc);
				// Unlike the other calls, failure is reported as code -1 with the server's
				// description in "VALUE", not through sendFailAction.
				sendToMain(action, -1, b);
			}
		});
	}

	/**
	 * 强制拉取角标
	 */
	public void readCounter() {
		// Without a token no request is made and the last counts stay as they are.
		if (TextUtils.isEmpty(getToken())) {
			return;
		}
		// Only success is handled, so a failed request leaves mNumber unchanged and sends nothing.
		ApiDefinition.apiNum.invoke(new HeartBeatParam(), getToken(), new ApiPostHandler<HeartBeatData>() {
			@Override
			public void success(HeartBeatData resp) {
				procesCounter(resp);
			}
		});
	}

	public void procesCounter(HeartBeatData data) {
		// A null heartbeat is ignored and nothing is sent.
		if (data != null) {
			procesCounter(new NumberModel(data));
		}
	}

	/**
	 * 角标发送到主界面
	 */
	public void procesCounter(NumberModel model) {
		// The received model becomes the shared state itself, not a copy, so later clearing
		// actions mutate the object last received.
		mNumber = model;
		Bundle b = new Bundle();
		b.putParcelable("VALUE", model);
		sendToMain("NUMBER", 0, b, ParcelClassLoader.NUMBER);
	}

	public void cleanNum(int t) {
		// The argument is only logged; the current counts are sent again unchanged.
		Logger.d(TAG, "cleanNum " + t);
		procesCounter(mNumber);
	}

	/**
	 * 清除某一类角标: CLEAR_UNREAD_XXX_NUMBER
	 */
	private void cleanNum(String action) {
		// For example, "CLEAR_UNREAD_HOT_NUMBER" sets hot to 0, keeps every other count and
		// resends the whole model.
		if (action.equals("CLEAR_UNREAD_COMMENT_NUMBER")) {
			mNumber.commentcount = 0;
		} else if (action.equals("CLEAR_UNREAD_FANS_NUMBER")) {
			mNumber.fanscount = 0;
		} else if (action.equals("CLEAR_UNREAD_MAY_KNOW_NUMBER")) {
			mNumber.mayknown = 0;
		} else if (action.equals("CLEAR_UNREAD_NEW_JOIN_NUMBER")) {
			mNumber.newjoin = 0;
		} else if (action.equals("CLEAR_UNREAD_WEMEET_NUMBER")) {
			mNumber.wemeet = 0;
		} else if (action.equals("CLEAR_UNREAD_HOT_NUMBER")) {
			mNumber.hot = 0;
		} else if (action.equals("CLEAR_UNREAD_CITY_USER_NUMBER")) {
			mNumber.cityUser = 0;
		} else if (action.equals("CLEAR_UNREAD_CITY_STATUS_NUMBER")) {
			mNumber.cityStatus = 0;
		} else if (action.equals("CLEAR_UNREAD_MAIN_RECOMMEND_NUMBER")) {
			mNumber.mainRecommend = 0;
		} else if (action.equals("CLEAR_UNREAD_RECOMMEND_NUMBER")) {
			mNumber.recommendcount = 0;
		}
		procesCounter(mNumber);
	}
}
