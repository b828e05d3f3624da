/*
 * Hub of the service side. The constructor builds every feature manager and registers all but the
 * push and heartbeat managers by TAG. It then publishes itself as the static instance and starts
 * the heartbeat. Incoming actions are routed by the bundle's manager_tag to that manager's
 * execute, and initCache fans out to every registered manager. The token and user ID live in
 * static fields, with stored copies read and written through DirectorHelper. A login status
 * listener given to LoginManager drives user setup, logout cleanup and user updates.
 */
package com.mivator.service.manager;

import android.os.Bundle;
import android.text.TextUtils;

import com.mivator.service.CoreContext;
import com.mivator.service.MivaTorService;
import com.mivator.service.cache.model.NumberModel;
import com.mivator.service.common.ParcelClassLoader;
import com.mivator.service.database.dao.DatabaseHelper;
import com.mivator.service.database.table.UserConfigTable;
import com.mivator.service.listener.LoginStatusListener;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.vo.status.HeartBeatData;
import com.mivator.service.util.DirectorHelper;
import com.mivator.service.util.FileLog;
import com.mivator.service.util.Logger;
import com.mivator.service.util.MivatorHelper;

import java.util.HashMap;
import java.util.Map;

public class CoreManager {

    public final static String TAG = CoreManager.class.getSimpleName();

    /**
     * Keyed by each manager's TAG. A missing or unknown manager_tag finds nothing and the action
     * is dropped silently. The push and heartbeat managers are absent, so they get neither
     * dispatched actions nor initCache.
     */
    private final HashMap<String, BaseManager> mManagerMap = new HashMap<String, BaseManager>();

    /**
     * This in-memory user ID is public and static. When it is empty, getUserId reads the stored ID
     * instead, and within this class it is only ever cleared.
     */
    public static String UserID = "";
    /**
     * In-memory token cache shared by every instance. When it is empty, getToken reads the stored
     * token instead.
     */
    private static String Token = "";
    public UserConfigTable ConfigTable; // 用户配置

    // 全局实例，供 getInstance() 使用
    private static CoreManager mSelf;

    /**
     * 当前登录状态
     */
    public int mLoginStatus = 18;

    /**
     * 全局用户状态监听
     */
    private LoginStatusListener mLoginStatusListener = new LoginStatusListener() {
        // The listener acts only when the status differs from the last one recorded, so repeats
        // are ignored. 17 (online) sets up the user and starts the heartbeat, 18 (logged out)
        // deletes the profile and clears the session, and 21 updates the user. Any other value is
        // only recorded. Because mLoginStatus starts at 18, a first report of 18 does nothing.
        @Override
        public void updateStatus(int status, User user) {
            if (mLoginStatus != status) {
                // 之前保存的状态与最新状态不一致
                switch (status) {
                case 17:
                    // 登录在线
                    mUserManager.init(user);
                    heatbeatManager.start();
                    break;
                case 18:
                    // 退出登录
                    DirectorHelper.deleteProfile(CoreManager.getUserId());
                    logout();
                    UserManager.resetUser();
                    break;
                case 21:
                    // 用户信息变更
                    mUserManager.update(user);
                    break;
                }
                // The status is recorded after handling, so the next call compares against this
                // one.
                mLoginStatus = status;
            }
        }
    };

    /**************************************************************** Model Management *****************************************************************/
    private UserManager mUserManager;
    private TimeLineManager mTimeLineManager;
    private StarShowManager mStarShowManager;
    private ContactManager mContactManager;
    private LoginManager mLoginManager;
    private ConversationManager mConversationManager;
    private RecentManager mRecentManager;
    private GroupManager mGroupManager;
    private SettingManager mSettingManager;
    private DiscoveryManager mDiscoveryManager;
    private TopicManager mTopicManager;
    private XingXingManager mXingManager;
    private WeMeetManager mWeMeetManager;
    private ExperienceManager experienceManager;
    private XgPushManager xgPushManager;
    private HeatbeatManager heatbeatManager;
    private WXPayManager mWxPayManager;

