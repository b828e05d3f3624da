/*
 * Gathers the app's shared constants: integer codes, string keys and action names, nested classes
 * that group keys by topic, and paths under external storage. Every member except the mutable
 * PERSION_HOME_DATA is static final. The one mutable field is a single process-wide slot for the
 * logged-in user's home data, left null until other code assigns it, with no locking here. String
 * and int members with literal values are compile-time constants, which Java copies into each
 * class that reads them, so a changed value reaches those classes only when they are recompiled.
 * Reading such a constant does not initialize ConstCode, while reading PERSION_HOME_DATA or any
 * DISK_ path does, and that initialization calls Environment to build every DISK_ path.
 */
package com.mivator.service.common;

import android.os.Environment;

import com.mivator.service.cache.model.UserHomeModel;

/**
 * 应用常量
 * 
 */
public class ConstCode {
	/** 保存登录用户的主页的数据 */
	public static UserHomeModel PERSION_HOME_DATA = null;
	/**
	 * A compile-time true, so javac may resolve an if on it in each reading class and drop the
	 * branch not taken; switching it to false only changes behaviour in classes rebuilt
	 * afterwards.
	 */
	public static final boolean LONG_CLICK_ONCE = true;
	/**
	 * For each of these four keys the string value is the key's whole identity: changing the text
	 * makes anything already saved or compared under the old text unreachable through the new one,
	 * even though the field name stays the same.
	 */
	public static final String SP_PERSONAL_IS_SHOW_TIP = "SP_PERSONAL_IS_SHOW_TIP";// 个人主页
	public static final String SP_MEIYAN_IS_SHOW_TIP = "SP_MEIYAN_IS_SHOW_TIP";
	public static final String SP_YANZHI_IS_SHOW_TIP = "SP_YANZHI_IS_SHOW_TIP";// 颜值页
	public static final String SP_WO_IS_SHOW_TIP = "SP_WO_IS_SHOW_TIP";// 我
	/**
	 * The values 21 and 22 reappear later as NET_MOBILE and NET_WIFI, so a handler that switches
	 * on a single int must receive codes from only one of these groups, or 21 and 22 become
	 * ambiguous.
	 */
	public static final int BIND_WEIBO = 21;
	public static final int BIND_WECHAT = 22;
	/**
	 * LOGIN 17, LOGOUT 18 and LOGINFAIL 20 are distinct from each other and from the bind codes 21
	 * and 22, so all five can sit together as cases in one switch.
	 */
	public static final int LOGIN = 17;
	public static final int LOGOUT = 18;
	public static final int LOGINFAIL = 20;
	/**
	 * The same six texts are repeated inside WeiXinPay with identical values, so the two sets are
	 * interchangeable. A key written through ConstCode.id is found when read back through
	 * ConstCode.WeiXinPay.id, because key lookup compares the text and not the field that supplied
	 * it.
	 */
	public static final String type = "type";
	public static final String id = "id";
	public static final String message = "message";
	public static final String payType = "payType";
	public static final String totalFee = "totalFee";
	public static final String userid = "userid";

	public static final String HTTP_PREFIX = "http://";
	public static final String MANAGER_TAG = "manager_tag";
	/** SD缓存文件根目录名 */
	public static final String CACHE_ROOT_DIR_NAME = "mivator";

	/**
	 * Declared as an inner (non-static) class, yet it holds only constant variables, which Java
	 * permits, so members are read as ConstCode.WeiXinPay.X without any enclosing instance. The
	 * same applies to every nested class below. Before Java 16, adding a static field that is not
	 * a compile-time constant, or a static method, would not compile unless the class were made
	 * static.
	 */
	public class WeiXinPay {

		public static final String message = "message";
		public static final String totalFee = "totalFee";
		public static final String payType = "payType";
		public static final String type = "type";
		public static final String id = "id";
		public static final String userid = "userid";

		/**
		 * Unlike the shared keys above, these two are camel-case and appear only here. Lookups are
		 * case-sensitive, so "userName" and a key spelled "USERNAME" would address different
		 * entries.
		 */
		public static final String userName = "userName";
		public static final String userModel = "userModel";
		/**
		 * A two-valued code, 0 or 1. Because Java's default for an unset int field is 0, a field
		 * left unassigned reads as DASHANG_PAYTYPE_PAY.
		 */
		public static final int DASHANG_PAYTYPE_PAY = 0;
		public static final int DASHANG_PAYTYPE_SAVE = 1;

		/**
		 * The five type codes are declared out of numeric order but are distinct: PERSON 1, DYNIC
		 * 2, TIYAN_DYNIC 3, SHOWDYN 4, SIXIN 5. None of them is 0, so an unset int field matches
		 * no type here.
		 */
		public static final int DASHANG_TYPE_DYNIC = 2;
		public static final int DASHANG_TYPE_PERSON = 1;
		public static final int DASHANG_TYPE_SHOWDYN = 4;
		public static final int DASHANG_TYPE_TIYAN_DYNIC = 3;
		public static final int DASHANG_TYPE_SIXIN = 5;
	}

	/**
	 * These keys are camel-case. TOUSERID here is "toUserid", while the top-level
	 * ConstCode.TOUSERID is "TOUSERID"; the two are different keys and cannot be swapped for one
	 * another.
	 */
	public class WeiXinPayPrepare {
		public static final String REWARDSOURCETYPE = "rewardSourceType";
		public static final String REWARDSOURCEID = "rewardSourceId";
		public static final String TOUSERID = "toUserid";

	}

	/**
	 * All seven tags are distinct, so they can be used together as switch cases. TAG_SHOW is 0,
	 * the same as Java's default for an unset int, so an uninitialized type field reads as
	 * TAG_SHOW rather than as no type at all.
	 */
	public class DynamicType {
		public static final int TAG_FORWARD_DYNAMIC = 7;
		public static final int TAG_FORWARD_SHOW = 2;
		public static final int TAG_NEED = 5;
		public static final int TAG_PRO_SERVICE = 4;
		public static final int TAG_RECOMMENT = 1;
		public static final int TAG_SHOW = 0;
		public static final int TAG_STAR_DYNAMIC = 3;

	}

	/**
	 * Key texts here mix upper and lower case, and lookups compare exact text. For example, ID
	 * ("ID") and UPLOAD_PARAMS_ID ("id") name two separate entries in the same map, and so do KEY
	 * ("KEY") and KEY_PUBLIC ("key_public").
	 */
	public class BundleKey {
		/**
		 * ADD_METHOD, DEL_METHOD and UPDATE_METHOD hold lower-case verbs ("add", "delete",
		 * "update"), while METHOD holds "METHOD". The verbs read as values stored under a key
		 * rather than as keys, but nothing in this class enforces that use.
		 */
		public static final String ADD_METHOD = "add";
		public static final String ADDRESS = "ADDRESS";
		public static final String ALLOW_CHOOSE_COUNT = "ALLOW_CHOOSE_COUNT";
		public static final String ARGS = "ARGS";
		/** 讯飞音频ID */
		public static final String AUDIOID = "audioId";
		/** 音频文件 */
		public static final String AUDIO_ID = "AUDIO_ID";

