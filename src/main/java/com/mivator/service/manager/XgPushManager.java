/*
 * Registers a push broadcast receiver when constructed and offers sendToMain overloads that
 * forward directly to the service's static senders. The receiver is built from the core and the
 * user and conversation managers and listens for message and feedback actions.
 */
package com.mivator.service.manager;

import android.content.IntentFilter;
import android.os.Bundle;

import com.mivator.service.CoreContext;
import com.mivator.service.MivaTorService;
import com.mivator.service.receiver.XGPushReceiver;

public class XgPushManager {

    protected final CoreManager mCore;

    public void sendToMain(String action, int status, Bundle args, int loaderType) {
        MivaTorService.sendToMain(action, status, args, loaderType);
    }

    public void sendToMain(String action, int status, Bundle args) {
        MivaTorService.sendToMain(action, status, args);
    }

    public void sendToMain(String action, int status) {
        // Bundle.EMPTY gives the three-argument form a non-null bundle.
        sendToMain(action, status, Bundle.EMPTY);
    }

    private UserManager mUserManager;
    private ConversationManager mConversationManager;

    private XGPushReceiver mPushReceiver;

    public XgPushManager(CoreManager core, UserManager um, ConversationManager cm) {
        mCore = core;
        mUserManager = um;
        mConversationManager = cm;
        mPushReceiver = new XGPushReceiver(mCore, mConversationManager, mUserManager);
        // Registration runs in the constructor; unRegisterRecever undoes it, and calling it twice
        // makes Android throw.
        registerRecever();
    }

    public void registerRecever() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tencent.android.tpush.action.PUSH_MESSAGE");
        filter.addAction("com.tencent.android.tpush.action.FEEDBACK");
        CoreContext.CoreContext.registerReceiver(mPushReceiver, filter);
    }

    public void unRegisterRecever() {
        CoreContext.CoreContext.unregisterReceiver(mPushReceiver);
    }
}