    /**
     * The order matters. UserManager and ConversationManager must exist before the push and
     * heartbeat managers that take them. The status listener passed to LoginManager is already
     * set, because field initializers run before the constructor body.
     */
    public CoreManager() {
        mUserManager = new UserManager(this);
        mTimeLineManager = new TimeLineManager(this);
        mStarShowManager = new StarShowManager(this);
        mContactManager = new ContactManager(this);
        mLoginManager = new LoginManager(this, mLoginStatusListener);
        mConversationManager = new ConversationManager(this);
        mRecentManager = new RecentManager(this);
        mGroupManager = new GroupManager(this);
        xgPushManager = new XgPushManager(this, mUserManager, mConversationManager);
        heatbeatManager = new HeatbeatManager(this, mUserManager, mConversationManager);
        mSettingManager = new SettingManager(this);
        mDiscoveryManager = new DiscoveryManager(this);
        mTopicManager = new TopicManager(this);
        mXingManager = new XingXingManager(this);
        mWeMeetManager = new WeMeetManager(this);
        experienceManager = new ExperienceManager(this);
        mWxPayManager = new WXPayManager(this);

        mManagerMap.put(UserManager.TAG, mUserManager);
        mManagerMap.put(LoginManager.TAG, mLoginManager);
        mManagerMap.put(TimeLineManager.TAG, mTimeLineManager);
        mManagerMap.put(StarShowManager.TAG, mStarShowManager);
        mManagerMap.put(ContactManager.TAG, mContactManager);
        mManagerMap.put(ConversationManager.TAG, mConversationManager);
        mManagerMap.put(RecentManager.TAG, mRecentManager);
        mManagerMap.put(GroupManager.TAG, mGroupManager);
        mManagerMap.put(SettingManager.TAG, mSettingManager);
        mManagerMap.put(DiscoveryManager.TAG, mDiscoveryManager);
        mManagerMap.put(TopicManager.TAG, mTopicManager);
        mManagerMap.put(XingXingManager.TAG, mXingManager);
        mManagerMap.put(WeMeetManager.TAG, mWeMeetManager);
        mManagerMap.put(ExperienceManager.TAG, experienceManager);
        mManagerMap.put(WXPayManager.TAG, mWxPayManager);

        // This is set before the user init and heartbeat start, so getInstance returns this object
        // during those calls. Constructing another CoreManager replaces it.
        mSelf = this;

        mUserManager.init();
        heatbeatManager.start();
    }

    /**
     * 获取保存的用户登录成功的Token
     * 
     * @return 保存的一个唯一标示这个用户的Token
     */
    public static String getToken() {
        // Memory is checked first, then storage. The stored value is never copied back into the
        // field, so each call made while the field is empty reads storage again.
        if (!TextUtils.isEmpty(Token)) {
            return Token;
        }
        return DirectorHelper.getUserToken(CoreContext.CoreContext, TAG);
    }

    /**
     * Unlike saveToken, this changes only the in-memory token and leaves the stored copy as it
     * was.
     */
    public void setToken(String token) {
        Token = token;
    }

    /**
     * src records where the save came from and goes to the debug log and the file log. With isSave
     * false, only memory changes and the stored token keeps its old value.
     */
    public static void saveToken(String token, int src, boolean isSave) {
        if (Logger.isDebug()) {
            int pid = android.os.Process.myPid();
            Logger.d(TAG, "saveUserToken ram and xml pid:" + pid + " src:" + src + " boolean isSave:" + isSave);
        }
        Token = token;
        if (isSave) {
            DirectorHelper.saveUserToken(CoreContext.CoreContext, token);
        }

        if (Logger.isDebug()) {
            // This debug-only read-back logs whether storage now holds the token just saved.
            String token2 = DirectorHelper.getUserToken(CoreContext.CoreContext, TAG);
            Logger.d(TAG, "context:" + CoreContext.CoreContext + "取出刚才保存到xml中的token：" + TextUtils.equals(token, token2));
        }

        FileLog.appendString("src:" + src);
    }

    /**
     * 获取保存的登录用户ID
     * 
     * @return 登录用户ID
     */
    public static String getUserId() {
        String userID;
        // This follows the same memory-then-storage order as getToken, and it logs which source
        // answered.
        if (!TextUtils.isEmpty(UserID)) {
            userID = UserID;
            Logger.d(TAG, "memery user id:" + userID);
        } else {
            userID = DirectorHelper.getUserID(CoreContext.CoreContext);
            Logger.d(TAG, "xml user id:" + userID);
        }
        return userID;
    }

    /**
     * Returns the most recently constructed CoreManager, or null if none has been built yet.
     */
    public static CoreManager getInstance() {
        return mSelf;
    }