		public static final String AUTHOR = "AUTHOR";
		public static final String BENGKUI = "bengkui";

		public static final String BIZ_ID = "IGNORE";
		public static final String BIZ_NAME = "BIZ_NAME";
		public static final String BLOCK_STATUS = "BLOCK_STATUS";
		public static final String CANLOGIN = "CANLOGIN";
		public static final String CHECKED = "CHECKED";
		public static final String CITY = "CITY";
		public static final String CITY_ID = "CITY_ID";
		public static final String CLASS = "CLASS";
		public static final String CLASS_ID = "CLASS_ID";
		public static final String CODE = "CODE";
		public static final String COMMENT_CONTENT = "COMMENT_CONTENT";
		public static final String COMMENT_DATA = "COMMENT_DATA";
		public static final String COMMENT_LIST = "COMMENT_LIST";
		/**
		 * The value is "COMMENTMODEL", with no underscore, so it differs from the field name. Any
		 * code that matches the literal text rather than this field must use the value as written.
		 */
		public static final String COMMENT_MODEL = "COMMENTMODEL";
		public static final String COMMENT_PAGE = "COMMENT_PAGE";
		public static final String CONTENT = "CONTENT";
		public static final String COUNT = "COUNT";
		public static final String COVER = "COVER";
		public static final String CURRENT_POSITION = "CURRENT_POSITION";
		public static final String DATA = "DATA";
		public static final String DELETE_ITEM = "DELETE_ITEM";
		public static final String DEL_METHOD = "delete";
		public static final String DESC = "DESC";
		public static final String EMAIL = "EMAIL";
		public static final String ENABLE_LOCATION = "ENABLE_LOCATION";
		public static final String FANS_COUNT = "FANS_COUNT";
		public static final String FOLLOW_COUNT = "FOLLOW_COUNT";
		/**
		 * The FORWARD (1) and ORIGINAL (0) constants declared further down carry the two values
		 * that this existing note lists for the key.
		 */
		public static final String FORWARD_TYPE = "forwardtype";// 转发类型 0原始
																// 1转发
		public static final String FROM = "from";
		public static final String FROM_CORE = "FROM_CORE";
		public static final String GENDER = "GENDER";
		public static final String HEIGHT = "HEIGHT";
		public static final String ID = "ID";
		public static final String IGNORE = "IGNORE";
		public static final String ISBLOCK = "ISBLOCK";
		public static final String ISRECOMMEND = "ISRECOMMEND";
		/**
		 * The value is "ISEXPERIENCE", with no underscore. Keep readers and writers on this field
		 * rather than on a spelled-out literal, since the text does not follow the field name.
		 */
		public static final String IS_EXPERIENCE = "ISEXPERIENCE";
		public static final String IS_FIRST_INSTALL_XY = "IS_FIRST_INSTALL_XY";
		public static final String IS_HOT_ZAN_COMMENT = "IS_HOT_ZAN_COMMENT";
		public static final String IS_MORE_COMMENT = "IS_MORE_COMMENT";
		public static final String IS_MORE_DYNAMIC = "IS_MORE_DYNAMIC";
		public static final String IS_PRIVATE_COMMENT = "IS_PRIVATE_COMMENT";
		public static final String ITEM = "ITEM";
		public static final String ITEMS = "ITEMS";
		public static final String KEY = "KEY";
		public static final String KEY_PUBLIC = "key_public";
		public static final String LATITUDE = "LATITUDE";
		public static final String LEVEL_NAME = "LEVEL_NAME";
        public static final String BIG_LEVEL_NAME = "BIG_LEVEL_NAME";
		public static final String LEVEL_UP_MSG = "LEVEL_UP_MSG";
		public static final String LIST = "LIST";
		public static final String LOCAL_MESSAGE_ID = "LOCAL_MESSAGE_ID";
		public static final String LOGIN_STATUS = "LOGIN_STATUS";
		public static final String LONGITUDE = "LONGITUDE";
		public static final String MAX_ID = "MAX_ID";
		public static final String MAX_SIZE = "MAX_SIZE";
		public static final String MESSAGE_ID = "MESSAGE_ID";
		public static final String METHOD = "METHOD";
		public static final String NAME = "NAME";
		public static final String NEW_JOIN_COUNT = "NEW_JOIN_COUNT";
		public static final String NEW_VERSION_LEVEL = "NEW_VERSION_LEVEL";
		public static final String NEW_VERSION_NAME = "NEW_VERSION_NAME";
		public static final String NEW_VERSION_NOTE = "NEW_VERSION_NOTE";
		public static final String NEW_VERSION_URL = "NEW_VERSION_URL";
		public static final String NEWCOUNT = "NEWCOUNT";
		public static final String NIKE_NAME = "NIKE_NAME";
		public static final String NOT_SHOW = "NOT_SHOW";
		public static final String ONLYSCORES = "ONLYSCORES";
		public static final String PAGE = "PAGE";
		public static final String PATH = "PATH";
		public static final String PERSONAL_INFO = "PERSONAL_INFO";
		public static final String PICS = "PICS";
		public static final String POSITION = "POSITION";
		public static final String PUSH_DYNAMIC = "PUSH_DYNAMIC";
		public static final String PUSH_MAY_KNOW = "PUSH_MAY_KNOW";
		public static final String PUSH_PRIVATE_MSG = "PUSH_PRIVATE_MSG";
		public static final String PUSH_PRIVATE_MSG_DETAILS = "PUSH_PRIVATE_MSG_DETAILS";
		public static final String QTYPE = "QTYPE";
		public static final String REASON = "REASON";
		public static final String RECOMMEND = "RECOMMEND";
		public static final String RECOMMEND_BY_ME = "RECOMMEND_BY_ME";
		public static final String REFRESH = "REFRESH";
		public static final String REGIONID = "REGIONID";
		public static final String RESULT = "RESULT";
		public static final String SCORE = "SCORE";
		public static final String SCORE_CONTENT = "SCORE_CONTENT";
		public static final String SELECTED_IMAGES = "SELECTED_IMAGES";
		public static final String SELECTED_VIDEO = "SELECTED_VIDEO";
		public static final String SEND_MSG_RESULT = "SEND_MSG_RESULT";
		/**
		 * These two values are lower-case, whereas ActionCode.SET_HIDE_MY_LOCATION is
		 * "SET_HIDE_MY_LOCATION". The key and the action are therefore different strings and never
		 * compare equal.
		 */
		public static final String SET_HIDE_MY_FOLLOW = "set_hide_my_follow";
		public static final String SET_HIDE_MY_LOCATION = "set_hide_my_location";
		public static final String SHARE_2_TIMELINE = "SHARE_2_TIMELINE";
		public static final String SHARE_2_WEIBO = "SHARE_2_WEIBO";
		public static final String SHARE_2_WEIXIN = "SHARE_2_WEIXIN";
		public static final String SHARE_CONTENT = "SHARE_CONTENT";
		public static final String SHARE_CONTENT_TEXT = "SHARE_CONTENT_TEXT";
		public static final String SHARE_IMAGE_URL = "SHARE_IMAGE_URL";
		public static final String SHARE_MODEL = "SHARE_MODEL";// / 共享模型
		public static final String SHARE_PIC = "SHARE_PIC";
		public static final String SHARE_TITLE = "SHARE_TITLE";
		/** 共享到 */
		public static final String SHARE_TO = "SHARE_TO";
		public static final String SHARE_TYPE = "SHARE_TYPE";
		public static final String SHARE_URL = "SHARE_URL";
		public static final String SHARE_WEIBO_URL = "SHARE_WEIBO_URL";
		public static final String SHARE_WEIXIN_CONTENT = "SHARE_WEIXIN_CONTENT";
		public static final String SHARE_WEIXIN_URL = "SHARE_WEIXIN_URL";
		public static final String SHOW_INPUT = "SHOW_INPUT";
		public static final String SHOW_TYPE = "SHOW_TYPE";
		public static final String SHOW_WORK = "SHOW_WORK";
		public static final String SINA_WEIBO = "SINA_WEIBO";
		public static final String SIZE = "SIZE";
		public static final String STAR_COUNT = "STAR_COUNT";
		public static final String STATUS_COMMON = "STATUS_COMMON";
		public static final String SUPPORT_COUNT = "SUPPORT_COUNT";
		public static final String TAB = "TAB";
		public static final String TAG = "TAG";
		public static final String TITLE = "TITLE";
		public static final String TOKEN = "TOKEN";
		public static final String TOPIC = "TOPIC";
		public static final String TOPIC_ID = "TOPIC_ID";
		public static final String TOP_CHAT = "TOP_CHAT";
		public static final String TYPE = "TYPE";
		/**
		 * Lower-case "uid", distinct from the upper-case ID key; the two address separate entries.
		 */
		public static final String UID = "uid";
		public static final String UPDATE_METHOD = "update";
		/**
		 * The UPLOAD_PARAMS_ keys are lower-case. UPLOAD_PARAMS_ID has the same text "id" as the
		 * top-level ConstCode.id, so if one map is filled through both fields, the later put
		 * overwrites the earlier one.
		 */
		public static final String UPLOAD_PARAMS_DATA = "data";
		public static final String UPLOAD_PARAMS_HEIGHT = "height";
		public static final String UPLOAD_PARAMS_ID = "id";
		public static final String UPLOAD_PARAMS_PATH = "path";
		public static final String UPLOAD_PARAMS_WIDTH = "width";
		public static final String UPLOAD_VIDEO_ID = "uploadVideoId";
		public static final String USER_AVATAR = "USER_AVATAR";
		public static final String USER_BACKGROUND = "USER_BACKGROUND";
		public static final String USER_LEVEL = "USER_LEVEL";
		public static final String USER_NEXT_LEVEL_SCORE = "USER_NEXT_LEVEL_SCORE";
		public static final String VALUE = "VALUE";
		/**
		 * VALUE and VALUE_1 to VALUE_4 are five distinct generic slots. Their texts differ only in
		 * the suffix, so mixing up a digit silently reads a different entry and yields no error.
		 */
		public static final String VALUE_1 = "VALUE_1";
		public static final String VALUE_2 = "VALUE_2";
		public static final String VALUE_3 = "VALUE_3";
		public static final String VALUE_4 = "VALUE_4";
		public static final String VALUE_VERSION = "VALUE_VERSION";
		public static final String VERSION = "VERSION";
		public static final String VIDEO_PATH = "VIDEO_PATH";
		public static final String WEEKNO = "WEEKNO";
		public static final String WEIXIN_SHARE_ISLOGO = "WEIXIN_SHARE_ISLOGO";
		public static final String WEIXIN_SHARE_LOGO = "WEIXIN_SHARE_LOGO";
		public static final String WIDTH = "WIDTH";
		public static final String MIVATOR_TYPE = "MIVATOR_TYPE";
		public static final String XY_CHANNEL_COUNT = "XY_CHANNEL_COUNT";
	}

