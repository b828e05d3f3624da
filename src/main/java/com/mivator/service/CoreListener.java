package com.mivator.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 主进程 -> 核心服务的接口 (the core runs in the app's process; the binder is used locally)
 */
public interface CoreListener extends IInterface {

	void registerListener(MainListener binder) throws RemoteException;

	void main2Core(String action, Bundle extras) throws RemoteException;

	void main2CoreWithLoader(String action, Bundle extras, int loader) throws RemoteException;

	abstract class Stub extends Binder implements CoreListener {
		private static final String DESCRIPTOR = "com.mivator.service.CoreListener";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static CoreListener asInterface(IBinder obj) {
			return obj == null ? null : (CoreListener) obj.queryLocalInterface(DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
