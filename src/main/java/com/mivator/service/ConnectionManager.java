/*
 * Sends action/Bundle requests to a core binder obtained through MivaTorServiceConnection, running
 * each binder call on a private HandlerThread so callers never block on the IPC. Requests made
 * through the two-argument sendRequest before the binder exists are kept in mPendingAction. They
 * are replayed when the connection listener reports Connected and discarded when it reports
 * DisConnected. The loader variant and the replay path keep nothing: with no binder they return
 * without sending.
 */
package com.mivator.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;
import android.util.Pair;

import com.mivator.service.listener.ServicesConnectedListener;

import java.util.ArrayList;
import java.util.Iterator;

public class ConnectionManager {

    public static final String TAG = ConnectionManager.class.getSimpleName();
    private Handler mHanlder;
    private MivaTorServiceConnection mServiceConnection;
    /**
     * Requests waiting for the core binder, in arrival order; filled only by sendRequest(String,
     * Bundle) and emptied by both listener callbacks.
     */
    private ArrayList<Pair<String, Bundle>> mPendingAction = new ArrayList<Pair<String, Bundle>>();
    private ServicesConnectedListener mConnectListener = new ServicesConnectedListener() {
        @Override
        public void DisConnected() {
            mPendingAction.clear();
        }


        @Override
        public void Connected() {
            // put resend post
            Iterator<Pair<String, Bundle>> iterator = mPendingAction.iterator();
            while (iterator.hasNext()) {
                Pair<String, Bundle> pair = iterator.next();
                // Replay goes through pendingSendRequest rather than sendRequest, so an entry
                // whose binder is gone again is dropped instead of being added back to the list
                // being iterated.
                pendingSendRequest(pair.first, pair.second);
            }

            mPendingAction.clear();
        }
    };

    public ConnectionManager() {
        // One background looper serializes every posted binder call, so requests reach the core in
        // the order they were posted.
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        mHanlder = new Handler(handlerThread.getLooper());
        mServiceConnection = new MivaTorServiceConnection();
        mServiceConnection.setListener(mConnectListener);
    }

    public void setMainAidl(MainListener.Stub binder) {
        mServiceConnection.setMainAidl(binder);
    }

    public MivaTorServiceConnection getServiceConnection() {
        return mServiceConnection;
    }

    private void pendingSendRequest(final String action, final Bundle bundle) {
        if (mServiceConnection == null || mServiceConnection.getCoreAidl() == null) {
            return;
        }
        mHanlder.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The binder is looked up again when the task runs; if it became null after
                    // the check, the NullPointerException is caught and only printed.
                    mServiceConnection.getCoreAidl().main2Core(action, bundle);
                } catch (RemoteException e) {
                    e.printStackTrace();
                } catch (NullPointerException ne) {
                    ne.printStackTrace();

                }
            }
        });
    }

    public void sendRequest(final String action, final Bundle bundle) {
        if (mServiceConnection == null || mServiceConnection.getCoreAidl() == null) {
            mPendingAction.add(Pair.create(action, bundle));
            return;
        }
        mHanlder.post(new Runnable() {
            @Override
            public void run() {
                try {
                    mServiceConnection.getCoreAidl().main2Core(action, bundle);
                } catch (RemoteException e) {
                    e.printStackTrace();
                } catch (NullPointerException ne) {

                    ne.printStackTrace();
                }catch (Exception exception){
                    exception.printStackTrace();
                }

            }
        });
    }

    public void sendRequest(final String action, final Bundle bundle,final int loaderId) {
        // Unlike the two-argument version, nothing is kept for later: the request is lost if the
        // binder is not ready.
        if (mServiceConnection == null || mServiceConnection.getCoreAidl() == null) {
            return;
        }
        mHanlder.post(new Runnable() {
            @Override
            public void run() {
                try {
                    mServiceConnection.getCoreAidl().main2CoreWithLoader(action, bundle,loaderId);
                } catch (RemoteException e) {
                    e.printStackTrace();
                } catch (NullPointerException ne) {

                    ne.printStackTrace();
                }
            }
        });
    }
}