	/**
	 * VideoSetting.MAX_SIZE has the same text as BundleKey.MAX_SIZE ("MAX_SIZE"). In one Bundle or
	 * map the two fields address the same entry.
	 */
	public class VideoSetting {
		public static final String MAX_SIZE = "MAX_SIZE";
		public static final String BITRATE = "BITRATE";
		public static final String PROFILE_LEVEL = "PROFILE_LEVEL";
		public static final String AU_BITRATE = "AU_BITRATE";
		public static final String AU_QUALITY = "AU_QUALITY";
		public static final String AU_SAMPLERATE = "AU_SAMPLERATE";
	}

	/**
	 * REWARDID, TOUSERID and SENDMESSAGETIME are upper-case, while TRADENO is "tradeNo". Case
	 * matters in any lookup on them.
	 */
	public static final String REWARDID = "REWARDID";
	public static final String TOUSERID = "TOUSERID";
	public static final String SENDMESSAGETIME = "SENDMESSAGETIME";
	public static final String TRADENO = "tradeNo";

	/** 转发 */
	public static final int FORWARD = 1;
	/** 原创 */
	public static final int ORIGINAL = 0;

	/**
	 * DOUBLE_ and FANS_ are 0/1 pairs, matching the FORWARD/ORIGINAL pair above. The 0 member is
	 * what an unset int field holds by default.
	 */
	public static final int DOUBLE_NO = 0;

	public static final int DOUBLE_YES = 1;

	public static final int FANS_NO = 0;

	public static final int FANS_YES = 1;

	// 相互关注
	public static final int FOLLOW_DOUBLE = 3;

	// 没关注
	public static final int FOLLOW_NO = 0;

	// 关注
	public static final int FOLLOW_YES = 1;

	// 已听过
	public static final int ALREADY_LISTEN = 1;

	/**
	 * HE_FOLLOW_ME is 1 and ME_FOLLOW_HE is 2, and FOLLOW_DOUBLE above is 3, which equals 1 | 2.
	 * Any code that ORs these two flags therefore lands on FOLLOW_DOUBLE, and both flags clear
	 * gives 0, the value of FOLLOW_NO. FOLLOW_YES is also 1, the same as HE_FOLLOW_ME.
	 */
	public static final int HE_FOLLOW_ME = 1;

	public static final int ME_FOLLOW_HE = 2;

	/**
	 * NONE has the value 0, shared with FOLLOW_NO, FANS_NO, DOUBLE_NO and ORIGINAL. A bare 0
	 * cannot tell these apart, so the group it belongs to must come from context.
	 */
	public static final int NONE = 0;
	/**
	 * RESULT_FILTER is 9 and RESULT_CITY_FILTER is 10. These values also appear as SHARE2SCORE and
	 * SHARE2INVITE, so they must not be mixed with share codes in a single switch.
	 */
	public static final int RESULT_CITY_FILTER = 10;
	public static final int RESULT_FILTER = 9;
	/**
	 * SHARE2FRID is 1 and SHARE2CYCL is 2, the same numbers as SHARE2EXP and SHARE2EXP_DYN below.
	 * One switch cannot hold both members of either pair, because Java rejects duplicate case
	 * labels.
	 */
	public static final int SHARE2CYCL = 2;
	public static final int SHARE2FRID = 1;

