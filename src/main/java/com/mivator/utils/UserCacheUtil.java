/*
 * Gives the app one place to read the signed-in user's profile, token, counts, push switches and
 * account bindings. Most getters first use the in-memory UserCache.User. When it is null, they
 * reload the user from file through UserManager.getUser and log the fallback. getToken widens this
 * to three sources and writes its result back into a cached user that lacks one. backUserCache
 * goes the other way, copying a User's fields into SPUtil preferences. When the user cannot be
 * recovered, getUser can raise a non-cancelable dialog whose confirm button logs out and returns
 * to LoginActivity.
 */
package com.mivator.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivator.activitys.LoginActivity;
import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.application.XYApplication;
import main.mmwork.com.mmworklib.utils.ThreadUtils;
import com.mivator.main.R;
import com.mivator.service.cache.UserCache;
import com.mivator.service.cache.model.UserConfigModel;
import com.mivator.service.cache.model.XyKeyValueModel;
import com.mivator.service.manager.SettingManager;
import com.mivator.service.manager.UserManager;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.entity.UserControl;
import com.mivator.service.model.entity.UserCounter;
import com.mivator.service.model.entity.UserLogo;
import com.mivator.service.model.entity.WechatProfile;
import com.mivator.service.model.entity.WeiboProfile;
import com.mivator.service.model.vo.mobile.MobileNumber;
import com.mivator.service.util.DirectorHelper;
import com.mivator.service.util.FileLog;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.ActivityUtil;

import java.util.HashMap;
import java.util.List;

public class UserCacheUtil {

    /**
     * Log tag; also passed to DirectorHelper.getUserToken and sent in the recover-cache bundle.
     */
    private final static String TAG = "UserCahceUtil";

    /**
     * 备份用户数据
     */
    public static void backUserCache(User user) {
        // Nothing is stored without a user or when getToken() returns null. The user must carry a
        // counter and a control object, since both are read below without null checks.
        if (user == null) {
            return;
        }
        if (getToken() == null) {
            return;
        }
        UserCounter count = user.getCounter();
        WeiboProfile weibo = user.getWeibo();
        String shareWeixinContent = user.getShareWeixinContent();
        DirectorHelper.init(user.getUserid());
        SPUtil.putString("uid", user.getUserid());
        SPUtil.putString("NIKE_NAME", user.getNickname());
        SPUtil.putString("USER_AVATAR", user.getLogourl());
        SPUtil.putString("USER_BACKGROUND", user.getMobileBackground());
        SPUtil.putInt("FANS_COUNT", count.getFanscount()); // 粉丝数
        SPUtil.putInt("SUPPORT_COUNT", count.getSupportCount()); // 赞数
        SPUtil.putInt("FOLLOW_COUNT", count.getFollowcount()); // 关注数
        // Stored as true whenever a Weibo profile object is present, whatever its contents.
        SPUtil.putBoolean("SHARE_2_WEIBO", weibo != null); // 微博分享状态
        String token = user.getToken();
        // An empty token is not written, so the TOKEN preference is left untouched; only a warning
        // is logged.
        if (!TextUtils.isEmpty(token)) {
            SPUtil.putString("TOKEN", token); // 保存用户token
        } else {
            Logger.w(TAG, "warnning token is null");
        }
        UserControl control = user.getControl();
        SPUtil.putInt("PUSH_PRIVATE_MSG", control.getRpush());
        SPUtil.putInt("PUSH_PRIVATE_MSG_DETAILS", control.getPushDetail());
        SPUtil.putInt("PUSH_MAY_KNOW", control.getPushMayknown());
        SPUtil.putInt("PUSH_DYNAMIC", control.getPushDynamic());
        // shareWeixinContent was read at the start and is stored as it is, even when null.
        SPUtil.putString("SHARE_WEIXIN_CONTENT", shareWeixinContent);
    }

    /**
     * Returns the memory copy when a user is cached, else the setting map loaded through
     * SettingManager. The branch is chosen by UserCache.User alone, not by whether
     * UserCache.UserSetting is filled.
     */
    public static HashMap<String, XyKeyValueModel> getUserSetting() {
        return UserCache.User != null ? UserCache.UserSetting : SettingManager
                .getKeyValueInfo(XYApplication.getInstance());
    }

