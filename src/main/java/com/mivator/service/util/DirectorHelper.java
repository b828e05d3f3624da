/*
 * Builds per-user storage paths under a fixed disk base path, creates their directories, reads and
 * writes whole files and images, and keeps small settings in the "XY_REFERENCE" shared preferences
 * opened in multi-process mode. init must run with a non-empty user id before the voice, image and
 * profile paths point inside that user's folder, and the profile, image-name and image-path
 * helpers all read those rebuilt static fields. The preference methods store the user id, token,
 * per-setting notification flags, red-point timestamps and plain ints. Red-point timestamps are
 * keyed by the current user id or an anonymous prefix, plus a type suffix.
 */
package com.mivator.service.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.mivator.service.CoreContext;
import com.mivator.service.common.ConstCode;
import com.mivator.service.manager.CoreManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p/>
 * the class about directory owned by android
 * 
 */
public class DirectorHelper {
    private static final String TAG = "DirectorHelper";
    // defalt directory
    private static String CURRENT_USER_ROOT;
    public static final String ISSHOW_CHANNEL = "ISSHOW_CHANNEL";
    public static final String ISSHOW_HOT = "ISSHOW_HOT";
    public static final String ISSHOW_RECOMMEND = "ISSHOW_RECOMMEND";
    /**
     * Final root that every per-user path is built on; each user gets a subfolder named by their
     * id.
     */
    public static final String XY_ROOT = ConstCode.DISK_BASE_PATH
            + File.separator;
    /**
     * Not final: init rebuilds this and the next two paths from the user root, so any value read
     * before init differs from one read after.
     */
    public static String XY_VOICE = CURRENT_USER_ROOT + "voice"
            + File.separator;
    public static String XY_IMAGE = CURRENT_USER_ROOT + "image"
            + File.separator;
    public static String XY_PROFILE = CURRENT_USER_ROOT + "profile"
            + File.separator;

    public static final String PROFILE_EXT = ".profile";

    /**
     * The TYPE_ constants below are key suffixes passed as the type argument of the red-point
     * timestamp methods. The final key is a user prefix followed by the suffix.
     */
    public static final String TYPE_CHANNEL_TIME_STAMP = "_channel_time_stamp";
    public static final String TYPE_RECOMMEND_TIME_STAMP = "_recommend_time_stamp";
    public static final String TYPE_CHANNEL_REFRESH_TIME_STAMP = "_channel_refresh_time_stamp";
    public static final String TYPE_CHANNEL_HEARTBEAT_TIME_STAMP = "_channel_heartbeat_time_stamp";
    public static final String TYPE_RECOMMEND_REFRESH_TIME_STAMP = "_recommend_refresh_time_stamp";
    public static final String TYPE_RECOMMEND_HEARTBEAT_TIME_STAMP = "_recommend_heartbeat_time_stamp";

    public static final String TYPE_NEW_JOIN_TIME_STAMP = "_new_join_time_stamp";
    public static final String TYPE_NEW_JOIN_REFRESH_TIME_STAMP = "_new_join_refresh_time_stamp";
    public static final String TYPE_NEW_JOIN_HEARTBEAT_TIME_STAMP = "_new_join_heartbeat_time_stamp";

    public static final String TYPE_HOT_REFRESH_TIME_STAMP = "_hot_refresh_time_stamp";
    public static final String TYPE_HOT_HEARTBEAT_TIME_STAMP = "_hot_heartbeat_time_stamp";

    public static final String TYPE_MAIN_RECOMMEND_REFRESH_TIME_STAMP = "_main_recommend_refresh_time_stamp";
    public static final String TYPE_MAIN_RECOMMEND_HEARTBEAT_TIME_STAMP = "_main_recommend_heartbeat_time_stamp";

    public static final String TYPE_RECOMM_RANK_REFRESH_TIME_STAMP = "_recomm_rank_refresh_time_stamp";
    public static final String TYPE_RECOMM_RANK_HEARTBEAT_TIME_STAMP = "_recomm_rank_heartbeat_time_stamp";

    public static final String TYPE_FACE_RANK_REFRESH_TIME_STAMP = "_face_rank_refresh_time_stamp";
    public static final String TYPE_FACE_RANK_HEARTBEAT_TIME_STAMP = "_face_rank_heartbeat_time_stamp";

    public static final String TYPE_FACE_ALL_NEW_REFRESH_TIME_STAMP = "_face_all_new_refresh_time_stamp";
    public static final String TYPE_FACE_ALL_NEW_HEARTBEAT_TIME_STAMP = "_face_all_new_heartbeat_time_stamp";