	/**
	 * Taken together, the SHARE2 codes cover 1 to 12, and only 1 and 2 are used twice (by the
	 * pairs noted above). Any new code needs a number outside 1 to 12 to stay unambiguous within
	 * this group.
	 */
	public static final int SHARE2DYN = 4;
	public static final int SHARE2EXP = 1;
	public static final int SHARE2PER = 3;
	public static final int SHARE2TOPIC = 8; // 更多选项话题收藏
	public static final int SHARE2EXP_DYN = 2;
	public static final int SHARE2SEND_EXP_DYN = 11; // 秀分享到发布话题
	public static final int SHARE2SHOW = 5;
	public static final int SHARE2SEND_DYN = 12; // 秀分享到发布动态
	public static final int SHARE2YAN_LIST = 6;
	public static final int SHARE2YAN_TEST = 7;
	public static final int SHARE2SCORE = 9; // 我的收藏、赞
	public static final int SHARE2INVITE = 10; // 邀请好友

	/**
	 * Every action here is a String compile-time constant, and such constants are interned. ==
	 * between two of these constants happens to work, but a string built at run time, for example
	 * one read back from an intent, needs equals(). Most values repeat their field names, though a
	 * few do not.
	 */
	public class ActionCode {

		public static final String NO_SEE_HE_STATUS = "NO_SEE_HE_STATUS";
		/** 新手指引转发板块单独提示框 */
		public static final String CAN_NAVIGATION_HOME = "CAN_NAVIGATION_HOME";
		// 添加到显示组
		public static final String ADD_SHOW_GROUP = "ADD_SHOW_GROUP";

		// 黑名单，举报
		public static final String ADD_BLACK_LIST_AND_REPORT = "ADD_BLACK_LIST_AND_REPORT";

		// 添加关注
		public static final String ADD_FOLLOW = "ADD_FOLLOW";

		// 申请星云
		public static final String APPLY_MIVATOR_VIP = "APPLY_MIVATOR_VIP";

		// 应用推荐
		public static final String APP_RECOMMEND = "APP_RECOMMEND";
		// 应用推荐
		public static final String APP_RECOMMEND_CLICK = "APP_RECOMMEND_CLICK";

		// 地区
		public static final String AREA_LIST = "AREA_LIST";

		// 绑定手机号前设置账号密码
		public static final String BIND_PASSWORD = "BIND_PASSWORD";

		// 绑定手机号
		public static final String BIND_PHONE_PASSWORD = "BIND_PHONE_PASSWORD";

		// 修改绑定手机
		public static final String BIND_PHONE_VERIFY = "BIND_PHONE_VERIFY";

		// 重置账户密码(未登录)
		public static final String BIND_RESET_PASSWORD = "BIND_RESET_PASSWORD";

		// 绑定微信
		public static final String BIND_WECAHT = "BIND_WECAHT";

		// 绑定微博
		public static final String BIND_WEIBO = "BIND_WEIBO";

		// 拉黑
		public static final String BLACK_LIST = "BLACK_LIST";

		// 解除拉黑
		public static final String BLACK_RELIEVE = "BLACK_RELIEVE";

		// 黑名单
		public static final String BLOCK_UPDATE_ACTION = "BLOCK_UPDATE_ACTION";

		// 取消拉黑
		public static final String CANCEL_BLACK_LIST = "CANCEL_BLACK_LIST";

		public static final String CANCEL_FOLLOW = "CANCEL_FOLLOW";

		public static final String CANCEL_SUBSCRIBE = "CANCEL_SUBSCRIBE";

		public static final String CANCEL_TOP_ACTION = "CANCEL_TOP_ACTION";

		public static final String CARE_SEARCHER_CONTACT = "CARE_SEARCHER_CONTACT";

		// 绑定手机-修改绑定手机号
		public static final String CHANGE_BOUND_MOBILE = "CHANGE_BOUND_MOBILE";

		// 修改显示组
		public static final String CHANGE_INFO_GROUP = "CHANGE_INFO_GROUP";

		// 修改绑定手机
		public static final String CHANGE_MOBILE_CONFIRM = "CHANGE_MOBILE_CONFIRM";

		// 保存用户设置
		public static final String CHANGE_SETTING_GROUP = "CHANGE_SETTING_GROUP";

		// 注册发送验证码
		public static final String CHECK_REGISTER_SMS_VERIFICATION = "CHECK_REGISTER_SMS_VERIFICATION";

		// 更多地区用户受欢迎列表
		public static final String CITY_DATA = "CITY_DATA";

		// 广场同城用户
		public static final String CITY_USER_DATA = "CITY_USER_DATA";

		// 清除通知栏
		public static final String CLEAN_PUSH = "CLEAN_PUSH";

		// 清除新加的声音标记
		public static final String CLEAR_NEW_VOICE = "CLEAR_NEW_VOICE";

		// 清空星云频道未读
		public static final String CLEAR_UNREAD_CHANNEL_NUMBER = "CLEAR_UNREAD_CHANNEL_NUMBER";

		// 清空同城状态未读数
		public static final String CLEAR_UNREAD_CITY_STATUS_NUMBER = "CLEAR_UNREAD_CITY_STATUS_NUMBER";

		// 清空同城用户未读数
		public static final String CLEAR_UNREAD_CITY_USER_NUMBER = "CLEAR_UNREAD_CITY_USER_NUMBER";

		// / 清空未读评论
		public static final String CLEAR_UNREAD_COMMENT_NUMBER = "CLEAR_UNREAD_COMMENT_NUMBER";

		// 清除全部新秀排行
		public static final String CLEAR_UNREAD_FACE_ALL_NEW_NUMBER = "CLEAR_UNREAD_FACE_ALL_NEW_NUMBER";

		// 清除颜值排行
		public static final String CLEAR_UNREAD_FACE_RANK_NUMBER = "CLEAR_UNREAD_FACE_RANK_NUMBER";

		// 清空面测
		public static final String CLEAR_UNREAD_FACE_TEST_NUMBER = "CLEAR_UNREAD_FACE_TEST_NUMBER";

		// 清除话题未读
		public static final String CLEAR_UNREAD_FACE_TOPIC_NUMBER = "CLEAR_UNREAD_FACE_TOPIC_NUMBER";

		// 清除明星排行
		public static final String CLEAR_UNREAD_FAMOUS_STARS_NUMBER = "CLEAR_UNREAD_FANS_NUMBER";

		// 清除粉丝通知数字
		public static final String CLEAR_UNREAD_FANS_NUMBER = "CLEAR_UNREAD_FANS_NUMBER";