    /**
     * Same choice as getUserSetting: the memory UserConfig when UserCache.User is set, otherwise
     * the config UserManager loads.
     */
    public static UserConfigModel getUserConfig() {
        return UserCache.User != null ? UserCache.UserConfig : UserManager
                .getUserConfig(XYApplication.getInstance());
    }

    /**
     * Returns the cached user, or the one loaded from file, or null. A null result from file also
     * raises the relogin dialog, but only when context is an Activity; otherwise it is just
     * logged.
     */
    public static User getUser(Context context) {
        User user = null;
        if (UserCache.User != null) {
            // Called for its side effects: it fills in a missing token on the cached user and
            // writes the token source to the file log. Its return value is dropped.
            getToken();
            user = UserCache.User;
        } else {
            user = UserManager.getUser(XYApplication.getInstance());
            Logger.w(TAG, "没有内存缓存，从文件中获取User:" + user);
            if (user == null) {
                // 如果user信息缓存失败，重新登录。
                Logger.w(TAG, "缓存失败，用户信息丢失，重新登录");
                if (context instanceof Activity) {
                    showReloginDialog(context);
                } else {
                    Logger.d(TAG, "context must can be instance Activity");
                }
            }
        }
        return user;
    }

    /**
     * The context is cast to Activity inside the try. A non-Activity context, like any other
     * failure here, is caught and logged, and no dialog appears. The dialog cannot be cancelled by
     * back or by an outside touch, leaving confirm as the only way out.
     */
    public static void showReloginDialog(Context context) {
        try {
            String title = context.getString(R.string.common_prompt);
            String message = context.getString(R.string.login_again_have_error);
            AgainLoginListener listener = new AgainLoginListener(
                    (Activity) context);
            AlertDialog createConfirmDialog = DialogFactory
                    .createSingleConfirmDialog2(context, title, message, listener);
            createConfirmDialog.setCanceledOnTouchOutside(false);
            createConfirmDialog.setCancelable(false);
            createConfirmDialog.show();
        } catch (Exception e) {
            Logger.w(TAG, "showReloginDialog", e);
        }

    }

    /**
     * Confirm handler of the relogin dialog. It holds the Activity that showed the dialog, so it
     * can start LoginActivity from it and then finish it.
     */
    private static class AgainLoginListener implements DialogFactory.OnConfirmClickListener {
        private Activity context;

        public AgainLoginListener(Activity context) {
            this.context = context;
        }

        @Override
        public void onConfirmClick(DialogInterface dialog, int which) {
            // 跳转到登录页，并发送登出广播、重置用户
            ActivityUtil.toActivity(context, LoginActivity.class);
            BroadcastHelper.sendLogoutBroadcast(true);
            UserManager.resetUser();
            context.finish();
        }
    }

    /**
     * Returns the cached user's id, or reads it from file only when a token exists; without a
     * token the result is null. Every call without a cached user sends a RECOVER_USER_CACHE
     * message carrying UserManager's and this class's tags to the core, even when the id was found
     * on file.
     */
    public static String getUserId() {
        String userid = null;
        if (UserCache.User != null) {
            userid = UserCache.User.getUserid();
        } else {
            // 在token存在的情况下才从文件中读取用户ID
            if (!TextUtils.isEmpty(getToken())) {
                User user = UserManager.getUser(XYApplication.getInstance());
                if (user != null) {
                    userid = user.getUserid();
                }
            }
            Logger.w(TAG, "没有内存缓存，从文件中获取UID:" + userid);
            // 恢复缓存数据
            Bundle bundle = new Bundle();
            bundle.putString("manager_tag", UserManager.TAG);
            bundle.putString("TAG", TAG);
            XYApplication.sendMessageToCore("RECOVER_USER_CACHE", bundle);
        }
        return userid;
    }

