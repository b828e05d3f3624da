/*
 * Handles settings and profile actions for the service side: execute maps an action string and its
 * Bundle to one private handler, which builds a request object and calls an ApiDefinition endpoint
 * or a local DAO. Results go back through sendToMain under the same action name, with 0 for
 * success and -1 for failure, usually with the error text in VALUE and the code in VALUE_1. Calls
 * that change the profile store the User the server returns through UserManager.saveUserInfo and
 * updateCache, so cached state changes only after a successful response. System messages,
 * recommendations and collections choose between a local table and the server, and refresh the
 * table from first-page responses. Local key-value settings are tagged SettingTag in the database
 * and mirrored to a per-user JSON file that the static getKeyValueInfo reads back.
 */
package com.mivator.service.manager;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.mivator.service.MivaTorService;
import com.mivator.service.cache.UserCache;
import com.mivator.service.cache.model.DicAreaModel;
import com.mivator.service.cache.model.MobileNumberModel;
import com.mivator.service.cache.model.MyCommentModel;
import com.mivator.service.cache.model.PostModel;
import com.mivator.service.cache.model.PostRecommendModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.cache.model.SystemMessageModel;
import com.mivator.service.cache.model.TradeModel;
import com.mivator.service.cache.model.XyKeyValueModel;
import com.mivator.service.common.XYConfig;
import com.mivator.service.database.dao.DatabaseHelper;
import com.mivator.service.database.dao.StarContactTableDao;
import com.mivator.service.database.table.MyCommentTable;
import com.mivator.service.database.table.PostRecommendTable;
import com.mivator.service.database.table.PostTable;
import com.mivator.service.database.table.StarContactTable;
import com.mivator.service.database.table.SystemMessageTable;
import com.mivator.service.database.table.XyKeyValueTable;
import com.mivator.service.http.HttpPostFileCommon;
import com.mivator.service.listener.ApiPostHandler;
import com.mivator.service.listener.HttpCompleteListener;
import com.mivator.service.model.entity.DicArea;
import com.mivator.service.model.entity.DicTrade;
import com.mivator.service.model.entity.IosUserMobileAddressbook;
import com.mivator.service.model.entity.Post;
import com.mivator.service.model.entity.PostRecommendType;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.entity.UserBlacklist;
import com.mivator.service.model.entity.UserControl;
import com.mivator.service.model.entity.UserLogo;
import com.mivator.service.model.entity.UserMobile;
import com.mivator.service.model.entity.UserMobileVc;
import com.mivator.service.model.vo.base.IdsData;
import com.mivator.service.model.vo.base.ListAndCount;
import com.mivator.service.model.vo.base.ResultData;
import com.mivator.service.model.vo.comment.CommentQueryParam;
import com.mivator.service.model.vo.dic.DicParam;
import com.mivator.service.model.vo.dynamic.DynamicUserCloseParam;
import com.mivator.service.model.vo.favor.FavorQueryParam;
import com.mivator.service.model.vo.favor.FavorType;
import com.mivator.service.model.vo.login.ChangePasswordParam;
import com.mivator.service.model.vo.mobile.MobileNumber;
import com.mivator.service.model.vo.mobile.UploadMobile;
import com.mivator.service.model.vo.msg.SysMsgQueryParam;
import com.mivator.service.model.vo.msg.SysMsgs;
import com.mivator.service.model.vo.share.CmsShareConfig;
import com.mivator.service.model.vo.status.DynamicUserBlockStatus;
import com.mivator.service.model.vo.status.HeartBeatParam;
import com.mivator.service.model.vo.upload.UploadPicture;
import com.mivator.service.model.vo.user.BlacklistParam;
import com.mivator.service.model.vo.user.MyCommentData;
import com.mivator.service.model.vo.user.UpdateUserProfile;
import com.mivator.service.model.vo.user.UserQueryParam;
import com.mivator.service.model.vo.user.UserQueryType;
import com.mivator.service.model.vo.welcome.WelcomeData;
import com.mivator.service.util.DirectorHelper;
import com.mivator.service.util.JsonUtil;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 系统设置管理类
 */
public class SettingManager extends BaseManager {

	/**
	 * Log tag for the Logger calls; shareTo declares a local TAG from its bundle that hides this
	 * one inside that method.
	 */
	public static final String TAG = SettingManager.class.getSimpleName();
	/**
	 * Logo id shared by updateLogo and deleteLogo and read again inside their callbacks, so a
	 * callback sees whatever value the latest call stored, not the value from the moment its own
	 * request was sent. In updateLogo, 0 means the upload adds a new logo and any other value
	 * replaces the logo with that id.
	 */
	private int mImgId;

	/**
	 * The core is handed to BaseManager; the readCounter calls below go through the inherited
	 * mCore field.
	 */
	public SettingManager(CoreManager mCore) {
		super(mCore);
	}

	/**
	 * Routes each action string to one handler; an action that matches no branch does nothing.
	 * Most handlers return at once and report later through sendToMain under the same action name.
	 * The first checks compare constant-first, but from KEY_VALUE_ACTION on the code calls
	 * action.equals, so action must be non-null to get past them. Keys such as VALUE, VALUE_1 and
	 * PAGE carry different data for each action.
	 */
	@Override
	public void execute(String action, Bundle arg) {
		// 消息推送设置
		if ("MSG_PUSH_SETUP".equals(action)) {
			getMsgPushInfo();
		} else if ("BLACK_LIST".equals(action)) {
			getBlackList(arg);
		} else if ("BLACK_RELIEVE".equals(action)) {
			// VALUE holds the blacklisted user's id; relieveBlackList echoes it back as ID on
			// success.
			String id = arg.getString("VALUE");
			relieveBlackList(id);
		} else if ("TIMELINE_BLACK_LIST".equals(action)) {
			getTimelineBlackList(arg);
		} else if ("TIMELINE_BLACK_RELIEVE".equals(action)) {
			// Only the dynamic block status is cleared for this user; the friend flags are not
			// sent.
			String userId = arg.getString("VALUE");
			relieveTimelineRelieve(userId);
		} else if ("FRIENDS_BLACK_LIST".equals(action)) {
			getFriendsBlackList();
		} else if ("FRIENDS_BLACK_RELIEVE".equals(action)) {
			String userId = arg.getString("VALUE");
			// Only blockFriend is cleared; blockStatus and hideFriend are left out of the request.
			relieveFriendsRelieve(userId);
		} else if ("PUSH_MSG_SETUP".equals(action)) {
			updateSetting(arg);
		} else if ("USER_BASIC_INFO_MODIFY".equals(action)) {
			updateBasicUserInfo(arg);
		} else if ("TRADE_LIST".equals(action)) {
			getTradeList();
		} else if ("BIND_PASSWORD".equals(action)) {
			bindPassword(arg);
		} else if ("CHANGE_BOUND_MOBILE".equals(action)) {
			changeBoundMobile(arg);
		} else if ("CHANGE_MOBILE_CONFIRM".equals(action)) {
			changeBoundMobileConfirm(arg);
		} else if ("BIND_PHONE_VERIFY".equals(action)) {
			checkBindMobileVerification(arg);
		} else if ("BIND_PHONE_PASSWORD".equals(action)) {
			changeBindMobilePassword(arg);
		} else if ("SYS_MSG_LIST".equals(action)) {
			getSysMsgList(arg);
		} else if ("RECOMMEND_LIST".equals(action)) {
			getRecommendList(arg);
		} else if ("COMMENT_LIST".equals(action)) {
			getCommentList(arg);
		} else if (action.equals("KEY_VALUE_ACTION")) {
			setUserSetting(arg);
		} else if (action.equals("BLOCK_UPDATE_ACTION")) {
			setBlockUpdate(arg);
		} else if (action.equals("BIND_RESET_PASSWORD")) {
			resetPassword(arg);
		} else if (action.equals("COLLECTION_LIST")) {
			getCollectionList(arg);
		} else if (action.equals("CONTACT_SETUP")) {
			setContactInfo(arg);
		} else if (action.equals("CONTACT_SETUP_DETAIL")) {
			setContactDetailInfo(arg);
		} else if (action.equals("UNBIND_MOBILE")) {
			unbindMobile(arg);
		} else if (action.equals("UPLOAD_ADDRESS")) {
			uploadAddress(arg);
		} else if (action.equals("AREA_LIST")) {
			getAreaList(arg);
		} else if (action.equals("PROFILE_LOGO_UPDATE")) {
			updateLogo(arg);
		} else if (action.equals("PROFILE_LOGO_DELETE")) {
			// getInt returns 0 when VALUE is absent, so a missing id turns into a delete request
			// for id 0.
			deleteLogo(arg.getInt("VALUE"));
		} else if (action.equals("PROFILE_LOGO_SORT")) {
			sortLogo(arg);
		} else if (action.equals("SEARCH_FILTER")) {
			getSearchFilter();
		} else if (action.equals("SHARE_APP")) {
			shareAppInfo();
		} else if (action.equals("SHARE_REGISTER_WEIBO")) {
			processShareRegister();
		} else if (action.equals("SET_HIDE_MY_LOCATION")) {
			setHideMyLocation(arg);
		} else if (action.equals("UNBIND_WEIXIN")) {
			unbindWeixin(arg);
		} else if (action.equals("UNBIND_WEIBO")) {
			unbindWeibo(arg);
		} else if (action.equals("SHARE_TO")) {
			shareTo(arg);
		}

	}