		public static final String CLEAR_UNREAD_HOT_NUMBER = "CLEAR_UNREAD_HOT_NUMBER";

		public static final String CLEAR_UNREAD_MAIN_RECOMMEND_NUMBER = "CLEAR_UNREAD_MAIN_RECOMMEND_NUMBER";

		public static final String CLEAR_UNREAD_MAY_KNOW_NUMBER = "CLEAR_UNREAD_MAY_KNOW_NUMBER";

		public static final String CLEAR_UNREAD_NEW_JOIN_NUMBER = "CLEAR_UNREAD_NEW_JOIN_NUMBER";

		public static final String CLEAR_UNREAD_RECOMMEND_NUMBER = "CLEAR_UNREAD_RECOMMEND_NUMBER";

		// 清除微排行
		public static final String CLEAR_UNREAD_RECOMM_RANK_NUMBER = "CLEAR_UNREAD_RECOMM_RANK_NUMBER";

		// 清空系统消息未读
		public static final String CLEAR_UNREAD_SYS_MESSAGE_NUMBER = "CLEAR_UNREAD_SYS_MESSAGE_NUMBER";

		// 清除动态通知数字
		public static final String CLEAR_UNREAD_TIMELINE_NUMBER = "CLEAR_UNREAD_FANS_NUMBER";

		// 清除微聚数字
		public static final String CLEAR_UNREAD_WEMEET_NUMBER = "CLEAR_UNREAD_WEMEET_NUMBER";

		// 清空用户cache
		public static final String CLEAR_USER_CACHE = "CLEAR_USER_CACHE";

		// 关闭私信声音
		public static final String CLOSE_MSG_SOUND = "CLOSE_MSG_SOUND";

		public static final String COLLECTION_LIST = "COLLECTION_LIST";

		/**
		 * COMMENT_LIST has the same text as BundleKey.COMMENT_LIST. As an action and as a key it
		 * lives in separate places, but the two strings compare equal.
		 */
		public static final String COMMENT_LIST = "COMMENT_LIST";

		// 完善资料
		public static final String COMPLETE_INFO = "COMPLETE_INFO";

		// 通讯录设置
		public static final String CONTACT_SETUP = "CONTACT_SETUP";

		// 通讯录说明
		public static final String CONTACT_SETUP_DETAIL = "CONTACT_SETUP_DETAIL";

		// 合作中客户不可勾选
		public static final String COOPERATION_ACTION = "COOPERATION_ACTION";

		// 合作推送的联系人列表action
		public static final String COOPERATION_CONTACTS_ACTION = "COOPERATION_CONTACTS_ACTION";

		// 创建群组
		public static final String CREATE_GROUP = "CREATE_GROUP";

		public static final String CURR_CONVERSATION = "CURR_CONVERSATION";

		/**
		 * The value is "CUSTOMARCHIVE", with no underscore, so it does not match the field name
		 * letter for letter.
		 */
		public static final String CUSTOM_ARCHIVE = "CUSTOMARCHIVE";

		public static final String DEL_ALL_MESSAGE = "DEL_ALL_MESSAGE";
		// 删除消息
		public static final String DEL_MESSAGE = "DEL_MESSAGE";

		// 发现列表
		public static final String DISCOVERY_LIST = "DISCOVERY_LIST";

		// 广告页面进入
		public static final String DISCOVER_ADS_ACTION = "DISCOVER_ADS_ACTION";

		public static final String DISMISS_GROUP = "DISMISS_GROUP";

		// 中间双方找回联系人
		public static final String DOUBLE_FOLLOW_CONTACT = "DOUBLE_FOLLOW_CONTACT";

		// 中间双方查找联系人信息
		public static final String DOUBLE_FOLLOW_SEARCH_CONTACT = "DOUBLE_FOLLOW_SEARCH_CONTACT";

		public static final String DELETE_DYNAMIC = "DELETE_DYNAMIC";

		public static final String DELETE_SHOW = "DELETE_SHOW";

		public static final String DELETE_SHOW_GROUP = "DELETE_SHOW_GROUP";

		public static final String DELETE_TIMELINE_DYNAMIC_DATA = "DELETE_TIMELINE_DYNAMIC_DATA";

		// 互相关注联系人
		public static final String EACH_OTHER_CONTACT = "EACH_OTHER_CONTACT";

		public static final String EXPERIENCE_ADD_BIZ = "EXPERIENCE_ADD_BIZ";
		public static final String EXPERIENCE_CANCEL_BIZ = "EXPERIENCE_CANCEL_BIZ";
		public static final String EXPERIENCE_CANCEL_COLLECT = "EXPERIENCE_CANCEL_COLLECT";
		public static final String EXPERIENCE_COLLECT = "EXPERIENCE_COLLECT";

		// 历史经历首页查询
		public static final String EXPERIENCE_HOME_DATA = "EXPERIENCE_HOME_DATA";

		// 验证用户,获取此用户的数量
		public static final String EXPERIENCE_LIST_COLLECT_SIGN = "EXPERIENCE_LIST_COLLECT_SIGN";

		// 历史经历搜索商家
		public static final String EXPERIENCE_SEARCH_BIZ = "EXPERIENCE_SEARCH_BIZ";
		// / 持久化当签到的时候,是从哪里签到的
		public static final String EXPERIENCE_SIGN = "EXPERIENCE_SIGN";
		// 此商家的历史经历签到的用户列表
		public static final String EXPERIENCE_SIGN_USER = "EXPERIENCE_SIGN_USER";
		// 置顶操作
		public static final String EXPERIENCE_TOP = "EXPERIENCE_TOP";
		// 修改更新商家信息
		public static final String EXPERIENCE_UPDATE_BIZ = "EXPERIENCE_UPDATE_BIZ";
		// 根据此商户ID.跳转到签到用户列表
		public static final String EXPERIENCE_USER_LIST = "EXPERIENCE_USER_LIST";

		public static final String EXPERINCE_DETAIL = "EXPERINCE_DETAIL";

		// 话题action
		public static final String FACE_TOPIC_ACTION = "FACE_TOPIC_ACTION";

		// 话题用户列表
		public static final String FACE_TOPIC_USER_DETAILS_ACTION = "FACE_TOPIC_USER_DETAILS_ACTION";

		// 话题瀑布流
		public static final String FACE_TOPIC_WATERFALL_DETAILS_ACTION = "FACE_TOPIC_WATERFALL_DETAILS_ACTION";

		public static final String FAMOUS_STARS = "FAMOUS_STARS";

		// 我的粉丝
		public static final String FANS_CONTACTACT = "FANS_CONTACTACT";

		// 拥有星云号码的粉丝
		public static final String FANS_SEARCHER_CONTACT = "FANS_SEARCHER_CONTACT";

		// 关注
		public static final String FOLLOW = "FOLLOW";

		public static final String FOLLOW_ALL = "FOLLOW_ALL";

		// 主动关注联系人
		public static final String FOLLOW_CONTACT = "FOLLOW_CONTACT";

