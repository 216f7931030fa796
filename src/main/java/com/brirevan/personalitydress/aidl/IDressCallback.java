/*
 * Binder interface that reports a dress download result across processes. Stub is the receiving
 * side: an implementation extends it, and onTransact decodes each incoming parcel into onSuccess
 * or onError. Proxy is the sending side: it writes the same layout and sends it one-way, so the
 * caller does not wait and no reply is written. Both sides must agree on the descriptor, the
 * transaction codes and the field order.
 */
package com.brirevan.personalitydress.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 装扮下载结果回调 (AIDL 接口, oneway).
 */
public interface IDressCallback extends IInterface {

    void onSuccess(RemoteDress dress) throws RemoteException;

    void onError(String error) throws RemoteException;

    abstract class Stub extends Binder implements IDressCallback {
        /**
         * This string must match on both ends, because enforceInterface rejects a parcel whose
         * token differs.
         */
        static final String DESCRIPTOR = "com.brirevan.personalitydress.aidl.IDressCallback";
        /**
         * Codes are numbered from FIRST_CALL_TRANSACTION in method order, and Proxy sends the same
         * constants.
         */
        static final int TRANSACTION_onSuccess = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in asInterface can
            // return it directly.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Within one process this returns the Stub itself and calls run directly. Otherwise it
         * wraps the binder in a Proxy that marshals each call. A null binder gives null.
         */
        public static IDressCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IDressCallback) {
                return (IDressCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the system's query for the interface descriptor.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onSuccess:
                    data.enforceInterface(DESCRIPTOR);
                    // A leading int marks presence: 0 means null, and any other value means a
                    // RemoteDress follows. This is the layout Proxy.onSuccess writes.
                    onSuccess(data.readInt() != 0 ? RemoteDress.CREATOR.createFromParcel(data) : null);
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface(DESCRIPTOR);
                    onError(data.readString());
                    return true;
                default:
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IDressCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onSuccess(RemoteDress dress) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    // The token comes first, because the receiving Stub checks it before reading
                    // any field.
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (dress != null) {
                        data.writeInt(1);
                        dress.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // With FLAG_ONEWAY and a null reply parcel, transact returns without waiting
                    // for the receiver to run onSuccess, and an exception thrown there does not
                    // reach this caller.
                    remote.transact(TRANSACTION_onSuccess, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycled in finally, so the pooled Parcel goes back to the pool even when
                    // transact throws.
                    data.recycle();
                }
            }

            @Override
            public void onError(String error) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(error);
                    remote.transact(TRANSACTION_onError, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