	/**
	 * Loads every SettingTag row from the key-value table, or seeds three defaults when there are
	 * none. Either list is then sent to the main side and written to the per-user file, so the
	 * file mirrors what the database held at startup. When DatabaseHelper.Instance is null nothing
	 * is loaded, sent or written.
	 */
	@Override
	public void initCache() {
		if (DatabaseHelper.Instance != null) {
			List<XyKeyValueTable> tables = DatabaseHelper.Instance.KeyValueDao.queryAllTag("SettingTag");
			ArrayList<XyKeyValueModel> values = new ArrayList<XyKeyValueModel>();
			if (tables != null && tables.size() > 0) {
				for (XyKeyValueTable tb : tables) {
					XyKeyValueModel model = new XyKeyValueModel(tb);
					values.add(model);
				}
			} else {
				// A null or empty query result is treated as a first run: each default is both
				// added to the list and inserted, so the next start takes the first branch.
				// NewMsgVoice starts on, HeadePhoneModel and UploadAddressState start off.
				XyKeyValueModel msgVoice = new XyKeyValueModel();
				msgVoice.key = "NewMsgVoice";
				msgVoice.boolValue = true;
				msgVoice.tag = "SettingTag";
				values.add(msgVoice);
				DatabaseHelper.Instance.KeyValueDao.insert(msgVoice);

				XyKeyValueModel headPhone = new XyKeyValueModel();
				headPhone.key = "HeadePhoneModel";
				headPhone.boolValue = false;
				headPhone.tag = "SettingTag";
				values.add(headPhone);
				DatabaseHelper.Instance.KeyValueDao.insert(headPhone);

				XyKeyValueModel uploadAddress = new XyKeyValueModel();
				uploadAddress.key = "UploadAddressState";
				uploadAddress.boolValue = false;
				uploadAddress.tag = "SettingTag";
				values.add(uploadAddress);
				DatabaseHelper.Instance.KeyValueDao.insert(uploadAddress);
			}
			// The list is wrapped in a one-element Object array under ARGS, so it travels as a
			// single argument together with UserCache's class name and the method name update.
			Bundle bundle = new Bundle();
			bundle.putString("CLASS", UserCache.Name);
			bundle.putString("METHOD", "update");
			bundle.putSerializable("ARGS", new Object[] { values });
			MivaTorService.sendToMain("NONE_ACTION", 0, bundle, 10);

			// Written after the send, so the file holds the same list the main side received.
			saveKeyValueInfo(values);
		}
	}

	/**
	 * Serialises the given list to JSON with JsonUtil and hands it to DirectorHelper.saveFile
	 * under the file name derived from CoreManager's current user id. Static, so callers outside a
	 * manager instance can use it.
	 */
	public static void saveKeyValueInfo(ArrayList<XyKeyValueModel> values) {
		Logger.w(TAG, "保存XyKeyValueModel到文件");
		String content = JsonUtil.ToJsonString(values);
		String userId = CoreManager.getUserId();
		String filename = DirectorHelper.getKeyValueProfile(userId);
		DirectorHelper.saveFile(content, filename);
	}

	/**
	 * Reverse of saveKeyValueInfo: takes the user id from DirectorHelper and the context,
	 * initialises DirectorHelper for that user, loads the file, parses it back into a list and
	 * indexes it by key. With no stored user id the returned map is empty. If two entries share a
	 * key, the later one in the list wins because put replaces. Example: entries NewMsgVoice and
	 * HeadePhoneModel give a two-entry map keyed by those names.
	 */
	public static HashMap<String, XyKeyValueModel> getKeyValueInfo(Context context) {
		ArrayList<XyKeyValueModel> values = new ArrayList<XyKeyValueModel>();
		HashMap<String, XyKeyValueModel> userSetting = new HashMap<String, XyKeyValueModel>();

		String userId = DirectorHelper.getUserID(context);
		if (!LocalStringUtils.isEmpty(userId)) {
			DirectorHelper.init(userId);
			String filename = DirectorHelper.getKeyValueProfile(userId);
			byte[] loadBytes = DirectorHelper.loadFile(filename);
			// The anonymous TypeToken subclass captures the generic ArrayList<XyKeyValueModel>
			// type, which a plain class literal cannot express, so Gson builds elements of the
			// right class.
			Type type = new TypeToken<ArrayList<XyKeyValueModel>>() {
			}.getType();
			values = (ArrayList<XyKeyValueModel>) JsonUtil.fromJson(loadBytes, type);
		}
		// Both paths return the same map; the loop only fills it when the file yielded entries.
		if (values.size() > 0) {
			for (XyKeyValueModel model : values) {
				userSetting.put(model.key, model);
			}
			return userSetting;
		}
		return userSetting;
	}

	/**
	 * Shared by the blacklist and recommendation callbacks: each User becomes a StarContactModel
	 * so the list can go into the Bundle as parcelables under VALUE, reported with result 0 under
	 * the given action. The list must be non-null; an empty list still sends an empty result.
	 */
	private void sendToList(List<User> lst, String action) {
		ArrayList<StarContactModel> modList = new ArrayList<StarContactModel>();
		for (User user : lst) {
			StarContactModel model = new StarContactModel(user);
			modList.add(model);
		}
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("VALUE", modList);
		sendToMain(action, 0, bundle, 1);
	}

	/**
	 * 分享功能
	 * 
	 * @param bundle
	 */
	private void shareTo(final Bundle bundle) {
		// Builds the share request from TOPIC_ID, SHARE_TYPE and TYPE; shareType, shareTo and the
		// caller's tag are final so the callbacks can capture them and echo them back.
		CmsShareConfig req = new CmsShareConfig();
		String topicid = bundle.getString("TOPIC_ID");
		final int shareType = bundle.getInt("SHARE_TYPE");
		final int shareTo = bundle.getInt("TYPE");// 分享到
		req.setTopicid(topicid);
		req.setShareType(shareType);
		req.setShareTo(shareTo);
		// This local TAG hides the class log tag for the whole method; it is the caller's own tag,
		// returned unchanged in both outcomes.
		final String TAG = bundle.getString("TAG");

		ApiDefinition.apiShareTo.invoke(req, getToken(), new ApiPostHandler<CmsShareConfig>() {
			@Override
			public void success(CmsShareConfig resp) {
				Bundle bundle = new Bundle();
				bundle.putString("SHARE_CONTENT", resp.getContent());
				bundle.putString("SHARE_TITLE", resp.getTitle());
				bundle.putString("SHARE_PIC", resp.getPic());
				bundle.putString("SHARE_URL", resp.getUrl());
				bundle.putInt("SHARE_TYPE", shareType);
				bundle.putInt("SHARE_TO", shareTo);
				bundle.putString("TAG", TAG);

				// Success reports the content, title, picture and URL from the server together
				// with both share ints.
				sendToMain("SHARE_TO", 0, bundle, 1);
			}

			@Override
			public void fail(int code, String desc, CmsShareConfig resp) {
				// The failure bundle carries SHARE_TYPE and TAG but not SHARE_TO.
				Bundle bundle = new Bundle();
				bundle.putString("VALUE", desc);
				bundle.putInt("VALUE_1", code);
				bundle.putInt("SHARE_TYPE", shareType);
				bundle.putString("TAG", TAG);
				sendToMain("SHARE_TO", -1, bundle);

			}

		});

	}

	/**
	 * 切换消息推送详情设置
	 */
	private void getMsgPushInfo() {
		// Toggles pushDetail: the new value comes from the cached user, so 1 becomes 0 and any
		// other value becomes 1. The request User carries only a control block with that one field
		// set.
		User req = new User();
		UserControl control = new UserControl();
		req.setControl(control);
		req.getControl().setPushDetail(
				UserManager.getUser().getControl().getPushDetail() == 1 ? 0 : 1);
		ApiDefinition.apiUserUpdate.invoke(req, getToken(), new ApiPostHandler<User>() {

			@Override
			public void success(User user) {
				// The User returned by the server is saved and cached, so the cached flag flips
				// only after the server confirms; the failure path leaves the cache as it was.
				UserManager.saveUserInfo(user);
				UserManager.updateCache(user);
				sendToMain("MSG_PUSH_SETUP", 0, new Bundle(),
						1);

			}

			@Override
			public void fail(int code, String desc, User resp) {
				Bundle bundle = new Bundle();
				bundle.putString("VALUE", desc);
				bundle.putInt("VALUE_1", code);
				sendToMain("MSG_PUSH_SETUP", -1, bundle);
			}
		});

	}

	/**
	 * 切换是否允许匿名搜索
	 */
	private void getSearchFilter() {
		// Same toggle as getMsgPushInfo, applied to allowAnonymousSearch; repeated calls alternate
		// because each reads the value the previous success cached.
		User req = new User();
		UserControl control = new UserControl();
		control.setAllowAnonymousSearch((UserManager.getUser().getControl().getAllowAnonymousSearch() == 1 ? 0
				: 1));
		req.setControl(control);
		ApiDefinition.apiUserUpdate.invoke(req, getToken(), new ApiPostHandler<User>() {

			@Override
			public void success(User user) {
				UserManager.saveUserInfo(user);
				UserManager.updateCache(user);
				sendToMain("SEARCH_FILTER", 0, new Bundle(),
						1);

			}

			@Override
			public void fail(int code, String desc, User resp) {
				Bundle bundle = new Bundle();
				bundle.putString("VALUE", desc);
				bundle.putInt("VALUE_1", code);
				sendToMain("SEARCH_FILTER", -1, bundle);
			}
		});
	}

