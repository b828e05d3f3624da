/*
 * Binder callback from the core service to the main process, with the same Stub and Proxy layout
 * as CoreListener and a single call. core2Main sends an action, a type, an optional Bundle and a
 * loader, and the Stub reads them back in that order before calling the implementation.
 */
package com.mivator.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 核心服务 -> 主进程的回调接口 (AIDL)
 */
public interface MainListener extends IInterface {

	void core2Main(String action, int type, Bundle bundle, int loader) throws RemoteException;

	abstract class Stub extends Binder implements MainListener {
		private static final String DESCRIPTOR = "com.mivator.service.MainListener";
		static final int TRANSACTION_core2Main = IBinder.FIRST_CALL_TRANSACTION + 0;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static MainListener asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			// Callers in the same process get the Stub itself; other processes get a Proxy.
			if (iin != null && iin instanceof MainListener) {
				return (MainListener) iin;
			}
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			case TRANSACTION_core2Main: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0 = data.readString();
				int _arg1 = data.readInt();
				// Here the type int comes before the Bundle flag, unlike CoreListener, so the
				// writer and reader must keep this order.
				Bundle _arg2 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
				core2Main(_arg0, _arg1, _arg2, data.readInt());
				reply.writeNoException();
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements MainListener {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			@Override
			public void core2Main(String action, int type, Bundle bundle, int loader) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(action);
					_data.writeInt(type);
					if (bundle != null) {
						_data.writeInt(1);
						bundle.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					// The loader is always written after the Bundle, since the Stub reads it last.
					_data.writeInt(loader);
					mRemote.transact(TRANSACTION_core2Main, _data, _reply, 0);
					// readException rethrows any exception that core2Main raised in the main
					// process.
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}
	}
}