    public static final String TYPE_FACE_TEST_REFRESH_TIME_STAMP = "_face_test_refresh_time_stamp";
    public static final String TYPE_FACE_TEST_HEARTBEAT_TIME_STAMP = "_face_test_heartbeat_time_stamp";

    public static final String TYPE_FACE_TOPIC_REFRESH_TIME_STAMP = "_face_topic_refresh_time_stamp";
    public static final String TYPE_FACE_TOPIC_HEARTBEAT_TIME_STAMP = "_face_topic_heartbeat_time_stamp";

    public static final String TYPE_CITY_USER_REFRESH_TIME_STAMP = "_city_user_refresh_time_stamp";
    public static final String TYPE_CITY_USER_HEARTBEAT_TIME_STAMP = "_city_user_heartbeat_time_stamp";

    public static final String TYPE_CITY_STATUS_REFRESH_TIME_STAMP = "_city_status_refresh_time_stamp";
    public static final String TYPE_CITY_STATUS_HEARTBEAT_TIME_STAMP = "_city_status_heartbeat_time_stamp";

    public static final String TYPE_DAXIAT_TIME_STAMP = "_daxia_time_stamp";
    public static final String TYPE_WEMEET_TIME_STAMP = "_new_wemeet_time_stamp";

    /**
     * Key prefix used for red-point timestamps when no user id is given, so logged-out data never
     * mixes with a user's keys.
     */
    private static final String ANONYMOUS_USERS = "anonymous_users";

    /**
     * Ends with a separator so callers can append a file or folder name directly.
     */
    public static String getSDCardPathWithFileSeparators() {
        return Environment.getExternalStorageDirectory().toString()
                + File.separator;
    }

    /**
     * Returns an empty string for an empty id rather than a path, so callers must check before
     * opening a file.
     */
    public static String getUserProfile(String userId) {
        String filePath = "";
        if (!LocalStringUtils.isEmpty(userId)) {
            filePath = XY_PROFILE + userId + PROFILE_EXT;
        }
        return filePath;
    }

    /**
     * Unlike getUserProfile, this has no empty-id check. It returns false when the file is absent
     * or the delete fails, and any exception is logged rather than thrown.
     */
    public static boolean deleteProfile(String userId) {
        String path = XY_PROFILE + userId + PROFILE_EXT;
        boolean ret = false;
        try {
            File f = new File(path);
            if (f.exists()) {
                ret = f.delete();
            }
        } catch (Exception e) {
            Logger.e(TAG, "deleteFile", e);
        }
        return ret;
    }

    public static String getKeyValueProfile(String userId) {
        String filePath = "";
        // The suffix is appended before the emptiness check, so the check never fails and a path
        // is always returned. For example, id "42" gives XY_PROFILE + "42_KeyValue.profile".
        String s = userId + "_KeyValue";
        if (!LocalStringUtils.isEmpty(s)) {
            filePath = XY_PROFILE + s + PROFILE_EXT;
        }
        return filePath;
    }

    public static String getUserConfigProfile(String userId) {
        String filePath = "";
        // Same pattern as getKeyValueProfile, with the suffix "_UserConfig".
        String s = userId + "_UserConfig";
        if (!LocalStringUtils.isEmpty(s)) {
            filePath = XY_PROFILE + s + PROFILE_EXT;
        }
        return filePath;
    }