	/**
	 * 获取黑名单列表
	 */
	private void getBlackList(Bundle arg) {
		// Pages by the PAGE int, which is 0 when absent; the list is always for the current user,
		// not an id from the bundle. Only success is overridden, so a failure runs
		// ApiPostHandler's own fail and nothing is sent from here.
		BlacklistParam req = new BlacklistParam();
		req.setUserid(CoreManager.getUserId());
		req.setPage(arg.getInt("PAGE"));
		ApiDefinition.apiBlackList.invoke(req, getToken(), new ApiPostHandler<List<User>>() {

			@Override
			public void success(List<User> list) {
				sendToList(list, "BLACK_LIST");
			}

		});
	}

	/**
	 * 解除黑名单
	 * 
	 * @param user
	 */
	private void relieveBlackList(final String user) {
		// user is final so the success callback can return it as ID; the Boolean inside the
		// response is not inspected, any success counts as removed.
		UserBlacklist req = new UserBlacklist();
		req.setUserid(user);
		ApiDefinition.apiDeleteBlackList.invoke(req, getToken(),
				new ApiPostHandler<ResultData<Boolean>>() {

					@Override
					public void success(ResultData<Boolean> result) {
						Bundle bundle = new Bundle();
						bundle.putString("ID", user);
						sendToMain("BLACK_RELIEVE", 0, bundle,
								1);
					}

				});
	}

	/**
	 * 获取动态黑名单列表
	 */
	private void getTimelineBlackList(Bundle arg) {
		// Same shape as getBlackList but against the dynamic block list endpoint, again paged by
		// PAGE and reported through sendToList.
		DynamicUserCloseParam req = new DynamicUserCloseParam();
		req.setUserid(CoreManager.getUserId());
		req.setPage(arg.getInt("PAGE"));
		ApiDefinition.apiStatusBlockList.invoke(req, getToken(), new ApiPostHandler<List<User>>() {

			@Override
			public void success(List<User> list) {
				sendToList(list, "TIMELINE_BLACK_LIST");

			}

		});
	}

	/**
	 * VALUE, VALUE_1 and VALUE_2 each default to -1 when absent, and -1 means the field is left
	 * out of the request, so one call can change any subset of block status, hide-friend and
	 * block-friend. Example: a bundle holding only VALUE_1 = 1 sets hideFriend alone.
	 */
	private void setBlockUpdate(Bundle bundle) {
		String userId = bundle.getString("ID");
		int blockStatus = bundle.getInt("VALUE", -1);
		int hideFriend = bundle.getInt("VALUE_1", -1);
		int blockFriend = bundle.getInt("VALUE_2", -1);

		DynamicUserBlockStatus req = new DynamicUserBlockStatus();
		req.setUserid(userId);

		if (blockStatus != -1) {
			req.setBlockStatus(blockStatus);
		}
		if (hideFriend != -1) {
			req.setHideFriend(hideFriend);
		}
		if (blockFriend != -1) {
			req.setBlockFriend(blockFriend);
		}

		ApiDefinition.apiStatusBlockUpdate.invoke(req, getToken(), new ApiPostHandler<User>() {

			@Override
			public void success(User result) {
				// The reported ID comes from the server's returned user, not from the bundle.
				Bundle bundle = new Bundle();
				bundle.putString("ID", result.getUserid());
				sendToMain("BLOCK_UPDATE_ACTION", 0, bundle);
			}

			@Override
			public void fail(int code, String desc, User resp) {
				// Failure sends -1 with no bundle, so the receiver gets neither the error text nor
				// the code.
				sendToMain("BLOCK_UPDATE_ACTION", -1);
			}
		});

	}

	/**
	 * 解除动态黑名单
	 * 
	 * @param userId
	 */
	private void relieveTimelineRelieve(String userId) {
		// Uses the same block-update endpoint as setBlockUpdate, with only blockStatus set to 0.
		DynamicUserBlockStatus req = new DynamicUserBlockStatus();
		req.setBlockStatus(0);
		req.setUserid(userId);
		ApiDefinition.apiStatusBlockUpdate.invoke(req, getToken(), new ApiPostHandler<User>() {

			@Override
			public void success(User result) {
				Bundle bundle = new Bundle();
				bundle.putString("ID", result.getUserid());
				sendToMain("TIMELINE_BLACK_RELIEVE", 0, bundle);
			}

		});
	}

	/**
	 * 获取好友黑名单列表
	 */
	private void getFriendsBlackList() {
		// Unlike the other two block lists this one has no paging; the query carries only the
		// current user id.
		UserQueryParam req = new UserQueryParam();
		req.setUserid(CoreManager.getUserId());
		String token = getToken();
		ApiDefinition.apiBlockFriends.invoke(req, token, new ApiPostHandler<List<User>>() {

			@Override
			public void success(List<User> list) {
				sendToList(list, "FRIENDS_BLACK_LIST");
			}
		});
	}

	/**
	 * 解除好友黑名单
	 * 
	 * @param userId
	 */
	private void relieveFriendsRelieve(String userId) {
		// Clears blockFriend through the same endpoint and reports the server's user id as ID.
		DynamicUserBlockStatus req = new DynamicUserBlockStatus();
		req.setBlockFriend(0);
		req.setUserid(userId);
		ApiDefinition.apiStatusBlockUpdate.invoke(req, getToken(), new ApiPostHandler<User>() {

			@Override
			public void success(User result) {
				Bundle bundle = new Bundle();
				bundle.putString("ID", result.getUserid());
				sendToMain("FRIENDS_BLACK_RELIEVE", 0, bundle);
			}

		});
	}

	/**
	 * 设置/取消隐藏用户位置
	 * 
	 * @param bundle
	 */

	private void setHideMyLocation(Bundle bundle) {
		String type = bundle.getString("TYPE");
		User req = new User();
		UserControl control = new UserControl();
		if ("set_hide_my_location".equals(type)) {
			short status = (short) (UserCache.User.getControl().getHidePositionFlag() == 1 ? 0
					: 1);
			control.setHidePositionFlag(status);
		}
	}

	/**
	 * 更新用户的设置
	 * 
	 * @param bundle
	 */
	private void updateSetting(Bundle bundle) {
		// TYPE selects exactly one control field. The push flags are toggles read from
		// UserManager's cached user (1 becomes 0, anything else 1), while the two hide flags take
		// an explicit VALUE cast to short. An unrecognised or null TYPE still sends a request with
		// an empty control block.
		String type = bundle.getString("TYPE");
		User req = new User();
		UserControl control = new UserControl();
		if ("rpush".equals(type)) {
			control.setRpush(UserManager.getUser().getControl().getRpush() == 1 ? 0 : 1);
		} else if ("pushFans".equals(type)) {
			control.setPushFans(UserManager.getUser().getControl().getPushFans() == 1 ? 0 : 1);
		} else if ("pushComment".equals(type)) {
			control.setPushComment(UserManager.getUser().getControl().getPushComment() == 1 ? 0 : 1);
		} else if ("pushMayknown".equals(type)) {
			control.setPushMayknown(UserManager.getUser().getControl().getPushMayknown() == 1 ? 0
					: 1);
		} else if ("pushDynamic".equals(type)) {
			control.setPushDynamic(UserManager.getUser().getControl().getPushDynamic() == 1 ? 0 : 1);
		} else if ("pushNotify".equals(type)) {
			control.setPushNotify(UserManager.getUser().getControl().getPushNotify() == 1 ? 0 : 1);
		} else if ("pushDetail".equals(type)) {
			control.setPushDetail(UserManager.getUser().getControl().getPushDetail() == 1 ? 0 : 1);
		} else if ("pushSound".equals(type)) {
			control.setPushSound(UserManager.getUser().getControl().getPushSound() == 1 ? 0 : 1);
		} else if ("set_hide_my_location".equals(type)) {
			// VALUE defaults to 0 when absent, which sends an explicit 0 rather than leaving the
			// flag out.
			int isHide = bundle.getInt("VALUE");
			control.setHidePositionFlag((short) isHide);
		} else if ("set_hide_my_follow".equals(type)) {
			int isHide = bundle.getInt("VALUE");
			control.setHideFollowers((short) isHide);
		}
		req.setControl(control);
		ApiDefinition.apiUserUpdate.invoke(req, getToken(), new ApiPostHandler<User>() {
			@Override
			public void success(User user) {
				Logger.d(TAG, "当前是否隐藏用户位置：111");
				// Saved and cached before the result is sent, so a receiver reading UserCache
				// after PUSH_MSG_SETUP sees the new flags; the log line after it reads that
				// updated cache.
				UserManager.saveUserInfo(user);
				UserManager.updateCache(user);
				sendToMain("PUSH_MSG_SETUP", 0, new Bundle(),
						1);
				Logger.d(TAG, "当前是否隐藏用户位置：" + UserCache.User.getControl().getHidePositionFlag());
			}

			@Override
			public void fail(int code, String desc, User user) {
				Bundle bundle = new Bundle();
				bundle.putString("VALUE", desc);
				bundle.putInt("VALUE_1", code);
				sendToMain("PUSH_MSG_SETUP", -1, bundle);
				Logger.d(TAG, "当前是否隐藏用户位置：" + UserCache.User.getControl().getHidePositionFlag());
			}
		});
	}