		// 强制logout
		public static final String FORCE_LOGOUTACTION = "FORCE_LOGOUTACTION";

		// 重置账户密码
		public static final String FORGET_PASSWORD = "FORGET_PASSWORD";

		// 重置账户密码发送验证码
		public static final String FORGET_PASSWORD_SMS_VERIFICATION = "FORGET_PASSWORD_SMS_VERIFICATION";

		// 转发动态
		public static final String FORWARD_DYNAMIC = "FORWARD_DYNAMIC";

		// 好友黑名单
		public static final String FRIENDS_BLACK_LIST = "FRIENDS_BLACK_LIST";

		// 解除好友黑名单
		public static final String FRIENDS_BLACK_RELIEVE = "FRIENDS_BLACK_RELIEVE";

		public static final String FRIENDS_CONTACT = "FRIENDS_CONTACT";

		public static final String FRIEND_OF_FRIEND = "FRIEND_OF_FRIEND";

		public static final String FULLMOMENTACTION = "FULLMOMENTACTION";

		public static final String GET_SCORE_USER = "GET_SCORE_USER";

		public static final String GET_SCORE_USER_LIST = "GET_SCORE_USER_LIST";

		public static final String GLOBAL_LEVEL = "GLOBAL_LEVEL";

		// 查看所有群聊
		public static final String GROUP_DETAIL = "GROUP_DETAIL";

		// 查看当前用户参与和创建的群组列表
		public static final String GROUP_LIST = "GROUP_LIST";

		public static final String INIT_CACHE = "INIT_CACHE";

		// 修改绑定的手机
		public static final String INTENT_FLAG_CHANGE_MOBILE = "INTENT_FLAG_CHANGE_MOBILE";

		// 忘记密码
		public static final String INTENT_FLAG_FORGET_PASSWORD = "INTENT_FLAG_FORGET_PASSWORD";

		// 注册完忘记上传位置进入
		public static final String INTENT_FLAG_UPLOAD_ADDRESS = "INTENT_FLAG_UPLOAD_ADDRESS";

		// 邀请成员
		public static final String INVITE_GROUP = "INVITE_GROUP";

		public static final String KEY_VALUE_ACTION = "KEY_VALUE_ACTION";

		// 踢出群成员
		public static final String KICKING_GROUPER = "KICKING_GROUPER";

		// 登录動作廣播
		public static final String LOGIN_ACTION = "LOGIN_ACTION";

		// 登出动作广播
		public static final String LOGOUT_ACTION = "LOGOUT_ACTION";

		// 首页广告
		public static final String MAIN_ADVERT = "MAIN_ADVERT";

		public static final String MAIN_RECOMMEND = "MAIN_RECOMMEND";

		// 系统通讯录可能认识
		public static final String MAY_KNOW_CONTACT = "MAY_KNOW_CONTACT";

		// 手机登录
		public static final String MOBILE_LOGIN_ACTION = "MOBILE_LOGIN_ACTION";

		// 系统消息置顶
		public static final String MOVE_2_TOP_ACTION = "MOVE_2_TOP_ACTION";

		// 系统推送到消息列表
		public static final String MSG_PUSH_INFO = "MSG_PUSH_INFO";

		// / 在消息设置 显示
		public static final String MSG_PUSH_SETUP = "MSG_PUSH_SETUP";

		// 相互关注
		public static final String MUTUALS_CONTACT = "MUTUALS_CONTACT";

		// 相互关注并且拥有星云号的联系人
		public static final String MUTUALS_SEARCHER_CONTACT = "MUTUALS_SEARCHER_CONTACT";

		// 新人加入
		public static final String NEW_JOIN_ACTION = "NEW_JOIN_ACTION";

		// 版本标记
		public static final String NEW_VERSION_ACTION = "NEW_VERSION_ACTION";

		public static final String NONE_ACTION = "NONE_ACTION";

		public static final String NOT_LOGIN = "NOT_LOGIN";

		public static final String NUMBER = "NUMBER";

		/**
		 * The value is "IMAGE_UPDATE_NOTIFY", not the field name, so a receiver that registers by
		 * literal text must use this value.
		 */
		public static final String PHOTO_UPDATE_NOTIFY = "IMAGE_UPDATE_NOTIFY";

		public static final String PROFILE_LOGO_DELETE = "PROFILE_LOGO_DELETE";
		public static final String PROFILE_LOGO_SORT = "PROFILE_LOGO_SORT";
		public static final String PROFILE_LOGO_UPDATE = "PROFILE_LOGO_UPDATE";

		public static final String PROFILE_SETUP_DETAIL = "PROFILE_SETUP_DETAIL";
		public static final String PUBLISH_SHOW = "PUBLISH_SHOW";

		public static final String PUSH_MESSAGE = "PUSH_MESSAGE";
		public static final String PUSH_MSG_SETUP = "PUSH_MSG_SETUP";
		public static final String PUSH_STATE = "PUSH_STATE";

		// 查询当前个人的黑名单列表
		public static final String QUERY_BLACK_LIST = "QUERY_BLACK_LIST";
		// 查询消息
		public static final String QUERY_MESSAGE = "QUERY_MESSAGE";
		// 退出群组
		public static final String QUITE_GROUP = "QUITE_GROUP";

		// / 私信消息已读
		public static final String READ_MESSAGE_ACTION = "READ_MESSAGE_ACTION";

		// 清除其他页面未读
		public static final String READ_MESSAGE_HISTORY = "READ_MESSAGE_HISTORY";
		// 接收消息
		public static final String RECEIVE_MESSAGE = "RECEIVE_MESSAGE";

		// 本地取最近联系人
		public static final String RECENT_HISTORY_MESSAGE = "RECENT_HISTORY_MESSAGE";
		// / 最近消息
		public static final String RECENT_MESSAGE = "RECENT_MESSAGE";

		/**
		 * RECOMMEND has the same text as BundleKey.RECOMMEND, so the two compare equal wherever a
		 * key and an action string are checked against each other.
		 */
		public static final String RECOMMEND = "RECOMMEND";

		public static final String RECOMMEND_FOLLOW = "RECOMMEND_FOLLOW";

		public static final String RECOMMEND_LIST = "RECOMMEND_LIST";

		public static final String RECOMMEND_USER = "RECOMMEND_USER";

		public static final String RECOVER_USER_CACHE = "RECOVER_USER_CACHE";

		// 注册,获取验证码
		public static final String REG_SMS_CODE = "REG_SMS_CODE";

		public static final String RENAME_SHOW_GROUP = "RENAME_SHOW_GROUP";

		// 重置账户密码
		public static final String RESET_PASSWORD = "RESET_PASSWORD";

		public static final String SAYING = "SAYING";

		// / 给好友查找添加缓存
		public static final String SEARCH_CONTACTS = "SEARCH_CONTACTS";
		// / 点击放大镜进入的
		public static final String SEARCH_FILTER = "SEARCH_FILTER";
		// 发送动态
		public static final String SEND_DYNAMIC = "SEND_DYNAMIC";
		// 发送消息
		public static final String SEND_MESSAGE = "SEND_MESSAGE";

