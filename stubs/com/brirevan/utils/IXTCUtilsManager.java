package com.brirevan.utils;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Stands in for the watch vendor's XTCUtilsService binder interface (an AIDL interface; calls stay in process). */
public interface IXTCUtilsManager extends IInterface {
    int getBluetoothAutoClosePolicy() throws RemoteException;

    void setBluetoothAutoClosePolicy(int policy) throws RemoteException;

    long getBluetoothAutoCloseTime() throws RemoteException;

    void setBluetoothAutoCloseTime(long milliseconds) throws RemoteException;

    abstract class Stub extends Binder implements IXTCUtilsManager {
        private static final String DESCRIPTOR = "com.brirevan.utils.IXTCUtilsManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IXTCUtilsManager asInterface(IBinder binder) {
            // A binder with no local interface gives null here, where a generated AIDL stub would
            // wrap it in a proxy.
            return binder == null ? null : (IXTCUtilsManager) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