	/**
	 * 更新基本信息
	 * 
	 * @param bundle
	 */
	private void updateBasicUserInfo(Bundle bundle) {
		// TYPE picks which field is filled, either directly on the User (nickname, verified
		// reason, introduction, skills, trades, email, personal info) or on the UpdateUserProfile;
		// VALUE holds the new value and ID holds area ids for the two city types. TYPE and PAGE
		// are final so both callbacks can echo them.
		final String type = bundle.getString("TYPE");
		final String page = bundle.getString("PAGE");
		String value = bundle.getString("VALUE");
		String mAreaIds = bundle.getString("ID");
		User req = new User();
		UpdateUserProfile profile = new UpdateUserProfile();
		if ("nickname".equals(type)) {
			// 更新用户昵称
			req.setNickname(value);
		} else if ("verified".equals(type)) {
			// 更新用户认证
			req.setVerifiedReason(value);
		} else if ("realname".equals(type)) {
			// 更新用户真实姓名
			profile.setRealname(value);
		} else if ("english".equals(type)) {
			// 更新用户英文名
			profile.setEnglishname(value);
		} else if ("title".equals(type)) {
			// 更新用户身份
			profile.setTitle(value);
		} else if ("intro".equals(type)) {
			// 更新用户说明
			req.setIntroduction(value);
		} else if ("skills".equals(type)) {
			// 更新用户擅长话题,首先将字符串分隔成单独的字符串，并将它们添加到一个列表中
			String[] skills = value.split(" ");
			// Splits on a single space: "a b" gives [a, b], while two spaces in a row leave an
			// empty string between them, which is kept in the list.
			List<String> skillList = new ArrayList<String>();
			for (int i = 0; i < skills.length; i++) {
				skillList.add(skills[i]);
			}
			req.setGoodAt(skillList);

		} else if ("interests".equals(type)) {
			// 更新用户兴趣
			profile.setInterest(value);
		} else if ("trades".equals(type)) {
			// 更新用户领域
			List<Integer> ids = new ArrayList<Integer>();
			// Every token must be an integer: "3 7" gives ids 3 and 7, while a non-numeric or
			// empty token makes Integer.valueOf throw NumberFormatException before any request is
			// sent.
			String[] tradeStrs = value.split(" ");
			for (String s : tradeStrs) {
				ids.add(Integer.valueOf(s));
			}
			req.setTradeIds(ids);
		} else if ("gender".equals(type)) {
			// 更新用户性别
			profile.setGender("女".equals(value) ? "0" : "1");
		} else if ("blood".equals(type)) {
			// 更新用户血型
			profile.setBlood(value);
		} else if ("school".equals(type)) {
			// 更新用户毕业院校
			profile.setSchool(value);
			// School status comes from VALUE_2, alongside the school name in VALUE.
			profile.setSchoolStatus(bundle.getString("VALUE_2"));
		} else if ("language".equals(type)) {
			// 更新用户语言
			profile.setLanguage(value);
		} else if ("delegate".equals(type)) {
			// 委托方
			profile.setDelegate(value);
		} else if ("company".equals(type)) {
			// 更新用户公司
			profile.setCompany(value);
		} else if ("broker_company".equals(type)) {
			// 更新经纪公司
			profile.setBrokerCompany(value);
		} else if ("broker".equals(type)) {
			// 更新用户经济人
			profile.setBroker(value);
		} else if ("nation".equals(type)) {
			// 更新用户民族
			profile.setNation(value);
		} else if ("birthday".equals(type)) {
			// 更新用户生日
			profile.setBirthday(value);
			// A birthday update sets three profile fields at once: the date from VALUE,
			// constellation from VALUE_2 and birthday status from VALUE_1.
			profile.setConstellation(bundle.getString("VALUE_2"));
			profile.setBirthdayStatus(bundle.getString("VALUE_1"));
		} else if ("constellation_up".equals(type)) {
			// 更新用户上升星座
			profile.setConstellationUp(value);
		} else if ("height".equals(type)) {
			// 更新用户身高
			profile.setHeight(value);
		} else if ("shape".equals(type)) {
			// 更新用户三围：胸部,腰部,臀部
			String[] shapes = value.split(" ");
			// VALUE needs at least three space-separated parts: "86 60 88" sets shape1 86, shape2
			// 60 and shape3 88, while fewer parts throw ArrayIndexOutOfBoundsException.
			profile.setShape1(shapes[0]);
			profile.setShape2(shapes[1]);
			profile.setShape3(shapes[2]);
		} else if ("weight".equals(type)) {
			// 更新用户体重
			profile.setWeight(value);
		} else if ("city_born".equals(type)) {
			// 更新用户出生地
			String[] id = mAreaIds.trim().split(" ");
			// Area ids come from ID, trimmed and split on spaces: "11 1101" gives province 11 and
			// city 1101, and a lone "11" gives province 11 with city "0". ID must be non-null.
			profile.setProvinceidBorn(id[0]);
			if (id.length > 1) {
				profile.setCityidBorn(id[1]);
			} else {
				profile.setCityidBorn("0");
			}
		} else if ("city_live".equals(type)) {
			// 更新用户居住地
			String[] id = mAreaIds.trim().split(" ");
			// Same parsing as city_born, written to the living-place fields.
			profile.setProvinceid(id[0]);
			if (id.length > 1) {
				profile.setCityid(id[1]);
			} else {
				profile.setCityid("0");
			}
		} else if ("EMAIL".equals(type)) {
			// This type reads the address from the EMAIL key, not from VALUE.
			String email = bundle.getString("EMAIL");
			req.setEmail(email);
		} else if ("PERSONAL_INFO".equals(type)) {
			String nikeName = bundle.getString("NIKE_NAME");
			String email = bundle.getString("EMAIL");
			// GENDER defaults to 0 when absent; PERSONAL_INFO sets nickname, email and gender in
			// one request.
			int gender = bundle.getInt("GENDER");
			req.setNickname(nikeName);
			req.setEmail(email);
			req.setGender(gender);
		}

		// The profile is attached on every path, even when the chosen type only set a field on the
		// User itself.
		req.setUpdateProfile(profile);
		ApiDefinition.apiUserUpdate.invoke(req, getToken(), new ApiPostHandler<User>() {
			@Override
			public void success(User user) {
				// 用户更新成功，保存并缓存用户信息
				UserManager.saveUserInfo(user);
				UserManager.updateCache(user);
				// Assigned after updateCache as well, so UserCache.User ends up as this exact
				// returned object.
				UserCache.User = user;
				String s1 = UserCache.User.getNickname();
				String logo = UserCache.User.getLogourl();
				Bundle bundle = new Bundle();
				// TYPE and PAGE are echoed, letting the receiver match the result to the field and
				// screen that asked for it.
				bundle.putString("TYPE", type);
				bundle.putString("PAGE", page);
				sendToMain("USER_BASIC_INFO_MODIFY", 0, bundle,
						1);
			}

			@Override
			public void fail(int code, String desc, User user) {
				Bundle bundle = new Bundle();
				bundle.putString("VALUE", desc);
				bundle.putInt("VALUE_1", code);
				// Failure echoes PAGE but not TYPE.
				bundle.putString("PAGE", page);
				sendToMain("USER_BASIC_INFO_MODIFY", -1, bundle);
			}
		});

	}

	/**
	 * 获取行业列表
	 */
	private void getTradeList() {
		// Fetches the trade dictionary with an empty DicParam and turns each DicTrade into a
		// parcelable TradeModel; nothing is cached locally, so each call goes to the server.
		DicParam req = new DicParam();
		ApiDefinition.apiTrade.invoke(req, getToken(), new ApiPostHandler<List<DicTrade>>() {

			@Override
			public void success(List<DicTrade> list) {
				ArrayList<TradeModel> modList = new ArrayList<TradeModel>();
				for (DicTrade dicTrade : list) {
					TradeModel model = new TradeModel(dicTrade);
					modList.add(model);
				}
				Bundle bundle = new Bundle();
				bundle.putParcelableArrayList("VALUE", modList);
				sendToMain("TRADE_LIST", 0, bundle, 1);
			}
		});
	}

	/**
	 * 发送绑定手机
	 * 
	 * @param arg
	 */
	private void bindPassword(Bundle arg) {
		// VALUE is a mobile number sent to the binding-mobile endpoint. Success carries no data,
		// and failure returns only the error text, without the code.
		String mobile = arg.getString("VALUE");
		UserMobileVc req = new UserMobileVc();
		req.setMobile(mobile);
		ApiDefinition.apiBindingMobile.invoke(req, getToken(),
				new ApiPostHandler<ResultData<Boolean>>() {
					@Override
					public void success(ResultData<Boolean> resp) {
						sendToMain("BIND_PASSWORD", 0);
					}

					@Override
					public void fail(int code, String desc, ResultData<Boolean> resp) {
						Bundle bundle = new Bundle();
						bundle.putString("VALUE", desc);
						sendToMain("BIND_PASSWORD", -1, bundle,
								1);
					}
				});

	}

	/**
	 * 变更已绑定手机
	 * 
	 * @param arg
	 */
	private void changeBoundMobile(Bundle arg) {
		// Sends the new mobile number; CHANGE_MOBILE_CONFIRM later sends a verification code
		// through a separate request.
		String mobile = arg.getString("VALUE");
		UserMobileVc req = new UserMobileVc();
		req.setMobile(mobile);
		ApiDefinition.apiChangeMobile.invoke(req, getToken(), new ApiPostHandler<Object>() {
			@Override
			public void success(Object resp) {
				sendToMain("CHANGE_BOUND_MOBILE", 0);
			}

			@Override
			public void fail(int code, String desc, Object resp) {
				Bundle bundle = new Bundle();
				bundle.putString("VALUE", desc);
				sendToMain("CHANGE_BOUND_MOBILE", -1, bundle);
			}
		});
	}

