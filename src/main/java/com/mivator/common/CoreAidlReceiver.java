/*
 * Receives calls through the MainListener AIDL stub and passes them on inside the app. core2Main
 * handles a forced-logout action by showing the logout dialog. For any other action it sets the
 * bundle's class loader and sends a local system-message broadcast for SYS_MSG_LIST and
 * COMMENT_LIST. It then invokes, by reflection, a static cache method named in the bundle, and
 * rebroadcasts through the application's broadcaster.
 */
package com.mivator.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.mivator.application.XYApplication;
import android.support.v4.content.LocalBroadcastManager;
import com.mivator.service.MainListener;
import com.mivator.service.cache.model.MyCommentModel;
import com.mivator.service.common.ParcelClassLoader;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class CoreAidlReceiver extends MainListener.Stub {
    private static final String TAG = "CoreAidlReceiver";
    public static final String SYSTEM_MESSAGE_ACTION = "SYSTEM_MESSAGE_ACTION";
    public static final String ACTION = "ACTION";
    public static final String TYPE = "TYPE";
    public static final String MESSAGE_UNREAD_COUNT = "MESSAGE_UNREAD_COUNT";

    @Override
    public void core2Main(String action, int type, Bundle bundle, int loader) throws RemoteException {
        Logger.v(TAG, "action : " + action + ",type : " + type);

        // The logout path skips the class loader setup, the cache update and the rebroadcast.
        if (action.equals("FORCE_LOGOUTACTION")) {
            XYApplication.getInstance().logOutDialog(bundle);
        } else {
            // The loader is set before the bundle is read below, so app classes inside it can be
            // unmarshalled; a null loader leaves the bundle's default.
            ClassLoader cLoader = ParcelClassLoader.getBundleClassLoader(loader);
            if (cLoader != null) {
                bundle.setClassLoader(cLoader);
            }

            // Only the SYS_MSG_LIST broadcast is guarded; an exception here is logged and
            // processing continues.
            try {
                if (action.equals("SYS_MSG_LIST")) {
                    sendSysMsgBroadcast(action, type, bundle);
                }
            } catch (Exception e) {
                Logger.e(TAG, "core2Main", e);
            }

            // Outside the try block, so an exception in this branch leaves core2Main and the cache
            // update does not run.
            if (action.equals("COMMENT_LIST")) {
                Logger.e(TAG, "Comment list received...");
                ArrayList<MyCommentModel> modList = bundle.getParcelableArrayList("VALUE");
                if (modList != null && modList.size() >= 1) {
                    Logger.e(TAG, "First comment is " + modList.get(0).nickName);
                }

                sendSysMsgBroadcast(action, type, bundle);
            }

            // Runs for every non-logout action, whether or not a broadcast was sent above.
            updateCache(bundle);

            // 通知刷新
            XYApplication.getInstance().getBrocast().sendBroadcast(action, type, bundle);
        }


    }

    /** 发送系统消息广播 */
    private void sendSysMsgBroadcast(String action, int type, Bundle bundle) {

        Logger.d(TAG, "action:" + action + "," + "type:" + type);

        Intent intent = new Intent(SYSTEM_MESSAGE_ACTION);
        // These keys go into the caller's bundle itself, so the later rebroadcast in core2Main
        // carries them too.
        bundle.putString(ACTION, action);
        bundle.putInt(TYPE, type);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(XYApplication.XyContext).sendBroadcast(intent);
    }

    /** 内存缓存回调 */
    private void updateCache(Bundle bundle) {

        try {

            // A bundle without CLASS means no cache update; the method returns quietly.
            String className = bundle.getString("CLASS");
            if (LocalStringUtils.isEmpty(className)) return;
            // When CLASS is set, METHOD is expected too; a null here throws on equals and is
            // caught below.
            String methodName = bundle.getString("METHOD");

            if(methodName.equals("add")) {
                Logger.e(TAG,  "className : " + className +  "method : " + methodName);
            }

            Object[] args = (Object[]) bundle.getSerializable("ARGS");
            Class<?> cl = Class.forName(className);
            Method method;
            if (args != null) {
                Class[] argsClass = new Class[args.length];
                for (int i = 0, j = args.length; i < j; i++) {
                    // The lookup uses each argument's runtime class, and getMethod matches
                    // parameter types exactly; an Integer argument needs an Integer parameter, not
                    // int. A null argument throws here and is logged.
                    argsClass[i] = args[i].getClass();
                }
                method = cl.getMethod(methodName, argsClass);
            } else {
                method = cl.getMethod(methodName);
            }
            // The null receiver means only static methods can be invoked.
            method.invoke(null, args);

        } catch (Exception e) {
            Logger.e(TAG, "updateCache", e);
        }
    }
}