    /**
     * Reads the nickname from memory, or failing that from the user file; no user on file gives
     * null.
     */
    public static String getUserNickName() {
        String nickname = null;
        if (UserCache.User != null) {
            nickname = UserCache.User.getNickname();
        } else {
            User user = UserManager.getUser(XYApplication.getInstance());
            Logger.w(TAG, "没有内存缓存，从文件中获取NIKE_NAME:" + nickname);
            if (user != null) {
                nickname = user.getNickname();
            } else {
                nickname = null;
            }
        }
        return nickname;
    }

    /**
     * Same lookup as getUserNickName for the verification reason: memory first, then the user
     * file, and null if neither has a user.
     */
    public static String getVerifiedReason() {
        String verifiedReason = null;
        if (UserCache.User != null) {
            verifiedReason = UserCache.User.getVerifiedReason();
        } else {
            User user = UserManager.getUser(XYApplication.getInstance());
            Logger.w(TAG, "没有内存缓存，从文件中获取verifiedReason:" + verifiedReason);
            if (user != null) {
                verifiedReason = user.getVerifiedReason();
            } else {
                verifiedReason = null;
            }
        }
        return verifiedReason;
    }

    /**
     * Memory first, then the user file; the log line here shows the value actually found.
     */
    public static String getUserBackground() {
        String background = null;
        if (UserCache.User != null) {
            background = UserCache.User.getMobileBackground();
        } else {
            User user = UserManager.getUser(XYApplication.getInstance());
            // A missing user on file leaves the result null.
            if (user != null) {
                background = user.getMobileBackground();
            }
            Logger.w(TAG, "没有内存缓存，从文件中获取USER_BACKGROUND:" + background);
        }
        return background;
    }

    /**
     * Takes the URL of the first entry in the user's logo list, so that list must be non-empty for
     * any user found. The default is an empty string, not null, when no user is in memory or on
     * file.
     */
    public static String getLogoUrl() {
        String logo = "";
        if (UserCache.User != null) {
            List<UserLogo> logos = UserCache.User.getLogos();
            logo = logos.get(0).getLogourl();
        } else {
            User user = UserManager.getUser(XYApplication.getInstance());
            if (user != null) {
                logo = user.getLogos().get(0).getLogourl();
            }
            Logger.w(TAG, "没有内存缓存，从文件中获取USER_AVATAR:" + logo);
        }
        return logo;
    }

    /**
     * Looks for the token in three places and stops at the first non-empty one: the cached user
     * (file log source 100), the token file through DirectorHelper (101), then the user file
     * (102). Example: a cached user with an empty token and "abc" in the token file logs src 100
     * and 101, returns "abc" and sets it on the cached user. With no cached user, nothing is
     * written back.
     */
    public static String getToken() {

        String token = null;
        if (UserCache.User != null) {
            token = UserCache.User.getToken();
            fileLog(token, 100);
        }
        // 内存中没有，到token文件中查找
        if (TextUtils.isEmpty(token)) {
            token = DirectorHelper.getUserToken(XYApplication.getInstance(),
                    TAG);
            fileLog(token, 101);
        }
        // 内存和token文件中没有，到user文件中查找
        if (TextUtils.isEmpty(token)) {
            User user = UserManager.getUser(XYApplication.getInstance());
            if (user != null) {
                token = user.getToken();
            }
            int pid = android.os.Process.myPid();
            Logger.w(TAG, "没有内存缓存，从文件中获取User:" + user + "  pid  :" + pid);
            // The token is printed only when it is null or empty; any real token is replaced by
            // ***.
            Logger.w(TAG, "没有内存缓存，从文件中获取TOKEN:" + (TextUtils.isEmpty(token) ? token : "***"));

            fileLog(token, 102);
        }

        // 内存中的User缺少token时，补上从文件中读到的token
        if (!TextUtils.isEmpty(token) && UserCache.User != null
                && TextUtils.isEmpty(UserCache.User.getToken())) {
            UserCache.User.setToken(token);
        }
        return token;
    }

    /**
     * 将读取token的结果及来源写入日志文件。
     */
    private static void fileLog(final String token, final int src) {
        // The file write is handed to a worker thread (ThreadUtils.postToWork) instead of running in the caller. The token
        // is masked the same way as in the logger.
        ThreadUtils.postToWork(new Runnable() {

            @Override
            public void run() {
                // src is the source code passed by getToken: 100 for memory, 101 for the token
                // file, 102 for the user file.
                FileLog.appendString("read token:" + (TextUtils.isEmpty(token) ? token : "***") + " src:" + src);
            }
        });
    }