	/**
	 * 确认变更绑定手机
	 * 
	 * @param arg
	 */
	private void changeBoundMobileConfirm(Bundle arg) {
		// The request holds only the code from VALUE; no mobile number is included.
		String verifycode = arg.getString("VALUE");
		UserMobileVc req = new UserMobileVc();
		req.setCode(verifycode);
		ApiDefinition.apiChangeMobileConfirm.invoke(req, getToken(), new ApiPostHandler<Object>() {
			@Override
			public void success(Object resp) {
				sendToMain("CHANGE_MOBILE_CONFIRM", 0);
			}

			@Override
			public void fail(int code, String desc, Object resp) {
				Bundle bundle = new Bundle();
				bundle.putString("VALUE", desc);
				sendToMain("CHANGE_MOBILE_CONFIRM", -1, bundle);
			}
		});
	}

	/**
	 * 获取系统消息列表
	 * 
	 * @param arg
	 */
	private void getSysMsgList(Bundle arg) {
		// VALUE is the user id, VALUE_1 the new-message count and PAGE the page, each null or 0
		// when absent. The local table is queried before deciding, even when the server branch
		// follows. Example: count 0, page 1 and three stored rows return those three rows; count 2
		// with the same state goes to the server.
		String userId = arg.getString("VALUE");
		int newSysCount = arg.getInt("VALUE_1");
		int page = arg.getInt("PAGE");
		List<SystemMessageTable> sysMsgList = DatabaseHelper.Instance.SysMessageDao.queryAll(userId);

		// A positive new-message count or a later page always goes to the server; otherwise the
		// local table is used unless it is empty.
		if (newSysCount > 0 || page > 1) {
			getSysListFromService(userId, page);
		} else {
			if (sysMsgList == null || sysMsgList.size() == 0) {
				getSysListFromService(userId, page);
			} else {
				getSysListFromLocal(userId, sysMsgList);
			}
		}
	}

	/**
	 * 从本地获取系统消息列表
	 * 
	 * @param userId
	 * @param sysMsgList
	 */
	private void getSysListFromLocal(String userId, List<SystemMessageTable> sysMsgList) {
		// Converts stored rows to models in query order and reports them with the same VALUE,
		// result and last argument that the server path uses.
		Logger.e(TAG, "get from local");
		ArrayList<SystemMessageModel> modList = new ArrayList<SystemMessageModel>();
		for (int i = 0; i < sysMsgList.size(); i++) {
			SystemMessageTable table = sysMsgList.get(i);
			SystemMessageModel model = new SystemMessageModel(table);
			modList.add(model);
		}
		Bundle reBundle = new Bundle();
		reBundle.putParcelableArrayList("VALUE", modList);
		sendToMain("SYS_MSG_LIST", 0, reBundle, 1);
		Logger.e(TAG, "send to main complete, local msg number is " + modList.size());
	}

	/**
	 * 从服务器获取系统消息列表
	 * 
	 * @param userId
	 * @param page
	 */
	private void getSysListFromService(String userId, final int page) {
		// page is final so the callback can use it to decide on caching and on the counter reset.
		Logger.e(TAG, "get from server");
		SysMsgQueryParam req = new SysMsgQueryParam();
		req.setUserid(userId);
		req.setPage(page);
		ApiDefinition.apiSysNotice.invoke(req, getToken(),
				new ApiPostHandler<ListAndCount<SysMsgs>>() {
					@Override
					public void success(ListAndCount<SysMsgs> lst) {
						ArrayList<SystemMessageModel> modList = new ArrayList<SystemMessageModel>();
						for (SysMsgs msgSys : lst.getList()) {
							SystemMessageModel sysMsgModel = new SystemMessageModel(msgSys);
							modList.add(sysMsgModel);
						}

						// The first page fully replaces the local copy, so the table always
						// holds only the first page.
						if (page == 1) {
							// deleteAll runs whenever page is 1, so an empty first page from the
							// server leaves the table empty.
							DatabaseHelper.Instance.SysMessageDao.deleteAll();

							for (int i = 0; i < modList.size(); i++) {
								SystemMessageTable table = new SystemMessageTable(modList.get(i));
								DatabaseHelper.Instance.SysMessageDao.insert(table);
							}
						}

						Bundle bundle = new Bundle();
						bundle.putParcelableArrayList("VALUE", modList);
						sendToMain("SYS_MSG_LIST", 0, bundle, 1);

						// readCounter is called only for a non-empty first page, after the list
						// has been sent.
						if (page == 1 && modList.size() > 0) {
							mCore.readCounter();
						}
					}

					@Override
					public void fail(int code, String desc, ListAndCount<SysMsgs> resp) {
						Bundle bundle = new Bundle();
						bundle.putString("VALUE", desc);
						sendToMain("SYS_MSG_LIST", -1, bundle);
					}
				});
	}

	/**
	 * 获取推荐给我的用户列表
	 * 
	 * @param arg
	 */
	private void getRecommendList(Bundle arg) {
		// There is no paging here: a positive VALUE_1 count or an empty local table goes to the
		// server, otherwise stored rows are served. The DAO is bound to the RecommendMineTable
		// name and passed on, so the server path writes to the same table it was read from.
		String userId = arg.getString("VALUE");
		int newRecommendCount = arg.getInt("VALUE_1");
		final StarContactTableDao starConDao = new StarContactTableDao(
				"RecommendMineTable");
		List<StarContactTable> recommendList = starConDao.query();

		if (newRecommendCount > 0) {
			getRecommendFromService(userId, starConDao);
		} else {
			if (recommendList == null || recommendList.size() == 0) {
				getRecommendFromService(userId, starConDao);
			} else {
				getRecommendFromLocal(userId, recommendList);
			}
		}
	}

	/**
	 * 从本地获取推荐给我的用户列表
	 * 
	 * @param userId
	 * @param recommendList
	 */
	private void getRecommendFromLocal(String userId, List<StarContactTable> recommendList) {
		// Null rows are skipped, so the reported list can be shorter than the query result.
		ArrayList<StarContactModel> modList = new ArrayList<StarContactModel>();
		for (StarContactTable table : recommendList) {
			if (table != null) {
				StarContactModel model = new StarContactModel(table);
				modList.add(model);
			}
		}
		Bundle reBundle = new Bundle();
		reBundle.putParcelableArrayList("VALUE", modList);
		sendToMain("RECOMMEND_LIST", 0, reBundle, 1);

	}

	/**
	 * 从服务器获取推荐给我的用户列表
	 * 
	 * @param userId
	 * @param starConDao
	 */
	private void getRecommendFromService(String userId, final StarContactTableDao starConDao) {
		// Queries users of the recommender type for the given user id.
		UserQueryParam req = new UserQueryParam();
		req.setType(UserQueryType.recommender);
		req.setUserid(userId);

		ApiDefinition.apiUserList.invoke(req, getToken(), new ApiPostHandler<List<User>>() {
			@Override
			public void success(List<User> lst) {
				// Clears, then inserts the whole response, so the table mirrors the last
				// successful fetch; the failure path leaves it untouched.
				starConDao.deleteAll();
				starConDao.insert(lst, "RecommendMineTable");
				sendToList(lst, "RECOMMEND_LIST");
			}

			@Override
			public void fail(int code, String desc, List<User> resp) {
				Bundle bundle = new Bundle();
				bundle.putString("VALUE", desc);

				sendToMain("RECOMMEND_LIST", -1, bundle);
			}
		});

	}

	/**
	 * 获取我的评论列表
	 * 
	 * @param arg
	 */
	private void getCommentList(Bundle arg) {
		// VALUE_1 is a new-comment count, PAGE the page, QTYPE the query kind and TAG a caller tag
		// returned with every result.
		int newCommentCount = arg.getInt("VALUE_1");
		// TYPE is read with get and unboxed, so it must be present as an Integer; a missing TYPE
		// makes the unboxing throw NullPointerException.
		int type = (Integer) arg.get("TYPE");
		int pageIndex = arg.getInt("PAGE");
		int qType = arg.getInt("QTYPE");
		final String tag = arg.getString("TAG");

		// Every branch below ends in getCommentListFromService; the branches differ only in the
		// filter and page they pass.
		List<MyCommentTable> myCommentList = DatabaseHelper.Instance.MyCommentDao.queryAll();
		List<PostRecommendTable> myPostComList = DatabaseHelper.Instance.PostRecommendDao.queryAll();
		if (newCommentCount > 0) {
			getCommentListFromService(type, pageIndex, qType, tag);
		} else {
			if (myCommentList == null || myCommentList.size() == 0 || pageIndex > 1) {
				getCommentListFromService(type, pageIndex, qType, tag);
			} else {
				if (type > 0) {
					getCommentListFromService(type, pageIndex, qType, tag);
				} else {
					// With no positive count, a page of 0 or 1, a non-empty comment table and no
					// positive filter, the request is forced to filter 0 and page 1. Example: TYPE
					// 0 with PAGE 0 becomes a page-1 request.
					getCommentListFromService(0, 1, qType, tag);
				}
			}
		}
	}