		// / 这个存储是否发送成功或者失败
		public static final String SEND_MSG_STATUS = "SEND_MSG_STATUS";

		/**
		 * This is the upper-case "SET_HIDE_MY_LOCATION", while BundleKey.SET_HIDE_MY_LOCATION is
		 * lower-case. The two never match.
		 */
		public static final String SET_HIDE_MY_LOCATION = "SET_HIDE_MY_LOCATION";

		public static final String SHARE_2_WEIBO_ACTION = "SHARE_2_WEIBO_ACTION";

		public static final String SHARE_APP = "SHARE_APP";

		public static final String SHARE_REGISTER_WEIBO = "SHARE_REGISTER_WEIBO";

		/**
		 * SHARE_TO has the same text as BundleKey.SHARE_TO, "SHARE_TO", so the two fields can
		 * stand in for each other.
		 */
		public static final String SHARE_TO = "SHARE_TO";

		// 显示组列表
		public static final String SHOW_GROUP_LIST = "SHOW_GROUP_LIST";

		public static final String SHOW_RELATED_TAG_DETAIL_ACTION = "SHOW_RELATED_TAG_DETAIL_ACTION";

		/**
		 * The value is "SINA_SSO_TOKEN_ACTION", which is neither this field's name nor
		 * SINA_TOKEN_ACTION's value, so the two actions stay distinct.
		 */
		public static final String SINA_SSO_ACTION = "SINA_SSO_TOKEN_ACTION";
		// 请求access_token
		public static final String SINA_TOKEN_ACTION = "SINA_TOKEN_ACTION";

		// 广场
		public static final String SQUARE_DATA = "SQUARE_DATA";

		// / 点赞
		public static final String STAR_ADD_ZAN_COMMENT = "STAR_ADD_ZAN_COMMENT";
		// / 取消点赞
		public static final String STAR_CANCEL_ZAN_COMMENT = "STAR_CANCEL_ZAN_COMMENT";

		public static final String STAR_COMMENT_CANCEL_ZAN = "STAR_COMMENT_CANCEL_ZAN";

		public static final String STAR_COMMENT_DETAILS = "STAR_COMMENT_DETAILS";

		public static final String STAR_COMMENT_MORE = "STAR_COMMENT_MORE";
		public static final String STAR_COMMENT_ZAN = "STAR_COMMENT_ZAN";
		// 删除评论
		public static final String STAR_DELETE_COMMENT = "STAR_DELETE_COMMENT";

		// 直接评论
		public static final String STAR_DIRECT_COMMENT = "STAR_DIRECT_COMMENT";

		// 进入动态页面
		public static final String STAR_DYNAMIC_PAGE = "STAR_DYNAMIC_PAGE";

		// 进入试验动态页面
		public static final String STAR_EXPERIENCE_DYNAMIC_PAGE = "STAR_EXPERIENCE_DYNAMIC_PAGE";
		// 热门
		public static final String STAR_HOT = "STAR_HOT";
		// 最新
		public static final String STAR_HOT_NEW = "STAR_HOT_NEW";
		//排行
		public static final String STAR_HOT_RANK = "STAR_HOT_RANK";
		// 回复评论
		public static final String STAR_REPLAY_COMMENT = "STAR_REPLAY_COMMENT";

		public static final String STAR_SCORE_DIRECT_COMMENT = "STAR_SCORE_DIRECT_COMMENT";
		public static final String STAR_SCORE_REPLAY_COMMENT = "STAR_SCORE_REPLAY_COMMENT";

		// 查看秀首页
		public static final String STAR_SHOW = "STAR_SHOW";

		// / 查看访客
		public static final String STAR_VISITOR_LIST = "STAR_VISITOR_LIST";
		// / 查看赞的列表
		public static final String STAR_ZANS_LIST = "STAR_ZANS_LIST";

		// 对方停止打字
		public static final String STOP_TYPING = "STOP_TYPING";

		public static final String SUBSCRIBE = "SUBSCRIBE";

		public static final String SUBSCRIBE_ALL = "SUBSCRIBE_ALL";

		// / 支持我的星友
		public static final String SUPPORTERS = "SUPPORTERS";

		public static final String SYS_MSG_LIST = "SYS_MSG_LIST";

		// / 共同好友
		public static final String TA_FRIENDS = "TA_FRIENDS";
		// 动态广播
		public static final String TIMELINE = "TIMELINE";

		// 黑名单
		public static final String TIMELINE_BLACK_LIST = "TIMELINE_BLACK_LIST";
		// 解除黑名单
		public static final String TIMELINE_BLACK_RELIEVE = "TIMELINE_BLACK_RELIEVE";

		// 置顶
		public static final String TOP_CHAT_ACTION = "TOP_CHAT_ACTION";
		public static final String TO_SCORE = "TO_SCORE";
		public static final String TRADE_LIST = "TRADE_LIST";
		// 正在输入
		public static final String TYPING = "TYPING";

		public static final String UNBIND_MOBILE = "UNBIND_MOBILE";

		// 从个人中心解除微博绑定
		public static final String UNBIND_WEIBO = "UNBIND_WEIBO";

		// 取消绑定的微信
		public static final String UNBIND_WEIXIN = "UNBIND_WEIXIN";

		// / 未读的语音消息
		public static final String UNREAD_VOICE_MSG = "UNREAD_VOICE_MSG";

		public static final String UPDATE_BACKGROUND = "UPDATE_BACKGROUND";

		// 升级
		public static final String UPDATE_SOFTWARE_ACTION = "UPDATE_SOFTWARE_ACTION";

		// 上传地址
		public static final String UPLOAD_ADDRESS = "UPLOAD_ADDRESS";

		public static final String USER = "USER";

		public static final String USER_BASIC_INFO_MODIFY = "USER_BASIC_INFO_MODIFY";
		public static final String USER_HOME_PAGE = "USER_HOME_PAGE";
		public static final String USER_SHOW_DETAILS = "USER_SHOW_DETAILS";
		public static final String USER_SHOW_LIST = "USER_SHOW_LIST";

		/** 星云服务页面 */
		public static final String XINGY_SERVE_ACTION = "XINGY_SERVE_ACTION";
		public static final String VIDEO_SETTING = "VIDEO_SETTING";

		public static final String WECAHT_ACTION = "WECAHT_ACTION";

		public static final String WEIXIN_PAY = "WEIXIN_PAY";
		public static final String WELCOME_ACTION = "WELCOME_ACTION";

		/** 微聚 广播 */
		public static final String WE_MEET_ACTION = "WE_MEET_ACTION";
		/** 微聚报名 广播 */
		public static final String WE_MEET_APPLY_ACTION = "WE_MEET_APPLY_ACTION";
		/** 微聚取消报名 广播 */
		public static final String WE_MEET_CANCEL_ACTION = "WE_MEET_CANCEL_ACTION";
		/** 我的微聚 */
		public static final String WE_MEET_MY_ACTION = "WE_MEET_MY_ACTION";