    /**
     * Memory first, then the user file; null when neither has a user.
     */
    public static String getShareWeixinContent() {
        String content = null;
        if (UserCache.User != null) {
            content = UserCache.User.getShareWeixinContent();
        } else {
            User user = UserManager.getUser(XYApplication.getInstance());
            if (user != null) {
                content = user.getShareWeixinContent();
            }
            Logger.w(TAG, "没有内存缓存，从文件中获取share weixin content:"
                    + content);
        }
        return content;
    }

    /**
     * Requires a control object on the user; it is not null-checked. With no user in memory or
     * on file the result stays 0. The same holds for the three push getters below.
     */
    public static int getRpush() {
        int msg = 0;
        if (UserCache.User != null) {
            UserControl control = UserCache.User.getControl();
            msg = control.getRpush();
        } else {
            User user = UserManager.getUser(XYApplication.getInstance());
            if (user != null) {
                UserControl control = user.getControl();
                msg = control.getRpush();
            }
            // Only getRpush logs its file fallback; the other three push getters read silently.
            Logger.w(TAG, "没有内存缓存，从文件中获取是否推送私信:" + msg);
        }
        return msg;
    }

    public static int getPushDetail() {
        int msg = 0;
        if (UserCache.User != null) {
            UserControl control = UserCache.User.getControl();
            msg = control.getPushDetail();
        } else {
            User user = UserManager.getUser(XYApplication.getInstance());
            if (user != null) {
                UserControl control = user.getControl();
                msg = control.getPushDetail();
            }
        }
        return msg;
    }

    public static int getPushMayKnow() {
        int msg = 0;
        if (UserCache.User != null) {
            UserControl control = UserCache.User.getControl();
            msg = control.getPushMayknown();
        } else {
            User user = UserManager.getUser(XYApplication.getInstance());
            if (user != null) {
                UserControl control = user.getControl();
                msg = control.getPushMayknown();
            }
        }
        return msg;
    }

    public static int getPushDynamic() {
        int msg = 0;
        if (UserCache.User != null) {
            UserControl control = UserCache.User.getControl();
            msg = control.getPushDynamic();
        } else {
            User user = UserManager.getUser(XYApplication.getInstance());
            if (user != null) {
                UserControl control = user.getControl();
                msg = control.getPushDynamic();
            }
        }
        return msg;
    }

    /**
     * -1 marks that no user was found in memory or on file, which keeps it apart from a real fan
     * count of 0. The counter object must be present, as it is not null-checked.
     */
    public static int getFansCount() {
        int fansCount = -1;
        if (UserCache.User != null) {
            UserCounter count = UserCache.User.getCounter();
            fansCount = count.getFanscount();
        } else {
            User user = UserManager.getUser(XYApplication.getInstance());
            if (user != null) {
                UserCounter count = user.getCounter();
                fansCount = count.getFanscount();
            }
            Logger.w(TAG, "没有内存缓存，从文件中获取getFansCount:" + fansCount);
        }
        return fansCount;
    }

    /**
     * Same lookup and -1 default as getFansCount, but reads getBifollowcount from the counter.
     */
    public static int getFriendsCount() {
        int friendsCount = -1;
        if (UserCache.User != null) {
            UserCounter count = UserCache.User.getCounter();
            friendsCount = count.getBifollowcount();
        } else {
            User user = UserManager.getUser(XYApplication.getInstance());
            if (user != null) {
                UserCounter count = user.getCounter();
                friendsCount = count.getBifollowcount();
            }
            Logger.w(TAG, "没有内存缓存，从文件中获取getFansCount:" + friendsCount);
        }
        return friendsCount;
    }

