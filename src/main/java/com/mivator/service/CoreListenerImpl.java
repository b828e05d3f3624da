/*
 * Implements the core side of the binder pair. Calls from the main side are handed to
 * MivaTorService.receiveFromMain, and results go back through the MainListener registered via
 * registerListener.
 */
package com.mivator.service;

import android.os.Bundle;
import android.os.RemoteException;

public class CoreListenerImpl extends CoreListener.Stub {

    private static final String TAG = CoreListenerImpl.class.getSimpleName();
    private MainListener mListener;


    @Override
    public void registerListener(MainListener binder) throws RemoteException {
        // A later registration replaces the earlier listener; only one is kept.
        mListener = binder;
    }


    /**
     * Results are silently dropped until a listener is registered, or whenever isBinderAlive
     * reports false.
     */
    public void sendToMain(String action, int reqExcuteRval, Bundle results, int streamId) {
        if (!isAlive())
            return;
        try {
            mListener    .core2Main(action, reqExcuteRval, results,streamId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean isAlive() {
        return mListener != null && isBinderAlive();
    }

    @Override
    public void main2Core(String action, Bundle extras) throws RemoteException {
        //note core接受消息
        MivaTorService.receiveFromMain(action, extras);
    }

    @Override
    public void main2CoreWithLoader(String action, Bundle extras,int loader) throws RemoteException {
        MivaTorService.receiveFromMain(action, extras,loader);
    }


}
