/*
 * Keeps up to ten recent search keys per signed-in user, newest first, stored as a JSON list in a
 * private SharedPreferences file. The list is loaded once in the constructor under a key ending
 * with the user id. Every change is written back synchronously with commit.
 */
package com.mivator.findpeople;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.mivator.findpeople.entity.SearchRecommandKey;
import com.mivator.login.repository.LoginRepository;

import java.util.LinkedList;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class SearchHistoryStore {
    private LinkedList<String> keyCache = new LinkedList<>();
    private LinkedList<SearchRecommandKey> history;
    private Gson gson ;
    private String prefsKey = "search_history_list_key_";
    private SharedPreferences prefs;
    private String userId;

    public SearchHistoryStore() {
        // If any step throws, the stack trace is printed and the fields not yet assigned stay
        // null; save skips writing when prefs is null.
        try {
            prefs = ThreadUtils.getAppContext().getSharedPreferences("search_prefs", Activity.MODE_PRIVATE);
            userId = LoginRepository.getInstance().getUserId();
            prefsKey = prefsKey + userId;
            gson = new Gson();
            history = (LinkedList<SearchRecommandKey>) gson.fromJson(prefs.getString(prefsKey, "[]"),
                    new com.google.gson.reflect.TypeToken<LinkedList<SearchRecommandKey>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void save() {
        if (prefs != null)
            prefs.edit().putString(prefsKey, gson.toJson(history)).commit();
    }

    public LinkedList<SearchRecommandKey> getHistory() {
        return history;
    }

    public void removeAt(int i) {
        // Indices above 9 are ignored along with out-of-range ones, since add never lets the list
        // grow past ten entries.
        if (i < 0 || i > 9 || i >= history.size()) {
            return;
        }
        history.remove(i);
        save();
    }

    public void add(SearchRecommandKey key) {
        // rebuild the key cache from the current history
        if (history != null) {
            keyCache.clear();
            for (int i = 0; i < history.size(); i++) {
                keyCache.add(history.get(i).key);
            }
        }
        if (keyCache != null && history != null) {
            if (!keyCache.contains(key.key)) {
                // With ten entries, the oldest (last) entry is dropped before the new key goes to
                // the front, so the size stays at ten.
                if (isFull()) {
                    history.pollLast();
                }
                history.add(0, key);
                save();
            } else {
                moveToFront(key);
            }
        }
    }

    public void moveToFront(SearchRecommandKey key) {
        // Looks up the position in keyCache, which add has just rebuilt from history, so the index
        // points at the entry with the same key text.
        int i = keyCache.indexOf(key.key);
        history.remove(i);
        history.add(0, key);
        save();
    }

    public boolean isFull() {
        return history.size() == 10;
    }

    public void clear() {
        if (history.size() > 0) history.clear();
        save();
    }
}