	/**
	 * 从本地获取禁用本地缓存
	 * 
	 * @param myCommentList
	 * @param myPostComList
	 */
	private void getCommentListFromLocal(List<MyCommentTable> myCommentList,
			List<PostRecommendTable> myPostComList) {
		ArrayList<MyCommentModel> modList = new ArrayList<MyCommentModel>();
		for (int i = 0; i < myCommentList.size(); i++) {
			MyCommentTable table = myCommentList.get(i);
			MyCommentModel model = new MyCommentModel(table);
			modList.add(model);
		}

		ArrayList<PostRecommendModel> postComList = new ArrayList<PostRecommendModel>();
		for (int i = 0; i < myPostComList.size(); i++) {
			PostRecommendTable table = myPostComList.get(i);
			PostRecommendModel model = new PostRecommendModel(table);
			model.id = model.id - 1;
			postComList.add(model);
		}

		Bundle reBundle = new Bundle();
		reBundle.putParcelableArrayList("VALUE", modList);
		reBundle.putParcelableArrayList("VALUE_1", postComList);
		sendToMain("COMMENT_LIST", 0, reBundle, 1);
	}

	/**
	 * 从服务器获取我的评论列表
	 * 
	 * @param type
	 * @param pageIndex
	 * @param qType
	 * @param tag
	 */
	private void getCommentListFromService(int type, final int pageIndex, final int qType,
			final String tag) {
		// filterType keeps the original type for the callback; the filter is only sent when type
		// is positive, so 0 or a negative value requests the unfiltered list.
		final int filterType = type;
		CommentQueryParam req = new CommentQueryParam();
		if (type > 0) {
			req.setFilter(type);
		}
		req.setPage(pageIndex);
		req.setQtype(qType);

		Logger.e(TAG, req.toString());
		ApiDefinition.apiMyComments.invoke(req, getToken(),
				new ApiPostHandler<ListAndCount<MyCommentData>>() {
					@Override
					public void success(final ListAndCount<MyCommentData> list) {
						ArrayList<MyCommentModel> modList = new ArrayList<MyCommentModel>();
						for (MyCommentData data : list.getList()) {
							modList.add(new MyCommentModel(data));
						}
						// qType 0 is the only case where the response's filter list is converted,
						// cached and returned under VALUE_1; any other qType returns comments only
						// and touches no table.
						if (qType == 0) {
							ArrayList<PostRecommendModel> postComList = new ArrayList<PostRecommendModel>();
							for (PostRecommendType data : list.getFilters()) {
								postComList.add(new PostRecommendModel(data));
							}
							// The comment table is replaced only for unfiltered results, so a
							// filtered page never overwrites it; an unfiltered result replaces it
							// on any page.
							if (filterType == 0) {
								DatabaseHelper.Instance.MyCommentDao.deleteAll();
								for (int i = 0; i < modList.size(); i++) {
									MyCommentTable table = new MyCommentTable(modList.get(i));
									DatabaseHelper.Instance.MyCommentDao.insert(table);
								}
							}

							// The filter table is cleared and then read back; it is refilled with
							// this response's filters only when that read finds it empty.
							DatabaseHelper.Instance.PostRecommendDao.deleteAll();
							List<PostRecommendTable> pList = DatabaseHelper.Instance.PostRecommendDao
									.queryAll();
							if (pList.size() == 0) {
								for (int i = 0; i < postComList.size(); i++) {
									PostRecommendTable table = new PostRecommendTable(
											postComList.get(i));
									DatabaseHelper.Instance.PostRecommendDao.insert(table);
								}
							}
							Bundle bundle = new Bundle();
							bundle.putParcelableArrayList("VALUE", modList);
							bundle.putParcelableArrayList("VALUE_1", postComList);
							bundle.putString("TAG", tag);
							bundle.putInt("QTYPE", qType);
							sendToMain("COMMENT_LIST", 0, bundle,
									1);
						} else {
							Bundle bundle = new Bundle();
							bundle.putString("TAG", tag);
							bundle.putInt("QTYPE", qType);
							bundle.putParcelableArrayList("VALUE", modList);
							sendToMain("COMMENT_LIST", 0, bundle,
									1);
						}

						// The counter reset happens only for a non-empty first page fetched with
						// filter 1.
						if (pageIndex == 1 && filterType == 1 && modList.size() > 0) {
							mCore.readCounter();
						}
						Logger.e(TAG, "成功了。。。。。。");
					}

					@Override
					public void fail(int code, String desc, ListAndCount<MyCommentData> list) {
						// Failure returns the message and TAG but neither QTYPE nor the code.
						Bundle bundle = new Bundle();
						bundle.putString("VALUE", desc);
						bundle.putString("TAG", tag);
						sendToMain("COMMENT_LIST", -1, bundle,
								1);

						Logger.e(TAG, "失败了。。。。。");
					}

				});
	}

	/**
	 * 校验绑定手机验证码
	 * 
	 * @param arg
	 */
	private void checkBindMobileVerification(Bundle arg) {
		// On success the server returns the bound mobile number, wrapped in a parcelable
		// MobileNumberModel under VALUE.
		String code = arg.getString("VALUE");
		UserMobileVc req = new UserMobileVc();
		req.setCode(code);
		ApiDefinition.apiBindingConfirm.invoke(req, getToken(), new ApiPostHandler<MobileNumber>() {
			@Override
			public void success(MobileNumber resp) {
				// 返回手机号
				MobileNumberModel model = new MobileNumberModel(resp);
				Bundle bundle = new Bundle();
				bundle.putParcelable("VALUE", model);
				sendToMain("BIND_PHONE_VERIFY", 0, bundle, 1);
			}

			@Override
			public void fail(int code, String desc, MobileNumber resp) {
				Bundle bundle = new Bundle();
				bundle.putString("VALUE", desc);
				sendToMain("BIND_PHONE_VERIFY", -1, bundle);
			}
		});
	}

	/**
	 * 设置绑定手机密码
	 * 
	 * @param arg
	 */
	private void changeBindMobilePassword(Bundle arg) {
		// Sends the new password from VALUE. Failure ignores the server's code and description and
		// always reports the same fixed message under VALUE.
		UserMobile req = new UserMobile();
		req.setPassword(arg.getString("VALUE"));
		ApiDefinition.apiBindingPwd.invoke(req, getToken(), new ApiPostHandler<Object>() {
			@Override
			public void success(Object resp) {
				sendToMain("BIND_PHONE_PASSWORD", 0);
			}

			@Override
			public void fail(int code, String desc, Object resp) {
				Bundle bundle = new Bundle();
				bundle.putString("VALUE", "未绑定手机，不能设定密码");
				sendToMain("BIND_PHONE_PASSWORD", -1, bundle);
			}
		});
	}

	/**
	 * 修改账户密码
	 * 
	 * @param arg
	 */
	private void resetPassword(Bundle arg) {
		// VALUE is the old password and VALUE_1 the new one; the Integer in the success response
		// is not passed on, only result 0.
		String oldPw = arg.getString("VALUE");
		String newPw = arg.getString("VALUE_1");
		ChangePasswordParam req = new ChangePasswordParam();
		req.setOldPassword(oldPw);
		req.setPassword(newPw);
		ApiDefinition.apiChangePwd.invoke(req, getToken(),
				new ApiPostHandler<ResultData<Integer>>() {
					@Override
					public void success(ResultData<Integer> resp) {
						sendToMain("BIND_RESET_PASSWORD", 0);
					}

					@Override
					public void fail(int code, String desc, ResultData<Integer> resp) {
						Bundle bundle = new Bundle();
						bundle.putString("VALUE", desc);
						bundle.putInt("VALUE_1", code);
						sendToMain("BIND_RESET_PASSWORD", -1, bundle);
					}
				});
	}

	/**
	 * 设置私信语音，耳机听筒，上传通讯录
	 * 
	 * @param arg
	 */
	public void setUserSetting(Bundle arg) {
		// Public and synchronous: the caller's model goes straight into the key-value table with
		// no network call and no message back. It updates neither the JSON file written by
		// saveKeyValueInfo nor the UserCache copy.
		XyKeyValueModel model = arg.getParcelable("VALUE");
		DatabaseHelper.Instance.KeyValueDao.insert(model);

	}

	/**
	 * 获取本地/服务器的收藏列表
	 * 
	 * @param arg
	 */
	private void getCollectionList(Bundle arg) {
		// PAGE is a page number starting at 0. PAGE above 0, or an empty table, fetches from the
		// server; PAGE 0 with stored rows is served locally. Example: PAGE 0 with five cached
		// posts returns those five without a request.
		int perPageCount = arg.getInt("PAGE");
		String userId = arg.getString("VALUE");
		List<PostTable> myPostList = DatabaseHelper.Instance.PostDao.queryAll();
		if (myPostList == null || myPostList.size() == 0 || perPageCount > 0) {
			getCollectionListFromService(perPageCount, userId);
		} else {
			getCollectionListFromLocal(myPostList);
		}
	}

	/**
	 * 从本地获取收藏列表
	 * 
	 * @param myPostList
	 */
	private void getCollectionListFromLocal(List<PostTable> myPostList) {
		ArrayList<PostModel> modList = new ArrayList<PostModel>();
		for (int i = 0; i < myPostList.size(); i++) {
			PostTable table = myPostList.get(i);
			PostModel model = new PostModel(table);
			modList.add(model);
		}

		Bundle reBundle = new Bundle();
		reBundle.putParcelableArrayList("VALUE", modList);
		sendToMain("COLLECTION_LIST", 0, reBundle, 1);
	}

