/*
 * Binder interface from the main process to the core service, in the usual Stub and Proxy layout.
 * The service side extends Stub, whose onTransact reads each call's arguments from the Parcel in a
 * fixed order and passes them to the abstract methods. asInterface returns the local object when
 * the binder lives in this process and otherwise wraps it in a Proxy, which writes the same
 * arguments in the same order and sends them. registerListener passes a MainListener binder so the
 * service can call back into the main process.
 */
package com.mivator.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 主进程 -> 核心服务的接口 (AIDL; the core service runs in its own process)
 */
public interface CoreListener extends IInterface {

	void registerListener(MainListener binder) throws RemoteException;

	void main2Core(String action, Bundle extras) throws RemoteException;

	void main2CoreWithLoader(String action, Bundle extras, int loader) throws RemoteException;

	abstract class Stub extends Binder implements CoreListener {
		private static final String DESCRIPTOR = "com.mivator.service.CoreListener";
		/**
		 * Stub and Proxy must agree on these codes in both processes; FIRST_CALL_TRANSACTION plus
		 * 0, 1 and 2 numbers the three calls.
		 */
		static final int TRANSACTION_registerListener = IBinder.FIRST_CALL_TRANSACTION + 0;
		static final int TRANSACTION_main2Core = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_main2CoreWithLoader = IBinder.FIRST_CALL_TRANSACTION + 2;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static CoreListener asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			// A local binder of the right type is used directly, with no Parcel round trip.
			if (iin != null && iin instanceof CoreListener) {
				return (CoreListener) iin;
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
			// Answers the framework's request for the interface name.
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			case TRANSACTION_registerListener:
				// enforceInterface rejects a Parcel whose interface token is not this descriptor.
				data.enforceInterface(DESCRIPTOR);
				// The received binder is turned back into a MainListener, which is a Proxy when it
				// comes from another process.
				registerListener(MainListener.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				return true;
			case TRANSACTION_main2Core: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0 = data.readString();
				// An int flag comes before the Bundle: 0 means null, and any other value means a
				// Bundle follows.
				Bundle _arg1 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
				main2Core(_arg0, _arg1);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_main2CoreWithLoader: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0 = data.readString();
				Bundle _arg1 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
				// The loader int is read last, after the Bundle, in the order the Proxy writes it.
				main2CoreWithLoader(_arg0, _arg1, data.readInt());
				reply.writeNoException();
				return true;
			}
			}
			// Unknown codes fall through to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements CoreListener {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			@Override
			public void registerListener(MainListener binder) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeStrongBinder(binder != null ? binder.asBinder() : null);
					// Flags of 0 make this a blocking two-way call; readException rethrows any
					// exception the service reported.
					mRemote.transact(TRANSACTION_registerListener, _data, _reply, 0);
					_reply.readException();
				} finally {
					// Both Parcels go back to the pool even when the call throws.
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void main2Core(String action, Bundle extras) throws RemoteException {
				main2Core(TRANSACTION_main2Core, action, extras, 0);
			}

			@Override
			public void main2CoreWithLoader(String action, Bundle extras, int loader) throws RemoteException {
				main2Core(TRANSACTION_main2CoreWithLoader, action, extras, loader);
			}

			/**
			 * Shared writer for both calls. The loader is written only for
			 * TRANSACTION_main2CoreWithLoader, because the Stub reads it only for that code.
			 */
			private void main2Core(int code, String action, Bundle extras, int loader) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(action);
					if (extras != null) {
						_data.writeInt(1);
						extras.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					if (code == TRANSACTION_main2CoreWithLoader) {
						_data.writeInt(loader);
					}
					mRemote.transact(code, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}
	}
}
