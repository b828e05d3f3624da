package com.mivator.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 核心服务 -> 主进程的回调接口
 */
public interface MainListener extends IInterface {

	void core2Main(String action, int type, Bundle bundle, int loader) throws RemoteException;

	abstract class Stub extends Binder implements MainListener {
		private static final String DESCRIPTOR = "com.mivator.service.MainListener";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static MainListener asInterface(IBinder obj) {
			return obj == null ? null : (MainListener) obj.queryLocalInterface(DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