		public static final String XINGY_DISCOUNT = "XINGY_DISCOUNT";
		public static final String XINGY_OPPORTUNITY = "XINGY_OPPORTUNITY";

		public static final String XING_XING = "XING_XING";

		//新生力量分类页
		public static final String XY_HOME_RANK = "XY_HOME_RANK";
		//新生力量星云版广告
		public static final String XY_HOME_RANK_ADVERT = "XY_HOME_RANK_ADVERT";
		//新生力量星云版每周广告
		public static final String XY_HOME_RANK_WEEK_ADVERT = "XY_HOME_RANK_WEEK_ADVERT";
		// 一键关注
		public static final String XY_ONEKEY_FOLLOW = "XY_ONEKEY_FOLLOW";
		// 获取当前活动轮次的排行数据
		public static final String XY_RANK_GET = "XY_RANK_GET";
		// 星云推荐
		public static final String XY_RECOMMENDS = "XY_RECOMMENDS";

		public static final String YES_NO_ACTION = "YES_NO_ACTION";
	}

	/**
	 * ErrorCode.NET_ERROR and the top-level NET_ERROR both hold -2, so either one compares equal
	 * to an error code taken from the other.
	 */
	public class ErrorCode {
		public static final int NET_ERROR = -2;
	}

	/**
	 * A three-way result: XY_ERR is -1, XY_OK is 0 and XY_NONE is 1. Because XY_OK is 0, an int
	 * result field left unassigned reads as success.
	 */
	public static final int XY_ERR = -1;
	public static final int XY_NONE = 1;
	public static final int XY_OK = 0;
	public static final int NET_ERROR = -2;
	/**
	 * The network-state codes run from 21 to 24: NET_MOBILE 21, NET_WIFI 22, NET_WIFI_AND_MOBILE
	 * 23, NET_NONE 24. Both-networks is its own value 23, not the sum of 21 and 22. The values 21
	 * and 22 are shared with BIND_WEIBO and BIND_WECHAT.
	 */
	public static final int NET_MOBILE = 21;
	public static final int NET_NONE = 24;
	public static final int NET_WIFI = 22;
	public static final int NET_WIFI_AND_MOBILE = 23;

	/**
	 * TAB_MESSAGE is 3, the same as FOLLOW_DOUBLE, SHARE2PER and DynamicType.TAG_STAR_DYNAMIC, so
	 * it only has meaning where tab indexes are expected.
	 */
	public static final int TAB_MESSAGE = 3;

	// / 超过8枚切换显示
	public static final int ZAN_SHOW_COUNT = 8;

	/**
	 * Together with ZAN_SHOW_COUNT (8), this gives two thresholds, 8 and 99; a count of, say, 50
	 * lies above the first and below the second.
	 */
	public static final int ZAN_SHOW_MAX_COUNT = 99;

	/**
	 * Computed once, when the class is first loaded. If the storage path changes later in the
	 * process, this value does not. With a storage root of /sdcard, it reads
	 * /sdcard/mivator/mivator.
	 */
	public static final String DISK_BASE_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/"
			+ CACHE_ROOT_DIR_NAME + "/" + CACHE_ROOT_DIR_NAME;

	/**
	 * With a storage root of /sdcard this reads /sdcard/mivator/mivator/img, which is exactly the
	 * storage root plus "/" plus UIL_BASE_PATH. The two stay in step only while both are built
	 * from CACHE_ROOT_DIR_NAME.
	 */
	public static final String DISK_IMAGE_CACHE_PATH = DISK_BASE_PATH + "/img";

	/**
	 * A relative path with no leading "/": "mivator/mivator/img". The code that uses it must
	 * prefix it with the storage root itself.
	 */
	public static final String UIL_BASE_PATH = CACHE_ROOT_DIR_NAME + "/"
			+ CACHE_ROOT_DIR_NAME + "/img";

	/**
	 * With a storage root of /sdcard this reads /sdcard/mivator/mivator/img2, a sibling of the
	 * /img folder and not inside it.
	 */
	public static final String DISK_IMAGE_CACHE_PATH_2 = DISK_BASE_PATH
			+ "/img2";

	/**
	 * This reads /sdcard/mivator/mivator/img3/img, which lies inside
	 * DISK_IMAGE_CACHE_PATH_FINAL_BITMAP (/img3). Deleting the /img3 folder recursively also
	 * empties this path.
	 */
	public static final String DISK_IMAGE_CACHE_PATH_3 = DISK_BASE_PATH
			+ "/img3/img";

	/**
	 * This is the parent folder of DISK_IMAGE_CACHE_PATH_3, so the two share storage on disk.
	 */
	public static final String DISK_IMAGE_CACHE_PATH_FINAL_BITMAP = DISK_BASE_PATH
			+ "/img3";

	// GIF本地保存路径
	public static final String DISK_GIF_IMAGE_CACHE_PATH = DISK_BASE_PATH
			+ "/gif";

	/**
	 * This path and the ones after it all hang off DISK_BASE_PATH. DISK_MSG_RECORD_VOICE_PATH
	 * (/sound/local) lies inside DISK_SOUND_PATH, and DISK_APP_DOWNLOAD_PATH names a file,
	 * mivator.apk, whose /download folder has to exist before anything is written to it.
	 */
	public static final String DISK_MSG_CACHE_PATH = DISK_BASE_PATH + "/msg";

	// 拍摄图片保存路径
	public static final String DISK_TAKE_PHOTO_PATH = DISK_BASE_PATH + "/temp";

	// 用于录音和播放录音声音的文件路径
	public static final String DISK_SOUND_PATH = DISK_BASE_PATH + "/sound";

	// 录音文件保存路径
	public static final String DISK_MSG_RECORD_VOICE_PATH = DISK_BASE_PATH
			+ "/sound/local";

	// mqtt
	public static final String DISK_MQTT_PERSIST_PATH = DISK_BASE_PATH
			+ "/mqtt";

	// mqtt接收到的msg
	public static final String DISK_MQTT_RECIEVED_MSG = DISK_BASE_PATH
			+ "/mqtt_recieved_msg";

	// 版本更新文件下载路径
	public static final String DISK_APP_DOWNLOAD_PATH = DISK_BASE_PATH
			+ "/download/mivator.apk";

	// 日志文件保存路径
	public static final String DISK_LOG_FILE_PATH = DISK_BASE_PATH + "/log";

	/**
	 * This reads /sdcard/mivator/mivator/mivator_img, separate from the /img cache folder, so
	 * clearing the image cache leaves it in place.
	 */
	public static final String DISK_SAVE_PIC_PATH = DISK_BASE_PATH
			+ "/mivator_img";

	/**
	 * These two keys have texts equal to their field names. Changing a value stops lookups from
	 * finding anything already kept under the old text.
	 */
	public static final String SPU_CHANNEL_ID_STR = "SPU_CHANNEL_ID_STR";
	public static final String SPU_CHANNEL_NAME_STR = "SPU_CHANNEL_NAME_STR";
}