    /**
     * Unlike the two counts above, the default here is 0, so a missing user reads the same as a
     * zero support count.
     */
    public static int getSupportCount() {
        int count = 0;
        if (UserCache.User != null) {
            UserCounter userCount = UserCache.User.getCounter();
            count = userCount.getSupportCount();
        } else {
            User user = UserManager.getUser(XYApplication.getInstance());
            if (user != null) {
                UserCounter userCount = user.getCounter();
                count = userCount.getSupportCount();
            }

            Logger.w(TAG, "没有内存缓存，从文件中获取SUPPORT_COUNT:" + count);
        }
        return count;
    }

    /**
     * Defaults to 0 like getSupportCount; memory first, then the user file.
     */
    public static int getFollowCount() {
        int count = 0;
        if (UserCache.User != null) {
            UserCounter userCount = UserCache.User.getCounter();
            count = userCount.getFollowcount();
        } else {
            User user = UserManager.getUser(XYApplication.getInstance());
            if (user != null) {
                UserCounter userCount = user.getCounter();
                count = userCount.getFollowcount();
            }
            Logger.w(TAG, "没有内存缓存，从文件中获取FOLLOW_COUNT:" + count);
        }
        return count;
    }

    /**
     * True when a Weibo profile object exists on the cached or stored user; its contents are not
     * checked. False when no user is found.
     */
    public static boolean getWeiboBind() {
        boolean weiboBind = false;
        if (UserCache.User != null) {
            WeiboProfile weibo = UserCache.User.getWeibo();
            if (weibo != null) {
                weiboBind = true;
            } else {
                weiboBind = false;
            }
        } else {
            User user = UserManager.getUser(XYApplication.getInstance());
            if (user != null) {
                WeiboProfile weibo = user.getWeibo();
                if (weibo != null) {
                    weiboBind = true;
                } else {
                    weiboBind = false;
                }
            }
            Logger.w(TAG, "没有内存缓存，从文件中获取微博绑定状态:" + weiboBind);
        }
        return weiboBind;
    }

    /**
     * The result is null when unbound, or when no user is in memory or on file.
     */
    public static WeiboProfile getWeibo() {
        WeiboProfile weibo = null;
        if (UserCache.User != null) {
            weibo = UserCache.User.getWeibo();
        } else {
            User user = UserManager.getUser(XYApplication.getInstance());
            if (user != null) {
                weibo = user.getWeibo();
            }
        }
        return weibo;
    }

    /**
     * Same rule as getWeiboBind, applied to the WeChat profile.
     */
    public static boolean getWeChatBind() {
        boolean weChatBind = false;
        if (UserCache.User != null) {
            WechatProfile weChat = UserCache.User.getWeChat();
            if (weChat != null) {
                weChatBind = true;
            } else {
                weChatBind = false;
            }
        } else {
            User user = UserManager.getUser(XYApplication.getInstance());
            if (user != null) {
                WechatProfile weChat = user.getWeChat();
                if (weChat != null) {
                    weChatBind = true;
                } else {
                    weChatBind = false;
                }
            }
            Logger.w(TAG, "没有内存缓存，从文件中获取微信绑定状态:" + weChatBind);
        }
        return weChatBind;
    }

    /**
     * True when the user has a binding mobile object, found in the same memory-then-file order;
     * false with no user.
     */
    public static boolean getMobileBind() {
        boolean mobileBind = false;
        if (UserCache.User != null) {
            MobileNumber mobileNum = UserCache.User.getBindingMobile();
            if (mobileNum != null) {
                mobileBind = true;
            } else {
                mobileBind = false;
            }
        } else {
            User user = UserManager.getUser(XYApplication.getInstance());
            if (user != null) {
                MobileNumber mobileNum = user.getBindingMobile();
                if (mobileNum != null) {
                    mobileBind = true;
                } else {
                    mobileBind = false;
                }
            }
            Logger.w(TAG, "没有内存缓存，从文件中获取微信绑定状态:" + mobileBind);
        }
        return mobileBind;
    }

    /**
     * The result is null when unbound, or when no user is in memory or on file.
     */
    public static WechatProfile getWeChat() {
        WechatProfile weChat = null;
        if (UserCache.User != null) {
            weChat = UserCache.User.getWeChat();
        } else {
            User user = UserManager.getUser(XYApplication.getInstance());
            if (user != null) {
                weChat = user.getWeChat();
            }
        }
        return weChat;
    }
}
