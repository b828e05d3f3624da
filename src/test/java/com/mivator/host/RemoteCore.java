package com.mivator.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.os.Binder;
import android.os.IInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Host set-up: the core service runs in a process of its own (":core"), and Robolectric runs every
 * process in one. The core's binders answer no local interface, so each call crosses a Parcel as
 * between two processes (Robolectric's transact calls onTransact in this process).
 */
@Implements(Binder.class)
public class RemoteCore extends ShadowBinder {
    @RealObject
    private Binder binder;

    @Implementation
    protected IInterface queryLocalInterface(String descriptor) {
        // Null for these two descriptors makes the AIDL stub wrap the binder in its proxy. Every
        // call then goes through transact and a Parcel, even within one process.
        if ("com.mivator.service.CoreListener".equals(descriptor) || "com.mivator.service.MainListener".equals(descriptor)) {
            return null;
        }
        // @Direct calls Binder's real method past this shadow, so other descriptors resolve as
        // usual.
        return reflector(BinderReflector.class, binder).queryLocalInterface(descriptor);
    }

    @ForType(Binder.class)
    interface BinderReflector {
        @Direct
        IInterface queryLocalInterface(String descriptor);
    }
}
