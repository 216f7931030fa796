package com.brirevan.health;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Stands in for the watch vendor's xtc_health binder interface (the MCU link) (an AIDL interface; calls stay in process). */
public interface IXtcHealthManager extends IInterface {
    void registerHealthCallback(IXtcHealthCallback callback) throws RemoteException;

    void unregisterHealthCallback(IXtcHealthCallback callback) throws RemoteException;

    int sendDataMcu(String tag, byte[] data) throws RemoteException;

    abstract class Stub extends Binder implements IXtcHealthManager {
        private static final String DESCRIPTOR = "com.brirevan.health.IXtcHealthManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IXtcHealthManager asInterface(IBinder binder) {
            return binder == null ? null : (IXtcHealthManager) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