    /**
     * 接收mainService发来的action
     * 
     * @param bundle
     *            //必须有bundle的Manager.TAG过去
     */
    public void receiveMainAction(String action, Bundle bundle) {

        Logger.d(TAG, "receiveMainAction action : " + action);
        // CLEAN_PUSH is handled here and never dispatched. A null action throws a
        // NullPointerException, and for any other action so does a null bundle.
        if (action.equals("CLEAN_PUSH")) {
            MivatorHelper.cleanAllPush(CoreContext.CoreContext);
        } else {
            String tag = bundle.getString("manager_tag");
            BaseManager manager = mManagerMap.get(tag);
            if (manager != null) {
                manager.execute(action, bundle);
            }
        }
    }

    /**
     * 接收mainService发来的action
     * 
     * @param bundle
     *            //必须有bundle的Manager.TAG过去
     */
    public void receiveMainAction(String action, Bundle bundle, int loader) {

        Logger.d(TAG, "receiveMainAction2 action : " + action);
        // The loader id picks a class loader so custom Parcelable values in the bundle can be
        // read. If none is found, the bundle keeps its default loader. CLEAN_PUSH gets no special
        // case in this overload.
        ClassLoader cLoader = ParcelClassLoader.getBundleClassLoader(loader);
        if (cLoader != null) {
            bundle.setClassLoader(cLoader);
        }
        String tag = bundle.getString("manager_tag");
        BaseManager manager = mManagerMap.get(tag);
        if (manager != null) {
            manager.execute(action, bundle);
        }
    }

    /**
     * 强制登出
     * 
     * @param code 错误码
     * @param desc 描述信息
     * @param src 错误原因
     */
    public void forceLogout(int code, String desc, int src) {
        // The main side is told through FORCE_LOGOUTACTION with CODE and DESC, and then the token
        // is emptied in memory and storage, tagged with src. For example, an unknown-token error
        // from ApiPostHandler arrives with src 9. The user ID and mLoginStatus are left unchanged.
        Bundle bundle = new Bundle();
        bundle.putString("DESC", desc);
        bundle.putInt("CODE", code);
        MivaTorService.sendToMain("FORCE_LOGOUTACTION", 0, bundle);
        Logger.d(TAG, "forceLogout");
        saveToken("", src, true);
    }

    /**
     * 初始化缓存<br>
     * 使用步骤:<br>
     * PAGE 调用<br>
     * USE CoreContext.CoreManager.initCache() ---><br>
     * PAGE CoreContext.CoreManager.receiveMainAction()---><br>
     * DO Manager.initCache()
     */
    public void initCache() {
        // HashMap iteration order is unspecified, so no manager's initCache can count on another's
        // having run first.
        for (Map.Entry<String, BaseManager> entry : mManagerMap.entrySet()) {
            BaseManager manager = entry.getValue();
            manager.initCache();
        }
    }

    /**
     * 退出登录
     */
    private void logout() {
        // Both the static fields and the stored copies are emptied, so getToken and getUserId
        // cannot fall back to the previous user's values.
        Token = "";
        UserID = "";
        DirectorHelper.saveUserToken(CoreContext.CoreContext, "");
        DirectorHelper.saveUserID(CoreContext.CoreContext, "");
        DatabaseHelper.XyClose();
        ConfigTable = null;
    }

    /**
     * service销毁
     */
    public void serviceStop() {
        // This stops the heartbeat and closes the database but, unlike logout, keeps the token and
        // user ID.
        heatbeatManager.stop();
        DatabaseHelper.XyClose();
        ConfigTable = null;
    }

    /**
     * 处理心跳数据
     * 
     * @param resp
     */
    public void procesCounter(HeartBeatData resp) {
        // Counter handling for both heartbeat data and number models is left to UserManager.
        mUserManager.procesCounter(resp);
    }

    /**
     * 处理角标数据
     * 
     * @param model
     */
    public void procesCounter(NumberModel model) {
        mUserManager.procesCounter(model);
    }

    /**
     * 强制拉取角标
     */
    public void readCounter() {
        mUserManager.readCounter();
    }

    /**
     * 读取历史消息
     */
    public void readHistoryMsgs() {
        mConversationManager.readMessageHistory();
    }

    public void cleanNum(int t) {
        mUserManager.cleanNum(t);
    }

}
