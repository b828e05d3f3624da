/*
 * Connects the main side to the core service. On connect it wraps the binder as a CoreListener,
 * registers the main-side callback stub and then notifies the listener. On disconnect it drops the
 * proxy, so getCoreAidl returns null until the next connection.
 */
package com.mivator.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.mivator.service.listener.ServicesConnectedListener;

/**
 * 
 * 核心服务的connection
 * 
 *
 */
public class MivaTorServiceConnection implements ServiceConnection {
	private CoreListener mCoreAidl;

	private ServicesConnectedListener mListener;

	private MainListener.Stub mMainAidl;

	public void setListener(ServicesConnectedListener l) {
		mListener = l;
	}

	public void setMainAidl(MainListener.Stub l) {
		mMainAidl = l;
	}

	@Override
	public void onServiceConnected(ComponentName className, IBinder service) {
		mCoreAidl = CoreListener.Stub.asInterface(service);
		// 注册回调的listener
		try {
			// The stub has to be set before the connection arrives, because it is registered here;
			// an exception skips the Connected notification.
			mCoreAidl.registerListener(mMainAidl);

			if (mListener != null) {
				mListener.Connected();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName className) {
		// This is called when the connection with the service has been
		// unexpectedly disconnected -- that is, its process crashed.
		mCoreAidl = null;
		if (mListener != null) {
			mListener.DisConnected();
		}
	}

	public CoreListener getCoreAidl() {
		return mCoreAidl;
	}
}
