package com.brirevan.health;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Stands in for the watch vendor's xtc_health packet callback (an AIDL interface; calls stay in process). */
public interface IXtcHealthCallback extends IInterface {
    void onPacketData(int type, byte[] data) throws RemoteException;

    abstract class Stub extends Binder implements IXtcHealthCallback {
        private static final String DESCRIPTOR = "com.brirevan.health.IXtcHealthCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IXtcHealthCallback asInterface(IBinder binder) {
            return binder == null ? null : (IXtcHealthCallback) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
