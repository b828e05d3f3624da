/*
 * Saves and loads lists of Reward as JSON strings in the private SharedPreferences file
 * "Reward_Storage", each list under a key chosen by the caller. Both methods are synchronized on
 * the instance, so calls through one SharePreReward do not overlap. The no-argument constructor
 * takes CoreContext.CoreContext, which must be non-null before either method runs.
 */
package com.mivator.service.cache.sharepre;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivator.service.CoreContext;
import com.mivator.service.model.vo.reward.Reward;
import com.mivator.service.util.Logger;

import java.util.List;

public class SharePreReward {
    private final String TAG = "SharePreReward";
    private final String FILENAME = "Reward_Storage";
    private Context mContext;

    public SharePreReward() {
        this.mContext = CoreContext.CoreContext;
    }

    public SharePreReward(Context context) {
        this.mContext = context;
    }

    /**
     * A null or empty list, or an empty key, writes nothing, so any list already stored under that
     * key is kept. tag only selects the log tag, and commit writes to disk synchronously before
     * returning.
     */
    public synchronized void saveContents(String key, List<Reward> mList, String tag) {
        if (!TextUtils.isEmpty(key) && mList != null && mList.size() > 0) {
            Gson gson = new Gson();
            // The TypeToken keeps the generic List<Reward> type, so Gson serializes each element
            // as a Reward.
            java.lang.reflect.Type type = new TypeToken<List<Reward>>() {
            }.getType();
            if (Logger.isDebug())
                Logger.d(tag, "[saveContents] key:" + key + " size:" + mList.size());
            String str = gson.toJson(mList, type);
            if (Logger.isDebug()) Logger.d(tag, "[saveContents] str:" + str);
            SharedPreferences sharePre = mContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharePre.edit();
            editor.putString(key, str);
            editor.commit();
        }
    }

    /**
     * Returns null when the key is empty or no non-empty string is stored under it. Otherwise it
     * returns a new list parsed from the stored JSON.
     */
    public synchronized List<Reward> getListContents(String key) {
        List<Reward> mList = null;
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences sharePre = mContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
            String str = sharePre.getString(key, "");

            if (Logger.isDebug()) Logger.d(TAG, "[getListContents]" + "str:" + str);
            if (!TextUtils.isEmpty(str)) {
                Gson gson = new Gson();
                java.lang.reflect.Type type = new TypeToken<List<Reward>>() {
                }.getType();
                mList = gson.fromJson(str, type);
                Logger.d(TAG, "[getListContents]" + "size:" + mList.size() + "[key:]  " + key);
            }
        }
        return mList;
    }
}