	/**
	 * 从服务器获取收藏列表
	 * 
	 * @param perPageCount
	 * @param userId
	 */

	private void getCollectionListFromService(final int perPageCount, String userId) {
		// Only works favorites are requested. The page field gets PAGE times 21 and the size is
		// 21, so PAGE 2 sends page 42 with size 21.
		FavorQueryParam req = new FavorQueryParam();
		req.setType(FavorType.works);
		req.setUserid(userId);
		req.setPage(perPageCount * 21);
		req.setSize(21);
		ApiDefinition.apiFavors.invoke(req, getToken(), new ApiPostHandler<ListAndCount<Post>>() {
			@Override
			public void success(ListAndCount<Post> list) {
				ArrayList<PostModel> modList = new ArrayList<PostModel>();
				for (Post data : list.getList()) {
					modList.add(new PostModel(data));
				}
				// Only the first page replaces the cache, since only page 0 is served locally.
				if (perPageCount == 0) {
					DatabaseHelper.Instance.PostDao.deleteAll();

					for (int i = 0; i < modList.size(); i++) {
						PostTable table = new PostTable(modList.get(i));
						DatabaseHelper.Instance.PostDao.insert(table);
					}
				}

				Bundle bundle = new Bundle();
				bundle.putParcelableArrayList("VALUE", modList);
				sendToMain("COLLECTION_LIST", 0, bundle, 1);
			}

			@Override
			public void fail(int code, String desc, ListAndCount<Post> list) {
				Bundle bundle = new Bundle();
				bundle.putString("VALUE", desc);

				sendToMain("COLLECTION_LIST", -1, bundle);
			}

		});
	}

	/**
	 * 设置显示的联系方式
	 * 
	 * @param arg
	 */
	private void setContactInfo(Bundle arg) {
		// VALUE is the whole list of contact kinds to show, sent as the user's contactShows; a
		// missing VALUE passes null to setContactShows.
		User req = new User();
		ArrayList<String> lst = arg.getStringArrayList("VALUE");

		req.setContactShows(lst);
		ApiDefinition.apiUserUpdate.invoke(req, getToken(), new ApiPostHandler<User>() {
			@Override
			public void success(User user) {
				// 用户更新成功，保存并缓存用户信息
				UserManager.saveUserInfo(user);
				UserManager.updateCache(user);
				sendToMain("CONTACT_SETUP", 0, new Bundle(), 1);
			}

			@Override
			public void fail(int code, String desc, User user) {
				Bundle bundle = new Bundle();
				bundle.putString("VALUE", desc);
				bundle.putInt("VALUE_1", code);

				sendToMain("CONTACT_SETUP", -1, bundle);
			}
		});
	}

	/**
	 * 设置联系方式
	 * 
	 * @param arg
	 */
	private void setContactDetailInfo(Bundle arg) {
		// TYPE picks one contact field: mail goes on the User itself, the rest on the profile,
		// with address stored through setExpress. An unknown TYPE sends the profile with nothing
		// set.
		User req = new User();
		UpdateUserProfile profile = new UpdateUserProfile();
		final String value = arg.getString("VALUE");
		final String type = arg.getString("TYPE");

		if ("mobile".equals(type)) {
			profile.setMobile(value);
		} else if ("mail".equals(type)) {
			req.setEmail(value);
		} else if ("qq".equals(type)) {
			profile.setQq(value);
		} else if ("weixin".equals(type)) {
			profile.setWeixin(value);
		} else if ("jingjiren".equals(type)) {
			profile.setBrokertel(value);
		} else if ("zhuli".equals(type)) {
			profile.setAssistanttel(value);
		} else if ("address".equals(type)) {
			profile.setExpress(value);
		}

		req.setUpdateProfile(profile);
		ApiDefinition.apiUserUpdate.invoke(req, getToken(), new ApiPostHandler<User>() {
			@Override
			public void success(User user) {
				// 用户更新成功，保存并缓存用户信息
				UserManager.saveUserInfo(user);
				UserManager.updateCache(user);
				sendToMain("CONTACT_SETUP_DETAIL", 0, new Bundle(),
						1);
			}

			@Override
			public void fail(int code, String desc, User user) {
				Bundle bundle = new Bundle();
				bundle.putString("VALUE", desc);
				bundle.putInt("VALUE_1", code);
				sendToMain("CONTACT_SETUP_DETAIL", -1, bundle);
			}
		});
	}

	/**
	 * 解绑手机
	 * 
	 * @param arg
	 */
	private void unbindMobile(final Bundle arg) {
		// The request body is a bare Object with no fields. Only on success is the caller-supplied
		// setting in VALUE_1 written to the key-value table, so local state changes after the
		// server agrees.
		Object req = new Object();
		ApiDefinition.apiUnboundMobile.invoke(req, getToken(), new ApiPostHandler<Object>() {
			@Override
			public void success(Object resp) {
				XyKeyValueModel model = arg.getParcelable("VALUE_1");
				DatabaseHelper.Instance.KeyValueDao.insert(model);
				sendToMain("UNBIND_MOBILE", 0);
			}

			@Override
			public void fail(int code, String desc, Object resp) {
				Bundle bundle = new Bundle();
				bundle.putString("VALUE", desc);
				sendToMain("UNBIND_MOBILE", -1, bundle);
			}
		});
	}

	/**
	 * 解绑微信
	 * 
	 * @param arg
	 */
	private void unbindWeixin(final Bundle arg) {
		// Same flow as unbindMobile against the unbind-Weixin endpoint; VALUE_1 is stored only on
		// success.
		Object req = new Object();
		ApiDefinition.apiUnboundWeixin.invoke(req, getToken(), new ApiPostHandler<Object>() {
			@Override
			public void success(Object resp) {
				XyKeyValueModel model = arg.getParcelable("VALUE_1");
				DatabaseHelper.Instance.KeyValueDao.insert(model);
				sendToMain("UNBIND_WEIXIN", 0);
			}

			@Override
			public void fail(int code, String desc, Object resp) {
				Bundle bundle = new Bundle();
				bundle.putString("VALUE", desc);
				sendToMain("UNBIND_WEIXIN", -1, bundle);
			}
		});
	}

	/**
	 * 解绑微博
	 * 
	 * @param arg
	 */
	private void unbindWeibo(final Bundle arg) {
		// Same flow as unbindMobile against the unbind-Weibo endpoint; VALUE_1 is stored only on
		// success.
		Object req = new Object();
		ApiDefinition.apiUnboundWeibo.invoke(req, getToken(), new ApiPostHandler<Object>() {
			@Override
			public void success(Object resp) {
				XyKeyValueModel model = arg.getParcelable("VALUE_1");
				DatabaseHelper.Instance.KeyValueDao.insert(model);
				sendToMain("UNBIND_WEIBO", 0);
			}

			@Override
			public void fail(int code, String desc, Object resp) {
				Bundle bundle = new Bundle();
				bundle.putString("VALUE", desc);
				sendToMain("UNBIND_WEIBO", -1, bundle);
			}
		});
	}

	/**
	 * 上传通讯录
	 * 
	 * @param arg
	 */
	private void uploadAddress(final Bundle arg) {
		// VALUE must be a serialised ArrayList of address-book entries; any other serialisable
		// type fails the cast with ClassCastException. As with the unbind calls, VALUE_1 is stored
		// only on success, and failure sends -1 with no details.
		ArrayList<IosUserMobileAddressbook> data = (ArrayList<IosUserMobileAddressbook>) arg
				.getSerializable("VALUE");
		UploadMobile req = new UploadMobile();
		req.setMobiles(data);
		ApiDefinition.apiAddress.invoke(req, getToken(),
				new ApiPostHandler<ResultData<Boolean>>() {
					@Override
					public void success(ResultData<Boolean> resp) {
						XyKeyValueModel model = arg.getParcelable("VALUE_1");
						DatabaseHelper.Instance.KeyValueDao.insert(model);
						sendToMain("UPLOAD_ADDRESS", 0);
					}

					@Override
					public void fail(int code, String desc, ResultData<Boolean> resp) {
						sendToMain("UPLOAD_ADDRESS", -1);
					}
				});
	}

	/**
	 * 获取地方城市列表
	 * 
	 * @param arg
	 */
	private void getAreaList(Bundle arg) {
		// Fetches the whole area dictionary and returns it as parcelable DicAreaModel items;
		// failure carries both text and code.
		DicParam req = new DicParam();
		ApiDefinition.apiArea.invoke(req, getToken(), new ApiPostHandler<List<DicArea>>() {
			@Override
			public void success(List<DicArea> resp) {
				ArrayList<DicAreaModel> list = new ArrayList<DicAreaModel>();
				for (DicArea data : resp) {
					DicAreaModel model = new DicAreaModel(data);
					list.add(model);
				}

				Bundle bundle = new Bundle();
				bundle.putParcelableArrayList("VALUE", list);
				sendToMain("AREA_LIST", 0, bundle, 1);
			}

			@Override
			public void fail(int code, String desc, List<DicArea> resp) {
				Bundle bundle = new Bundle();
				bundle.putString("VALUE", desc);
				bundle.putInt("VALUE_1", code);
				sendToMain("AREA_LIST", -1, bundle);
			}
		});
	}

