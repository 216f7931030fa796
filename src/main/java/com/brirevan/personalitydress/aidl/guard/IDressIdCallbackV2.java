/*
 * Carries the result of a V2 dress-id lookup back to the caller as one-way Binder calls. Proxy
 * writes either a map or an error message and sends it with FLAG_ONEWAY. Stub's onTransact checks
 * the token and passes the contents to onSuccess or onError. The sender does not wait and receives
 * nothing back, so errors on the receiving side stay there.
 */
package com.brirevan.personalitydress.aidl.guard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * 装扮ID查询结果回调 (AIDL 接口, oneway): watchId -> dressId.
 */
public interface IDressIdCallbackV2 extends IInterface {

    /**
     * The map is raw: its keys and values are whatever the sender put in, and neither side checks
     * their types.
     */
    void onSuccess(Map dressIds) throws RemoteException;

    void onError(String error) throws RemoteException;

    abstract class Stub extends Binder implements IDressIdCallbackV2 {
        static final String DESCRIPTOR = "com.brirevan.personalitydress.aidl.guard.IDressIdCallbackV2";
        static final int TRANSACTION_onSuccess = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDressIdCallbackV2 asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IDressIdCallbackV2) {
                return (IDressIdCallbackV2) iin;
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
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onSuccess:
                    data.enforceInterface(DESCRIPTOR);
                    // readHashMap rebuilds the entries written by writeMap, using this class's
                    // loader for any value whose class it must load.
                    onSuccess(data.readHashMap(getClass().getClassLoader()));
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface(DESCRIPTOR);
                    onError(data.readString());
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IDressIdCallbackV2 {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onSuccess(Map dressIds) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // writeMap writes each key and value with Parcel.writeValue, so every entry
                    // must be a type Parcel can marshal, or the call fails before transact.
                    data.writeMap(dressIds);
                    // One-way: transact returns at once and the reply argument is null.
                    remote.transact(TRANSACTION_onSuccess, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycled in finally so the parcel is released even if writing or transact
                    // throws.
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
