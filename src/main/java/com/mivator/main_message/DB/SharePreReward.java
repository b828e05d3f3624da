/*
 * Stores lists of RewardTable objects as JSON strings in a private SharedPreferences file, one key
 * per list. Both methods are synchronized on the instance, so only calls on the same object are
 * serialized. The no-argument constructor uses the application context.
 */
package com.mivator.main_message.DB;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.mivator.service.util.Logger;
import com.mivator.main_message.DB.table.RewardTable;
import com.mivator.main_message.json.JsonListParser;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class SharePreReward {

    private static final String TAG = "SharePreReward";


    private Context mContext;
    private static final String FILENAME = "Reward_Storage";


    public SharePreReward(Context context) {
        this.mContext = context;
    }

    public SharePreReward() {
        this.mContext = ThreadUtils.getAppContext();
    }

    /**
     * 根据key获取列表
     */
    public synchronized List<RewardTable> getListContents(String key) {
        // Returns null both for an empty key and for a key with no stored value; callers must
        // check for null rather than an empty list.
        List<RewardTable> result = null;
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences msp = mContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
            String str = msp.getString(key, "");
            if (Logger.isDebug()) {
                Logger.d(TAG, "[getListContents]str:" + str);
            }
            // The stored JSON is turned back into RewardTable objects by JsonListParser.
            if (!TextUtils.isEmpty(str)) {
                result = JsonListParser.parseList(str, RewardTable.class);
                Logger.d(TAG, "[getListContents]size:" + result.size() + "[key:]  " + key);
            }
        }
        return result;
    }

    /**
     * 根据key存储列表
     */
    public synchronized void saveContents(String key, Collection<RewardTable> list, String who) {
        // A null or empty list is ignored, so an empty list never overwrites a list saved earlier
        // under the same key.
        if (!TextUtils.isEmpty(key) && list != null && list.size() > 0) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<RewardTable>>() {
            }.getType();
            // The who argument is used only as the log tag.
            if (Logger.isDebug()) Logger.d(who, "[saveContents] key:" + key + " size:" + list.size());
            String str = gson.toJson(list, type);
            if (Logger.isDebug()) Logger.d(who, "[saveContents] str:" + str);
            SharedPreferences msp = mContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = msp.edit();
            editor.putString(key, str);
            // commit() writes synchronously on the calling thread.
            editor.commit();
        }
    }


}