	/**
	 * 更新用户的形象
	 * 
	 * @param arg
	 */
	private void updateLogo(Bundle arg) {
		// Runs in two steps: HttpPostFileCommon uploads the file named by VALUE to the photo
		// endpoint with the token, VALUE_1 as id and the user id, then the returned path is
		// registered with apiUserAddLogo. mImgId is set from VALUE_2 before the upload starts and
		// decides inside the callback whether a logo is replaced or added.
		final String filePath = arg.getString("VALUE");
		String fileName = arg.getString("VALUE_1");
		final String page = arg.getString("PAGE");
		mImgId = arg.getInt("VALUE_2");

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", getToken()));
		params.add(new BasicNameValuePair("FILE_FLAG", filePath));
		params.add(new BasicNameValuePair("id", fileName));
		params.add(new BasicNameValuePair("uid", CoreManager.getUserId()));
		// start() at the end launches the upload; its outcome arrives through HttpComplete with a
		// code and the raw response text.
		new HttpPostFileCommon(XYConfig.PHOTO_API, params, null, new HttpCompleteListener() {

			@Override
			public void HttpComplete(int code, String dataStr) {
				// 如果code正确
				if (code == 0) {
					// The substring below cuts the path from the raw text instead of parsing JSON:
					// it begins 7 characters after where path": starts and ends before "}]. For
					// [{"path":"abc"}] that is index 3 plus 7 = 10 up to 13, giving abc. The
					// response must contain both markers in that order.
					Logger.e(TAG, "code is " + code + ", desc is " + dataStr);
					// 将path从返回的信息里取出来
					String path = dataStr.substring(dataStr.indexOf("path\":") + 7,
							dataStr.indexOf("\"}]"));
					UploadPicture req = new UploadPicture();
					req.setId(path);
					// A non-zero mImgId is sent as logoId and the cached logo with that id is
					// swapped for the result; zero leaves logoId unset and the result is appended.
					if (mImgId != 0) {
						req.setLogoId(mImgId);
						ApiDefinition.apiUserAddLogo.invoke(req, getToken(),
								new ApiPostHandler<UserLogo>() {

									@Override
									public void success(UserLogo logo) {
										Bundle bundle = new Bundle();
										bundle.putString("VALUE", logo.getLogourl());
										bundle.putInt("VALUE_1", logo.getId());
										bundle.putString("PAGE", page);
										sendToMain("PROFILE_LOGO_UPDATE", 0, bundle,
												1);

										// Rebuilds the cached logo list, putting the returned logo
										// in place of any entry whose id string matches and
										// keeping the rest in order; the cached logourl then takes
										// the new logo's url. The result is sent to main before
										// this cache update runs.
										User user = UserCache.User;
										List<UserLogo> tmpUserLogos = user.getLogos();
										List<UserLogo> userLogos = new ArrayList<UserLogo>();
										for (UserLogo logos : tmpUserLogos) {
											if (logo.getId().toString()
													.equals(logos.getId().toString())) {
												userLogos.add(logo);
											} else {
												userLogos.add(logos);
											}
										}
										user.setLogos(userLogos);
										UserManager.saveUserInfo(user);
										UserManager.updateCache(user);
										UserCache.User = user;
										UserCache.User.setLogourl(logo.getLogourl());
									}

									@Override
									public void fail(int code, String desc, UserLogo resp) {
										Bundle bundle = new Bundle();
										bundle.putString("VALUE", desc);
										bundle.putInt("VALUE_1", code);
										bundle.putString("PAGE", page);
										sendToMain("PROFILE_LOGO_UPDATE", -1, bundle);
									}
								});
					} else {
						ApiDefinition.apiUserAddLogo.invoke(req, getToken(),
								new ApiPostHandler<UserLogo>() {
									@Override
									public void success(UserLogo logo) {
										Bundle bundle = new Bundle();
										bundle.putString("VALUE", logo.getLogourl());
										bundle.putInt("VALUE_1", logo.getId());
										bundle.putString("PAGE", page);
										sendToMain("PROFILE_LOGO_UPDATE", 0, bundle,
												1);

										User user = UserCache.User;
										// The new logo is appended to the cached user's list in
										// place; the user's logourl is not changed on this path.
										user.getLogos().add(logo);
										UserManager.saveUserInfo(user);
										UserManager.updateCache(user);

									}

									@Override
									public void fail(int code, String desc, UserLogo resp) {
										Bundle bundle = new Bundle();
										bundle.putString("VALUE", desc);
										bundle.putInt("VALUE_1", code);
										bundle.putString("PAGE", page);
										sendToMain("PROFILE_LOGO_UPDATE", -1, bundle);
									}
								});
					}
				} else {
					// A non-zero code from the upload skips registration and returns the raw
					// response text as the error.
					Bundle bundle = new Bundle();
					bundle.putString("VALUE", dataStr);
					bundle.putInt("VALUE_1", code);
					bundle.putString("PAGE", page);
					sendToMain("PROFILE_LOGO_UPDATE", -1, bundle);
				}
			}
		}).start();
	}

	/**
	 * 删除用户的形象
	 * 
	 * @param delImgId
	 */
	private void deleteLogo(int delImgId) {
		// Stores the id in mImgId, which the success callback uses to drop every cached logo with
		// that id; the other logos keep their order.
		UserLogo req = new UserLogo();
		req.setId(delImgId);
		mImgId = delImgId;
		ApiDefinition.apiUserDeleteLogo.invoke(req, getToken(),
				new ApiPostHandler<ResultData<Boolean>>() {
					@Override
					public void success(ResultData<Boolean> logo) {
						User user = UserCache.User;
						List<UserLogo> tmpUserLogos = user.getLogos();
						List<UserLogo> userLogos = new ArrayList<UserLogo>();
						for (UserLogo logos : tmpUserLogos) {
							if (mImgId != logos.getId()) {
								userLogos.add(logos);
							}
						}
						user.setLogos(userLogos);
						UserManager.saveUserInfo(user);
						UserManager.updateCache(user);
						sendToMain("PROFILE_LOGO_DELETE", 0);
					}

					@Override
					public void fail(int code, String desc, ResultData<Boolean> resp) {
						Bundle bundle = new Bundle();
						bundle.putString("VALUE", desc);
						bundle.putInt("VALUE_1", code);
						sendToMain("PROFILE_LOGO_DELETE", -1, bundle);
					}
				});
	}

	/**
	 * 更新用户形象排序
	 * 
	 * @param arg
	 */
	private void sortLogo(Bundle arg) {
		// VALUE is the ordered list of logo ids. The server's returned list replaces the cached
		// logos and its first entry's url becomes the user's logourl, so the response must be
		// non-empty.
		IdsData req = new IdsData();
		req.setIds(arg.getIntegerArrayList("VALUE"));

		ApiDefinition.apiUserSortLogo.invoke(req, getToken(), new ApiPostHandler<List<UserLogo>>() {
			@Override
			public void success(List<UserLogo> list) {
				// 修改用户默认头像
				User user = UserCache.User;
				// Falls back to UserManager's user when UserCache holds none.
				if (user == null)
					user = UserManager.getUser();
				CoreManager coreMgr = CoreManager.getInstance();
				user.setLogos(list);
				user.setLogourl(list.get(0).getLogourl());
				UserManager.saveUserInfo(user);
				UserManager.updateCache(user);
				sendToMain("PROFILE_LOGO_SORT", 0);
			}

			@Override
			public void fail(int code, String desc, List<UserLogo> list) {
				Bundle bundle = new Bundle();
				bundle.putString("VALUE", desc);
				bundle.putInt("VALUE_1", code);
				sendToMain("PROFILE_LOGO_SORT", -1, bundle);
			}
		});
	}

	/**
	 * 上报分享注册
	 */
	private void processShareRegister() {
		// Reports a share registration with an empty body. Neither outcome sends anything to main:
		// success does nothing and failure only writes to the Android log.
		Object req = new Object();
		ApiDefinition.apiShareRegister.invoke(req, getToken(),
				new ApiPostHandler<ResultData<Boolean>>() {
					@Override
					public void success(ResultData<Boolean> result) {
						// 成功
					}

					@Override
					public void fail(int code, String desc, ResultData<Boolean> result) {
						Bundle bundle = new Bundle();
						bundle.putString("VALUE", desc);
						bundle.putInt("VALUE_1", code);
						Log.e("SHARE_REGISTER_WEIBO", "desc:" + desc + "， code:" + code);
					}

				});

	}

	/**
	 * 分享App
	 */
	private void shareAppInfo() {
		// The share data comes from the welcome endpoint, queried with an empty HeartBeatParam;
		// the two share configurations go back as serializables under VALUE and VALUE_1.
		HeartBeatParam req = new HeartBeatParam();

		ApiDefinition.apiWelcome.invoke(req, getToken(), new ApiPostHandler<WelcomeData>() {
			@Override
			public void success(WelcomeData resp) {

				Bundle bundle = new Bundle();
				bundle.putSerializable("VALUE", resp.getShareWeixin());
				bundle.putSerializable("VALUE_1", resp.getShareWeibo());

				sendToMain("SHARE_APP", 0, bundle);
			}

			@Override
			public void fail(int code, String desc, WelcomeData resp) {
				Bundle bundle = new Bundle();
				bundle.putString("VALUE", desc);
				bundle.putInt("VALUE_1", code);
				sendToMain("SHARE_APP", -1, bundle);
			}
		});

	}

}
