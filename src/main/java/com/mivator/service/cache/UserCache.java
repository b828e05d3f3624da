/*
 * Holds the signed-in user's id, token, config, trade tags and key-value settings in static fields
 * shared across the process. add() takes a User and fills the identity fields and the trade set.
 * The two update() overloads set config and settings independently, and clean() resets every field
 * except UserSetting.
 */
package com.mivator.service.cache;

import com.mivator.service.cache.model.UserConfigModel;
import com.mivator.service.cache.model.XyKeyValueModel;
import com.mivator.service.model.entity.User;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class UserCache {
	private static final String TAG = "UserCache";
	public static String Name = UserCache.class.getName();
	public static User User;
	public static String ID;
	public static String Token;
	public static UserConfigModel UserConfig;

	public static HashMap<String, Boolean> TradeMap = new HashMap<String, Boolean>();

	public static HashMap<String, XyKeyValueModel> UserSetting = new HashMap<String, XyKeyValueModel>();

	public static void add(User data) {
		// data and its control object must be non-null, since both are dereferenced before any
		// field is stored.
		Logger.d(TAG, "user:" + data.getControl().getPushDetail());
		User = data;
		ID = data.getUserid();
		Token = data.getToken();
		// clean() 会把 TradeMap 置空
		if (TradeMap == null) {
			TradeMap = new HashMap<String, Boolean>();
		}
		// Trades accumulate: entries from earlier add() calls stay until clean(), empty strings
		// are skipped, and a null trade list adds nothing.
		for (int i = 0; (data.getTrades() != null && i < data.getTrades().size()); i++) {
			String trade = data.getTrades().get(i);
			if (LocalStringUtils.isEmpty(trade))
				continue;
			if (TradeMap.containsKey(trade))
				continue;

			TradeMap.put(trade, true);
		}
	}

	public static void update(UserConfigModel data) {
		UserConfig = data;
	}

	/**
	 * A null or empty list keeps the previous settings. Otherwise the map is rebuilt keyed by
	 * model.key, so a later duplicate key replaces an earlier one.
	 */
	public static void update(ArrayList<XyKeyValueModel> list) {
		if (list == null || list.size() == 0)
			return;
		UserSetting.clear();
		for (XyKeyValueModel model : list) {
			UserSetting.put(model.key, model);
		}
	}

	public static void delete() {

	}

	public static void clean() {
		User = null;
		ID = null;
		Token = null;
		UserConfig = null;
		if (TradeMap != null) {
			TradeMap.clear();
		}
		TradeMap = null;

	}

}