    public static boolean isExistFile(String filePath) {
        boolean ret = false;
        try {
            File f = new File(filePath);
            ret = f.exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Creates the directory as a side effect, so the returned folder exists unless mkdirs failed.
     * For example, ids "a" and "b" give XY_ROOT + "a/b/".
     */
    public static String getUserPathById(String mySelfId, String id) {
        String userPath = XY_ROOT + mySelfId + File.separator + id
                + File.separator;
        prepareDir(userPath);
        return userPath;
    }

    /**
     * Only builds the string and creates nothing, unlike getUserPathById.
     */
    public static String getImagePath(String mySelfId) {
        String userPath = XY_ROOT + mySelfId + File.separator + "image"
                + File.separator;
        return userPath;
    }

    /**
     * Order matters: the root is set first, because the three sub-paths are derived from it, and
     * the folders are created only after that.
     */
    public static void init(String userID) {
        if (!LocalStringUtils.isEmpty(userID)) {
            CURRENT_USER_ROOT = XY_ROOT + userID + File.separator;
            XY_VOICE = CURRENT_USER_ROOT + "voice" + File.separator;
            XY_IMAGE = CURRENT_USER_ROOT + "image" + File.separator;
            XY_PROFILE = CURRENT_USER_ROOT + "profile" + File.separator;

            prepareDir(XY_VOICE);
            prepareDir(XY_IMAGE);
            prepareDir(XY_PROFILE);
        } else {
            // reset the root path when initalize is called with illegal param
            CURRENT_USER_ROOT = "";
        }
    }

    public static boolean deleteFile(String filePath) {
        boolean ret = false;
        try {
            File f = new File(filePath);
            if (f.exists()) {
                ret = f.delete();
            }
        } catch (Exception e) {
            Logger.e(TAG, "deleteFile", e);
        }
        return ret;
    }

    /**
     * The quoted 'IMG' is literal text, so a name looks like IMG_yyyy-MM-dd HH:mm:ss with a space
     * and colons. Calls within the same second produce the same name.
     */
    public static String createImageFilename() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'IMG'_yyyy-MM-dd HH:mm:ss");
        return XY_IMAGE + dateFormat.format(date);
    }

    /**
     * No separator is added because XY_IMAGE already ends with one.
     */
    public static String getImageFullPath(String filename) {
        return (XY_IMAGE + filename);

    }

    /**
     * Only paths ending in the separator count as directories; anything else returns false without
     * touching the disk. It also returns true when the path already exists, and mkdirs creates any
     * missing parent folders.
     */
    public static boolean prepareDir(String filePath) {
        boolean ready;
        if (filePath.endsWith(File.separator)) {
            File file = new File(filePath);
            if (file.exists()) {
                ready = true;
            } else {
                ready = file.mkdirs();
            }
        } else {
            ready = false;
        }
        return ready;
    }

    /**
     * Returns null for a missing or empty file, since length() is 0 in both cases, and also when
     * an exception is caught.
     */
    public static byte[] loadFile(String filename) {
        byte[] fileBytes = null;
        try {
            File f = new File(filename);
            if (f.length() > 0) {
                FileInputStream fin = new FileInputStream(f);

                // The array is sized from the file length and filled by a single read call.
                fileBytes = new byte[(int) f.length()];
                fin.read(fileBytes);
                fin.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileBytes;
    }

    /**
     * Returns true whenever the inputs are present and no exception occurs, including when the
     * conversion yields null and nothing is written.
     */
    public static boolean saveImage(Bitmap image, String filename) {
        boolean ret = false;
        try {
            if (image != null && !LocalStringUtils.isEmpty(filename)) {
                byte[] writeBytes = BitmapImageStreamUtil.getInstance()
                        .Bitmap2Bytes(image);
                if (writeBytes != null) {
                    FileOutputStream fout = new FileOutputStream(filename);
                    fout.write(writeBytes);
                    fout.close();
                }
                ret = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static boolean saveImage(InputStream imageStream, String filename) {
        boolean ret = false;
        try {
            if (imageStream != null && !LocalStringUtils.isEmpty(filename)) {
                byte[] writeBytes = BitmapImageStreamUtil
                        .compressBitmap(imageStream, 800);
                if (writeBytes != null) {
                    FileOutputStream fout = new FileOutputStream(filename);
                    fout.write(writeBytes);
                    fout.close();
                }
                ret = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Overwrites any existing file. The string is encoded with the platform default charset, and
     * failures return false after printing the stack trace.
     */
    public static boolean saveFile(String content, String filename) {
        boolean ret = false;
        try {
            FileOutputStream fout = new FileOutputStream(filename);
            fout.write(content.getBytes());
            fout.close();
            ret = true;
        } catch (FileNotFoundException fe) {
            fe.printStackTrace();
        } catch (IOException ie) {
            ie.printStackTrace();
        }
        return ret;
    }

    /**
     * Removes only the stored user id and leaves the token and other keys in place.
     */
    public static void removeUserID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("XY_REFERENCE",
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove("userId_key");
        editor.commit();
    }

    public static String getUserID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("XY_REFERENCE",
                Context.MODE_MULTI_PROCESS);
        // A missing id reads as an empty string, not null.
        String id = sp.getString("userId_key", "");

        return id;
    }

    /**
     * A null context is ignored, so nothing is saved.
     */
    public static void saveUserID(Context context, String userStr) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("XY_REFERENCE",
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("userId_key", userStr);
            editor.commit();
        }

    }

    /**
     * save user token in the shared preference
     *
     * @param context current application context
     * @param token   current user's token
     */
    public static void saveUserToken(Context context, String token) {
        Logger.d(TAG, "saveUserToken context:" + context);
        // An empty token only logs a warning and is still written below.
        if (TextUtils.isEmpty(token)) {
            Logger.w(TAG, "warnning token is null");
        }
        SharedPreferences sp = context.getSharedPreferences("XY_REFERENCE",
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("TOKEN", token);
        editor.commit();
    }

    /**
     * get user token in shared preference
     *
     * @param context current context
     * @param who     name of the caller, used for logging
     * @return user token or null if no one
     */
    public static String getUserToken(Context context, String who) {
        Logger.d(TAG, "getUserToken from who : " + who);
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("XY_REFERENCE",
                    Context.MODE_MULTI_PROCESS);
            // Returns null when no token was saved, and also when the context is null.
            String token = sp.getString("TOKEN", null);
            Logger.d(TAG, "getUserToken context:" + context);
            return token;
        }
        return null;
    }

    /**
     * Returns null for a null context but an empty string for a missing key, so callers see two
     * different "no value" results.
     */
    public static String getString(Context context, String key) {
        if (context == null) {
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences("XY_REFERENCE",
                Context.MODE_MULTI_PROCESS);
        return sp.getString(key, "");
    }

    public static void saveMsgNotify(Context context, String userId, String setId, boolean push) {
        SharedPreferences sp = context.getSharedPreferences("XY_REFERENCE",
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        // Flags are stored per user and setting under the key userId_setId, for example "7_sound".
        editor.putBoolean(userId + "_" + setId, push);
        editor.commit();
    }

    public static boolean getMsgNotify(Context context, String userId, String setId) {
        String key = userId + "_" + setId;
        SharedPreferences sp = context.getSharedPreferences("XY_REFERENCE",
                Context.MODE_MULTI_PROCESS);
        // A setting that was never saved counts as enabled.
        if (sp.contains(key)) {
            return sp.getBoolean(key, true);
        }
        return true;
    }

    /**
     * @param context
     * @return true if private message push is enabled
     */
    @Deprecated
    public static boolean getMsgPush(Context context) {
        SharedPreferences sp = context.getSharedPreferences("XY_REFERENCE",
                Context.MODE_MULTI_PROCESS);
        // Reads a flag stored as an int: any nonzero value means enabled, and a missing value
        // reads as 0, which means disabled.
        String nick_name = sp.getString("NIKE_NAME", "null");
        int status = sp.getInt("PUSH_PRIVATE_MSG", 0);
        return status != 0 ? true : false;

    }

    public static void saveRedPointTimeStamp(String userId,String type,long value){
        String key;
        // userId only decides which prefix is used. A non-empty value selects the id from
        // CoreManager, not the argument itself. For example, an empty userId with
        // "_hot_refresh_time_stamp" gives the key "anonymous_users_hot_refresh_time_stamp".
        if(!TextUtils.isEmpty(userId)){
            key = CoreManager.getUserId() + type;
        }else {
            key = ANONYMOUS_USERS + type;
        }
        // The stored value is read first so that an unchanged timestamp skips the commit. A
        // missing key reads as 0, so a value of 0 is never written.
        long timeStamp = getRedPointTimeStamp(userId,type);
        if(timeStamp != value){
            SharedPreferences sp = CoreContext.CoreContext.getSharedPreferences("XY_REFERENCE",
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor edit = sp.edit();
            edit.putLong(key,value);
            edit.commit();
        }
    }

    public static long getRedPointTimeStamp(String userId,String type){
        String key;
        // Must build the same key as saveRedPointTimeStamp, or a saved stamp is never found.
        if(!TextUtils.isEmpty(userId)){
            key = CoreManager.getUserId() + type;
        }else {
            key = ANONYMOUS_USERS + type;
        }
        SharedPreferences sp = CoreContext.CoreContext.getSharedPreferences("XY_REFERENCE",
                Context.MODE_MULTI_PROCESS);
        long stamp = sp.getLong(key, 0);
        Logger.d(TAG,"type:" + type + "stamp:" + stamp);
        return stamp;
    }

    public static void saveNewAccessTimeStamp(Date latest,String type){
        String userId = null;
        // Without a token, userId stays null, so the stamp goes under the anonymous prefix even if
        // a user id is known.
        if (!TextUtils.isEmpty(CoreManager.getToken())){
            userId = CoreManager.getUserId();
        }
        // A null date saves nothing; otherwise the stamp is stored in epoch milliseconds.
        if (latest != null){
            DirectorHelper.saveRedPointTimeStamp(userId,type,latest.getTime());
        }
    }

    /**
     * Uses the global CoreContext instead of a passed context, so it only works after that field
     * is set.
     */
    public static void setInt(String key,int value){
        Context context = CoreContext.CoreContext;
        Logger.v(TAG,"-----" + context);
        SharedPreferences sp = context.getSharedPreferences("XY_REFERENCE",
                Context.MODE_MULTI_PROCESS);
        sp.edit().putInt(key,value).commit();
    }

    /**
     * A missing key reads as 0.
     */
    public static int getInt(String key){
        return CoreContext.CoreContext.getSharedPreferences("XY_REFERENCE",
                Context.MODE_MULTI_PROCESS).getInt(key,0);
    }
}
